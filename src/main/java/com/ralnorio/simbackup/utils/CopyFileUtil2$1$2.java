/*
 * Runnable posted to the UI thread once every selected entry has been copied, setting the progress
 * bar and its text to 100% whatever the last rounded update showed.
 */
package com.ralnorio.simbackup.utils;

import android.widget.ProgressBar;
import android.widget.TextView;

class CopyFileUtil2$1$2 implements Runnable {
    final ProgressBar progressBar;
    final TextView progressText;

    CopyFileUtil2$1$2(CopyFileUtil2$1 owner, ProgressBar progressBar, TextView progressText) {
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    public void run() {
        this.progressBar.setProgress(100);
        this.progressText.setText("100%");
    }
}
