/*
 * Presents a storage picker inside a BaseFileActivity. It shows two rows, internal storage and SD
 * card, with labels giving used and total space. Tapping a row replaces this fragment with the
 * matching file-manager fragment. During setup it hides the host's path list and select-all
 * control, records itself as the host's current fragment, sets the root path and the title, and
 * puts a close icon on the back button. initData, onClick and onDestroyView all use
 * mBaseFileActivity, which only initView assigns, so they depend on initView having run first.
 * onDestroyView shows the path list again.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import butterknife.BindView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.base.BaseFragment;
import com.ralnorio.simbackup.modules.InternalFileManagerFragment;
import com.ralnorio.simbackup.modules.SDcardFileManagerFragment;
import com.ralnorio.simbackup.presenter.InternalPresenter;
import com.zg.lib_common.DeviceUtils;

import java.io.File;

public class CopyFileFragment extends BaseFragment<InternalPresenter, ViewDataBinding> implements View.OnClickListener {


    private static final String TAG = CopyFileFragment.class.getSimpleName();


    @BindView(R.id.rl_sdcard)
    View mSdcard;
    @BindView(R.id.rl_internal)
    View mInternal;
    @BindView(R.id.tv_file_detail)
    TextView tv_file_detail;
    @BindView(R.id.tv_file_detail2)
    TextView tv_file_detail2;
    /**
     * This is the host activity, cast from getActivity() in initView, and it is null until that
     * call.
     */
    BaseFileActivity mBaseFileActivity;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_internal:
                // Internal storage opens directly, with no check before the replacement.
                mBaseFileActivity.replaceFragment(new InternalFileManagerFragment());
                break;
            case R.id.rl_sdcard:
                // The SD card browser opens only when initSDCardPermission returns true. Otherwise
                // the tap leaves this fragment in place.
                if (BaseFileActivity.initSDCardPermission(getActivity()))
                    mBaseFileActivity.replaceFragment(new SDcardFileManagerFragment());
                break;
        }
    }


    @Override
    public InternalPresenter initPresenter() {
        return InternalPresenter.getInstance();
    }

    @Override
    protected void initView() {
        // The cast throws ClassCastException if the hosting activity is not a BaseFileActivity.
        mBaseFileActivity = ((BaseFileActivity) getActivity());
        mBaseFileActivity.mRvFilePath.setVisibility(View.GONE);
        mBaseFileActivity.ivSelecteAll.setVisibility(View.GONE);
        mBaseFileActivity.setCurrentFrament(getClass().getSimpleName());
        // On Android File.separator is "/", so browsing starts from the filesystem root.
        mBaseFileActivity.setRootPath(File.separator);
        mBaseFileActivity.setTitle("选择目录");
        mInternal.setOnClickListener(this);
        mSdcard.setOnClickListener(this);
        setCopyMoveStatus(true);
    }

    @Override
    protected void initData() {
        // Clears the host's mFrament field every time data is loaded.
        mBaseFileActivity.mFrament = null;
        String usedExternal = DeviceUtils.getUsedExternalMemory(mContext);
        String externalMemory = DeviceUtils.getTotalExternalMemory(mContext);

        String usedInternal = DeviceUtils.getUsedInternalMemory();
        String internalMemory = DeviceUtils.getTotalInternalMemory();
        // tv_file_detail shows external storage and tv_file_detail2 shows internal storage, each
        // as a used value followed by a total, in the string form DeviceUtils returns.
        tv_file_detail.setText("已使用" + usedExternal+"/共"+externalMemory);
        tv_file_detail2.setText("已使用" + usedInternal+"/共"+internalMemory);

    }

    @Override
    protected void initEvent() {
    }


    @Override
    public void onError(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_copy_file;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Makes the path list visible again after initView hid it, so the host shows it once this
        // picker is gone.
        mBaseFileActivity.mRvFilePath.setVisibility(View.VISIBLE);
    }


    /**
     * 设置拷贝和移动模式的状态 true显示关闭图标 false显示返回图标
     */
    public void setCopyMoveStatus(boolean statusFlag) {
        if (statusFlag) {
            mBaseFileActivity.btnBack.setBackgroundResource(R.drawable.nav_icon_close);
        } else {
            mBaseFileActivity.btnBack.setBackgroundResource(R.drawable.nav_icon_back);
        }

    }
}
