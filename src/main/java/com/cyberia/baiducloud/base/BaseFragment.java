/*
 * Base fragment whose onCreateView runs the subclass hooks initView, initData and initListener in
 * that order. It then wraps getRootView() in a LoadSir LoadService and returns the service's load
 * layout as the fragment's view. mBundle comes from the arguments, or after recreation from the
 * saved state under the key "bundle", and it is written back there on save.
 */
package com.cyberia.baiducloud.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public abstract class BaseFragment extends Fragment {
    public Context mContext;
    public Activity mActivity;
    public LoadService mLoadService;

    protected abstract int getLayoutId();

    protected abstract void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Must return the view that initView built; it is registered with LoadSir only after all three
     * init hooks have run.
     */
    public abstract View getRootView();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both fields are filled before the init hooks, so subclasses can use them there.
        mContext = getActivity();
        mActivity = getActivity();
        initView(inflater, container);
        initData();
        initListener();
        // The reload callback is empty, so retry taps on LoadSir state views do nothing here.
        mLoadService = LoadSir.getDefault().register(getRootView(), view -> {
        });

        return mLoadService.getLoadLayout();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected Bundle mBundle;


    public void startFragment(Fragment fragment) {
        startFragment(fragment, null);
    }

    public void startFragment(Fragment fragment, String bundle) {
    }

    public void onBackPressed() {
        // Pops the top entry of the fragment manager's back stack.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public Context getContext() {
        // Returns the activity captured in onCreateView, or the host context before that runs.
        return mContext != null ? mContext : super.getContext();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the bundle only when it is non-null; onCreate reads it back under the same key.
        if (mBundle != null) {
            outState.putBundle("bundle", mBundle);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mBundle = savedInstanceState.getBundle("bundle");
        } else {
            // Without saved state the arguments bundle is used directly, or a new empty Bundle
            // when there are none.
            mBundle = getArguments() == null ? new Bundle() : getArguments();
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
