/*
 * Starts the calendar backup or restore service after recording the requested mode in SPUtils
 * preferences under "status". The key holds 0 for recover, 1 for backup and 2 for paused. The
 * intent's opr_type is 0 for backup and 1 for recover, the reverse of that mapping. Both modes
 * point the service at the same calenda.vcs file and send a value made by SystemUtil.getEncryption
 * from the AES-read contents of the password file. A type other than "backup" or "recover" starts
 * nothing.
 */
package com.evvavex.zgcalendar.utils;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.unisyou.calendarlibs.BackupRecoverService;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.evvavex.zgcalendar.SystemUtil;

public class BackupUtils {


    public static void startBackupRecoverService(Context context,String type) {
       String folderPath = Constanst.getRootPath(context) + Constanst.APP_CALENDER_FILE_SAVE_PATH;
        try {
            Intent mBackupRecoverServiceStartIntent = new Intent(context, BackupRecoverService.class);
            // status: 0 = recover, 1 = backup, 2 = paused
            if("recover".equals(type)){
                SPUtils.getInstance().put("status", 0);
            }else if("backup".equals(type)){
                SPUtils.getInstance().put("status", 1);
            }
            // For "backup" and "recover" this reads back the value just written. A stored 2 is
            // only seen for any other type, and it is then rewritten as 1 without starting the
            // service.
            int status = SPUtils.getInstance().getInt("status", 0);
            if(status == 2){
                SPUtils.getInstance().put("status", 1);
                status = SPUtils.getInstance().getInt("status", 0);
            }
            if("backup".equals(type)){
                // Only a backup gets a pwdPath extra, which points at pwd.txt inside the backup
                // calendar folder.
                mBackupRecoverServiceStartIntent.putExtra("pwdPath", Constanst.getRootPath(context) + Constanst.MY_BACKUP_FILE_PATH+Constanst.CALENDER_PATH+"pwd.txt");
                mBackupRecoverServiceStartIntent.putExtra("opr_type", 0);
                mBackupRecoverServiceStartIntent.putExtra("folder_path", folderPath +"calenda.vcs");
                mBackupRecoverServiceStartIntent.putExtra("aesEncryption", SystemUtil.getEncryption(FileUtils.getContentByAES(context, Constanst.getRootPath(context) + Constanst.PWD_TXT)));
                if(status == 1){
                    context.startService(mBackupRecoverServiceStartIntent);
                }

            } else if("recover".equals(type)){
                mBackupRecoverServiceStartIntent.putExtra("opr_type", 1);
                mBackupRecoverServiceStartIntent.putExtra("folder_path", folderPath +"calenda.vcs");
                mBackupRecoverServiceStartIntent.putExtra("aesEncryption", SystemUtil.getEncryption(FileUtils.getContentByAES(context, Constanst.getRootPath(context) + Constanst.PWD_TXT)));
                if(status == 0){
                    context.startService(mBackupRecoverServiceStartIntent);
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
