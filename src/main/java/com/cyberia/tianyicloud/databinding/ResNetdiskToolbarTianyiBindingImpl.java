/*
 * Data-binding code for a toolbar layout that routes taps on its back, more and transmission icons
 * to a ClassifyViewModel. The constructor pulls five views from the inflated root and marks
 * everything dirty. setVm stores the view model and sets a dirty bit. executeBindings later takes
 * a snapshot of the bits, clears them, and installs one shared click listener on all three icons.
 * The dirty flags are only read or written while holding the object's lock.
 */
package com.cyberia.tianyicloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyberia.tianyicloud.BR;
import com.cyberia.tianyicloud.R;

public class ResNetdiskToolbarTianyiBindingImpl extends ResNetdiskToolbarTianyiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title TextView has an id but no binding expression, so it lands at index 4 of the
        // bindings array and gets no listener.
        sViewsWithIds.put(R.id.tv_res_title, 4);
    }
    // variables
    private ResNetdiskToolbarTianyiBindingImpl.OnClickListenerImpl mVmClickAndroidViewViewOnClickListener;

    public ResNetdiskToolbarTianyiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array; indices 0 to 4 are cast to the toolbar views in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResNetdiskToolbarTianyiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.ivBack.setTag(null);
        this.ivMore.setTag(null);
        this.ivTransmission.setTag(null);
        this.llResToolbar.setTag(null);
        setRootTag(root);
        // Setting flag 0x2 here makes the first executeBindings pass the 0x3 mask even if no view
        // model has been set, so the icons start with a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces any pending bits with the single "everything"
                // bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.cyberia.tianyicloud.viewModel.ClassifyViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cyberia.tianyicloud.viewModel.ClassifyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared inside the lock, so a setVm call that arrives after the
            // snapshot sets its bit again and triggers another pass.
            mDirtyFlags = 0;
        }
        com.cyberia.tianyicloud.viewModel.ClassifyViewModel vm = mVm;
        android.view.View.OnClickListener vmClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm the listener stays null, and the three setOnClickListener calls
                // below then remove any earlier listener.
                if (vm != null) {
                    // read vm::click
                    vmClickAndroidViewViewOnClickListener = ((mVmClickAndroidViewViewOnClickListener == null) ? (mVmClickAndroidViewViewOnClickListener = new ResNetdiskToolbarTianyiBindingImpl.OnClickListenerImpl()) : mVmClickAndroidViewViewOnClickListener).setValue(vm);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(vmClickAndroidViewViewOnClickListener);
            this.ivMore.setOnClickListener(vmClickAndroidViewViewOnClickListener);
            this.ivTransmission.setOnClickListener(vmClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cyberia.tianyicloud.viewModel.ClassifyViewModel value;
        public OnClickListenerImpl setValue(com.cyberia.tianyicloud.viewModel.ClassifyViewModel value) {
            this.value = value;
            // Returns null for a null value, so a missing view model leads to no listener rather
            // than one that would fail in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.click(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
