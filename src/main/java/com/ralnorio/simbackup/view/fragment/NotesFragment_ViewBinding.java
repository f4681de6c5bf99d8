/*
 * Binds the views of a notes screen's layout to the fields of a NotesFragment and routes clicks on
 * ten of them to its onViewClicked method, using Butter Knife. The constructor looks up each view
 * by resource id under a given root view, casts it and stores it in the fragment. For each
 * clickable view it also keeps its own reference and installs a debouncing listener. unbind
 * reverses all of this exactly once: it clears the fragment's fields and detaches the listeners so
 * the views stop holding the fragment.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.wynsbin.vciv.VerificationCodeInputView;

/**
 * Implements Butter Knife's Unbinder so the fragment can release every binding through one unbind
 * call.
 */
public class NotesFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. unbind sets it to null, and that null marks the
   * bindings as already cleared.
   */
  private NotesFragment target;

  /**
   * Each of these fields keeps one view that got a click listener. unbind needs the raw view to
   * remove the listener, and the fragment's typed field is cleared before that happens.
   */
  private View view7f0901f0;

  private View view7f0902a3;

  private View view7f090238;

  private View view7f0902b3;

  private View view7f09051e;

  private View view7f0904e3;

  private View view7f09049e;

  private View view7f090516;

  private View view7f090529;

  private View view7f0902a9;

  @UiThread
  public NotesFragment_ViewBinding(final NotesFragment target, View source) {
    this.target = target;

    // A scratch local reused for each clickable view: it holds the uncast view long enough to
    // store it and attach a listener.
    View view;
    // findRequiredViewAsType both looks up and casts the view, failing if the id is missing or the
    // view has another class. The quoted text only serves to label that error.
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    // Clickable views are looked up and cast in two steps, so the plain View can be kept in a
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.ivAddNotes, "field 'mIvAddNotes' and method 'onViewClicked'");
    target.mIvAddNotes = Utils.castView(view, R.id.ivAddNotes, "field 'mIvAddNotes'", ImageView.class);
    view7f0901f0 = view;
    // The anonymous listener captures the final target parameter. The view therefore keeps the
    // fragment reachable until unbind removes this listener. Debouncing drops rapid repeated
    // clicks instead of delivering each of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same onViewClicked with the view that was clicked, so
        // that method must tell the cases apart by the clicked view itself.
        target.onViewClicked(clicked);
      }
    });
    // Views bound without a listener only need a typed field, so no extra reference is kept for
    // them.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.refLayout, "field 'mRefLayout'", SmartRefreshLayout.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'mLLMore' and method 'onViewClicked'");
    target.mLLMore = Utils.castView(view, R.id.ll_more, "field 'mLLMore'", LinearLayout.class);
    view7f0902a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'mLlTitle' and method 'onViewClicked'");
    target.mLlTitle = Utils.castView(view, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_in_notes, "field 'mTvInNotes' and method 'onViewClicked'");
    target.mTvInNotes = Utils.castView(view, R.id.tv_in_notes, "field 'mTvInNotes'", TextView.class);
    view7f09051e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'mLlLock'", RelativeLayout.class);
    // The cast succeeds only if the layout declares this id with PasswordEditText or a subclass of
    // it; a plain EditText would make binding fail.
    target.mEtPut = Utils.findRequiredViewAsType(source, R.id.et_put, "field 'mEtPut'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view7f0904e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlNotesBookUnlock = Utils.findRequiredViewAsType(source, R.id.ll_notes_book_unlock, "field 'mLlNotesBookUnlock'", RelativeLayout.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'mTvForgetPwd'", TextView.class);
    view7f09049e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern for a third-party widget class: the layout element must be an instance of
    // VerificationCodeInputView.
    target.mVcivEt = Utils.findRequiredViewAsType(source, R.id.vciv_et, "field 'mVcivEt'", VerificationCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_gestures_password, "field 'mTvGesturesPassword' and method 'onViewClicked'");
    target.mTvGesturesPassword = Utils.castView(view, R.id.tv_gestures_password, "field 'mTvGesturesPassword'", TextView.class);
    view7f090516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPatterLockerTips = Utils.findRequiredViewAsType(source, R.id.tv_patter_locker_tips, "field 'mTvPatterLockerTips'", TextView.class);
    target.mPatternLockerView = Utils.findRequiredViewAsType(source, R.id.patternLockerView, "field 'mPatternLockerView'", PatternLockerView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_type_check, "field 'mTvLoginTypeCheck' and method 'onViewClicked'");
    target.mTvLoginTypeCheck = Utils.castView(view, R.id.tv_login_type_check, "field 'mTvLoginTypeCheck'", TextView.class);
    view7f090529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notes_pattern, "field 'mLlNotesPattern' and method 'onViewClicked'");
    target.mLlNotesPattern = Utils.castView(view, R.id.ll_notes_pattern, "field 'mLlNotesPattern'", LinearLayout.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last lookup. By this point every field named above is non-null, or the constructor has
    // already thrown.
    target.mRlNotes = Utils.findRequiredViewAsType(source, R.id.rl_notes, "field 'mRlNotes'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local before the field is cleared, so the nulling below still
    // reaches it.
    NotesFragment target = this.target;
    // A second unbind call fails here instead of dereferencing null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first turns any later call into the error above.
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from keeping the view tree alive after
    // its view is destroyed.
    target.mRcv = null;
    target.mIvAddNotes = null;
    target.mTvTitle = null;
    target.mRefLayout = null;
    target.mLayoutToolbar = null;
    target.mIvLock = null;
    target.mLLMore = null;
    target.mIvSearch = null;
    target.mLlTitle = null;
    target.mTvInNotes = null;
    target.mLlLock = null;
    target.mEtPut = null;
    target.mTvConfirm = null;
    target.mLlNotesBookUnlock = null;
    target.mIvArrow = null;
    target.mTvForgetPwd = null;
    target.mVcivEt = null;
    target.mTvGesturesPassword = null;
    target.mTvPatterLockerTips = null;
    target.mPatternLockerView = null;
    target.mTvLoginTypeCheck = null;
    target.mLlNotesPattern = null;
    target.mRlNotes = null;

    // Each listener is removed before its view reference is dropped. Without this step a view that
    // outlives the fragment would still reach the fragment through the captured target.
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
    view7f09051e.setOnClickListener(null);
    view7f09051e = null;
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
    view7f09049e.setOnClickListener(null);
    view7f09049e = null;
    view7f090516.setOnClickListener(null);
    view7f090516 = null;
    view7f090529.setOnClickListener(null);
    view7f090529 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
  }
}
