/*
 * Connects the fragment's move-in view to onViewClicked through a debounced ButterKnife click
 * listener, and detaches the listener on unbind.
 */
package com.ralnorio.simbackup.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class SafeBoxFileManagerFragment_ViewBinding implements Unbinder {
    private SafeBoxFileManagerFragment target;

    private View tvMoveInView;

    @UiThread
    public SafeBoxFileManagerFragment_ViewBinding(final SafeBoxFileManagerFragment target, View source) {
        this.target = target;

        View view;

        // Throws, naming onViewClicked, if the layout has no tvMoveIn view.
        view = Utils.findRequiredView(source, R.id.tvMoveIn, "method 'onViewClicked'");
        tvMoveInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvMoveInView.setOnClickListener(null);
        tvMoveInView = null;
    }
}
