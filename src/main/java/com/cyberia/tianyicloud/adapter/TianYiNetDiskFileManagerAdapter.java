/*
 * Lists the cloud disk's merged folders and files for a file manager screen. Each row gets a
 * folder icon, a server thumbnail for media types 1 and 3, or an icon picked by file extension.
 * Selection works like the other lists: a NORMAL/EDIT status and a position-keyed selectMap
 * rebuilt by update and initMap. Entries whose id is 0 or in -16..-12 can never be selected.
 * Checkbox toggles and selectedAll push the selected count to the hosting TianYiNetDiskActivity's
 * title and its current fragment's menu, so the adapter's context is expected to be that activity.
 * A long press enters EDIT only while the activity is in neither paste nor upload-select state.
 */
package com.cyberia.tianyicloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.zg.lib_common.recycleriew.BaseViewHolder;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.bean.MergeFolderAndFileBean;
import com.cyberia.tianyicloud.view.TianYiNetDiskActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TianYiNetDiskFileManagerAdapter extends BaseRVAdapter<MergeFolderAndFileBean> {
    public static final int NORMAL = 74;
    public static final int EDIT = 486;

    private int status = NORMAL;
    private boolean isSelectedAll = false;
    /**
     * Holds whichever icon view was bound last; cancelLoadImage clears only this one view.
     */
    ImageView imageView = null;
    private Map<Integer,Boolean> selectMap = new HashMap<>();

    protected OnItemClickListener listener;

    public interface OnItemClickListener {
        public void OnClick(int position, MergeFolderAndFileBean fileBean, View view);

        public void OnLongClick();
    }

    public TianYiNetDiskFileManagerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.item_file_list2;
    }

    @Override
    protected void onBindViewHolder(final BaseViewHolder baseViewHolder, final int position) {
        imageView = (ImageView) baseViewHolder.getView(R.id.iv_file_img);
        MergeFolderAndFileBean fileBean = mDatas.get(position);
        String fileName = fileBean.getName();
        String file_size = null;
           // With a null size, file_size stays null, and a TextView given null text shows nothing.
           if (fileBean.getSize() != null) {
               file_size  = FileUtils.getFileSize(fileBean.getSize());
           }

        String date = fileBean.getLastOpTime();
        ((TextView) baseViewHolder.getView(R.id.tv_file_last_time)).setText(date);
        ((TextView) baseViewHolder.getView(R.id.tv_file_name)).setText(fileName);

        if (!fileBean.isDir()) {
            ((TextView) baseViewHolder.getView(R.id.tv_file_size)).setText(file_size);
            ((TextView) baseViewHolder.getView(R.id.tv_file_size)).setVisibility(View.VISIBLE);

            // 媒体类型 1 和 3 使用服务端提供的缩略图
            if(fileBean.getMediaType() == 1 || fileBean.getMediaType() == 3) {
                // Clearing first cancels any load left on the recycled view, so a missing or empty
                // URL does not leave the previous item's picture behind.
                Glide.with(mContext).clear((ImageView) baseViewHolder.getView(R.id.iv_file_img));
                try {
                    // A missing icon bean throws here and is caught, leaving the icon empty.
                    if(!TextUtils.isEmpty(fileBean.getIconBean().getUrl())) {
                        Glide.with(mContext).load(fileBean.getIconBean().getUrl()).into((ImageView) baseViewHolder.getView(R.id.iv_file_img));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The .apk test runs before the media-type checks, so an APK always gets the
                // generic other icon.
                if (fileName.endsWith(".apk")) {
                    Glide.with(mContext).load(R.mipmap.list_icon_file_other).into((ImageView) baseViewHolder.getView(R.id.iv_file_img));
                } else if (fileBean.getMediaType() == 2) {
                    // Extension matching is case-sensitive: "a.flac" gets audio_music, "b.m4a"
                    // gets audio_recording, and "C.MP3" or "d.wav" fall to audio_other.
                    int imageId;
                    if (fileName.endsWith(".mp3") || fileName.endsWith(".ape") || fileName.endsWith(".flac")
                    ) {
                        imageId = R.mipmap.audio_music;
                    } else if (fileName.endsWith(".amr") || fileName.endsWith(".m4a")) {
                        imageId = R.mipmap.audio_recording;
                    } else {
                        imageId = R.mipmap.audio_other;
                    }
                    Glide.with(mContext).load(mContext.getResources().getDrawable(imageId)).into((ImageView) baseViewHolder.getView(R.id.iv_file_img));
                } else {
                    // All remaining file types take their icon from FileFilterUtil by name, with
                    // false as the flag.
                    Glide.with(mContext).load(FileFilterUtil.getFileDrawable(mContext, fileName, false))
                            .into((ImageView) baseViewHolder.getView(R.id.iv_file_img));
                }
            }

        } else {
            ((TextView) baseViewHolder.getView(R.id.tv_file_size)).setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.list_icon_folder).into((ImageView) baseViewHolder.getView(R.id.iv_file_img));
        }

        // Special entries keep their checkbox hidden even in EDIT mode.
        if (status == EDIT && !isSpecialFile(fileBean)) {
            baseViewHolder.setViewVisibility(R.id.cb_select, View.VISIBLE);
        } else {
            baseViewHolder.setViewVisibility(R.id.cb_select,View.GONE);
        }

        // The state is restored from selectMap on every bind so recycled rows do not show stale
        // checks.
        baseViewHolder.setChecked(R.id.cb_select,selectMap.get(position));
        baseViewHolder.getView(R.id.cb_select).setOnClickListener(view -> {
            // This guard also covers row taps in EDIT mode, which reach this handler through
            // performClick.
            if (isSpecialFile(fileBean)) return;
            if (selectMap.get(position)) {
                selectMap.put(position,false);
                baseViewHolder.setChecked(R.id.cb_select,false);
            } else {
                selectMap.put(position,true);
                baseViewHolder.setChecked(R.id.cb_select,true);
            }
            // Failures here are caught and logged, for example when the context is not
            // TianYiNetDiskActivity, so the toggle itself still takes effect.
            try {
                int count = getSelectedFile().size();
                ((TianYiNetDiskActivity) mContext).currentFragment.changeMenu(count);
                ((TianYiNetDiskActivity) mContext).setSelectTitle(getSelectedFile().size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        baseViewHolder.setOnClickListener(R.id.rl_list_file, view -> {
                // In EDIT mode a row tap becomes a checkbox toggle; otherwise the tapped view is
                // passed on so the listener can position UI relative to it.
                if (TianYiNetDiskFileManagerAdapter.this.status == EDIT) {
                    baseViewHolder.getView(R.id.cb_select).performClick();
                } else {
                    TianYiNetDiskFileManagerAdapter.this.listener.OnClick(position, fileBean, view);
                }
            });

        baseViewHolder.setOnLongClickListener(R.id.rl_list_file, view -> {
                // All four conditions must hold: NORMAL mode, a selectable entry, no paste in
                // progress in the current fragment, and no upload selection on the activity.
                if (status != EDIT && !isSpecialFile(fileBean)
                        && !((TianYiNetDiskActivity)mContext).currentFragment.isPasteStatus  && !((TianYiNetDiskActivity)mContext).uploadSelectStatus ) {
                    isSelectedAll = false;
                    // initMap runs before setStatus so that the repaint shows a clean selection;
                    // it swaps in a new map, so maps fetched earlier from getSelectMap stop
                    // reflecting changes.
                    initMap();
                    setStatus(EDIT);
                    selectMap.put(position,true);
                    baseViewHolder.setChecked(R.id.cb_select,true);
                    listener.OnLongClick();
                }
                return true;
            });
    }

    public void setStatus(int type) {
        status = type;
        notifyDataSetChanged();
    }

    // id 为 0 或 -16 到 -12 之间的条目不可选
    public boolean isSpecialFile(MergeFolderAndFileBean fileBean) {
        boolean ex = false;
        long fileId  = fileBean.getId();
        if (fileId == 0 || (-12>=fileId&&fileId>=-16)) {
            ex = true;
        }
        return ex;
    }

    /**
     * Toggles between selecting and clearing everything and returns the new state. An empty map
     * returns false and leaves the state unchanged. With isLongClick set, marking starts at index
     * 6, so with 10 rows only 6..9 are set and rows 0..5 keep their state. Clearing always covers
     * every index.
     */
    public boolean selectedAll(boolean isLongClick) {
        if (selectMap.size() == 0) return false;
        if (!isSelectedAll) {
            int index = isLongClick ? 6 : 0;
            for (int i=index; i<selectMap.size();i++) {
                selectMap.put(i,true);
            }
            if (mContext != null) {
                ((TianYiNetDiskActivity)mContext).setSelectTitle(getSelectedFile().size());
                ((TianYiNetDiskActivity)mContext).mBinding.toolbar.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_sel);
            }
        } else {
            for (int i=0; i<selectMap.size();i++) {
                selectMap.put(i,false);
            }
            if (mContext != null) {
                ((TianYiNetDiskActivity)mContext).setSelectTitle(getSelectedFile().size());
                ((TianYiNetDiskActivity)mContext).mBinding.toolbar.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_def);
            }
        }
        // The flag flips only after the map and toolbar are updated, and notifyDataSetChanged then
        // repaints every checkbox from the map.
        isSelectedAll = !isSelectedAll;
        notifyDataSetChanged();
        return isSelectedAll;
    }


    /**
     * 始终返回空列表
     */
    public ArrayList<String> getAllPicturePath() {

        ArrayList<String> path = new ArrayList();
        for (int i = 0; i < mDatas.size();i++) {
        }

        return path;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void update(List<MergeFolderAndFileBean> list) {
        if (list != null) {
            mDatas = list;
            initMap();
        }
        notifyDataSetChanged();
    }

    /**
     * Cancels only the most recently bound icon request; other rows' loads are not touched.
     */
    public void cancelLoadImage() {

        if (imageView != null) {
            Glide.with(mContext).clear(imageView);
        }
    }



    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void initMap() {
        // A new map replaces the old one instead of clearing it, unlike the other adapters; empty
        // data leaves it empty.
        selectMap = new HashMap<>();
        if (mDatas.size() == 0) return;
        for (int i = 0; i < mDatas.size(); i++) {
            selectMap.put(i,false);
        }
    }

    public Map<Integer,Boolean> getSelectMap() {
        return selectMap;
    }

    /**
     * Returns the selected entries in position order by walking keys 0..size-1.
     */
    public ArrayList<MergeFolderAndFileBean> getSelectedFile() {
        ArrayList<MergeFolderAndFileBean> selectedList = new ArrayList<>();
        for (int i=0; i<selectMap.size();i++) {
            if (selectMap.get(i)) {
                selectedList.add(mDatas.get(i));
            }
        }
        return selectedList;
    }

    /**
     * Counts how many of the selected entries are folders; returns 0 when nothing is selected.
     */
    public int selectedFileIsDirectory() {
        int count = 0;
           for (int i=0; i<selectMap.size();i++) {
               if (selectMap.get(i)) {
                   if(mDatas.get(i).isDir()) count++;
               }
           }

           return count;
    }
}
