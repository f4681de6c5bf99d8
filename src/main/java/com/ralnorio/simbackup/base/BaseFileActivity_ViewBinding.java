/*
 * Butter Knife binding for BaseFileActivity. The constructor finds each bound view under the
 * source view, stores it in the activity's fields and attaches a debouncing click listener to the
 * four toolbar buttons that calls onViewClicked. unbind reverses this: it clears the fields,
 * removes the listeners and drops its own references.
 */
package com.ralnorio.simbackup.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class BaseFileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the clickable views separately so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private BaseFileActivity target;

  private View btnBackView;
  private View ivSetupView;
  private View ivInstallApkView;
  private View ivSelecteAllView;

  @UiThread
  public BaseFileActivity_ViewBinding(BaseFileActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseFileActivity_ViewBinding(final BaseFileActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw IllegalStateException, naming the field, if the id is missing
    // from the layout or the view has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.ivBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetup, "field 'ivSetup' and method 'onViewClicked'");
    target.ivSetup = Utils.castView(view, R.id.ivSetup, "field 'ivSetup'", ImageView.class);
    ivSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInstallApk, "field 'ivInstallApk' and method 'onViewClicked'");
    target.ivInstallApk = Utils.castView(view, R.id.ivInstallApk, "field 'ivInstallApk'", TextView.class);
    ivInstallApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelecteAll, "field 'ivSelecteAll' and method 'onViewClicked'");
    target.ivSelecteAll = Utils.castView(view, R.id.ivSelecteAll, "field 'ivSelecteAll'", ImageView.class);
    ivSelecteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvFilePath = Utils.findRequiredViewAsType(source, R.id.rv_file_path, "field 'mRvFilePath'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFileActivity target = this.target;
    // target is set to null below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.btnBack = null;
    target.ivSetup = null;
    target.ivInstallApk = null;
    target.ivSelecteAll = null;
    target.mRvFilePath = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivSetupView.setOnClickListener(null);
    ivSetupView = null;
    ivInstallApkView.setOnClickListener(null);
    ivInstallApkView = null;
    ivSelecteAllView.setOnClickListener(null);
    ivSelecteAllView = null;
  }
}
