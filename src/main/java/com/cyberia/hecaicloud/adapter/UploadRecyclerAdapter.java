/*
 * Lists upload tasks in a RecyclerView in which rows whose status is 123456789 are section titles
 * and every other row is an upload item. Item rows show a name, a thumbnail or icon, and a status
 * label and progress computed by updateStatusView. Tapping the progress area starts or pauses the
 * upload, through UploadManager or an EventBus event. In EDIT status rows show checkboxes backed
 * by selectMap, keyed by position; selectMap stays null until initMap runs, which a long press
 * does before marking its row.
 */
package com.cyberia.hecaicloud.adapter;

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
import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.room.UploadEntity;
import com.cyberia.hecaicloud.service.upload.UploadManager;
import com.cyberia.hecaicloud.utils.UploadMessageEvent;
import com.cyberia.hecaicloud.viewModel.OnItemClickListener;
import com.cyberia.hecaicloud.viewModel.UpDownloadViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadRecyclerAdapter extends BaseAdapter<UploadEntity> {

    /**
     * May be null, in which case getItemCount reports 0.
     */
    private List<UploadEntity> mDataList;
    private static final int VIEW_TYPE_ITEM_TITLE = 0;
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, so binds can use it
     * to load images, open files and start the upload service.
     */
    private Context mContext;
    /**
     * Adapter mode, EDIT or NORMAL. Inside onBindViewHolder a local status holds the row's upload
     * status, which is why the mode is read there as this.status.
     */
    private int status = NORMAL;
    private Map<Integer, Boolean> selectMap;  //存放选中记录

    public UploadRecyclerAdapter() {
        this(null);
    }

    OnItemClickListener listener;

    public UploadRecyclerAdapter(List<UploadEntity> dataList) {
        this.mDataList = dataList;
    }

    /*
     * 全量刷新列表数据
     */
    public void setData(List<UploadEntity> newData) {
        // Does not touch selectMap, so existing selections stay keyed to the old positions.
        this.mDataList = newData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        if (viewType == VIEW_TYPE_ITEM_TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.updownload_title, parent, false));
        }
        return new UpDownloadViewHolder((UpdownloadFileitemBinding) DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.updownload_fileitem, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TITLE) {
            // Title rows reuse the entity, with filename as the heading and totalSize as the
            // count: name "X" with total 3 shows "X(3)". A zero total hides the title layout.
            long total = mDataList.get(position).getTotalSize();
            TitleHolder titleHolder = (TitleHolder) holder;
            if (total != 0) {
                titleHolder.mTitleLayout.setVisibility(View.VISIBLE);
                ((TitleHolder) holder).mTextTitle.setText(mDataList.get(position).getFilename() + "(" + total + ")");
            } else {
                titleHolder.mTitleLayout.setVisibility(View.GONE);
            }
        } else {
            final UpDownloadViewHolder viewHolder = (UpDownloadViewHolder) holder;
            final UploadEntity dbUploadEntity = mDataList.get(position);

            viewHolder.filename.setText(dbUploadEntity.getFilename());
            int status = dbUploadEntity.getStatus();
            updateStatusView(status, viewHolder, dbUploadEntity);
            // In NORMAL mode the progress view is shown unless the row's status is 4; in edit mode
            // it is hidden and the checkbox is shown instead.
            if (this.status == NORMAL) {
                if (status != 4) {
                    viewHolder.percentProgress.setVisibility(View.VISIBLE);
                }
                viewHolder.cbSelect.setVisibility(View.GONE);
            } else {
                viewHolder.percentProgress.setVisibility(View.INVISIBLE);
                viewHolder.cbSelect.setVisibility(View.VISIBLE);
                // A null map or a missing entry throws here, and the checkbox falls back to
                // unchecked.
                try {
                    viewHolder.cbSelect.setChecked(selectMap.get(position));
                } catch (Exception e) {
                    viewHolder.cbSelect.setChecked(false);
                }

            }
            // Pictures and videos load a center-cropped thumbnail from the local file path, and
            // other files get an icon by name. The current drawable serves as placeholder, so the
            // view keeps its present image while the load runs.
            if (FileFilterUtil.isPictureFile(dbUploadEntity.getFilename()) || FileFilterUtil.isVideoFile(dbUploadEntity.getFilename())) {
                Glide.with(mContext).load(dbUploadEntity.filePath)
                        .apply(new RequestOptions().centerCrop())
                        .placeholder(viewHolder.imageView.getDrawable())
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .into(viewHolder.imageView);
            } else {
                Glide.with(mContext).load(transmissionActivity.getFileDrawable(dbUploadEntity.getFilename()))
                        .placeholder(viewHolder.imageView.getDrawable())
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .into(viewHolder.imageView);
            }
            viewHolder.itemView.setOnClickListener(v -> {
                // In EDIT mode the checkbox click runs first and then the listener is told.
                // Otherwise a status 4 row opens its local file, and any other status reuses the
                // progress button's start/pause toggle.
                if (UploadRecyclerAdapter.this.status == EDIT) {
                    viewHolder.cbSelect.performClick();
                    listener.OnClick();
                } else {
                    if (status == 4) {
                        File file = new File(dbUploadEntity.filePath);
                        FileManager.openFile(mContext, file);
                    } else {
                        // 表示在点击item时，同时暂停、开启上传
                        viewHolder.percentLayout.performClick();
                    }
                }

            });
            viewHolder.itemView.setOnLongClickListener(v -> {
                // Resets every selection, notifies the listener, then marks this row; the
                // adapter's own mode is not changed here.
                initMap();
                listener.OnLongClick();
                selectMap.put(position, true);
                viewHolder.cbSelect.setChecked(true);
                return true;
            });

            viewHolder.percentLayout.setOnClickListener(v -> {
                // Acts only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    // Statuses 0, 1 and 3 take the pause branch: the row becomes 0 and an
                    // UploadMessageEvent carrying the file name is posted. Any other status, such
                    // as 2 or 5, becomes 3 and starts the upload service with the target path,
                    // file path and upload id.
                    if (dbUploadEntity.getStatus() != 1 && dbUploadEntity.getStatus() != 3 && dbUploadEntity.getStatus() != 0) {
                        // 开始上传
                        dbUploadEntity.setStatus(3);
                        UploadManager.startUploadService(mContext, dbUploadEntity.targetPath, dbUploadEntity.filePath, dbUploadEntity.uploadId);
                    } else {
                        // 暂停上传
                        dbUploadEntity.setStatus(0);
                        EventBus.getDefault().post(new UploadMessageEvent(dbUploadEntity.getFilename()));
                    }
                    // Redraws this row at once from the updated status instead of waiting for a
                    // list refresh.
                    updateStatusView(dbUploadEntity.getStatus(), viewHolder, dbUploadEntity);
                }
            });

            viewHolder.cbSelect.setOnClickListener(v -> {
                try {
                    // Unchecking also clears isSelectedAll, so the next selectedAll call selects
                    // every row. A null map or missing entry throws NullPointerException, which is
                    // caught, leaving the row unchanged and the listener not called.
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

    /*
     * 更新当前UI的状态
     */
    private void updateStatusView(int status, UpDownloadViewHolder holder, UploadEntity dbUploadEntity) {
        // The label colour is reset on every call because rows are recycled and status 1 turns it
        // orange.
        holder.speed.setTextColor(0xFF808695);
        // Status 4 shows the total size and a timestamp with no progress. Statuses 0 and 3 use the
        // wait icon and statuses 2 and 5 the upload icon, each with its own label.
        if (status == 4) {
            holder.time.setText(FileUtils.getFileSize(dbUploadEntity.getTotalSize()));
            holder.filesize.setText(DateTimeUtil.stampToDateTime2(dbUploadEntity.getTime()));
            holder.percentProgress.setVisibility(View.INVISIBLE);
            holder.speed.setText("");
        } else {
            if (status == 0) {
                holder.speed.setText("正在等待");
                holder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
            } else if (status == 3) {
                holder.speed.setText("准备上传");
                holder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);
            } else if (status == 2) {
                holder.speed.setText("暂停上传");
                holder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_upload);
            } else if (status == 5) {
                holder.speed.setText("上传失败");
                holder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_upload);
            } else if (status == 1) {
                holder.speed.setTextColor(0xFFFFBC56);
                holder.percentProgress.setBackgroundResource(R.drawable.cloud_storage_icon_wait);

                holder.speed.setText("");
            }
            holder.time.setText("");

            holder.filesize.setText(FileUtils.getFileSize(dbUploadEntity.getProgressSize()) + File.separator + FileUtils.getFileSize(dbUploadEntity.getTotalSize()));
            // Double division gives the percentage truncated toward zero: 512 of 2048 bytes gives
            // 25. With a zero total and zero progress, the NaN casts to 0.
            int percent = (int) (((double) dbUploadEntity.getProgressSize() / dbUploadEntity.getTotalSize()) * 100);
            holder.percentProgress.setProgress(percent);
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
        ArrayList<UploadEntity> selectFileData = new ArrayList<>();
        // Any exception, such as a null map before initMap, ends the scan and returns whatever was
        // collected so far.
        try {
            for (int i = 0; i < selectMap.size(); i++) {
                if (selectMap.get(i)) {
                    // Title rows sit in the map like any other position but are left out of the
                    // result.
                    if (mDataList.get(i).getStatus() != 123456789) {
                        selectFileData.add(mDataList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectFileData;
    }

    @Override
    public void setAllData(List<UploadEntity> dataList) {
        // Unlike setData this does not refresh the rows, so the new list shows only after a later
        // notify.
        mDataList = dataList;
    }


    private static final int EDIT = 486;
    private static final int NORMAL = 74;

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
        // Toggles every position, title rows included; an empty map returns false and leaves the
        // flag unchanged.
        if (selectMap.size() == 0) {
            return false;
        }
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
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == VIEW_TYPE_ITEM_TITLE;
    }

    /*
     * 获取当前View的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The type is read from the entity on every call, so changing a row's status to or from
        // 123456789 changes its view type.
        if (mDataList.get(position).getStatus() == 123456789) {
            return VIEW_TYPE_ITEM_TITLE;
        } else {
            return VIEW_TYPE_ITEM_CONTENT;
        }
    }

    @Override
    public void initMap() {
        // Replaces selectMap with every position unchecked. A null list throws inside the try
        // after the new map is assigned, leaving selectMap empty.
        try {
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
    public long getItemId(int position) {
        // Uses the position as the item id, so ids follow positions rather than entities.
        return position;
    }

    /**
     * Holds the count text and its container for title rows.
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
