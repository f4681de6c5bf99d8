/*
 * Hosts one netdisk browsing fragment, chosen by the "Type" intent extra, above a horizontal
 * breadcrumb of the current path and a toolbar whose back, more and select-all buttons act on that
 * fragment. initData relies on mBinding, which initView creates. The fragment and this activity
 * share state through the public fields mBinding, currentFragment and uploadSelectStatus. Path
 * changes come in through setRootPath, which refreshes the breadcrumb. For the all-files view,
 * breadcrumb taps go back out to the fragment's inToFilePath. An upload-selection mode, also set
 * from the intent, shows the upload menu and hides the more button.
 */
package com.cyberia.baiducloud.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zg.lib_common.CheckPermisionUtil;
import com.zg.lib_common.databinding.ActBaseFileBaiduBinding;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.adapter.FilePathAdapter;
import com.cyberia.baiducloud.base.BaseActivity;
import com.cyberia.baiducloud.utils.CommonPopu;

import java.io.File;

public class NetdiskActivity extends BaseActivity  implements View.OnClickListener {
    /**
     * Starts at the platform file separator and is the breadcrumb's root until setRootPath
     * replaces it.
     */
    public String rootPath = File.separator;
    /**
     * Created in initData; setRootPath and setFilePathAdapterListener dereference it, so they need
     * initData to have run first.
     */
    FilePathAdapter filePathAdapter;

    public ActBaseFileBaiduBinding mBinding;
    /**
     * Set once in initData from the Type extra; it stays null when that extra is absent, which
     * onKeyDown checks for.
     */
    public NetdiskBaseFragment currentFragment;
    /**
     * Turned on in initData only when the Upload_select_status extra is true; otherwise it keeps
     * its false default.
     */
    public boolean uploadSelectStatus = false;



    @Override
    protected int getLayoutId() {
        return R.layout.act_base_file_baidu;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        // Creates the binding and makes it the content view; every later access to mBinding
        // depends on this call.
        mBinding = DataBindingUtil.setContentView(NetdiskActivity.this, getLayoutId());
        // All three toolbar buttons share onClick, which tells them apart by view id.
        mBinding.toolbar.ivBack.setOnClickListener(this::onClick);
        mBinding.toolbar.ivSetup.setOnClickListener(this::onClick);
        mBinding.toolbar.ivSelecteAll.setOnClickListener(this::onClick);
        mBinding.toolbar.tvTitle.setText(R.string.baiducloud);

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {

        filePathAdapter = new FilePathAdapter(this,FilePathAdapter.NETDISK);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        // Horizontal, so the path segments sit side by side like a breadcrumb.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvFilePath.setLayoutManager(layoutManager);
        mBinding.rvFilePath.setAdapter(filePathAdapter);
        // Seeds the breadcrumb with the root path before any fragment has navigated.
        filePathAdapter.setPath(getRootPath());

        String fileType = getIntent().getStringExtra("Type");
        if (fileType != null) {
            if (fileType.equals("allFile")) {
                currentFragment = new NetdiskFileFragment();
                // Only the all-files view gets the breadcrumb listener, because that listener
                // casts currentFragment to NetdiskFileFragment.
                setFilePathAdapterListener();
            } else if (fileType.equals("picture")) {
                currentFragment = new NetdiskPictureFragment();
            } else if (fileType.equals("video")) {
                currentFragment = new NetdiskVideoFragment();
            } else if (fileType.equals("audio")) {
                currentFragment = new NetdiskAudioFragment();
            } else if (fileType.equals("doc")) {
                currentFragment = new NetdiskDocFragment();
            }else{
                // An unknown type finishes the activity; currentFragment stays null, so the
                // replaceFragment call below returns without a transaction.
                finish();
            }
            replaceFragment(currentFragment);
        }
        // This local shadows the field, and the field is only written when the extra is true.
        boolean uploadSelectStatus = getIntent().getBooleanExtra("Upload_select_status", false);

        if (uploadSelectStatus) {
            this.uploadSelectStatus = true;
            mBinding.menuUpload.setVisibility(View.VISIBLE);
            mBinding.toolbar.ivSetup.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {

    }
    /**
     * A null fragment is ignored; otherwise the new fragment replaces whatever fragment is in
     * main_container, and the change is applied once the commit runs.
     */
    public void replaceFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_container, fragment);
        // 调用commit()方法使FragmentTransaction实例的改变生效
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ivBack) {
            // While the toolbar shows one of the two destination-picker titles, back leaves that
            // mode through cancelStatus instead of navigating up.
            if (mBinding.toolbar.tvTitle.getText().equals("复制到") || mBinding.toolbar.tvTitle.getText().equals("移动到")) {
                currentFragment.cancelStatus();
            } else {
                currentFragment.onBackPressed();
            }

        } else if (i == R.id.ivSetup) {
            showPopupWindow();

        }else if(i==R.id.ivSelecteAll){
            // The menu is updated only when selectedAll reports a selection, but the title is
            // always set to the count. For example, with 3 selected files it calls changeMenu(3)
            // and then setSelectTitle(3).
            boolean selected = currentFragment.selectedAll();
            int selectedFileSize=currentFragment.getSelectedFile().size();
            if(selected){
                currentFragment.changeMenu(selectedFileSize);
            }
            setSelectTitle(selectedFileSize);
        }


    }

    /**
     * Builds the shared more-menu popup, hides its tvShow entry and anchors it to the more button.
     */
    private void showPopupWindow() {
        CommonPopu popu = new CommonPopu(this) {
            @Override
            public View onCreateContentView() {
                return createPopupById(R.layout.pop_window_common_menu_more);
            }
        };
        popu.setBackgroundColor(Color.TRANSPARENT);
        popu.findViewById(R.id.tvShow).setVisibility(View.GONE);
        popu.showPopupWindow(mBinding.toolbar.ivSetup);
        TextView tvNewFolser=popu.findViewById(R.id.tvNewFolder);
        // The new folder dialog is only offered by the all-files fragment.
        tvNewFolser.setOnClickListener(view1->{
            if(currentFragment instanceof NetdiskFileFragment) {
                ((NetdiskFileFragment) currentFragment).showNewFolderDialog();
            }
            popu.dismiss();
        });



    }



    public String getRootPath() {
        return rootPath;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setRootPath(String path) {
        rootPath = path;
        filePathAdapter.setPath(rootPath);
        mBinding.rvFilePath.scrollToPosition(filePathAdapter.getItemCount()-1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a fragment is shown, back is consumed and handed to it; otherwise the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment != null) {
            currentFragment.onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8000 is passed to CheckPermisionUtil with the result data; other codes
        // only reach the superclass.
        if (requestCode == 8000) {
            CheckPermisionUtil.onActivityResultPermission(this,data);
        }
    }



    public void setFilePathAdapterListener() {
        // A tapped path is compared with the fragment's currentPath after a trailing slash is
        // added. For example, with currentPath "/docs", a tap on "/docs/" does nothing and a tap
        // on "/" calls inToFilePath("/").
        filePathAdapter.setListener(path -> {
            if(currentFragment!=null){
                Log.e("nimei","path="+path+" currentFragment.currentPath="+currentFragment.currentPath);
                String currentPath = currentFragment.currentPath;
                String currentDir = !currentPath.endsWith("/") ? currentPath + "/" : currentPath;
                if(!currentDir.equals(path)) {
                    ((NetdiskFileFragment) currentFragment).inToFilePath(path);
                }
            }

        });
    }



    /**
     * Switches the toolbar into selection mode: the title is formatted from form_selected with the
     * count, back becomes a close icon and the more button is hidden. Any exception is printed and
     * swallowed.
     */
    public void setSelectTitle(int size){
        try {
            mBinding.toolbar.tvTitle.setText(String.format(getResources().getString(R.string.form_selected),size));
            mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_close);
            mBinding.toolbar.ivSetup.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
