/*
 * Shows picture entries as a grid of thumbnails loaded by Glide from each entry's url3, with a
 * checkbox per cell. It uses the same scheme as the document list: a status of 74 (normal) or 486
 * (edit) and a position-keyed selectMap that update rebuilds. A long press on an image enters edit
 * mode, marks that cell and reports the position and entry to the listener. getSelectedFile turns
 * each selected entry into a FileBean built from the local file at its path.
 */
package com.cyberia.tianyicloud.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.zg.lib_common.recycleriew.BaseViewHolder;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.bean.PictureListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetdiskGalleryAdapter extends BaseRVAdapter<PictureListModel.InfoBean> {

    // 74: 普通状态, 486: 编辑(多选)状态
    private int status = 74;
    private boolean isSelectedAll = false;
    private Map<Integer,Boolean> selectMap = new HashMap<>();

    public NetdiskGalleryAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.fra_picture_item_gallery;
    }


    @Override
    protected void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // When the thumbnail chain yields null, only the image load is skipped; the checkbox and
        // long-press handler are still bound.
        try {
            Glide.with(mContext).load(mDatas.get(position).getThumbs().getUrl3()).into((ImageView) baseViewHolder.getView(R.id.iv_img));
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Boolean.TRUE.equals treats a missing key as unchecked, so this bind works even before
        // initMap has run.
        baseViewHolder.setChecked(R.id.cb_select, Boolean.TRUE.equals(selectMap.get(position)));
        if (status == 486) {
            baseViewHolder.setViewVisibility(R.id.cb_select, View.VISIBLE);
        } else {
            baseViewHolder.setViewVisibility(R.id.cb_select,View.GONE);
        }


        // Unlike the document list, this does not check the current status, so a long press in
        // edit mode also marks the pressed cell and notifies the listener again.
        baseViewHolder.setOnLongClickListener(R.id.iv_img, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // setStatus repaints every cell, which makes all checkboxes visible before the
                // pressed one is checked.
                setStatus(486);
                isSelectedAll = false;
                selectMap.put(position,true);
                listener.OnLongClick(position,mDatas.get(position));
                baseViewHolder.setChecked(R.id.cb_select,true);
                return true;
            }
        });
    }


    public void setStatus(int type) {
        status = type;
        notifyDataSetChanged();
    }

    /**
     * 获取所有图片路径
     */
    public ArrayList<String> getAllPicturePath() {

        // Gathers each entry's getPath in list order; empty data gives an empty list.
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
    public void update(List<PictureListModel.InfoBean> list) {
        // A null list leaves data and selection untouched but still repaints.
        if (list != null) {
            mDatas = list;
            initMap();
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the same map object and marks every position false, so references from getSelectMap
     * remain valid.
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

    public List<FileBean> getSelectedFile() {
        List<FileBean> selectedList = new ArrayList<>();
        // Walks keys 0..size-1 in order, matching positions in mDatas.
        for (int i=0; i<selectMap.size();i++) {
            if (selectMap.get(i)) {
                // File.length() returns 0 when nothing exists at that path locally, so the size
                // reflects local storage only.
                File file = new File(mDatas.get(i).getPath());
                FileBean fileBean = new FileBean();
                fileBean.setName(file.getName());
                fileBean.setPath(file.getPath());
                fileBean.setSize(file.length());
                fileBean.setType(1);
                selectedList.add(fileBean);
            }
        }

        return selectedList;
    }
}
