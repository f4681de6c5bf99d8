/*
 * Entry screen of the safe box: it hides the back icon, sets the page title, and reacts to taps
 * passed in by the listeners the view binding installs. A tap reads a stored login-password file
 * path and, when SafeBoxUtil reports the box available and the access check passes, opens
 * SafeBoxLoginAct with that path. Its presenter comes from SafetyBoxPresenter.create().
 */
package com.ralnorio.simbackup.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.view.activity.SafeBoxLoginAct;
import com.zg.lib_common.Constants;

import ext.sim.app.base.BaseMvpFragment;
import ext.sim.app.contract.SafetyBoxView;
import ext.sim.app.presenter.SafetyBoxPresenter;
import ext.sim.app.util.SafeBoxUtil;
import ext.storage.util.StorageUtils;

public class SafetyBoxFragment extends BaseMvpFragment<SafetyBoxPresenter> implements SafetyBoxView {

    public String pwdFilePath;

    public ImageView mIvBack;

    public TextView mTvTitle;

    public TextView mTvAppPwd;

    public TextView mTvSetPwd;

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_safety_box;
    }

    @Override
    public SafetyBoxPresenter createPresenter() {
        return SafetyBoxPresenter.create();
    }

    @Override
    public void initView() {
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText("保险箱");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // StorageUtils is set up on attach so that it is ready before any click calls readString.
        StorageUtils.init(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The path is read again on every tap, so it reflects the stored file at that moment; its
     * location is the app directory path joined directly with the login file name.
     */
    public void onViewClicked(View view) {
        pwdFilePath = StorageUtils.readString(getActivity(),
                Constants.getSupersimDirPath(getActivity()) + Constants.pwdLoginFileName);

        // When the safe box is unavailable, nothing happens at all, whichever view was tapped.
        if (SafeBoxUtil.isAvailable()) {

            Intent intent = null;
            // Only the app-password row builds an intent; any other view, including the
            // set-password row, leaves intent null and nothing starts.
            if (view.getId() == R.id.tvAppPwd) {
                if (BaseFileActivity.checkAccess(getActivity())) {
                    intent = new Intent(getActivity(), SafeBoxLoginAct.class);
                    // The login screen receives the path under the key "locationPwd", whatever
                    // readString returned for it.
                    intent.putExtra("locationPwd", pwdFilePath);
                }
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }
}
