/*
 * Asks the system media scanner to index one file as image/jpeg: the constructor opens a
 * MediaScannerConnection with itself as client, the connected callback starts the scan of the
 * stored path, and the completion callback disconnects, so each instance handles one scan.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.gallery;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;

public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection mMs;
    private String mPath;

    public SingleMediaScanner(Context context, String path) {
        mPath = path;
        // mMs is always null in a freshly constructed object, so a new connection is created every
        // time.
        if(mMs == null){
            mMs = new MediaScannerConnection(context, this);
        }
        if(!mMs.isConnected()){
            mMs.connect();
        }


    }

    @Override
    public void onMediaScannerConnected() {
        // Scanning can start only once the connection is up, which is why the call lives in this
        // callback rather than the constructor.
        mMs.scanFile(mPath, "image/jpeg");
    }

    @Override
    public void onScanCompleted(String filePath, Uri uri) {
        LogUtils.e("==onScanCompleted==");
        mMs.disconnect();
    }
}
