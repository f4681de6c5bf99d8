/*
 * Binds SafeBoxClassifyListActivity's sixteen view fields to views found in a source view. Taps on
 * eight of those views go to the activity's onViewClicked with the tapped view, so that method
 * tells them apart by ID. Each of the eight clickable views is also held in a private field of
 * this object. unbind nulls the activity's fields before it detaches the listeners, so it needs
 * its own references to reach them. Both constructors are marked for the UI thread, and the
 * bindings can be cleared only once per instance.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class SafeBoxClassifyListActivity_ViewBinding implements Unbinder {
  private SafeBoxClassifyListActivity target;
  private View ivBackView;
  private View ivSetupView;
  private View layoutPictureView;
  private View layoutVideoView;
  private View layoutAudioView;
  private View layoutDocumentView;
  private View layoutOtherView;
  private View tvMoveInputView;

  /**
   * Uses the window's decor view as the search root, so every bound ID must already exist in the
   * activity's content. If any is missing, the required lookups below fail.
   */
  @UiThread
  public SafeBoxClassifyListActivity_ViewBinding(SafeBoxClassifyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any source view, so a caller can bind against a view other than the decor view.
   */
  @UiThread
  public SafeBoxClassifyListActivity_ViewBinding(final SafeBoxClassifyListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the ID is absent, and castView throws when the view is not of
    // the named class. The description string is what the error message names.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener, so a repeat tap that arrives before the main thread re-enables clicks
    // is dropped instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSetup, "field 'mIvSetup' and method 'onViewClicked'");
    target.mIvSetup = Utils.castView(view, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    ivSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLayoutToolbar and mIvPhoto have no handler, so they are typed in a single step and kept
    // only in the activity.
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutPicture, "field 'mLayoutPicture' and method 'onViewClicked'");
    target.mLayoutPicture = Utils.castView(view, R.id.layoutPicture, "field 'mLayoutPicture'", RelativeLayout.class);
    layoutPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVideo, "field 'mLayoutVideo' and method 'onViewClicked'");
    target.mLayoutVideo = Utils.castView(view, R.id.layoutVideo, "field 'mLayoutVideo'", RelativeLayout.class);
    layoutVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAudio, "field 'mLayoutAudio' and method 'onViewClicked'");
    target.mLayoutAudio = Utils.castView(view, R.id.layoutAudio, "field 'mLayoutAudio'", RelativeLayout.class);
    layoutAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDocument, "field 'mLayoutDocument' and method 'onViewClicked'");
    target.mLayoutDocument = Utils.castView(view, R.id.layoutDocument, "field 'mLayoutDocument'", RelativeLayout.class);
    layoutDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutOther, "field 'mLayoutOther' and method 'onViewClicked'");
    target.mLayoutOther = Utils.castView(view, R.id.layoutOther, "field 'mLayoutOther'", RelativeLayout.class);
    layoutOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMoveInput is the last of the eight clickable views. Like the rest, its tap goes to the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvMoveInput, "field 'mTvMoveInput' and method 'onViewClicked'");
    target.mTvMoveInput = Utils.castView(view, R.id.tvMoveInput, "field 'mTvMoveInput'", TextView.class);
    tvMoveInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five labels are only assigned. No listener is attached to them and no reference to
    // them is kept here.
    target.mTvPicture = Utils.findRequiredViewAsType(source, R.id.tvPicture, "field 'mTvPicture'", TextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'mTvVideo'", TextView.class);
    target.mTvAudio = Utils.findRequiredViewAsType(source, R.id.tvAudio, "field 'mTvAudio'", TextView.class);
    target.mTvDoc = Utils.findRequiredViewAsType(source, R.id.tvDoc, "field 'mTvDoc'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'mTvOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeBoxClassifyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second call fails at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSetup = null;
    target.mLayoutToolbar = null;
    target.mIvPhoto = null;
    target.mLayoutPicture = null;
    target.mLayoutVideo = null;
    target.mLayoutAudio = null;
    target.mLayoutDocument = null;
    target.mLayoutOther = null;
    target.mTvMoveInput = null;
    target.mTvPicture = null;
    target.mTvVideo = null;
    target.mTvAudio = null;
    target.mTvDoc = null;
    target.mTvOther = null;

    // Listeners are detached through this object's own references, because the activity's fields
    // were already nulled above. Without this step the views would keep listeners that call into
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSetupView.setOnClickListener(null);
    ivSetupView = null;
    layoutPictureView.setOnClickListener(null);
    layoutPictureView = null;
    layoutVideoView.setOnClickListener(null);
    layoutVideoView = null;
    layoutAudioView.setOnClickListener(null);
    layoutAudioView = null;
    layoutDocumentView.setOnClickListener(null);
    layoutDocumentView = null;
    layoutOtherView.setOnClickListener(null);
    layoutOtherView = null;
    tvMoveInputView.setOnClickListener(null);
    tvMoveInputView = null;
  }
}
