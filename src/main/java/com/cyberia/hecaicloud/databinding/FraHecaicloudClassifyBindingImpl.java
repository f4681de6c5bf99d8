/*
 * Connects the category screen layout to its views and to the included toolbar binding. The static
 * tables fix each view's slot, and the constructor casts the slots into the fields. The dirty
 * flags, together with the toolbar's own state, decide whether a rebind is pending. Invalidate,
 * lifecycle-owner and execute steps are each passed on to the toolbar, because the toolbar binding
 * is this binding's one observed field.
 */
package com.cyberia.hecaicloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyberia.hecaicloud.BR;
import com.cyberia.hecaicloud.R;

public class FraHecaicloudClassifyBindingImpl extends FraHecaicloudClassifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the include, the rest the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Index 0 means the include sits inside the root view; the toolbar layout's binding goes
        // into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"res_hecaicloud_toolbar"},
            new int[] {1},
            new int[] {R.layout.res_hecaicloud_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the bindings array, so tvAccount (2) is later read as
        // bindings[2]; slots 2 to 11, plus the root and the include, make the twelve passed to
        // mapBindings.
        sViewsWithIds.put(R.id.tvAccount, 2);
        sViewsWithIds.put(R.id.ivMore, 3);
        sViewsWithIds.put(R.id.tvAvailableSize, 4);
        sViewsWithIds.put(R.id.pbStorageSeekBar, 5);
        sViewsWithIds.put(R.id.rl_file_list, 6);
        sViewsWithIds.put(R.id.tvPicture, 7);
        sViewsWithIds.put(R.id.tvVideo, 8);
        sViewsWithIds.put(R.id.tvAudio, 9);
        sViewsWithIds.put(R.id.tvDoc, 10);
        sViewsWithIds.put(R.id.tvInput, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FraHecaicloudClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FraHecaicloudClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the toolbar binding is observed as field 0, and
        // onFieldChange relies on that number.
        super(bindingComponent, root, 1
            , (com.cyberia.hecaicloud.databinding.ResHecaicloudToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the binding's own rebind flag; bit 0x1 is kept for toolbar changes,
                // so it is left clear here.
                mDirtyFlags = 0x2L;
        }
        hecaicloudToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, since the toolbar's bindings run
        // from executeBindings below.
        if (hecaicloudToolbar.hasPendingBindings()) {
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
        // Passes the same owner to the toolbar so that both bindings follow one lifecycle.
        hecaicloudToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHecaicloudToolbar(fieldId);
        }
        return false;
    }
    private boolean onChangeHecaicloudToolbar(int fieldId) {
        // Only a whole-binding change of the toolbar sets bit 0x1; any other field id is ignored
        // and returns false.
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
        // Flags are cleared first and then the toolbar's pending bindings run, so the include is
        // brought up to date whenever this binding is.
        executeBindingsOn(hecaicloudToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hecaicloudToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
