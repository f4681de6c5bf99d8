/*
 * Shows a list of recent pictures by returning, to the parent picture list screen, files read from
 * the picture database according to the activity's path type.
 */
package com.ralnorio.simbackup.modules.picure;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.db.PictureDatabaseHelper;
import com.zg.lib_common.entity.FileBean;

import java.util.List;

/**
 * -描述: 最近图片列表
 */
public class RecentPictureListFragment extends PictureListFragment {

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public List<FileBean> getPictures(Context context, boolean isLoacl) {
        // A non-zero path type passes true to the database query; the isLoacl argument is not
        // consulted.
        return PictureDatabaseHelper.getInstance(context).getRecentPicture(mBaseFileActivity.getPathType() != 0);
    }

}
