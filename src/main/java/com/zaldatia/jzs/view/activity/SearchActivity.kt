/*
 * Runs the search screen: a keyword typed into the box, or passed in through the launching intent,
 * goes to the presenter and to every result page, with one page per category shown as a tab.
 * initView wires the box and buttons and reads the incoming keyword. initData then builds either
 * five or six pages from that keyword, along with the tab strip. onResume starts a search by
 * clicking the search button in code, and the presenter answers through setResult.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.SizeUtils
import com.hazz.kotlinmvp.base.BaseActivity
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.bindFragment
import com.zaldatia.jzs.bean.BigBean
import com.zaldatia.jzs.bean.MusicInfo
import com.zaldatia.jzs.bean.SearchBean
import com.zaldatia.jzs.contract.SearchContract
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.zaldatia.jzs.ui.wiget.MyClipPagerTitleView
import com.zaldatia.jzs.presenter.SearchPresenter
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.view.fragment.SearchListFragment
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity(), SearchContract.View {
    // Shared by the search button and the keyboard's search key. Clearing focus after hiding the
    // keyboard means the focus listener reopens it only when the box gains focus again. Each page
    // receives the key itself, while the presenter's answer feeds the count summary in setResult.
    private fun search(key: String) {
        searchKey = key
        closeKeyBord(et_search, this)
        et_search.clearFocus()
        mPresenter.searchall(key, false, 1)
        fragmentList.forEach {
            it.setSearchKey(key)
        }
    }

    companion object {
        fun jump(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java).apply {
                this.putExtra("searchKey", "")
            })
        }

        /**
         * A non-empty key switches initData to the five-page set and is written into the box in
         * onResume; jump passes an empty key, which keeps all six pages.
         */
        fun jumpSearch(context: Context, searchKey: String) {
            context.startActivity(Intent(context, SearchActivity::class.java).apply {
                this.putExtra("searchKey", searchKey)
            })
        }
    }

    override fun start() {}

    override fun layoutId(): Int {
        return R.layout.activity_search
    }

    // Labels follow fragment types 1 to 6 as created in initData. titles1 drops the second label,
    // matching the five-page set that skips type 2.
    val titles: List<String> = listOf<String>("歌谱", "伴奏", "范读", "课程", "范唱", "简介")
    val titles1: List<String> = listOf<String>(
        "歌谱", "范读", "课程", "范唱", "简介"
    )
    private var isSecond = false
    // Relies on initView having read toSearchKey first; otherwise the six-page set is always
    // chosen. Example: with a passed keyword, the pages get types 1, 3, 4, 5, 6, so tab index 1
    // shows titles1[1], the third label of titles, and opens the type 3 page.
    override fun initData() {
        if (toSearchKey.isNotEmpty()) {
            isSecond = true
            fragmentList.addAll(
                listOf(
                    SearchListFragment.getInstance(1),
                    SearchListFragment.getInstance(3),
                    SearchListFragment.getInstance(4),
                    SearchListFragment.getInstance(5),
                    SearchListFragment.getInstance(6)
                )
            )
        } else {
            fragmentList.addAll(
                listOf(
                    SearchListFragment.getInstance(1),
                    SearchListFragment.getInstance(2),
                    SearchListFragment.getInstance(3),
                    SearchListFragment.getInstance(4),
                    SearchListFragment.getInstance(5),
                    SearchListFragment.getInstance(6)
                )
            )
        }
        // Built after isSecond is set, so the titles match the pages.
        initMagicIndicator()
        viewpager.bindFragment(
            supportFragmentManager, fragmentList
        )
    }

    private var searchKey = ""
    private var toSearchKey = ""
    override fun initView() {
        mPresenter.attachView(this)
        // Adds the status bar height to the header so its content sits below the bar; running this
        // twice would add it twice.
        top_content.layoutParams = top_content.layoutParams.apply {
            this.height += getStatusBarHeight(mContext)
        }
        // The !! throws if the extra is missing, so the screen must be opened through jump or
        // jumpSearch, which both put it.
        toSearchKey = intent.getStringExtra("searchKey")!!
        iv_back.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            finish(1)
        }

        tv_tosearch.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            search(et_search.text.toString())
        }

        et_search.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                openKeyBord(et_search, this@SearchActivity)
            }
        }
        // Comes after the focus listener is set, so this first focus also opens the keyboard.
        et_search.requestFocus()
        // Only the search key runs a search and returns true to consume the action; every other
        // action returns false, leaving its default handling in place.
        et_search.setOnEditorActionListener { _, actionId, event ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_UNSPECIFIED -> {
                    false
                }
                EditorInfo.IME_ACTION_NONE -> {
                    false
                }
                EditorInfo.IME_ACTION_GO -> {
                    false
                }
                EditorInfo.IME_ACTION_SEARCH -> {
                    search(et_search.text.toString())
                    true
                }
                EditorInfo.IME_ACTION_SEND -> {
                    false
                }
                EditorInfo.IME_ACTION_NEXT -> {
                    false
                }
                EditorInfo.IME_ACTION_DONE -> {
                    false
                }
                EditorInfo.IME_ACTION_PREVIOUS -> {
                    false
                }
                else -> {
                    false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (toSearchKey.isNotEmpty()) {
            et_search.setText(toSearchKey)
        }
        // Posted, so the click runs after onResume returns. It takes the same path as a user tap,
        // so every resume re-runs the search with whatever the box holds.
        et_search.post { tv_tosearch.performClick() }
    }

    override fun showLoading() {}

    override fun dismissLoading() {}

    override fun showEmpty() {}

    override fun showError(errorMsg: String, errorCode: Int) {}

    override fun setResult(list: List<BigBean>, isLoadMore: Boolean) {}
    val fragmentList: MutableList<SearchListFragment> = arrayListOf()
    // Reveals the tab strip and summary line. The summary always names six categories, reading one
    // count field of bean for each.
    override fun setResult(bean: SearchBean, isLoadMore: Boolean, type: Int) {
        mIndicator.visibility = View.VISIBLE
        tv_search_result.visibility = View.VISIBLE
        tv_search_result.text = "歌谱搜索结果${bean.gepu_num}条/伴奏${bean.banzou_num}条/范读${bean.fandu_num}条/课程${bean.kecheng_num}条/范唱${bean.fanchang_num}条/简介${bean.jianjie_num}条"
    }

    override fun setMusicInfoResult(list: List<MusicInfo>, isLoadMore: Boolean) {}
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Must match the page count in fragmentList, which is why both depend on isSecond.
                return if (!isSecond) titles.size else titles1.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = MyClipPagerTitleView(mContext)
                simplePagerTitleView.text = if (!isSecond) titles[index] else titles1[index]
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.minScale = 0.9f
                simplePagerTitleView.normalColor =
                    Color.parseColor("#333333")
                simplePagerTitleView.selectedColor =
                    Color.parseColor("#1777FB")
                // Tapping a tab moves the pager; swipes move the tab through the ViewPagerHelper
                // binding below.
                simplePagerTitleView.setOnClickListener {
                    viewpager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#1777FB"))
                indicator.lineHeight = SizeUtils.dp2px(2F).toFloat()
                indicator.lineWidth = SizeUtils.dp2px(40F).toFloat()
                // MODE_EXACTLY draws the line at the fixed 40 dp lineWidth rather than the title's
                // width. The interpolators shape how its two edges slide during a swipe.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }
        }
        mIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mIndicator, viewpager)
    }

    // Created on first use; initView attaches this view before any search can run.
    private val mPresenter: SearchPresenter by lazy {
        SearchPresenter()
    }
}
