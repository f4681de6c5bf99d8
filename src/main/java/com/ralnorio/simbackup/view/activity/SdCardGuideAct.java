/*
 * Shows a three-step guide for granting access to the external storage card. Each forward or back
 * tap swaps a picture and a progress image. onCreate sets the layout, runs a chain of j_2 calls on
 * this activity, binds the views with ButterKnife and then calls setupTitleBar, which reads the
 * bound view fields, so binding has to come first. onViewClicked counts steps in stepIndex.
 * Closing the guide, or reaching step 3, passes the key authorizationState with true to D.a().b
 * and finishes the activity.
 */
package com.ralnorio.simbackup.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnorio.simbackup.R;

import e.d.a.a.D;
import e.k.a.j_2;

public class SdCardGuideAct extends AppCompatActivity {

    /**
     * Current guide step: 0 is the first screen, each tap on tv_iKnow adds one, each tap on
     * tv_step subtracts one, and reaching 3 ends the guide.
     */
    public int stepIndex = 0;

    public ImageView mIvClose;
    public TextView mTvTitle;
    public ImageView mIvGuide;
    public ImageView mIvNextStatus;
    public TextView mTvStep;
    public TextView mTvIKnow;
    public LinearLayout mLayoutAction;
    public ImageView mIvBack;
    /**
     * Returned by ButterKnife.bind in onCreate and held so onDestroy can clear the view fields and
     * click listeners again.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, which looks the views up in the
        // inflated layout.
        setContentView(R.layout.act_sd_card_guide);
        j_2 statusBar = j_2.b(this);
        statusBar.L();
        statusBar.c(R.color.color_FFFFFF);
        statusBar.x();
        // Fills the public view fields through SdCardGuideAct_ViewBinding; setupTitleBar, called
        // next, depends on them being set.
        unbinder = ButterKnife.bind(this);
        initView();
        setupTitleBar();
        initData();
    }

    public void setupTitleBar() {
        // Gives tv_iKnow a 10 pixel left margin, the same margin restored when tv_step steps back
        // to the first screen.
        LinearLayout.LayoutParams knowLayoutParams = (LinearLayout.LayoutParams) mTvIKnow.getLayoutParams();
        knowLayoutParams.setMargins(10, 0, 0, 0);
        mTvIKnow.setLayoutParams(knowLayoutParams);
        // The first screen offers close instead of back; tv_step appears only after moving
        // forward.
        mIvBack.setVisibility(View.GONE);
        mIvClose.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("外置存储卡读写权限申请指引");
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate never reached bind, leaving no Unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Dispatches on the clicked view id for the close, step-back and i-know views.
     */
    public void onViewClicked(View view) {
        int picSrc;
        int progressSrc;

        switch (view.getId()) {
            case R.id.iv_close:
                D.a()
                        .b("authorizationState", true);
                finish();
                break;

            case R.id.tv_step:
                // Example: from step 2 this gives 1, showing progress_2 and pic_2; from step 1 it
                // gives 0, showing progress_1 and pic_1 and restoring the first-screen controls
                // below.
                stepIndex--;

                progressSrc = stepIndex == 1 ? R.drawable.permissions_progress_2 : R.drawable.permissions_progress_1;
                mIvNextStatus.setImageDrawable(getResources().getDrawable(progressSrc));

                picSrc = stepIndex == 1 ? R.drawable.permissions_pic_2 : R.drawable.permissions_pic_1;
                mIvGuide.setImageDrawable(getResources().getDrawable(picSrc));

                if (stepIndex == 0) {
                    stepIndex = 0;
                    mTvStep.setVisibility(View.GONE);
                    mIvClose.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams knowLayoutParams = (LinearLayout.LayoutParams) mTvIKnow.getLayoutParams();
                    knowLayoutParams.setMargins(10, 0, 0, 0);
                    mTvIKnow.setLayoutParams(knowLayoutParams);
                }
                break;

            case R.id.tv_iKnow:
                // Example: 0 becomes 1 with progress_2 and pic_2; 1 becomes 2 and 2 becomes 3, and
                // both of these show progress_3 and pic_3.
                stepIndex += 1;

                progressSrc = stepIndex == 1 ? R.drawable.permissions_progress_2 : R.drawable.permissions_progress_3;
                mIvNextStatus.setImageDrawable(getResources().getDrawable(progressSrc));

                picSrc = stepIndex == 1 ? R.drawable.permissions_pic_2 : R.drawable.permissions_pic_3;
                mIvGuide.setImageDrawable(getResources().getDrawable(picSrc));

                // Leaving the first screen swaps the close icon for the step-back control; the
                // checks only skip visibility calls that would change nothing.
                if (mTvStep.getVisibility() != View.VISIBLE) {
                    mTvStep.setVisibility(View.VISIBLE);
                }

                if (mIvClose.getVisibility() != View.GONE) {
                    mIvClose.setVisibility(View.GONE);
                }

                // Only the last guide step stores the state and closes the guide
                switch (stepIndex) {
                    case 1:
                        break;

                    case 2:
                        break;

                    case 3:
                        D.a()
                                .b("authorizationState", true);
                        finish();
                        break;
                }
                break;
            default:
                break;
        }
    }
}
