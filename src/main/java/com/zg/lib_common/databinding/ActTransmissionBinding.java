/*
 * Holds the transmission layout's views as public final fields, each set once by the subclass
 * constructor. It also links the included title bar binding to this binding.
 */
package com.zg.lib_common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for act_transmission: toolbar, upload/download tabs, their pager and the bottom delete
 * menu.
 */
public abstract class ActTransmissionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final BottomNavigationView navigationSeletorView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarCommonBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The arguments are views already found in the inflated tree; _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected ActTransmissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomMenu, BottomNavigationView navigationSeletorView, TabLayout tabLayout,
      ToolbarCommonBinding toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenu = bottomMenu;
    this.navigationSeletorView = navigationSeletorView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    // Marks the included binding as contained, so a rebind it requests is passed up to this
    // binding rather than scheduled on its own.
    setContainedBinding(this.toolbar);
    this.viewPager = viewPager;
  }
}
