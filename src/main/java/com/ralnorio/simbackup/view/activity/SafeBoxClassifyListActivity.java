/*
 * Main screen of the safe box: five category rows, each showing a file count and opening
 * SafeBoxFileActivity for its category. initData calls ConcealUtil.init. onResume refreshes all
 * five counts each time the screen returns to the front. One handler routes every click: back, a
 * one-item selection menu, the move-in dialog, and the category rows. Each row maps to a numeric
 * type passed as the "safeFileType" extra.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.asynctask.FileCountAsyncTask;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.glide.ConcealUtil;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.ralnorio.simbackup.utils.ViewUtils;
import com.zg.lib_common.Constanst;
import com.evvavex.zgcalendar.utils.DialogManager;

public class SafeBoxClassifyListActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivSetup)
    ImageView mIvSetup;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.ivPhoto)
    ImageView mIvPhoto;
    @BindView(R.id.layoutPicture)
    RelativeLayout mLayoutPicture;
    @BindView(R.id.layoutVideo)
    RelativeLayout mLayoutVideo;
    @BindView(R.id.layoutAudio)
    RelativeLayout mLayoutAudio;
    @BindView(R.id.layoutDocument)
    RelativeLayout mLayoutDocument;
    @BindView(R.id.layoutOther)
    RelativeLayout mLayoutOther;
    @BindView(R.id.tvMoveInput)
    TextView mTvMoveInput;
    @BindView(R.id.tvPicture)
    TextView mTvPicture;
    @BindView(R.id.tvVideo)
    TextView mTvVideo;
    @BindView(R.id.tvAudio)
    TextView mTvAudio;
    @BindView(R.id.tvDoc)
    TextView mTvDoc;
    @BindView(R.id.tvOther)
    TextView mTvOther;

    @Override
    protected int getLayoutId() {
        return R.layout.act_safe_box_classify_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("保险箱");
        mIvSetup.setVisibility(View.VISIBLE);
        // The setup icon is reused as the more-menu button.
        mIvSetup.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_more));
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        ConcealUtil.init(getBaseContext());
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.ivBack, R.id.ivSetup, R.id.tvMoveInput, R.id.layoutPicture,R.id.layoutVideo,R.id.layoutAudio,R.id.layoutDocument,R.id.layoutOther})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSetup:
                // The menu opens only when ViewUtils.isMultiClick() returns true, the same check
                // used before starting a category screen.
                if (ViewUtils.isMultiClick()) {
                    String[] strings = {"保险箱云备份"};
                    DialogManager.showSelectDialog(this, mIvSetup, strings);
                }
                break;
            case R.id.tvMoveInput:
                DialogUtils.showSafeBoxDialog(this);
                break;
            // The five rows share this outer case, and the inner switch maps each one to its type:
            // picture 1, video 2, audio 3, document 4, other 0.
            case R.id.layoutPicture:
            case R.id.layoutVideo:
            case R.id.layoutAudio:
            case R.id.layoutDocument:
            case R.id.layoutOther:
                switch (view.getId()) {
                    case R.id.layoutPicture:
                        startActivity(1);
                        break;
                    case R.id.layoutVideo:
                        startActivity(2);
                        break;
                    case R.id.layoutAudio:
                        startActivity(3);
                        break;
                    case R.id.layoutDocument:
                        startActivity(4);
                        break;
                    case R.id.layoutOther:
                        startActivity(0);
                        break;
                }
                break;
        }
    }

    /**
     * Overloads Activity.startActivity with an int. The inner call with an Intent goes to the
     * framework method, not back into this one.
     */
    public void startActivity(int type){
        if (ViewUtils.isMultiClick()) {
            Intent intent = new Intent( this, SafeBoxFileActivity.class);
            intent.putExtra("safeFileType", type);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counting on every resume, rather than once in initData, keeps the numbers current after
        // the user returns from SafeBoxFileActivity.
        getFileCount();
    }

    /**
     * 获取保险箱文件数量
     */
    private void getFileCount() {
        String safeBoxPath = Constanst.getSafeBoxPath(this);
        // THREAD_POOL_EXECUTOR lets the five counts run in parallel instead of queuing on
        // AsyncTask's serial executor. Each task receives the shared safe box root, its category
        // subpath and the TextView for its row.
        new FileCountAsyncTask(safeBoxPath,Constanst.SAFE_BOX_IMAGE_PATH,mTvPicture).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,this);
        new FileCountAsyncTask(safeBoxPath,Constanst.SAFE_BOX_VIDEO_PATH,mTvVideo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,this);
        new FileCountAsyncTask(safeBoxPath,Constanst.SAFE_BOX_AUDIO_PATH,mTvAudio).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,this);
        new FileCountAsyncTask(safeBoxPath,Constanst.SAFE_BOX_DOCFILE_PATH,mTvDoc).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,this);
        new FileCountAsyncTask(safeBoxPath,Constanst.SAFE_BOX_OTHER_PATH,mTvOther).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,this);
    }

}
