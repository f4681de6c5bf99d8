/*
 * Runs the feedback screen. The user types up to maxLength characters, picks one or more of eight
 * category chips in a four-column grid, and taps send. Send hands the value from
 * FileUtils.getMobilePhone, the trimmed text and the chosen category codes to FeedBackPresenter.
 * selectedTypes holds those codes as a comma-terminated string kept in step with each entity's
 * selection flag, and onItemClick updates both. The presenter answers through FeedBackSuccess or
 * onError. Leaving with typed text asks for confirmation first.
 */
package com.ralnorio.simbackup.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.FeedBackAdapter;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.contract.FeedBackContract;
import com.ralnorio.simbackup.entity.FeedBackEntity;
import com.ralnorio.simbackup.presenter.FeedBackPresenter;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;

import java.util.ArrayList;

/**
 *
 * description：意见反馈界面
 *
 */
public class FeedBackActivity extends BaseMvpActivity<ViewDataBinding, FeedBackActivity, FeedBackPresenter>
        implements FeedBackContract.IView,TextWatcher ,OnItemClickListener{

    public ImageView mIvBack;
    public ImageView mIvSetup;
    public TextView mTvTitle;
    public TextView mTvNoCodePwd;
    public EditText mEtFeedBack;
    public ImageView mIvPhoto;
    public TextView mTvCount;
    public RecyclerView mRcv;
    public FeedBackAdapter adapter;
    /**
     * Position i maps to code i+1, except the last label at position 7, which maps to 0; see
     * onItemClick.
     */
    public String[] typeLabels = {"登录","文件管理","笔记","保险箱","日历","数据备份","数据恢复","其他"};
    public ArrayList<FeedBackEntity> typeEntities = new ArrayList<>();
    public int maxLength = 500;
    /**
     * Starts as code 1 because initView preselects the first label. Each code ends with a comma,
     * and send drops the final one, so "1,3," is sent as "1,3".
     */
    public String selectedTypes="1,";

    @Override
    public int getLayoutId() {
        return R.layout.act_feed_back;
    }

    @Override
    public void initView() {
        mRcv.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        adapter = new FeedBackAdapter();
        mRcv.setAdapter(adapter);
        for (int i = 0;i<typeLabels.length;i++){
            FeedBackEntity entity = new FeedBackEntity();
            entity.setName(typeLabels[i]);
            // Only the first chip starts selected, matching the initial value of selectedTypes.
            if (typeLabels[i].equals("登录")){
                entity.setSelStatus(true);
            }else {
                entity.setSelStatus(false);
            }
            typeEntities.add(entity);
        }
        adapter.setList(typeEntities);
        mTvNoCodePwd.setVisibility(View.VISIBLE);
        mTvNoCodePwd.setText("发送");
        mTvTitle.setText("意见反馈");

        KeyboardUtils.showSoftInput(mEtFeedBack);
        mTvCount.setText("0/"+maxLength);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mEtFeedBack.addTextChangedListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }


    @Override
    public void onBackPressed() {
        exitWithConfirm();
    }

    public final void exitWithConfirm() {
        // Text of only whitespace counts as empty, so the screen closes without the dialog.
        if (!TextUtils.isEmpty(mEtFeedBack.getText().toString().trim())) {
            DialogUtils.showEditorWarNingDialog(this, "是否退出编辑内容?");
        } else {
            finish();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                exitWithConfirm();
                break;
            case R.id.tvNoCodePwd://发送
                // The trimmed text must be non-empty.
                String feedback = mEtFeedBack.getText().toString().trim();
                if (TextUtils.isEmpty(mEtFeedBack.getText().toString().trim())){
                    ToastUtils.showToast("请输入内容");
                    return;
                }
                // The substring below needs selectedTypes to be non-empty; this holds because
                // onItemClick refuses to deselect the last chip.
                if (TextUtils.isEmpty(feedback)){
                    ToastUtils.showToast("请输入内容");
                    return;
                }
                //点击发送
                getPresenter().postFeedBack(FileUtils.getMobilePhone(this),feedback,selectedTypes.substring(0,selectedTypes.length()-1));
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Longer text, such as a 520-character paste, is cut back to 500 and the count then reads
        // 500/500. The delete fires this callback again, this time with an in-range length.
        if (s.length()>maxLength){
            s.delete(maxLength,s.length());
            ToastUtils.showToast("请输入字符长度小于500个字符");
        }
        int length = s.length();
        mTvCount.setText(length+"/"+maxLength);
    }

    @Override
    public void FeedBackSuccess(FeedBackEntity entity) {
        // Only a status of "200" counts as sent and closes the screen; any other status shows the
        // failure toast and keeps the screen open.
        if (entity.getStatus().equals("200")){
            ToastUtils.showToast("发送成功");
            finish();
        }else{
            ToastUtils.showToast("发送失败");
        }
        LogUtils.e("FeedBackSuccess"+entity.getMessage());
    }

    @Override
    public void onError(String string) {
        ToastUtils.showToast("发送失败");
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        int s;
        // Position 7 gets code 0 and the others get position+1; for example, position 2 gives code
        // 3.
        if (position>=7){
            s = 0;
        }else{
            s = position+1;
        }
        if (typeEntities.get(position).isSelStatus()){
            // A length of 2 or less means a single code such as "1," is left, so the last selected
            // chip cannot be turned off.
            if (selectedTypes.length()<=2){
                ToastUtils.showToast("至少选择一项");
                return;
            }
            typeEntities.get(position).setSelStatus(false);
            selectedTypes = selectedTypes.replace(s+",","");
        }else{
            typeEntities.get(position).setSelStatus(true);
            // Appending keeps the selection order: with "1," selected, a tap on position 2 gives
            // "1,3,".
            selectedTypes = selectedTypes+s+",";
        }
        LogUtils.e("selType:"+selectedTypes);
        // Only the entity flags changed, so the whole grid is redrawn to show the new selection.
        this.adapter.notifyDataSetChanged();
    }
}
