/*
 * Activity base that gets its presenter from createPresenter inside initPresenter, attaches it to
 * this activity as a BaseView, and detaches it in onDestroy after the superclass has run.
 */
package com.ralnorio.simbackup.base

import androidx.databinding.ViewDataBinding

abstract class BaseMvpActivity<B:ViewDataBinding,V :BaseView, P : com.ralnorio.simbackup.base.BasePresenter<*>> : com.ralnorio.simbackup.base.BaseActivity<B>() {
   var presenter:P? = null
        private set

    protected abstract fun createPresenter(): P

    override fun initPresenter() {
        presenter= createPresenter()
        if (presenter!=null){
           presenter!!.attachView(this as BaseView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter!=null){
        presenter!!.detachView()
        }
    }
}
