/*
 * Wires a RalnoRioFragment to views found under a source view. It fills eight view fields with
 * required lookups and routes clicks from six more views to the single handler onViewClicked. The
 * constructor does all lookups eagerly, so any missing id fails at bind time rather than on first
 * use. unbind() may run once, and it clears fields before detaching listeners.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

/**
 * Binds RalnoRioFragment's fields and click handlers to a root view, and undoes both in unbind().
 * Each view below is kept only so unbind() can remove its listener.
 */
public class RalnoRioFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind() runs, so it doubles as the "still bound" marker
     * that unbind() checks.
     */
    private RalnoRioFragment target;

    private View view7f0903c3;
    private View view7f090254;
    private View view7f090256;
    private View view7f09024e;
    private View view7f090250;
    private View view7f09024d;

    @UiThread
    public RalnoRioFragment_ViewBinding(final RalnoRioFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException quoting the description string if the id is absent or the
        // view has another type, so the layout must contain all eight ids.
        target.mAvailableMemory = Utils.findRequiredViewAsType(source, R.id.tv_available_memory, "field 'mAvailableMemory'", TextView.class);
        target.mStorageSeekBar = Utils.findRequiredViewAsType(source, R.id.pb_storageSeekBar, "field 'mStorageSeekBar'", ProgressBar.class);
        target.mTvAvailableSize = Utils.findRequiredViewAsType(source, R.id.tv_available_size, "field 'mTvAvailableSize'", TextView.class);
        target.mTvPicture = Utils.findRequiredViewAsType(source, R.id.tvPicture, "field 'mTvPicture'", TextView.class);
        target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'mTvVideo'", TextView.class);
        target.mTvAudio = Utils.findRequiredViewAsType(source, R.id.tvAudio, "field 'mTvAudio'", TextView.class);
        target.mTvDoc = Utils.findRequiredViewAsType(source, R.id.tvDoc, "field 'mTvDoc'", TextView.class);
        target.mTvApk = Utils.findRequiredViewAsType(source, R.id.tvApk, "field 'mTvApk'", TextView.class);
        // The same local is reused for each clickable view; the string only feeds the error
        // message if the id is missing.
        view = Utils.findRequiredView(source, R.id.rl_storage, "method 'onViewClicked'");
        view7f0903c3 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six views share this handler, so the fragment must tell them apart by the
                // passed view, e.g. by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPicture, "method 'onViewClicked'");
        view7f090254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutVideo, "method 'onViewClicked'");
        view7f090256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAudio, "method 'onViewClicked'");
        view7f09024e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutDocument, "method 'onViewClicked'");
        view7f090250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutApk, "method 'onViewClicked'");
        view7f09024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fragment's fields can still be cleared after this.target is
        // nulled.
        RalnoRioFragment target = this.target;
        // A second call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvailableMemory = null;
        target.mStorageSeekBar = null;
        target.mTvAvailableSize = null;
        target.mTvPicture = null;
        target.mTvVideo = null;
        target.mTvAudio = null;
        target.mTvDoc = null;
        target.mTvApk = null;

        // Each anonymous listener captures the final target, so removing it drops the view's
        // reference back to the fragment.
        view7f0903c3.setOnClickListener(null);
        view7f0903c3 = null;
        view7f090254.setOnClickListener(null);
        view7f090254 = null;
        view7f090256.setOnClickListener(null);
        view7f090256 = null;
        view7f09024e.setOnClickListener(null);
        view7f09024e = null;
        view7f090250.setOnClickListener(null);
        view7f090250 = null;
        view7f09024d.setOnClickListener(null);
        view7f09024d = null;
    }
}
