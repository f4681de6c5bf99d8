/*
 * Maps layout resource ids and root-view tags to binding classes for five layouts. A layout id is
 * first turned into a local index from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's
 * tag must then equal the matching "layout/<name>_0" string before that BindingImpl is built.
 * getLayoutId goes the other way, from tag to layout id, and convertBrIdToString turns BR ids into
 * names. collectDependencies returns two further mappers, one from the base adapters library and
 * one from lib_common.
 */
package com.cyberia.hecaicloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyberia.hecaicloud.databinding.FraHecaiFilelistBindingImpl;
import com.cyberia.hecaicloud.databinding.FraHecaicloudClassifyBindingImpl;
import com.cyberia.hecaicloud.databinding.HecaiActNetdiskPictureBindingImpl;
import com.cyberia.hecaicloud.databinding.HecaiActivityLoginHecaiBindingImpl;
import com.cyberia.hecaicloud.databinding.ResHecaicloudToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore means the layout is not one of these five.
   */
  private static final int LAYOUT_FRAHECAIFILELIST = 1;

  private static final int LAYOUT_FRAHECAICLOUDCLASSIFY = 2;

  private static final int LAYOUT_HECAIACTNETDISKPICTURE = 3;

  private static final int LAYOUT_HECAIACTIVITYLOGINHECAI = 4;

  private static final int LAYOUT_RESHECAICLOUDTOOLBAR = 5;

  /**
   * Capacity 5 matches the five entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_hecai_filelist, LAYOUT_FRAHECAIFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_hecaicloud_classify, LAYOUT_FRAHECAICLOUDCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hecai_act_netdisk_picture, LAYOUT_HECAIACTNETDISKPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hecai_activity_login_hecai, LAYOUT_HECAIACTIVITYLOGINHECAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.res_hecaicloud_toolbar, LAYOUT_RESHECAICLOUDTOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layouts give 0, skip the switch and return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag throws, unlike an unknown layout id, which only returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.fra_hecai_filelist looks up to 1, and only the tag
      // "layout/fra_hecai_filelist_0" yields FraHecaiFilelistBindingImpl. Any other tag for a
      // known layout throws IllegalArgumentException that quotes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAHECAIFILELIST: {
          if ("layout/fra_hecai_filelist_0".equals(tag)) {
            return new FraHecaiFilelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_hecai_filelist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAHECAICLOUDCLASSIFY: {
          if ("layout/fra_hecaicloud_classify_0".equals(tag)) {
            return new FraHecaicloudClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_hecaicloud_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_HECAIACTNETDISKPICTURE: {
          if ("layout/hecai_act_netdisk_picture_0".equals(tag)) {
            return new HecaiActNetdiskPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hecai_act_netdisk_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_HECAIACTIVITYLOGINHECAI: {
          if ("layout/hecai_activity_login_hecai_0".equals(tag)) {
            return new HecaiActivityLoginHecaiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hecai_activity_login_hecai is invalid. Received: " + tag);
        }
        case  LAYOUT_RESHECAICLOUDTOOLBAR: {
          if ("layout/res_hecaicloud_toolbar_0".equals(tag)) {
            return new ResHecaicloudToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for res_hecaicloud_toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root form. A null or empty array returns null. A known layout still needs a tag on
   * views[0], but the switch has no cases, so all five layouts return null here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Both null and unknown tags return 0, a value no layout resource id takes.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check keeps a missing key from being unboxed, which would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0, BR.vm (1) and BR.viewModel (2) are registered; any other id comes back null,
    // because SparseArray.get returns null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zg.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, its map is filled only when sKeys is first used, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings checked in getDataBinder, and the values are their layout ids,
     * so getLayoutId reverses that tag check.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fra_hecai_filelist_0", R.layout.fra_hecai_filelist);
      sKeys.put("layout/fra_hecaicloud_classify_0", R.layout.fra_hecaicloud_classify);
      sKeys.put("layout/hecai_act_netdisk_picture_0", R.layout.hecai_act_netdisk_picture);
      sKeys.put("layout/hecai_activity_login_hecai_0", R.layout.hecai_activity_login_hecai);
      sKeys.put("layout/res_hecaicloud_toolbar_0", R.layout.res_hecaicloud_toolbar);
    }
  }
}
