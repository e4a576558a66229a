/*
 * Runs a splash screen that moves to MainActivity after five seconds, or sooner when either skip
 * label is tapped. initData starts a one-second countdown on the skip label, a coroutine timer
 * that calls goMain, and a request for banner items. Only a non-empty reply fills list and builds
 * the banner through setBanner, which hides the banner's own indicator and drives a separate
 * IndicatorView from the pager's page callbacks. onDestroy cancels the timer, the request and any
 * pending countdown step, so none of them acts on the finished activity.
 */
package com.zaldatia.jzs.view.activity

import android.content.Intent
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.MainActivity
import com.zaldatia.jzs.R
import com.zaldatia.jzs.adapter.LauncherBannerAdapter
import com.zaldatia.jzs.bean.BannerBean
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LauncherActivity : BaseActivity() {
    private lateinit var mViewPager: BannerViewPager<BannerBean>
    private var mDir: String = ""
    /**
     * Seconds shown on the skip label; startJiShi lowers it and stops once it reaches 1.
     */
    private var time = 5

    private var handler: Handler? = null
    private var runnable: Runnable? = null

    private val launcherDisposables = CompositeDisposable()

    override fun start() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_launcher
    }

    override fun initView() {
        mDir = filesDir.absolutePath
        mViewPager = findViewById(R.id.launcher_banner)
        // Pages turn every 2200 ms, each with a 500 ms slide.
        mViewPager.setAutoPlay(true)
        mViewPager.setInterval(2200)
        mViewPager.setScrollDuration(500)

    }

    /**
     * Filled only by a successful, non-empty banner reply; setBanner uses its size as the
     * indicator page count.
     */
    private val list = mutableListOf<BannerBean>()

    private fun setBanner() {
        mViewPager.setIndicatorVisibility(View.GONE)
        mViewPager.setAdapter(LauncherBannerAdapter(application))
        mViewPager.create(list)
        val indicatorView = findViewById<IndicatorView>(R.id.indicator_view)
        indicatorView.setIndicatorStyle(4)
        indicatorView.setSliderGap(indicatorView.resources.getDimension(R.dimen.indicatorViewSpac))
        indicatorView.setSliderWidth(
            indicatorView.resources.getDimension(R.dimen.launcherIndicatorViewSpac),
            indicatorView.resources.getDimension(R.dimen.launcherIndicatorViewW)
        )
        indicatorView.setSliderHeight(indicatorView.resources.getDimension(R.dimen.launcherIndicatorViewH))
        indicatorView.setSliderColor(
            indicatorView.resources.getColor(R.color.nbb_white40),
            indicatorView.resources.getColor(R.color.text_white)
        )
        // Page size is set before notifyDataChanged so the indicator draws one slider per banner
        // item.
        indicatorView.setPageSize(list.size)
        indicatorView.notifyDataChanged()

        // With the built-in indicator gone, scroll and selection events are forwarded here to keep
        // the separate indicator in step with the pager.
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indicatorView.onPageSelected(position)
            }

        })
    }

    override fun initData() {
        startJiShi()
        checkShowType()
        findViewById<TextView>(R.id.tv_jump).setOnClickListener {
            goMain()
        }
        findViewById<TextView>(R.id.tv_jump2).setOnClickListener {
            goMain()
        }

        // The error handler is empty, so a failed request leaves the banner unbuilt while the
        // countdown and timer keep running.
        val disposable = RetrofitManager.service.getBanner(3).compose(SchedulerUtils.ioToMain())
            .subscribe({

                if (it.data!=null && it.data!!.isNotEmpty()){

                    list.addAll(it.data!!)
                    setBanner()
                }
            }, {
            })
        launcherDisposables.add(disposable)
    }

    private fun checkShowType() {
        // Five seconds matches the starting value of time, so the label shows 1S one second before
        // the screen moves on.
        job = GlobalScope.launch(Dispatchers.Main) {
            delay(5000)
            goMain()
        }
    }

    private var job: Job? = null


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        //禁用返回键
        if (event.keyCode == KeyEvent.KEYCODE_BACK) { //不执行父类点击事件
            // Returning true consumes both the down and up events of the back key, so this screen
            // cannot be left that way.
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun goMain() {
        startActivity(Intent(mContext, MainActivity::class.java))
        finish()
    }

    // Counts down the skip button once per second
    private fun startJiShi() {
        try {
            if (handler == null) {
                handler = Handler()
            }
            runnable = object : Runnable {
                override fun run() {
                    // Starting from 5, four steps show 4S, 3S, 2S and 1S a second apart; once time
                    // is 1, no further step is posted.
                    if (time > 1) {
                        findViewById<TextView>(R.id.tv_jump).setText("${--time}S 跳过")
                        startJiShi()
                    }
                }
            }
            handler!!.postDelayed(runnable!!, 1000)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        job?.cancel()
        launcherDisposables.dispose()
        // Drops a countdown step still queued on the handler, so it cannot update the label after
        // destruction.
        runnable?.let { handler?.removeCallbacks(it) }
        super.onDestroy()
    }

}
