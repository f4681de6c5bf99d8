/*
 * Connects VerifyPwdActivity's annotated fields to views found by ID under a root view, and wires
 * the clickable ones to its click handlers. The constructor looks up each view, requiring it to
 * exist with the right type, and stores it in the activity. For the four clickable views it also
 * keeps the view in a field here and sets a DebouncingOnClickListener that forwards the click.
 * unbind reverses this: it nulls the activity's fields and removes each stored listener.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.wynsbin.vciv.VerificationCodeInputView;

public class VerifyPwdActivity_ViewBinding implements Unbinder {
    private VerifyPwdActivity target;

    /**
     * These four fields hold the clickable views, so unbind can still remove their listeners after
     * the activity's fields are cleared.
     */
    private View view7f0901f2;
    private View view7f0904ab;
    private View view7f09049e;
    private View view7f090516;

    @UiThread
    public VerifyPwdActivity_ViewBinding(VerifyPwdActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyPwdActivity_ViewBinding(final VerifyPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the ID is not found, and this string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        view7f0901f2 = view;
        // Debouncing drops clicks that arrive too soon after one already handled. Each click that
        // gets through goes to onViewClicked(View), which switches on the view's ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.etInputPwd, "field 'mEtInputPwd'", PasswordEditText.class);
        view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'mTvForgetPwd'", TextView.class);
        view7f09049e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = Utils.castView(view, R.id.tvOk, "field 'mTvOk'", TextView.class);
        view7f0904ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPwdTips = Utils.findRequiredViewAsType(source, R.id.tvPwdTips, "field 'mTvPwdTips'", TextView.class);
        target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_gestures_password, "field 'mTvGesturesPassword', method 'onViewClicked', and method 'onViewClicked'");
        target.mTvGesturesPassword = Utils.castView(view, R.id.tv_gestures_password, "field 'mTvGesturesPassword'", TextView.class);
        view7f090516 = view;
        // This view is bound to both handlers, so a click calls onViewClicked(View) first and then
        // the empty no-argument onViewClicked().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.onViewClicked();
            }
        });
        target.mVcivEt = Utils.findRequiredViewAsType(source, R.id.vciv_et, "field 'mVcivEt'", VerificationCodeInputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyPwdActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mEtInputPwd = null;
        target.mTvForgetPwd = null;
        target.mTvOk = null;
        target.mTvPwdTips = null;
        target.mIvSetup = null;
        target.mIvPhoto = null;
        target.mTvGesturesPassword = null;
        target.mVcivEt = null;

        // The listeners are removed through these stored views, since the matching activity fields
        // were nulled just above.
        view7f0901f2.setOnClickListener(null);
        view7f0901f2 = null;
        view7f09049e.setOnClickListener(null);
        view7f09049e = null;
        view7f0904ab.setOnClickListener(null);
        view7f0904ab = null;
        view7f090516.setOnClickListener(null);
        view7f090516 = null;
    }
}
