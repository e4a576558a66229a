package com.hazz.kotlinmvp.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the Kotlin version's pages. initView() runs once the layout from getLayoutId() is in
 * place; lazyLoad() runs the first time the page is shown and everyLoad() every time it is shown.
 * "Shown" is onResume while the page is the visible one: under ViewPager2 only the current page
 * is resumed, and under a ViewPager (FragmentPagerAdapter) the current page is the one with the
 * user-visible hint.
 */
abstract class BaseFragment : Fragment() {

    lateinit var mContext: Context

    lateinit var fragmentView: View

    private var loaded = false

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun lazyLoad()

    abstract fun everyLoad()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(getLayoutId(), container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaded = false
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) onShow()
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) onShow()
    }

    private fun onShow() {
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
        everyLoad()
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Opens the app's login screen (view/activity/LoginActivity, named so this base needs no
     * screen); type goes in the "bundle" extra, as the list rows send it.
     */
    fun jumpLoginBundle(type: Int) {
        val bundle = Bundle()
        bundle.putInt("type", type)
        startActivity(Intent().setClassName(mContext, "com.zaldatia.jzs.view.activity.LoginActivity").putExtra("bundle", bundle))
    }
}
