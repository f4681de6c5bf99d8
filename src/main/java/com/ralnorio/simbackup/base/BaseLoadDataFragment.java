/*
 * Base for fragments that inflate a layout and then load their data off the main thread.
 * onCreateView calls initView, initData and initListener in that order. initData starts a thread
 * that runs preloadDataInThread and then posts a message. The main-looper handler calls
 * OnLoadDataFinish on the UI thread, but only if the fragment has not been destroyed.
 */
package com.ralnorio.simbackup.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * fragment  加载数据基类
 */
public abstract  class BaseLoadDataFragment extends Fragment {
    private static final int MSG_PRELOAD_DATA_FINISHED = 10;
    protected View root;
    protected BaseFileActivity mBaseFileActivity;
    /**
     * Runs while the fragment is being constructed and is not yet attached, so the weak reference
     * holds null. The main looper makes handleMessage run on the UI thread.
     */
    MyHandler mHandler = new MyHandler(Looper.getMainLooper(), getActivity());
    private boolean mDestroyed;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        root = LayoutInflater.from(getActivity()).inflate(getResId(), container, false);
        // The host activity must be a BaseFileActivity, or this cast throws ClassCastException.
        mBaseFileActivity = (BaseFileActivity) getActivity();

        initView();
        initData();
        initListener();


        return root;
    }

    protected void initData() {
        // Starts a new thread on every call. No thread is cancelled when the fragment is
        // destroyed; only the finish callback is suppressed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                preloadDataInThread();
                mHandler.sendEmptyMessage(MSG_PRELOAD_DATA_FINISHED);
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before queued messages are removed, so a message posted by the loader thread after
        // the removal is still ignored in handleMessage.
        mDestroyed = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    protected abstract void initView();


    protected abstract void preloadDataInThread();

    protected abstract void OnLoadDataFinish();

    protected abstract void initListener();


    protected abstract int getResId();

    class MyHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        public MyHandler(Activity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        public MyHandler(@NonNull Looper looper, Activity activity) {
            super(looper);
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages with any other code are ignored.
            if (msg.what == MSG_PRELOAD_DATA_FINISHED && !mDestroyed) {
                OnLoadDataFinish();
            }

        }
    }
}
