/*
 * Binds a folder listing of FileListModel.ListBean rows into one layout. Each row's icon is chosen
 * from whether the entry is a directory, its category and its file-name extension. The class
 * defines the NORMAL and EDIT status values that the other adapters compare against. A long press
 * enters EDIT with only that row selected, unless the activity is pasting or selecting uploads. In
 * EDIT, taps toggle checkboxes and counts go to the NetdiskActivity menu and title. selectMap
 * holds one flag per position, rebuilt by initMap on every non-null update and read by index in
 * the selection methods.
 */
package com.cyberia.baiducloud.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.zg.lib_common.recycleriew.BaseViewHolder;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.bean.FileListModel;
import com.cyberia.baiducloud.view.NetdiskActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe:文件列表Adapter
 */
public class NetdiskFileManagerAdapter extends BaseRVAdapter<FileListModel.ListBean> {
    /**
     * Distinct markers only; the code compares status against them with == and nothing else.
     */
    public static final int NORMAL = 0X4A;
    public static final int EDIT = 0X1E6;
    private int status = NORMAL;
    private boolean isSelectedAll = false;
    /**
     * Holds the icon view of the most recently bound row, the only view cancelLoadImage can clear.
     */
    ImageView imageView = null;
    private Map<Integer, Boolean> selectMap = new HashMap();//是否选中的列表

    public interface OnItemClickListener {
        void OnClick(int position, FileListModel.ListBean bean, View mRl_show);
        void OnLongClick();
    }
    protected OnItemClickListener listener;
    public NetdiskFileManagerAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.item_file_list2;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position) {
        //为了取消加载图片使用的（否则会导致滑到别的地方的时候错乱）
        imageView = (ImageView) holder.getView(R.id.iv_file_img);
        // Tags the icon view with the position it now shows, using the view id as the tag key.
        imageView.setTag(R.id.iv_file_img,position);
        FileListModel.ListBean baseListBean = mDatas.get(position);
        String server_filename = baseListBean.getServer_filename();
        String size = FileUtils.getFileSize(baseListBean.getSize());
        long time = baseListBean.getServer_mtime();



        ((TextView)holder.getView(R.id.tv_file_last_time)).setText(DateTimeUtil.stampToDate(time * 1000L));
        ((TextView)holder.getView(R.id.tv_file_name)).setText(server_filename);
        // Directories hide the size and show the folder icon. Other entries show their size and an
        // icon by category: the thumbnail for 1 or 3, an audio icon for 2, and for the rest an
        // icon by extension.
        if(baseListBean.getIsdir() == 0){//不是文件夹
            ((TextView)holder.getView(R.id.tv_file_size)).setText(size);
            ((TextView)holder.getView(R.id.tv_file_size)).setVisibility(View.VISIBLE);

            if (baseListBean.getCategory() == 1||baseListBean.getCategory() == 3){
                //照片
                try {
                    // Any failure, such as missing thumbs, is only logged, and nothing else is
                    // loaded into the view here.
                    Glide.with(mContext).load(baseListBean.getThumbs().getUrl3()).into(imageView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (baseListBean.getCategory() == 2){
                //音频
                int iconID = 0;
                // Extension checks are case-sensitive, so "a.mp3" gets the music icon while
                // "a.MP3" falls through to audio_other; .amr and .m4a get the recording icon.
                if (server_filename.endsWith(".mp3") || server_filename.endsWith(".ape") || server_filename.endsWith(".flac")) {
                    iconID = R.mipmap.audio_music;
                } else if (server_filename.endsWith(".amr") || server_filename.endsWith(".m4a")) {
                    iconID = R.mipmap.audio_recording;
                } else {
                    iconID = R.mipmap.audio_other;
                }
                Drawable drawable = mContext.getResources().getDrawable(iconID);
                Glide.with(mContext).load(drawable).into(imageView);
            }else {
                //其他类型
                if (server_filename.endsWith(".apk")){
                    // .apk files get a fixed generic icon instead of the FileFilterUtil lookup.
                    Glide.with(mContext).load(R.mipmap.list_icon_file_other).into(imageView);
                }else {
                    Glide.with(mContext).load(FileFilterUtil.getFileDrawable(mContext,server_filename,false)).into(imageView);
                }

            }
        }else {
            //是文件夹
            ((TextView)holder.getView(R.id.tv_file_size)).setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.list_icon_folder).into(imageView);
        }

        //图片长按 进入选择的状态
        if (status == EDIT){
            holder.setViewVisibility(R.id.cb_select, View.VISIBLE);
        }else {
            holder.setViewVisibility(R.id.cb_select, View.GONE);
        }

        //通过选择的列表来设置 标记当前选中的状态
        holder.setChecked(R.id.cb_select,selectMap.get(position));
        // Flips the map entry and the box, then sends the new selected count to the fragment menu
        // and activity title. A failed cast to NetdiskActivity is caught and logged after the
        // toggle.
        holder.getView(R.id.cb_select).setOnClickListener((v)->{
            //如果当前选择状态是选中
            if (selectMap.get(position)) {
                selectMap.put(position, false);
                holder.setChecked(R.id.cb_select,false);
            } else {
                selectMap.put(position, true);
                holder.setChecked(R.id.cb_select,true);
            }
            int fileNum = 0;
            try {
                fileNum = getSelectedFile().size();
                ((NetdiskActivity)mContext).currentFragment.changeMenu(fileNum);
                ((NetdiskActivity)mContext).setSelectTitle(fileNum);
            }catch (Exception e){
                e.printStackTrace();
            }
        });


        holder.setOnClickListener(R.id.rl_list_file, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In EDIT a tap reuses the checkbox click; otherwise it goes to the listener with
                // the row's bean and the clicked view.
                if (status == EDIT){
                    //编辑状态下 点击item 触发 选中
                    holder.getView(R.id.cb_select).performClick();
                }else {
                    listener.OnClick(position,baseListBean,v);
                }
            }
        });
        holder.setOnLongClickListener(R.id.rl_list_file, v -> {
            // Already in EDIT: the press is consumed without changing any selection.
            if (status == EDIT){
                return true;
            }

            //粘贴还是多选的状态是不能进行其他操作的
            if (((NetdiskActivity)mContext).currentFragment.isPasteStatus||((NetdiskActivity)mContext).uploadSelectStatus){
                // The activity's paste mode and upload-select mode block entering EDIT, and the
                // press is still consumed.
                return true;
            }

            //长按整个item实现图片多选
            initMap();//把状态集合 初始化成 全不选择
            // initMap runs first so only this row ends up selected; setStatus then rebinds every
            // row so checkboxes appear.
            this.setStatus(EDIT);
            isSelectedAll = false;
            selectMap.put(position,true);
            holder.setChecked(R.id.cb_select,true);

            listener.OnLongClick();
            return true;
        });

    }
    /**
     * Description:全选或者全不选的按钮操作
     */
    public boolean selectedAll(){
        // With no items there is nothing to toggle and false is returned.
        if (getSelectMap().size() == 0){
            //size为0
            return false;
        }
        // The direction comes from isSelectedAll, not from the map. After two manual checks out of
        // five with the flag still false, the call selects all five and returns true.
        if (!isSelectedAll) {//全选
            for (int i = 0; i < getSelectMap().size(); i++) {
                getSelectMap().put(i,true);//全部写成全选
            }
            if (((NetdiskActivity)mContext) != null){
                ((NetdiskActivity)mContext).setSelectTitle(getSelectedFile().size());
                ((NetdiskActivity)mContext).mBinding.toolbar.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_sel);
            }
        }else {//全部不选
            for (int i = 0; i < getSelectMap().size(); i++) {
                getSelectMap().put(i,false);//全部写成全不选
            }
            if (((NetdiskActivity)mContext) != null){
                ((NetdiskActivity)mContext).setSelectTitle(getSelectedFile().size());
                ((NetdiskActivity)mContext).mBinding.toolbar.ivSelecteAll.setImageResource(R.drawable.multi_checkbox_def);
            }
        }
        isSelectedAll =!isSelectedAll;
        notifyDataSetChanged();
        return isSelectedAll;
    }

    /**
     * Description:编辑或者非编辑的切换操作
     */
    public void setStatus(int status){
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Description:所有条目的路径集合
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
    public void update(List<FileListModel.ListBean> data) {
        if (data != null) {
            // A null list leaves items and selections untouched but still rebinds.
            this.mDatas = data;
            initMap();//选择列表初始化
        }
        notifyDataSetChanged();
    }

    /*
    * 停止图片加载
    * */
    public void cancelLoadImage(){
        // Clears only the icon view from the latest bind; the field is null until some row has
        // been bound.
        if (imageView != null){
            Glide.with(mContext).clear(imageView);
        }
    }
    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }


    /**
     * Description:初始化选择状态集合
     */
    public void initMap(){
        // Replaces the map with a new instance, so a map taken earlier from getSelectMap keeps its
        // old entries.
        selectMap = new HashMap();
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
     * Description:得到所有已经选择的文件bean
     */
    public ArrayList<FileListModel.ListBean> getSelectedFile(){
        ArrayList<FileListModel.ListBean> selectFileList = new ArrayList<>();
        // Indexes 0 to size minus 1 follow list order; relies on initMap having put an entry at
        // every position.
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)){
                selectFileList.add(mDatas.get(i));
            }
        }
        return selectFileList;
    }
    /*
    * 获取已经选中的文件是文件夹的数量
    * */
    public int selectedFileIsDirectory(){
        // Counts selected entries whose isdir is 1; for example, selecting one folder and one file
        // gives 1.
        int dirIndex = 0;
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)){
                if (mDatas.get(i).getIsdir() == 1){
                    //文件夹
                    dirIndex++;
                }
            }
        }
        return dirIndex;
    }


}
