/*
 * Builds the password-entry binding and couples it to the included digit-password binding.
 * mapBindings fills five slots: the root in 0, the digit include in 1, then ll_mixed_cipher,
 * et_in_pwd and et_confirm_pwd in 2 to 4. Invalidation, the pending check, the lifecycle owner and
 * execution each handle this binding's own dirty flags and then pass through to the include.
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

public class ActivityCreatePasswordEdittextBindingImpl extends ActivityCreatePasswordEdittextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the include, the rest the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // digit_password is included under root index 0 into slot 1, so the ids start at 2 and the
        // array size is 5.
        sIncludes.setIncludes(0, 
            new String[] {"digit_password"},
            new int[] {1},
            new int[] {R.layout.digit_password});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_mixed_cipher, 2);
        sViewsWithIds.put(R.id.et_in_pwd, 3);
        sViewsWithIds.put(R.id.et_confirm_pwd, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreatePasswordEdittextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCreatePasswordEdittextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 feeds etConfirmPwd and slot 3 feeds etInPwd: the constructor order differs from
        // the slot order, so each cast must follow the id map, not its position.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (com.ralnorio.simbackup.databinding.DigitPasswordBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mboundView0 is the root LinearLayout from slot 0; its tag is cleared after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the whole layout dirty; 0x1 is set only by changes from the included
                // binding.
                mDirtyFlags = 0x2L;
        }
        // The digit binding is dirtied as well, so the next pass rebinds both.
        layoutInputNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when only the included digit binding has work left.
        if (layoutInputNumber.hasPendingBindings()) {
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
        layoutInputNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutInputNumber(fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutInputNumber(int fieldId) {
        // Only a BR._all change from the include sets 0x1 and returns true, which tells the base
        // class to rebind; other field ids return false.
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
        // Clears its own flags before running the included binding's pending work.
        executeBindingsOn(layoutInputNumber);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutInputNumber
        flag 1 (0x2L): null
    flag mapping end*/
}
