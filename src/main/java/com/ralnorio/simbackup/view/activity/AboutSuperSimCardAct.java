/*
 * Shows a simple about screen whose toolbar title is set in initView. The layout comes from
 * getLayoutId, and the view fields are filled in by AboutSuperSimCardAct_ViewBinding. The back
 * button ends the activity through onViewClicked.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

public class AboutSuperSimCardAct extends BaseActivity {

    public ImageView ivBack;
    public TextView tvTitle;
    public ImageView ivSetup;

    @Override // com.ralnorio.simbackup.base.BaseActivity
    public int getLayoutId() {
        return R.layout.act_about_super_sim_card;
    }

    @Override // com.ralnorio.simbackup.base.BaseActivity
    public void initData() {
    }

    @Override // com.ralnorio.simbackup.base.BaseActivity
    public void initListener() {
    }

    @Override // com.ralnorio.simbackup.base.BaseActivity
    public void initOther() {
    }

    @Override // com.ralnorio.simbackup.base.BaseActivity
    public void initView() {
        // The title view is made visible explicitly. tvTitle must already be assigned by the
        // binding class, or this line throws a NullPointerException.
        this.tvTitle.setVisibility(View.VISIBLE);
        this.tvTitle.setText("关于超级SIM卡");
    }

    /**
     * Called through the click listener that the binding class puts on the back button; it only
     * closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
