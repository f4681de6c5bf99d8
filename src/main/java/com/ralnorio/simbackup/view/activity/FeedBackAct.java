package com.ralnorio.simbackup.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.FeedBackAdapter;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.entity.FeedBackEntity;

import e.d.a.a.p;
import e.d.a.a.u;
import app.backup.core.contract.FeedBackView;
import app.backup.core.presenter.FeedBackPresenter;
import app.backup.core.util.ActivityUtil;
import app.common.util.TextFilterUtil;
import app.common.util.StorageUtils;
import app.common.util.ToastUtils;

import java.util.ArrayList;

/**
 *
 * description：意见反馈界面
 *
 */
public class FeedBackAct extends BaseMvpActivity<FeedBackAct, FeedBackPresenter>
        implements FeedBackView,TextWatcher ,OnItemClickListener{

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
     * The order matters. onItemClick maps positions 0 to 6 to type codes 1 to 7, and position 7
     * ("其他") to code 0.
     */
    public String[] typeLabels = {"登录","文件管理","笔记","保险箱","日历","数据备份","数据恢复","其他"};
    public ArrayList<FeedBackEntity> typeEntities = new ArrayList<>();
    public int maxLength = 500;
    /**
     * A list of type codes where every code is followed by a comma. It starts as "1," to match
     * "登录", which is preselected.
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

        p.b(mEtFeedBack);
        mTvCount.setText("0/"+maxLength);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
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
        // The exit dialog appears only when the text is not blank after trimming. Otherwise the
        // screen closes at once.
        if (!TextUtils.isEmpty(mEtFeedBack.getText().toString().trim())) {
            ActivityUtil.showExitDialog(this, "是否退出编辑内容?");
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
                // The trimmed raw text and the filtered text must both be non-empty. If the filter
                // leaves nothing, the input is also rejected.
                String feedback = TextFilterUtil.filter(mEtFeedBack.getText().toString().trim()).toString();
                if (TextUtils.isEmpty(mEtFeedBack.getText().toString().trim())){
                    ToastUtils.show("请输入内容");
                    return;
                }
                if (TextUtils.isEmpty(feedback)){
                    ToastUtils.show("请输入内容");
                    return;
                }
                //点击发送
                getPresenter().submitFeedback(StorageUtils.getUserId(this),feedback,selectedTypes.substring(0,selectedTypes.length()-1));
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
        // Text over the limit is cut back; a 520-character paste keeps its first 500. The delete
        // fires this callback again, and that second call only updates the counter.
        if (s.length()>maxLength){
            s.delete(maxLength,s.length());
            ToastUtils.show("请输入字符长度小于500个字符");
        }
        int length = s.length();
        mTvCount.setText(length+"/"+maxLength);
    }

    @Override
    public void showSubmitResult(FeedBackEntity entity) {
        if (entity.getStatus().equals("200")){
            ToastUtils.show("发送成功");
            finish();
        }else{
            ToastUtils.show("发送失败");
        }
        u.b("FeedBackSuccess"+entity.getMessage());
    }

    @Override
    public void showSubmitError(String string) {
        ToastUtils.show("发送失败");
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        int s;
        // Position 7 maps to code 0, and every other position to position+1.
        if (position>=7){
            s = 0;
        }else{
            s = position+1;
        }
        if (typeEntities.get(position).isSelStatus()){
            // All codes are single digits, so a length of 2 or less means only one "n," entry is
            // left. The last selected type cannot be cleared.
            if (selectedTypes.length()<=2){
                ToastUtils.show("至少选择一项");
                return;
            }
            typeEntities.get(position).setSelStatus(false);
            // Single-digit codes mean this replace removes exactly the one matching entry.
            selectedTypes = selectedTypes.replace(s+",","");
        }else{
            typeEntities.get(position).setSelStatus(true);
            selectedTypes = selectedTypes+s+",";
        }
        u.b("selType:"+selectedTypes);
        this.adapter.notifyDataSetChanged();
    }
}
