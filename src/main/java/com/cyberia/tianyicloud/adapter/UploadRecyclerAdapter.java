/*
 * Shows a list of upload entries in a RecyclerView, mixing section title rows (entries whose
 * status is 123456789) with file rows. Each file row shows its name, a thumbnail or type icon, its
 * sizes, and a state label and progress picture taken from the entry's status code. The adapter
 * has two modes, held in status. In normal mode, tapping a row opens a finished file or toggles
 * its upload. In selection mode, rows show checkboxes whose state lives in selectMap, keyed by
 * list position. selectMap starts null, so initMap must run before any selection call; a long
 * press runs it and then reports to the listener.
 */
package com.cyberia.tianyicloud.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.room.UploadEntity;
import com.cyberia.tianyicloud.service.upload.TyUploadManager;
import com.cyberia.tianyicloud.utils.UploadMessageEvent;
import com.cyberia.tianyicloud.viewModel.OnItemClickListener;
import com.cyberia.tianyicloud.viewModel.UpDownloadViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadRecyclerAdapter extends BaseAdapter<UploadEntity> {
    private static final int VIEW_TYPE_ITEM_TITLE = 0;
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;

    // 74: normal mode, 486: selection (edit) mode
    private int status = 74;

    private Context mContext;
    private List<UploadEntity> mDataList;
    OnItemClickListener listener;
    /**
     * Selection state per list position, title rows included; null until initMap runs, and rebuilt
     * with every entry false by each initMap call.
     */
    private Map<Integer, Boolean> selectMap;

    public UploadRecyclerAdapter(List<UploadEntity> data) {
        this.mDataList = data;
    }

    public UploadRecyclerAdapter() {
        this(null);
    }

    /**
     * Replaces the list and redraws every row; setAllData swaps the list without notifying, so its
     * caller has to refresh the view itself.
     */
    public void setData(List<UploadEntity> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the Glide loads, FileManager.openFile and the upload service start in
        // onBindViewHolder, which therefore relies on a holder having been created first.
        mContext = parent.getContext();
        if (viewType == VIEW_TYPE_ITEM_TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.updownload_title, parent, false));
        } else {
            UpdownloadFileitemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(mContext),
                    R.layout.updownload_fileitem, parent, false);
            return new UpDownloadViewHolder(binding);
        }


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TITLE) {
            // For a title row the total size field supplies the number shown in brackets: filename
            // "Uploads" with 3 gives "Uploads(3)", and a value of 0 hides the whole title.
            final long downloadCount = mDataList.get(position).getTotalSize();
            TitleHolder titleHolder = (TitleHolder) holder;
            if (downloadCount != 0) {
                titleHolder.mTitleLayout.setVisibility(View.VISIBLE);
                titleHolder.mTextTitle.setText(mDataList.get(position).getFilename() + "(" + downloadCount + ")");
            } else {
                titleHolder.mTitleLayout.setVisibility(View.GONE);
            }
        } else {
            UpDownloadViewHolder viewHolder = (UpDownloadViewHolder) holder;
            final UploadEntity item = mDataList.get(position);
            viewHolder.filename.setText(item.getFilename());
            // This local is the item's upload state, while this.status is the adapter mode. The
            // item click lambda captures this bind-time value, not the item's later status.
            int status = item.getStatus();
            updateStatusView(status, viewHolder, item);
            // Normal mode shows the progress picture for unfinished items and hides the checkbox;
            // selection mode hides the progress picture and shows the checkbox.
            if (this.status == 74) {
                // 4: upload finished
                if (status != 4) {
                    viewHolder.percentProgress.setVisibility(View.VISIBLE);
                }
                viewHolder.cbSelect.setVisibility(View.GONE);
            } else {
                viewHolder.percentProgress.setVisibility(View.INVISIBLE);
                viewHolder.cbSelect.setVisibility(View.VISIBLE);
                // If selectMap is null or has no entry for this position, the unboxing throws and
                // the catch leaves the box unchecked.
                try {
                    viewHolder.cbSelect.setChecked(selectMap.get(position));
                } catch (Exception e) {
                    viewHolder.cbSelect.setChecked(false);
                }
            }
            // Pictures and videos get a center-cropped thumbnail from the file itself, and other
            // files get an icon chosen from the file name. The current drawable serves as
            // placeholder, so a recycled row keeps its old image until the load finishes.
            if (FileFilterUtil.isPictureFile(item.getFilename()) || FileFilterUtil.isVideoFile(item.getFilename())) {
                Glide.with(mContext)
                        .load(item.filePath)
                        .apply(new RequestOptions().centerCrop())
                        .placeholder(viewHolder.imageView.getDrawable())
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .into(viewHolder.imageView);
            } else {
                Glide.with(mContext)
                        .load((transmissionActivity.getFileDrawable(item.getFilename())))
                        .placeholder(viewHolder.imageView.getDrawable())
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .into(viewHolder.imageView);
            }
            viewHolder.itemView.setOnClickListener(v -> {
                if (this.status == 486) {
                    // performClick runs the checkbox listener below, which flips selectMap and
                    // itself calls OnClick before this line calls it again.
                    viewHolder.cbSelect.performClick();
                    listener.OnClick();
                } else {
                    // status is the value captured at bind time: a finished item opens the local
                    // file, and any other state acts like tapping the progress control.
                    if (status == 4) {
                        FileManager.openFile(mContext, new File(item.filePath));
                    } else {
                        viewHolder.percentLayout.performClick();
                    }
                }

            });
            viewHolder.itemView.setOnLongClickListener(v -> {
                // Resets every selection to false before marking this row, so a long press starts
                // a fresh selection holding just this position.
                initMap();
                listener.OnLongClick();
                selectMap.put(position, true);
                viewHolder.cbSelect.setChecked(true);
                return true;
            });

            viewHolder.percentLayout.setOnClickListener(v -> {
                // Acts only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    // 1: uploading, 3: about to start, 0: waiting
                    if (item.getStatus() == 1 ||
                            item.getStatus() == 3 ||
                            item.getStatus() == 0) {
                        // Running, preparing or waiting uploads are set back to waiting and an
                        // UploadMessageEvent carrying the file name is posted. Any other state is
                        // set to preparing and handed to the upload service.
                        item.setStatus(0);
                        EventBus.getDefault().post(new UploadMessageEvent(item.getFilename()));
                    } else {
                        item.setStatus(3);
                        TyUploadManager.startUploadService(mContext, item.targetId, item.filePath, item.uploadId);
                    }
                    // Redraws from the status just set, not the bind-time value.
                    updateStatusView(item.getStatus(), viewHolder, item);
                }


            });
            viewHolder.cbSelect.setOnClickListener(v -> {
                try {
                    // Unchecking also clears isSelectedAll, so the next selectedAll call selects
                    // every row. A missing entry or a null map throws here, and the click then
                    // only prints the trace.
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

    @SuppressLint("SetTextI18n")
    private void updateStatusView(int status, UpDownloadViewHolder viewHolder, UploadEntity item) {
        // Grey is reset on every call because only the uploading state switches to orange, and a
        // recycled holder would otherwise keep that color.
        viewHolder.speed.setTextColor(0xFF808695);

        if (status == 4) {
            // For a finished item the time view shows the total size and the filesize view shows
            // the formatted timestamp.
            viewHolder.time.setText(FileUtils.getFileSize(item.getTotalSize()));
            viewHolder.filesize.setText(DateTimeUtil.stampToDateTime2(item.getTime()));
            viewHolder.percentProgress.setVisibility(View.INVISIBLE);
            viewHolder.speed.setText("");
        } else {
            if (status == 0) {
                viewHolder.speed.setText("正在等待");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
            } else if (status == 3) {
                viewHolder.speed.setText("准备上传");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
            } else if (status == 2) {
                viewHolder.speed.setText("暂停上传");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_upload);
            } else if (status == 5) {
                viewHolder.speed.setText("上传失败");
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_upload);
            } else if (status == 1) {
                viewHolder.speed.setTextColor(0xFFFFBC56);
                viewHolder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
                viewHolder.speed.setText("");
            }
            viewHolder.time.setText("");
            // Unfinished items show sent and total size joined by File.separator, which is "/" on
            // Android.
            viewHolder.filesize.setText(FileUtils.getFileSize(item.getProgressSize()) + File.separator + FileUtils
                    .getFileSize(item.getTotalSize()));
            // The percentage truncates toward zero: 512 of 2048 bytes gives 25, and 2047 of 2048
            // gives 99. A total of 0 with no progress yields NaN, which the cast turns into 0.
            int percent = (int) ((double) item.getProgressSize() / item.getTotalSize() * 100);
            viewHolder.percentProgress.setProgress(percent);
        }
    }

    @Override
    public void setListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ArrayList<UploadEntity> getSelectedFile() {
        // Walks keys 0 to size-1 of selectMap, keeping selected rows that are not title rows; if
        // selectMap is null the exception is caught and an empty list is returned.
        ArrayList<UploadEntity> mFiles = new ArrayList<>();
        try {
            for (int i = 0; i < selectMap.size(); i++) {
                if (selectMap.get(i) && mDataList.get(i).getStatus() != 123456789) {
                    mFiles.add(mDataList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mFiles;
    }


    @Override
    public void setAllData(List<UploadEntity> files) {
        this.mDataList = files;
    }

    @Override
    public void setStatus(int status) {
        // Switching mode rebinds all rows so the checkboxes and progress pictures swap visibility.
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean selectedAll() {
        // selectMap is dereferenced directly, so initMap must have run; an empty map reports false
        // without changing anything.
        if (selectMap.size() == 0)
            return false;
        // Selects every row, titles included, when not all are selected, and clears them all
        // otherwise; the flipped flag is returned as the new state.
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
        // 123456789 marks a section title row
        if (mDataList.get(position).getStatus() == 123456789) {
            return VIEW_TYPE_ITEM_TITLE;
        } else {
            return VIEW_TYPE_ITEM_CONTENT;
        }

    }

    @Override
    public void initMap() {
        try {
            // A fresh map is built on each call, so earlier choices are dropped; if mDataList is
            // null the exception is caught after selectMap has already become an empty map.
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
    public boolean isPinnedPosition(int pos) {
        // Title rows, view type 0, are the pinned ones.
        return getItemViewType(pos) == 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever rows shift.
        return position;
    }


    /**
     * Holds the count text and the layout that is hidden when the count is 0.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {

        TextView mTextTitle;
        View mTitleLayout;

        TitleHolder(View itemView) {
            super(itemView);
            mTextTitle = itemView.findViewById(R.id.download_count);
            mTitleLayout = itemView.findViewById(R.id.rl_title);
        }

    }


}
