/*
 * Looks up UpdateBindPhoneActivity's annotated fields by id in the given view tree and stores them
 * into the activity. Back, cancel and OK clicks are routed to onViewClicked through debouncing
 * listeners. Those three views are also kept in this object's own fields, so unbind can detach the
 * listeners after clearing the activity's fields. One instance serves one binding, and unbind may
 * be called only once.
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

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.widget.VerCodeEditText;

public class UpdateBindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; the null state is how a second unbind is
     * detected.
     */
    private UpdateBindPhoneActivity target;

    private View ivBackView;
    private View tvOkView;
    private View tvCancelView;

    @UiThread
    public UpdateBindPhoneActivity_ViewBinding(UpdateBindPhoneActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        // findRequiredView throws if any id is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateBindPhoneActivity_ViewBinding(final UpdateBindPhoneActivity target, View source) {
        this.target = target;

        // The description strings only appear in the exception thrown when the view is missing or
        // has the wrong type.
        target.mIvBack = Utils.castView(Utils.findRequiredView(source,R.id.ivBack,"field 'mIvBack' and method 'onViewClicked'"),R.id.ivBack,"field 'mIvBack'",ImageView.class);
        ivBackView = target.mIvBack;
        // DebouncingOnClickListener ignores a click that arrives before the previous one's
        // re-enable has run, so a double tap calls onViewClicked once.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle,"field 'mTvTitle'",TextView.class);
        target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.ivSetup, "field 'mIvSetup'", ImageView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar,"field 'mLayoutToolbar'", RelativeLayout.class);
        target.mEtInputPhone  = Utils.findRequiredViewAsType(source, R.id.etInputPhone,"field 'mEtInputPhone'", EditText.class);
        // The field is declared as VerCodeEditText, so the view with this id must be that widget,
        // or the cast check throws.
        target.mEtInputVerifyCode  = Utils.findRequiredViewAsType(source,R.id.etInputVerifyCode, "field 'mEtInputVerifyCode'", VerCodeEditText.class);

        target.mTvCancel = Utils.castView(Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'"), R.id.tvCancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = target.mTvCancel;
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvOk = Utils.castView(Utils.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onViewClicked'"), R.id.tvOk, "field 'mTvOk'", TextView.class);

        tvOkView = target.mTvOk;
        tvOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        UpdateBindPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that any later unbind call fails at the check above.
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
        // Listeners are removed through this object's references because the activity's fields
        // were nulled just above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
