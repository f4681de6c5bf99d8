/*
 * Connects NotesBookActivity to its layout. It finds the close icon, the add-notebook row, the
 * notebook list and the recycle text by id, stores them in the activity's fields, and sends clicks
 * on all of them except the list to onViewClicked. unbind undoes all of this and can be called
 * only once.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.simbackup.R;

public class NotesBookActivity_ViewBinding implements Unbinder {
  private NotesBookActivity target;

  private View ivCloseView;

  private View rlAddNotesBookView;

  private View tvNotesRecycleView;

  /**
   * Searches the window's decor view, so it only finds the views after the activity's content view
   * has been set.
   */
  @UiThread
  public NotesBookActivity_ViewBinding(NotesBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesBookActivity_ViewBinding(final NotesBookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // A DebouncingOnClickListener ignores a click that comes right after another, which keeps a
    // double tap from finishing the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_notes_book, "field 'mRlAddNotesBook' and method 'onViewClicked'");
    target.mRlAddNotesBook = Utils.castView(view, R.id.rl_add_notes_book, "field 'mRlAddNotesBook'", RelativeLayout.class);
    rlAddNotesBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound to its field only; its clicks are handled through the adapter.
    target.mRvNotesBook = Utils.findRequiredViewAsType(source, R.id.rv_notes_book, "field 'mRvNotesBook'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_notes_recycle, "field 'mTvNotesRecycle' and method 'onViewClicked'");
    target.mTvNotesRecycle = Utils.castView(view, R.id.tv_notes_recycle, "field 'mTvNotesRecycle'", TextView.class);
    tvNotesRecycleView = view;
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
    NotesBookActivity target = this.target;
    // A second call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mRlAddNotesBook = null;
    target.mRvNotesBook = null;
    target.mTvNotesRecycle = null;

    // Clearing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlAddNotesBookView.setOnClickListener(null);
    rlAddNotesBookView = null;
    tvNotesRecycleView.setOnClickListener(null);
    tvNotesRecycleView = null;
  }
}
