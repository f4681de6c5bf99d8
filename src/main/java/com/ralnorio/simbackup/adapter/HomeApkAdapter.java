/*
 * Binds each app resource into a row that shows its name, its icon and an action label, and turns
 * taps on that row into a resume, reminder popup, install, launch or pause. The label and the
 * item's status code come from three inputs: whether the URL is web, whether the app is installed,
 * and the status code already on the item. Downloads run through FileDownloader, and the listener
 * writes the percentage and status codes back onto the tapped item, then refreshes its position
 * with setData. On completion the listener replaces the URL with the local file path and sends a
 * broadcast. onItemChildClick sets the shared fields resource and mPosition, and
 * createDownloadTask reads them, so a task belongs to whichever row was tapped last.
 */
package com.ralnorio.simbackup.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.ralnorio.simbackup.utils.GlideEngine;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class HomeApkAdapter extends BaseQuickAdapter<FileBean.ResourceListBean, BaseViewHolder> implements OnItemChildClickListener {
    /**
     * FileDownloader's default root with a trailing separator. Used as the save directory in
     * createDownloadTask and as the path in the status lookup.
     */
    public static final String DEFAULT_SAVE_PATH =
            FileDownloadUtils.getDefaultSaveRootPath() + File.separator;
    private int mCurrentPosition = -1;
    /**
     * Must be set before binding. When true, convert resizes the rows and onItemChildClick passes
     * it to the reminder popup.
     */
    public boolean mIsActionType;
    /**
     * The item of the last tapped row, captured by each new download listener.
     */
    private FileBean.ResourceListBean resource;
    /**
     * Reassigned on every convert, so it only ever refers to the label of the most recently bound
     * row.
     */
    private TextView mTvEnabled;
    /**
     * Id returned by start() for the last resumed task. It is 0 until the first resume.
     */
    private int downLoadTask;
    private byte downloadStatus;
    private Map<Integer,Integer> mMap = new HashMap<>();
    /**
     * Adapter position of the last tap, exposed by getPosition and captured by each new listener.
     */
    private int mPosition;

    public HomeApkAdapter(int layoutResId) {
        super(layoutResId);
        // Both the row root and its label route taps to onItemChildClick, so a tap anywhere on the
        // row acts like a tap on the label.
        addChildClickViewIds(R.id.layout_root);
        addChildClickViewIds(R.id.tv_app_enabled);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, FileBean.ResourceListBean item) {
        try {
            //设置item宽度-item间隔宽度
            if (mIsActionType) {
                // Widths are (screen width − 30dp) / 3 for three items and (screen − 35dp) / 4 for
                // four. For example, on a 1080px screen at density 3, three items get (1080 − 90)
                // / 3 = 330px and four get 975 / 4 = 243px after integer division. Other counts
                // keep the layout width.
                if (getData().size() == 3) {
                    ViewGroup.LayoutParams layoutParams = holder.getView(R.id.layout_root).getLayoutParams();
                    layoutParams.width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / getData().size();
                    holder.getView(R.id.layout_root).setLayoutParams(layoutParams);
                } else if (getData().size() == 4) {
                    ViewGroup.LayoutParams layoutParams = holder.getView(R.id.layout_root).getLayoutParams();
                    layoutParams.width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(35)) / getData().size();
                    holder.getView(R.id.layout_root).setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvEnabled  = holder.getView(R.id.tv_app_enabled);
        holder.setText(R.id.tv_app_name, item.getResName());
        //状态：-1下载中 -2已下载 -3已暂停 -5本地安装包 -6已安装
        if (isCheckingUrl(item.getResUrl()) && !item.isAppInstalled()) {
            if (item.getCurrDownLoadStatus() == -2) {
                mTvEnabled.setText("安装");
            } else if (item.getCurrDownLoadStatus() == -1) {
                // While downloading, the label shows the percentage text that progress() writes,
                // such as "25%".
                mTvEnabled.setText(item.getDownLoadStatus());
            } else if (item.getCurrDownLoadStatus() == -3) {
                mTvEnabled.setText("继续");
            } else {
                mTvEnabled.setText("下载");
            }
            // Only these four codes change color and state. Any other code, such as an unset one,
            // leaves the label's color, activated and selected state untouched.
            if (item.getCurrDownLoadStatus() == -1 || item.getCurrDownLoadStatus() == -3 || item.getCurrDownLoadStatus() == -2 || item.getCurrDownLoadStatus() == -4) {
                mTvEnabled.setTextColor(ColorUtils.string2Int(item.getCurrDownLoadStatus() == -2 ? "#0284FF" : "#4A4AD5"));
                mTvEnabled.setActivated(true);
                mTvEnabled.setSelected(true);
            }
        } else if (!isCheckingUrl(item.getResUrl()) && !item.isAppInstalled()) {
            // The code is rewritten on the item itself, so a later tap on this row takes the
            // install branch.
            item.setCurrDownLoadStatus(-5);
            mTvEnabled.setTextColor(ColorUtils.string2Int("#0284FF"));
            mTvEnabled.setText("安装");
            mTvEnabled.setActivated(true);
            mTvEnabled.setSelected(true);
        } else {
            mTvEnabled.setTextColor(ColorUtils.string2Int("#808695"));
            // Marking the item -6 makes the next tap launch the app by package name.
            item.setCurrDownLoadStatus(-6);
            mTvEnabled.setText("打开");
            mTvEnabled.setActivated(true);
            // Unselected, unlike the install and download labels, while still activated.
            mTvEnabled.setSelected(false);
        }
        // A drawable icon takes precedence over a picture URL. With neither, the image view is not
        // touched.
        if (item.getResDrawable() != null) {
            GlideEngine.createGlideEngine().loadImageApkIcon(getContext(), item.getResDrawable(), holder.getView(R.id.iv_app_icon));
        } else if (item.getResPic() != null) {
            GlideEngine.createGlideEngine().loadImage(getContext(), item.getResPic(), holder.getView(R.id.iv_app_icon));
        }
    }

    private boolean isCheckingUrl(String downLoadUrl) {
        if (TextUtils.isEmpty(downLoadUrl)) {
            return false;
        } else {
            return downLoadUrl.startsWith("https://") || downLoadUrl.startsWith("http://");
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Stored before any check, so getPosition reflects even taps that are ignored below.
        mPosition = position;
        try {
            resource = getData().get(position);
            // A progress text of exactly "0%" ignores the tap. A null text throws
            // NullPointerException at equals, and the catch below swallows it.
            if (resource.getDownLoadStatus().equals("0%")) {
                return;
            }
            // Looks up the status of the last started task id under the default save path.
            downloadStatus = FileDownloader.getImpl().getStatus(downLoadTask, DEFAULT_SAVE_PATH);
            switch (resource.getCurrDownLoadStatus()) {
                case -3:
                    if (NetworkUtils.isConnected()) {
                        // Paused items resume by building a fresh task from the item's current
                        // URL. The online check runs first.
                        downLoadTask = createDownloadTask(resource.getResUrl()).start();
                    } else {
                        ToastUtils.showShort("未连接网络,请检查网络");
                    }
                    break;
                case -4:
                    if (NetworkUtils.isConnected()) {
                        // The context must be an AppCompatActivity. Otherwise the cast throws and
                        // the catch prints it.
                        DialogUtils.showDownloadRemindPopup((AppCompatActivity) getContext(),  resource,  mIsActionType);
                    } else {
                        ToastUtils.showShort("未连接网络,请检查网络");
                    }
                    break;
                // For -2, completed() has already replaced the URL with the downloaded file path,
                // so both cases pass a local path to installApp.
                case -2:
                case -5:
                    AppUtils.installApp(resource.getResUrl());
                    break;
                case -6:
                    AppUtils.launchApp(resource.getPkgName());
                    break;
                // Any other code, including -1, lands here. It sets the label text directly and
                // pauses every FileDownloader task, not just this one. The paused() callback then
                // moves items to -3.
                default:
                    ((TextView) view.findViewById(R.id.tv_app_enabled)).setText("继续");
                    FileDownloader.getImpl().pauseAll();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position of the most recent tap, including taps that were ignored.
     */
    public int getPosition() {
        return mPosition;
    }

    //创建下载任务
    public BaseDownloadTask createDownloadTask(String downLoadURL) {
        // Copied into finals so the listener keeps the item and position from creation time even
        // after later taps overwrite the fields.
        final FileBean.ResourceListBean resource = this.resource;
        final int mPosition = this.mPosition;
        // The path is treated as a directory. Progress callbacks arrive at most every 3000 ms, an
        // existing file is downloaded again, and up to 3 automatic retries are made.
        return FileDownloader.getImpl().create(downLoadURL)
                .setPath(DEFAULT_SAVE_PATH, true)
                .setCallbackProgressMinInterval(3000)
                .setForceReDownload(true)
                .setAutoRetryTimes(3)
                .setListener(new FileDownloadListener() {
                    //等待
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (resource !=null) {
                            // The item is marked downloading while queued, before any bytes
                            // arrive.
                            resource.setCurrDownLoadStatus(-1);
                        }
                    }
                    //正在下载
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Float division keeps small fractions from truncating to 0. For example,
                        // 2,500,000 of 10,000,000 gives 25. A total of 0 yields Infinity or NaN,
                        // which the int cast turns into Integer.MAX_VALUE or 0.
                        int value = (int) ((float) soFarBytes / totalBytes * 100);
                        if (resource !=null) {
                            LogUtils.e("progress：" + value);
                            resource.setDownLoadStatus(value + "%");
                            // Replaces and refreshes the row at the captured position.
                            // HomeRecentAdapter turns off change animations so these refreshes do
                            // not cross-fade.
                            setData(mPosition,resource);
                        }
                    }
                    //下载完成
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (resource !=null) {
                            LogUtils.e("completed" + task.getTargetFilePath());
                            resource.setCurrDownLoadStatus(-2);
                            // Swapping in the local path makes the next convert treat the URL as
                            // non-web. The -2 code makes the next tap install the file. The row
                            // itself is not refreshed here.
                            resource.setResUrl(task.getTargetFilePath());
                            Intent intent = new Intent("com.supersim.cardbackup.intent.PACKAGE_DOWNLOAD");
                            getContext().sendBroadcast(intent);
                        }
                    }
                    //下载暂停
                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.e("paused");
                        if (resource !=null) {
                            // -3 makes the next tap resume the download with a new task.
                            resource.setCurrDownLoadStatus(-3);
                            setData(mPosition,resource);
                        }
                    }
                    //下载出错
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (resource !=null) {
                            LogUtils.e("error" + task.getTargetFilePath());
                            // An error is handled like a pause, and every other running task is
                            // paused as well.
                            resource.setCurrDownLoadStatus(-3);
                            setData(mPosition,resource);
                            FileDownloader.getImpl().pauseAll();
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    // Retries, up to the 3 set above, are only logged.
                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                        LogUtils.e("retry" + task.getTargetFilePath());
                    }

                });
    }
}
