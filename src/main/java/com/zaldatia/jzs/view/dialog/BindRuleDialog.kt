/*
 * A consent dialog that back or outside taps cannot cancel, so only its two buttons close it. The
 * first cancel tap shows a toast. A later cancel tap clears ActivityCollector and exits the
 * process. The confirm button calls onGo and dismisses. Four ranges of the title text become links
 * that open TextActivity.
 */
package com.zaldatia.jzs.view.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.ActivityCollector
import com.zaldatia.jzs.base.baseview.showToast
import com.zaldatia.jzs.custom.SpanTextView
import com.zaldatia.jzs.view.activity.TextActivity

class BindRuleDialog(context: Context) :
        DifBaseDialog(context) {
    private var mListener: BindRuleListener? = null
    /**
     * Counts earlier cancel taps. Tap one finds 0, shows the toast and sets it to 1. Tap two finds
     * 1 and exits.
     */
    private var times: Int = 0
    init {
        setWidthFullScreen(1.0)
        initListener()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
    override fun setLayoutView(): Int {
        return R.layout.dialog_bind_rule
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            if (times >= 1){
                ActivityCollector.removeAllActivity()
                System.exit(0)
            }
            showToast(context, "您需要同意后才可继续使用APP提供的服务")
            times += 1
        }
        findViewById<TextView>(R.id.tv_down).setOnClickListener {
            // The listener runs before dismiss. With no listener set, the dialog simply closes.
            mListener?.onGo()
            dismiss()
        }
        setSpan()
    }

    private fun setSpan() {
        findViewById<SpanTextView>(R.id.sv_title).isClickable = true

        val richColor = context.resources.getColor(R.color.nbb_ff5523, null)

        // These are fixed character offsets into the layout's title text, so they must move if
        // that text changes. Two passages each get a click1 range and a click2 range.
        findViewById<SpanTextView>(R.id.sv_title).setSpanTextLink(39, 47, "click1", false, richColor)
        findViewById<SpanTextView>(R.id.sv_title).setSpanTextLink(48, 54, "click2", false, richColor)

        findViewById<SpanTextView>(R.id.sv_title).setSpanTextLink(97, 105, "click1", false, richColor)
        findViewById<SpanTextView>(R.id.sv_title).setSpanTextLink(106, 112, "click2", false, richColor)
        // The tag click2 opens TextActivity with 1. Any other tag, here click1, opens it with 2.
        findViewById<SpanTextView>(R.id.sv_title).setOnTextLinkClickListener { _, _, _, tag ->
            TextActivity.jump(mContext, if (TextUtils.equals(tag, "click2")) 1 else 2)
        }
    }

    fun setBindRuleListener(onItemListener: BindRuleListener?) {
        this.mListener = onItemListener
    }
    interface BindRuleListener{
        fun onGo()
    }
}
