/*
 * Concrete binding for this file-browser layout. A static include table and an id-to-slot table
 * guide mapBindings in filling a 12-slot Object array, and the private constructor casts each slot
 * into the parent's typed fields. Since the layout has no variables or expressions, only dirty
 * bits are kept. Invalidation, the lifecycle owner and binding execution are forwarded to the
 * included toolbar binding, and a whole-object change from the toolbar marks bit 0x1 for the next
 * pass.
 */
package com.zg.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.BR;

public class ActBaseFileTianyiBindingImpl extends ActBaseFileTianyiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots: slot 0 is the root LinearLayout, slot 1 the toolbar include, and slots 2 to 11
        // the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 0 contains the toolbar_common include, and its binding goes into slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_common"},
            new int[] {1},
            new int[] {com.zg.lib_common.R.layout.toolbar_common});
        // Maps each captured view id to its slot. The tvInput view gets slot 4, which moves every
        // later view up by one compared with an 11-slot layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zg.lib_common.R.id.rv_file_path, 2);
        sViewsWithIds.put(com.zg.lib_common.R.id.main_container, 3);
        sViewsWithIds.put(com.zg.lib_common.R.id.tvInput, 4);
        sViewsWithIds.put(com.zg.lib_common.R.id.bottom_menu, 5);
        sViewsWithIds.put(com.zg.lib_common.R.id.navigation_seletor_view, 6);
        sViewsWithIds.put(com.zg.lib_common.R.id.menu_upload, 7);
        sViewsWithIds.put(com.zg.lib_common.R.id.upload_freesize, 8);
        sViewsWithIds.put(com.zg.lib_common.R.id.btn_newfolder, 9);
        sViewsWithIds.put(com.zg.lib_common.R.id.line, 10);
        sViewsWithIds.put(com.zg.lib_common.R.id.btn_upload, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Sets only bit 0x2 (this binding itself), invalidates the toolbar as well and schedules a
     * rebind. The constructor's call replaces the initial -1.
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
     * Reports pending work if any local dirty bit is set or the toolbar has unexecuted bindings of
     * its own.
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
     * The toolbar binding does not inherit the owner on its own, so it is set here alongside this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }


    /**
     * mapBindings walks the view tree under root once, placing each view in the 12-slot array by
     * include or id.
     */
    public ActBaseFileTianyiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the local field count, with slot 0 observing the toolbar. Arguments follow the
     * parent's parameter order: bottomMenu from slot 5, btnNewfolder from 9, tvInput from 4 and
     * uploadFreesize from 8.
     */
    private ActBaseFileTianyiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zg.lib_common.databinding.ToolbarCommonBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on this view, then setRootTag associates root with this
        // binding object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first executeBindings pass binds the toolbar.
        invalidateAll();
    }

    /**
     * Local field 0 is the toolbar; any other id returns false and triggers no rebind.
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
     * Only BR._all sets bit 0x1 and returns true; single-property ids are ignored and return
     * false.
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
     * Takes and clears the dirty bits inside the lock, so a change during this pass dirties the
     * next one. The only work is running the toolbar's bindings.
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
