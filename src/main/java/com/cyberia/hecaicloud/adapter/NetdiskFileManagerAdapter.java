/*
 * Binds a netdisk file listing into RecyclerView rows and tracks which rows are selected while the
 * list is in edit mode. Each row shows a name and a formatted time. Files also show a size and an
 * icon chosen from their media type or extension, and folders get a folder icon. Selection lives
 * in selectMap, keyed by row position and rebuilt by initMap whenever update() installs a new
 * list, so bind, select-all and getSelectedFile all expect keys 0 to size-1. Long-pressing a row
 * enters EDIT status, after which row clicks toggle the checkbox, and each checkbox change pushes
 * the selected count to the hosting HecaiFileActivity.
 */
package com.cyberia.hecaicloud.adapter;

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
import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean;
import com.cyberia.hecaicloud.view.HecaiFileActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetdiskFileManagerAdapter extends BaseRVAdapter<MergeFolderAndFileBean> {
    protected OnItemClickListener listener;
    /**
     * Holds EDIT or NORMAL and is compared only for equality; it decides checkbox visibility and
     * whether a row click selects or opens.
     */
    private int status = NORMAL;
    /**
     * Direction of the next selectedAll() toggle; a long press that starts a fresh selection
     * resets it to false.
     */
    private boolean isSelectedAll = false;
    /**
     * Last ImageView bound, overwritten on every bind; cancelLoadImage clears only this one view.
     */
    ImageView imageView = null;
    /**
     * Keyed by adapter position, so an entry refers to whatever item sits at that index in mDatas.
     */
    private Map<Integer, Boolean> selectMap = new HashMap<>();  //存放选中记录

    public NetdiskFileManagerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.item_file_list2;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder baseViewHolder, final int position) {
        imageView = (ImageView) baseViewHolder.getView(R.id.iv_file_img);
        imageView.setTag(R.id.iv_file_img, position);
        MergeFolderAndFileBean mergeFolderAndFileBean = mDatas.get(position);
        final String name = mergeFolderAndFileBean.getName();

        ((TextView) baseViewHolder.getView(R.id.tv_file_last_time)).setText(formatTime(mergeFolderAndFileBean.getLastOpTime()));
        ((TextView) baseViewHolder.getView(R.id.tv_file_name)).setText(name);
        if (!mergeFolderAndFileBean.isDir()) {
            ((TextView) baseViewHolder.getView(R.id.tv_file_size)).setText(FileUtils.getFileSize(mergeFolderAndFileBean.getSize().longValue()));
            ((TextView) baseViewHolder.getView(R.id.tv_file_size)).setVisibility(View.VISIBLE);
            // Media types 1 and 3 load a thumbnail from the icon URL. A null icon bean or an empty
            // URL leaves the icon blank, because it is cleared first and the exception is caught.
            if (mergeFolderAndFileBean.getMediaType() == 1 || mergeFolderAndFileBean.getMediaType() == 3) {
                Glide.with(mContext).clear(imageView);
                imageView.setImageDrawable(null);
                try {
                    if (!TextUtils.isEmpty(mergeFolderAndFileBean.getIconBean().getUrl())) {
                        Glide.with(mContext).load(mergeFolderAndFileBean.getIconBean().getUrl()).into(imageView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (name.endsWith(".apk")) {
                // The .apk test comes before the media type 2 test, so an .apk name gets the
                // generic icon even if its media type is 2.
                Glide.with(mContext).load(R.mipmap.list_icon_file_other).into(imageView);
            } else if (mergeFolderAndFileBean.getMediaType() == 2) {
                // Default audio icon; .mp3, .ape and .flac switch to the music icon, and .amr and
                // .m4a to the recording icon. The suffix match is case-sensitive, so "a.MP3" keeps
                // the default.
                int resource = R.mipmap.audio_other;
                if (name.endsWith(".mp3") || name.endsWith(".ape") || name.endsWith(".flac")) {
                    resource = R.mipmap.audio_music;
                } else if (name.endsWith(".amr") || name.endsWith(".m4a")) {
                    resource = R.mipmap.audio_recording;
                }
                Glide.with(mContext).load(mContext.getResources().getDrawable(resource)).into(imageView);
            } else {
                // Any other media type falls back to the icon FileFilterUtil picks from the file
                // name.
                Glide.with(mContext).load(FileFilterUtil.getFileDrawable(mContext, name, false)).into(imageView);
            }
        } else {
            ((TextView) baseViewHolder.getView(R.id.tv_file_size)).setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.list_icon_folder).into(imageView);
        }
        if (status == EDIT) {
            baseViewHolder.setViewVisibility(R.id.cb_select, View.VISIBLE);
        } else {
            baseViewHolder.setViewVisibility(R.id.cb_select, View.GONE);
        }
        // Relies on selectMap holding an entry for every position, which update() provides through
        // initMap.
        baseViewHolder.setChecked(R.id.cb_select, selectMap.get(position));
        // Toggles this row's flag and its view together, then reports the new selected count to
        // the current fragment's menu and to the activity title. A failing cast or call is
        // printed, and the toggle still stands.
        baseViewHolder.getView(R.id.cb_select).setOnClickListener(view -> {
            if (selectMap.get(position)) {
                selectMap.put(position, false);
                baseViewHolder.setChecked(R.id.cb_select, false);
            } else {
                selectMap.put(position, true);
                baseViewHolder.setChecked(R.id.cb_select, true);
            }
            try {
                int size = getSelectedFile().size();
                ((HecaiFileActivity) mContext).getCurrentFragment().changeMenu(size);
                ((HecaiFileActivity) mContext).setSelectTitle(size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        baseViewHolder.setOnClickListener(R.id.rl_list_file, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == EDIT) {
                    // In edit mode the whole row acts as its checkbox, so all selection
                    // bookkeeping stays in the checkbox listener.
                    baseViewHolder.getView(R.id.cb_select).performClick();
                } else {
                    // Outside edit mode the click goes to the listener along with the bound item,
                    // so setListener must have been called first.
                    listener.OnClick(position, mergeFolderAndFileBean, v);
                }
            }
        });
        baseViewHolder.setOnLongClickListener(R.id.rl_list_file, v -> {
            // Starts a selection only when the list is not already editing and the activity is in
            // neither paste nor upload-select state; otherwise the long press is consumed and
            // nothing changes.
            if (status != EDIT && !((HecaiFileActivity) mContext).getCurrentFragment().isPasteStatus && !((HecaiFileActivity) mContext).getUploadSelectStatus()) {
                // Clears earlier selections first. setStatus only schedules a rebind, so the flag
                // set for this position afterwards is already in place when the rows redraw.
                initMap();
                setStatus(EDIT);
                isSelectedAll = false;
                selectMap.put(position, true);
                baseViewHolder.setChecked(R.id.cb_select, true);
                listener.OnLongClick();
            }
            // Returning true consumes the long press, so a normal click is not also delivered.
            return true;
        });
    }

    /**
     * 取消加载图片
     */
    public void cancelLoadImage() {
        if (imageView != null) {
            Glide.with(mContext).clear(imageView);
        }
    }

    @Override
    public void update(List<MergeFolderAndFileBean> data) {
        // A null list keeps the current data and selection but still refreshes the rows.
        if (data != null) {
            mDatas = data;
            initMap();
        }
        notifyDataSetChanged();
    }

    public boolean selectedAll() {
        // With no rows there is nothing to toggle, so isSelectedAll stays unchanged and false is
        // returned.
        if (selectMap.size() == 0) {
            return false;
        }
        if (!isSelectedAll) {
            // Rewriting keys 0 to size-1 keeps the map size unchanged, so the loop bound does not
            // move.
            for (int i = 0; i < selectMap.size(); i++) {
                selectMap.put(i, true);
            }
            // The toolbar title and select-all icon are updated only when a context exists, and
            // the cast expects it to be HecaiFileActivity.
            if (mContext != null) {
                ((HecaiFileActivity) mContext).setSelectTitle(getSelectedFile().size());
                ((HecaiFileActivity) mContext).getMBinding().toolbar.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_sel2);
            }
        } else {
            for (int i = 0; i < selectMap.size(); i++) {
                selectMap.put(i, false);
            }
            if (mContext != null) {
                ((HecaiFileActivity) mContext).setSelectTitle(getSelectedFile().size());
                ((HecaiFileActivity) mContext).getMBinding().toolbar.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_def);
            }
        }
        isSelectedAll = !isSelectedAll;
        notifyDataSetChanged();
        // Returns the new state: true right after selecting every row, false right after clearing
        // them.
        return isSelectedAll;
    }

    public static final int EDIT = 486;
    public static final int NORMAL = 74;

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public int getStatus() {
        return status;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void OnClick(int position, MergeFolderAndFileBean mergeFolderAndFileBean, View v);

        void OnLongClick();
    }

    public void initMap() {
        // Replaces the map rather than clearing it, so a map obtained earlier from getSelectMap
        // stops tracking the selection.
        selectMap = new HashMap<Integer, Boolean>();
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

    public ArrayList<MergeFolderAndFileBean> getSelectedFile() {
        ArrayList<MergeFolderAndFileBean> selectFileData = new ArrayList<>();
        // Walks positions in ascending order, so the result follows list order; for example, flags
        // {0:true, 1:false, 2:true} return items 0 and 2.
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)) {
                selectFileData.add(mDatas.get(i));
            }
        }
        return selectFileData;
    }

    public int selectedFileIsDirectory() {
        for (int i = 0; i < selectMap.size(); i++) {
            selectMap.get(i).booleanValue();
        }

        return 0;
    }

    /**
     * Reformats a compact time string by fixed slices, so "abcdefghijkl" becomes "abcd/ef/gh
     * ij:kl" and characters after the twelfth are ignored. A null or shorter string throws inside
     * the try and yields an empty string.
     */
    private String formatTime(String source) {
        String result = "";
        try {
            result = String.format("%s/%s/%s %s:%s", source.substring(0, 4), source.substring(4, 6), source.substring(6, 8), source.substring(8, 10), source.substring(10, 12));
        } catch (Exception e) {
        }
        return result;
    }

}
