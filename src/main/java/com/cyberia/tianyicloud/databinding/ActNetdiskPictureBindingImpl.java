/*
 * Concrete binding for act_netdisk_picture; it has no expressions of its own and only keeps its
 * included toolbar up to date. The static tables tell mapBindings which slot of the bindings array
 * each view fills, and the constructor passes slots 1 to 4 to the base class while keeping slot 0
 * as the root. mDirtyFlags, guarded by synchronized(this), records pending work: invalidateAll and
 * toolbar changes set bits, and executeBindings clears them before rebinding the toolbar.
 */
package com.cyberia.tianyicloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.R;
import com.cyberia.tianyicloud.BR;

public class ActNetdiskPictureBindingImpl extends ActNetdiskPictureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root layout, 1 the included toolbar, 2 to 4 the views with ids; the
        // count must match the 5 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under the root view (slot 0), fills slot 1 and uses toolbar_common from
        // the common library's R, not this app's R.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_common"},
            new int[] {1},
            new int[] {R.layout.toolbar_common});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cyberia.tianyicloud.R.id.refLayout, 2);
        sViewsWithIds.put(com.cyberia.tianyicloud.R.id.rv_file, 3);
        sViewsWithIds.put(com.cyberia.tianyicloud.R.id.av_loading, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActNetdiskPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActNetdiskPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the toolbar binding, watched as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.wang.avi.AVLoadingIndicatorView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.zg.lib_common.databinding.ToolbarCommonBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared and then set through setRootTag, so the view maps back to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, the mapping's null entry, as the full-rebind marker; plain
                // assignment replaces any earlier bits.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variable fields here; any id is reported as handled without the value being
        // stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.zg.lib_common.databinding.ToolbarCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.zg.lib_common.databinding.ToolbarCommonBinding Toolbar, int fieldId) {
        // Only a change to all of the toolbar's properties (BR._all) sets bit 0x1; other field ids
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock, so changes arriving during the rebind are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // The only work here is running the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
