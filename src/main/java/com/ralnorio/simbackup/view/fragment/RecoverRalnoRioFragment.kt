/*
 * Recovery screen that only supplies its layout: it has no presenter, and its view, event, data,
 * lazy-load and dialog callbacks are all empty.
 */
package com.ralnorio.simbackup.view.fragment

import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BasePresenter
import com.ralnorio.simbackup.base.LazyLoadFragment
import com.ralnorio.simbackup.databinding.FragmentRecoverRalnoRioBinding

/**
 * 恢复到超级卡.
 */
class RecoverRalnoRioFragment : LazyLoadFragment<BasePresenter<*>, FragmentRecoverRalnoRioBinding>() {
    /**
     * Returning null leaves this fragment without a presenter.
     */
    override fun initPresenter(): BasePresenter<*>? {
        return null
    }

    override fun initView() {
    }

    override fun initEvent() {
    }

    override fun initData() {
    }

    override fun loadData() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_recover_super_card

    override fun showProgressDialog() {


    }

    override fun hideProgressDialog() {

    }

    override fun onError(result: String?) {

    }
}
