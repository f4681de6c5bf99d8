/*
 * Shows download tasks from DownloadEntity rows in a RecyclerView, mixing pinned section-title
 * rows with file rows that display state, progress and a thumbnail or type icon. The adapter runs
 * in two modes held in status. In normal mode a tap opens a finished file or toggles pause and
 * resume, sending restart or stop requests to DownloadManagerService. In multi-select mode rows
 * show checkboxes backed by selectMap, keyed by list position. initMap must run after the data is
 * set and before any selection, so that selectMap holds one false entry per position;
 * getSelectedFile and selectedAll then read and flip those entries.
 */
package com.cyberia.hecaicloud.adapter;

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
import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.room.DownloadEntity;
import com.cyberia.hecaicloud.room.DownloadRepository;
import com.cyberia.hecaicloud.service.download.DownloadManagerService;
import com.cyberia.hecaicloud.utils.DeviceUtils;
import com.cyberia.hecaicloud.viewModel.OnItemClickListener;
import com.cyberia.hecaicloud.viewModel.UpDownloadViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadRecyclerAdapter extends BaseAdapter<DownloadEntity> {
    /**
     * Title rows use view type 0 and file rows use 1; getItemViewType picks between them by
     * download id.
     */
    private final static int VIEW_TYPE_ITEM_TITLE = 0, VIEW_TYPE_ITEM_CONTENT = 1;
    OnItemClickListener listener;
    private List<DownloadEntity> mDataList;
    /**
     * Selection flags by adapter position; null until initMap runs, and replaced wholesale by each
     * initMap call.
     */
    private Map<Integer,Boolean> selectMap;
    /**
     * Taken from the parent in onCreateViewHolder and used later by binding, Glide and the click
     * handlers.
     */
    private Context mContext;
    // 74: normal mode, 486: multi-select mode
    private int status=74;

    /**
     * Replaces the list and redraws; selectMap keeps its old entries, so initMap is needed when
     * positions change.
     */
    public void setData(List<DownloadEntity> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public DownloadRecyclerAdapter(List<DownloadEntity> dataList) {
        this.mDataList = dataList;
    }

    /**
     * With no list, getItemCount reports 0 until setData or setAllData supplies one.
     */
    public DownloadRecyclerAdapter() {
        this(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == VIEW_TYPE_ITEM_TITLE) {
            View view  = LayoutInflater.from(parent. getContext()).inflate(R .layout.updownload_title, parent, false);
            // Title rows reuse the holder class nested in UploadRecyclerAdapter.
            return new UploadRecyclerAdapter.TitleHolder(view);
        } else {
            UpdownloadFileitemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.updownload_fileitem, parent, false);
            return new UpDownloadViewHolder(binding);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TITLE) {
            // For a title row, totalSize is the number shown after the name, and zero hides the
            // whole title layout; for example, name "A" with 3 shows "A(3)".
            long totalSize = mDataList.get(position).getTotalSize();
            if (totalSize!=0) {
                ((UploadRecyclerAdapter.TitleHolder) holder).mTitleLayout.setVisibility(View.VISIBLE);
                ((UploadRecyclerAdapter.TitleHolder) holder).mTextTitle.setText(mDataList.get(position).getFilename() + "(" + totalSize + ")");
            } else{
                ((UploadRecyclerAdapter.TitleHolder) holder).mTitleLayout.setVisibility(View.GONE);
            }
        } else {
            UpDownloadViewHolder viewHolder = (UpDownloadViewHolder) holder;
            DownloadEntity listBean = mDataList.get(position);
            viewHolder.filename.setText(listBean.getFilename());
            // Entity state captured at bind time, distinct from the adapter mode in this.status;
            // the item click listener below reads this captured value.
            final int status = listBean.getStatus();
            updateStatusView(status,viewHolder,listBean);

            // Normal mode shows the progress view and hides checkboxes; any other mode, such as
            // 486, shows a checkbox per row.
            if(this.status==74){
                viewHolder.percentProgress.setVisibility(View.VISIBLE);
                viewHolder.cbSelect.setVisibility(View.GONE);
            }else{
                viewHolder.percentProgress.setVisibility(View.GONE);
                viewHolder.cbSelect.setVisibility(View.VISIBLE);
                // Before initMap runs, or for a position missing from the map, the lookup throws
                // on the null map or on null unboxing, and the box is shown unchecked.
                try {
                    viewHolder.cbSelect.setChecked(selectMap.get(position));
                }catch (Exception e){
                    viewHolder.cbSelect.setChecked(false);
                }
            }

            // This runs after the mode branch, which may have made the progress view visible
            // again, so finished rows end with it hidden.
            if (status == DownloadManagerService.DOWNLOAD_STATE_FINISH){
                viewHolder.percentProgress.setVisibility(View.GONE);
            }

            // A thumbnail is loaded only for picture or video names whose value is neither null
            // nor the text "null". Otherwise the icon comes from the activity by file name, so
            // setActivity must have been called before binding.
            if(listBean.getThumbnail()!=null&&!listBean.getThumbnail().equals("null") && (FileFilterUtil.isPictureFile(listBean.getFilename()) || FileFilterUtil.isVideoFile(listBean.getFilename()))) {
                // The holder's current drawable serves as placeholder, so a recycled row keeps its
                // old image until the load finishes.
                Glide.with(mContext).load(listBean.getThumbnail()).apply(new RequestOptions().centerCrop())
                        .placeholder(viewHolder.imageView.getDrawable())
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .into(viewHolder.imageView);
            }else{
                Glide.with(mContext).load(transmissionActivity.getFileDrawable(listBean.getFilename())).apply(new RequestOptions().centerCrop())
                        .placeholder(viewHolder.imageView.getDrawable())
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .into(viewHolder.imageView);
            }

            // Multi-select taps go through the checkbox so its listener updates selectMap. Normal
            // taps open finished files from filePath plus filename, or forward to the pause and
            // resume handler.
            viewHolder.itemView.setOnClickListener(view -> {
                if (this.status == 486) {
                    viewHolder.cbSelect.performClick();
                    listener.OnClick();
                } else {
                    if(status == DownloadManagerService.DOWNLOAD_STATE_FINISH){
                        FileManager.openFile(mContext,new File(listBean.filePath,listBean.getFilename()));
                    }else{
                        viewHolder.percentLayout.performClick();
                    }
                }
            });

            // initMap runs first because it replaces selectMap with all-false entries; marking
            // this position after it makes the pressed row the only selection.
            viewHolder.itemView.setOnLongClickListener(view -> {
                initMap();
                listener.OnLongClick();
                selectMap.put(position,true);
                viewHolder.cbSelect.setChecked(true);
                return true;
            });

            viewHolder.percentLayout.setOnClickListener(view -> {
                    // Paused or failed restarts through the service. Any other state
                    // pauses in FileDownloader and also sends the service a stop request.
                    if (listBean.getStatus() == DownloadManagerService.DOWNLOAD_STATE_PAUSE||listBean.getStatus()==DownloadManagerService.DOWNLOAD_STATE_FAIL) {
                        // The restart request carries the filename, fsid and target path.
                        startDownloadService(mContext,listBean.getFilename(), listBean.fsid,listBean.filePath);
                    }else {
                        FileDownloader.getImpl().pause(listBean.getDownloadId());
                        stoptDownload(mContext, listBean.getDownloadId(), listBean.filename);
                        Log.e("nimei","FileDownloader.getImpl().pause");
                    }
            });

            // Toggles the flag for this bound position and clears isSelectedAll when unchecking. A
            // missing entry unboxes null, and the NullPointerException is caught with the map left
            // as is.
            viewHolder.cbSelect.setOnClickListener(view -> {
                try {
                    if (selectMap.get(position)){
                        selectMap.put(position, false);
                        isSelectedAll = false;
                        viewHolder.cbSelect.setChecked(false);
                    }else{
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

    // status: 0 waiting, 1 downloading, 2 paused, 4 completed, 5 failed
    private void updateStatusView(int status, UpDownloadViewHolder viewHolder, DownloadEntity downloadEntity) {
        // Resets the speed colour on each bind, since only the downloading branch changes it and
        // holders are recycled.
        viewHolder.speed.setTextColor(-8354155);
        // Finished rows show the total size in the time view and the finish time in the filesize
        // view, with no speed text.
        if(status == DownloadManagerService.DOWNLOAD_STATE_FINISH){
            viewHolder.time.setText(FileUtils.getFileSize(downloadEntity.getTotalSize()));
            viewHolder.filesize.setText(DateTimeUtil.stampToDateTime2(downloadEntity.getTime()));

            viewHolder.percentProgress.setVisibility(View.INVISIBLE);
            viewHolder.speed.setText("");
        }else{
            // Each unfinished state picks a label and a background; the downloading state shows
            // the current speed in place of a label.
            if(status == DownloadManagerService.DOWNLOAD_STATE_WAITING){
                viewHolder.speed.setText("正在等待");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
            }else if (status==DownloadManagerService.DOWNLOAD_STATE_PAUSE){
                viewHolder.speed.setText("暂停下载");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_download);
            }else if (status == DownloadManagerService.DOWNLOAD_STATE_FAIL){
                viewHolder.speed.setText("下载失败");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_download);
            }else if(status==DownloadManagerService.DOWNLOAD_STATE_DOWNLOADING){
                viewHolder.speed.setTextColor(0xffffbc56);
                viewHolder.speed.setText(DeviceUtils.formatSpeedSize(downloadEntity.getSpeed(),false));
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
            }
            // States not matched above still get this progress text and percentage.
            viewHolder.time.setText("");
            viewHolder.filesize.setText(FileUtils.getFileSize(downloadEntity.getProgressSize()) + File.separator + FileUtils.getFileSize(downloadEntity.getTotalSize()));
            // The percentage truncates toward zero; for example, progress 250 of total 1000 gives
            // 25.
            int progress = (int)((double)downloadEntity.getProgressSize()/downloadEntity.getTotalSize()*100);
            viewHolder.percentProgress.setProgress(progress);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }


    @Override
    public ArrayList<DownloadEntity> getSelectedFile(){
        // Walks map positions in order and skips title rows. If an exception occurs, the entries
        // gathered so far are returned.
        ArrayList<DownloadEntity> list=new ArrayList<>();
        try {
            for (int i = 0; i < selectMap.size(); i++) {
                if (selectMap.get(i)&&mDataList.get(i).getDownloadId()!=123456789) {
                    list.add(mDataList.get(i));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void setAllData(List<DownloadEntity> list) {
        // Unlike setData, this does not redraw.
        this.mDataList=list;
    }

    public void setStatus(int status){
        // Redraws so every row switches between progress view and checkbox.
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean selectedAll() {
        // An empty map leaves the selection as is and reports false.
        if(selectMap.size()==0){
            return false;
        }
        // Sets every position, title rows included, to the opposite of the current all-selected
        // state, then flips the flag and returns the new value; getSelectedFile drops title rows
        // later.
        if(!isSelectedAll){
            for (int i=0;i<selectMap.size();i++){
                selectMap.put(i,true);
            }
        }else{
            for (int i=0;i<selectMap.size();i++){
                selectMap.put(i,false);
            }
        }
        isSelectedAll = !isSelectedAll;
        notifyDataSetChanged();
        return isSelectedAll;
    }

    @Override
    public void initMap() {
        try {
            // A fresh map each call, so any earlier selection is discarded; if mDataList is null,
            // the exception is caught and the map stays empty.
            selectMap=new HashMap<>();
            if (mDataList.size()==0){
                return;
            }
            for (int i=0;i<mDataList.size();i++){
                selectMap.put(i,false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(OnItemClickListener listener){
        this.listener=listener;
    }

    // entries with download id 123456789 are section title rows
    @Override
    public int getItemViewType(int position) {
        if(mDataList.get(position).getDownloadId()==123456789){
            return VIEW_TYPE_ITEM_TITLE;
        }else{
            return VIEW_TYPE_ITEM_CONTENT;
        }
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Title rows are the headers that PinnedHeaderAdapter keeps pinned.
        return getItemViewType(position)==VIEW_TYPE_ITEM_TITLE;
    }

    /**
     * taskId is the file name. It is used both as the service extra and as the key for marking the
     * stored task as waiting before the service starts.
     */
    private void startDownloadService(Context context,String taskId, long fsID, String downloadPath) {
        Intent downloadIntent = new Intent(context, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "restart");
        bundle.putLong("fs_id",fsID);
        bundle.putString("fileName", taskId);
        bundle.putString("downloadPath",downloadPath);
        downloadIntent.putExtras(bundle);
        new DownloadRepository(context).updateStatusByName(taskId,DownloadManagerService.DOWNLOAD_STATE_WAITING);
        context.startService(downloadIntent);
    }

    /**
     * Sends a stop request with the download id and name; the percentLayout handler pauses
     * FileDownloader first.
     */
    private void stoptDownload(Context context,int downloadId, String fileName) {
        Intent downloadIntent = new Intent(context, DownloadManagerService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "stop");
        bundle.putInt("downloadId",downloadId);
        bundle.putString("download_name", fileName);
        downloadIntent.putExtras(bundle);
        context.startService(downloadIntent);
    }

};
