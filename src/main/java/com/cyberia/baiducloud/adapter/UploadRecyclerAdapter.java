/*
 * Binds a list of upload records to a RecyclerView. Records whose status is 123456789 become
 * pinned title rows, and all others become file rows with a name, a thumbnail, size or progress
 * text and a progress control. The adapter-wide status field switches rows between a progress view
 * (0x4a) and a checkbox view. Selections live in selectMap, keyed by list position, which initMap
 * must fill before the checkboxes, selectedAll or getSelectedFile can work. Tapping the progress
 * area either posts an UploadMessageEvent on EventBus or restarts the upload through
 * UploadManager, and then redraws the row.
 */
package com.cyberia.baiducloud.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileManager;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.Utils;
import com.zg.lib_common.databinding.UpdownloadFileitemBinding;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.room.UploadEntity;
import com.cyberia.baiducloud.service.upload.UploadManager;
import com.cyberia.baiducloud.utils.UploadMessageEvent;
import com.cyberia.baiducloud.viewModel.OnItemClickListener;
import com.cyberia.baiducloud.viewModel.UpDownloadViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadRecyclerAdapter extends BaseAdapter<UploadEntity> {
    private static final int VIEW_TYPE_ITEM_TITLE = 0;
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;
    private List<UploadEntity> mDataList;
    /**
     * Display mode set by setStatus. The start value 0x4a hides checkboxes and shows progress, any
     * other value shows checkboxes, and 0x1e6 also turns a row tap into a checkbox toggle.
     */
    private int status = 0x4a;
    OnItemClickListener listener;
    private Context mContext;
    /**
     * Maps each position to its checked state; it stays null until initMap runs, so the checkbox
     * code must cope with it being absent.
     */
    private Map<Integer, Boolean> selectMap;

    public UploadRecyclerAdapter(List<UploadEntity> mDataList) {
        this.mDataList = mDataList;
    }

    public UploadRecyclerAdapter() {
        this(null);
    }

    /**
     * Replaces the list and redraws every row, while setAllData swaps the list without a redraw.
     */
    public void setData(List<UploadEntity> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept for Glide loads, for starting the upload service and for opening
        // files in the click handlers.
        mContext = parent.getContext();
        if (viewType == VIEW_TYPE_ITEM_TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.updownload_title, parent, false));
        }

        UpdownloadFileitemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.updownload_fileitem, parent, false);
        return new UpDownloadViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TITLE) {
            TitleHolder titleHolder = (TitleHolder) holder;
            long totalSize = mDataList.get(position).getTotalSize();
            // A title with totalSize 3 reads as its filename followed by "(3)"; a zero total hides
            // the whole title layout.
            if (totalSize != 0) {
                titleHolder.mTitleLayout.setVisibility(View.VISIBLE);
                titleHolder.mTextTitle.setText(mDataList.get(position).getFilename() + "(" + totalSize + ")");
            } else {
                titleHolder.mTitleLayout.setVisibility(View.GONE);
            }
        } else {
            UpDownloadViewHolder viewHolder = (UpDownloadViewHolder) holder;
            UploadEntity localMessage = mDataList.get(position);
            viewHolder.filename.setText(localMessage.getFilename());

            // This local value is the record's status and shadows the mode field, so the code
            // below reads the mode through this.status.
            int status = localMessage.getStatus();
            updateStatusView(status, viewHolder, localMessage);

            if (this.status == 0x4a) {
                // For finished records (status 4) the progress view keeps the INVISIBLE state that
                // updateStatusView gave it.
                if (status != 4) {
                    viewHolder.percentProgress.setVisibility(View.VISIBLE);
                }
                viewHolder.cbSelect.setVisibility(View.GONE);
            } else {
                viewHolder.percentProgress.setVisibility(View.INVISIBLE);
                viewHolder.cbSelect.setVisibility(View.VISIBLE);
                // A null map or a missing key throws on unboxing, and the row then falls back to
                // unchecked.
                try {
                    viewHolder.cbSelect.setChecked(selectMap.get(position));
                } catch (Exception e) {
                    viewHolder.cbSelect.setChecked(false);
                }
            }
            // Images and videos load a thumbnail from the local file path, and other files load an
            // icon chosen by file name; the current drawable stays visible as the placeholder
            // until the new image arrives.
            if (FileFilterUtil.isPictureFile(localMessage.getFilename()) || FileFilterUtil.isVideoFile(localMessage.getFilename())) {
                Glide.with(mContext).load(localMessage.filePath).apply(new RequestOptions().centerCrop()).
                        placeholder(viewHolder.imageView.getDrawable()).
                        skipMemoryCache(false).dontAnimate().into(viewHolder.imageView);
            } else {
                Glide.with(mContext).load(transmissionActivity.getFileDrawable(localMessage.getFilename())).
                        placeholder(viewHolder.imageView.getDrawable()).skipMemoryCache(false).dontAnimate().into(viewHolder.imageView);

            }

            // The handler uses the record status captured at bind time: a finished record opens
            // the file, and any other state acts like a tap on the progress area.
            viewHolder.itemView.setOnClickListener(view -> {
                if (this.status == 0x1e6) {
                    viewHolder.cbSelect.performClick();
                    listener.OnClick();
                } else if (status == 4) {
                    FileManager.openFile(mContext, new File(localMessage.filePath));
                } else {
                    viewHolder.percentLayout.performClick();
                }
            });
            viewHolder.itemView.setOnLongClickListener(view -> {
                // The long press rebuilds selectMap with every row unchecked before it marks this
                // row, so the put below never meets a null map.
                initMap();
                listener.OnLongClick();
                selectMap.put(position, true);
                viewHolder.cbSelect.setChecked(true);
                return true;
            });


            viewHolder.percentLayout.setOnClickListener(view -> {
                if (Utils.isFastClick()) {
                    // Records at 0, 3 or 1 are set to 0 and announced by filename over EventBus.
                    // Any other status, such as paused or failed, is set to 3 and handed to
                    // UploadManager with its target path, local path and upload id.
                    if (localMessage.getStatus() == 1 || localMessage.getStatus() == 3 || localMessage.getStatus() == 0) {
                        localMessage.setStatus(0);
                        EventBus.getDefault().post(new UploadMessageEvent(localMessage.getFilename()));
                    } else {
                        localMessage.setStatus(3);
                        UploadManager.startUploadService(mContext, localMessage.targetPath, localMessage.filePath,
                                localMessage.uploadId);
                    }
                    // Redraws at once from the new status, without waiting for a rebind.
                    updateStatusView(localMessage.getStatus(), viewHolder, localMessage);
                }
            });


            viewHolder.cbSelect.setOnClickListener(view -> {
                try {
                    // Unchecking also clears isSelectedAll, so the next selectedAll call selects
                    // rather than clears. A null map or a missing key throws NullPointerException,
                    // which is logged and leaves the box as it was.
                    if (selectMap.get(position)) {
                        selectMap.put(position, false);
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

    private void updateStatusView(int status, UpDownloadViewHolder viewHolder, UploadEntity localMessage) {
        // The speed colour is reset first because status 1 paints it differently and recycled
        // views would keep that colour.
        viewHolder.speed.setTextColor(Color.parseColor("#808695"));
        if (status == 4) {//已完成
            // Completed rows put the total size in the time view and the timestamp in the filesize
            // view, the reverse of what the view names suggest.
            viewHolder.time.setText(FileUtils.getFileSize(localMessage.getTotalSize()));
            viewHolder.filesize.setText(DateTimeUtil.stampToDateTime2(localMessage.getTime()));
            viewHolder.percentProgress.setVisibility(View.INVISIBLE);
            viewHolder.speed.setText("");
        } else {
            if (status == 0) {//等待
                viewHolder.speed.setText("正在等待");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
            } else if (status == 3) {
                viewHolder.speed.setText("准备上传");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
            } else if (status == 2) {
                viewHolder.speed.setText("暂停上传");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_upload);
            } else if (status == 5) {//上传失败
                viewHolder.speed.setText("上传失败");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_upload);
            } else if (status == 1) {
                viewHolder.speed.setTextColor(Color.parseColor("#ffffbc56"));
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
                viewHolder.speed.setText("");
            }
            viewHolder.time.setText("");
            //刷新进度显示
            viewHolder.filesize.setText(FileUtils.getFileSize(localMessage.getProgressSize())
                    + File.separator + FileUtils.getFileSize(localMessage.getTotalSize()));
            // Percent done, truncated: 25 of 200 bytes gives 100 * 0.125 = 12.5, which is stored
            // as 12.
            int rate = (int) (100 * ((double) localMessage.getProgressSize() / localMessage.getTotalSize()));
            viewHolder.percentProgress.setProgress(rate);
        }
    }

    @Override
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ArrayList<UploadEntity> getSelectedFile() {
        ArrayList<UploadEntity> arrayList = new ArrayList<>();
        try {
            // Walks the keys 0 to size-1, so it relies on initMap having filled every position,
            // and title rows are skipped. Any exception is logged, and the rows collected so far
            // are returned.
            for (int i = 0; i < selectMap.size(); i++) {
                if (selectMap.get(i) && mDataList.get(i).getStatus() != 123456789) {
                    arrayList.add(mDataList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    @Override
    public void setAllData(List<UploadEntity> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean selectedAll() {
        // An empty map returns false and changes nothing.
        if (selectMap.size() == 0) {
            return false;
        }
        // Toggles the selection: when not everything is selected, every entry becomes true,
        // otherwise every entry becomes false; then the flag flips and the new state is returned.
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
    public int getItemViewType(int position) {
        // Status 123456789 marks a section title record rather than an upload.
        if (mDataList.get(position).getStatus() == 123456789) {
            return VIEW_TYPE_ITEM_TITLE;
        }
        return VIEW_TYPE_ITEM_CONTENT;
    }


    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so they follow a row's place in the list, not the
        // record.
        return position;
    }

    @Override
    public void initMap() {
        try {
            // Always starts a fresh map, dropping earlier selections, and adds one false entry per
            // position. A null list throws inside the try, and the map is left empty.
            selectMap = new HashMap<>();
            if (mDataList.size() == 0) {
                return;
            }
            for (int i = 0; i < mDataList.size(); i++) {
                selectMap.put(i, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Only title rows are reported as pinned.
        return getItemViewType(position) == VIEW_TYPE_ITEM_TITLE;
    }

    /**
     * Holds the title text and its container, so binding can hide the whole title when its total
     * is zero.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;
        View mTitleLayout;

        TitleHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.download_count);
            mTitleLayout = itemView.findViewById(R.id.rl_title);
        }
    }

}
