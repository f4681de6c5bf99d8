/*
 * Activity that only supplies its layout to BaseActivity; all four initialisation hooks are empty.
 */
package com.ralnorio.simbackup.view.activity;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

public class SearchNotesBookContextActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_notes_book_context;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }
}
