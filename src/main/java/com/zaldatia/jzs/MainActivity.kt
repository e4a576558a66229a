package com.zaldatia.jzs

import android.content.Intent
import com.hazz.kotlinmvp.base.BaseActivity
import com.zaldatia.jzs.bean.ResultBean
import com.zaldatia.jzs.view.fragment.MainFragment
import com.zaldatia.jzs.wxapi.EventBean
import org.greenrobot.eventbus.EventBus

/**
 * The Kotlin version's shell, opened by LauncherActivity: it holds MainFragment (the five tabs).
 * Pickers opened on it from a tab (the feedback picture picker) get their result here, passed on
 * as EventBean(12, ResultBean).
 */
class MainActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_mains

    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.main_fm) == null) {
            supportFragmentManager.beginTransaction().add(R.id.main_fm, MainFragment.getInstance()).commit()
        }
    }

    override fun initData() {
    }

    override fun start() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EventBus.getDefault().post(EventBean(12, ResultBean(requestCode, resultCode, data)))
    }
}
