/*
 * Binds NotesActivity's views to its fields: a title, a note-title EditText, a RichEditorNew, a
 * loading indicator with its text and container, a RelativeLayout and four image views. The back,
 * setup, photo and font-size icons forward clicks to one onViewClicked(View) method through
 * debouncing listeners. Those four views are remembered here so unbind can remove their listeners
 * after nulling the eleven activity fields. unbind throws if it is run a second time.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rex.editor.view.RichEditorNew;
import com.ralnorio.simbackup.R;
import com.wang.avi.AVLoadingIndicatorView;

public class NotesActivity_ViewBinding implements Unbinder {
  private NotesActivity target;

  /**
   * Only the views given a listener are stored; the rest are reached through the activity's
   * fields.
   */
  private View ivBackClick;
  private View ivSetupClick;
  private View ivPhotoClick;
  private View ivFontSizeClick;

  @UiThread
  public NotesActivity_ViewBinding(NotesActivity target) {
    // Searches from the window's decor view, which holds the activity's content only after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesActivity_ViewBinding(final NotesActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the message uses this description to name the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackClick = view;
    // Shared handler: the activity receives the clicked view and has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtNotesTitle = Utils.findRequiredViewAsType(source, R.id.etNotesTitle, "field 'mEtNotesTitle'", EditText.class);
    // Lookup and cast in one step; a view of another class under this id throws instead of being
    // assigned.
    target.mRichEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'mRichEditor'", RichEditorNew.class);
    view = Utils.findRequiredView(source, R.id.ivSetup, "field 'mIvSetup' and method 'onViewClicked'");
    target.mIvSetup = Utils.castView(view, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
    ivSetupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    ivPhotoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and assigned, so nothing is stored for them
    // in this binder.
    target.mLayoutKeyboard = Utils.findRequiredViewAsType(source, R.id.layoutKeyboard, "field 'mLayoutKeyboard'", RelativeLayout.class);
    target.mAvi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAvi'", AVLoadingIndicatorView.class);
    target.mTvLoadingContent = Utils.findRequiredViewAsType(source, R.id.tv_loading_content, "field 'mTvLoadingContent'", TextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_font_size, "field 'mIvFontSize' and method 'onViewClicked'");
    target.mIvFontSize = Utils.castView(view, R.id.iv_font_size, "field 'mIvFontSize'", ImageView.class);
    ivFontSizeClick = view;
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
    NotesActivity target = this.target;
    // Guard against a second unbind: target is null once the first call has run.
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
    target.mIvFontSize = null;

    // Detaching the listeners releases the anonymous objects that capture target, so the views no
    // longer reference the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivSetupClick.setOnClickListener(null);
    ivSetupClick = null;
    ivPhotoClick.setOnClickListener(null);
    ivPhotoClick = null;
    ivFontSizeClick.setOnClickListener(null);
    ivFontSizeClick = null;
  }
}
