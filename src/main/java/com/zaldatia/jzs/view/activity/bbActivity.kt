/*
 * A bare activity that shows the fragment_find layout. Its init and start hooks do nothing.
 */
package com.zaldatia.jzs.view.activity

import com.hazz.kotlinmvp.base.BaseActivity
import com.zaldatia.jzs.R

class bbActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.fragment_find
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun start() {
    }
}
