/*
 * Shows picture thumbnails in tile rows and tracks which tiles are selected in a multi-select
 * mode. Long-pressing a tile switches to EDIT, marks that tile and notifies the listener with its
 * position and bean; the checkbox then shows on every rebound tile. selectMap maps positions to
 * flags and is reset by initMap on each non-null update. getSelectedFile turns the selected
 * entries into FileBean objects built from their paths.
 */
package com.cyberia.baiducloud.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.zg.lib_common.recycleriew.BaseViewHolder;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.bean.PictureListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:相册页面的adapter
 */
public class NetdiskGalleryAdapter extends BaseRVAdapter<PictureListModel.InfoBean> {
    private int status = NetdiskFileManagerAdapter.NORMAL;
    private boolean isSelectedAll = false;

    /**
     * Keys are positions; a row with no entry reads as unchecked when bound.
     */
    private Map<Integer, Boolean> selectMap = new HashMap();//是否选中的列表
    public NetdiskGalleryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.fra_picture_item_gallery;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position) {
        try {
            // A null thumbnail clears the image, then checkbox visibility and the long-press
            // listener are still set for that row.
            Glide.with(mContext).load(mDatas.get(position).getThumbs().getUrl3()).into((ImageView) holder.getView(R.id.iv_img));
        }catch (NullPointerException e){
            e.printStackTrace();
            ((ImageView) holder.getView(R.id.iv_img)).setImageDrawable(null);
        }
        //图片长按 进入选择的状态
        if (status == NetdiskFileManagerAdapter.EDIT){
            holder.setViewVisibility(R.id.cb_select, View.VISIBLE);
        }else {
            holder.setViewVisibility(R.id.cb_select, View.GONE);
        }
        // Boolean.TRUE.equals treats a missing entry as unchecked instead of unboxing null.
        holder.setChecked(R.id.cb_select, Boolean.TRUE.equals(selectMap.get(position)));
        // Neither resets earlier selections nor checks the current status, so a long press in EDIT
        // adds this tile to the existing set. setStatus rebinds all rows before this tile is
        // marked.
        holder.setOnLongClickListener(R.id.iv_img, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按图片实现图片多选
                NetdiskGalleryAdapter.this.setStatus(NetdiskFileManagerAdapter.EDIT);
                isSelectedAll = false;
                selectMap.put(position,true);
                listener.OnLongClick(position, mDatas.get(position));
                holder.setChecked(R.id.cb_select,true);
                return true;
            }
        });

    }

    /**
     * Description:编辑或者非编辑的切换操作
     */
    public void setStatus(int status){
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Description:所有图片的路径集合
     */
    public ArrayList<String> getAllPicturePath(){
        ArrayList<String> allPicturePath = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            allPicturePath.add(mDatas.get(i).getPath());
        }
        return allPicturePath;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void update(List<PictureListModel.InfoBean> data) {
        if (data != null) {
            this.mDatas = data;
            initMap();//选择列表初始化
        }
        notifyDataSetChanged();
    }

    /**
     * Description:初始化选择状态集合
     */
    public void initMap(){
        // Clears in place, so a map taken from getSelectMap sees the reset.
        selectMap.clear();
        if (mDatas.size() == 0){
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            //默认全部都是不选中的状态
            selectMap.put(i,false);
        }
    }
    /**
     * Description:返回选择状态集合
     */
    public Map<Integer, Boolean> getSelectMap() {
        return selectMap;
    }


    /**
     * Description:得到所有已经选择的图片bean
     */
    public List<FileBean> getSelectedFile(){
        List<FileBean> selectFileList = new ArrayList<>();
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)){
                // Name, path and size come from a java.io.File on the item's path, so length()
                // reports 0 when no file exists there; type is always set to 1.
                File selectedFile = new File(mDatas.get(i).getPath());
                FileBean fileBean = new FileBean();
                fileBean.setName(selectedFile.getName());
                fileBean.setPath(selectedFile.getPath());
                fileBean.setSize(selectedFile.length());
                //是图片
                fileBean.setType(1);
                selectFileList.add(fileBean);
            }
        }
        return selectFileList;
    }


}
