/*
 * Binds the about screen's views. The constructor looks up the back button, title and setup views
 * in the given root view, stores them in the activity's public fields and attaches a click
 * listener to the back button. unbind undoes this exactly once: it nulls the activity's fields and
 * detaches the listener, and a second call throws.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.support.ViewBindingUtils;

import com.ralnorio.simbackup.R;

import ext.simapp.core.view.listener.SuperSimCardBackClickListener;

public class AboutSuperSimCardAct_ViewBinding implements Unbinder {

    public AboutSuperSimCardAct target;

    /**
     * Kept separately so unbind can still remove the click listener after the activity's ivBack
     * field has been cleared.
     */
    public View ivBackView;

    public AboutSuperSimCardAct_ViewBinding(AboutSuperSimCardAct aboutSuperSimCardAct, View view) {
        this.target = aboutSuperSimCardAct;
        // The description string names the field and the method that depend on this view.
        View backButton = ViewBindingUtils.findRequiredView(view, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        aboutSuperSimCardAct.ivBack = ViewBindingUtils.castView(backButton, R.id.ivBack, "field 'ivBack'", ImageView.class);
        this.ivBackView = backButton;
        // The listener receives both this binding and the activity. It is set on the raw view, so
        // unbind can detach it through ivBackView.
        backButton.setOnClickListener(new SuperSimCardBackClickListener(this, aboutSuperSimCardAct));
        aboutSuperSimCardAct.tvTitle = ViewBindingUtils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        aboutSuperSimCardAct.ivSetup = ViewBindingUtils.findRequiredViewAsType(view, R.id.ivSetup, "field 'ivSetup'", ImageView.class);
    }

    @Override
    public void unbind() {
        AboutSuperSimCardAct aboutSuperSimCardAct = this.target;
        if (aboutSuperSimCardAct == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, so any later unbind call hits the check above.
        this.target = null;
        aboutSuperSimCardAct.ivBack = null;
        aboutSuperSimCardAct.tvTitle = null;
        aboutSuperSimCardAct.ivSetup = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
