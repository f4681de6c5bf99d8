package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.ralnorio.simbackup.R;

import app.backup.core.ui.activity.ClientServerBackClickListener;

/**
 * Binds ivBack with its click listener, and tvTitle. unbind clears both fields and the listener,
 * and throws if called twice.
 */
public class ClientServerAct_ViewBinding implements Unbinder {
  public ClientServerAct target;

  public View viewIvBack;

  public ClientServerAct_ViewBinding(final ClientServerAct target, View source) {
    this.target = target;

    View view;
    view = c_2.a(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = c_2.a(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove the listener after target.ivBack is nulled.
    viewIvBack = view;
    view.setOnClickListener(new ClientServerBackClickListener(this,target));

    target.tvTitle = c_2.b(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientServerAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
