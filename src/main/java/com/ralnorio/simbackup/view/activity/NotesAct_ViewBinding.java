/*
 * Binds NotesAct's view fields to views in an inflated layout and wires click listeners onto its
 * back, setup and photo images. The constructor looks up each required view by id and stores it in
 * the matching target field. The three clickable views are also kept in this binding, so unbind
 * can detach their listeners after the target's fields are cleared. unbind is meant to run once,
 * since a second call finds target null and throws.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.rex.editor.view.RichEditorNew;
import com.ralnorio.simbackup.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.simcard.backup.view.listener.NotesBackClickListener;
import app.simcard.backup.view.listener.NotesSetupClickListener;
import app.simcard.backup.view.listener.NotesPhotoClickListener;

public class NotesAct_ViewBinding implements Unbinder {
  public NotesAct target;

  /**
   * The three clickable views are held here as well as in the target because unbind nulls the
   * target's fields before it clears the listeners.
   */
  public View backView;

  public View setupView;

  public View photoView;

  public NotesAct_ViewBinding(NotesAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The listener gets both this binding and the target, and it is the only click path from the
    // back image.
    view.setOnClickListener(new NotesBackClickListener(this, target));
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtNotesTitle = Utils.findRequiredViewAsType(source, R.id.etNotesTitle, "field 'mEtNotesTitle'", EditText.class);
    target.mRichEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'mRichEditor'", RichEditorNew.class);
    view = Utils.findRequiredView(source, R.id.ivSetup, "field 'mIvSetup' and method 'onViewClicked'");
    target.mIvSetup = Utils.castView(view, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    setupView = view;
    view.setOnClickListener(new NotesSetupClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new NotesPhotoClickListener(this, target));
    target.mLayoutKeyboard = Utils.findRequiredViewAsType(source, R.id.layoutKeyboard, "field 'mLayoutKeyboard'", RelativeLayout.class);
    target.mAvi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
    target.mTvLoadingContent = Utils.findRequiredViewAsType(source, R.id.tv_loading_content, "field 'mTvLoadingContent'", TextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotesAct target = this.target;
    // Clearing target first makes any repeat call fail at this check instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtNotesTitle = null;
    target.mRichEditor = null;
    target.mIvSetup = null;
    target.mIvPhoto = null;
    target.mLayoutKeyboard = null;
    target.mAvi = null;
    target.mTvLoadingContent = null;
    target.mRlLoading = null;

    // These calls must use this binding's own view references, because target.mIvBack and the
    // others were nulled just above.
    backView.setOnClickListener(null);
    backView = null;
    setupView.setOnClickListener(null);
    setupView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
