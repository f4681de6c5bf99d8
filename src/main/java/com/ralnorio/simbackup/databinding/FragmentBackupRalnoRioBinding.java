/*
 * Base type exposing two RecyclerView instances, recyclerview and recyclerviewFolderName. The
 * constructor keeps both after passing the shared arguments to ViewDataBinding. Both have the same
 * type, so swapping them in the constructor would compile but attach the wrong list.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_backup_super_card: folder names above the item list.
 */
public abstract class FragmentBackupRalnoRioBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerviewFolderName;

  protected FragmentBackupRalnoRioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerview, RecyclerView recyclerviewFolderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.recyclerviewFolderName = recyclerviewFolderName;
  }
}
