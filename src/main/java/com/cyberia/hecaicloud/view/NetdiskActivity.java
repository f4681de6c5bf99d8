/*
 * Hosts one cloud-disk listing fragment, chosen by the intent's Type extra, under a toolbar and a
 * horizontal breadcrumb of the current path. Toolbar taps and the hardware back key are forwarded
 * to currentFragment, which handles navigation, selection and the bottom menu. The binding,
 * rootPath and uploadSelectStatus are public fields. initView must run before initData, because
 * initData and the click handlers use mBinding, and setRootPath relies on the adapter that
 * initData creates. An Upload_select_status extra switches the screen into upload-destination
 * selection.
 */
package com.cyberia.hecaicloud.view;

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
import androidx.recyclerview.widget.RecyclerView;

import com.zg.lib_common.CheckPermisionUtil;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.databinding.ActBaseFileBaiduBinding;
import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.adapter.FilePathAdapter;
import com.cyberia.hecaicloud.base.BaseActivity;
import com.cyberia.hecaicloud.utils.CommonPopu;

import java.io.File;

public class NetdiskActivity extends BaseActivity implements View.OnClickListener {

    public ActBaseFileBaiduBinding mBinding;
    /**
     * Starts at the platform separator, "/" on Android, and is replaced by setRootPath as the user
     * moves through folders.
     */
    public String rootPath = File.separator;
    /**
     * True only when the activity was opened with Upload_select_status set.
     */
    public boolean uploadSelectStatus = false;
    /**
     * Toolbar clicks and the back key are delegated to this fragment, so it must be set before
     * those events arrive.
     */
    public NetdiskBaseFragment currentFragment;
    FilePathAdapter filePathAdapter;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_base_file_baidu;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mBinding.toolbar.ivBack.setOnClickListener(this::onClick);
        mBinding.toolbar.ivSetup.setOnClickListener(this::onClick);
        mBinding.toolbar.ivSelecteAll.setOnClickListener(this::onClick);
        mBinding.toolbar.tvTitle.setText(R.string.baiducloud);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        filePathAdapter = new FilePathAdapter(this, FilePathAdapter.NETDISK);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvFilePath.setLayoutManager(linearLayoutManager);
        mBinding.rvFilePath.setAdapter(filePathAdapter);
        filePathAdapter.setPath(getRootPath());
        String pathType = getIntent().getStringExtra("Type");
        // Without a Type extra no fragment is attached and currentFragment stays null.
        if (pathType != null) {
            if (pathType.equals("allFile")) {
                currentFragment = new HecaiFileFragment();
                // Only the all-files view gets breadcrumb taps, because the listener casts
                // currentFragment to HecaiFileFragment.
                setFilePathAdapterListener();
            } else if (pathType.equals("picture")) {
                currentFragment = new NetdiskPictureFragment();
            } else if (pathType.equals("video")) {
                currentFragment = new NetdiskVideoFragment();
            } else if (pathType.equals("audio")) {
                currentFragment = new NetdiskAudioFragment();
            } else if (pathType.equals("doc")) {
                currentFragment = new NetdiskDocFragment();
            } else {
                // currentFragment is still null here, so the replaceFragment call below returns at
                // its null check.
                finish();
            }
            replaceFragment(currentFragment);
        }
        // Upload-destination mode shows the upload menu and hides the settings icon.
        if (getIntent().getBooleanExtra("Upload_select_status", false)) {
            uploadSelectStatus = true;
            mBinding.menuUpload.setVisibility(View.VISIBLE);
            mBinding.toolbar.ivSetup.setVisibility(View.GONE);
        }
    }

    public void replaceFragment(Fragment fragment) {

        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.main_container, fragment);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            // While the title shows the copy-to or move-to heading, back cancels that destination
            // pick instead of leaving the folder.
            if (mBinding.toolbar.tvTitle.getText().equals("复制到") || mBinding.toolbar.tvTitle.getText().equals("移动到")) {
                currentFragment.cancelStatus();
            } else
                currentFragment.onBackPressed();
        } else if (id == R.id.ivSetup) {
            showPopupWindow();
        } else if (id == R.id.ivSelecteAll) {
            // selectedAll reports whether everything is now selected; the bottom menu changes only
            // then, but the title always shows the current count.
            boolean status = currentFragment.selectedAll();
            int size = currentFragment.getSelectedFile().size();
            if (status) {
                //全选中，显示下方菜单
                currentFragment.changeMenu(size);
            }
            setSelectTitle(size);
        }
    }

    private void showPopupWindow() {
        CommonPopu mCommonPopu = new CommonPopu(this) {

            @Override
            public View onCreateContentView() {
                return createPopupById(R.layout.hecai_pop_window_common_menu_more);
            }
        };
        mCommonPopu.setBackgroundColor(Color.TRANSPARENT);
        View popWindowView = mCommonPopu.findViewById(R.id.tvShow);
        popWindowView.setVisibility(View.GONE);
        mCommonPopu.showPopupWindow(mBinding.toolbar.ivSetup);
        TextView tvNewFolder = (TextView) mCommonPopu.findViewById(R.id.tvNewFolder);
        tvNewFolder.setOnClickListener(view -> {
            // Only the all-files fragment can create folders; the popup closes whether or not the
            // dialog opens.
            if (currentFragment instanceof HecaiFileFragment) {
                ((HecaiFileFragment) currentFragment).showNewFolderDialog();
            }
            mCommonPopu.dismiss();
        });
    }

    public String getRootPath() {
        return rootPath;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setRootPath(String path) {
        rootPath = path;
        filePathAdapter.setPath(rootPath);
        // Scrolls to the last crumb so the deepest folder stays in view after the path changes.
        mBinding.rvFilePath.scrollToPosition(filePathAdapter.getItemCount() - 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed and passed to the fragment; this method never lets the
            // activity handle the key itself.
            currentFragment.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constanst.OPEN_DOCUMENT_TREE_CODE) {
            // Only the document-tree request is handled, and its result intent goes to
            // CheckPermisionUtil.
            CheckPermisionUtil.onActivityResultPermission(this, data);
        }
    }

    /**
     * 设置topbar菜单栏的监听
     */
    public void setFilePathAdapterListener() {
        //设置监听
        filePathAdapter.setListener(path -> {
            if (currentFragment != null) {
                Log.e("nimei", "path=" + path + " currentFragment.currentPath=" + currentFragment.currentPath);
                // Both sides are compared with a trailing slash: if currentPath is "/a/b" and the
                // tapped crumb is "/a/b/", nothing happens; a tap on "/a/" calls
                // inToFilePath("/a/").
                if (!(currentFragment.currentPath.endsWith("/") ? currentFragment.currentPath : currentFragment.currentPath + "/").equals(path)) {
                    ((HecaiFileFragment) currentFragment).inToFilePath(path);
                }
            }
        });
    }

    //选择菜单后更新顶部数量
    public void setSelectTitle(int size) {
        try {
            // Puts the count into the form_selected format, swaps the back icon to a close icon
            // and hides the settings icon; any exception is printed and swallowed.
            mBinding.toolbar.tvTitle.setText(String.format(getResources().getString(R.string.form_selected), size));
            mBinding.toolbar.ivBack.setBackgroundResource(R.drawable.nav_icon_close);
            mBinding.toolbar.ivSetup.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
