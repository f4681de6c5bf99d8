/*
 * Drives a RecyclerView of FileBean rows or grid cells for a file manager screen, choosing a
 * thumbnail or icon per file type and tracking multi-selection. Data enters through
 * updateFileBeanData, which also rebuilds selectMap so that each list index i has a Boolean entry;
 * the selection methods walk indices 0 to selectMap.size()-1 and rely on that alignment. The edit
 * state lives in the static field status, so every instance shares it, and setStatus rebinds the
 * list. Clicks, long clicks and checkbox taps update selectMap and report back through the
 * fragment's setSelectTitle and the OnItemClickListener.
 */
package com.ralnorio.simbackup.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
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
import com.ralnorio.simbackup.GlideApp;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileManagerFragment;
import com.ralnorio.simbackup.utils.ImageLoader;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 文件列表 adapter
 */
public class FileListAdapter extends RecyclerView.Adapter {
    /**
     * Backing list; updateFileBeanData stores the caller's list object itself, so DELIVERY_MODE
     * filtering removes entries from that same list.
     */
    private List<FileBean> mFileBeanList;
    private Context mContext;
    // 标签
    public static final int NORMAL = 0x4a;//正常状态下
    public static final int EDIT = 0x1e6;//编辑状态
    public static final int DELIVERY_MODE = 0x226;//选择目录
    public static final int SELECTED_MODE = 0x19B;//选择文件
    /**
     * The initial value is overwritten by both constructors; DELIVERY_MODE hides checkboxes and
     * strips files so only folders remain.
     */
    private int mode = SELECTED_MODE;
    /**
     * Static, so switching one adapter to EDIT changes how every FileListAdapter binds its rows;
     * getStatus reads this same shared value.
     */
    private static int status = NORMAL;

    //选中的文件集合
    private Map<Integer, Boolean> selectMap;

    /**
     * OnClick opens an entry (in NORMAL mode, or a folder from the safe box); OnLongClick fires
     * after a long press has switched into EDIT mode.
     */
    public interface OnItemClickListener {
        void OnClick(int position,FileBean bean);

        void OnLongClick();
    }
    private OnItemClickListener listener; //定义事件回调接口
    public void setListener(OnItemClickListener listener) {
        this.listener=listener;//在调用setListener方法,得到事件的引用,初始化时赋值
    }

    private BaseFileManagerFragment mFragment;

    /**
     * True when the last check through selectedAll or checkSelectedAll found every entry checked;
     * selectedAll uses it to choose between checking and clearing everything.
     */
    private boolean isSelectedAll = false;
    private ImageLoader mImageLoader = null;
    /**
     * Both widths are captured from the inflated layout in onCreateViewHolder; ivFileImgWidth is
     * the widened width used for photo and video thumbnails in list mode.
     */
    private int ivFileImgWidth = 0;
    private int ivFileWidth = 0;
    private boolean isShowGridMode = false;

    /**
     * When true, image and video thumbnails bypass Glide's disk and memory caches; each such bind
     * posts a reset to false one second later, so only binds inside that window reload.
     */
    public boolean updateGlide = false;

    @SuppressLint("UseSparseArrays")
    public FileListAdapter(Context context, int mode) {
        this.mContext = context;
        mFileBeanList = new ArrayList<>();
        selectMap = new HashMap<>();
        this.mode = mode;
    }

    @SuppressLint("UseSparseArrays")
    public FileListAdapter(Context context, BaseFileManagerFragment fragment, int mode, boolean isShowGridMode) {
        this.mContext = context;
        this.mFragment = fragment;
        mFileBeanList = new ArrayList<>();
        selectMap = new HashMap<>();
        this.mode = mode;
        this.isShowGridMode = isShowGridMode;
    }

    int mLayoutId = -1;

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        // The list layout is inflated first and replaced by the grid layout in grid mode.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_file_list,viewGroup,false);
        if(isShowGridMode){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_file_grid,viewGroup,false);
        }

        ImageView imageView = convertView.findViewById(R.id.iv_file_img);
        // Example: a 100 px thumbnail gives ivFileImgWidth 132 and ivFileWidth 100. The values are
        // recomputed on each new holder and shared by all rows.
        ivFileImgWidth = (int) (imageView.getLayoutParams().width * 1.32);
        ivFileWidth = imageView.getLayoutParams().width;
        return new FileViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FileViewHolder holder = (FileViewHolder) viewHolder;

        holder.tvFileName.setText(mFileBeanList.get(i).getName());
        holder.tvFileLastTime.setText(DateTimeUtil.stampToDate(mFileBeanList.get(i).getLastModified()));

        if (!mFileBeanList.get(i).isDirectory()) {
            holder.tvFileSize.setText(FileUtils.getFileSize(mFileBeanList.get(i).getSize()));

        }else{
            holder.tvFileSize.setText("");
            // Folders show no size and the folder icon; the type branches below may still load
            // another image into the same view.
            holder.ivFileImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_icon_folder));
        }

        if (holder.folderEnter != null){
            // The enter-folder arrow shows only for folders, and only while status is NORMAL.
            if (mFileBeanList.get(i).isDirectory() && status == NORMAL) {
                holder.folderEnter.setVisibility(View.VISIBLE);
            }else {
                holder.folderEnter.setVisibility(View.GONE);
            }
        }

        // Holders are recycled, so the thumbnail width and the grid and source-badge visibility
        // are reset here before the type branch below sets them again.
        holder.ivFileImg.getLayoutParams().width = ivFileWidth;
        holder.rlGridFile.setVisibility(View.GONE);
        if (!isShowGridMode) {
            holder.mIvSources.setVisibility(View.GONE);
        }

        //显示图片
        if (mFileBeanList.get(i).getType() == 1) {
            // Type 1 is an image: in grid mode it loads into the separate grid ImageView with the
            // grid placeholder, and in list mode into ivFileImg widened to ivFileImgWidth.
            int id = R.drawable.photo_icon_def1;
            ImageView imageView = holder.rlGridFile;
            if(!isShowGridMode) {
                id = R.drawable.photo_icon_def ;
                imageView = holder.ivFileImg;
                imageView.getLayoutParams().width = ivFileImgWidth;
            }else{
                holder.rlGridFile.setVisibility(View.VISIBLE);
            }

            // Clears any icon left from a previous row bound to this holder.
            holder.ivFileImg.setImageResource(R.color.TRANSPARENT);

            if (!updateGlide) {
                Glide.with(mContext)
                        .load(mFileBeanList.get(i).getPath())
                        .apply(new RequestOptions().centerCrop().error(id))
                        .into(imageView);

            } else {
                Glide.with(mContext)
                        .load(mFileBeanList.get(i).getPath())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .error(id)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                        )
                        .into(imageView);

                // The Handler is tied to the binding thread's Looper; after 1000 ms, later binds
                // use the caches again.
                new Handler().postDelayed(() -> updateGlide = false, 1000);
            }

            //显示视频图标
        } else if (mFileBeanList.get(i).getType() == 2) {
            int id = R.drawable.video_icon_def1;
            ImageView imageView = holder.rlGridFile;

            if(!isShowGridMode) {
                id = R.drawable.video_icon_def ;
                imageView = holder.ivFileImg;
                imageView.getLayoutParams().width = ivFileImgWidth;
            }else {
                holder.rlGridFile.setVisibility(View.VISIBLE);
            }

            // Type 2 is a video. Outside the safe box a pending refresh loads it without caches.
            // Inside the safe box a sibling file named path plus _img is preferred as the preview
            // when it exists, e.g. a.mp4_img for a.mp4; otherwise the video file itself is loaded.
            String path = mFileBeanList.get(i).getPath();

            if (updateGlide && !mFragment.mBaseFileActivity.isSafeBox) {
                Glide.with(mContext)
                        .load(path)
                        .apply(new RequestOptions()
                                .centerCrop()
                                .error(id)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                        )
                        .into(imageView);
                new Handler().postDelayed(() -> updateGlide = false, 1000);

            } else if (mFragment.mBaseFileActivity.isSafeBox) {
                String imgPath = path;
                if (new File(imgPath + "_img").exists()) {
                    imgPath = imgPath + "_img";
                }

                GlideApp.with(mContext)
                        .load(new File(imgPath))
                        .apply(new RequestOptions().centerCrop().error(id))
                        .into(imageView);

            } else {
                Glide.with(mContext)
                        .load(path)
                        .apply(new RequestOptions().centerCrop().error(id))
                        .into(imageView);
            }

            //显示apk图标
        } else if (mFileBeanList.get(i).getType() == 5) {
            // Type 5 is an APK; its icon drawable comes from FileFilterUtil.getApkIcon for the
            // file path.
            Glide.with(mContext)
                    .load(FileFilterUtil.getApkIcon(mContext, mFileBeanList.get(i).getPath()))
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.ivFileImg);

            //显示音频
        } else if (mFileBeanList.get(i).getType() == 3) {
            // Type 3 is audio. The icon is picked by a case-sensitive name suffix: song.flac gives
            // audio_music, memo.m4a gives audio_recording and clip.wav gives audio_other.
            String path = mFileBeanList.get(i).getName();
            int id = 0;
            if (path.endsWith(".mp3") || path.endsWith(".ape") || path.endsWith(".flac")) {
                id = R.mipmap.audio_music;
            } else if (path.endsWith(".amr") || path.endsWith(".m4a")) {
                id = R.mipmap.audio_recording;
            } else {
                id = R.mipmap.audio_other;
            }

            Glide.with(mContext)
                    .load(mContext.getResources().getDrawable(id))
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.ivFileImg);

            // In list mode on a screen opened from the safe box, a badge shows the phone icon when
            // the path starts with StorageManagerUtils.getVolumePaths(mContext, true) and the SIM
            // card icon otherwise. An exception is printed, and the badge keeps whatever was set
            // before it.
            if (mFragment.mBaseFileActivity.isFromSafeBox && !isShowGridMode){
                try {
                    ((FileViewHolder) viewHolder).mIvSources.setVisibility(View.VISIBLE);
                    if (mFileBeanList.get(i).getPath().startsWith(StorageManagerUtils.getVolumePaths(mContext, true))){
                        ((FileViewHolder) viewHolder).mIvSources.setBackgroundResource(R.drawable.home_icon_angle_phone);
                    }else {
                        ((FileViewHolder) viewHolder).mIvSources.setBackgroundResource(R.drawable.home_icon_angle_simcard);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //其它文件
        } else {
            // Every other type uses the icon from FileFilterUtil.getFileDrawable, which is also
            // told whether the entry is a directory.
            Glide.with(mContext)
                    .load(FileFilterUtil.getFileDrawable(mContext,
                            mFileBeanList.get(i).getPath(),
                            mFileBeanList.get(i).isDirectory()))
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.ivFileImg);

            // Type 4 gets the same source badge as audio.
            if (mFileBeanList.get(i).getType() == 4 && mFragment.mBaseFileActivity.isFromSafeBox&& !isShowGridMode){
                try {
                    ((FileViewHolder) viewHolder).mIvSources.setVisibility(View.VISIBLE);
                    if (mFileBeanList.get(i).getPath().startsWith(StorageManagerUtils.getVolumePaths(mContext, true))) {
                        ((FileViewHolder) viewHolder).mIvSources.setBackgroundResource(R.drawable.home_icon_angle_phone);
                    } else {
                        ((FileViewHolder) viewHolder).mIvSources.setBackgroundResource(R.drawable.home_icon_angle_simcard);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //正常模式下
        if (status == NORMAL) {
            holder.cbSelect.setVisibility(View.GONE);
            //编辑模式下
        } else if (status == EDIT) {

            holder.cbSelect.setVisibility(View.VISIBLE);
        }


        try {
            ((FileViewHolder) viewHolder).cbSelect.setChecked(selectMap.get(i) != null ? selectMap.get(i) : false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        // The listener uses the index i captured at bind time.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From the safe box, a folder is opened and then the checkbox click runs; for
                // folders that click does nothing because their checkbox listener is cleared
                // below. In NORMAL mode the entry is opened. Otherwise the tap toggles selection
                // and refreshes the selected count.
                if (mFragment.mBaseFileActivity.isFromSafeBox) {

                    //可以进入文件夹
                    if (mFileBeanList.get(i).isDirectory()) {
                        listener.OnClick(i, mFileBeanList.get(i));
                    }

                    ((FileViewHolder)viewHolder).cbSelect.callOnClick();
                } else if (status == NORMAL) {
                    listener.OnClick(i, mFileBeanList.get(i));
                } else {
                    ((FileViewHolder) viewHolder).cbSelect.callOnClick();
                    if (mFragment != null) {
                        mFragment.setSelectTitle(getSelectedFiles().size());
                    }
                }
            }
        });

        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                //选择文件夹进入移动、复制状态下，点击无效
                if (mFragment.mBaseFileActivity.isCopyStatus() || mFragment.mBaseFileActivity.isMoveStatus()) {
                    return false;
                }

                // Selection is reset before entering EDIT, so the pressed row becomes the only
                // checked entry and the title shows 1.
                initMap();
                setStatus(EDIT);
                selectMap.put(i, true);
                ((FileViewHolder) viewHolder).cbSelect.setChecked(true);
                listener.OnLongClick();

                if (status == EDIT && mFragment != null) {
                    isSelectedAll = false;
                    mFragment.setSelectTitle(1);
                }

                return true;
            }
        });

        // Safe-box folders cannot be selected: their checkbox is hidden and loses its listener.
        if (mFragment.mBaseFileActivity.isFromSafeBox && mFileBeanList.get(i).isDirectory()){
            holder.cbSelect.setVisibility(View.GONE);
            holder.cbSelect.setOnClickListener(null);
        }else{
            //点击item选中CheckBox
            holder.cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Toggles this index. Checking re-tests whether everything is now
                        // selected, and unchecking clears isSelectedAll. A NullPointerException,
                        // such as for an index missing from selectMap, is printed and the tap is
                        // ignored.
                        if (selectMap.get(i)) {
                            selectMap.put(i, false);
                            isSelectedAll = false;
                            ((FileViewHolder) viewHolder).cbSelect.setChecked(false);

                        } else {
                            selectMap.put(i, true);
                            checkSelectedAll();
                            ((FileViewHolder) viewHolder).cbSelect.setChecked(true);

                        }

                        if (mFragment != null) {
                            mFragment.setSelectTitle(getSelectedFiles().size());
                        }


                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        // Folder picking never shows checkboxes, whatever status was applied above.
        if(mode == DELIVERY_MODE){
            holder.cbSelect.setVisibility(View.GONE);
        }

    }

    /**
     * Scans indices 0 to selectMap.size()-1 and sets isSelectedAll only if each entry is true; the
     * first unchecked entry ends the scan.
     */
    private void checkSelectedAll() {


        for (int i = 0; i < selectMap.size(); i++) {
            if (!selectMap.get(i)) {
                isSelectedAll = false;
                return;
            }
        }


        isSelectedAll = true;

    }

    /**
     * Returns the live map, so changes made by the caller change what the adapter binds.
     */
    public Map<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    /**
     * 获取选择的文件列表，选中了文件夹则返回null
     */

    public List<FileBean> getSelectedFile() {
        // Returns null as soon as a checked entry is a folder. An empty list therefore means no
        // files are checked, and null means a folder is in the selection; e.g. a checked file plus
        // a checked folder gives null.
        List<FileBean> fileSelectedList = new ArrayList<>();
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)) {
                if (mFileBeanList.get(i).isDirectory())
                    return null;
                fileSelectedList.add(mFileBeanList.get(i));
            }
        }

        return fileSelectedList;

    }

    /**
     * 获取选择的文件列表
     */
    public List<FileBean> getSelectedFiles() {
        // The same walk without the folder check; results follow list order.
        List<FileBean> fileSelectedList = new ArrayList<>();
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)) {
                fileSelectedList.add(mFileBeanList.get(i));
            }
        }

        return fileSelectedList;

    }

    /**
     * 判断选择的文件列表是否有文件夹
     */
    public boolean selectedFileIsDirectory() {
        // Returns true at the first checked folder.
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i) && mFileBeanList.get(i).isDirectory()) {
                return true;
            }

        }
        return false;

    }

    /**
     * 设置 编辑模式
     */
    public void setStatus(int status) {
        // Writes the shared static field and rebinds every row, so checkbox and folder-arrow
        // visibility follow the new status.
        FileListAdapter.status = status;
        notifyDataSetChanged();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Toggles select-all and returns the new state. If not everything is selected, it checks every
     * index; otherwise it unchecks every index. Example: three files with one checked become all
     * checked, the title shows 3, and true is returned.
     */
    public boolean selectedAll() {
        //没有数据则直接返回false
        if (selectMap.size() == 0)
            return false;

        if (!isSelectedAll) {
            for (int i = 0; i < selectMap.size(); i++) {

                // Because these folders stay unchecked, isSelectedAll can become true in the safe
                // box while folders remain unchecked.
                if (mFragment.mBaseFileActivity.isFromSafeBox) {

                    //保险箱中文件夹不可选
                    if (mFileBeanList.get(i).isDirectory()) {
                        continue;
                    }
                }
                selectMap.put(i, true);
            }
            if (mFragment != null) {
                mFragment.setSelectTitle(getSelectedFiles().size());
                mFragment.mBaseFileActivity.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_sel);
            }

        } else {
            for (int i = 0; i < selectMap.size(); i++) {
                selectMap.put(i, false);
            }
            if (mFragment != null) {
                mFragment.setSelectTitle(getSelectedFiles().size());
                mFragment.mBaseFileActivity.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_def);
            }

        }
        // The flag is flipped only after the loops; then every row rebinds to show the new
        // checkbox states.
        isSelectedAll = !isSelectedAll;
        notifyDataSetChanged();
        return isSelectedAll;
    }


    @Override
    public int getItemCount() {
        try {
            // Any exception while reading the size yields 0 rows.
            return mFileBeanList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Holds views from either layout; findViewById returns null for an id absent from the inflated
     * layout, and binding null-checks only folderEnter.
     */
    class FileViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvFileName, tvFileSize, tvFileLastTime;
        ImageView ivFileImg, folderEnter;
        CheckBox cbSelect;
        ImageView rlGridFile, mIvSources;

        FileViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvFileLastTime = itemView.findViewById(R.id.tv_file_last_time);
            tvFileSize = itemView.findViewById(R.id.tv_file_size);
            ivFileImg = itemView.findViewById(R.id.iv_file_img);
            cbSelect = itemView.findViewById(R.id.cb_select);
            rlGridFile = itemView.findViewById(R.id.iv_file_img2);
            mIvSources = itemView.findViewById(R.id.iv_file_sources);
            folderEnter = itemView.findViewById(R.id.folder_enter);

        }
    }


    public void updateFileBeanData(List<FileBean> data) {
        // Null input is ignored. Filtering runs before initMap, so selectMap gets one false entry
        // per remaining row.
        if (data == null)
            return;
        mFileBeanList = data;
        if (mode == DELIVERY_MODE) {
            getDirectory();
        }
        initMap();
        notifyDataSetChanged();
    }

    private void getDirectory() {
        // Walks backwards so that removing an index never shifts entries not yet visited.
        for (int i = mFileBeanList.size() - 1; i >= 0; i--) {
            if (!mFileBeanList.get(i).isDirectory()) {
                mFileBeanList.remove(i);
            }
        }
    }

    /**
     * Public so callers can clear the selection; keys run from 0 to size-1 to match list indices.
     * It does not rebind on its own.
     */
    public  void initMap(){
        selectMap.clear();
        if (mFileBeanList.size() == 0)
            return;
        for (int i = 0; i < mFileBeanList.size(); i++) {
            selectMap.put(i, false);
        }

    }

}
