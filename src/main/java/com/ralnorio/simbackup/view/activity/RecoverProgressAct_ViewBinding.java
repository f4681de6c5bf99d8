/*
 * Connects RecoverProgressAct's view fields to views in the given source view. It also attaches
 * click listeners, each built from this binding and the activity, to the back arrow and the cancel
 * button. The constructor fills each field from its layout id. unbind reverses this by clearing
 * the fields and detaching both listeners, and it can succeed only once.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.a.c_2;

import com.ralnorio.simbackup.R;

import e.q.a.o.a.BackClickListener;
import e.q.a.o.a.CancelClickListener;

public class RecoverProgressAct_ViewBinding implements Unbinder {
    public RecoverProgressAct target;

    public View ivBackView;
    public View btCancelView;

    public RecoverProgressAct_ViewBinding(RecoverProgressAct target, View source) {
        this.target = target;

        target.mProgressCircleBackground = c_2.b(source, R.id.progress_circle_background, "field 'mProgressCircleBackground'", ImageView.class);
        target.mProgressCircleBar = c_2.b(source, R.id.progress_circle_bar, "field 'mProgressCircleBar'", ImageView.class);
        // The back arrow's view is kept in ivBackView so unbind can remove its click listener even
        // after the activity field is cleared.
        View view = c_2.a(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = c_2.a(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new BackClickListener(this, target));
        target.mTotalPercent = c_2.b(source, R.id.total_percent, "field 'mTotalPercent'", TextView.class);
        target.mPercent = c_2.b(source, R.id.percent, "field 'mPercent'", TextView.class);
        target.mTotalResult = c_2.b(source, R.id.total_result, "field 'mTotalResult'", ImageView.class);
        target.mBackupTip = c_2.b(source, R.id.backup_tip, "field 'mBackupTip'", TextView.class);
        target.mBackupPathTip = c_2.b(source, R.id.backup_path_tip, "field 'mBackupPathTip'", TextView.class);
        target.mProgressContainer = c_2.b(source, R.id.progress_container, "field 'mProgressContainer'", FrameLayout.class);
        target.mDataList = c_2.b(source, R.id.data_list, "field 'mDataList'", RecyclerView.class);
        // The cancel button follows the same pattern: its view is kept in btCancelView and given
        // its own listener.
        view = c_2.a(source, R.id.btCancel, "field 'mBtCancel' and method 'onViewClicked'");
        target.mBtCancel = c_2.a(view, R.id.btCancel, "field 'mBtCancel'", Button.class);
        btCancelView = view;
        view.setOnClickListener(new CancelClickListener(this, target));
    }

    @Override
    public void unbind() {
        RecoverProgressAct target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressCircleBackground = null;
        target.mProgressCircleBar = null;
        target.mIvBack = null;
        target.mTotalPercent = null;
        target.mPercent = null;
        target.mTotalResult = null;
        target.mBackupTip = null;
        target.mBackupPathTip = null;
        target.mProgressContainer = null;
        target.mDataList = null;
        target.mBtCancel = null;

        // Listeners are detached through the kept views, because the activity's fields were nulled
        // just above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btCancelView.setOnClickListener(null);
        btCancelView = null;
    }
}
