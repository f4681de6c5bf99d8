/*
 * Resolves which generated binding class to build for an inflated layout, in four layouts of this
 * module. A layout resource id is first turned into a local constant, and the root view's tag must
 * then name that same layout, or construction fails with an exception. Two reverse tables turn a
 * tag string back into a layout id and a variable id into its name. Layouts this mapper does not
 * know return null, and collectDependencies lists the mappers of the other modules that are
 * consulted for those.
 */
package com.cyberia.baiducloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyberia.baiducloud.databinding.ActNetdiskPictureBindingImpl;
import com.cyberia.baiducloud.databinding.FraNetdiskClassifyBindingImpl;
import com.cyberia.baiducloud.databinding.FraNetdiskFilelistBindingImpl;
import com.cyberia.baiducloud.databinding.ResNetdiskToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTNETDISKPICTURE = 1;

  private static final int LAYOUT_FRANETDISKCLASSIFY = 2;

  private static final int LAYOUT_FRANETDISKFILELIST = 3;

  private static final int LAYOUT_RESNETDISKTOOLBAR = 4;

  /**
   * Turns resource ids into the local constants 1 to 4. SparseIntArray.get returns 0 for a missing
   * key, so 0 means "not a layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_netdisk_picture, LAYOUT_ACTNETDISKPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_netdisk_classify, LAYOUT_FRANETDISKCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_netdisk_filelist, LAYOUT_FRANETDISKFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.res_netdisk_toolbar, LAYOUT_RESNETDISKTOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout falls through to null, so a dependency mapper can handle it.
    if(localizedLayoutId > 0) {
      // The tag check comes before the switch, so a known layout whose root view has no tag throws
      // even before its name is compared.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTNETDISKPICTURE: {
          // Only the exact "_0" tag of the matching layout is accepted; any other tag throws with
          // the received value, e.g. a fra_netdisk_classify tag on the filelist layout.
          if ("layout/act_netdisk_picture_0".equals(tag)) {
            return new ActNetdiskPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_netdisk_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRANETDISKCLASSIFY: {
          if ("layout/fra_netdisk_classify_0".equals(tag)) {
            return new FraNetdiskClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_netdisk_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRANETDISKFILELIST: {
          if ("layout/fra_netdisk_filelist_0".equals(tag)) {
            return new FraNetdiskFilelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_netdisk_filelist is invalid. Received: " + tag);
        }
        case  LAYOUT_RESNETDISKTOOLBAR: {
          if ("layout/res_netdisk_toolbar_0".equals(tag)) {
            return new ResNetdiskToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for res_netdisk_toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array gives null before any lookup; for a known layout only the first
    // view's tag is read and checked for null, and the method then ends with null.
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

  @Override
  public int getLayoutId(String tag) {
    // Null or unregistered tags map to 0; for example "layout/fra_netdisk_filelist_0" yields
    // R.layout.fra_netdisk_filelist.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry; for example 1 yields "vm", matching
    // BR.vm.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Both dependency mappers are returned, so bindings declared in the base adapters library and
    // in lib_common also resolve.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zg.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so the table is only filled the first time it is read; its entries must
   * stay equal to the BR constants.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder checks, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/act_netdisk_picture_0", com.cyberia.baiducloud.R.layout.act_netdisk_picture);
      sKeys.put("layout/fra_netdisk_classify_0", com.cyberia.baiducloud.R.layout.fra_netdisk_classify);
      sKeys.put("layout/fra_netdisk_filelist_0", com.cyberia.baiducloud.R.layout.fra_netdisk_filelist);
      sKeys.put("layout/res_netdisk_toolbar_0", com.cyberia.baiducloud.R.layout.res_netdisk_toolbar);
    }
  }
}
