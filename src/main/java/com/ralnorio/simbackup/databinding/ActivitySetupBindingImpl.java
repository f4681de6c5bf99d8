/*
 * Maps the settings layout into eight slots and keeps the included toolbar binding in step with
 * this one. The id table places the six views after the include's slot, and the constructor casts
 * each slot into its field. Invalidation, pending checks, lifecycle owner and execution are
 * forwarded to the toolbar after this binding's own dirty flags. The layout binds no expressions,
 * so a pass just clears the flags and runs the toolbar.
 */
package com.ralnorio.simbackup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnorio.simbackup.BR;
import com.ralnorio.simbackup.R;

public class ActivitySetupBindingImpl extends ActivitySetupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the include, the rest the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_common"},
            new int[] {1},
            new int[] {R.layout.toolbar_common});
        sViewsWithIds = new SparseIntArray();
        // Slots run in layout order from 2 to 7 after the toolbar at 1, so mapBindings gets a
        // count of 8.
        sViewsWithIds.put(R.id.tv_password_manager, 2);
        sViewsWithIds.put(R.id.sw_password, 3);
        sViewsWithIds.put(R.id.sw_ad_movable, 4);
        sViewsWithIds.put(R.id.tv_permission, 5);
        sViewsWithIds.put(R.id.tv_clearData, 6);
        sViewsWithIds.put(R.id.tv_logout_account, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // swAdMovable is read from slot 4 and swPassword from slot 3; swapping them would bind
        // each switch to the other field.
        super(bindingComponent, root, 1
            , (com.zg.lib_common.databinding.ToolbarCommonBinding) bindings[1]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 replaces any pending toolbar bit. The toolbar is invalidated before the
                // rebind request so the next pass covers both.
                mDirtyFlags = 0x2L;
        }
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Queried after the lock is released, so only this binding's own flags are read under it.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar(fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(int fieldId) {
        // Only a whole-object change sets bit 0 and returns true. Other field ids leave the flags
        // alone.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
