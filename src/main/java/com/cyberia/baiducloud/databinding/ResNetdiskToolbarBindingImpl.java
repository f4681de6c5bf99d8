/*
 * Binds a toolbar layout to a view model so that three image buttons share one click listener,
 * which forwards each tap to the model's click method. Construction maps five views from the
 * inflated root, clears their tags and marks everything dirty. setVm sets a dirty bit and
 * schedules a rebind. executeBindings takes and clears the dirty bits under a lock, then installs
 * or removes the shared listener. mDirtyFlags is the state these methods share, and every method
 * that touches it after construction does so inside synchronized(this).
 */
package com.cyberia.baiducloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyberia.baiducloud.BR;
import com.cyberia.baiducloud.R;

public class ResNetdiskToolbarBindingImpl extends ResNetdiskToolbarBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 4 of the bindings array, the title text view, is found by its id; mapBindings fills
        // the other four slots from the views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_res_title, 4);
    }
    private OnClickListenerImpl mVmClickAndroidViewViewOnClickListener;

    public ResNetdiskToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the size of the bindings array, matching the indices 0 to 4 that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResNetdiskToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are set back to null once mapping has located these views.
        this.ivBack.setTag(null);
        this.ivMore.setTag(null);
        this.ivTransmission.setTag(null);
        this.llResToolbar.setTag(null);
        setRootTag(root);
        // Forces a first binding pass even before any view model is set; with no model, that pass
        // sets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings tests the mask 0x3, so either
                // this bit or the vm bit 0x1 triggers a rebind.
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
            setVm((com.cyberia.baiducloud.viewModel.BaiduClassifyViewModel) variable);
        }
        else {
            // Any id other than vm is rejected, so callers learn the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cyberia.baiducloud.viewModel.BaiduClassifyViewModel Vm) {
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
            // Copying and zeroing the flags inside the lock means a setVm arriving mid-pass sets a
            // fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyberia.baiducloud.viewModel.BaiduClassifyViewModel vm = mVm;
        OnClickListenerImpl vmClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The listener object is created once and reused with its target replaced; with a
                // null vm it stays null, so the three buttons lose their handler.
                if (vm != null) {
                    // read vm::click
                    vmClickAndroidViewViewOnClickListener = (((mVmClickAndroidViewViewOnClickListener == null) ? (mVmClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmClickAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        // Example: after setVm, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so all three buttons
        // get the listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(vmClickAndroidViewViewOnClickListener);
            this.ivMore.setOnClickListener(vmClickAndroidViewViewOnClickListener);
            this.ivTransmission.setOnClickListener(vmClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cyberia.baiducloud.viewModel.BaiduClassifyViewModel value;
        public OnClickListenerImpl setValue(com.cyberia.baiducloud.viewModel.BaiduClassifyViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller detach the listener rather than
            // attach one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through, so one model method handles taps from all three
            // buttons.
            this.value.click(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
    flag mapping end*/
}
