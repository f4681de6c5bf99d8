/*
 * Timeline adapter in which each row is a string key from the list: an 11-character key marks a
 * date header row, and every row lays out the pictures mapped to its key as square cells in a
 * wrapping layout. update supplies the keys, the key-to-pictures map and the key-to-count map
 * together, then resets selection so that every picture path maps to false. Selection is keyed by
 * file path, not by position, so a path listed under two keys is a single entry. A long press on a
 * cell enters edit mode through setStatus, which redraws every row. In edit mode a tap on a cell
 * toggles its selection and refreshes the activity's title; otherwise the tap fills
 * galleryViewInfoList with that row's pictures and reports the cell.
 */
package com.ralnorio.simbackup.modules.picure.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.entity.PictureInfo;
import com.ralnorio.simbackup.modules.picure.AutoWrapLinearLayout;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;
import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.zg.lib_common.recycleriew.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeGalleryAdapter extends BaseRVAdapter<String> {
    public static final int NORMAL = 74;
    public static final int EDIT = 0x1e6;
    private int status = NORMAL;
    private boolean isSelectedAll = false;
    /**
     * Holds the date formatted most recently, overwritten each time a header row is bound.
     */
    String formatDate = "";
    /**
     * When a caller sets this, the next cell built loads without disk or memory cache, and the
     * flag clears itself, so only that one cell gets an uncached load.
     */
    public boolean updateGlide = false;
    /**
     * Date key to the pictures shown in that row; a key with no entry gives an empty row.
     */
    private Map<String, List<PictureInfo>> pictureMap;
    /**
     * Date key to the count shown in its header.
     */
    private Map<String, Integer> integerMap;
    private Map<String, Boolean> selectMap = new HashMap<>();
    private List<GalleryViewInfo> galleryViewInfoList = new ArrayList<>();
    private BaseFileActivity mActivity;
    private int errorDrawable;
    /**
     * One shared size for every cell, computed once in the constructor.
     */
    LinearLayout.LayoutParams params;
    //外部的回调接口
    private OnItemClickListener OnInnerItemListener;

    public List<GalleryViewInfo> getGalleryViewInfoList() {
        return galleryViewInfoList;
    }

    public TimeGalleryAdapter(Context context, BaseFileActivity baseFileActivity, int errorDrawable) {
        super(context);
        mActivity = baseFileActivity;
        this.errorDrawable = errorDrawable;

        WindowManager windowManager = (WindowManager) baseFileActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width minus 180 pixels, split four ways; a 1080 px wide screen gives (1080 - 180)
        // / 4 = 225 px square cells.
        int width = (displayMetrics.widthPixels - 180) / 4;
        params = new LinearLayout.LayoutParams(width, width);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.item_time_gallery;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        String s = mDatas.get(position);
        // Only keys exactly 11 characters long get the date and count header; any other key shows
        // its pictures with no header.
        if (s.length() == 11) {
            formatDate = DateTimeUtil.formatDate(s);
            ((TextView) baseViewHolder.getView(R.id.tv_time)).setText(formatDate);
            // A missing count shows as the text "null" plus the suffix; if no count map was given,
            // the NullPointerException is caught and the count text keeps its old value.
            try {
                ((TextView) baseViewHolder.getView(R.id.tv_count)).setText(String.valueOf(integerMap.get(s))
                        + "项");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            baseViewHolder.getView(R.id.rl_date).setVisibility(View.VISIBLE);
            // The divider above a header is hidden only in the first row.
            baseViewHolder.getView(R.id.vline).setVisibility(position != 0 ? View.VISIBLE : View.GONE);
        } else {
            baseViewHolder.getView(R.id.rl_date).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.vline).setVisibility(View.GONE);
        }
        showPicture((AutoWrapLinearLayout) baseViewHolder.getView(R.id.auto_wrap_layout), s,
                position);
    }

    private void showPicture(AutoWrapLinearLayout autoWrapLinearLayout, String time, final int position) {
        // Cells are rebuilt on every bind, because the number of children follows the number of
        // pictures under this key.
        autoWrapLinearLayout.removeAllViews();
        List<PictureInfo> pictureInfoList = pictureMap.get(time);
        if (pictureInfoList == null) {
            return;
        }
        for (int i = 0; i < pictureInfoList.size(); i++) {
            final int finalI = i;
            // Inflated without a parent; the shared square size is applied when the cell is added
            // at the end of the loop.
            final View view = LayoutInflater.from(mContext).inflate(R.layout.fra_picture_item_gallery, null);
            ImageView imageView = view.findViewById(R.id.iv_img);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            Glide.with(mContext).load(pictureInfoList.get(i).getPath()).error(errorDrawable)
                    .into(imageView);
            // The centre-cropped, uncached load is used only while updateGlide is set, which is
            // for the first cell built after it was set.
            if (!updateGlide) {
                Glide.with(mContext).load(pictureInfoList.get(i).getPath()).error(errorDrawable)
                        .into(imageView);
            } else {
                updateGlide = false;
                Glide.with(mContext).load(pictureInfoList.get(i).getPath()).error(errorDrawable)
                        .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                        .into(imageView);
            }

            final CheckBox checkBox = view.findViewById(R.id.cb_select);
            if (status == EDIT) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // A path missing from selectMap unboxes null and throws; the catch leaves the box in
            // its inflated state.
            try {
                checkBox.setChecked(selectMap.get(pictureInfoList.get(i).getPath()));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Only the first long press outside edit mode acts: it marks this path and switches to
            // edit mode for every row. The listener gets the row position and a null PictureInfo,
            // so setOnInnerItemListener has to be called before this can run.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (status != EDIT) {
                        selectMap.put(pictureInfoList.get(finalI).getPath(), true);
                        checkBox.setChecked(true);
                        setStatus(TimeGalleryAdapter.EDIT);
                        isSelectedAll = false;
                        OnInnerItemListener.OnLongClick(position, null);
                    }
                    return true;
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == EDIT) {//编辑状态
                        checkBox.performClick();
                    } else {
                        // The preview list is rebuilt from this row's pictures only, so the cell
                        // index passed on points into that list.
                        setViewInfoList(pictureInfoList);
                        if (OnInnerItemListener != null) {
                            OnInnerItemListener.OnInnerItemClick(position, finalI, galleryViewInfoList);
                        }
                    }

                }
            });
            // Flips the path's entry and the box together, then sets the title to the number of
            // true entries in the whole map.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMap.get(pictureInfoList.get(finalI).getPath())) {
                        selectMap.put(pictureInfoList.get(finalI).getPath(), false);
                        checkBox.setChecked(false);
                    } else {
                        selectMap.put(pictureInfoList.get(finalI).getPath(), true);
                        checkBox.setChecked(true);
                    }
                    if (mActivity != null) {
                        try {
                            mActivity.setSelectTitle(getSelectedFile().size());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            autoWrapLinearLayout.addView(view, params);
        }
    }

    /**
     * Replaces the shared list in place, so callers holding it from getGalleryViewInfoList see the
     * new row.
     */
    private void setViewInfoList(List<PictureInfo> pictureInfoList) {
        galleryViewInfoList.clear();
        for (int i = 0; i < pictureInfoList.size(); i++) {
            GalleryViewInfo galleryViewInfo = new GalleryViewInfo(pictureInfoList.get(i).getPath());
            galleryViewInfoList.add(galleryViewInfo);
        }
    }

    /**
     * OnInnerItemClick gets the row position, the cell index within the row and that row's preview
     * list.
     */
    public interface OnItemClickListener {

        void OnInnerItemClick(int position, int cell, List<GalleryViewInfo> galleryViewInfoList);

        void OnLongClick(int position, PictureInfo pictureInfo);
    }

    public void setOnInnerItemListener(OnItemClickListener listener) {
        this.OnInnerItemListener = listener;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }


    /**
     * All three arguments are replaced together and only when list is non-null; with a null list
     * nothing changes and nothing is redrawn.
     */
    public void update(List<String> list, Map<String, List<PictureInfo>> pictureMap, Map<String, Integer> integerMap) {
        if (list != null) {
            mDatas = list;
            this.pictureMap = pictureMap;
            this.integerMap = integerMap;
            //初始化选中状态map
            initMap();
            notifyDataSetChanged();
        }

    }

    /**
     * Keys with no pictures add nothing. Any exception, such as a null pictureMap, stops the fill
     * partway and leaves a partial map.
     */
    public void initMap() {
        try {
            selectMap.clear();
            for (int i = 0; i < mDatas.size(); i++) {
                String date = mDatas.get(i);

                List<PictureInfo> pictureInfoList = pictureMap.get(date);
                if (pictureInfoList == null || pictureInfoList.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < pictureInfoList.size(); j++) {
                    PictureInfo pictureInfo = pictureInfoList.get(j);
                    selectMap.put(pictureInfo.getPath(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Map<String, Boolean> getSelectMap() {
        return selectMap;
    }

    /**
     * Walks the map in HashMap order, not timeline order. Picture files get type 1 and videos type
     * 2; any other file keeps the FileBean default type.
     */
    public List<FileBean> getSelectedFile() {
        List<FileBean> list = new ArrayList<>();
        for (String key : selectMap.keySet()) {
            if (selectMap.get(key)) {
                File file = new File(key);
                FileBean fileBean = new FileBean();
                fileBean.setSize(file.length());
                fileBean.setName(file.getName());
                fileBean.setPath(file.getPath());
                if (FileFilterUtil.isPictureFile(file)) {
                    fileBean.setType(1);
                } else if (FileFilterUtil.isVideoFile(file)) {
                    fileBean.setType(2);
                }
                list.add(fileBean);
            }
        }
        return list;
    }

    /**
     * Works on the calling thread. It returns false with no change when the map is empty;
     * otherwise it sets every path in every row to the new state and updates the title and the
     * select-all icon before redrawing.
     */
    public boolean selectedAll() {
        if (selectMap.size() == 0){
            return false;
        }
        if (!isSelectedAll) {
            for (List<PictureInfo> pictureInfoList : pictureMap.values()) {
                for (PictureInfo pictureInfo : pictureInfoList) {
                    selectMap.put(pictureInfo.getPath(), true);
                }
            }
            if (mActivity != null) {
                // The count equals the number of distinct paths, since a path listed under several
                // keys is one map entry.
                mActivity.setSelectTitle(getSelectedFile().size());
                mActivity.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_sel);
            }
        } else {
            for (List<PictureInfo> pictureInfoList : pictureMap.values()) {
                for (PictureInfo pictureInfo : pictureInfoList) {
                    selectMap.put(pictureInfo.getPath(), false);
                }
            }
            if (mActivity != null) {
                mActivity.setSelectTitle(0);
                mActivity.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_def);
            }
        }
        // The flag flips only after the map and title are updated, and the return value tells the
        // caller whether everything is now selected.
        isSelectedAll = !isSelectedAll;
        notifyDataSetChanged();
        return isSelectedAll;
    }
}
