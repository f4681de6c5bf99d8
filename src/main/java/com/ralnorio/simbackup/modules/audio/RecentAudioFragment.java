/*
 * Keeps AudioFragment's caching and delivery flow but takes the list from AudioDatabaseHelper's
 * recent audio, passing true when the activity's path type is not 0 and ignoring the limit flag.
 */
package com.ralnorio.simbackup.modules.audio;

import android.content.Context;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.db.AudioDatabaseHelper;
import com.zg.lib_common.entity.FileBean;

import java.util.List;

public class RecentAudioFragment extends AudioFragment {

    @RequiresApi(api = 24)
    @Override
    public List<FileBean> getAllMusic(Context context, boolean isLimting) {

        AudioDatabaseHelper audioDatabaseHelper = AudioDatabaseHelper.getInstance(context);
        return audioDatabaseHelper.getRecentAudio(mBaseFileActivity.getPathType()!=0);
    }
}
