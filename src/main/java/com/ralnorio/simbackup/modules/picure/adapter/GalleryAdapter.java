/*
 * Grid adapter for a flat list of pictures with two modes: in normal mode a tap opens the picture
 * through the base adapter's listener, and in edit mode checkboxes are shown and taps toggle
 * selection. Selection is kept in selectMap, keyed by list position. update replaces the data and
 * resets every position to false, so a selection does not survive a data change. A long press
 * switches to edit mode and selects the pressed picture. getSelectedFile turns the selected
 * positions into FileBean entries, which feed the activity's selection title. In a safe box
 * activity the cells use their own layout and a keyed ImageLoader is set up, while the thumbnails
 * still load from their file paths through GlideApp.
 */
package com.ralnorio.simbackup.modules.picure.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnorio.simbackup.GlideApp;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.entity.PictureInfo;
import com.ralnorio.simbackup.utils.AESHelper;
import com.ralnorio.simbackup.utils.ImageLoader;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;
import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.zg.lib_common.recycleriew.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryAdapter extends BaseRVAdapter<PictureInfo> {

    /**
     * The two mode values are only compared against status, which starts in NORMAL.
     */
    public static final int NORMAL = 74;
    public static final int EDIT = 0x1e6;
    private int status = NORMAL;
    private boolean isSelectedAll = false;
    private ImageLoader mImageLoader = null;
    /**
     * Maps each position to its checked state; initMap writes one false entry per item, so after
     * update its keys run from 0 to the item count minus one.
     */
    private Map<Integer, Boolean> selectMap = new HashMap<>();
    private BaseFileActivity mActivity;
    /**
     * One preview entry per picture path, rebuilt on each update for callers that open the
     * preview.
     */
    private List<GalleryViewInfo> galleryViewInfoList = new ArrayList<>();
    /**
     * Stays null outside a safe box activity.
     */
    String SafeBoxKey;
    public List<GalleryViewInfo> getGalleryViewInfoList() {
        return galleryViewInfoList;
    }

    public GalleryAdapter(Context context,BaseFileActivity baseFileActivity) {
        super(context);
        mActivity = baseFileActivity;
        if (mActivity.isSafeBox) {//保险箱才使用这个加载器
            SafeBoxKey = AESHelper.getSafeBoxPwd(context);//获取保险箱钥匙
            mImageLoader = ImageLoader.getInstance();
            mImageLoader.setContext(context);
            mImageLoader.setKey(SafeBoxKey);
        }
    }

    @Override
    protected int getItemViewId() {
        if (mActivity.isSafeBox)
            return R.layout.fra_picture_item_gallery_safebox;
        else return R.layout.fra_picture_item_gallery;
    }

    @Override
    protected void onBindViewHolder(final BaseViewHolder baseViewHolder, final int position) {
        if (mActivity.isSafeBox) {
            // Safe box cells load from a File, centre-cropped, with a fallback picture if loading
            // fails.
            GlideApp.with(mContext)
                    .load(new File(mDatas.get(position).getPath()))
                    .apply(new RequestOptions().centerCrop().error(R.drawable.ic_lately_picture))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_img));

            baseViewHolder.setChecked(R.id.cb_select, selectMap.get(position));
        } else {
            // On a NullPointerException the bind returns here, before the checkbox visibility and
            // the listeners below are set for this row.
            try {
                Glide.with(mContext).load(mDatas.get(position).getPath())
                        .into((ImageView) baseViewHolder.getView(R.id.iv_img));
                baseViewHolder.setChecked(R.id.cb_select, selectMap.get(position));
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
        }

        // setStatus redraws all rows, so the checkbox visibility here always follows the current
        // mode.
        if (status == EDIT) {
            baseViewHolder.setViewVisibility(R.id.cb_select, View.VISIBLE);
        } else {
            baseViewHolder.setViewVisibility(R.id.cb_select, View.GONE);
        }

        // Flips this position's map entry and the box together, then sets the activity title from
        // getSelectedFile, which walks the whole map; with three of ten pictures checked, the
        // title gets 3.
        baseViewHolder.getView(R.id.cb_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMap.get(position)) {
                    selectMap.put(position, false);
                    baseViewHolder.setChecked(R.id.cb_select, false);
                } else {
                    selectMap.put(position, true);
                    baseViewHolder.setChecked(R.id.cb_select, true);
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

        // In edit mode a tap on the image is forwarded as a checkbox click, so both share one
        // toggle path; otherwise the base adapter's listener gets the position and its
        // PictureInfo.
        baseViewHolder.setOnClickListener(R.id.iv_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == EDIT) {//编辑状态
                    baseViewHolder.getView(R.id.cb_select).performClick();
                    if (mActivity != null) {
                        mActivity.setSelectTitle(getSelectedFile().size());
                    }
                } else {
                    listener.OnClick(position, mDatas.get(position));
                }

            }
        });

        // The first long press enters edit mode, which redraws every row, clears the select-all
        // flag and marks this picture; returning true consumes the press so that no tap follows.
        // In edit mode a long press only refreshes the title.
        baseViewHolder.setOnLongClickListener(R.id.iv_img, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (status != EDIT) {
                    setStatus(EDIT);
                    isSelectedAll = false;
                    selectMap.put(position, true);
                    listener.OnLongClick(position, mDatas.get(position));
                    baseViewHolder.setChecked(R.id.cb_select, true);
                } else {
                    if (mActivity != null) {
                        mActivity.setSelectTitle(getSelectedFile().size());
                    }
                }

                return true;
            }
        });

    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public int getStatus() {
        return status;
    }

    /**
     * With a null list the current data and selection stay as they are, and the rows are only
     * redrawn.
     */
    @Override
    public void update(List<PictureInfo> list) {
        if (list != null) {
            mDatas = list;
            initMap();
            initViewInfo();
        }
        notifyDataSetChanged();
    }

    /**
     * An entry whose construction throws NullPointerException is skipped, so this list can be
     * shorter than the data, and its indexes then no longer line up with adapter positions.
     */
    private void initViewInfo() {
        galleryViewInfoList.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            try {
                GalleryViewInfo galleryViewInfo = new GalleryViewInfo(mDatas.get(i).getPath());
                galleryViewInfoList.add(galleryViewInfo);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing first drops the entries of the old data; an empty list leaves the map empty, which
     * makes selectedAll return false.
     */
    public void initMap() {
        selectMap.clear();
        if (mDatas.size() == 0) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            selectMap.put(i, false);
        }
    }

    public Map<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    /**
     * Reads map keys 0 to size minus one, which depends on initMap having written exactly those
     * positions; each entry gets type 1, and its size is read from the file on disk, which is 0
     * when the file does not exist.
     */
    public List<FileBean> getSelectedFile() {
        List<FileBean> list = new ArrayList<>();
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)) {
                File file = new File(mDatas.get(i).getPath());
                FileBean fileBean = new FileBean();
                fileBean.setSafePath(mDatas.get(i).getSafeBoxPath());
                fileBean.setName(file.getName());
                fileBean.setPath(file.getPath());
                fileBean.setSize(file.length());
                fileBean.setType(1);
                list.add(fileBean);
            }
        }
        return list;
    }

    /**
     * Paths in list order, one for each item.
     */
    public ArrayList<String> getAllPicturePath() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            list.add(mDatas.get(i).getPath());
        }
        return list;
    }

    /**
     * Toggles between selecting and clearing every position and returns the new flag, or returns
     * false with no change when nothing is loaded. The flag flips at once, before the background
     * loop ends, so a second call in between takes the other branch.
     */
    @SuppressLint("StaticFieldLeak")
    public boolean selectedAll() {
        if (selectMap.size() == 0){
            return false;
        }
        if (!isSelectedAll) {
            // A one-element array lets the background task hand the count to onPostExecute on the
            // main thread.
            final int[] size = new int[1];
            // The map is rewritten in the background while the toggle and rebind below run at
            // once. The title, the select-all icon and the rows follow when the task finishes.
            new AsyncTask<Context, Void, Void> () {

                @Override
                protected Void doInBackground(Context... params) {
                    size[0] = selectMap.size();
                    for (int i = 0; i < selectMap.size(); i++) {
                        selectMap.put(i, true);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if (mActivity != null) {
                        // Every position has just been set to true, so the full map size is the
                        // selected count.
                        mActivity.setSelectTitle(size[0]);
                        mActivity.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_sel);
                    }
                    notifyDataSetChanged();
                }
            }.execute(mActivity);
        } else {
            new AsyncTask<Context, Void, Void>() {

                @Override
                protected Void doInBackground(Context... params) {

                    for (int i = 0; i < selectMap.size(); i++) {
                        selectMap.put(i, false);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if (mActivity != null) {
                        mActivity.setSelectTitle(0);
                        mActivity.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_def);
                    }
                    notifyDataSetChanged();
                }
            }.execute(mActivity);
        }
        isSelectedAll = !isSelectedAll;
        // Rows redrawn here can still show the old check states; the redraw in onPostExecute shows
        // the new ones.
        notifyDataSetChanged();
        return isSelectedAll;
    }
}
