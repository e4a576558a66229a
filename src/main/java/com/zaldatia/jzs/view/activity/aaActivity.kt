/*
 * Shows the fragment_find layout and attaches an aaPresenter to itself in initView. Every
 * aaContract.View callback has an empty body, so nothing the presenter reports changes the screen.
 */
package com.zaldatia.jzs.view.activity

import com.hazz.kotlinmvp.base.BaseActivity
import com.zaldatia.jzs.R
import com.zaldatia.jzs.contract.aaContract
import com.zaldatia.jzs.presenter.aaPresenter

class aaActivity : BaseActivity(), aaContract.View {
    /**
     * The presenter is created lazily, the first time initView touches it.
     */
    private val mPresenter by lazy { aaPresenter() }

    override fun layoutId(): Int {
        return R.layout.fragment_find
    }

    override fun initView() {
        mPresenter.attachView(this)
    }

    override fun initData() {

    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showEmpty() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun start() {
    }
}
