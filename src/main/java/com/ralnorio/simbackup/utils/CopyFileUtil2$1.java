/*
 * Binds the copy-progress dialog's view and drives one copy run. It installs a main-looper handler
 * in CopyFileUtil2.mHandler that turns message 261 (running KB total) into a percentage and closes
 * the dialog on message 257. It then starts a worker thread that copies each entry through
 * CopyFileUtil2.copy. The handler must exist and fsize must be reset before the thread starts,
 * since copyFile posts to that handler and adds to fsize. The cancel button and normal completion
 * both close the dialog, clear the shared handler and dialog fields, and send message 11 to the
 * caller's callback.
 */
package com.ralnorio.simbackup.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileManagerFragment;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.List;

final class CopyFileUtil2$1 implements BaseFileManagerFragment.OnBindView {
    final String destPath;
    /**
     * Total size of the selected entries in KB, already divided by 1024 by the caller, so it
     * shares the unit of the fsize totals in progress messages.
     */
    final long totalSize;
    final List fileList;
    final String title;
    final Boolean isMoveToSd;
    final Context context;
    final BaseFileManagerFragment fragment;
    final Handler callback;

    CopyFileUtil2$1(String title, long totalSize, List fileList, String destPath, Context context, Boolean isMoveToSd, BaseFileManagerFragment fragment, Handler callback) {
        this.title = title;
        this.totalSize = totalSize;
        this.fileList = fileList;
        this.destPath = destPath;
        this.context = context;
        this.isMoveToSd = isMoveToSd;
        this.fragment = fragment;
        this.callback = callback;
    }

    public void onBind(final Dialog dialog, View customview) {
        ((TextView) customview.findViewById(R.id.tv_title)).setText(this.title);
        TextView tv_pic_name = (TextView) customview.findViewById(R.id.tv_pic_name);
        TextView tv_pic_size = (TextView) customview.findViewById(R.id.tv_pic_size);
        TextView tv_sum = (TextView) customview.findViewById(R.id.tv_sum);
        ProgressBar progressBar = (ProgressBar) customview.findViewById(R.id.pb);
        TextView tv_progress = (TextView) customview.findViewById(R.id.tv_current_progress);
        CopyFileUtil2.mHandler = (new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                // 261: progress update, 257: copy finished
                if (msg.what == 261) {
                    FileBean fileBean = (FileBean) msg.obj;
                    // Example: 512 KB copied of 2048 KB gives 0.25 * 100 = 25. If totalSize is 0,
                    // a nonzero total divides to infinity, casts to Integer.MAX_VALUE and is
                    // clamped to 100 below.
                    int per = (int) ((double) fileBean.getSize() / totalSize * 100.0);
                    // percen only grows within a run, so the bar never moves backward.
                    if (per > CopyFileUtil2.percen) {
                        CopyFileUtil2.percen = per;
                    }

                    if (CopyFileUtil2.percen > 100) {
                        CopyFileUtil2.percen = 100;
                    }

                    if (progressBar.getProgress() < CopyFileUtil2.percen) {
                        progressBar.setProgress(CopyFileUtil2.percen);
                        tv_progress.setText(CopyFileUtil2.percen + "%");
                    }
                } else if (msg.what == 257) {
                    // Clearing mProgressDialog makes the next CopyFileUtil2.copy call build a new
                    // dialog instead of reshowing this one.
                    if (dialog != null) {
                        dialog.dismiss();
                        BaseFileManagerFragment.mProgressDialog = null;
                    }

                    // Drops queued progress messages and clears the shared handler so no later
                    // update reaches the closed dialog.
                    if (CopyFileUtil2.mHandler != null) {
                        CopyFileUtil2.mHandler.removeCallbacksAndMessages(null);
                        CopyFileUtil2.mHandler = null;
                    }
                }

                super.handleMessage(msg);
            }
        });
        // fsize counts KB across all entries of this run; percen and leftBytes are reset by the
        // caller before the dialog is shown.
        CopyFileUtil2.fsize = 0;
        Thread copyThread = new Thread(() -> {
            int len = this.fileList.size();
            // Clears a cancel flag left over from an earlier run before any copying starts.
            BaseFileManagerFragment.isInterrupt = false;

            for(int i = 0; i < len; ++i) {
                CopyFileUtil2.copy(new File(((FileBean)this.fileList.get(i)).getPath()), this.destPath, this.context, this.isMoveToSd, CopyFileUtil2.mHandler);
                // Checked after each entry. On cancel the thread returns without the 100% update,
                // message 257 or the callback, because the cancel listener has already done those.
                if (BaseFileManagerFragment.isInterrupt || Thread.currentThread().isInterrupted()) {
                    Log.e("nimei", "线程已经结束，我要退出1");
                    return;
                }
            }

            // Truncated per-read percentages can stop short of 100, so the final value is set
            // explicitly once the loop completes.
            this.fragment.mBaseFileActivity.runOnUiThread(new CopyFileUtil2$1$2(this, progressBar, tv_progress));

            try {
                // Message 257 makes the UI handler dismiss the dialog. The 500 ms sleep holds back
                // the callback until that message has had time to be handled.
                Message message = CopyFileUtil2.mHandler.obtainMessage();
                message.what = 257;
                CopyFileUtil2.mHandler.sendMessage(message);
                Thread.sleep(500L);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.callback != null) {
                // Message 11 is sent after 100 ms, just as on cancel, so the caller is notified on
                // either ending.
                this.callback.sendEmptyMessageDelayed(11, 100L);
            }

            BaseFileManagerFragment.isInterrupt = false;
        });
        copyThread.start();
        customview.findViewById(R.id.btn_cancel).setOnClickListener((v) -> {
            // The read loop in copyFile checks only BaseFileManagerFragment.isInterrupt, not the
            // thread's interrupt status, so both are set.
            copyThread.interrupt();
            BaseFileManagerFragment.isInterrupt = true;
            BaseFileManagerFragment.mProgressDialog = null;
            if (this.callback != null) {
                this.callback.sendEmptyMessageDelayed(11, 100L);
            }

            if (dialog != null) {
                dialog.dismiss();
                BaseFileManagerFragment.mProgressDialog = null;
            }

            if (CopyFileUtil2.mHandler != null) {
                CopyFileUtil2.mHandler.removeCallbacksAndMessages(null);
                CopyFileUtil2.mHandler = null;
            }

        });
    }
}
