package com.hazz.kotlinmvp.base

/**
 * What every screen of the Kotlin version shows while its presenter works.
 */
interface IBaseView {

    fun showLoading()

    fun dismissLoading()

    fun showError(errorMsg: String, errorCode: Int)

    fun showEmpty()
}
