/*
 * Builds the same consent dialog from the dialog_camera1 layout. It cannot be cancelled by the
 * back key or by touching outside it. Agreeing notifies the listener and closes the dialog.
 * Refusing gives a warning toast, and only a repeated refusal closes it. The two linked title
 * ranges open TextActivity with mode 1 for the second link and 2 for the first.
 */
package com.zaldatia.jzs.view.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.showToast
import com.zaldatia.jzs.custom.SpanTextView
import com.zaldatia.jzs.view.activity.TextActivity

class CameraDialog1(context: Context) : DifBaseDialog(context) {

    private var mListener: BindRuleListener? = null

    interface BindRuleListener {
        fun onGo()
    }

    init {
        setWidthFullScreen(1.0)
        initListener()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun setLayoutView(): Int {
        return R.layout.dialog_camera1
    }

    private var times = 0
    private fun initListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // The first cancel press never dismisses, because times is still 0; it is incremented
            // after the toast.
            if (times >= 1) {
                dismiss()
            }
            showToast(context, "您需要同意后才可继续使用相机")
            times++
        }
        findViewById<TextView>(R.id.tv_down).setOnClickListener {
            // The listener is called first, so onGo sees the dialog still showing; a null listener
            // leaves only the dismiss.
            mListener?.onGo()
            dismiss()
        }
        setSpan()
    }

    private fun setSpan() {
        findViewById<SpanTextView>(R.id.sv_title).isClickable = true
        val color = context.resources.getColor(R.color.nbb_ff5523,null)


        findViewById<SpanTextView>(R.id.sv_title).setSpanTextLink(26, 34, "click1", false, color)
        findViewById<SpanTextView>(R.id.sv_title).setSpanTextLink(35, 41, "click2", false, color)
        // Only the click2 tag maps to 1; click1 and any other tag fall through to 2.
        findViewById<SpanTextView>(R.id.sv_title).setOnTextLinkClickListener { _, _, _, tag ->
            TextActivity.jump(mContext, if (TextUtils.equals(tag, "click2")) 1 else 2)
        }
    }

    fun setBindRuleListener(listener: BindRuleListener?) {
        listener.apply { mListener = this }
    }

}
