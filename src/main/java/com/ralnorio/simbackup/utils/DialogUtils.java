/*
 * Builds and shows the app's confirmation, permission, progress and migration dialogs through
 * static helpers. It uses XPopup popups, kongzue CustomDialog and MessageDialog instances, and one
 * plain platform Dialog. Most confirm buttons do one of four things: start an activity with
 * extras, send a broadcast whose action names the work, exit the app, or finish the caller. Two
 * static slots, mCustomDialog and mMessageDialog, are shared across helpers. When a guarded helper
 * finds a dialog of its kind still showing, it re-shows that dialog instead of building its own.
 * The migration helper adds a worker thread that copies old backup pictures and reports progress
 * through the static handler, while a few helpers return an unshown popup for the caller to show.
 */
package com.ralnorio.simbackup.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Telephony;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.asynctask.CommonUtils;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.base.BaseFileManagerFragment;
import com.ralnorio.simbackup.entity.AppVersionEntity;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.CloudBackupItemEntity;
import com.ralnorio.simbackup.services.CustomServices;
import com.ralnorio.simbackup.updateapk.BgUpdate;
import com.ralnorio.simbackup.view.activity.CloudRecoverActivity;
import com.ralnorio.simbackup.view.activity.CreatePasswordActivity;
import com.ralnorio.simbackup.view.activity.NetdiskSelectActivity;
import com.ralnorio.simbackup.view.activity.NotesActivity;
import com.ralnorio.simbackup.view.activity.PermissionHelpActivity;
import com.ralnorio.simbackup.view.activity.RecoverProgressActivity;
import com.ralnorio.simbackup.view.activity.ResCenterHtmlActivity;
import com.ralnorio.simbackup.view.activity.SdCardGuideActivity;
import com.ralnorio.simbackup.view.activity.SetupActivity;
import com.ralnorio.simbackup.view.activity.UserAgreementActivity;
import com.ralnorio.simbackup.widget.BackupRemindSetPopupView;
import com.zg.lib_common.AESUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.PermissionSettingUtils;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.entity.MoveEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 管理所有dialog
 */
public class DialogUtils {

    /**
     * Single shared slot for kongzue custom dialogs. The privacy, SD card tips, cancel tips,
     * safebox and move helpers re-show it when isShow is true and only build new content
     * otherwise. showMoveFileDialog and showProgress assign it regardless of what it holds, and
     * two buttons set it to null before moving on.
     */
    public static CustomDialog mCustomDialog;
    /**
     * Builder for the privacy text. It is replaced by a fresh instance each time the privacy
     * content is built, so spans from an earlier build do not pile up on the same characters.
     */
    private static SpannableStringBuilder spannableString;
    /**
     * Shared slot for MessageDialog helpers. Those that test isShow re-show the visible message
     * instead of stacking a second one; showSystemPermissions stores into it without that test.
     */
    private static MessageDialog mMessageDialog;
    /**
     * Main-looper handler assigned inside showMoveFileDialog. The migration worker posts progress
     * to it as messages with what == 0 and a MoveEntity as obj.
     */
    private static Handler handler;


    /**
     * 注销账号提醒
     */
    public static void showClearAccountDataPopup(Context context) {
        // Neither back press nor outside taps close it, and the cancel listener is empty, so
        // cancel only closes the popup. Confirm just broadcasts the clear-account action, leaving
        // the clearing to whatever receives that action.
        new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("温馨提示", "注销账号，将清除数据，请确认！",
                        "取消", "注销", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                context.sendBroadcast(new Intent("com.supersim.cardbackup.intent.CLEAR_ACCOUNT"));
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false, R.layout.custom_clear_account_data_popup)
                .show();
    }

    /**
     * 隐私协议弹框
     *
     * @param act
     */
    public static void showPrivityDailog(AppCompatActivity act) {
        // A visible shared custom dialog is re-shown even if it holds something else, such as the
        // SD card tips. The privacy content is built only when nothing in that slot is showing.
        if (null != mCustomDialog && mCustomDialog.isShow) {
            mCustomDialog.show();
        } else {
            spannableString = new SpannableStringBuilder();
            mCustomDialog = CustomDialog.show(act, R.layout.dialog_privacy, (dialog, v) -> {
                TextView tvExit = (TextView) v.findViewById(R.id.tvExit);
                TextView tvAgreedTo = (TextView) v.findViewById(R.id.tvAgreedTo);
                TextView tvContent = (TextView) v.findViewById(R.id.tvAgreementContent);
                // The link spans below use fixed character offsets into this exact text (57 to 69
                // and 72 to 87). Changing any character before or inside those ranges moves which
                // characters become links, so the offsets must change together with the text.
                tvContent.setText("欢迎使用超级SIM卡APP！本产品非常重视您的隐私保护和个人信息保护。在您使用超级SIM卡APP服务前，请认真阅读《超级SIM卡用户协议》 和 《超级SIM卡APP隐私政策》，您同意并接受全部条款后再开始使用我们的功能和服务。");
                // Copies the characters as the view holds them, so the builder contains the same
                // text that the fixed offsets refer to.
                spannableString.append(tvContent.getText());

                // Colours characters 57 to 69; the span set further down makes the same range open
                // UserAgreementActivity with type 1. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted
                // at the range end would join the span, but nothing edits the text afterwards.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5F51FB")), 57, 69, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(act, UserAgreementActivity.class);
                        intent.putExtra("type", 1);
                        act.startActivity(intent);

                    }

                    // Overriding updateDrawState without calling super keeps the link colour and
                    // drops the underline that ClickableSpan draws by default.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#5F51FB"));
                    }
                };
                spannableString.setSpan(clickableSpan, 57, 69, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The second range, 72 to 87, gets the same colour and a click that opens
                // UserAgreementActivity with type 2. The agreement screen tells the two documents
                // apart only by that extra.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5F51FB")), 72, 87, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ClickableSpan clickableSpans = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(act, UserAgreementActivity.class);
                        intent.putExtra("type", 2);
                        act.startActivity(intent);

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#5F51FB"));
                    }
                };
                spannableString.setSpan(clickableSpans, 72, 87, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tvContent.setText(spannableString);
                // The transparent highlight removes the tint painted behind a pressed link.
                // LinkMovementMethod is what routes taps on the text to the ClickableSpans;
                // without it the links would not react.
                tvContent.setHighlightColor(Color.TRANSPARENT);
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());

                // Refusing records a not-authorized state with the statistics SDK, closes the
                // dialog and then exits the whole app.
                tvExit.setOnClickListener(v1 -> {
                    //设置最终结果.也就是用户是否同意隐私协议
                    StatService.setAuthorizedState(act, false);
                    dialog.doDismiss();
                    AppUtils.exitApp();
                });
                // Accepting records an authorized state, closes the dialog and stores true under
                // "isSelected" in the default SharedPreferences. It then calls checkSdCardStatus:
                // on false it shows the no-SIM-card popup, whose only button exits. Otherwise it
                // requests Constanst.PERMISSION under request code 100, and the result arrives in
                // the activity's permission callbacks with that code.
                tvAgreedTo.setOnClickListener(v1 -> {
                    StatService.setAuthorizedState(act, true);
                    dialog.doDismiss();//关闭弹框
                    SPUtils.getInstance().put("isSelected", true);
                    boolean getSdCardStatus = StorageManagerUtils.checkSdCardStatus(BaseApplication.getContext());
                    if (!getSdCardStatus) {
                        showNotSimCardDialog(act).show();
                    } else {
                        EasyPermissions.requestPermissions(
                                new PermissionRequest.Builder(act, 100, Constanst.PERMISSION)
                                        .setRationale(AppUtils.getAppName() + "需要访问您手机部分权限,是否授权？")
                                        .setPositiveButtonText("确定")
                                        .setNegativeButtonText("取消")
                                        .build());
                    }
                });
            }).setCancelable(false);
        }
    }


    /**
     * 没有检测到超级sim卡
     *
     * @param activity
     */
    @SuppressLint("WrongConstant")
    public static BasePopupView showNotSimCardDialog(AppCompatActivity activity) {
        // Returned unshown; the caller must call show(). The cancel text is null and the
        // hide-cancel flag is true, so the single button is confirm, which exits the app. Layout
        // id 0 keeps XPopup's default layout, and with back and outside taps disabled the user
        // cannot continue past it.
        return new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(activity.getResources().getString(R.string.tip), "没有找到超级SIM卡，本应用需配合超级SIM卡使用，请您购买或安装超级SIM卡后，使用本应用。",
                        null, "确定", () -> AppUtils.exitApp(), null, true, 0);

    }

    /**
     * 电池dialog
     *
     * @param context
     */
    public static BasePopupView showBatteryDialog(Context context) {
        // Also returned unshown. Cancel only closes the popup, while confirm broadcasts the
        // battery action, so going on with the backup despite low charge is left to the receiver
        // of that action.
        return new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(context.getResources().getString(R.string.tip), "当前电量过低，如果继续可能导致备份异常终止，您是否继续？", "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                context.sendBroadcast(new Intent("com.supersim.cardbackup.intent.BATTERY"));
                            }
                        }, null, false, 0);
    }

    /**
     * 版本更新
     *
     * @param activity
     * @param versionName
     */
    public static void showApkVersionDialog(AppCompatActivity activity, AppVersionEntity versionName) {
        // The title is "有新版本啦~", a newline and the version name. The prefix always has six
        // characters, so the tilde sits at index 5. Both spans therefore run from index 6, the
        // newline, to the end: the version line shrinks to 13 dp and is tinted, while the first
        // line keeps the layout's style.
        SpannableString spannableString = new SpannableString("有新版本啦~" + "\n" + versionName.getData().getVerName());
        spannableString.setSpan(new AbsoluteSizeSpan(ConvertUtils.dp2px(13)),
                spannableString.toString().indexOf("~") + 1, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // Wrapping in a new SpannableString carries the size span over, and the colour span is
        // then added to the copy over the same range.
        SpannableString msp = new SpannableString(spannableString);
        msp.setSpan(
                new ForegroundColorSpan(ColorUtils.string2Int("#D5D7FF")),
                msp.toString().indexOf("~") + 1, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // Back press and outside taps are disabled, so the user must choose "下次再说", which has an
        // empty listener and only closes, or "立即升级".
        BasePopupView basePopupView = new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(msp, versionName.getData().getReleaseNote(), "下次再说", "立即升级",
                        () -> {
                            // Before downloading, the download folder is checked for an already
                            // fetched package. Only a file whose name equals "superSimCard.apk" is
                            // looked at.
                            List<File> listFiles = FileUtils.listFilesInDir(Constanst.getStorageMPath(activity, true) + Constanst.DOWNLOAD_PATH);
                            if (!listFiles.isEmpty()) {
                                for (File file : listFiles) {
                                    if (!file.getName().equals("superSimCard.apk")) {
                                        continue;
                                    } else {
                                        // A cached package is reused only when getApkInfo can
                                        // parse it, its version code equals the server's verCode
                                        // and isSignedAsThisApp accepts it. It is then installed
                                        // and the lambda returns before any download. In every
                                        // other case the loop moves on and control falls through
                                        // to a fresh download.
                                        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(file.getAbsolutePath());
                                        if (apkInfo != null) {
                                            if (versionName.getData().getVerCode() == apkInfo.getVersionCode()
                                                    && isSignedAsThisApp(activity, file.getAbsolutePath())) {
                                                AppUtils.installApp(new File(file.getAbsolutePath()));
                                                return;
                                            }
                                        }

                                    }
                                }
                            }
                            // The download starts only when createDownloadDir succeeds. Its target
                            // is the same folder and "superSimCard.apk" name that the cache check
                            // lists, so a finished download is reused next time if the server
                            // version still matches.
                            if (com.zg.lib_common.FileUtils.createDownloadDir(activity)) {
                                BgUpdate.updateForDialog(activity, versionName.getData().getPkgAddr(), Constanst.getStorageMPath(activity, true) + Constanst.DOWNLOAD_PATH + "superSimCard.apk");
                            }
                        }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, false, R.layout.custom_upload_version_pop);
        // asConfirm has already inflated the custom layout, so the release-notes TextView can be
        // looked up and made scrollable before show(); long notes then scroll inside that view.
        TextView tvContent = basePopupView.getPopupContentView().findViewById(R.id.tv_content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        basePopupView.show();
    }

    /**
     * Accepts a package file only when all of these hold: the archive parses, it carries at least
     * one signature, its package name equals this app's, and its signature array equals the
     * installed app's in length and order. A package signed with another key or built for another
     * app is therefore not installed from the cache.
     */
    private static boolean isSignedAsThisApp(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo on the app's own package name is the call that can throw here; any
            // NameNotFoundException is treated as a mismatch.
            return false;
        }
    }

    /**
     * 开启sd卡权限错误提示
     *
     * @param activity
     */
    @SuppressLint("WrongConstant")
    public static void showSDCardPermissionWringTips(AppCompatActivity activity) {
        // Same guard as the other custom-dialog helpers: a visible shared dialog is re-shown and
        // these tips are not built.
        if (null != mCustomDialog && mCustomDialog.isShow) {
            mCustomDialog.show();
        } else
            mCustomDialog = CustomDialog.show(activity, R.layout.dialog_wring_tips, (dialog, v) -> {
                ImageView ivImg = (ImageView) v.findViewById(R.id.iv_sd_storage);
                TextView tvCheckDetail = (TextView) v.findViewById(R.id.tv_check_detail);

                SpannableStringBuilder ssBuild = new SpannableStringBuilder("还有疑问? 查看详细授权指引");
                // Both spans start at the first "授" and run to the end. In this 14-character
                // string that is index 10, so the last four characters become the link that opens
                // PermissionHelpActivity.
                ssBuild.setSpan(new ForegroundColorSpan(Color.parseColor("#5D5DF2")), ssBuild.toString().indexOf("授"), ssBuild.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssBuild.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(activity, PermissionHelpActivity.class);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#5D5DF2"));
                    }
                }, ssBuild.toString().indexOf("授"), ssBuild.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCheckDetail.setText(ssBuild);
                tvCheckDetail.setMovementMethod(LinkMovementMethod.getInstance());

                // The illustration is chosen by API level first. API 30 (R) and above always gets
                // activation_pic_11 whatever the vendor. Below that, four vendors detected by
                // RomUtils share pic_10, one more vendor gets pic_09, and every other device gets
                // pic_08.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ivImg.setImageResource(R.drawable.activation_pic_11);
                } else if (RomUtils.isOppo() || RomUtils.isVivo() || RomUtils.isSamsung() || RomUtils.isXiaomi()) {
                    ivImg.setImageResource(R.drawable.activation_pic_10);
                } else if (RomUtils.isHuawei()) {
                    ivImg.setImageResource(R.drawable.activation_pic_09);
                } else {
                    ivImg.setImageResource(R.drawable.activation_pic_08);
                }
                // Clearing the shared slot before opening SdCardGuideActivity lets the next
                // guarded helper build its own dialog instead of re-showing this one.
                v.findViewById(R.id.tvCancel).setOnClickListener((View view) -> {
                    mCustomDialog = null;
                    activity.startActivity(new Intent(activity, SdCardGuideActivity.class));
                    dialog.doDismiss();
                });
                // Opens the document-tree picker through showOpenDocumentTree and closes the tips.
                // Unlike the other button it leaves mCustomDialog set, so later guards depend on
                // isShow becoming false after dismissal.
                v.findViewById(R.id.tvOk).setOnClickListener((View view) -> {
                    com.zg.lib_common.FileUtils.showOpenDocumentTree(activity);
                    dialog.doDismiss();
                });
            }).setCancelable(false);
    }

    //sd权限错误提示
    public static void showCancelTips(AppCompatActivity activity) {
        // Cancel only closes the dialog. OK clears the shared slot and opens the document-tree
        // picker again, giving the user another pass at choosing the folder.
        if (null != mCustomDialog && mCustomDialog.isShow) {
            mCustomDialog.show();
        } else
            mCustomDialog = CustomDialog.show(activity, R.layout.dialog_cancel_tips, (dialog, v) -> {
                v.findViewById(R.id.tvCancel).setOnClickListener((View view) -> {
                    dialog.doDismiss();
                });

                v.findViewById(R.id.tvOk).setOnClickListener((View view) -> {
                    mCustomDialog = null;
                    com.zg.lib_common.FileUtils.showOpenDocumentTree(activity);
                    dialog.doDismiss();
                });
            }).setCancelable(false);
    }

    /**
     * 权限提示
     *
     * @param context
     * @param msg
     */
    public static void showPermissionDialog(AppCompatActivity context, String msg) {
        // A visible message dialog is re-shown instead of stacking. OK opens SetupActivity and
        // finishes the calling activity. Returning false from a kongzue button listener lets the
        // dialog dismiss after the click, so cancel simply closes it.
        if (null != mMessageDialog && mMessageDialog.isShow) {
            mMessageDialog.show();
        } else
            mMessageDialog = MessageDialog.show(context, context.getResources().getString(R.string.tip), msg, "确定", "取消")
                    .setOnOkButtonClickListener((dialog, v) -> {
                        context.startActivity(new Intent(context, SetupActivity.class));
                        context.finish();
                        return false;
                    })
                    .setOnCancelButtonClickListener(((dialog, v) -> false));
    }

    //MIUI系统短信未开启提示
    public static void showMIUISMSDialog(String str, AppCompatActivity context) {
        // Same flow as showPermissionDialog, but the message is the miuiMassage string with str
        // appended. setCancelable(false) leaves the buttons as the only way to close it.
        if (null != mMessageDialog && mMessageDialog.isShow) {
            mMessageDialog.show();
        } else {
            mMessageDialog = MessageDialog.show(context, context.getResources().getString(R.string.tip), context.getResources().getString(R.string.miuiMassage) + str, "确定", "取消")
                    .setOnOkButtonClickListener((dialog, v) -> {
                        context.startActivity(new Intent(context, SetupActivity.class));
                        context.finish();
                        return false;
                    })
                    .setOnCancelButtonClickListener(((dialog, v) -> false))
                    .setCancelable(false);
        }
    }

    //获取默认短信权限
    public static void defaultSmsPermissions(BaseActivity context) {
        // ACTION_CHANGE_DEFAULT and EXTRA_PACKAGE_NAME exist from API 19, so on older versions
        // nothing is shown at all. This dialog is not stored in mMessageDialog, so repeated calls
        // can stack.
        if (Build.VERSION.SDK_INT >= 19) {
            MessageDialog.show(context, context.getString(R.string.tip), "当前默认短信应用是超级SIM卡,是否将权限还给系统短信应用", "确定", "取消")
                    .setOnOkButtonClickListener((dialog, v) -> {
                        // OK asks the system to make the package saved under "defSmsPackage" the
                        // default SMS app again. The system shows its own confirmation before any
                        // change happens.
                        String defSmsPackage = SPUtils.getInstance().getString("defSmsPackage", "");
                        // 切换默认短信应用
                        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
                        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, defSmsPackage);
                        context.startActivity(intent);
                        return false;
                    })
                    .setOnCancelButtonClickListener(((dialog, v) -> false))
                    .setCancelable(false);
        }
    }

    //密码忘记清空
    public static void showClearDialog(AppCompatActivity context) {
        // Not stored in the shared slot. OK opens CreatePasswordActivity with isSetNewPwd = 1 and
        // leaves the current screen open.
        MessageDialog.show(context, "温馨提示", "是否前往设置新密码？", "确定", "取消")
                .setOnOkButtonClickListener((dialog, v) -> {
                    Intent intent = new Intent(context, CreatePasswordActivity.class);
                    intent.putExtra("isSetNewPwd", 1);
                    context.startActivity(intent);
                    return false;
                })
                .setOnCancelButtonClickListener(((dialog, v) -> false));
    }

    //保险箱
    public static void showSafeBoxDialog(AppCompatActivity activity) {
        // Guarded like the other custom-dialog helpers. One intent is built per dialog and reused
        // by every button, and each click overwrites "fileType" before starting BaseFileActivity
        // with isFromSafeBox. The codes are 1 picture, 2 video, 3 audio, 4 document and 7 other.
        // Choosing a type does not dismiss the sheet; only cancel does.
        if (null != mCustomDialog && mCustomDialog.isShow) {
            mCustomDialog.show();
        } else {
            mCustomDialog = CustomDialog.show(activity, R.layout.hecai_bottom_show_dialog_upload, (dialog, v) -> {
                Intent intent = new Intent(activity, BaseFileActivity.class);
                intent.putExtra("isFromSafeBox", true);
                TextView btPicture = v.findViewById(R.id.btPicture);
                TextView btVideo = v.findViewById(R.id.btVideo);
                TextView btAudio = v.findViewById(R.id.btAudio);
                TextView btDoc = v.findViewById(R.id.btDoc);
                TextView btOther = v.findViewById(R.id.btOther);
                TextView tvCancel = v.findViewById(R.id.tvCancel);
                btPicture.setOnClickListener(view -> {//图片
                    intent.putExtra("fileType", 1);
                    activity.startActivity(intent);
                });
                btVideo.setOnClickListener(view -> {//视频
                    intent.putExtra("fileType", 2);
                    activity.startActivity(intent);
                });
                btAudio.setOnClickListener(view -> {//音乐
                    intent.putExtra("fileType", 3);
                    activity.startActivity(intent);
                });
                btDoc.setOnClickListener(view -> {//文档
                    intent.putExtra("fileType", 4);
                    activity.startActivity(intent);
                });
                btOther.setOnClickListener(view -> {//其他
                    intent.putExtra("fileType", 7);
                    activity.startActivity(intent);
                });
                tvCancel.setOnClickListener(view -> {//取消
                    dialog.doDismiss();
                });
            });
        }
    }

    //移动出去弹框
    public static void showMoveOutSafeBoxDialog(BaseFileManagerFragment context, List<FileBean> filesListTemp) {
        // Plain platform Dialog in the BottomDialog style. It is kept outside the shared slots,
        // pinned to the bottom of the window, and can be cancelled with back.
        final Dialog bottomDialog = new Dialog(context.getActivity(), R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        View view = LayoutInflater.from(context.getActivity()).inflate(R.layout.dialog_move_out_safebox, null);
        // Default target: the file list is handed to the activity first, so it is in place before
        // the space check and the move. The move runs only when haveAvailableStorageSpace accepts
        // the files, and it writes to File_Restore under the path from getVolumePaths(..., false).
        // The sheet closes whether or not the move started.
        view.findViewById(R.id.rl_move_default).setOnClickListener(v -> {
            context.mBaseFileActivity.setCopyfileList(filesListTemp);
            if (context.haveAvailableStorageSpace(true, filesListTemp)) {
                context.moveFiles(StorageManagerUtils.getVolumePaths(context.getActivity(), false) + "/File_Restore/");
            }
            bottomDialog.dismiss();
        });
        // The other option hands over to the fragment's own Move flow and closes the sheet.
        view.findViewById(R.id.rl_move_other).setOnClickListener(v -> {
            context.Move();
            bottomDialog.dismiss();
        });
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    //确认后关闭当前页面
    public static void showEditorWarNingDialog(AppCompatActivity activity, String msg) {
        // OK finishes the calling activity, and cancel only closes the dialog. A visible message
        // dialog is re-shown instead.
        if (null != mMessageDialog && mMessageDialog.isShow) {
            mMessageDialog.show();
        } else {
            mMessageDialog = MessageDialog.show(activity, activity.getResources().getString(R.string.tip), msg, "确定", "取消")
                    .setOnOkButtonClickListener((dialog, v) -> {
                        activity.finish();
                        return false;
                    })
                    .setOnCancelButtonClickListener(((dialog, v) -> false));
        }
    }

    /**
     * OK opens CreatePasswordActivity with updateLoginKey = 1 and finishes the caller.
     */
    public static void showCreatePwdDialog(AppCompatActivity activity, String      msg) {
        if (null != mMessageDialog && mMessageDialog.isShow) {
            mMessageDialog.show();
        } else {
            mMessageDialog = MessageDialog.show(activity, activity.getResources().getString(R.string.tip), msg, "确定", "取消")
                    .setOnOkButtonClickListener((dialog, v) -> {
                        Intent intent = new Intent(activity, CreatePasswordActivity.class);
                        intent.putExtra("updateLoginKey", 1);
                        activity.startActivity(intent);
                        activity.finish();
                        return false;
                    })
                    .setOnCancelButtonClickListener(((dialog, v) -> false));
        }
    }

    //老数据迁移 提示
    public static void showMoveDialog(AppCompatActivity activity) {
        // Both buttons first write "close" into the hidden .old_path_picture_tag.txt marker under
        // the root path and act only if that write succeeds; a failed write leaves the dialog
        // open. Close then only dismisses, while OK also opens the migration dialog, so the marker
        // is set whichever choice is made.
        if (null != mCustomDialog && mCustomDialog.isShow) {
            mCustomDialog.show();
        } else
            mCustomDialog = CustomDialog.show(activity, R.layout.dialog_move_layout, (dialog, v) -> {
                TextView tvClose = (TextView) v.findViewById(R.id.tvClose);
                TextView tvOk = (TextView) v.findViewById(R.id.tvOk);
                tvClose.setOnClickListener(v1 -> {
                    //关闭
                    if (com.zg.lib_common.FileUtils.writeFileFromString(activity, Constanst.getRootPath(activity) + ".old_path_picture_tag.txt", "close")) {
                        dialog.doDismiss();
                    }
                });
                tvOk.setOnClickListener(v1 -> {
                    //转移
                    if (com.zg.lib_common.FileUtils.writeFileFromString(activity, Constanst.getRootPath(activity) + ".old_path_picture_tag.txt", "close")) {
                        showMoveFileDialog(activity);
                        dialog.doDismiss();
                    }
                });
            }).setCancelable(false);
    }

    //迁移文件系统
    public static void showMoveFileDialog(AppCompatActivity activity) {
        // Assigned without a guard, replacing whatever the shared slot held. The bind callback
        // creates the marker file if it is missing, starts the copy worker, assigns the progress
        // handler and wires the two buttons.
        mCustomDialog = CustomDialog.show(activity, R.layout.dialog_move_file, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvClose = (TextView) v.findViewById(R.id.tvClose);
                TextView tvOk = (TextView) v.findViewById(R.id.tvOk);
                TextView tvName = (TextView) v.findViewById(R.id.tvName);
                TextView tvTotal = (TextView) v.findViewById(R.id.tvTotal);
                TextView tvTotalSize = (TextView) v.findViewById(R.id.tvTotalSize);
                TextView tvStart = (TextView) v.findViewById(R.id.tvStart);
                TextView tvEnd = (TextView) v.findViewById(R.id.tvEnd);
                TextView tvCurrentPro = (TextView) v.findViewById(R.id.tvCurrentPro);
                TextView tvTotalPro = (TextView) v.findViewById(R.id.tvTotalPro);
                TextView tvRemainTime = (TextView) v.findViewById(R.id.tvRemainTime);
                TextView tvCurrentSpeed = (TextView) v.findViewById(R.id.tvCurrentSpeed);
                TextView tvCurrentPercent = (TextView) v.findViewById(R.id.tvCurrentPercent);
                ProgressBar pbCurrentPro = (ProgressBar) v.findViewById(R.id.pbCurrentPro);
                ProgressBar pbTotalPro = (ProgressBar) v.findViewById(R.id.pbTotalPro);
                if (!new File(Constanst.getRootPath(activity) + ".old_path_picture_tag.txt").exists()) {
                    com.zg.lib_common.FileUtils.createNewFile(activity, new File(Constanst.getRootPath(activity) + ".old_path_picture_tag.txt"));
                }
                // The worker reads the stored password with AESUtils and derives the picture key
                // from it with getPicEncryption. It then lists every file under the old picture
                // backup folder in app-specific storage. Each file is copied to its new location
                // with that key, its progress is posted and it is passed to the media scanner.
                // After the loop the worker shows a toast, writes "close" to the marker and
                // dismisses the dialog on the UI thread.
                new Thread(() -> {
                    String pwd = AESUtils.getContentByAES(activity, Constanst.getRootPath(activity) + Constanst.PWD_TXT);
                    String picKey = CommonUtils.getPicEncryption(pwd);
                    List<File> list = com.zg.lib_common.FileUtils.getDirAllFiles(new File(Constanst.getStorageMPath(activity, false) + "/Android/data/com.ralnorio.simbackup/backup/data/" + Constanst.MY_BACKUP_FILE_PATH + Constanst.OLD_PICTUER_FILE_PATH_NAME).getAbsolutePath());
                    for (int i = 0; i < list.size(); i++) {
                        // The static close flag, raised by either button, is checked before each
                        // file. A stop therefore takes effect once the current copy ends, and the
                        // return also skips the completion toast and marker write.
                        if (com.zg.lib_common.FileUtils.close) {
                            return;
                        }
                        // getRealNewPath maps the old path onto the root from
                        // getStorageMPath(activity, true). A path ending in ".bac" loses that
                        // suffix and sets isValue, so "a.jpg.bac" becomes "a.jpg". copyFile
                        // receives that flag together with the key; other files are copied with
                        // isValue false.
                        String newPath = CommonUtils.getRealNewPath(list.get(i).getPath(), Constanst.getStorageMPath(activity, true) + "/");
                        boolean isValue = false;
                        if (newPath.endsWith(".bac") && newPath.indexOf(".bac") != -1) {
                            newPath = newPath.substring(0, newPath.lastIndexOf(".bac"));
                            isValue = true;
                        }

                        // Missing parent folders are created first so that copyFile has a
                        // directory to write into.
                        if (!new File(newPath).getParentFile().exists()) {
                            com.zg.lib_common.FileUtils.mkdirs(activity, new File(newPath).getParentFile());
                        }
                        com.zg.lib_common.FileUtils.copyFile(activity, list.get(i).getPath(), newPath, picKey, isValue);
                        MoveEntity entity = new MoveEntity();
                        entity.setName("名称:" + new File(list.get(i).getAbsolutePath()).getName());
                        entity.setTotalPro("总进度:" + (i + 1) + "/" + list.size());
                        // Progress is the 1-based file number over the total. For the 3rd of 8
                        // files, (3 / 8) * 100 = 37.5, which is cast to 37. That gives "37%" as
                        // the label and "37" as the bar value, which the handler parses back. An
                        // empty list never enters the loop, so there is no division by zero.
                        entity.setCurrentPercent(((int) (((float) (i + 1) / list.size()) * 100)) + "%");
                        entity.setTotalStatus(String.valueOf((int) (((float) (i + 1) / list.size()) * 100)));
                        Message msg = handler.obtainMessage();
                        msg.obj = entity;
                        msg.what = 0;
                        handler.sendMessage(msg);
                        LogUtils.e("名称：==" + i + newPath);
                        // Each new path is scanned with MIME type image/jpeg whatever its
                        // extension, so the media index picks up the restored file.
                        MediaScannerConnection.scanFile(activity,
                                new String[]{newPath},
                                new String[]{"image/jpeg"},
                                null);
                    }
                    ToastUtils.showToast("恢复完成");

                    // The marker write gates the dismissal: the dialog closes only when "close" is
                    // stored.
                    if (com.zg.lib_common.FileUtils.writeFileFromString(activity, Constanst.getRootPath(activity) + ".old_path_picture_tag.txt", "close")) {
                        activity.runOnUiThread(dialog::doDismiss);
                    }
                }).start();
                // Bound to the main looper so progress updates touch views only on the UI thread.
                // Messages with what == 0 and a non-null MoveEntity update the total bar, the file
                // name, the count and the percentage.
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            MoveEntity entity = (MoveEntity) msg.obj;
                            if (null != entity) {
                                pbTotalPro.setProgress(Integer.parseInt(entity.getTotalStatus()));
                                tvName.setText(entity.getName());
                                tvTotalPro.setText(entity.getTotalPro());
                                tvCurrentPercent.setText(entity.getCurrentPercent());
                            }
                        }
                    }
                };
                // Both buttons behave the same way. They drop pending progress messages, raise the
                // static close flag so the worker stops before its next file, and write the
                // marker; the dialog closes only if that write succeeds.
                tvClose.setOnClickListener(v1 -> {
                    if (null != handler) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    com.zg.lib_common.FileUtils.close = true;
                    if (com.zg.lib_common.FileUtils.writeFileFromString(activity, Constanst.getRootPath(activity) + ".old_path_picture_tag.txt", "close")) {
                        dialog.doDismiss();
                    }
                });
                tvOk.setOnClickListener(v1 -> {
                    if (null != handler) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    com.zg.lib_common.FileUtils.close = true;
                    if (com.zg.lib_common.FileUtils.writeFileFromString(activity, Constanst.getRootPath(activity) + ".old_path_picture_tag.txt", "close")) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setCancelable(false);

    }


    //笔记图片删除弹框
    public static void showNotesImgDelDialog(AppCompatActivity activity, String file, String html) {
        // Guarded like the other message-dialog helpers. OK removes the image from the note HTML,
        // sets up the saved-picture path and starts CustomServices with it, returns the new HTML
        // to the caller and finishes the caller.
        if (null != mMessageDialog && mMessageDialog.isShow) {
            mMessageDialog.show();
        } else {
            mMessageDialog = MessageDialog.show(activity, "确认删除图片", "删除后无法恢复", "删除", "取消")
                    .setOnOkButtonClickListener(((dialog, v) -> {
                        Intent intent = new Intent(activity, NotesActivity.class);
                        //将缓存路径换成笔记图片保存路径
                        String filePath = file.replaceAll(Constanst.getNotefileCachePath(activity), Constanst.getRootPath(activity) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH);
                        // The image can appear in three tag forms. The picvision form and the bare
                        // form are first rewritten into the fallback form, and then every fallback
                        // tag is removed. All three forms of this file's tag disappear, and tags
                        // for other files are left alone.
                        String picvisionImgTag = "<img src=\"" + file + "\" alt=\"picvision\" style=\"margin-top:10px;max-width:100%;\">";
                        String fallbackImgTag = "<img src=\"" + file + "\" alt=\"图片无法显示\" style=\"max-height:100%;max-width:100%;\">";
                        String str = "<img src=\"" + file + "\" alt=\"图片无法显示\">";

                        String newContent = html.replace(picvisionImgTag, fallbackImgTag);
                        String newContents = newContent.replace(str, fallbackImgTag);
                        String content = newContents.replace(fallbackImgTag, "");
                        // The static checkImgPath is set before newInstance is called with
                        // "DEL_CHECK_IME", so the path is in place before the service starts.
                        CustomServices.checkImgPath = null;
                        CustomServices.checkImgPath = filePath;
                        CustomServices.newInstance(activity, "DEL_CHECK_IME");
                        // The edited HTML and isDelSuccess = true travel back in the result with
                        // RESULT_OK, set before finish() so the caller's result callback receives
                        // them. The NotesActivity intent only carries this result and is never
                        // started.
                        intent.putExtra("html", content);
                        intent.putExtra("isDelSuccess", true);
                        activity.setResult(Activity.RESULT_OK, intent);
                        ToastUtils.showToast("删除成功");
                        activity.finish();
                        return false;
                    }))
                    .setOnCancelButtonClickListener(((dialog, v) -> false));
        }
    }


    //系统权限弹框
    public static void showSystemPermissions(AppCompatActivity activity, String msg) {
        // Stored into mMessageDialog without the isShow check the other message helpers use. OK
        // opens the app's permission settings through PermissionSettingUtils, and
        // setCancelable(false) leaves the two buttons as the only way out.
        mMessageDialog = MessageDialog.show(activity, "温馨提示", msg, "确定", "取消")
                .setOnOkButtonClickListener((dialog, v) -> {
                    PermissionSettingUtils.gotoPermissionSettings(activity);
                    return false;
                })
                .setOnCancelButtonClickListener((new OnDialogButtonClickListener() {
                    // Returning false, as the lambdas elsewhere do, lets the dialog dismiss after
                    // the click.
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                }))
                .setCancelable(false);
    }


    /**
     * The bottom progress dialog is stored in the shared slot. It is filled once at bind time from
     * the FileBean: name, count, size, bar value and progress text. Later progress needs another
     * call because the views are not kept.
     */
    public static void showProgress(AppCompatActivity act, String title, FileBean bean) {
        if (null != mCustomDialog && mCustomDialog.isShow) {
            mCustomDialog.show();
        }
        mCustomDialog = CustomDialog.show(act, R.layout.prg_bottom_dialog, (dialog, v) -> {
            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_title.setText(title);
            TextView tv_pic_name = (TextView) v.findViewById(R.id.tv_pic_name);
            TextView tv_pic_size = (TextView) v.findViewById(R.id.tv_pic_size);
            TextView tv_sum = (TextView) v.findViewById(R.id.tv_sum);
            ProgressBar pb = (ProgressBar) v.findViewById(R.id.pb);
            TextView tv_current_progress = (TextView) v.findViewById(R.id.tv_current_progress);

            tv_pic_name.setText(bean.getName());
            tv_sum.setText(bean.getSum());
            pb.setProgress(bean.getTotalProgress());
            tv_current_progress.setText(bean.getTotalProText());
            tv_pic_size.setText(bean.getFileSize());

        }).setCancelable(false);
    }

    /**
     * 个人中心---云备份登录提醒
     *
     * @param activity
     * @param title    标题
     * @param content  内容
     */
    public static void showCloudLoginDialog(Activity activity, String title, String content, String cancel, String commit) {
        // Back and outside taps keep XPopup's defaults. Confirm opens NetdiskSelectActivity,
        // cancel only closes, and both button labels come from the caller.
        new XPopup.Builder(activity)
                .asConfirm(title, content,
                        cancel, commit,
                        () -> {
                            activity.startActivity(new Intent(activity, NetdiskSelectActivity.class));
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false, R.layout.custom_cloud_login_popup)
                .show();

    }

    /**
     * 首页----更多应用----下载提醒
     *
     * @param activity
     * @param actionType true:首页   false:更多应用
     */
    public static void showDownloadRemindPopup(AppCompatActivity activity,
                                               FileBean.ResourceListBean itemInfo,
                                               boolean actionType) {
        // The popup is built first so that its content view can be reached before show(). Confirm
        // broadcasts the home or more-apps download action, chosen by actionType, with itemInfo as
        // an extra.
        BasePopupView popupView = new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("温馨提示", "即将下载“" + itemInfo.getResName() + "”应用，确定下载吗？",
                        "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(actionType ? "com.supersim.cardbackup.intent.HOME_DOWNLOAD_APK" :
                                        "com.supersim.cardbackup.intent.MORE_DOWNLOAD_APK");
                                intent.putExtra("itemInfo", itemInfo);
                                activity.sendBroadcast(intent);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false, R.layout.custom_download_remind_popup);
        View popupContentView = popupView.getPopupContentView();
        TextView tvCheckDetail = popupContentView.findViewById(R.id.tv_check_detail);
        // The detail link opens ResCenterHtmlActivity with the detail URL under "name", but only
        // when that URL is non-empty. The popup stays open either way.
        tvCheckDetail.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ResCenterHtmlActivity.class);
            intent.putExtra("name", itemInfo.getResDetailUrl());
            if (!TextUtils.isEmpty(itemInfo.getResDetailUrl())) {
                activity.startActivity(intent);
            }
        });
        popupView.show();

    }

    /**
     * 备份提醒设置
     *
     * @param activity
     */
    public static void showBackupRemindSetDialog(Activity activity) {
        // Wraps BackupRemindSetPopupView in an XPopup with drag-to-dismiss turned off. The view
        // itself supplies the content and its behaviour.
        new XPopup.Builder(activity)
                .enableDrag(false)
                .asCustom(new BackupRemindSetPopupView(activity))
                .show();

    }

    /**
     * 加载
     *
     * @param activity
     * @return
     */
    @SuppressLint("WrongConstant")
    public static LoadingPopupView showLoadingDialog(Activity activity) {
        // Returned unshown. The caller must call show() and later dismiss(), since neither back
        // press nor outside taps close it.
        return new XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asLoading();
    }

    /**
     * 弹出云备份恢复提醒
     *
     * @param activity   上下文
     * @param backupType 备份类型
     * @param itemEntity item详情
     */
    @SuppressLint("WrongConstant")
    public static void showCloudRecoverDialog(Activity activity, int backupType, CloudBackupItemEntity itemEntity) {
        // Types 1 (notes), 2 (calendar) and 4 (safebox) set the noun and the warning. Any other
        // value leaves both empty, which gives the title "是否恢复此备份?" with no message. Confirm only
        // broadcasts the recover action.
        String content = "";
        String message = "";
        switch (backupType) {
            case 1:
                content = "笔记";
                message = "成功恢复后将覆盖您当前所有本地笔记";
                break;
            case 2:
                content = "日历";
                message = "此操作将保留您当前日历，不会覆盖";
                break;
            case 4:
                content = "保险箱";
                message = "成功恢复后将覆盖您当前所有本地保险箱";
                break;
        }
        new XPopup.Builder(activity)
                .asConfirm(String.format("是否恢复此备份%s?", content), message,
                        "取消", "恢复", () -> {
                            activity.sendBroadcast(new Intent("com.supersim.cardbackup.intent.RECOVER_DATA"));
                        }, () -> {

                        }, false, R.layout.custom_cloud_recover_popup)
                .show();
    }

    /**
     * 弹出本地备份恢复确认窗口
     *
     * @param activity
     */
    @SuppressLint("WrongConstant")
    public static void showRecoverBackupPopup(AppCompatActivity activity,
                                              ArrayList<ApplicationEntity> data, String pathName, String title) {
        // Confirm hands the selected entries and the disk name to RecoverProgressActivity and
        // finishes the caller. The progress screen then takes its place, and the popup can only be
        // left through its buttons.
        new XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("温馨提示", title + "成功恢复后将覆盖您原有文件，是否继续？",
                                "取消", "恢复", () -> {
                                    Intent intent = new Intent(activity, RecoverProgressActivity.class);
                                    intent.putExtra("itemDataList", data);
                                    intent.putExtra("diskName", pathName);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false, R.layout.custom_recover_backup_popup)
                .show();
    }


    /**
     * 删除云备份---系统文件
     *
     * @param activity
     * @param title    标题
     * @param content  内容
     */
    public static void showCloudDelDialog(Activity activity, String title, String content, String cancel, String commit) {
        // Confirm only broadcasts the delete-backup action, so the deletion happens wherever that
        // action is received. Back and outside taps keep XPopup's defaults.
        new XPopup.Builder(activity)
                .asConfirm(title, content,
                        cancel, commit,
                        () -> {
                            activity.sendBroadcast(new Intent("com.supersim.cardbackup.intent.DELETE_BACKUP_DATA"));
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false, R.layout.custom_cloud_del_popup)
                .show();

    }

    /**
     * 单个按钮---确认按钮提醒
     *
     * @param activity
     * @param content    内容
     * @param cancelText 取消
     * @param commitText 确认
     */
    public static void showSingleButtonDialog(Activity activity, String content, String cancelText, String commitText) {
        // The hide-cancel flag is true, so only the commit button shows and cancelText is not
        // displayed. Both listeners are empty, so the button just closes the popup.
        new XPopup.Builder(activity)
                .asConfirm("温馨提示", content,
                        cancelText, commitText,
                        () -> {
                        }, () -> {
                        }, true, R.layout.custom_cloud_recover_popup)
                .show();
    }

    /**
     * 单个按钮弹窗,点击后退出应用
     *
     * @param activity
     * @param content
     * @param cancelText
     * @param commitText
     */
    @SuppressLint("WrongConstant")
    public static void showSingleExitButtonDialog(Activity activity, String content, String cancelText, String commitText) {
        // Like showSingleButtonDialog, but back and outside taps are disabled and the only visible
        // button exits the app.
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("温馨提示", content,
                        cancelText, commitText,
                        () -> {
                            AppUtils.exitApp();
                        }, () -> {
                        }, true, R.layout.custom_cloud_recover_popup)
                .show();
    }

    /**
     * 提示图片---单个按钮
     *
     * @param activity
     */
    public static void showSingleImageButton(Activity activity) {

        // Offered after a cloud notes restore was interrupted. "还原" opens CloudRecoverActivity
        // with backupType 1, the notes code also used by showCloudRecoverDialog, plus the user id
        // from getUserIdString. Because the hide-cancel flag is true, only that button is visible
        // even though a cancel text is passed.
        new XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("恢复笔记异常",
                        "检测到上次云备份笔记恢复时异常退出，点击按钮，将还原异常退出前的笔记数据。",
                        "取消", "还原", () -> {
                            Intent intent = new Intent(activity, CloudRecoverActivity.class);
                            intent.putExtra("backupType", 1);
                            intent.putExtra("USER_ID", com.zg.lib_common.FileUtils.getUserIdString(activity));
                            activity.startActivity(intent);
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, true, R.layout.custom_cloud_recover_exception_popup)
                .show();
    }

    /**
     * 提示图片---单个按钮
     *
     * @param activity
     */
    public static void showSingleImageButton_safebox(Activity activity) {

        // Same flow as showSingleImageButton but for the safebox: backupType 4 matches the safebox
        // case in showCloudRecoverDialog. Only the restore button is visible, and back and outside
        // taps are disabled.
        new XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("恢复保险箱异常",
                        "检测到上次云备份保险箱恢复时异常退出，点击按钮，将还原异常退出前的保险箱数据。",
                        "取消", "还原", () -> {
                            Intent intent = new Intent(activity, CloudRecoverActivity.class);
                            intent.putExtra("backupType", 4);
                            intent.putExtra("USER_ID", com.zg.lib_common.FileUtils.getUserIdString(activity));
                            activity.startActivity(intent);
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, true, R.layout.custom_cloud_recover_exception_popup)
                .show();
    }
}
