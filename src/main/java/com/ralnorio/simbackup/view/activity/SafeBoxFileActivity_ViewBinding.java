/*
 * Binds the safe-box file screen's title text and back icon onto the activity, after the parent
 * binding has bound its own views. unbind clears these two first and then hands over to the
 * parent.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileActivity_ViewBinding;

public class SafeBoxFileActivity_ViewBinding extends BaseFileActivity_ViewBinding {
  public SafeBoxFileActivity target;

  public SafeBoxFileActivity_ViewBinding(SafeBoxFileActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'btnBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SafeBoxFileActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.btnBack = null;

    // The parent's views are cleared last, after this class has dropped its own references.
    super.unbind();
  }
}
