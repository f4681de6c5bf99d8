/*
 * Runs a gallery backup or restore on a background thread, choosing the direction from the action
 * type held by DataManager. Both directions derive a picture key from the decrypted password file
 * and pass it with each file to FileUtils copy helpers. Restore walks every file under the
 * entity's recover directory, copies it to a path under the storage root and asks the media store
 * to index it; backup copies each path from FileUtils.getPicSize into the entity's backup
 * location. Progress percentages land in a volatile field read through getProgress.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.gallery;

import android.content.Context;
import android.os.AsyncTask;

import com.ralnorio.simbackup.asynctask.BackupRecoverInterface;
import com.ralnorio.simbackup.asynctask.CommonUtils;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.utils.DataManager;
import com.zg.lib_common.AESUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryBackupRecoverAsyncTask extends AsyncTask<Void, Integer, Void> implements BackupRecoverInterface {
    private Context mContext;
    private ApplicationEntity applicationBean;
    private Constanst.ActionType actionType;
    private boolean isBackUpImg = true;
    /**
     * Written on the UI thread in onProgressUpdate and read through getProgress from other
     * threads; volatile so those reads see the latest value.
     */
    private volatile int progress;
    private List<File> listFile;
    /**
     * Static, so shared by every instance and reset to 0 by each new task's constructor; restore
     * increments it before each copy, backup after.
     */
    public static int gallerySynchCount=0;
    private int count;
    private String encrImage;
    public GalleryBackupRecoverAsyncTask(Context context, ApplicationEntity applicationBean) {
        this.mContext = context;
        this.applicationBean = applicationBean;
        progress=0;
        gallerySynchCount=0;
    }

    @Override
    protected Void doInBackground(Void... params) {
         actionType = DataManager.getInstance().getActionType();
         encrImage = CommonUtils.getPicEncryption(AESUtils.getContentByAES(mContext, Constanst.getRootPath(mContext) + Constanst.PWD_TXT));
        if (Constanst.ActionType.RECOVER.equals(actionType)) {
            listFile = FileUtils.getDirAllFiles(applicationBean.getRecoverAbsoluteFile());
            count = listFile.size();
            String filePath = null;
            try {
                // Counts copies since the last pause; after each 500th copy the loop sleeps three
                // seconds and restarts the count.
                int syncCount = 0;
                for (int i = 0; i < count; i++) {
                    // Cancellation is checked before each file, so a cancelled task returns with
                    // the files handled so far already copied.
                    if (isCancelled()){
                        return null;
                    }
                    filePath = listFile.get(i).getPath();
                    String appPath = CommonUtils.getRealNewPath(filePath, Constanst.getStorageMPath(mContext,true) + "/");
                    // Files ending ".bac" are restored with the trailing suffix cut off
                    // and isBackUpImg set, e.g. "a.jpg.bac" becomes "a.jpg". Other files are
                    // copied with isBackUpImg false.
                    if (appPath.endsWith(".bac")) {
                        isBackUpImg = true;
                        int indx = appPath.lastIndexOf(".bac");
                        if (indx != -1) {
                            appPath = appPath.substring(0, indx);
                        }
                    } else {
                        isBackUpImg = false;
                    }
                    gallerySynchCount++;
                    FileUtils.copyFile(mContext, filePath, appPath, encrImage, isBackUpImg);
                    syncCount++;
                    if (syncCount == 500) {
                        Thread.sleep(3 * 1000);//休眠三秒
                        syncCount = 0;
                    }
                    // Runs after the copy so the media store sees the finished file at its
                    // restored path.
                    FileUtils.updateMediaFile(appPath);
                    // The zero-based index is scaled by count-1: with 5 files, i=2 gives 2/4*100 =
                    // 50 and the last file gives 100; a single file reports 100 directly.
                    publishProgress(count > 1 ? (int) ((i / (float) (count - 1)) * 100) : 100);
                }
                // An empty directory skips the loop entirely, so 100 is published here to signal
                // completion.
                if(listFile==null || listFile.isEmpty()){
                    publishProgress(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if(Constanst.ActionType.BACKUP.equals(actionType)){
            // Each entry is a source image path; its destination is the media cache folder joined
            // with the name getImageFile derives from it.
            ArrayList<String> picSize = FileUtils.getPicSize(mContext);
            String keyValue =Constanst.getBackupResCache(mContext, "media");
            try {
                String pathIma = "";
                count = picSize.size();
                for (int i = 0; i < count; i++) {
                    if (isCancelled()){
                        return null;
                    }
                    pathIma = keyValue + FileUtils.getImageFile(picSize.get(i));
                    FileUtils.copyFileIMGBac(mContext, picSize.get(i), pathIma,  applicationBean.getBackupAbsoluteFile(),encrImage,false);
                    gallerySynchCount++;
                    publishProgress(count > 1 ? (int) ((i / (float) (count - 1)) * 100) : 100);
                }
                if(picSize==null || picSize.isEmpty()){
                    publishProgress(100);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Keeps only the latest percentage; each publishProgress call here passes exactly one
        // value.
        progress=values[0];
    }

    public int getProgress(){
        return progress;
    }
}
