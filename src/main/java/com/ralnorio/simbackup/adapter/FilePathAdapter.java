/*
 * Shows the current folder as a row of breadcrumb segments and turns a tap on a segment back into
 * a path for the listener. setPath strips the internal-storage or SD-card prefix from a full path,
 * splits the rest into subPathList and updates pathType. Position 0 shows a fixed storage label
 * instead of its raw text when pathType is SDCARD or INTERNL. A tap first trims the list through
 * updatePath, then reports either the root separator or the path rebuilt by getPath.
 */
package com.ralnorio.simbackup.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.ralnorio.simbackup.R;
import com.zg.lib_common.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件子目录 adapter
 */
public class FilePathAdapter extends  RecyclerView.Adapter  {
    private List<String> subPathList ;
    private Context mContext;
    private static final String TAG ="FilePathAdapter";
    //sd 卡
    public static final int SDCARD = 1;
    //内存
    public static final int INTERNL = 0;
    /**
     * SDCARD or INTERNL; chosen by setPath from the path prefix, or set directly by the
     * constructor and by updatePathType.
     */
    private int pathType ;
    public FilePathAdapter(Context context, int type) {
        this.mContext = context;
        subPathList = new ArrayList<>();
        this.pathType = type;
    }
    public interface OnPathClickListener {
        void OnClick(String currPath);
    }
    private OnPathClickListener listener; //定义事件回调接口
    public void setListener(OnPathClickListener listener) {
        this.listener=listener;//在调用setListener方法,得到事件的引用,初始化时赋值
    }

    private String filePath ;
    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.hecai_item_file_sub_path,viewGroup,false);

        return new FilePathViewHolder(convertView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        FilePathViewHolder holder = (FilePathViewHolder)viewHolder;
        holder.tvSubFilePath.setText(subPathList.get(i));
        // Index 0 is the storage root segment, whose raw text is replaced by the storage label.
        if (i == 0){
            if (pathType == SDCARD){
                holder.tvSubFilePath.setText("超级SIM卡");
            }else if (pathType == INTERNL) {
                holder.tvSubFilePath.setText("手机");
            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, not even trimming. Otherwise segments
                // after the tapped one are removed first, so getPath reflects the tapped folder;
                // tapping index 0 reports the root separator.
                if (listener != null) {
                    updatePath(i);
                    if (i == 0){
                        String path = File.separator;

                        listener.OnClick(path);
                    } else {
                        listener.OnClick(getPath());
                    }

                }
            }
        });
    }

    /**
     * 获取到当前的文件夹路径
     */
    public String getPath() {
        // Skips index 0, the storage root, and joins the remaining segments with separators.
        // Example: root, DCIM, Camera give /DCIM/Camera/, and a single segment gives /.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(File.separator);
        for (int i = 1 ; i < subPathList.size();i++) {
            stringBuilder.append(subPathList.get(i));
            stringBuilder.append(File.separator);
        }
        LogUtils.e(stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 设置文件路径
     * @param filePath
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setPath(String filePath) {
        subPathList.clear();
        // 路径为根目录
        if  (filePath.equals(File.separator)){
            // 添加根目录
            addRootPath();
            notifyDataSetChanged();
            return;
        }
        int rootPathLength = 0;
        //内置存储路径开头
        String internl = Environment.getExternalStorageDirectory().toString();
       // The storage prefix is matched with contains, internal storage first; if neither prefix
       // matches, nothing is stripped and pathType keeps its value.
       if(filePath.contains(internl)){
           pathType = INTERNL;
           rootPathLength = internl.length();
       }else if (filePath.contains(DeviceUtils.getStoragePath(mContext,true))){
           pathType = SDCARD;
           rootPathLength = DeviceUtils.getStoragePath(mContext,true).length();
       }
        // Example: with internal root /storage/emulated/0, the path
        // /storage/emulated/0/DCIM/Camera leaves /DCIM/Camera. That splits into three segments,
        // and the first one is covered by index 0's label.
        this.filePath = filePath.substring(rootPathLength);
        String[]  subPaths = this.filePath.trim().split("/");
        // Only a remainder made of slashes splits into no segments, e.g. /storage/emulated/0/
        // leaves /, so the list falls back to the root entry.
        if (subPaths.length == 0){
             addRootPath();
             notifyDataSetChanged();
             return;
        }

        for (int i = 0 ;i < subPaths.length;i++){
            subPathList.add(subPaths[i]);
        }

        notifyDataSetChanged();

    }

    private void updatePath(int position) {
        // A position equal to the size passes this check, but the loop below then removes nothing.
        if (position > subPathList.size())
            return;
        // Index 0 resets the list to a single internal-storage root entry, whatever pathType is.
        if (position == 0){
            subPathList.clear();
            subPathList.add(Environment.getExternalStorageDirectory().toString()+"/");
            notifyDataSetChanged();
            return;
        }
        // 切换的文件夹路径
        for (int i = subPathList.size()-1; i > position ; i --) {
            subPathList.remove(i);
        }
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return subPathList.size();
    }

    class FilePathViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubFilePath;
        View itemView;
        public FilePathViewHolder(View inflate) {
            super(inflate);
            tvSubFilePath = (TextView)inflate.findViewById(R.id.tv_sub_path);
            itemView = inflate;
        }

    }

    /**
     *
     * @param _pathType sd 卡与内置存储
     */
    public void updatePathType( int _pathType) {
        // Changes only the label shown for index 0 on the next bind.
        this.pathType = _pathType;
        notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void addRootPath() {
        if (pathType == INTERNL){
            subPathList.add(Environment.getExternalStorageDirectory().toString()+"/");
        }  else if (pathType == SDCARD){
            subPathList.add(DeviceUtils.getStoragePath(mContext,true) + "/");
        }


    }
}
