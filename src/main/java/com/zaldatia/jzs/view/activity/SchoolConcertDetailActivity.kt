/*
 * Shows the details of one school concert. A caller starts the screen with jump and an id extra.
 * initView reads that id and attaches the presenter, and initData then asks the presenter for the
 * details. Its callback setSchoolConcertDetails fills the views and wires the like, collect and
 * share buttons. Like and collect calls go straight to the Retrofit service, change the shared
 * bean only on success, and are tracked so onDestroy can dispose them. The other contract
 * callbacks do nothing here.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent

import com.bumptech.glide.Glide
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.SchoolBean
import com.zaldatia.jzs.bean.SchoolConcertBean
import com.zaldatia.jzs.bean.SchoolConcertDetailsBean
import com.zaldatia.jzs.bean.SchoolListBean
import com.zaldatia.jzs.contract.SchoolConcertContract
import com.zaldatia.jzs.utils.WidgetLimitUtils
import com.zaldatia.jzs.presenter.SchoolConcertPresenter
import com.zaldatia.jzs.utils.ClickChecker

import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_shcool_concert_detail.*

class SchoolConcertDetailActivity : BaseActivity(), SchoolConcertContract.View {

    companion object {
        fun jump(context: Context, id: Int) {
            val intent = Intent(context, SchoolConcertDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    // Stays 0 until initView reads the extra, and also stays 0 when the extra is missing.
    private var schoolConcertId = 0
    private val mPresenter by lazy { SchoolConcertPresenter() }
    private val mCompositeDisposable = CompositeDisposable()

    override fun layoutId() = R.layout.activity_shcool_concert_detail

    override fun initData() {
        mPresenter.getSchoolConcertDetails(schoolConcertId)
    }

    override fun initView() {
        // The "id" key must match the one jump writes. initData depends on this value having been
        // set here first.
        schoolConcertId = intent.getIntExtra("id", 0)
        iv_close.setOnClickListener {
            finish(1)
        }
        // initData's detail request depends on this view being attached before it runs.
        mPresenter.attachView(this)

        // Adds the status bar height to the title bar's height, for example 48 + 24 = 72 px. The
        // params are assigned back to the view so the new height takes effect.
        title_bar.layoutParams.apply {
            this.height = this.height + getStatusBarHeight(mContext)
        }.also { title_bar.layoutParams = it }
    }

    override fun setBanner(bean: List<BannerBean>) {
    }

    override fun setSchoolList(bean: List<SchoolBean>) {
    }

    override fun setSchoolAllList(bean: List<SchoolListBean>) {
    }

    override fun setSchoolConcertList(total: Int, isLoadMore: Boolean, bean: List<SchoolConcertBean>) {
    }

    override fun setSchoolConcertDetails(bean: SchoolConcertDetailsBean) {
        tv_title1.text = bean.perform_name
        tv_time.text = "演出时间：${bean.playtime}"
        tv_local.text = "演出地点：${bean.place}"
        tv_love_num.text = "${bean.praise}"
        tv_look.text = "${bean.look_num}"
        Glide.with(mContext).load(bean.cover).into(iv_head)
        WidgetLimitUtils.showInfo(mContext, iv_info, bean.introduction)
        iv_love.setImageResource(if (bean.if_praise) R.drawable.icon_liked else R.drawable.icon_like)
        iv_collect.setImageResource(if (bean.if_collect) R.drawable.icon_loved else R.drawable.icon_love)

        // Each listener captures this bean instance. Because the request callbacks change its
        // flags, later clicks act on the updated state.
        ll_love.setOnClickListener {
            // Taps that ClickChecker reports as a double click are dropped so a second request is
            // not sent.
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            loveSchoolConcert(bean)
        }
        iv_collect.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            collectSchoolConcert(bean)
        }
        iv_share.setOnClickListener {
            ShareActivity.jump(mContext, 1, bean.id.toString(), bean.perform_name, "演出地点：${bean.place}")
        }

    }

    fun loveSchoolConcert(bean: SchoolConcertDetailsBean) {
        // The action code is chosen from the flag before it is toggled: 2 when the concert is
        // already praised, 1 otherwise.
        val disposable = RetrofitManager.service.loveSchoolConcert(schoolConcertId, if (bean.if_praise) 2 else 1)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    // This runs only on success, and errors leave the UI unchanged. For example,
                    // with praise at 10 and the concert not praised, the call sends 1, the flag
                    // becomes true and the count shows 11.
                    bean.if_praise = !bean.if_praise
                    iv_love.setImageResource(if (bean.if_praise) R.drawable.icon_liked else R.drawable.icon_like)
                    if (bean.if_praise) {
                        bean.praise += 1
                    } else {
                        bean.praise -= 1
                    }
                    tv_love_num.text = "${bean.praise}"
                }, {

                })
        mCompositeDisposable.add(disposable)
    }

    fun collectSchoolConcert(bean: SchoolConcertDetailsBean) {
        // The current flag decides between the uncollect and collect calls. Each success sets the
        // flag and icon to fixed values rather than toggling them.
        if (bean.if_collect) {
            val disposable = RetrofitManager.service.setUnCollectionlist(schoolConcertId, 13)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        bean.if_collect = false
                        iv_collect.setImageResource(R.drawable.icon_love)
                    }, {

                    })
            mCompositeDisposable.add(disposable)
        } else {
            val disposable = RetrofitManager.service.setCollectionlist(schoolConcertId, 13)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        bean.if_collect = true
                        iv_collect.setImageResource(R.drawable.icon_loved)
                    }, {

                    })
            mCompositeDisposable.add(disposable)
        }

    }

    override fun onDestroy() {
        // Disposing pending requests stops their callbacks from touching views after the screen is
        // destroyed.
        mCompositeDisposable.dispose()
        super.onDestroy()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun start() {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showEmpty() {
    }

}
