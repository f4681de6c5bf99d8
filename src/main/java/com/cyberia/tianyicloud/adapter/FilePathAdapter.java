/*
 * Shows a folder path as a row of clickable segments. setPath strips a known storage root from a
 * full path and splits the rest on slashes into subPathList. A tap cuts the list back to the
 * tapped segment and passes the rebuilt path to the OnPathClickListener. The first segment always
 * reads 云盘 and stands for the root.
 */
package com.cyberia.tianyicloud.adapter;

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

import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.utils.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePathAdapter extends RecyclerView.Adapter {

    /**
     * Values for pathType, which the constructor, setPath and updatePathType assign.
     */
    public static final int INTERNL = 0;
    public static final int SDCARD = 1;
    public static final int NETDISK = 2;

    private int pathType;

    private Context mContext;
    private List<String> subPathList;
    private OnPathClickListener listener;

    private static final String TAG = "FilePathAdapter";
    private String filePath;

    public FilePathAdapter(Context mContext, int pathType) {
        this.mContext = mContext;
        subPathList = new ArrayList<>();
        this.pathType = pathType;
    }

    public void setListener(OnPathClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_file_sub_path, viewGroup, false);
        return new FilePathViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        FilePathViewHolder holder = (FilePathViewHolder) viewHolder;
        holder.tvSubFilePath.setText(subPathList.get(i));
        // Whatever the first entry holds, it is shown as the root label.
        if (i == 0) {
            holder.tvSubFilePath.setText("云盘");
        }
        // Without a listener a tap does nothing. updatePath runs before getPath so the reported
        // path ends at the tapped segment, and a tap on the root reports the separator alone.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                updatePath(i);
                if (i == 0) {
                    listener.OnClick(File.separator);
                } else {
                    listener.OnClick(getPath());
                }
            }
        });
    }

    /**
     * Skips entry 0 and ends every segment with the separator, so entries [root, Music, Pop] give
     * /Music/Pop/.
     */
    public String getPath() {
        StringBuilder builder = new StringBuilder();
        builder.append(File.separator);
        for (int i=1;i<subPathList.size();i++){
            builder.append(subPathList.get(i));
            builder.append(File.separator);
        }
        return builder.toString();
    }

    /**
     * With root R, the path R/Music gives filePath /Music, which splits into an empty first entry
     * and Music; the empty entry then shows as the root label. A path that matches neither root is
     * split whole. A path made only of slashes leaves the split empty and falls back to the root
     * entry.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void setPath(String path) {
        subPathList.clear();
        if (path.equals(File.separator)) {
            addRootPath();
            notifyDataSetChanged();
            return;
        }
        int start = 0;
        if (path.contains(Environment.getExternalStorageDirectory().toString())) {
            pathType = INTERNL;
            start = Environment.getExternalStorageDirectory().toString().length();
        } else if (path.contains(DeviceUtils.getStoragePath(mContext, true))) {
            pathType = SDCARD;
            start = DeviceUtils.getStoragePath(mContext, true).length();
        }
        filePath = path.substring(start);
        String[] split = filePath.trim().split("/");
        if (split.length == 0) {
            addRootPath();
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < split.length; i++) {
            subPathList.add(split[i]);
        }
        notifyDataSetChanged();
    }

    /**
     * Index 0 resets the list to the external storage root. Any other index removes the entries
     * after it, so four entries and index 1 leave entries 0 and 1.
     */
    private void updatePath(int index) {
        if (index > subPathList.size()) {
            return;
        }
        if (index == 0) {
            subPathList.clear();
            subPathList.add(Environment.getExternalStorageDirectory().toString() + "/");
            notifyDataSetChanged();
            return;
        }
        for (int i = subPathList.size() - 1; i > index; i--) {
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
        public FilePathViewHolder(View itemView) {
            super(itemView);
            tvSubFilePath = itemView.findViewById(R.id.tv_sub_path);
            this.itemView = itemView;
        }
    }

    public interface OnPathClickListener {
        void OnClick(String path);
    }

    public void updatePathType(int pathType) {
        this.pathType = pathType;
        notifyDataSetChanged();
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void addRootPath(){
        subPathList.add(File.separator);
    }
}
