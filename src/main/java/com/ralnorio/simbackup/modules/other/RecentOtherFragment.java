package com.ralnorio.simbackup.modules.other;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.db.AudioDatabaseHelper;
import com.ralnorio.simbackup.db.DocDatabaseHelper;
import com.ralnorio.simbackup.db.PictureDatabaseHelper;
import com.ralnorio.simbackup.db.VideoDatabaseHelper;
import com.zg.lib_common.entity.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list from the recent entries kept by the picture, video, audio and document database
 * helpers instead of MediaStore.
 */
public class RecentOtherFragment extends OtherFragment {
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public List<FileBean> getFilesExceptType(Context context, boolean autoFilter) {
        List<FileBean> otherFilterFileList=new ArrayList<>();
        // inStorage is true for any non-internal path type, and autoFilter is not used. The lists
        // are joined in the order pictures, videos, audio, documents, with no sorting or
        // deduplication across them.
        boolean inStorage=mBaseFileActivity.getPathType() != 0;
        otherFilterFileList.addAll(PictureDatabaseHelper.getInstance(context).getRecentPicture(inStorage));
        otherFilterFileList.addAll( VideoDatabaseHelper.getInstance(context).getRecentVideo(inStorage));
        otherFilterFileList.addAll( AudioDatabaseHelper.getInstance(context).getRecentAudio(inStorage));
        otherFilterFileList.addAll( DocDatabaseHelper.getInstance(context).getRecentDoc(inStorage));

        return otherFilterFileList;
    }
}
