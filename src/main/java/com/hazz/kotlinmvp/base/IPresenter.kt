/*
 * Declares the calls that attach a screen to a presenter and detach it.
 */
package com.hazz.kotlinmvp.base

/**
 * With in, a presenter of IBaseView also serves as one for any narrower view type.
 */
interface IPresenter<in V : IBaseView> {

    fun attachView(mView: V)

    fun detachView()
}
