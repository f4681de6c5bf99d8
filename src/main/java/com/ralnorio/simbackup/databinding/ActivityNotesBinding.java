/*
 * Exposes the notes editing screen's views: the title field, the rich text editor and the included
 * toolbar's binding. The toolbar is registered as a contained binding right after it is stored, so
 * its rebind requests go through this binding rather than running on their own. Each field is set
 * once by the generated subclass.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rex.editor.view.RichEditorNew;
import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_notes: toolbar, note title and the rich text editor.
 */
public abstract class ActivityNotesBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNotesTitle;

  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  @NonNull
  public final RichEditorNew richEditor;

  protected ActivityNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNotesTitle, ToolbarCommonBinding layoutToolbar, RichEditorNew richEditor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNotesTitle = etNotesTitle;
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
    this.richEditor = richEditor;
  }
}
