/*
 * Counts the plain files directly inside parentPath plus filePath on a background thread, then
 * shows the count with the " 项" suffix in the given TextView. When the folder is the safe-box
 * video path, names ending in .supersim_img are left out. When filePath matches one of the
 * safe-box category paths, the count is also stored in the matching static field, which outlives
 * the task and is shared by every instance.
 */
package com.ralnorio.simbackup.asynctask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.zg.lib_common.Constanst;

import java.io.File;

public class FileCountAsyncTask extends AsyncTask<Context, Void, Void> {

    String fileCount;
    String parentPath;
    String filePath;

    @SuppressLint("StaticFieldLeak")
    TextView mTv;


    /**安全盒*/
    public static int safeboxPictureSize =0;
    /**
     * Like the picture count above, each static count holds the last value any instance computed
     * for that category. It is written on the background thread.
     */
    public static int safeboxVideoSize = 0;
    public static int safeboxAudioSize = 0;
    public static int safeboxDocSize = 0;
    public static int safeboxOtherSize = 0;

    public FileCountAsyncTask(String parentPath, String filePath, TextView tv) {
        this.parentPath = parentPath;
        this.filePath = filePath;
        mTv = tv;
    }

    /**
     * The path is joined by plain concatenation, so the separator must already be on one side. Any
     * exception, such as listFiles returning null for a path that is not a directory, is caught
     * and leaves the static counts unchanged.
     */
    @Override
    protected Void doInBackground(Context... contexts) {

        int size;
        try {
            File sourceDir = new File(parentPath + filePath);
            if (filePath.equals(Constanst.SAFE_BOX_VIDEO_PATH)) {
                size = getVideoFilesCount(sourceDir);
            } else {
                size = getFilesCount(sourceDir);
            }
            fileCount = Integer.toString(size);
            if(filePath.equals(Constanst.SAFE_BOX_IMAGE_PATH)){
                safeboxPictureSize = size;
            }else if(filePath.equals(Constanst.SAFE_BOX_VIDEO_PATH)){
                safeboxVideoSize =  size;
            }else if(filePath.equals(Constanst.SAFE_BOX_AUDIO_PATH)){
                safeboxAudioSize = size;
            }else if(filePath.equals(Constanst.SAFE_BOX_DOCFILE_PATH)){
                safeboxDocSize =  size;
            }else if(filePath.equals(Constanst.SAFE_BOX_OTHER_PATH)){
                safeboxOtherSize =  size;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the main thread after counting, so the TextView can be updated here.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            mTv.setText(fileCount + " 项");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取目录文件个数
     */
    private int getFilesCount(File f) {
        // The count is not recursive: subfolders are skipped, not entered, and a missing path
        // gives 0.
        if (!f.exists()) {
            return 0;
        }

        int size = 0;
        File[] files = f.listFiles();
        for (File file : files) {
            if (!file.isDirectory()) {
                size++;
            }
        }

        return size;
    }

    /**
     * 获取视频文件目录下文件个数（排除.supersim_img文件）
     */
    private int getVideoFilesCount(File f) {
        // A folder holding three files, one of them named with the .supersim_img ending, plus one
        // subfolder, counts as 2.
        if (!f.exists()) {
            return 0;
        }

        int size = 0;
        File[] files = f.listFiles();
        for (File file : files) {
            if (!file.isDirectory()) {
                if(file.getName().endsWith(".supersim_img")){
                    continue;
                }
                size++;
            }
        }

        return size;
    }
}
