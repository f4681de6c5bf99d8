/*
 * Binds the views of the notes layout to NoteFragment's public fields and attaches click listeners
 * to the add, setup and search icons. The constructor looks up each id in source, and the
 * required-view lookups throw when an id is missing. The three clickable views are also kept in
 * fields so unbind can detach their listeners. unbind nulls every view field on the fragment and
 * may run only once.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralnorio.simbackup.R;

import modules.app.main.view.fragment.AddNotesClickListener;
import modules.app.main.view.fragment.PhotoClickListener;
import modules.app.main.view.fragment.SetupClickListener;

public class NoteFragment_ViewBinding implements Unbinder {

    public NoteFragment target;

    /**
     * Kept only so unbind can remove the listener set in the constructor.
     */
    public View addNotesView;

    public View setupView;

    public View photoView;

    public NoteFragment_ViewBinding(NoteFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw IllegalStateException carrying the given
        // description when the id is not found in source.
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivAddNotes, "field 'mIvAddNotes' and method 'onViewClicked'");
        target.mIvAddNotes = Utils.castView(view, R.id.ivAddNotes, "field 'mIvAddNotes'", ImageView.class);
        addNotesView = view;
        view.setOnClickListener(new AddNotesClickListener(this,target));
        target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'mLayoutProgress'", LinearLayout.class);
        target.mPBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'mPBar'", ProgressBar.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSetup, "field 'mIvSetup' and method 'onViewClicked'");
        target.mIvSetup = Utils.castView(view, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
        setupView = view;
        view.setOnClickListener(new SetupClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'mIvPhoto' and method 'onViewClicked'");
        target.mIvPhoto = Utils.castView(view, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
        photoView = view;
        view.setOnClickListener(new PhotoClickListener(this,target));
        target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.refLayout, "field 'mRefLayout'", SmartRefreshLayout.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NoteFragment tar = target;
        if (tar == null) {
            // A second call finds target already null and throws instead of touching fields that
            // were already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        tar.mRcv = null;
        tar.mIvAddNotes = null;
        tar.mLayoutProgress = null;
        tar.mPBar = null;
        tar.mIvBack = null;
        tar.mTvTitle = null;
        tar.mIvSetup = null;
        tar.mIvPhoto = null;
        tar.mRefLayout = null;
        tar.mLayoutToolbar = null;

        // Each listener is removed before its view reference is dropped, so the view keeps no
        // listener created by this binding.
        addNotesView.setOnClickListener(null);
        addNotesView = null;

        setupView.setOnClickListener(null);
        setupView = null;

        photoView.setOnClickListener(null);
        photoView = null;
    }
}
