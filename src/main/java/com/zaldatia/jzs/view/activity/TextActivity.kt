/*
 * Shows a single text page: either content passed in the intent (type 0) or a text fetched over
 * the network by a label chosen from types 1 to 4. initView reads the type and sets the title and
 * label. initData then either renders the passed text or requests it, and onDestroy disposes any
 * pending request.
 */
package com.zaldatia.jzs.view.activity

import android.content.Context
import android.content.Intent
import com.hazz.kotlinmvp.base.BaseActivity
import com.hazz.kotlinmvp.net.RetrofitManager
import com.hazz.kotlinmvp.rx.scheduler.SchedulerUtils
import com.zaldatia.jzs.R
import com.zaldatia.jzs.utils.WidgetLimitUtils
import com.zaldatia.jzs.utils.ClickChecker
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_text.*

class TextActivity : BaseActivity() {
    override fun start() {}

    override fun layoutId(): Int {
        return R.layout.activity_text
    }

    override fun initData() {

        // Depends on initView having set type and label already. A failed request, or a response
        // with null data, leaves the text view unchanged.
        if (type != 0) {
            val disposable =
                RetrofitManager.service.getOption(label).compose(SchedulerUtils.ioToMain())
                    .subscribe({ t ->
                        if (t.data != null) {
                            WidgetLimitUtils.showInfo(mContext, tv_contnet, t.data!!.data)
                        }
                    }, { e -> })
            textDisposables.add(disposable)
        } else {
            WidgetLimitUtils.showInfo(mContext, tv_contnet, content)
        }
    }

    override fun initView() {
        title_bar.layoutParams = title_bar.layoutParams.apply {
            this.height += getStatusBarHeight(mContext)
        }
        type = intent.getIntExtra("type", 0)
        if (type == 0) {
            // Content is read only for type 0, where the !! requires the second jump overload, the
            // one that puts content.
            content = intent.getStringExtra("content")!!
        }
        if (type == 1) {
            tv_title.text = "隐私协议"
            label = "privacyAgreement"
        } else if (type == 2) {
            tv_title.text = "用户协议"
            label = "userAgreement"
        } else if (type == 3) {
            tv_title.text = "关于我们"
            label = "aboutUs"
        } else if (type == 4) {
            tv_title.text = "版权说明"
            label = "banquan"
        } else if (type == 0) {
            tv_title.text = ""
        }
        iv_close.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
            finish(1)
        }
    }

    var type = 0
    var label = ""
    var content = ""

    private val textDisposables = CompositeDisposable()

    override fun onDestroy() {
        // clear disposes any request still running, so its callback cannot touch views after the
        // activity is gone.
        textDisposables.clear()
        super.onDestroy()
    }

    companion object {
        fun jump(context: Context, type: Int) {
            val intent = Intent(context, TextActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        fun jump(context: Context, type: Int, content: String) {
            val intent = Intent(context, TextActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }
}
