/*
 * Shows the detail page for one item whose integer id arrives in the launching intent, loads that
 * item from the service and lets the user like, collect and share it. The request in initData uses
 * the id read in initView, so that read has to happen first. The flags isLike and isCollect and
 * the counter likeCount are shared by the loaded data, the click handlers and the network
 * callbacks. Clicks redraw the icons at once, and the flags change only when a request succeeds,
 * so a failed request can redraw the old state from them. Every subscription goes into
 * detailDisposables, which onDestroy disposes.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent

import com.bumptech.glide.Glide
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.R
import com.zaldatia.jzs.utils.WidgetLimitUtils
import com.zaldatia.jzs.utils.ClickChecker

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_music_info_detail.*

class MusicInfoDetailActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_music_info_detail
    }

    // Mirrors the collected state last confirmed by the server. It is set when details load or
    // when a collect or uncollect request succeeds, never by the click itself.
    private var isCollect = false

    // Holds every request subscription so that onDestroy can cancel them all before their
    // callbacks touch the views.
    private val detailDisposables = CompositeDisposable()

    override fun initData() {
        val disposable = RetrofitManager.getService().getMusicInfoDetail(id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    if (null != it.data) {
                        tv_title1.text = it.data!!.news_name
                        // Seeds the counter from the server's praise count so that later like
                        // toggles adjust from it, for example 10 becomes 11 after a successful
                        // like.
                        likeCount = it.data!!.praise
                        tv_like_num.text = "" + likeCount
                        tv_look_num.text = "" + it.data!!.reading
                        tv_time.text = it.data!!.regtime
                        Glide.with(mContext)
                                .load(it.data!!.cover)
                                .into(iv_title)
                        WidgetLimitUtils.showInfo(mContext, tv_contnet, it.data!!.content)
                        // The share listener is attached only once details arrive, and it captures
                        // the loaded data.
                        iv_share.setOnClickListener { _ ->
                            ShareActivity.jump(mContext, 4, it.data!!.id.toString(), it.data!!.news_name, it.data!!.content)
                        }
                        // Both flags must be assigned before setLike and setCollect, because those
                        // methods draw only from the flags.
                        isLike = it.data!!.if_praise
                        isCollect = it.data!!.if_collect
                        setLike()
                        setCollect()
                    }
                }, {
                })
        detailDisposables.add(disposable)

        // Three views trigger the same collect toggle. ClickChecker drops rapid repeat taps so
        // that one gesture doesn't send two requests.
        iv_love.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            setCollects()
        }

        iv_collect.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            setCollects()
        }
        tv_collect.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }
            setCollects()
        }

        ll_like.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) {
                return@setOnClickListener
            }

            // The icon is flipped before the request is sent, but isLike keeps its old value until
            // the request succeeds.
            if (!isLike) {
                iv_like.setImageResource(R.drawable.icon_liked)
                tv_like_num.setTextColor(this.resources.getColor(R.color.nbb_1664ff))
            } else {
                iv_like.setImageResource(R.drawable.icon_like)
                tv_like_num.setTextColor(this.resources.getColor(R.color.nbb_666666))
            }

            // 2 cancels the like, 1 adds it
            val disposable = RetrofitManager.getService().setMusicInfoDetailLike(id, 1, if (isLike) 2 else 1)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        // The count moves according to the old flag, and then the flag flips. For
                        // example, with isLike false and a count of 10, the count becomes 11 and
                        // isLike becomes true.
                        if (isLike) {
                            likeCount--
                        } else {
                            likeCount++
                        }
                        tv_like_num.text = "" + likeCount
                        isLike = !isLike
                    }, {
                        // On failure isLike is unchanged, so setLike restores the icon and color.
                        // The count text was never altered.
                        setLike()
                    })
            detailDisposables.add(disposable)
        }


    }

    private var isLike = false
    private var likeCount = 0
    // Redraws the like icon and text color from isLike alone and leaves the count untouched.
    fun setLike() {
        if (isLike) {
            iv_like.setImageResource(R.drawable.icon_liked)
            tv_like_num.setTextColor(this.resources.getColor(R.color.nbb_1664ff))
        } else {
            iv_like.setImageResource(R.drawable.icon_like)
            tv_like_num.setTextColor(this.resources.getColor(R.color.nbb_666666))
        }
    }

    // Draws the opposite of isCollect at once, then picks the uncollect or collect request from
    // the current isCollect. The flag changes only on success, and an error calls setCollect to
    // restore the confirmed state.
    fun setCollects() {
        if (!isCollect) {
            iv_collect.setImageResource(R.drawable.icon_collected_news)
            iv_love.setImageResource(R.drawable.icon_loved)
            tv_collect.setTextColor(this.resources.getColor(R.color.nbb_1664ff))
            tv_collect.text = "取消收藏"
        } else {
            iv_collect.setImageResource(R.drawable.icon_collect_news)
            iv_love.setImageResource(R.drawable.icon_love)
            tv_collect.setTextColor(this.resources.getColor(R.color.nbb_666666))
            tv_collect.text = "收藏"
        }

        if (isCollect) {
            val disposable = RetrofitManager.getService().setUnCollectionlist(id, 12)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({

                        isCollect = false
                    }, {
                        setCollect()
                    })
            detailDisposables.add(disposable)
        } else {
            val disposable = RetrofitManager.getService().setCollectionlist(id, 12)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe({
                        isCollect = true
                    }, {
                        setCollect()
                    })
            detailDisposables.add(disposable)
        }
    }

    // Draws the collect icons and label strictly from isCollect.
    fun setCollect() {
        if (isCollect) {
            iv_collect.setImageResource(R.drawable.icon_collected_news)
            iv_love.setImageResource(R.drawable.icon_loved)
            tv_collect.setTextColor(this.resources.getColor(R.color.nbb_1664ff))
            tv_collect.text = "取消收藏"
        } else {
            iv_collect.setImageResource(R.drawable.icon_collect_news)
            iv_love.setImageResource(R.drawable.icon_love)
            tv_collect.setTextColor(this.resources.getColor(R.color.nbb_666666))
            tv_collect.text = "收藏"
        }
    }

    // Defaults to 0 when the intent carries no "id" extra.
    private var id: Int = 0
    override fun initView() {
        id = intent.getIntExtra("id", 0)
        iv_close.setOnClickListener {
            finish(1)
        }

        var titleBarParams = title_bar.layoutParams
        // Grows the title bar by the status bar height so that its content sits below the status
        // bar.
        titleBarParams.height += getStatusBarHeight(mContext)
        title_bar.layoutParams = titleBarParams
    }

    override fun start() {
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so that no pending callback updates the views
        // afterwards.
        detailDisposables.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * The "id" key here must match the key read in initView.
         */
        fun jump(context: Context, id: Int) {
            var intent = Intent(context, MusicInfoDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

}
