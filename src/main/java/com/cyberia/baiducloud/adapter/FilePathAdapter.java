/*
 * Shows a path as tappable breadcrumb segments under a root of internal storage, SD card or cloud
 * disk. setPath removes the matching root prefix and splits the rest into segments, and position 0
 * always displays the root's label in place of its text. Tapping a segment trims every later
 * segment and then hands the listener the path rebuilt by getPath, or File.separator for the root.
 */
package com.cyberia.baiducloud.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.utils.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePathAdapter extends RecyclerView.Adapter {

    private static final String TAG = "FilePathAdapter";
    private Context mContext;
    /**
     * Index 0 holds the root entry and each later index holds one folder name.
     */
    private List<String> subPathList;
    private OnPathClickListener listener;
    private String filePath;
    /**
     * These values choose both the label shown at position 0 and the entry addRootPath stores.
     */
    public static final int INTERNL = 0;
    public  static  final  int SDCARD = 1;
    public  static  final  int NETDISK = 2;
    private int pathType=INTERNL;

    public void setListener(OnPathClickListener listener) {
        this.listener = listener;
    }

    public FilePathAdapter(Context context, int pathType) {
        mContext = context;
        subPathList = new ArrayList<>();
        this.pathType=pathType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_file_sub_path, parent, false);
        return new FilePathViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((FilePathViewHolder) holder).tvSubFilePath.setText(subPathList.get(position));
        if (position == 0) {
          if(pathType==SDCARD){
                ((FilePathViewHolder) holder).tvSubFilePath.setText("超级SIM卡");
            }else if(pathType==INTERNL){
                ((FilePathViewHolder) holder).tvSubFilePath.setText("手机");
            }else if(pathType==NETDISK){
              ((FilePathViewHolder) holder).tvSubFilePath.setText("云盘");
          }
        }

        ((FilePathViewHolder) holder).itemView.setOnClickListener(v -> {
            // Taps do nothing without a listener; the list is trimmed before getPath runs, so the
            // reported path ends at the tapped segment.
            if (listener != null) {
                updatePath(position);
                if (position == 0) {
                    listener.OnClick(File.separator);
                } else{
                    listener.OnClick(getPath());

                }
            }
        });
    }


    /**
     * 根据结点位置更新Path
     *
     * @param pos
     */
    private void updatePath(int pos) {
        if (pos > subPathList.size()) {
            return;
        }
        if (pos == 0) {
            //清空
            subPathList.clear();
            // Position 0 always resets to the external storage directory, whatever the pathType.
            subPathList.add(Environment.getExternalStorageDirectory().toString() + "/");
            notifyDataSetChanged();
        } else {
            //移除
            for (int i = subPathList.size() - 1; i > pos; i--) {
                subPathList.remove(i);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return subPathList.size();
    }

    public String getPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(File.separator);
        // Index 0 is skipped and every segment is followed by a separator: ["", "DCIM", "Camera"]
        // gives "/DCIM/Camera/".
        for (int i = 1; i < subPathList.size(); i++) {
            sb.append(subPathList.get(i));
            sb.append(File.separator);
        }
        return sb.toString();
    }

    public void updatePathType(int pathType){
        this.pathType=pathType;
        notifyDataSetChanged();
    }

    class FilePathViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubFilePath;
        View itemView;

        public FilePathViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSubFilePath = itemView.findViewById(R.id.tv_sub_path);
            this.itemView = itemView;
        }
    }


    /**
     * Needs API N because it calls addRootPath, which carries the same requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setPath(String path) {
        subPathList.clear();
        if (path.equals(File.separator)){
            addRootPath();
            notifyDataSetChanged();
            return;
        }
        int j=0;
         // The internal prefix is tested first; when neither prefix matches, j stays 0, pathType
         // keeps its value and the whole path is split.
         if(path.contains(Environment.getExternalStorageDirectory().toString())){
            pathType=INTERNL;
             j= Environment.getExternalStorageDirectory().toString().length();
        }else  if(path.contains(DeviceUtils.getStoragePath(mContext,true))){
            pathType=SDCARD;
            j=DeviceUtils.getStoragePath(mContext,true).length();
        }
         filePath= path.substring(j);
        // With root "/storage/emulated/0", "/storage/emulated/0/DCIM" becomes "/DCIM" and then
        // ["", "DCIM"]; the leading empty string becomes the root entry.
        String filePaths[] = filePath.trim().split("/");
        // This happens when only "/" remains after the prefix, e.g. "/storage/emulated/0/",
        // because split drops trailing empty strings.
        if (filePaths.length == 0){
            addRootPath();
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < filePaths.length; i++) {
            subPathList.add(filePaths[i]);
        }
        notifyDataSetChanged();
    }


    public interface OnPathClickListener {
        void OnClick(String path);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void addRootPath(){
        if(pathType==INTERNL) {
            subPathList.add(Environment.getExternalStorageDirectory().toString() + "/");
        }else if(pathType==SDCARD){
            subPathList.add(DeviceUtils.getStoragePath(mContext,true)+"/");
        }else if(pathType==NETDISK){
            subPathList.add(File.separator);
        }
    }

}
