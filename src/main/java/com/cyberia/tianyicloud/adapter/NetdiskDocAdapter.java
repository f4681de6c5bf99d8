/*
 * Fills rows of the item_file_list layout with document entries: name, formatted size,
 * modification time and an icon chosen by name and by whether the entry is a folder. Selection is
 * kept in selectMap, keyed by position 0..n-1; update and initMap rebuild it whenever the data
 * changes, so keys line up with mDatas. A long press switches from normal mode (74) to edit mode
 * (486), marks the pressed row and notifies the listener. In edit mode a row tap toggles its
 * checkbox; in normal mode it goes to OnClick. Row taps call the listener directly, so setListener
 * is expected before the list is used.
 */
package com.cyberia.tianyicloud.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.zg.lib_common.recycleriew.BaseViewHolder;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.bean.DocListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetdiskDocAdapter extends BaseRVAdapter<DocListModel.InfoBean> {

    // 74: 普通状态, 486: 编辑(多选)状态
    private int status = 74;
    private boolean isSelectedAll = false;
    private Map<Integer,Boolean> selectMap = new HashMap<>();

    protected OnItemClickListener listener;

    public interface OnItemClickListener {
        public void OnClick(int position, DocListModel.InfoBean fileBean);

        public void OnLongClick();
    }

    public NetdiskDocAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.item_file_list;
    }

    @Override
    protected void onBindViewHolder(final BaseViewHolder baseViewHolder, final int position) {
        DocListModel.InfoBean fileBean = mDatas.get(position);
        String server_filename = fileBean.getServer_filename();
        String file_size = FileUtils.getFileSize(fileBean.getSize().intValue());
        // local_mtime is in seconds and stampToDate takes milliseconds, so 1600000000 becomes
        // 1600000000000.
        long date = fileBean.getLocal_mtime().intValue();
        ((TextView) baseViewHolder.getView(R.id.tv_file_last_time)).setText(DateTimeUtil.stampToDate(date * 1000));
        ((TextView) baseViewHolder.getView(R.id.tv_file_name)).setText(server_filename);
        // isdir 0 marks a plain file, which shows its size; any other value clears the size text
        // and asks FileFilterUtil for the icon with true instead of false.
        if (fileBean.getIsdir().intValue() == 0) {
            ((TextView) baseViewHolder.getView(R.id.tv_file_size)).setText(file_size);
            Glide.with(mContext).load(FileFilterUtil.getFileDrawable(mContext, server_filename, false))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_file_img));
        } else {
            ((TextView) baseViewHolder.getView(R.id.tv_file_size)).setText("");
            Glide.with(mContext).load(FileFilterUtil.getFileDrawable(mContext, server_filename, true))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_file_img));
        }

        if (status == 486) {
            baseViewHolder.setViewVisibility(R.id.cb_select, View.VISIBLE);
        } else {
            baseViewHolder.setViewVisibility(R.id.cb_select,View.GONE);
        }

        // The check state is read back from selectMap on every bind, so a recycled holder shows
        // this position's state and not its previous one's.
        baseViewHolder.setChecked(R.id.cb_select,selectMap.get(position));
        // Only the map entry and this one checkbox change, so no adapter refresh is needed for a
        // toggle.
        baseViewHolder.getView(R.id.cb_select).setOnClickListener(view -> {
            if (selectMap.get(position)) {
                selectMap.put(position,false);
                baseViewHolder.setChecked(R.id.cb_select,false);
            } else {
                selectMap.put(position,true);
                baseViewHolder.setChecked(R.id.cb_select,true);
            }
        });


        baseViewHolder.setOnClickListener(R.id.rl_list_file, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode the row tap reuses the checkbox click, so all toggling happens in
                // one place.
                if (NetdiskDocAdapter.this.status == 486) {
                    baseViewHolder.getView(R.id.cb_select).performClick();
                } else {
                    NetdiskDocAdapter.this.listener.OnClick(position, fileBean);
                }
            }
        });
        baseViewHolder.setOnLongClickListener(R.id.rl_list_file, view -> {
            // The long press only acts in normal mode. In edit mode it is still consumed (returns
            // true) but changes nothing. setStatus repaints every row, which reveals all
            // checkboxes.
            if (status != 486) {
                setStatus(486);
                isSelectedAll = false;
                selectMap.put(position,true);
                baseViewHolder.setChecked(R.id.cb_select,true);
                listener.OnLongClick();
            }
            return true;
        });
    }


    /**
     * onBindViewHolder compares only against 486, so any other value behaves as normal mode.
     */
    public void setStatus(int type) {
        status = type;
        notifyDataSetChanged();
    }

    /**
     * 获取所有文件路径
     */
    public ArrayList<String> getAllPicturePath() {

        // Collects getPath of every entry in list order; returns an empty list when there is no
        // data.
        ArrayList<String> path = new ArrayList();
        for (int i = 0; i < mDatas.size(); i++) {
            path.add(mDatas.get(i).getPath());
        }

        return path;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void update(List<DocListModel.InfoBean> list) {
        // A null list keeps the current data and selection but still repaints.
        if (list != null) {
            mDatas = list;
            initMap();
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears in place, so a map obtained earlier from getSelectMap stays current. With three items
     * the keys are 0, 1 and 2, all false.
     */
    public void initMap() {
        selectMap.clear();
        if (mDatas.size() == 0) return;
        for (int i = 0; i < mDatas.size(); i++) {
            selectMap.put(i,false);
        }
    }

    public Map<Integer,Boolean> getSelectMap() {
        return selectMap;
    }

    /**
     * Walks keys 0..size-1 in order, which relies on initMap having filled them contiguously for
     * the current mDatas.
     */
    public List<DocListModel.InfoBean> getSelectedFile() {
        List<DocListModel.InfoBean> selectedList = new ArrayList<>();
        for (int i=0; i<selectMap.size();i++) {
            if (selectMap.get(i)) {
                selectedList.add(mDatas.get(i));
            }
        }
        return selectedList;
    }
}
