/*
 * Lists netdisk audio files with name, size, modification time and a type icon, in a normal mode
 * or a selection mode chosen by status. A long press switches to selection mode (486) and marks
 * the row. selectMap, keyed by position and rebuilt by update through initMap, then records
 * checkbox state, and getSelectedFile collects the checked items. Taps in normal mode go to the
 * OnItemClickListener.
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
import com.cyberia.tianyicloud.bean.AudioModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetdiskAudioAdapter extends BaseRVAdapter<AudioModel.ListBean> {

    /**
     * Set through setListener before any taps, because row clicks and long presses call it without
     * a null check.
     */
    protected NetdiskAudioAdapter.OnItemClickListener listener;
    /**
     * 客户端正常、选择模式标记
     */
    private int status = 74;
    /**
     * 记录用户是否全选
     */
    private boolean isSelectedAll = false;

    /**
     * 记录用户选择文件
     */
    private Map<Integer, Boolean> selectMap = new HashMap<>();

    /**
     * 构造函数
     *
     * @param context
     */
    public NetdiskAudioAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.item_file_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {

        AudioModel.ListBean listBean = mDatas.get(position);
        String fileName = listBean.getServer_filename();
        String fileSize = FileUtils.getFileSize(listBean.getSize().intValue());
        // Size and time are narrowed to int, and the time is multiplied by 1000 before it is
        // formatted.
        long time = listBean.getServer_mtime().intValue();

        ((TextView) baseViewHolder.getView(R.id.tv_file_last_time)).setText(DateTimeUtil.stampToDate(time * 1000));
        ((TextView) baseViewHolder.getView(R.id.tv_file_name)).setText(fileName);
        ((TextView) baseViewHolder.getView(R.id.tv_file_size)).setText(fileSize);
        //展示文件图标
            Glide.with(mContext).load(FileFilterUtil.getFileDrawable(mContext, fileName, false)).into((ImageView) baseViewHolder.getView(R.id.iv_file_img));
        if (status == 486) {
            baseViewHolder.setViewVisibility(R.id.cb_select, View.VISIBLE);
        } else {
            baseViewHolder.setViewVisibility(R.id.cb_select, View.GONE);
        }
        // Needs an entry for every position, which update provides through initMap.
        baseViewHolder.setChecked(R.id.cb_select,selectMap.get(position));
        baseViewHolder.getView(R.id.cb_select).setOnClickListener(v -> {
            if (selectMap.get(position)){
                selectMap.put(position,false);
                baseViewHolder.setChecked(R.id.cb_select,false);
            }else {
                selectMap.put(position,true);
                baseViewHolder.setChecked(R.id.cb_select,true);
            }
        });

        // In selection mode a row tap goes through the checkbox handler above; otherwise the
        // position and bean go to the listener.
        baseViewHolder.setOnClickListener(R.id.rl_list_file, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 486) {
                    baseViewHolder.getView(R.id.cb_select).performClick();
                } else {
                    listener.OnClick(position, listBean);
                }
            }
        });
        // A long press in selection mode is consumed without any change. Otherwise setStatus
        // schedules a full rebind, and the entry is put in this same call, so the rebound rows
        // show this one checked.
        baseViewHolder.setOnLongClickListener(R.id.rl_list_file, v -> {
            if (status == 486){
                return true;
            }
            setStatus(486);//进入选择模式时需更新客户端状态，刷新recyclerview
            isSelectedAll = false;//全选模式关闭
            selectMap.put(position, true);
            baseViewHolder.setChecked(R.id.cb_select, true);
            listener.OnLongClick();
            return true;
        });
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }
    /**
     * 获取全部图片的路径
     * @return
     */
    public ArrayList<String> getAllPicturePath() {
        // Collects the path of every item, whether it is selected or not.
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            strings.add(mDatas.get(i).getPath());
        }
        return strings;
    }
    public int getStatus() {
        return status;
    }

    @Override
    public void update(List<AudioModel.ListBean> data) {
        // Null data keeps the current list and selection but still refreshes; new data resets
        // every entry to unselected.
        if (data != null) {
            mDatas = data;
            initMap();
        }
        notifyDataSetChanged();
    }
    /**
     * 设置接口对象
     *
     * @param listener
     * @return void
     */
    public void setListener(NetdiskAudioAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * 初始化辅助集合
     */
    public void initMap() {
        // Keys run from 0 to size-1 so that getSelectedFile can walk them by index.
        selectMap.clear();
        if (mDatas.size() == 0) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            selectMap.put(i, false);
        }
    }
    public Map<Integer, Boolean> getSelectMap() {
        // Returns the adapter's own map, so changes made through it change the selection.
        return selectMap;
    }
    /**
     * 获取被选择的项目
     * @return
     */
    public List<AudioModel.ListBean> getSelectedFile() {
        // Items come back in list order, so entries {0: false, 1: true, 2: true} give items 1 and
        // 2.
        List<AudioModel.ListBean> list = new ArrayList<>();
        /*
              将被选择的文件添加到集合中
         */
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)) {
                list.add(mDatas.get(i));
            }
        }
        return list;
    }

    /**
     * OnClick receives taps in normal mode, and OnLongClick follows the switch into selection
     * mode.
     */
    public interface OnItemClickListener {
        void OnClick(int position, AudioModel.ListBean listBean);

        void OnLongClick();
    }
}
