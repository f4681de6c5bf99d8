/*
 * Concrete binding for the file-browser layout. Its static tables tell mapBindings which slot of a
 * flat Object array each view lands in, and the private constructor casts those slots into the
 * parent's typed fields. The layout has no variables or expressions, so the binding cycle only
 * tracks dirty bits. It forwards invalidation, the lifecycle owner and execution to the included
 * toolbar binding. A whole-object change from the toolbar sets one bit, and executeBindings clears
 * the bits and runs the toolbar's bindings.
 */
package com.zg.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.BR;

public class ActBaseFileBaiduBindingImpl extends ActBaseFileBaiduBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 is the array size: slot 0 is the root LinearLayout, slot 1 the toolbar include, and
        // slots 2 to 10 the views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // States that the view in slot 0 contains the toolbar_common include, whose binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_common"},
            new int[] {1},
            new int[] {com.zg.lib_common.R.layout.toolbar_common});
        // Maps view ids to array slots; a view with neither an entry here nor an include entry is
        // not captured.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zg.lib_common.R.id.rv_file_path, 2);
        sViewsWithIds.put(com.zg.lib_common.R.id.main_container, 3);
        sViewsWithIds.put(com.zg.lib_common.R.id.bottom_menu, 4);
        sViewsWithIds.put(com.zg.lib_common.R.id.navigation_seletor_view, 5);
        sViewsWithIds.put(com.zg.lib_common.R.id.menu_upload, 6);
        sViewsWithIds.put(com.zg.lib_common.R.id.upload_freesize, 7);
        sViewsWithIds.put(com.zg.lib_common.R.id.btn_newfolder, 8);
        sViewsWithIds.put(com.zg.lib_common.R.id.line, 9);
        sViewsWithIds.put(com.zg.lib_common.R.id.btn_upload, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Sets only bit 0x2, the flag for this binding itself, and leaves 0x1 for toolbar changes. It
     * invalidates the toolbar too, then schedules a rebind. The constructor calls this, which
     * replaces the initial -1.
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
     * Work is pending if this binding has any dirty bit set or if the toolbar still has pending
     * work of its own.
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
     * The toolbar binding is a separate object, so it has to be given the same lifecycle owner
     * explicitly.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }


    /**
     * mapBindings walks the view tree under root once and fills an 11-slot array using sIncludes
     * and sViewsWithIds.
     */
    public ActBaseFileBaiduBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the local field count, with slot 0 observing the toolbar. Arguments follow the
     * parent constructor's order, not slot order: bottomMenu comes from slot 4, btnNewfolder from
     * 8 and btnUpload from 10.
     */
    private ActBaseFileBaiduBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zg.lib_common.databinding.ToolbarCommonBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout put on this view; setRootTag then associates root with this
        // binding object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the self bit dirty and the toolbar invalidated, so the first executeBindings
        // binds the toolbar.
        invalidateAll();
    }

    /**
     * Local field 0 is the toolbar; any other id reports that nothing changed.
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
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to a single
     * property id returns false and requests nothing.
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
     * Reads and clears the dirty bits under the lock, so a change that arrives while binding runs
     * marks a new pass. With no expressions in the layout, the only work is running the toolbar's
     * pending bindings.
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
