/*
 * Connects the classify screen's layout to a ClassifyViewModel. setViewModel stores the model and
 * sets a dirty bit. The next executeBindings pass gives one shared click listener to seven views
 * and passes the model to the included toolbar binding. Dirty state is a bit mask guarded by
 * synchronized(this): setters only set bits, and the rebind pass reads and clears them in one
 * step. The toolbar is a child binding, and its invalidation, pending state and lifecycle owner
 * follow this binding's.
 */
package com.cyberia.tianyicloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyberia.tianyicloud.BR;
import com.cyberia.tianyicloud.R;

/**
 * The category rows, the all-files row, upload and more click through viewModel::click, and the
 * view model is handed to the included toolbar as its vm.
 */
public class FraTianyiNetdiskClassifyBindingImpl extends FraTianyiNetdiskClassifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included toolbar, the rest the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The toolbar layout is included inside the root at index 0 and lands in bindings[1],
        // which the constructor casts to ResNetdiskToolbarTianyiBinding.
        sIncludes.setIncludes(0, 
            new String[] {"res_netdisk_toolbar_tianyi"},
            new int[] {1},
            new int[] {R.layout.res_netdisk_toolbar_tianyi});
        // Maps each view that has an id to its index in the bindings array. ivAccount, tvAccount,
        // tvAvailableSize, the progress bar and the four category text views get fields but no
        // binding expression here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAccount, 2);
        sViewsWithIds.put(R.id.tvAccount, 3);
        sViewsWithIds.put(R.id.ivMore, 4);
        sViewsWithIds.put(R.id.tvAvailableSize, 5);
        sViewsWithIds.put(R.id.pbStorageSeekBar, 6);
        sViewsWithIds.put(R.id.rl_baidu_file_list, 7);
        sViewsWithIds.put(R.id.layoutPicture, 8);
        sViewsWithIds.put(R.id.tvPicture, 9);
        sViewsWithIds.put(R.id.layoutVideo, 10);
        sViewsWithIds.put(R.id.tvVideo, 11);
        sViewsWithIds.put(R.id.layoutAudio, 12);
        sViewsWithIds.put(R.id.tvAudio, 13);
        sViewsWithIds.put(R.id.layoutDocument, 14);
        sViewsWithIds.put(R.id.tvDoc, 15);
        sViewsWithIds.put(R.id.tvInput, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mViewModelClickAndroidViewViewOnClickListener;

    public FraTianyiNetdiskClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 must match the IncludedLayouts size, because mapBindings fills an array of that
        // length using the indices set above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FraTianyiNetdiskClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Only the toolbar binding is observed, and
        // onFieldChange reports it as local field 0. The casts follow the index table above, so
        // bindings[16], tvInput, is an ImageView.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.cyberia.tianyicloud.databinding.ResNetdiskToolbarTianyiBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the bits for a first full pass, and invalidateAll also invalidates the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so flags 0x1 and 0x2 are dropped. 0x4 still passes
                // the 0x6 test in executeBindings, so the listeners are rewired with whatever
                // mViewModel holds.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists when this binding or the included toolbar has dirty bits. The
            // toolbar is checked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id changes nothing and returns false, and a
        // value of another type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.cyberia.tianyicloud.viewModel.ClassifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyberia.tianyicloud.viewModel.ClassifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings rewire the listeners. requestRebind asks for
            // that pass instead of running it inline.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included toolbar binding uses the same lifecycle owner as this
        // one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding. No other field is observed, so every other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar(fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(int fieldId) {
        // Only a whole-object change of the toolbar sets bit 0x1. executeBindings never tests that
        // bit, so the toolbar is refreshed only through executeBindingsOn(toolbar).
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
            // Reads and clears the mask in one locked step, so a bit set during this pass is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so that the listener and the toolbar get the same model throughout
        // this pass.
        com.cyberia.tianyicloud.viewModel.ClassifyViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelClickAndroidViewViewOnClickListener = null;

        // 0x6 covers a new view model (0x2) and a full invalidate (0x4). For example, after
        // setViewModel the mask is 0x2, and 0x2 & 0x6 = 0x2, so the listeners are rebound.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null view model the listener stays null and the views lose their handler.
                if (viewModel != null) {
                    // read viewModel::click
                    viewModelClickAndroidViewViewOnClickListener = (((mViewModelClickAndroidViewViewOnClickListener == null) ? (mViewModelClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            this.ivMore.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.layoutAudio.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.layoutDocument.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.layoutPicture.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.layoutVideo.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.rlBaiduFileList.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            // The toolbar receives the model here even when it is null.
            this.toolbar.setVm(viewModel);
            this.tvInput.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
        }
        // Runs the toolbar's own pending bindings after this pass, whatever the dirty bits tested
        // above were.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cyberia.tianyicloud.viewModel.ClassifyViewModel value;
        /**
         * One listener object is reused per binding. Returning null for a null model lets the
         * caller set no listener at all, instead of one whose click would go to a null model.
         */
        public OnClickListenerImpl setValue(com.cyberia.tianyicloud.viewModel.ClassifyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null model, so an installed listener
            // always has a value here.
            this.value.click(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
