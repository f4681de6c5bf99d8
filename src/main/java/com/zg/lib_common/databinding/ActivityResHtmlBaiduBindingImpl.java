/*
 * Binds the web page layout. mapBindings fills five slots, and the private constructor hands them
 * to the parent. From then on, invalidation, the lifecycle owner and binding runs are passed to
 * the three includes in a fixed order: title bar, loading bar, error view. The dirty flags hold
 * one bit per include plus 0x8 for a full rebind; the layout has no variables, so nothing else is
 * tracked.
 */
package com.zg.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zg.lib_common.BR;
import com.zg.lib_common.R;

public class ActivityResHtmlBaiduBindingImpl extends ActivityResHtmlBaiduBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 3 the includes, the rest the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Includes sit under the root. Each tag in the first array goes to the slot at the same
        // index in the second array and inflates the layout at that index in the third; for
        // example, progress_horizontal goes to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"res_center_toolbar", "progress_horizontal", "not_net_work_error"},
            new int[] {1, 2, 3},
            new int[] {R.layout.res_center_toolbar, R.layout.progress_horizontal, R.layout.not_net_work_error});
        sViewsWithIds = new SparseIntArray();
        // Slot 4 comes after the three includes and receives the WebView by its id.
        sViewsWithIds.put(R.id.wv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityResHtmlBaiduBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 counts the root, the three includes and the WebView, matching IncludedLayouts(5).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityResHtmlBaiduBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per include; onFieldChange numbers them 0 resCenterToolbar, 1
        // progressHorizontal and 2 notNetWorkError.
        super(bindingComponent, root, 3
            , (com.zg.lib_common.databinding.NotNetWorkErrorBinding) bindings[3]
            , (com.zg.lib_common.databinding.ProgressHorizontalBinding) bindings[2]
            , (com.zg.lib_common.databinding.ResCenterToolbarBinding) bindings[1]
            , (com.tencent.smtt.sdk.WebView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x8 is set, replacing the all-ones start value and any
                // include bits; each include is then invalidated by itself below.
                mDirtyFlags = 0x8L;
        }
        resCenterToolbar.invalidateAll();
        progressHorizontal.invalidateAll();
        notNetWorkError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, then each include in turn, stopping at
            // the first one with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (resCenterToolbar.hasPendingBindings()) {
            return true;
        }
        if (progressHorizontal.hasPendingBindings()) {
            return true;
        }
        if (notNetWorkError.hasPendingBindings()) {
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
        // Each include gets the same owner, so any lifecycle-aware binding inside it follows this
        // screen.
        resCenterToolbar.setLifecycleOwner(lifecycleOwner);
        progressHorizontal.setLifecycleOwner(lifecycleOwner);
        notNetWorkError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResCenterToolbar(fieldId);
            case 1 :
                return onChangeProgressHorizontal(fieldId);
            case 2 :
                return onChangeNotNetWorkError(fieldId);
        }
        return false;
    }
    private boolean onChangeResCenterToolbar(int fieldId) {
        // A BR._all change in the title bar sets 0x1; the two methods below set 0x2 and 0x4 in the
        // same way, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressHorizontal(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotNetWorkError(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the includes run, so a change they cause during the run
            // leaves a new bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(resCenterToolbar);
        executeBindingsOn(progressHorizontal);
        executeBindingsOn(notNetWorkError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resCenterToolbar
        flag 1 (0x2L): progressHorizontal
        flag 2 (0x4L): notNetWorkError
        flag 3 (0x8L): null
    flag mapping end*/
}
