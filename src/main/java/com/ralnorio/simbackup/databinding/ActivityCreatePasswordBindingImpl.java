/*
 * Builds the create-password binding from an inflated tree and keeps it in step with its included
 * input binding. mapBindings fills a six-slot array with the root, the include and four views, and
 * the private constructor casts the slots and passes them up. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on the included one, so
 * the pair is dirtied, queried and bound together.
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

public class ActivityCreatePasswordBindingImpl extends ActivityCreatePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the include, the rest the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under root index 0: activity_create_password_edittext goes into slot 1,
        // which is why the id map starts at 2 and the array holds 6 (root, include, four ids).
        sIncludes.setIncludes(0, 
            new String[] {"activity_create_password_edittext"},
            new int[] {1},
            new int[] {R.layout.activity_create_password_edittext});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btnNext, 4);
        sViewsWithIds.put(R.id.tv_setup_password, 5);
    }

    public ActivityCreatePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCreatePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, number 0, stands for the included binding; the root here is the public
        // layoutContainer field rather than a private view.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ralnorio.simbackup.databinding.ActivityCreatePasswordEdittextBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.layoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the whole-layout flag; bit 0x1 is set only by a change reported from
                // the included binding.
                mDirtyFlags = 0x2L;
        }
        // Dirtying the included binding as well means the next execute pass rebinds it too.
        layoutInputContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (layoutInputContainer.hasPendingBindings()) {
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
        layoutInputContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id is not tracked and yields
                // false.
                return onChangeLayoutInputContainer(fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutInputContainer(int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true, which makes the base
        // class request a rebind; a change to one named property returns false.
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
        // Flags are cleared first, then the included binding runs its own pending bindings.
        executeBindingsOn(layoutInputContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutInputContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
