/*
 * Shows the safe box's category screen. Tapping a category opens SafeBoxFileAct with a type code,
 * but only while SafeBoxUtil.isAvailable() returns true. The setup icon starts hidden. Each
 * onResume starts a new SafeBoxCountTask on this activity. countFiles is a static helper that
 * counts the plain files directly inside a folder.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

import e.q.a.h.AppStarter;
import e.q.a.n.ActivityUtil;
import e.q.a.n.SafeBoxUtil;
import e.q.a.o.a.SafeBoxCountTask;

import java.io.File;

public class SafeBoxClassifyListAct extends BaseActivity {

    public ImageView mIvSetup;
    public RelativeLayout mLayoutToolbar;
    public RelativeLayout mLayoutPicture;
    public RelativeLayout mLayoutVideo;
    public RelativeLayout mLayoutAudio;
    public RelativeLayout mLayoutDocument;
    public RelativeLayout mLayoutOther;
    public TextView mTvMoveInput;
    public TextView mTvTitle;
    public ImageView mIvBack;
    public ImageView mIvPhoto;
    public TextView mTvDoc;
    public TextView mTvOther;
    public TextView mTvVideo;
    public TextView mTvAudio;
    public TextView mTvPicture;

    @Override
    public int getLayoutId() {
        return R.layout.act_safe_box_classify_list;
    }

    @Override
    public void initData() {
        AppStarter.start(getBaseContext());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        mTvTitle.setText("保险箱");
        // The icon is hidden but still given its drawable, so making it visible shows the setup
        // image.
        mIvSetup.setVisibility(View.GONE);
        mIvSetup.setImageDrawable(getResources().getDrawable(R.drawable.svg_ic_setup));
    }

    @Override
    public void initPresenter() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMoveInput:
                ActivityUtil.openMoveInput(this);
                break;
            case R.id.ivSetup:
                // When the safe box is not available the tap is ignored without any message.
                if (SafeBoxUtil.isAvailable()) {
                    startActivity(new Intent(this, SafeBoxSetupAct.class));
                }
                break;
            // Type codes passed as "safeFileType": picture 1, video 2, audio 3, document 4, other
            // 0.
            case R.id.layoutPicture: // 图片
                openFileList(1);
                break;
            case R.id.layoutVideo: // 视频
                openFileList(2);
                break;
            case R.id.layoutAudio: // 音频
                openFileList(3);
                break;
            case R.id.layoutDocument: // 文档
                openFileList(4);
                break;
            case R.id.layoutOther: // 其他
                openFileList(0);
                break;
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    public void openFileList(int type) {
        // Nothing opens unless SafeBoxUtil.isAvailable() returns true.
        if (SafeBoxUtil.isAvailable()) {
            Intent intent = new Intent(SafeBoxClassifyListAct.this, SafeBoxFileAct.class);
            intent.putExtra("safeFileType", type);
            startActivity(intent);
        }
    }

    public static int countFiles(File directory) {
        // A missing folder counts as 0. Subfolders are neither counted nor entered, so a folder
        // with 3 files and 1 subfolder gives 3.
        if (!directory.exists()) {
            return 0;
        }
        int count = 0;
        for (File file : directory.listFiles()) {
            if (!file.isDirectory()) {
                count ++;
            }
        }
        return count;
    }

    public final void loadCounts() {
        // Each call builds a new task and runs it on the default AsyncTask executor, passing this
        // activity both to the constructor and as the execute argument.
        new SafeBoxCountTask(this).execute(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are loaded again every time the screen returns to the front, not only on first
        // creation.
        loadCounts();
    }
}
