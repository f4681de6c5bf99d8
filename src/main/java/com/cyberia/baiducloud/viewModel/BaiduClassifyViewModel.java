/*
 * Routes clicks from the classify screen to actions on the Activity it was built with: going back,
 * opening the transfer list, opening NetdiskActivity filtered by a category key, showing a bottom
 * upload dialog, or showing a menu whose exit item logs out. The upload dialog starts a file
 * picker for result with request code 2 and a numeric file type, so the Activity must handle that
 * result. Logging out writes empty values over the saved token and quota sizes in SPUtils, empties
 * the static map on NetdiskClassifyAct and the static AppDatabase instance, stops both transfer
 * services, and then finishes the Activity.
 */
package com.cyberia.baiducloud.viewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.SPUtils;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.room.AppDatabase;
import com.cyberia.baiducloud.service.download.DownloadManagerService;
import com.cyberia.baiducloud.service.upload.UploadManagerService;
import com.cyberia.baiducloud.utils.CommonPopu;
import com.cyberia.baiducloud.view.NetdiskActivity;
import com.cyberia.baiducloud.view.NetdiskClassifyAct;
import com.cyberia.baiducloud.view.TransmissionActivity;

import java.util.Objects;

public class BaiduClassifyViewModel extends ViewModel {

    /**
     * Every navigation, dialog and popup below uses this as its context and launcher, so it must
     * be the Activity whose layout sends clicks to click.
     */
    Activity activity;

    public BaiduClassifyViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Dispatches on the clicked view's id, and ids not listed here are ignored. The five list
     * entries differ only in the Type key sent to NetdiskActivity: allFile, picture, video, audio
     * or doc.
     */
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            activity.finish();
        } else if (id == R.id.ivTransmission) {
            activity.startActivity(new Intent(activity, TransmissionActivity.class));
        } else if (id == R.id.tvInput) {
            showUploadDialog(activity);
        } else if (id == R.id.ivMore) {
            showPopupWindow(view);
        } else if (id == R.id.rl_baidu_file_list) {
            startActivity("allFile", NetdiskActivity.class);
        } else if (id == R.id.layoutPicture) {
            startActivity("picture", NetdiskActivity.class);
        } else if (id == R.id.layoutVideo) {
            startActivity("video", NetdiskActivity.class);
        } else if (id == R.id.layoutAudio) {
            startActivity("audio", NetdiskActivity.class);
        } else if (id == R.id.layoutDocument) {
            startActivity("doc", NetdiskActivity.class);
        }
    }

    /**
     * Builds a cancelable bottom dialog whose five buttons share one Intent. Each button writes
     * its own fileType (picture 1, video 2, audio 3, document 4, other 7) and
     * isUploadToCloud=true, starts the Intent for result and then dismisses the dialog. Because
     * the Intent is shared, it carries whichever fileType was written last.
     */
    void showUploadDialog(Context ctx) {
        final Dialog dialog = new Dialog(ctx, R.style.BottomDialog);
        dialog.setCancelable(true);
        // The transparent background lets the layout's own shape show. requireNonNull throws
        // NullPointerException if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setCanceledOnTouchOutside(true);

        View content = LayoutInflater.from(ctx).inflate(R.layout.bottom_show_dialog_upload, null);
        dialog.setContentView(content);
        TextView btPicture = content.findViewById(R.id.btPicture);
        TextView btVideo = content.findViewById(R.id.btVideo);
        TextView btAudio = content.findViewById(R.id.btAudio);
        TextView btDoc = content.findViewById(R.id.btDoc);
        TextView btOther = content.findViewById(R.id.btOther);
        TextView tvCancel = content.findViewById(R.id.tvCancel);

        final Intent intent = new Intent();
        // This targets an explicit component by package and class name. If no such component is
        // installed, startActivityForResult throws ActivityNotFoundException.
        intent.setClassName("com.ralnorio.simbackup", "com.ralnorio.simbackup.base.BaseFileActivity");
        btPicture.setOnClickListener(view -> {
            intent.putExtra("fileType", 1);
            intent.putExtra("isUploadToCloud", true);
            // The Activity's onActivityResult must match request code 2 to receive the picker's
            // result. The other buttons use the same code, so that handler tells them apart only
            // by what the picker returns.
            activity.startActivityForResult(intent, 2);
            dialog.dismiss();
        });
        btVideo.setOnClickListener(view -> {
            intent.putExtra("fileType", 2);
            intent.putExtra("isUploadToCloud", true);
            activity.startActivityForResult(intent, 2);
            dialog.dismiss();
        });
        btAudio.setOnClickListener(view -> {
            intent.putExtra("fileType", 3);
            intent.putExtra("isUploadToCloud", true);
            activity.startActivityForResult(intent, 2);
            dialog.dismiss();
        });
        btDoc.setOnClickListener(view -> {
            intent.putExtra("fileType", 4);
            intent.putExtra("isUploadToCloud", true);
            activity.startActivityForResult(intent, 2);
            dialog.dismiss();
        });
        btOther.setOnClickListener(view -> {
            intent.putExtra("fileType", 7);
            intent.putExtra("isUploadToCloud", true);
            activity.startActivityForResult(intent, 2);
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }


    /**
     * This method is named like Activity.startActivity but takes a category key. It opens cls with
     * that key in the Type extra, and the strings in click are the only keys sent.
     */
    void startActivity(String type, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("Type", type);
        activity.startActivity(intent);
    }


    /**
     * Shows the menu anchored to the tapped view with background colour 0. tvExit is looked up in
     * the layout returned by onCreateContentView, and tapping it logs out before dismissing the
     * menu.
     */
    public void showPopupWindow(View anchorView) {
        CommonPopu popu = new CommonPopu(activity) {
            @Override
            public View onCreateContentView() {
                return createPopupById(R.layout.pop_window_common_menu_more2);
            }
        };
        popu.setBackgroundColor(0);
        popu.showPopupWindow(anchorView);
        TextView tvExit = popu.findViewById(R.id.tvExit);
        tvExit.setOnClickListener(view -> {
            exitNetdisk();
            popu.dismiss();
        });
    }

    /**
     * The saved keys are overwritten rather than removed, so later readers get "" for the token
     * and 0 for each size. All shared state is reset before the services are stopped and the
     * Activity is finished.
     */
    private void exitNetdisk() {
        SPUtils.getInstance().put("ACCESS_TOKEN", "");
        // 重置数据
        SPUtils.getInstance().put("net_disk_availableSize", 0);
        SPUtils.getInstance().put("net_disk_capacitySize", 0);
        SPUtils.getInstance().put("net_disk_freeSize", 0);
        NetdiskClassifyAct.mMap.clear();
        // Closes and clears the static database reference held on AppDatabase.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
        }
        // The field is nulled even when it was already null, so no caller keeps reaching the
        // closed instance through this field.
        AppDatabase.instance = null;

        // stopService on a service that is not running has no effect, so logout also works when no
        // transfer is active.
        Intent downloadService = new Intent(activity, DownloadManagerService.class);
        activity.stopService(downloadService);
        Intent uploadService = new Intent(activity, UploadManagerService.class);
        activity.stopService(uploadService);

        activity.finish();
    }

}
