/*
 * Shows the concert info layout with no behavior: getInstance gives it an empty arguments bundle,
 * and initView, lazyLoad and everyLoad do nothing.
 */
package com.zaldatia.jzs.view.fragment

import android.os.Bundle
import com.hazz.kotlinmvp.base.BaseFragment
import com.zaldatia.jzs.R

class ConcertInfoFragment : BaseFragment() {
    companion object {
        fun getInstance(): ConcertInfoFragment {
            val fragment = ConcertInfoFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment

        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_concert_info

    override fun initView() {
    }

    override fun lazyLoad() {

    }

    override fun everyLoad() {

    }
}
