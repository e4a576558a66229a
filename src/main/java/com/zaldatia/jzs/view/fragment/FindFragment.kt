/*
 * Shows the integer code from its arguments in the login view and logs when it is created and
 * destroyed. A FindPresenter is attached in initView and detached in onDestroy before super runs.
 * The loading, empty and error callbacks do nothing.
 */
package com.zaldatia.jzs.view.fragment

import android.os.Bundle
import android.util.Log
import com.hazz.kotlinmvp.base.BaseFragment
import com.zaldatia.jzs.R
import com.zaldatia.jzs.contract.FindContract
import com.zaldatia.jzs.presenter.FindPresenter
import kotlinx.android.synthetic.main.fragment_find.*

class FindFragment : BaseFragment(), FindContract.View {
    companion object {
        fun getInstance(code: Int): FindFragment {
            val fragment = FindFragment()
            val bundle = Bundle()
            bundle.putInt("code", code)
            fragment.arguments = bundle
            return fragment

        }
    }


    override fun showLoading() {
    }

    override fun showEmpty() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun dismissLoading() {
    }

    private val mPresenter: FindPresenter by lazy { FindPresenter() }

    override fun getLayoutId(): Int = R.layout.fragment_find

    override fun onDestroy() {
        // If the fragment is destroyed before initView runs, code is still empty here.
        Log.e("TAG", "initView: 销毁了" + code )
        mPresenter.detachView()
        super.onDestroy()
    }

    var code: String = ""
    override fun initView() {
        mPresenter.run {
            attachView(this@FindFragment)
        }
        // getInt returns 0 when the key is missing. With no arguments at all the result is null,
        // and toString turns it into the text "null".
        login.setText(arguments?.getInt("code").toString())
        code = arguments?.getInt("code").toString()
        Log.e("TAG", "initView: 创建了" + code )

    }

    override fun lazyLoad() {

    }

    override fun everyLoad() {

    }
}
