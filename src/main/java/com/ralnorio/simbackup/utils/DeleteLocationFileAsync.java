/*
 * Deletes one file, named by Constanst.PWD_TXT_LOGIN appended to the root path from Constanst, on
 * AsyncTask's background thread, and calls the listener on the main thread just before and just
 * after the deletion.
 */
package com.ralnorio.simbackup.utils;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnorio.simbackup.base.BaseActivity;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 *
 * 删除本地的密码文件
 */
public class DeleteLocationFileAsync  extends AsyncTask<Void, Void, Void> {
    private BaseActivity mAct;
    private WeakReference<AppCompatActivity> mWrf;
    private onDelListener mListener;

    public DeleteLocationFileAsync(BaseActivity mAct, onDelListener mListener ) {
        this.mAct = mAct;
        mWrf = new WeakReference<AppCompatActivity>(mAct);
        this.mListener = mListener;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        FileUtils.delete(mAct,new File(Constanst.getRootPath(mAct)  + Constanst.PWD_TXT_LOGIN));
        return null;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // If the weak reference is empty the listener's onPreExecute is skipped, though the task
        // still runs and onPostExecute still notifies it.
        mAct = (BaseActivity) mWrf.get();
        if (mAct == null) return;


        if (mListener != null) mListener.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        if (mListener != null) mListener.onPostExecute();
    }

    public interface onDelListener {
        void onPreExecute();
        void onPostExecute();
    }
}
