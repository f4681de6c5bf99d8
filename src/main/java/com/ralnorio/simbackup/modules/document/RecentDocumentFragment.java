/*
 * Document list that takes its files from DocDatabaseHelper's recent-document records instead of
 * querying MediaStore.
 */
package com.ralnorio.simbackup.modules.document;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.db.DocDatabaseHelper;
import com.zg.lib_common.entity.FileBean;

import java.util.List;

/**
 * 最近文档
 */

public class RecentDocumentFragment extends DocumentFragment {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<FileBean> getFilesByType(int type, Context mContext,boolean limit){
        // Asks for sd records when the activity's path type is not 0 and internal ones when it is
        // 0.
        return DocDatabaseHelper.getInstance(mContext).getRecentDoc(mBaseFileActivity.getPathType() != 0);
    }

}
