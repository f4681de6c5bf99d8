/*
 * Runs subclass setup in a fixed order in onCreateView, then wraps the subclass root view in a
 * LoadSir load layout and returns that layout as the fragment's view. It also keeps an argument
 * bundle across recreation under the key "bundle".
 */
package com.cyberia.tianyicloud.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public abstract class BaseFragment extends Fragment {

    public Activity mActivity;
    public Context mContext;
    protected Bundle mBundle;
    public LoadService mLoadService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getContext is overridden to return this field, so it stays null until onCreateView runs.
        mContext = getActivity();
        mActivity = getActivity();
        // initView must build the view that getRootView later returns, because LoadSir registers
        // that view only after all three init calls.
        initView(inflater, container);
        initData();
        initListener();
        mLoadService= LoadSir.getDefault().register(getRootView(), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击重试时触发的操作
            }
        });
        // The load layout, not the root view, becomes the fragment's view, so states shown through
        // mLoadService appear in place of the content.
        return mLoadService.getLoadLayout();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected abstract void initData();

    protected abstract void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initListener();

    public void startFragment(Fragment fragment) {
        startFragment(fragment, null);
    }

    public void startFragment(Fragment fragment, String tag) {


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
        return mContext;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mBundle!=null){
            outState.putBundle("bundle",mBundle);
        }
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over arguments; with neither, an empty Bundle is used.
        if (savedInstanceState!=null)
            mBundle=savedInstanceState.getBundle("bundle");
        else
            mBundle=getArguments()==null?new Bundle():getArguments();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    protected abstract int getLayoutId();

    public abstract View getRootView();


    public Fragment getFragment() {
        return this;
    }


}
