/*
 * Resolves data-binding classes for this module's five layouts. A layout resource id is first
 * turned into a local number by INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root
 * view's tag against the expected layout tag and builds the matching binding class. getLayoutId
 * goes the other way, from tag string to resource id, and convertBrIdToString maps BR variable ids
 * to names. collectDependencies supplies the mappers of the libraries this module uses, so their
 * layouts can be resolved too.
 */
package com.cyberia.tianyicloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyberia.tianyicloud.databinding.ActNetdiskPictureBindingImpl;
import com.cyberia.tianyicloud.databinding.FraTianyiNetdiskClassifyBindingImpl;
import com.cyberia.tianyicloud.databinding.FraTianyiNetdiskFilelistBindingImpl;
import com.cyberia.tianyicloud.databinding.FraTianyiNetdiskInfoBindingImpl;
import com.cyberia.tianyicloud.databinding.ResNetdiskToolbarTianyiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because 0 is what the lookup returns for an unknown layout.
   */
  private static final int LAYOUT_ACTNETDISKPICTURE = 1;

  private static final int LAYOUT_FRATIANYINETDISKCLASSIFY = 2;

  private static final int LAYOUT_FRATIANYINETDISKFILELIST = 3;

  private static final int LAYOUT_FRATIANYINETDISKINFO = 4;

  private static final int LAYOUT_RESNETDISKTOOLBARTIANYI = 5;

  /**
   * Maps R.layout ids to the local numbers above; it is filled once in the static block when the
   * class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_netdisk_picture, LAYOUT_ACTNETDISKPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_tianyi_netdisk_classify, LAYOUT_FRATIANYINETDISKCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_tianyi_netdisk_filelist, LAYOUT_FRATIANYINETDISKFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_tianyi_netdisk_info, LAYOUT_FRATIANYINETDISKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.res_netdisk_toolbar_tianyi, LAYOUT_RESNETDISKTOOLBARTIANYI);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a layout from another module
    // yields 0, skips the block and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view without a tag cannot be matched to a layout variant, so a null tag throws instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTNETDISKPICTURE: {
          // Example: R.layout.act_netdisk_picture looks up to 1, so a root tagged
          // "layout/act_netdisk_picture_0" gets ActNetdiskPictureBindingImpl, and any other tag
          // throws IllegalArgumentException naming the received tag.
          if ("layout/act_netdisk_picture_0".equals(tag)) {
            return new ActNetdiskPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_netdisk_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATIANYINETDISKCLASSIFY: {
          if ("layout/fra_tianyi_netdisk_classify_0".equals(tag)) {
            return new FraTianyiNetdiskClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_tianyi_netdisk_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATIANYINETDISKFILELIST: {
          if ("layout/fra_tianyi_netdisk_filelist_0".equals(tag)) {
            return new FraTianyiNetdiskFilelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_tianyi_netdisk_filelist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRATIANYINETDISKINFO: {
          if ("layout/fra_tianyi_netdisk_info_0".equals(tag)) {
            return new FraTianyiNetdiskInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_tianyi_netdisk_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RESNETDISKTOOLBARTIANYI: {
          if ("layout/res_netdisk_toolbar_tianyi_0".equals(tag)) {
            return new ResNetdiskToolbarTianyiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for res_netdisk_toolbar_tianyi is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // When there are several root views, only the first is checked; null or empty input gives
    // null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module is listed here, so a known layout with a tagged first view still
      // ends at null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 both for a null tag and for a tag not in the table, so 0 means no layout of this
    // module.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0, 1 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only direct dependencies are listed; each returned mapper covers its own layouts and BR ids.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zg.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Loaded on first use by convertBrIdToString; its names match the BR constants.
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
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by root tag, used only by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/act_netdisk_picture_0", R.layout.act_netdisk_picture);
      sKeys.put("layout/fra_tianyi_netdisk_classify_0", R.layout.fra_tianyi_netdisk_classify);
      sKeys.put("layout/fra_tianyi_netdisk_filelist_0", R.layout.fra_tianyi_netdisk_filelist);
      sKeys.put("layout/fra_tianyi_netdisk_info_0", R.layout.fra_tianyi_netdisk_info);
      sKeys.put("layout/res_netdisk_toolbar_tianyi_0", R.layout.res_netdisk_toolbar_tianyi);
    }
  }
}
