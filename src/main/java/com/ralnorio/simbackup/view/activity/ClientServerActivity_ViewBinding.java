/*
 * Binds ClientServerActivity's back icon and title from its layout and sends debounced back taps
 * to onViewClicked, which takes no view argument. unbind clears both fields and the listener, and
 * a second call throws.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class ClientServerActivity_ViewBinding implements Unbinder {
  public ClientServerActivity target;

  /**
   * Kept only so unbind can remove the click listener, which holds the activity.
   */
  public View viewIvBack;

  public ClientServerActivity_ViewBinding(final ClientServerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientServerActivity target = this.target;
    // Copying target into a local first lets a repeated unbind fail with IllegalStateException
    // rather than a null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
