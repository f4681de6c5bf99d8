/*
 * Lists download records with pinned section headers, where a row whose download id is the header
 * marker is drawn as a title. Binding fills each row from its DownloadEntity and switches between
 * normal mode, where tapping starts or pauses a download by sending intents to
 * DownloadManagerService, and edit mode, where checkboxes update selectMap. A long press calls
 * initMap, so the selection map is rebuilt from the current list; edit-mode taps, getSelectedFile
 * and selectedAll all read that map. Click handlers call the listener without a null check, so
 * setListener must run before the user can tap.
 */
package com.cyberia.baiducloud.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.room.DownloadEntity;
import com.cyberia.baiducloud.room.DownloadRepository;
import com.cyberia.baiducloud.service.download.DownloadManagerService;
import com.cyberia.baiducloud.utils.DeviceUtils;
import com.cyberia.baiducloud.viewModel.OnItemClickListener;
import com.cyberia.baiducloud.viewModel.UpDownloadViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadRecyclerAdapter extends BaseAdapter<DownloadEntity> {
    private static final int VIEW_TYPE_ITEM_TITLE = 0;
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;
    /*** 用来保存所有item数据 */
    private List<DownloadEntity> mDataList;
    //上下文
    private Context mContext;

    // 74: 普通状态, 486: 编辑状态
    private int status = 74;
    /**
     * Keys are adapter positions, title rows included; the map stays null until initMap runs.
     */
    private Map<Integer, Boolean> selectMap;//用来保存复选框被选中的状态
    /**
     * Receives OnClick after each selection change and OnLongClick when a long press enters
     * selection.
     */
    OnItemClickListener listener;

    /**
     * 设置传入数据并刷新Adapter
     *
     * @param data
     */
    public void setData(List<DownloadEntity> data) {
        // The selection map is not rebuilt here, so entries for old positions remain until initMap
        // runs again.
        this.mDataList = data;
        notifyDataSetChanged();
    }

    public DownloadRecyclerAdapter(List<DownloadEntity> temporaryData) {
        mDataList = temporaryData;
    }

    public DownloadRecyclerAdapter() {
        this(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for Glide, opening files and starting the service inside the click handlers.
        mContext = parent.getContext();
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_ITEM_TITLE) {
            // 跟常规视图无异
            holder = new UploadRecyclerAdapter.TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.updownload_title, parent, false));
        } else {
            UpdownloadFileitemBinding upload = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.updownload_fileitem, parent, false);
            holder = new UpDownloadViewHolder(upload);
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TITLE) {
            // A title entry shows its total size in brackets after its filename, e.g. name "A" and
            // 3 gives "A(3)"; a value of 0 hides the header instead.
            long size = mDataList.get(position).getTotalSize();
            UploadRecyclerAdapter.TitleHolder titleHolder = (UploadRecyclerAdapter.TitleHolder) holder;
            if (size != 0) {
                titleHolder.mTitleLayout.setVisibility(View.VISIBLE);
                titleHolder.mTextTitle.setText(mDataList.get(position).getFilename() + "(" + size + ")");
            } else {
                titleHolder.mTitleLayout.setVisibility(View.GONE);
            }
        } else {
            final UpDownloadViewHolder viewHolder = (UpDownloadViewHolder) holder;
            final DownloadEntity bean = mDataList.get(position);
            viewHolder.filename.setText(bean.getFilename()); //文件名
            // The item click handler below uses this value captured at bind time, so a tap follows
            // the state the row had when last bound.
            final int state = bean.getStatus();
            updateStatusView(state, viewHolder, bean);
            if (this.status == 74) { // 普通状态
                viewHolder.percentProgress.setVisibility(View.VISIBLE);
                viewHolder.cbSelect.setVisibility(View.GONE);
            } else {
                viewHolder.percentProgress.setVisibility(View.GONE);
                viewHolder.cbSelect.setVisibility(View.VISIBLE);
                // A missing map or entry gives null, and unboxing it throws; the catch shows the
                // box unchecked.
                try {
                    viewHolder.cbSelect.setChecked(selectMap.get(position));
                } catch (Exception e) {
                    viewHolder.cbSelect.setChecked(false);
                }
            }
            // The finished state hides the progress control even in normal mode, overriding the
            // visibility set just above.
            if (state == DownloadManagerService.DOWNLOAD_STATE_FINISH) {
                viewHolder.percentProgress.setVisibility(View.GONE);
            }
            // A thumbnail is used only when it is non-null, is not the literal text "null", and
            // the file is a picture or video; every other row gets the activity's type icon.
            if (bean.getThumbnail() != null && !bean.getThumbnail().equals("null") && (FileFilterUtil.isPictureFile(bean.getFilename()) || FileFilterUtil.isVideoFile(bean.getFilename()))) {
                // The drawable already on the view is the placeholder, so a recycled row keeps its
                // old image until the load finishes.
                Glide.with(mContext).load(bean.getThumbnail()).apply(new RequestOptions().centerCrop())
                        .placeholder(viewHolder.imageView.getDrawable()).skipMemoryCache(false).dontAnimate().into(viewHolder.imageView);
            } else { //无缩略图时显示文件类型图标
                Glide.with(mContext).load(transmissionActivity.getFileDrawable(bean.getFilename())).apply(new RequestOptions().centerCrop())
                        .placeholder(viewHolder.imageView.getDrawable()).skipMemoryCache(false).dontAnimate().into(viewHolder.imageView);
            }
            viewHolder.itemView.setOnClickListener(view -> {
                // In edit mode (486) a tap toggles the checkbox. In normal mode a finished file
                // opens, and any other state goes through the start/pause control.
                if (this.status == 486) {
                    viewHolder.cbSelect.performClick();
                    listener.OnClick();
                } else {  //编辑状态下不能进行下载
                    if (state == DownloadManagerService.DOWNLOAD_STATE_FINISH) {
                        FileManager.openFile(mContext, new File(bean.filePath, bean.getFilename()));

                    } else {
                        viewHolder.percentLayout.performClick();
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(view -> {
                // initMap must come before the put, as it replaces the map and clears every
                // earlier choice; this row is then the only one checked.
                initMap();
                listener.OnLongClick();
                selectMap.put(position, true);
                viewHolder.cbSelect.setChecked(true);
                return true;
            });
            //开始下载或暂停下载
            viewHolder.percentLayout.setOnClickListener(view -> {
                // Reads the status at click time, not the bound state. Paused or failed
                // restarts the download; any other value pauses it and sends "stop" to the
                // service.
                int  status=bean.getStatus();
                if (status == DownloadManagerService.DOWNLOAD_STATE_PAUSE || status== DownloadManagerService.DOWNLOAD_STATE_FAIL) {
                    startDownloadService(mContext, bean.getFilename(), bean.fsid,bean.filePath);

                } else {
                    // The pause is applied through FileDownloader by id and is also reported to
                    // the service.
                    FileDownloader.getImpl().pause(bean.getDownloadId());
                    stoptDownload(mContext,bean.getDownloadId(),bean.filename);
                    Log.e("nimei","FileDownloader.getImpl().pause");
                }
            });
            //条目编辑框点击效果
            viewHolder.cbSelect.setOnClickListener(view -> {
                // A missing map or entry throws while unboxing, before anything changes; a null
                // listener throws after the toggle. Both are caught and printed.
                try {
                    if (selectMap.get(position)) {
                        selectMap.put(position, false);
                        // Clearing the flag makes the next selectedAll check every row again.
                        isSelectedAll = false;
                        viewHolder.cbSelect.setChecked(false);
                    } else {
                        selectMap.put(position, true);
                        viewHolder.cbSelect.setChecked(true);
                    }
                    listener.OnClick();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 更新状态数据
     *
     * @param state
     * @param viewHolder
     * @param bean
     */
    private void updateStatusView(int state, UpDownloadViewHolder viewHolder, DownloadEntity bean) {
        // The colour is reset on every bind because downloading changes it and holders are reused.
        viewHolder.speed.setTextColor(-8354155);
        if (state == DownloadManagerService.DOWNLOAD_STATE_FINISH) {
            // Finished rows show the total size and the formatted stamp from getTime, hide the
            // progress control and clear the speed text.
            viewHolder.time.setText(FileUtils.getFileSize(bean.getTotalSize()));

            viewHolder.filesize.setText(DateTimeUtil.stampToDateTime2(bean.getTime()));

            viewHolder.percentProgress.setVisibility(View.INVISIBLE);
            viewHolder.speed.setText("");


        } else {
            // States: waiting, downloading (shows speed), paused, failed. Other values
            // leave the speed text and icon as they were.
            if (state == DownloadManagerService.DOWNLOAD_STATE_WAITING) {
                viewHolder.speed.setText("正在等待");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
            } else if (state == DownloadManagerService.DOWNLOAD_STATE_PAUSE) {
                viewHolder.speed.setText("暂停下载");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_download);
            } else if (state == DownloadManagerService.DOWNLOAD_STATE_FAIL) {
                viewHolder.speed.setText("下载失败");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_download);
            } else if (state == DownloadManagerService.DOWNLOAD_STATE_DOWNLOADING) {
                viewHolder.speed.setTextColor(-17322);
                viewHolder.speed.setText(DeviceUtils.formatSpeedSize(bean.getSpeed(), false));
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
            }
            viewHolder.time.setText("");
            // Progress and total are joined with File.separator, which is "/" on Android.
            viewHolder.filesize.setText(FileUtils.getFileSize(bean.getProgressSize()) + File.separator + FileUtils.getFileSize(bean.getTotalSize()));

            // Computed in double and then cut to int: 250 of 1000 bytes gives 25, and 999 of 1000
            // gives 99.9, which becomes 99.
            int val = (int) (((double) bean.getProgressSize() / (double) bean.getTotalSize()) * 100);
            viewHolder.percentProgress.setProgress(val);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the no-argument constructor is usable before data
        // arrives.
        return mDataList == null ? 0 : mDataList.size();
    }


    @Override
    public ArrayList<DownloadEntity> getSelectedFile() {
        // Walks positions 0 to size-1 of the map and skips title rows by their marker id. For
        // example, with {0:false, 1:true, 2:true} it returns entries 1 and 2. On any exception it
        // returns what it had collected so far.
        ArrayList<DownloadEntity> downloadEntities = new ArrayList<>();
        try {
            for (int i = 0; i < selectMap.size(); i++) {
                if (selectMap.get(i) && mDataList.get(i).getDownloadId() != 123456789) {
                    downloadEntities.add(mDataList.get(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadEntities;

    }


    @Override
    public void setAllData(List<DownloadEntity> data) {
        // Unlike setData, this does not refresh the list; the caller must notify.
        mDataList = data;
    }

    @Override
    public void setStatus(int Status) {
        // Every row is rebound so that progress controls and checkboxes swap visibility.
        this.status = Status;
        notifyDataSetChanged();
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean selectedAll() {
        // An empty map returns false and changes nothing; otherwise every entry is set to the
        // opposite of the flag, e.g. a false flag sets all rows true and returns true.
        if (selectMap.size() == 0) return false;
        if (!isSelectedAll) {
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

    @Override
    public void initMap() {
        try {
            // Puts false for every position of the current list, titles included; a null list
            // throws, and the map is left empty.
            selectMap = new HashMap<>();
            if (mDataList.size() == 0) return;
            for (int i = 0; i < mDataList.size(); i++) {
                selectMap.put(i, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setListener(OnItemClickListener listener1) {
        listener = listener1;
    }

    // 标题项的下载ID为123456789，本身也是列表的一部分，需要纳入position的计算范围
    @Override
    public int getItemViewType(int position) {
        // Requires a non-null list and a valid position, because it reads the entity.
        if (mDataList.get(position).getDownloadId() == 123456789) {
            return VIEW_TYPE_ITEM_TITLE;
        } else {
            return VIEW_TYPE_ITEM_CONTENT;
        }
    }

    // 是否是置顶的头部信息
    @Override
    public boolean isPinnedPosition(int position) {
        // Title rows are the ones the pinned-header base keeps at the top.
        return getItemViewType(position) == VIEW_TYPE_ITEM_TITLE;
    }

    private void startDownloadService(Context context, String filename, long fsid, String downloadPath) {
        // The "restart" task carries the fs_id, name and download path that the service reads.
        Intent intent = new Intent(context, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "restart");
        bundle.putLong("fs_id", fsid);
        bundle.putString("fileName", filename);
        bundle.putString("downloadPath", downloadPath);
        intent.putExtras(bundle);
        // The stored status is set to waiting before the service is started.
        new DownloadRepository(context).updateStatusByName(filename, DownloadManagerService.DOWNLOAD_STATE_WAITING);
        context.startService(intent);
    }

    private void stoptDownload(Context context, int taskId, String filename) {
        // The "stop" task identifies the download both by id and by file name.
        Intent intent = new Intent(context, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "stop");
        bundle.putInt("downloadId", taskId);
        bundle.putString("download_name", filename);
        intent.putExtras(bundle);
        context.startService(intent);
    }
}
