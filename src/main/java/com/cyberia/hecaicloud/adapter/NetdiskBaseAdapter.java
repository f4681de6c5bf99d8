/*
 * Base for netdisk list adapters over MergeFolderAndFileBean items, holding the shared
 * multi-select state while subclasses do the binding. selectMap has one flag per position, rebuilt
 * by initMap whenever update receives a list. selectedAll, getSelectedFile and isManySelectedFile
 * read or flip those flags by index. selectedAll also refreshes the select title and toolbar icon
 * of NetdiskActivity, so a non-null context must be that activity.
 */
package com.cyberia.hecaicloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.zg.lib_common.recycleriew.BaseViewHolder;
import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.bean.BaseListBean;
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean;
import com.cyberia.hecaicloud.view.NetdiskActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetdiskBaseAdapter extends BaseRVAdapter<MergeFolderAndFileBean> {
    public Map<Integer,Boolean> selectMap;
    public OnItemClickListener listener;

    // 74: normal mode
    public int status=74;
    public boolean isSelectedAll=false;

    public NetdiskBaseAdapter(Context context) {
        super(context);
        selectMap = new HashMap<>();
    }

    /**
     * View type 0 gets the list row layout and any other type gets the gallery layout;
     * getItemViewType here always returns 0.
     */
    protected int getItemViewId(int viewType) {
        if (viewType == 0) {
            return R.layout.item_file_list2;
        }
        return R.layout.fra_picture_item_gallery;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is inherited from BaseRVAdapter, and each row gets a generic BaseViewHolder.
        View view = LayoutInflater.from(mContext).inflate(getItemViewId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * Empty here; subclasses bind item data.
     */
    @Override
    protected void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {

    }

    /**
     * Redraws so rows can switch between normal and selection display.
     */
    public void setStatus(int state){
        this.status = state;
        notifyDataSetChanged();
    }

    /**
     * An empty map reports false. Otherwise every flag is set to the opposite of isSelectedAll,
     * the activity shows the new count, and the flag flips; the new value is returned.
     */
    public boolean selectedAll(){
        if(selectMap.size()==0){
            return false;
        }
        if(!isSelectedAll){
            for (int i=0;i<selectMap.size();i++){
                selectMap.put(i,true);
            }
            if (mContext != null){
                ((NetdiskActivity)mContext).setSelectTitle(getSelectedFile().size());
                ((NetdiskActivity)mContext).mBinding.toolbar.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_sel2);
            }
        }else{
            for (int i=0;i<selectMap.size();i++){
                selectMap.put(i,false);
            }
            if (mContext != null){
                ((NetdiskActivity)mContext).setSelectTitle(getSelectedFile().size());
                ((NetdiskActivity)mContext).mBinding.toolbar.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_def);
            }
        }
        isSelectedAll = !isSelectedAll;
        notifyDataSetChanged();
        return isSelectedAll;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void update(List datas) {
        // A null list keeps the current data and map but still redraws.
        if(datas!=null) {
            this.mDatas = datas;
            initMap();
        }
        notifyDataSetChanged();
    }

    public void setListener(NetdiskBaseAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears rather than replaces, so anyone holding the map from getSelectMap sees the reset;
     * afterwards each position from 0 to size minus 1 maps to false.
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

    public interface OnItemClickListener {
        void OnClick(int position, BaseListBean item, View view);

        void OnLongClick();
    }

    /**
     * Returns the live map field itself.
     */
    public Map<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    /**
     * Collects selected items in position order; selectMap and mDatas must share the same
     * positions.
     */
    public List<MergeFolderAndFileBean> getSelectedFile() {
        List<MergeFolderAndFileBean> list = new ArrayList<>();
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)) {
                list.add(mDatas.get(i));
            }
        }
        return list;
    }

    /**
     * Stops at the second selected entry, so it reports whether two or more are selected.
     */
    public boolean isManySelectedFile(){
        int count=0;
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)) {
                count++;
                if (count>1){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null here.
     */
    public ArrayList<String> getAllPicturePath() {
        return null;
    }

    @Override
    protected int getItemViewId() {
        return 0;
    }

}
