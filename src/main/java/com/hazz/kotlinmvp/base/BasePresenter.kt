package com.hazz.kotlinmvp.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the attached view and the requests made for it. detachView drops both, so no answer
 * reaches a view that has gone.
 */
open class BasePresenter<V : IBaseView> : IPresenter<V> {

    var mRootView: V? = null
        private set

    private val compositeDisposable = CompositeDisposable()

    override fun attachView(mView: V) {
        mRootView = mView
    }

    override fun detachView() {
        mRootView = null
        compositeDisposable.clear()
    }

    /**
     * Throws when no view is attached, so a request made before attachView fails at once.
     */
    fun checkViewAttached() {
        if (mRootView == null) throw IllegalStateException("attachView must be called before requesting data")
    }

    fun addSubscription(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Cancels the running requests and keeps the view attached.
     */
    fun stopCompositeDisposable() {
        compositeDisposable.clear()
    }
}
