/*
 * Routes taps on a file-category screen to other activities, to an upload-type bottom dialog, or
 * to a more-menu popup with an exit action. click dispatches on the tapped view's id.
 * showUploadDialog starts an external file picker for a result, passing a numeric file type.
 * exitNetdisk clears the stored access token and a static map, stops the download and upload
 * services, and finishes the screen. Every path uses the held activity as its context and
 * launcher.
 */
package com.cyberia.tianyicloud.viewModel;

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
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.service.download.DownloadManagerService;
import com.cyberia.tianyicloud.service.upload.TyUploadManagerService;
import com.cyberia.tianyicloud.utils.CommonPopu;
import com.cyberia.tianyicloud.view.NetdiskAudioAct;
import com.cyberia.tianyicloud.view.NetdiskDocAct;
import com.cyberia.tianyicloud.view.NetdiskPictureAct;
import com.cyberia.tianyicloud.view.NetdiskVideoAct;
import com.cyberia.tianyicloud.view.TianYiNetDiskActivity;
import com.cyberia.tianyicloud.view.TianYiNetDiskInfoAct;
import com.cyberia.tianyicloud.view.TransmissionActivity;

import java.util.Objects;

public class ClassifyViewModel extends ViewModel {
    /**
     * Set once by the constructor. It starts every screen, receives picker results with request
     * code 2, and is finished on back or exit.
     */
    Activity activity;

    public ClassifyViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Compares the view id against each known id in turn and acts on the first match. An id that
     * matches none of them is ignored.
     */
    public void click(View v) {
        if (v.getId() == R.id.ivBack) {
            activity.finish();
        } else if (v.getId() == R.id.ivTransmission) {
            activity.startActivity(new Intent(activity, TransmissionActivity.class));
        } else if (v.getId() == R.id.layoutPicture) {
            activity.startActivity(new Intent(activity, NetdiskPictureAct.class));
        } else if (v.getId() == R.id.layoutVideo) {
            activity.startActivity(new Intent(activity, NetdiskVideoAct.class));
        } else if (v.getId() == R.id.layoutAudio) {
            activity.startActivity(new Intent(activity, NetdiskAudioAct.class));
        } else if (v.getId() == R.id.layoutDocument) {
            activity.startActivity(new Intent(activity, NetdiskDocAct.class));
        } else if (v.getId() == R.id.rl_baidu_file_list) {
            activity.startActivity(new Intent(activity, TianYiNetDiskActivity.class));
        } else if (v.getId() == R.id.tvInput) {
            // The upload entry opens the type-choice dialog rather than a screen.
            showUploadDialog(activity);
        } else if (v.getId() == R.id.ivMore) {
            showPopupWindow(v);
        }
    }

    /**
     * Builds a cancelable bottom dialog with five type buttons and a cancel button. Each type
     * button fills the same intent with its own fileType, launches it and dismisses the dialog.
     */
    void showUploadDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setCancelable(true);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is drawn.
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        // With a null root, the layout params on the layout's top view are not applied here;
        // setContentView sizes it instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.bottom_show_dialog_upload, null);
        dialog.setContentView(contentView);
        TextView btPicture = (TextView) contentView.findViewById(R.id.btPicture);
        TextView btVideo = (TextView) contentView.findViewById(R.id.btVideo);
        TextView btAudio = (TextView) contentView.findViewById(R.id.btAudio);
        TextView btDoc = (TextView) contentView.findViewById(R.id.btDoc);
        TextView btOther = (TextView) contentView.findViewById(R.id.btOther);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        // One explicit intent is shared by all five buttons. It names its target by package and
        // class strings rather than by a class reference.
        Intent intent = new Intent();
        intent.setClassName("com.ralnorio.simbackup", "com.ralnorio.simbackup.base.BaseFileActivity");
        btPicture.setOnClickListener(v -> {
            // The picture button sends code 1. The video, audio, document and other buttons below
            // send 2, 3, 4 and 7.
            intent.putExtra("fileType", 1);
            intent.putExtra("isUploadToCloud", true);
            activity.startActivityForResult(intent,2);
            dialog.dismiss();
        });
        btVideo.setOnClickListener(v -> {
            intent.putExtra("fileType", 2);
            intent.putExtra("isUploadToCloud", true);
            activity.startActivityForResult(intent,2);
            dialog.dismiss();
        });
        btAudio.setOnClickListener(v -> {
            intent.putExtra("fileType", 3);
            intent.putExtra("isUploadToCloud", true);
            activity.startActivityForResult(intent,2);
            dialog.dismiss();
        });
        btDoc.setOnClickListener(v -> {
            intent.putExtra("fileType", 4);
            intent.putExtra("isUploadToCloud", true);
            activity.startActivityForResult(intent,2);
            dialog.dismiss();
        });

        btOther.setOnClickListener(v -> {
            intent.putExtra("fileType", 7);
            intent.putExtra("isUploadToCloud", true);
            activity.startActivityForResult(intent,2);
            dialog.dismiss();
        });
        // Cancel only dismisses; no intent is sent.
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Shows a popup built from the more-menu layout under the anchor view, then wires its exit
     * entry.
     */
    public void showPopupWindow(View anchorView) {
        CommonPopu commonPopu = new CommonPopu(activity) {
            @Override
            public View onCreateContentView() {
                return createPopupById(R.layout.pop_window_common_menu_more2);
            }
        };
        // Colour 0 gives the popup a transparent background.
        commonPopu.setBackgroundColor(0);
        commonPopu.showPopupWindow(anchorView);
        // The exit row is looked up through the popup after showPopupWindow has been called.
        TextView tvExit = (TextView) commonPopu.findViewById(R.id.tvExit);
        tvExit.setOnClickListener(v -> {
            exitNetdisk();
            commonPopu.dismiss();
        });
    }

    /**
     * Runs in this order: overwrite the stored access token with an empty string, clear
     * TianYiNetDiskInfoAct's static map, stop the download service, stop the upload service, and
     * finish the activity.
     */
    private void exitNetdisk() {
        SPUtils.getInstance().put(CloudDiskSPGlobalUtils.ACCESS_TOKEN, "");
        TianYiNetDiskInfoAct.mMap.clear();
        Intent intent = new Intent(activity, DownloadManagerService.class);
        // stopService takes an explicit intent naming the service class; stopping a service that
        // is not running has no effect.
        activity.stopService(intent);
        Intent intent1 = new Intent(activity, TyUploadManagerService.class);
        activity.stopService(intent1);
        activity.finish();
    }
}
