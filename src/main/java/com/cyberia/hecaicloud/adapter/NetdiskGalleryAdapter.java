/*
 * Shows pictures as a grid of thumbnails, each cell with an optional selection checkbox. A long
 * press on a thumbnail switches to EDIT status, marks that cell in selectMap and notifies the
 * listener. selectMap is keyed by position and is reset by initMap whenever update() receives a
 * list. getSelectedFile turns the selected items into FileBean entries read from each item's local
 * path, while getAllPicturePath lists every path in order.
 */
package com.cyberia.hecaicloud.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.zg.lib_common.recycleriew.BaseViewHolder;
import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.bean.PictureListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetdiskGalleryAdapter extends BaseRVAdapter<PictureListModel.InfoBean> {

    /**
     * EDIT or NORMAL, compared only for equality; it controls whether checkboxes are shown.
     */
    private int status = NORMAL;
    private boolean isSelectedAll = false;
    private Map<Integer, Boolean> selectMap = new HashMap<Integer, Boolean>();  //存放选中记录

    public NetdiskGalleryAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.fra_picture_item_gallery;
    }

    /**
     * A missing thumbnail chain clears this row's image; checkbox visibility and the
     * long-press handler are still set on this pass.
     */
    @Override
    protected void onBindViewHolder(BaseViewHolder baseViewHolder, final int position) {
        try {
            Glide.with(mContext).load(mDatas.get(position).getThumbs().getUrl3()).into((ImageView) baseViewHolder.getView(R.id.iv_img));
        } catch (NullPointerException e) {
            e.printStackTrace();
            Glide.with(mContext).load((String) null).into((ImageView) baseViewHolder.getView(R.id.iv_img));
        }
        if (status == EDIT) {
            baseViewHolder.setViewVisibility(R.id.cb_select, View.VISIBLE);
            // Boolean.TRUE.equals treats a missing entry as unchecked rather than failing on null.
            baseViewHolder.setChecked(R.id.cb_select, Boolean.TRUE.equals(selectMap.get(position)));
        } else {
            baseViewHolder.setViewVisibility(R.id.cb_select, View.GONE);
        }

        // Unlike the file list, this neither clears earlier selections nor checks the current
        // status, so long-pressing further cells adds them to the selection.
        baseViewHolder.setOnLongClickListener(R.id.iv_img, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // setStatus only schedules a full rebind, so the flag set just below is already in
                // place when the cells redraw.
                setStatus(EDIT);
                isSelectedAll = false;
                selectMap.put(position, true);
                listener.OnLongClick(position, mDatas.get(position));
                baseViewHolder.setChecked(R.id.cb_select, true);

                return true;
            }
        });

    }

    public static final int EDIT = 486;
    public static final int NORMAL = 74;

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public ArrayList<String> getAllPicturePath() {
        ArrayList<String> picturePathList = new ArrayList<>();
        // One path per item in list order, regardless of selection.
        for (int i = 0; i < mDatas.size(); i++) {
            picturePathList.add(mDatas.get(i).getPath());
        }
        return picturePathList;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void update(List<PictureListModel.InfoBean> data) {
        if (data != null) {
            mDatas = data;
            initMap();
        }
        notifyDataSetChanged();
    }

    public void initMap() {
        // Clears in place, so a map returned earlier by getSelectMap stays current.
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

    public List<FileBean> getSelectedFile() {
        List<FileBean> selectFileData = new ArrayList<>();
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)) {
                // The name is the last segment of the path, and the size comes from File.length,
                // which is 0 when no file exists at that path.
                File file = new File(mDatas.get(i).getPath());
                FileBean fileInfo = new FileBean();
                fileInfo.setName(file.getName());
                fileInfo.setPath(file.getPath());
                fileInfo.setSize(file.length());
                fileInfo.setType(1);
                selectFileData.add(fileInfo);
            }
        }
        return selectFileData;
    }
}
