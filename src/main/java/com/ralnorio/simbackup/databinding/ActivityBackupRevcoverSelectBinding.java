/*
 * Gives the select screen typed access to its tab strip, its pager and its included title bar. The
 * constructor stores the views and registers the title bar, so the title bar's rebinds and
 * lifecycle follow this binding.
 */
package com.ralnorio.simbackup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zg.lib_common.databinding.ToolbarCommonBinding;

/**
 * Binding for activity_backup_revcover_select: title bar, tabs and their pager.
 */
public abstract class ActivityBackupRevcoverSelectBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarCommonBinding layoutTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityBackupRevcoverSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarCommonBinding layoutTitle, TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // The title bar is the only child binding; the tabs and the pager are plain views.
    setContainedBinding(this.layoutTitle);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
