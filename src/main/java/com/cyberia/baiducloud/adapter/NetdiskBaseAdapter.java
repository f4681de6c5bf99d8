/*
 * Binds a list of BaseListBean items into two row layouts: a picture tile for categories 1 and 3,
 * and a file row for the rest. It also tracks a multi-select mode through the status field. A long
 * press resets selectMap, switches to EDIT and selects that row. From then on, row taps toggle the
 * checkbox instead of calling the listener. selectMap keys are row positions 0 to n-1, rebuilt by
 * initMap whenever update receives data, and the selection methods walk it by index. Selection
 * counts are pushed to the hosting NetdiskActivity's title and to its current fragment's menu.
 */
package com.cyberia.baiducloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.zg.lib_common.recycleriew.BaseViewHolder;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.bean.BaseListBean;
import com.cyberia.baiducloud.view.NetdiskActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe:首页公共的基础的Adapter
 */

public class NetdiskBaseAdapter extends BaseRVAdapter<BaseListBean> {
    public int status = NetdiskFileManagerAdapter.NORMAL;
    /**
     * Only selectedAll and a long press change this flag; single checkbox clicks leave it as is,
     * so selectedAll decides its direction from its own last call.
     */
    public boolean isSelectedAll = false;
    /**
     * Keyed by adapter position from 0 to item count minus one; initMap fills every key with
     * false, so index lookups assume update has run for the current list.
     */
    public Map<Integer, Boolean> selectMap = new HashMap();//是否选中的列表
    public interface OnItemClickListener {
        void OnClick(int position, BaseListBean bean, View view);
        void OnLongClick();
    }
    public OnItemClickListener listener;
    public NetdiskBaseAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemViewId() {
        // Returns no layout; inflation goes through the overload that takes a view type, called
        // from onCreateViewHolder.
        return 0;
    }

    /*
    * 获取该项 的类型
    * @return 类型 0 文件 1 图片
    * */
    @Override
    public int getItemViewType(int position) {
        BaseListBean listBean = mDatas.get(position);
        // Category 1 or 3 maps to type 1, so category 3 gets the picture tile, while category 2 or
        // 6 gets type 0 and the file row.
        if (listBean.getCategory() == 1||listBean.getCategory() == 3){
            //类型是图片
            return 1;
        }else {
            //类型是文件
            return 0;
        }
    }
    /*
    * 不同的类型 返回不同的 item布局
    * */
    protected int getItemViewId(int type) {
        if (type == 0){
            return R.layout.item_file_list2;
        }else {
            return R.layout.fra_picture_item_gallery;
        }

    }

    /*
     * 按类型加载不同的item布局
     * */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView itself attaches the row.
        View view = LayoutInflater.from(mContext).inflate(getItemViewId(viewType),parent,false);
        return new BaseViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position) {
        BaseListBean baseListBean = mDatas.get(position);
        String server_filename = baseListBean.getServer_filename();
        String size = FileUtils.getFileSize(baseListBean.getSize());
        long time = baseListBean.getServer_mtime();
        int category = baseListBean.getCategory();

        // Picture rows only load a thumbnail. File rows fill name and size, plus a modification
        // time multiplied by 1000 before formatting (60 becomes 60000), and an icon chosen from
        // the file name.
        if(category == 1||category == 3){
            //照片
            try {
                // When thumbs is null the row clears its image and still goes on to set checkbox
                // visibility and click listeners.
                Glide.with(mContext).load(mDatas.get(position).getThumbs().getUrl3()).apply(new RequestOptions().centerCrop()).into((ImageView) holder.getView(R.id.iv_img));
            }catch (NullPointerException e){
                e.printStackTrace();
                // Clearing also cancels any load still pending on a recycled view.
                Glide.with(mContext).clear((View) holder.getView(R.id.iv_img));
            }
        }else {
            //文件
            ((TextView)holder.getView(R.id.tv_file_last_time)).setText(DateTimeUtil.stampToDate(time * 1000L));
            ((TextView)holder.getView(R.id.tv_file_name)).setText(server_filename);
            ((TextView)holder.getView(R.id.tv_file_size)).setText(size);
            Glide.with(mContext).load(FileFilterUtil.getFileDrawable(mContext,server_filename,false)).apply(new RequestOptions().centerCrop()).into((ImageView) holder.getView(R.id.iv_file_img));
        }


        //图片长按 进入选择的状态
        if (status == NetdiskFileManagerAdapter.EDIT){
            // The checkbox shows only in EDIT; setStatus calls notifyDataSetChanged, so every
            // visible row rebinds and picks up the change.
            holder.setViewVisibility(R.id.cb_select, View.VISIBLE);
        }else {
            holder.setViewVisibility(R.id.cb_select, View.GONE);
        }

        //通过选择的列表来设置 标记当前选中的状态
        holder.setChecked(R.id.cb_select,selectMap.get(position));
        // Flips this position's map entry and the box together, then recounts selections and sends
        // the count to the activity's fragment menu and title. A context that is not a
        // NetdiskActivity throws ClassCastException, which is caught below after the toggle has
        // already happened.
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


        // In EDIT a row tap reuses the checkbox's click, so selection logic lives in one place;
        // otherwise the item listener gets the tap.
        holder.setOnClickListener(R.id.rl_list_file, v -> {
            if (status == NetdiskFileManagerAdapter.EDIT){
                //编辑状态下 点击item 触发 选中
                holder.getView(R.id.cb_select).performClick();
            }else {
                listener.OnClick(position, baseListBean,v);
            }
        });
        // Returning true consumes the press so no normal click follows. initMap wipes earlier
        // selections before this row is marked. setStatus has already requested a full rebind, so
        // the box is also checked directly for immediate feedback.
        holder.setOnLongClickListener(R.id.rl_list_file, v -> {
            if (status == NetdiskFileManagerAdapter.EDIT){
                return true;
            }
            //长按整个item实现图片多选
            initMap();//把状态集合 初始化成 全不选择
            this.setStatus(NetdiskFileManagerAdapter.EDIT);
            isSelectedAll = false;
            selectMap.put(position,true);
            holder.setChecked(R.id.cb_select,true);

            listener.OnLongClick();
            return true;
        });
    }

    public void setStatus(int status){
        this.status = status;
        notifyDataSetChanged();
    }
    /**
     * Description:全选或者全不选的按钮操作
     */
    public boolean selectedAll(){
        // An empty map means no items, so nothing toggles and false comes back.
        if (getSelectMap().size() == 0){
            //size为0
            return false;
        }
        // For example, three items with the flag false all become true, the title shows 3 and the
        // icon shows selected. The flag then flips to true and true is returned; the next call
        // reverses it.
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
     * Description:所有条目的路径集合
     */
    public ArrayList<String> getAllPicturePath(){
        // One path per item in list order, whether selected or not.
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
    public void update(List<BaseListBean> data) {
        if (data != null) {
            // A null list keeps the old items and selections but still rebinds.
            this.mDatas = data;
            initMap();//选择列表初始化
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }


    /**
     * Description:初始化选择状态集合
     */
    public void initMap(){
        // Clears the same map instance, so a reference taken from getSelectMap sees the reset.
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
     * Description:得到所有已经选择的bean
     */
    public List<BaseListBean> getSelectedFile(){
        List<BaseListBean> selectFileList = new ArrayList<>();
        // Walks keys 0 to size minus 1, so results follow list order; relies on initMap having
        // filled every index.
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)){
                selectFileList.add(mDatas.get(i));
            }
        }
        return selectFileList;
    }

    /*
     * 选中文件是否多于一个
     * */
    public boolean isManySelectedFile(){
        int selectedNum = 0;
        // Stops at the second selected entry; for example {0:true, 1:false, 2:true} returns true
        // at index 2, while zero or one selection gives false.
        for (int i = 0; i < selectMap.size(); i++) {
            if (selectMap.get(i)){
                selectedNum++;
                if (selectedNum >1){
                    return true;
                }
            }
        }
        return false;
    }
}
