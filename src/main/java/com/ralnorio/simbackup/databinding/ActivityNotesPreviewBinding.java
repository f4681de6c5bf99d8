/*
 * Holds the views a note preview needs as public final fields, filled once by the generated
 * subclass: a keyword text view for the title, a rich editor, an image view and the toolbar's
 * binding. Only the toolbar is an included binding, so it alone is passed to setContainedBinding.
 * That lets its rebind requests go through this binding.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralnorio.simbackup.widget.SignKeyWordTextView;
import com.rex.editor.view.RichEditor;
import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_notes_preview: toolbar, note title, read-only editor and the edit button.
 */
public abstract class ActivityNotesPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEditorNotes;

  @NonNull
  public final ToolbarCommonBinding layoutToolbar;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final SignKeyWordTextView tvNotesTitle;

  protected ActivityNotesPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEditorNotes, ToolbarCommonBinding layoutToolbar, RichEditor richEditor,
      SignKeyWordTextView tvNotesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEditorNotes = ivEditorNotes;
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
    this.richEditor = richEditor;
    this.tvNotesTitle = tvNotesTitle;
  }
}
