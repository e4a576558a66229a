/*
 * Shows an HTML or text string from the fragment arguments in a WebView through
 * WidgetLimitUtils.showInfo, and can also show a title view. The getInstance factories write the
 * "content" key, and optionally the "type" key, into a Bundle. initView reads them back once the
 * layout exists.
 */
package com.zaldatia.jzs.view.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.hazz.kotlinmvp.base.BaseFragment
import com.zaldatia.jzs.R
import com.zaldatia.jzs.utils.WidgetLimitUtils

class TextFragment : BaseFragment() {
    /**
     * Set in initView from the "content" argument. If that key is absent, calling toString on the
     * null result gives the literal text "null".
     */
    var content = ""
    var type = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_text
    }

    override fun initView() {
        val arguments = arguments
        content = arguments?.getString("content").toString()
        // A default of 0 means the one-argument factory yields type 0. The !! throws if no
        // arguments Bundle was set at all.
        val integer = arguments?.getInt("type", 0)
        type = integer!!
        // Only type 1 reveals the title. Any other value keeps the layout's own visibility.
        if (type == 1) {
            requireView().findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        }
        WidgetLimitUtils.showInfo(mContext, requireView().findViewById<WebView>(R.id.tv_contnet), content)
    }

    override fun lazyLoad() {

    }

    override fun everyLoad() {

    }

    companion object {
        /**
         * Leaves "type" unset, so initView reads 0 and the title stays as laid out.
         */
        fun getInstance(content: String): TextFragment {
            val fragment = TextFragment()
            val bundle = Bundle()
            bundle.putString("content", content)
            fragment.arguments = bundle
            return fragment

        }

        fun getInstance(content: String, type: Int): TextFragment {
            val fragment = TextFragment()
            val bundle = Bundle()
            bundle.putString("content", content)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment

        }
    }

}
