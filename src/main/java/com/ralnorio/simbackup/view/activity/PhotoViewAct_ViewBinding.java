/*
 * Binds PhotoViewAct's view fields from its layout and routes clicks on the back image, delete
 * text and save text to listeners built with this binding and the target. The title, photo view,
 * toolbar and selection layout are bound but get no click handling. unbind nulls every bound
 * field, then detaches the three listeners through references kept here, and it throws if called a
 * second time.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralnorio.simbackup.R;

import app.simcard.backup.view.listener.PhotoViewBackClickListener;
import app.simcard.backup.view.listener.PhotoViewDelClickListener;
import app.simcard.backup.view.listener.PhotoViewSaveClickListener;

public class PhotoViewAct_ViewBinding implements Unbinder {
  public PhotoViewAct target;

  /**
   * The back, delete and save views are kept here so unbind can remove their listeners after it
   * has nulled the target's fields.
   */
  public View backView;

  public View delView;

  public View saveView;

  public PhotoViewAct_ViewBinding(PhotoViewAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when ivBack is missing, and the message text names both the field
    // and onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new PhotoViewBackClickListener(this, target));
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    // tv_del and tv_save are the same ids that PhotoViewAct.onViewClicked switches on.
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onViewClicked'");
    target.mTvDel = Utils.castView(view, R.id.tv_del, "field 'mTvDel'", TextView.class);
    delView = view;
    view.setOnClickListener(new PhotoViewDelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new PhotoViewSaveClickListener(this, target));
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mLayoutSel = Utils.findRequiredViewAsType(source, R.id.layout_sel, "field 'mLayoutSel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoViewAct target = this.target;
    // target is cleared before any field is touched, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mPhotoView = null;
    target.mTvDel = null;
    target.mTvSave = null;
    target.mLayoutToolbar = null;
    target.mLayoutSel = null;

    // Detaching goes through the kept views, because the target's matching fields are already null
    // at this point.
    backView.setOnClickListener(null);
    backView = null;
    delView.setOnClickListener(null);
    delView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
