/*
 * Lists file and folder entries with name, modification time, size and a type-based thumbnail, and
 * supports multi-select through a checkbox on each row. Selection state lives in selectMap, keyed
 * by row position. initMap rebuilds it whenever data is replaced, and again on a long press, which
 * also notifies the listener and marks the pressed row. status switches rows between two
 * behaviours: in normal status taps go to the listener, and otherwise a tap toggles the row's
 * checkbox. In DELIVERY_MODE the data is cut down to folders only and the checkboxes stay hidden.
 */
package com.ralnorio.simbackup.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.simbackup.R;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFileListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<FileBean> mFileBeanList;

    /**
     * NORMAL is a status value, while SELECTED_MODE and DELIVERY_MODE are mode values given to the
     * constructor. status is only ever compared with NORMAL, so any other status value counts as
     * selecting.
     */
    public static final int NORMAL = 0x4a;
    public static final int SELECTED_MODE = 0x19b;
    public static final int DELIVERY_MODE = 0x226;

    private OnItemClickListener listener;
    /**
     * Maps each row position to its checked flag. It must hold a key for every row, because
     * lookups are unboxed to boolean and a missing key would throw.
     */
    private Map<Integer, Boolean> selectMap;

    private int status = NORMAL;
    /**
     * Records whether every row is checked. The checkbox handler and selectedAll keep it up to
     * date, and it decides which way selectedAll toggles next.
     */
    private boolean isSelectedAll = false;
    private int mode = SELECTED_MODE;

    public SearchFileListAdapter(Context mContext, int mode) {
        this.mContext = mContext;
        mFileBeanList = new ArrayList<>();
        selectMap = new HashMap<>();
        this.mode = mode;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_file_list, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder holder2 = (FileViewHolder) holder;
        holder2.tvFileName.setText(mFileBeanList.get(position).getName());
        holder2.tvFileLastTime.setText(DateTimeUtil.stampToDate(mFileBeanList.get(position).getLastModified()));
        if (!mFileBeanList.get(position).isDirectory()) {
            // Folders get an empty size string, so a recycled row never keeps the size of a file
            // it showed before.
            holder2.tvFileSize.setText(FileUtils.getFileSize(mFileBeanList.get(position).getSize()));
        } else holder2.tvFileSize.setText("");
        // Types 1 and 2 load the file path itself through Glide, each with its own error drawable.
        // Type 3 picks an audio icon by extension, using the same rules as the resource audio
        // adapter. Any other type asks FileFilterUtil for a drawable, checking on disk whether the
        // path is a folder.
        if (mFileBeanList.get(position).getType() == 1) {
            Glide.with(mContext).load(mFileBeanList.get(position).getPath())
                    .apply(new RequestOptions().centerCrop().error(R.drawable.photo_icon_def1))
                    .into(holder2.ivFileImg);
        } else if (mFileBeanList.get(position).getType() == 2) {
            Glide.with(mContext).load(mFileBeanList.get(position).getPath())
                    .apply(new RequestOptions().centerCrop().error(R.drawable.video_icon_def1))
                    .into(holder2.ivFileImg);
        } else if (mFileBeanList.get(position).getType() == 3) {
            int resid;
            String resName = mFileBeanList.get(position).getName();
            if (resName.endsWith(".mp3") || resName.endsWith(".ape") || resName.endsWith(".flac")) {
                resid = R.mipmap.audio_music;
            } else if (resName.endsWith(".amr") || resName.endsWith(".m4a")) {
                resid = R.mipmap.audio_recording;
            } else {
                resid = R.mipmap.audio_other;
            }
            // With RESOURCE caching, the decoded icon is stored on disk, so later binds of the
            // same icon skip decoding.
            Glide.with(mContext).load(resid).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder2.ivFileImg);
        } else {
            holder2.ivFileImg.setImageDrawable(FileFilterUtil.getFileDrawable(mContext,
                    mFileBeanList.get(position).getPath(), new File(mFileBeanList.get(position).getPath()).isDirectory()));
        }
        // Any status other than NORMAL shows the checkbox.
        if (status == NORMAL) {
            holder2.cbSelect.setVisibility(View.GONE);
        } else {
            holder2.cbSelect.setVisibility(View.VISIBLE);
        }

        // Depends on initMap having filled selectMap for this position; updateFileBeanData does
        // this before it notifies.
        holder2.cbSelect.setChecked(selectMap.get(position));
        holder2.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == NORMAL) {
                    // While selecting, a row tap is forwarded to the checkbox's click handler, so
                    // tapping the row and tapping the checkbox toggle in the same way.
                    listener.OnClick(position, mFileBeanList.get(position));
                } else {
                    ((FileViewHolder) holder).cbSelect.callOnClick();
                }
            }
        });
        holder2.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press resets every choice, notifies the listener, and then marks only
                // this row. For example, with rows 0–4 and a long press on row 2, the map becomes
                // {2=true, all others false}.
                initMap();
                listener.OnLongClick();
                selectMap.put(position, true);
                ((FileViewHolder) holder).cbSelect.setChecked(true);
                return true;
            }
        });

        holder2.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking always clears isSelectedAll. Checking rescans every row, so checking
                // the last unchecked row sets isSelectedAll to true.
                if (getSelectMap().get(position)) {
                    selectMap.put(position, false);
                    isSelectedAll = false;
                    ((FileViewHolder) holder).cbSelect.setChecked(false);
                } else {
                    selectMap.put(position, true);
                    checkSelectedAll();
                    ((FileViewHolder) holder).cbSelect.setChecked(true);
                }
            }
        });
        // This runs after the status rule, so in DELIVERY_MODE the checkboxes stay hidden in every
        // status.
        if (mode == DELIVERY_MODE) {
            holder2.cbSelect.setVisibility(View.GONE);
        }
    }

    /*判断是否全选*/
    private void checkSelectedAll() {
        // Walks keys 0 to size-1, which are exactly the positions initMap created.
        for (int i = 0; i < selectMap.size(); i++) {
            if (!selectMap.get(i)) {
                isSelectedAll = false;
                return;
            }
        }
        isSelectedAll = true;
    }

    public Map<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    /*返回所有的选中文件，选中了文件夹时返回null*/
    public List<FileBean> getSelectedFile() {
        List<FileBean> sf = new ArrayList<>();
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)) {
                if (mFileBeanList.get(i).isDirectory()) {
                    return null;
                }
                sf.add(mFileBeanList.get(i));
            }
        }
        return sf;
    }

    /*返回所有选中的文件和文件夹*/
    public List<FileBean> getSelectedFiles() {
        List<FileBean> sf = new ArrayList<>();
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)) {
                sf.add(mFileBeanList.get(i));
            }
        }
        return sf;
    }

    /*设置状态，进入多选或取消多选*/
    public void setStatus(int status) {
        this.status = status;
        // A full rebind makes every row pick up the new checkbox visibility.
        notifyDataSetChanged();
    }

    public int getStatus() {
        return status;
    }

    /*全选或全不选*/
    public boolean selectedAll() {
        // With no rows there is nothing to toggle, so the method returns false and changes
        // nothing.
        if (selectMap.size() == 0) {
            return false;
        }
        // The direction follows isSelectedAll. For example, with 3 rows and one checked, the first
        // call checks all and returns true, and a second call clears all and returns false.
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
    public int getItemCount() {
        return mFileBeanList.size();
    }

    public void updateFileBeanData(List<FileBean> fileBeans) {
        // Null input is ignored, leaving the current data and selection in place. The list is kept
        // by reference, so in DELIVERY_MODE getDirectory also removes entries from the caller's
        // list.
        if (fileBeans != null) {
            this.mFileBeanList = fileBeans;
            if (mode == DELIVERY_MODE) {
                getDirectory();
            }
            initMap();
            notifyDataSetChanged();
        }
    }

    /*删除所有非文件夹文件*/
    private void getDirectory() {
        // Iterating backward means each removal does not shift indexes that have not been visited
        // yet.
        for (int i = mFileBeanList.size() - 1; i >= 0; i--) {
            if (!mFileBeanList.get(i).isDirectory()) {
                mFileBeanList.remove(i);
            }
        }
    }

    /*初始化选择框*/
    public void initMap() {
        // Clearing first drops keys for positions beyond the end of a shorter new list.
        selectMap.clear();
        if (mFileBeanList.size() == 0) {
            return;
        }
        for (int i = 0; i < mFileBeanList.size(); i++) {
            selectMap.put(i, false);
        }
    }

    private void setBitmap(FileViewHolder holder, int position) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bitmap bitmap = (Bitmap) msg.obj;
                holder.ivFileImg.setImageBitmap(bitmap);
            }
        };
    }

    /**
     * Callbacks for the host: OnClick fires for row taps in normal status, and OnLongClick fires
     * on every long press, after the selection has been reset.
     */
    public interface OnItemClickListener {
        void OnClick(int position, FileBean file);

        void OnLongClick();
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFileImg;
        TextView tvFileName;
        TextView tvFileLastTime;
        TextView tvFileSize;
        CheckBox cbSelect;
        View view;

        public FileViewHolder(View itemView) {
            super(itemView);
            // The whole row view is kept so that binding can attach the tap and long-press
            // handlers to it.
            this.view = itemView;
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvFileLastTime = itemView.findViewById(R.id.tv_file_last_time);
            tvFileSize = itemView.findViewById(R.id.tv_file_size);
            ivFileImg = itemView.findViewById(R.id.iv_file_img);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
