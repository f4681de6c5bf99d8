/*
 * Binds the phone rebinding screen's views into the activity's fields and attaches click listeners
 * to the back icon, Cancel and OK. Each clickable view is kept in its own field so unbind can
 * detach its listener. Unbind must run once; after it, all the activity fields and listeners are
 * cleared.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.VerCodeEditText;

import app.backup.core.ui.handler.UpdateBindPhoneBackListener;
import app.backup.core.ui.handler.UpdateBindPhoneCancelListener;
import app.backup.core.ui.handler.UpdateBindPhoneOkListener;

public class UpdateBindPhoneAct_ViewBinding implements Unbinder {
    public UpdateBindPhoneAct target;

    public View viewBack;
    public View viewCancel;
    public View viewOk;

    public UpdateBindPhoneAct_ViewBinding(UpdateBindPhoneAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and the description names
        // both the field and the click method in that failure.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView. The same view object is then kept
        // for unbinding and given a back listener built from this binding and the activity.
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new UpdateBindPhoneBackListener(this, target));
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mEtInputPhone = Utils.findRequiredViewAsType(source, R.id.etInputPhone, "field 'mEtInputPhone'", EditText.class);
        target.mEtInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.etInputVerifyCode, "field 'mEtInputVerifyCode'", VerCodeEditText.class);
        // Cancel and OK follow the same find, cast, store and listen steps as the back icon.
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new UpdateBindPhoneCancelListener(this, target));
        view = Utils.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = Utils.castView(view, R.id.tvOk, "field 'mTvOk'", TextView.class);
        viewOk = view;
        view.setOnClickListener(new UpdateBindPhoneOkListener(this, target));
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdateBindPhoneAct target = this.target;
        // target is nulled first, so a second unbind throws here before it touches the already
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvSetup = null;
        target.mIvPhoto = null;
        target.mLayoutToolbar = null;
        target.mEtInputPhone = null;
        target.mEtInputVerifyCode = null;
        target.mTvCancel = null;
        target.mTvOk = null;
        target.mTvPhone = null;

        // Listeners are detached so the views no longer hold the listener objects, which were
        // built with references to this binding and the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
