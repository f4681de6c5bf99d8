package com.cyberia.tianyicloud.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen of the module: sets the layout from getLayoutId(), then runs initPresenter,
 * initView, initData and initEvent in that order. Screens that bind their layout call
 * DataBindingUtil.setContentView again in initView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initPresenter();
        initView();
        initData();
        initEvent();
    }
}
