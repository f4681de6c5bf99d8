/*
 * Turns a lib_common layout id plus its inflated root view into the matching generated binding.
 * getDataBinder first maps the layout id to a local number from 1 to 12 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names the same layout before
 * it builds the binding. getLayoutId goes the other way, from tag string to layout id.
 * collectDependencies adds the base-adapters mapper, so the merged mapper can also reach the
 * layouts and ids that this one does not know.
 */
package com.zg.lib_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.databinding.ActBaseFileBaiduBindingImpl;
import com.zg.lib_common.databinding.ActBaseFileTianyiBindingImpl;
import com.zg.lib_common.databinding.ActNetdiskLoginDefaultBindingImpl;
import com.zg.lib_common.databinding.ActTransmissionBindingImpl;
import com.zg.lib_common.databinding.ActivityResHtmlBaiduBindingImpl;
import com.zg.lib_common.databinding.LayoutUpdownloadBindingImpl;
import com.zg.lib_common.databinding.NotNetWorkErrorBindingImpl;
import com.zg.lib_common.databinding.ProgressHorizontalBindingImpl;
import com.zg.lib_common.databinding.ResCenterToolbarBindingImpl;
import com.zg.lib_common.databinding.ToolbarCommonBindingImpl;
import com.zg.lib_common.databinding.UpdownloadFileitemBindingImpl;
import com.zg.lib_common.databinding.UpdownloadTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the lib_common layout ids to their binding classes. Layouts not listed here return null, so
 * the merged mapper can ask the next one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These local numbers drive the switch in getDataBinder. Each one matches one put in the static
   * block and one case there.
   */
  private static final int LAYOUT_ACTBASEFILEBAIDU = 1;

  private static final int LAYOUT_ACTBASEFILETIANYI = 2;

  private static final int LAYOUT_ACTNETDISKLOGINDEFAULT = 3;

  private static final int LAYOUT_ACTTRANSMISSION = 4;

  private static final int LAYOUT_ACTIVITYRESHTMLBAIDU = 5;

  private static final int LAYOUT_LAYOUTUPDOWNLOAD = 6;

  private static final int LAYOUT_NOTNETWORKERROR = 7;

  private static final int LAYOUT_PROGRESSHORIZONTAL = 8;

  private static final int LAYOUT_RESCENTERTOOLBAR = 9;

  private static final int LAYOUT_TOOLBARCOMMON = 10;

  private static final int LAYOUT_UPDOWNLOADFILEITEM = 11;

  private static final int LAYOUT_UPDOWNLOADTITLE = 12;

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each layout has exactly one entry here. A new layout needs a put here, a constant, a case
    // and a tag entry in InnerLayoutIdLookup; without the put, getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_base_file_baidu, LAYOUT_ACTBASEFILEBAIDU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_base_file_tianyi, LAYOUT_ACTBASEFILETIANYI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_netdisk_login_default, LAYOUT_ACTNETDISKLOGINDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_transmission, LAYOUT_ACTTRANSMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_res_html_baidu, LAYOUT_ACTIVITYRESHTMLBAIDU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_updownload, LAYOUT_LAYOUTUPDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.not_net_work_error, LAYOUT_NOTNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_horizontal, LAYOUT_PROGRESSHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.res_center_toolbar, LAYOUT_RESCENTERTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_common, LAYOUT_TOOLBARCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.updownload_fileitem, LAYOUT_UPDOWNLOADFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.updownload_title, LAYOUT_UPDOWNLOADTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0, so the method skips straight to return null and the merged
    // mapper tries the next module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the view cannot be matched to a layout variant, so the method throws rather
      // than guess which binding to build.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTBASEFILEBAIDU: {
          // The tag must be exactly "layout/<name>_0" for this same layout. Any other tag, such as
          // one naming a different layout, throws instead of building a binding over the wrong
          // view tree.
          if ("layout/act_base_file_baidu_0".equals(tag)) {
            return new ActBaseFileBaiduBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_base_file_baidu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTBASEFILETIANYI: {
          if ("layout/act_base_file_tianyi_0".equals(tag)) {
            return new ActBaseFileTianyiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_base_file_tianyi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTNETDISKLOGINDEFAULT: {
          if ("layout/act_netdisk_login_default_0".equals(tag)) {
            return new ActNetdiskLoginDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_netdisk_login_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTTRANSMISSION: {
          if ("layout/act_transmission_0".equals(tag)) {
            return new ActTransmissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_transmission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESHTMLBAIDU: {
          if ("layout/activity_res_html_baidu_0".equals(tag)) {
            return new ActivityResHtmlBaiduBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_res_html_baidu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPDOWNLOAD: {
          if ("layout/layout_updownload_0".equals(tag)) {
            return new LayoutUpdownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_updownload is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTNETWORKERROR: {
          if ("layout/not_net_work_error_0".equals(tag)) {
            return new NotNetWorkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for not_net_work_error is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSHORIZONTAL: {
          if ("layout/progress_horizontal_0".equals(tag)) {
            return new ProgressHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_RESCENTERTOOLBAR: {
          if ("layout/res_center_toolbar_0".equals(tag)) {
            return new ResCenterToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for res_center_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARCOMMON: {
          if ("layout/toolbar_common_0".equals(tag)) {
            return new ToolbarCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_common is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDOWNLOADFILEITEM: {
          if ("layout/updownload_fileitem_0".equals(tag)) {
            return new UpdownloadFileitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for updownload_fileitem is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDOWNLOADTITLE: {
          if ("layout/updownload_title_0".equals(tag)) {
            return new UpdownloadTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for updownload_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the table, because each local number from 1 to 12 has a
    // case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root to inspect, so null is returned.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. No listed layout has a multi-root binding here, so
      // after the tag check the method returns null for each of them.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the value used here for "no layout", just like an unknown tag below.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/toolbar_common_0" returns R.layout.toolbar_common, while
    // "layout/toolbar_common_1" is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is known here; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Listing the base-adapters mapper lets the merged mapper find its bindings and ids alongside
    // these.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds only id 0 as "_all", matching the single constant in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are root-view tags and values are R.layout ids, the reverse of the tag checks made in
     * getDataBinder. The twelve keys match the twelve entries of INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/act_base_file_baidu_0", R.layout.act_base_file_baidu);
      sKeys.put("layout/act_base_file_tianyi_0", R.layout.act_base_file_tianyi);
      sKeys.put("layout/act_netdisk_login_default_0", R.layout.act_netdisk_login_default);
      sKeys.put("layout/act_transmission_0", R.layout.act_transmission);
      sKeys.put("layout/activity_res_html_baidu_0", R.layout.activity_res_html_baidu);
      sKeys.put("layout/layout_updownload_0", R.layout.layout_updownload);
      sKeys.put("layout/not_net_work_error_0", R.layout.not_net_work_error);
      sKeys.put("layout/progress_horizontal_0", R.layout.progress_horizontal);
      sKeys.put("layout/res_center_toolbar_0", R.layout.res_center_toolbar);
      sKeys.put("layout/toolbar_common_0", R.layout.toolbar_common);
      sKeys.put("layout/updownload_fileitem_0", R.layout.updownload_fileitem);
      sKeys.put("layout/updownload_title_0", R.layout.updownload_title);
    }
  }
}
