/*
 * Concrete binding for the login-selection layout. Static tables tell mapBindings where each view
 * goes in a 10-slot array, and the private constructor casts those slots into the parent's fields.
 * With no variables or expressions in the layout, the binding cycle keeps only two dirty bits. It
 * forwards invalidation, the lifecycle owner and binding execution to the included toolbar, and a
 * whole-object change from the toolbar sets bit 0x1.
 */
package com.zg.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.BR;

public class ActNetdiskLoginDefaultBindingImpl extends ActNetdiskLoginDefaultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots: slot 0 is the root LinearLayout, slot 1 the toolbar include, and slots 2 to 9
        // alternate between an entry layout and its status TextView.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The view in slot 0 contains the toolbar_common include, and its binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_common"},
            new int[] {1},
            new int[] {com.zg.lib_common.R.layout.toolbar_common});
        // Even slots 2, 4, 6 and 8 hold the RelativeLayout entries; odd slots 3, 5, 7 and 9 hold
        // their status TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zg.lib_common.R.id.baidu_netdisk, 2);
        sViewsWithIds.put(com.zg.lib_common.R.id.tv_baidu_status, 3);
        sViewsWithIds.put(com.zg.lib_common.R.id.hecaiyun_netdisk, 4);
        sViewsWithIds.put(com.zg.lib_common.R.id.tv_hecaiyun_status, 5);
        sViewsWithIds.put(com.zg.lib_common.R.id.tianyi_netdisk, 6);
        sViewsWithIds.put(com.zg.lib_common.R.id.tv_tianyi_status, 7);
        sViewsWithIds.put(com.zg.lib_common.R.id.wojia_netdisk, 8);
        sViewsWithIds.put(com.zg.lib_common.R.id.tv_wojia_status, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Sets just bit 0x2 for this binding, invalidates the toolbar and schedules a rebind. The
     * constructor's call replaces the initial -1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * True while any local dirty bit is set or the toolbar still has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // mDirtyFlags
    private long mDirtyFlags = -1L;

    /**
     * The toolbar binding needs the same lifecycle owner set on it explicitly.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }


    /**
     * mapBindings scans the tree under root once and fills the 10-slot array from sIncludes and
     * sViewsWithIds.
     */
    public ActNetdiskLoginDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the local field count, with slot 0 watching the toolbar. The parameter order
     * differs from slot order: the three RelativeLayouts come from slots 2, 4 and 6, the four
     * TextViews from 3, 5, 7 and 9, and the last RelativeLayout from slot 8.
     */
    private ActNetdiskLoginDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.zg.lib_common.databinding.ToolbarCommonBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout put on this view, then setRootTag associates root with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Begins dirty so the first binding pass runs the toolbar's bindings.
        invalidateAll();
    }

    /**
     * Only local field 0, the toolbar, is observed; other ids report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.zg.lib_common.databinding.ToolbarCommonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all notification sets bit 0x1 and returns true; a single-property change returns false
     * and requests nothing.
     */
    private boolean onChangeToolbar(com.zg.lib_common.databinding.ToolbarCommonBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Takes and clears the dirty bits under the lock, so changes made during this pass wait for
     * the next one. The only work is running the toolbar's bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
