/*
 * Shows download tasks as a list in which title rows, marked by download id 123456789, are
 * reported as pinned headers, and every other row shows one file. Binding draws each task's state,
 * progress and thumbnail. It also wires taps that open a finished file, pause or restart a
 * download through the download service, or toggle selection. Mode 74 shows progress and any other
 * mode shows checkboxes. selectMap, keyed by list position and rebuilt by initMap, holds the
 * selection that selectedAll and getSelectedFile read.
 */
package com.cyberia.tianyicloud.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.liulishuo.filedownloader.FileDownloader;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileManager;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.databinding.UpdownloadFileitemBinding;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.room.DownloadEntity;
import com.cyberia.tianyicloud.room.DownloadRepository;
import com.cyberia.tianyicloud.service.download.DownloadManagerService;
import com.cyberia.tianyicloud.utils.DeviceUtils;
import com.cyberia.tianyicloud.viewModel.OnItemClickListener;
import com.cyberia.tianyicloud.viewModel.UpDownloadViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetTextI18n")
public class DownloadRecyclerAdapter extends BaseAdapter<DownloadEntity> {
    /**
     * 标题item标识符
     */
    private static final int VIEW_TYPE_ITEM_TITLE = 0;
    /**
     * 内容item标识符
     */
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first row is created;
     * binding and the click handlers use it.
     */
    private Context mContext;
    /**
     * Holds title rows and file rows together; an adapter position indexes this list directly.
     */
    private List<DownloadEntity> mDataList;
    /**
     * Must be set through setListener before any tap or long press, because the handlers call it
     * without a null check.
     */
    OnItemClickListener listener;
    /**
     * 记录用户选择文件
     */
    private Map<Integer, Boolean> selectMap;
    /**
     * 客户端正常、选择模式标记
     */
    private int status = 74;
    public DownloadRecyclerAdapter(List<DownloadEntity> data) {
        mDataList = data;
    }
    /**
     * Leaves the list null, which getItemCount reports as zero rows.
     */
    public DownloadRecyclerAdapter() {
        this(null);
    }
    public void setData(List<DownloadEntity> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is cached here so that bind and the click handlers can reach it later.
        mContext = parent.getContext();
        if (viewType == VIEW_TYPE_ITEM_TITLE) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.updownload_title, parent, false);
            return new UploadRecyclerAdapter.TitleHolder(inflate);
        } else {
            UpdownloadFileitemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.updownload_fileitem, parent, false);
            return new UpDownloadViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A title row appends its totalSize in parentheses, so name X with totalSize 3 reads X(3);
        // a zero hides the header.
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TITLE) {
            long totalSize = mDataList.get(position).getTotalSize();
            UploadRecyclerAdapter.TitleHolder titleHolder = (UploadRecyclerAdapter.TitleHolder) holder;
            if (totalSize != 0) {
                titleHolder.mTitleLayout.setVisibility(View.VISIBLE);
                titleHolder.mTextTitle.setText(mDataList.get(position).getFilename() + "(" + totalSize + ")");
            } else {
                titleHolder.mTitleLayout.setVisibility(View.GONE);
            }
        } else {
            UpDownloadViewHolder itemHolder = (UpDownloadViewHolder) holder;
            DownloadEntity entity = mDataList.get(position);
            itemHolder.filename.setText(entity.getFilename());
            // This local status is the entity's download state, while this.status is the adapter's
            // mode; the two are compared against different constants.
            int status = entity.getStatus();
            updateStatusView(status, itemHolder, entity);
            if (this.status == 74) {
                itemHolder.percentProgress.setVisibility(View.VISIBLE);
                itemHolder.cbSelect.setVisibility(View.GONE);
            } else {
                itemHolder.percentProgress.setVisibility(View.GONE);
                itemHolder.cbSelect.setVisibility(View.VISIBLE);
                // If the map is null or has no entry for this position, the lookup throws and the
                // catch shows the box unchecked.
                try {
                    boolean selected = selectMap.get(position);
                    itemHolder.cbSelect.setChecked(selected);
                } catch (Exception e) {
                    itemHolder.cbSelect.setChecked(false);
                }
            }
            // Finished rows never show progress, whatever the mode.
            if (status == DownloadManagerService.DOWNLOAD_STATE_FINISH) {
                itemHolder.percentProgress.setVisibility(View.GONE);
            }
            /*
                显示缩略图
             */
            if (entity.getThumbnail() != null && !entity.getThumbnail().equals("null") && (FileFilterUtil.isPictureFile(entity.getFilename()) || FileFilterUtil.isVideoFile(entity.getFilename()))) {
                // A thumbnail is used only when it is non-null, is not the text "null", and the
                // name is a picture or video. The current image is the placeholder, so a rebound
                // row keeps its picture while loading.
                Glide.with(mContext).load(entity.getThumbnail()).apply(new RequestOptions().centerCrop()).placeholder(itemHolder.imageView.getDrawable()).skipMemoryCache(false).dontAnimate().into(itemHolder.imageView);
            } else {
                // Other files get a type icon from the activity, so setActivity must have been
                // called before content rows bind.
                Glide.with(mContext).load(transmissionActivity.getFileDrawable(entity.getFilename())).apply(new RequestOptions().centerCrop()).placeholder(itemHolder.imageView.getDrawable()).skipMemoryCache(false).dontAnimate().into(itemHolder.imageView);
            }
            // In mode 486 a tap runs the checkbox handler below and then notifies the listener.
            // Otherwise a finished download opens filePath/filename, and any other state runs the
            // progress area's pause/restart handler. The state tested here is the one captured at
            // bind time.
            itemHolder.itemView.setOnClickListener(view -> {
                if (this.status == 486) {
                    itemHolder.cbSelect.performClick();
                    listener.OnClick();
                } else {
                    if (status == DownloadManagerService.DOWNLOAD_STATE_FINISH) {
                        FileManager.openFile(mContext, new File(entity.filePath, entity.getFilename()));
                    } else {
                        itemHolder.percentLayout.performClick();
                    }
                }
            });
            // initMap runs first because it rebuilds the map with every entry false; marking the
            // pressed position before it would be wiped.
            itemHolder.itemView.setOnLongClickListener(view -> {
                initMap();
                listener.OnLongClick();
                selectMap.put(position, true);
                itemHolder.cbSelect.setChecked(true);
                return true;
            });

            itemHolder.percentLayout.setOnClickListener(view -> {
                // Reads the entity's current status. Paused or failed restarts the
                // download; any other state pauses it and tells the service to stop.
                if (entity.getStatus() == DownloadManagerService.DOWNLOAD_STATE_PAUSE || entity.getStatus() == DownloadManagerService.DOWNLOAD_STATE_FAIL) {
                    startDownloadService(mContext, entity.getFilename(), entity.fsid, entity.filePath, entity.thumbnail, entity.mediaType);
                } else {

                    // Pauses the task in FileDownloader directly and also sends a stop request
                    // with its id and name to the service.
                    FileDownloader.getImpl().pause(entity.getDownloadId());
                    stoptDownload(mContext, entity.getDownloadId(), entity.filename);
                    Log.e("nimei", "FileDownloader.getImpl().pause");
                }
            });

            // Toggles this position's entry, and unchecking also clears isSelectedAll so the next
            // select-all selects everything. A null map or a missing entry throws a
            // NullPointerException, which is only logged.
            itemHolder.cbSelect.setOnClickListener(view -> {
                try {
                    if (selectMap.get(position)) {
                        selectMap.put(position, false);
                        isSelectedAll = false;
                        itemHolder.cbSelect.setChecked(false);
                    } else {
                        selectMap.put(position, true);
                        itemHolder.cbSelect.setChecked(true);
                    }
                    listener.OnClick();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * The speed colour is reset first because holders are recycled; otherwise the downloading
     * colour could carry over to a row in another state.
     */
    private void updateStatusView(int status, UpDownloadViewHolder itemHolder, DownloadEntity entity) {
        itemHolder.speed.setTextColor(0xFF808695);
        // Finished rows return early, so the progress-size text and the percent below are never
        // set for them.
        if (status == DownloadManagerService.DOWNLOAD_STATE_FINISH) {
            // When finished, the time view shows the size and the filesize view shows the date.
            itemHolder.time.setText(FileUtils.getFileSize(entity.getTotalSize()));
            itemHolder.filesize.setText(DateTimeUtil.stampToDateTime2(entity.getTime()));
            itemHolder.percentProgress.setVisibility(View.INVISIBLE);
            itemHolder.speed.setText("");
            return;
        } else if (status == DownloadManagerService.DOWNLOAD_STATE_WAITING) {
            itemHolder.speed.setText("正在等待");
            itemHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
        } else if (status == DownloadManagerService.DOWNLOAD_STATE_PAUSE) {
            itemHolder.speed.setText("暂停下载");
            itemHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_download);
        } else if (status == DownloadManagerService.DOWNLOAD_STATE_FAIL) {
            itemHolder.speed.setText("下载失败");
            itemHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_download);
        } else if (status == DownloadManagerService.DOWNLOAD_STATE_DOWNLOADING) {
            itemHolder.speed.setTextColor(0xFFFFBC56);
            itemHolder.speed.setText(DeviceUtils.formatSpeedSize(entity.getSpeed(), false));
            itemHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
        }
        // Every unfinished state, including values that match no branch, falls through to show
        // progress size against total size and a percent.
        itemHolder.time.setText("");
        String s = FileUtils.getFileSize(entity.getProgressSize()) + File.separator + FileUtils.getFileSize(entity.getTotalSize());
        itemHolder.filesize.setText(s);
        // The percent is progress over total, truncated: 333 of 1000 bytes gives 33.3, shown as
        // 33.
        int value = (int) ((double) entity.getProgressSize() / entity.getTotalSize() * 100);
        itemHolder.percentProgress.setProgress(value);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Walks indices 0 to size-1, so it depends on the contiguous keys that initMap creates, and it
     * skips title rows even if they are marked. On an exception it returns the items collected so
     * far, and a null map gives an empty list.
     */
    @Override
    public ArrayList<DownloadEntity> getSelectedFile() {
        ArrayList<DownloadEntity> list = new ArrayList<>();
        /*
              将被选择的文件添加到集合中
         */
        try {
            for (int i = 0; i < selectMap.size(); i++) {
                if (selectMap.get(i)) {
                   /*
                            添加条件：文件不能为标题item（id=123456789)
                   */
                    if (mDataList.get(i).getDownloadId() != 123456789) {
                        list.add(mDataList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Replaces the list without a refresh and without resetting selectMap.
     */
    @Override
    public void setAllData(List<DownloadEntity> data) {
        mDataList = data;
    }

    /**
     * Refreshes every row so that each one rebinds into the new mode.
     */
    @Override
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Needs a map built by initMap; an empty map returns false and changes nothing. Otherwise
     * every entry is set to the opposite of isSelectedAll, so false sets all true and returns
     * true, and then the rows refresh.
     */
    @Override
    public boolean selectedAll() {
        if (selectMap.size() == 0) {
            return false;
        }
        if (isSelectedAll == false) {
            for (int i = 0; i < selectMap.size(); i++) {
                selectMap.put(i, true);
            }
        } else {
            for (int i = 0; i < selectMap.size(); i++) {
                selectMap.put(i, false);
            }
        }
        isSelectedAll = !isSelectedAll;
        notifyDataSetChanged();
        return isSelectedAll;
    }

    /**
     * Builds a new map on every call, which drops any earlier selection, with one false entry per
     * row, title rows included. A null list throws inside the try, the exception is logged, and
     * the map stays empty.
     */
    @Override
    public void initMap() {
       try {
           selectMap = new HashMap<>();
           if (mDataList.size() == 0) {
               return;
           }
           for (int i = 0; i < mDataList.size(); i++) {
               selectMap.put(i, false);
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    @Override
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        /*
            区分标题和内容item
         */
        if (mDataList.get(position).getDownloadId() == 123456789)
            return VIEW_TYPE_ITEM_TITLE;
        else
            return VIEW_TYPE_ITEM_CONTENT;
    }

    /**
     * Reports title rows as pinned positions to the PinnedHeaderAdapter base.
     */
    @Override
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == VIEW_TYPE_ITEM_TITLE;
    }
    /**
     * Marks the task as waiting in the repository by file name before asking the service to
     * restart it. mediaType is stored as a long, so the service has to read it as one.
     */
    private void startDownloadService(Context context, String selectedFileName,long selectedFileId,String selectedFilePath,String selectedFileThumbUrl,int mediaType) {
        final Intent intent = new Intent(context, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName","restart"); //区分该次操作是开始还是暂停
        bundle.putLong("fileId", selectedFileId);
        bundle.putLong("mediaType",mediaType);
        bundle.putString("fileName", selectedFileName);
        bundle.putString("selectedFileThumbUrl", selectedFileThumbUrl);
        bundle.putString("downloadPath", selectedFilePath);
        intent.putExtras(bundle);
        DownloadRepository repository = new DownloadRepository(context);
        repository.updateStatusByName(selectedFileName, DownloadManagerService.DOWNLOAD_STATE_WAITING);
        context.startService(intent);
    }
    /**
     * Sends a stop request with downloadId as an int and the file name under download_name.
     */
    private void stoptDownload(Context context,int id,String fileName){
        final Intent intent = new Intent(context, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName","stop");//区分该次操作是开始还是暂停
        bundle.putInt("downloadId", id);
        bundle.putString("download_name",fileName);
        intent.putExtras(bundle);
        context.startService(intent);
    }
}
