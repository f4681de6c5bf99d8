/*
 * Caches the host activity when the view is created, then runs the subclass hooks initView,
 * initData and initListener in that order, and registers the subclass root view with the default
 * LoadSir. The view handed back to the framework is LoadSir's wrapping layout. It also keeps an
 * argument bundle, restored from saved state when there is one and written back on save.
 */
package com.cyberia.hecaicloud.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public abstract class BaseFragment extends Fragment {
    public Activity mActivity;
    public Context mContext;
    public LoadService mLoadService;
    protected Bundle mBundle;
    /**
     * Must build the view that getRootView returns, because onCreateView calls getRootView only
     * after this hook and the two hooks between them have run.
     */
    protected abstract void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);
    public abstract View getRootView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract int getLayoutId();
    public void startFragment(Fragment fragment) {
        startFragment(fragment, null);
    }

    public void startFragment(Fragment fragment, String text) {

    }

    public void onBackPressed() {
        getFragmentManager().popBackStack();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both fields hold the same host activity, or null if the fragment is not attached at this
        // point.
        mContext = (Context) getActivity();
        mActivity = getActivity();
        initView(inflater, container);
        initData();
        initListener();
        // Wrap the root view so LoadSir can show its load states over it
        mLoadService = LoadSir.getDefault().register(getRootView(), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });
        // Returning the load layout means the subclass root view sits inside it rather than
        // directly in the container.
        return mLoadService.getLoadLayout();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * This returns the host's context, so it is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mBundle != null) {
            outState.putBundle("bundle", mBundle);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved bundle wins over the arguments; if the saved state has no "bundle" entry,
        // mBundle ends up null, and onSaveInstanceState then skips writing it.
        if (savedInstanceState != null) {
            mBundle = savedInstanceState.getBundle("bundle");
        } else {
            // Without saved state, the arguments bundle itself is kept, or a new empty Bundle when
            // none were set, so mBundle is non-null on this path.
            mBundle = (getArguments() == null) ? new Bundle() : getArguments();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    public Fragment getFragment() {
        return this;
    }
}
