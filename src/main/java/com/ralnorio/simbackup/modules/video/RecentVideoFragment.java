/*
 * A VideoFragment that takes its list from VideoDatabaseHelper's recent-video query instead of
 * MediaStore, passing true when the activity's pathType is non-zero; the isRecentFile argument is
 * not used.
 */
package com.ralnorio.simbackup.modules.video;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.db.VideoDatabaseHelper;
import com.zg.lib_common.entity.FileBean;

import java.util.List;

public class RecentVideoFragment extends VideoFragment {
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public List<FileBean> getVideos(Context context, boolean isRecentFile) {
        return VideoDatabaseHelper.getInstance(context).getRecentVideo(mBaseFileActivity.getPathType() != 0);
    }
}
