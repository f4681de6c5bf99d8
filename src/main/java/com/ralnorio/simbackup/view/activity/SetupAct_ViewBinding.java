/*
 * Binds SetupAct's views from a root view and attaches click listeners to the back, clear-data,
 * permission and update-phone views, which the description strings route to onViewClicked. The two
 * switches are only looked up here; SetupAct attaches their listener itself in initListener.
 * unbind nulls the activity's fields and detaches the four click listeners. It may be called once
 * only, because it throws when target is already null.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.ralnorio.simbackup.R;

import app.backup.core.ui.listener.ClearDataListener;
import app.backup.core.ui.listener.PermissionListener;
import app.backup.core.ui.listener.SetupBackListener;
import app.backup.core.ui.listener.UpdatePhoneListener;

public class SetupAct_ViewBinding implements Unbinder {
  public SetupAct target;

  /**
   * The clickable views are kept in these four fields so unbind can clear their listeners after
   * the activity's own fields are set to null.
   */
  public View ivBackView;

  public View tvClearDataView;

  public View tvPermissionView;

  public View tvUpDatePhoneView;

  public SetupAct_ViewBinding(final SetupAct target, View source) {
    this.target = target;

    View view;
    view = c_2.a(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = c_2.a(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new SetupBackListener(this, target));
    target.tvTitle = c_2.b(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivSetup = c_2.b(source, R.id.ivSetup, "field 'ivSetup'", ImageView.class);
    view = c_2.a(source, R.id.tv_clearData, "field 'tvClearData' and method 'onViewClicked'");
    target.tvClearData = c_2.a(view, R.id.tv_clearData, "field 'tvClearData'", TextView.class);
    tvClearDataView = view;
    view.setOnClickListener(new ClearDataListener(this, target));
    view = c_2.a(source, R.id.tv_permission, "field 'tvPermission' and method 'onViewClicked'");
    target.tvPermission = c_2.a(view, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    tvPermissionView = view;
    view.setOnClickListener(new PermissionListener(this, target));
    // The field here is mTvUpDatePhone while the view id is tv_upDatePhone; the description string
    // uses the field name.
    view = c_2.a(source, R.id.tv_upDatePhone, "field 'mTvUpDatePhone' and method 'onViewClicked'");
    target.mTvUpDatePhone = c_2.a(view, R.id.tv_upDatePhone, "field 'mTvUpDatePhone'", TextView.class);
    tvUpDatePhoneView = view;
    view.setOnClickListener(new UpdatePhoneListener(this, target));
    target.mSwStartAppPwd = c_2.b(source, R.id.swStartAppPwd, "field 'mSwStartAppPwd'", Switch.class);
    target.mSwNotesPwd = c_2.b(source, R.id.sw_notes_pwd, "field 'mSwNotesPwd'", Switch.class);
  }

  @Override
  public void unbind() {
    SetupAct target = this.target;
    // this.target is cleared before the fields, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSetup = null;
    target.tvClearData = null;
    target.tvPermission = null;
    target.mTvUpDatePhone = null;
    target.mSwStartAppPwd = null;
    target.mSwNotesPwd = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvClearDataView.setOnClickListener(null);
    tvClearDataView = null;
    tvPermissionView.setOnClickListener(null);
    tvPermissionView = null;
    tvUpDatePhoneView.setOnClickListener(null);
    tvUpDatePhoneView = null;
  }
}
