/*
 * Shows resource-center entries as rows with an icon, name, description and a single action
 * button. Entries with an http or https URL are remote APKs that this adapter downloads through
 * FileDownloader; the button label follows the download status, and taps start, resume or pause
 * the download. Other entries are treated as local APK paths that are installed directly. Download
 * callbacks update the row at downloadPosition, so that index and the in-progress flag are shared
 * state between binding, clicks and the listener. When a download completes, the adapter posts an
 * EventBus event and launches the installer.
 */
package com.ralnorio.simbackup.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.utils.GlideEngine;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Also acts as its own child-click listener so that button taps reach onItemChildClick.
 */
public class ResCenterMoreApkAdapter extends BaseQuickAdapter<ResCenterItemEntity.DataBean.ResourceListBean, BaseViewHolder>
    implements OnItemChildClickListener {

  /**
   * Index of the last local row whose install was started, or -1 if none has been started.
   */
  public int position = -1;
  /**
   * Row that the download callbacks update. Clicks set it, and binding can raise it to the largest
   * itemPosition stored on a rebound remote row.
   */
  public int downloadPosition = -1;

  /**
   * Save root plus separator. setPath with true treats it as a directory, so the file name is
   * taken from the download.
   */
  private static final String DEFAULT_SAVE_PATH =
          FileDownloadUtils.getDefaultSaveRootPath() + File.separator;

  /**
   * Set true when a download starts, or when a bound item is flagged, and cleared on completion or
   * error. While it is true, a fresh "下载" tap is refused.
   */
  private boolean downLoadCompleted;
  /**
   * Id returned by start(), used later to pause that task.
   */
  private int downLoadTask;

  public ResCenterMoreApkAdapter() {
    super(R.layout.res_center_item_apk);
    // Only the install/download button fires onItemChildClick.
    addChildClickViewIds(R.id.tv_apk_install);
    setOnItemChildClickListener(this);
  }

  @Override
  protected void convert(@NotNull BaseViewHolder holder, ResCenterItemEntity.DataBean.ResourceListBean item) {
    TextView textView = holder.getView(R.id.tv_apk_install);
    // For remote rows the button shows the stored status text, for example "下载", "等待", "25%" or
    // "继续". Local rows show installed or install instead.
    if (isServerRes(item.getResUrl())) {

      // Keeps downloadPosition at the highest saved item position seen, so callbacks keep
      // targeting the row that started downloading.
      if (item.getItemPosition() > downloadPosition){
        downloadPosition = item.getItemPosition();
      }

      // Only ever sets the flag; binding never clears it.
      if (item.isDownLoadCompleted()){
        downLoadCompleted = item.isDownLoadCompleted();
      }

      textView.setSelected(false);
      textView.setTextColor(getContext().getResources().getColor(R.color.color_4A4AD5));
      textView.setText(item.getDownLoadStatus());
      holder.setGone(R.id.tv_apk_install, false);
    } else {
      if (item.isAppInstalled()) {
        textView.setSelected(true);
        textView.setTextColor(getContext().getResources().getColor(R.color.color_808695));
        textView.setText("已安装");
        holder.setGone(R.id.tv_apk_install, false);
      } else if (!item.isAppInstalled()) {
        textView.setSelected(false);
        textView.setTextColor(getContext().getResources().getColor(R.color.color_4A4AD5));
        textView.setText("安装");
        holder.setGone(R.id.tv_apk_install, false);
      }
    }
    holder.setText(R.id.tv_apk_name, item.getResName());
    holder.setText(R.id.tv_apk_describe, item.getResDesc());
    if (isServerRes(item.getResUrl())) {
      GlideEngine.createGlideEngine()
          .loadImage(getContext(), item.getResPic(), (ImageView) holder.getView(R.id.ic_round));
    } else {
      // getApkInfo can return null for an unreadable file, in which case a null icon is passed to
      // Glide.
      AppUtils.AppInfo info = AppUtils.getApkInfo(item.getResUrl());
      GlideEngine.createGlideEngine()
          .loadImage(getContext(), info == null ? null : info.getIcon(), (ImageView) holder.getView(R.id.ic_round));
    }
  }

  @Override
  public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {

    // An empty or null URL returns before isServerRes, which needs a non-null string.
    if (TextUtils.isEmpty(getData().get(i).getResUrl()))return;
    if (isServerRes(getData().get(i).getResUrl())){//服务器资源,下载到本地根目录
      // A new download starts only from the "下载" label while no download is flagged. The row
      // records its own index before the task is created, so the callbacks update it.
      if (getData().get(i).getDownLoadStatus().equals("下载") && !downLoadCompleted){
        this.downloadPosition = i;
        downLoadCompleted = true;
        getData().get(i).setDownLoadCompleted(true);   //当前是否在下载
        getData().get(i).setItemPosition(downloadPosition);
        downLoadTask = createDownloadTask(getData().get(i).getResUrl()).start();
      }else if (downLoadCompleted && getData().get(i).getDownLoadStatus().equals("继续")){
        downLoadTask = createDownloadTask(getData().get(i).getResUrl()).start();
      }else if (getData().get(i).getDownLoadStatus().equals("下载") || getData().get(i).getDownLoadStatus().equals("继续")){
         ToastUtils.showToast("当前未下载完成请等待!");
      }else {
        // Any other label, such as a percentage or "等待", pauses the task stored in downLoadTask.
        FileDownloader.getImpl().pause(downLoadTask);
      }
    }else {//已下载到本地可直接安装的文件 (直接安装即可)
      //已安装则不再处理
      AppUtils.AppInfo appInfo = AppUtils.getApkInfo(getData().get(i).getResUrl());
      // Unparseable APKs and packages that are already installed are ignored. Otherwise the index
      // is recorded for getItemPosition before the installer is launched.
      if (appInfo == null || AppUtils.isAppInstalled(appInfo.getPackageName())){
        return;
      }else {
        position = i;
        AppUtils.installApp(getData().get(i).getResUrl());
      }
    }
  }

  public int getItemPosition(){
    return position;
  }
  public int getDownloadPosition(){
    return downloadPosition;
  }



  private boolean isServerRes(String filePath) {
    return (filePath.startsWith("https://") || filePath.startsWith("http://")) ? true : false;
  }


  /**
   * Progress is reported at most every 3000 ms, and failures retry up to 3 times before error.
   * Every callback edits the row at downloadPosition, so that index must still point to the
   * downloading row.
   */
  private BaseDownloadTask createDownloadTask(String url) {
    return FileDownloader.getImpl().create(url)
            .setPath(DEFAULT_SAVE_PATH,true)
            .setCallbackProgressMinInterval(3000)//回调间隔时间  ms
            .setForceReDownload(true)//重复下载 - 清除已下载的文件 并重新开始下载
            .setAutoRetryTimes(3)//开启失败重试次数
            .setListener(new FileDownloadListener() {
              @Override protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtils.e("pending");
                // A resumed download keeps its "继续" label instead of switching to "等待".
                if (!getData().get(downloadPosition).getDownLoadStatus().equals("继续")){
                  getData().get(downloadPosition).setDownLoadStatus("等待");
                  setData(downloadPosition, getData().get(downloadPosition));
                }
              }

              @Override protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes){
                // Uses long arithmetic so large byte counts do not overflow before the division.
                // For example, 512 of 2048 bytes gives 25, shown as "25%". An unknown total of 0
                // shows 0%.
                int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
                LogUtils.e("progress"+progress);
                getData().get(downloadPosition).setDownLoadStatus(progress+"%");
                setData(downloadPosition, getData().get(downloadPosition));
              }
              // Clears the in-progress flag so another download can begin.
              @Override protected void completed(BaseDownloadTask task){
                LogUtils.e("completed"+task.getTargetFilePath());//下载完成通知 就可以安装了
                downLoadCompleted = false;
                //安装 - 获取当前如果已经安装 就覆盖安装- 没安装就新安装
                AppUtils.AppInfo appInfo = AppUtils.getApkInfo(task.getTargetFilePath());
                getData().get(downloadPosition).setDownLoadCompleted(true);
                LogUtils.e("=="+"isAppInstalled=="+(appInfo != null && AppUtils.isAppInstalled(appInfo.getPackageName())));
                getData().get(downloadPosition).setAppInstalled(appInfo != null && AppUtils.isAppInstalled(appInfo.getPackageName()));
                // Replacing the URL with the saved file path makes later binds and clicks treat
                // the row as a local APK.
                getData().get(downloadPosition).setResUrl(task.getTargetFilePath());
                setData(downloadPosition, getData().get(downloadPosition));
                // Posts the updated item and its index with code 1900, then starts installation of
                // the downloaded file.
                EventBus.getDefault().post(new EventBusEntity(getData().get(downloadPosition),downloadPosition,null,1900));
                AppUtils.installApp(task.getTargetFilePath());
              }
              // Labels the row "继续" so the next tap resumes the download, and posts the same 1900
              // event.
              @Override protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes){
                LogUtils.e("paused"+FileUtils.getFileSize(soFarBytes));
                getData().get(downloadPosition).setDownLoadStatus("继续");
                setData(downloadPosition, getData().get(downloadPosition));
                EventBus.getDefault().post(new EventBusEntity(getData().get(downloadPosition),downloadPosition,null,1900));
              }
              @Override protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes){LogUtils.e("retry"+FileUtils.getFileSize(soFarBytes));}
              // Resets the row to "下载" and clears both flags so the user can start over.
              @Override protected void error(BaseDownloadTask task, Throwable e){
                LogUtils.e("error"+e);
                downLoadCompleted = false;
                getData().get(downloadPosition).setDownLoadCompleted(false);
                getData().get(downloadPosition).setDownLoadStatus("下载");
                setData(downloadPosition, getData().get(downloadPosition));
              }
              @Override protected void warn(BaseDownloadTask task){
                LogUtils.e("warn");
              }
            });
  }

}
