/*
 * Presenter base that holds a nullable view reference and a lazily created CompositeDisposable.
 * attachView stores the view, addDisposable collects subscriptions, and detachView clears the view
 * and disposes all of them.
 */
package com.ralnorio.simbackup.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter<V : BaseView> {

    private var mCompositeDisposable: CompositeDisposable? = null
    @JvmField protected var mvpView: V? = null

    fun getMvpView(): V? {
        return mvpView
    }

    fun setMvpView(mvpView: V?) {
        this.mvpView = mvpView
    }

    fun attachView(baseView: BaseView?) {
        mvpView =  baseView as V?
    }

    fun detachView() {
        mvpView = null
        if (mCompositeDisposable != null) mCompositeDisposable!!.dispose()
    }

    fun addDisposable(subscription: Disposable?) {
        //在rxjava 2.x 中，最新版本中使用CompositeDisposable代替了CompositeSubscription
        if (mCompositeDisposable == null || mCompositeDisposable!!.isDisposed) {
            // A disposed composite disposes anything added to it at once, so a fresh one is
            // created and the presenter can collect subscriptions again after detachView.
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(subscription!!)
    }
}
