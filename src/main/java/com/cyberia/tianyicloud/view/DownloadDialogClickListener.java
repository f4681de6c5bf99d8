/*
 * Click listener that stores a dialog plus a file's id, index, size and name when built, and on
 * every click passes them, together with the clicked view, to the preview activity's
 * showDownloadDialogClick. The activity does the work.
 */
package com.cyberia.tianyicloud.view;

import android.app.Dialog;
import android.view.View;

public final class DownloadDialogClickListener implements View.OnClickListener {
    private final TianyiGPreviewActivity activity;
    private final Dialog dialog;
    private final long id;
    private final int index;
    private final long size;
    private final String name;

    public DownloadDialogClickListener(TianyiGPreviewActivity activity, Dialog dialog, long id, int index, long size, String name) {
        this.activity = activity;
        this.dialog = dialog;
        this.id = id;
        this.index = index;
        this.size = size;
        this.name = name;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showDownloadDialogClick(this.dialog, this.id, this.index, this.size, this.name, v);
    }
}
