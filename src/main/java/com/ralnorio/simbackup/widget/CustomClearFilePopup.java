/*
 * Centered confirm dialog with cancel and confirm buttons for clearing backup files. Cancel only
 * closes it. Confirm closes it and then opens a CustomDeleteBackupFilePopup, passing on the same
 * file list and adapter it was given. It does not change the list or the adapter itself.
 */
package com.ralnorio.simbackup.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.ManageBackUpFileAdapter;
import com.ralnorio.simbackup.entity.ManageBackupFileEntity;

import java.util.ArrayList;

public class CustomClearFilePopup extends CenterPopupView implements View.OnClickListener {

    private Context mContext;

    /**
     * 取消
     */
    private TextView tvCancel;
    /**
     * 确定
     */
    private TextView tvConfirm;
    private BasePopupView mPopupView;
    private ArrayList<ManageBackupFileEntity> fileData;
    private ManageBackUpFileAdapter mAdapter;

    /**
     * The list and adapter are only kept for the follow-up popup.
     */
    public CustomClearFilePopup(@NonNull Context context, ArrayList<ManageBackupFileEntity> dataList, ManageBackUpFileAdapter adapter) {
        super(context);
        this.mContext = context;
        fileData = dataList;
        mAdapter = adapter;


    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views are looked up after super.onCreate, once the custom_clear_file content is in
        // place.
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_clear_file;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://取消
                dismiss();
                break;
            case R.id.tv_confirm://确定
                // This dialog closes before the follow-up opens, so only one is shown.
                dismiss();
                openClearDialog();
                break;

            default:
                break;
        }
    }

    private void openClearDialog() {
        // The follow-up popup ignores the back key, outside touches and dragging.
        new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)// 是否让弹窗显示后，按返回键关闭弹窗
                .dismissOnTouchOutside(false)// 设置是否让弹窗显示后，点击弹窗外部区域关闭弹窗
                .enableDrag(false)// 是否允许拖拽
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                    }

                })// 自定义弹窗的回调

                .asCustom(new CustomDeleteBackupFilePopup(mContext, fileData, mAdapter)).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
