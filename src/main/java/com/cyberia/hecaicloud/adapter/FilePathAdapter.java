/*
 * Breadcrumb bar for a file path, where subPathList holds one entry per path segment and position
 * 0 stands for the root, labelled by pathType. setPath splits a full path into segments after
 * removing the internal or SD storage root prefix. Tapping a crumb trims the list to that crumb
 * and reports the rebuilt path to OnPathClickListener. getPath joins the segments after the root
 * into a slash-terminated path relative to that root.
 */
package com.cyberia.hecaicloud.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.utils.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePathAdapter extends RecyclerView.Adapter {

    /**
     * Values for pathType; they choose the root label and the root entry that addRootPath adds.
     */
    public static final int SDCARD = 1;
    public static final int INTERNL = 0;
    public static final int NETDISK = 2;

    private static final String TAG = "FilePathAdapter";

    private Context mContext;
    private List<String> subPathList;
    private OnPathClickListener listener;
    private String filePath;
    private int pathType;

    public FilePathAdapter(Context context,int type) {
        mContext = context;
        subPathList = new ArrayList<>();
        pathType=type;
    }

    public void setListener(OnPathClickListener Listener) {
        listener = Listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hecai_item_file_sub_path, parent, false);
        return new FilePathViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        FilePathViewHolder filePathViewHolder = (FilePathViewHolder) holder;

        filePathViewHolder.tvSubFilePath.setText(subPathList.get(position));

        // The root crumb shows a fixed label for the storage type in place of its stored text.
        if(position==0) {
            if (pathType == SDCARD) {
                filePathViewHolder.tvSubFilePath.setText("超级SIM卡");
            }else if(pathType == INTERNL ) {
                filePathViewHolder.tvSubFilePath.setText("手机");
            }else if(pathType == NETDISK){
                filePathViewHolder.tvSubFilePath.setText("云盘");
            }
        }

        // The list is trimmed before the path is read, so getPath reflects the tapped crumb; the
        // root reports a bare separator.
        filePathViewHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                updatePath(position);
                if(position==0){
                    listener.OnClick(File.separator);
                }else {
                    listener.OnClick(getPath());
                }
            }
        });
    }

    /**
     * Skips the root entry and ends every segment with a separator; for example, entries "",
     * "DCIM", "Camera" give "/DCIM/Camera/", and a root-only list gives "/".
     */
    public String getPath() {
        StringBuilder filePath = new StringBuilder();
        filePath.append(File.separator);
        for(int i = 1; i < subPathList.size(); i++) {
            filePath.append(subPathList.get(i));
            filePath.append(File.separator);
        }
        return filePath.toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setPath(String path){
        subPathList.clear();

        // A bare separator shows only the root entry for the current pathType.
        if(path.equals(File.separator)){
            addRootPath();
            notifyDataSetChanged();
            return;
        }

        // The first matching storage root is removed and sets pathType; a path under neither keeps
        // the old pathType and is split whole.
        int rootIndex = 0;
        if(path.contains(Environment.getExternalStorageDirectory().toString())){
            rootIndex=Environment.getExternalStorageDirectory().toString().length();
            pathType=INTERNL;
        }else if (path.contains(DeviceUtils.getStoragePath(mContext,true))){
            pathType=SDCARD;
            rootIndex = DeviceUtils.getStoragePath(mContext,true).length();
        }
        filePath=path.substring(rootIndex);
        // A leading slash yields an empty first segment that becomes the root crumb; for example,
        // root plus "/DCIM" gives "" and "DCIM". Root plus "/" splits to nothing, which falls back
        // to the root entry.
        String[] pathSplit=filePath.trim().split("/");
        if(pathSplit.length==0){
            addRootPath();
            notifyDataSetChanged();
            return;
        }
        for(int i=0;i<pathSplit.length;i++){
            subPathList.add(pathSplit[i]);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps entries up to and including position; positions beyond the list size are ignored.
     */
    private void updatePath(int position) {
        if (position > subPathList.size()) {
            return;
        }
        // Tapping the root resets to the external storage root entry, whatever pathType is.
        if (position == 0) {
            subPathList.clear();
            subPathList.add(Environment.getExternalStorageDirectory().toString() + "/");
            notifyDataSetChanged();
            return;
        }
        for (int i = subPathList.size() - 1; i > position; i--) {
            subPathList.remove(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return subPathList.size();
    }

    /**
     * Changes only the root label and future root entries; existing segments stay.
     */
    public void updatePathType(int type){
        pathType=type;
        notifyDataSetChanged();
    }

    class FilePathViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubFilePath;
        View itemView;

        public FilePathViewHolder(View itemView) {
            super(itemView);
            tvSubFilePath = (TextView) itemView.findViewById(R.id.tv_sub_path);
            this.itemView = itemView;
        }
    }

    public interface OnPathClickListener {
        void OnClick(String filePath);
    }

    /**
     * Root entry for the current type: storage root plus slash for internal or SD, a bare
     * separator for netdisk, and nothing for other values.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void addRootPath(){
        if (pathType == INTERNL) {
            subPathList.add(Environment.getExternalStorageDirectory().toString() + "/");
        }else if(pathType == SDCARD ) {
            subPathList.add(DeviceUtils.getStoragePath(mContext, true) + "/");
        }else if(pathType == NETDISK){
            subPathList.add(File.separator);
        }
    }
}
