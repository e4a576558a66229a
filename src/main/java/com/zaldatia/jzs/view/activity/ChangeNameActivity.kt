/*
 * Edits a nickname and returns it to the caller. The title bar is made taller by the status-bar
 * height. A text watcher keeps a live "n/10" character counter. Submit rejects an empty name, puts
 * the new name in the result intent under "name" and finishes with RESULT_OK. jump starts the
 * screen for a result with request code 66666.
 */
package com.zaldatia.jzs.view.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hazz.kotlinmvp.base.BaseActivity
import com.zaldatia.jzs.R
import com.zaldatia.jzs.base.baseview.showCenterToast

class ChangeNameActivity : BaseActivity() {
    private var name = ""
    override fun layoutId(): Int {
        return R.layout.activity_change_name
    }

    override fun initView() {
        // The !! throws if the activity is opened without the "name" extra, which jump always
        // sets.
        name = intent.getStringExtra("name")!!
        val titleBar = findViewById<ConstraintLayout>(R.id.title_bar)
        val params = titleBar.layoutParams
        // Adds getStatusBarHeight to the title bar's layout height so the bar also covers the
        // status-bar area; the params must be set back for the change to take effect.
        params.height += getStatusBarHeight(mContext)
        titleBar.layoutParams = params
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish(1)
        }
        findViewById<EditText>(R.id.ed_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 10, e.g. typing "abc" gives "3/10"; a null
                // Editable counts as 0. This only displays the count and does not cut the text.
                val n = s?.length ?: 0
                findViewById<TextView>(R.id.tv_num).text = "${n}/10"

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        findViewById<TextView>(R.id.submit).setOnClickListener {
            val edName = findViewById<EditText>(R.id.ed_name)
            // Only an exactly empty field is rejected; a name of spaces passes.
            if (edName.text.toString() == "") {
                showCenterToast("昵称不能为空")
            } else {
                name=edName.text.toString()
                var intent = Intent()
                intent.putExtra("name", name)
                // The caller gets the new name in onActivityResult under the key "name".
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        }
    }

    override fun initData() {
    }

    override fun start() {
    }

    companion object {
        fun jump(context: Activity, name: String) {
            val intent = Intent(context, ChangeNameActivity::class.java)
            intent.putExtra("name", name)
            // The caller must check for request code 66666 to tell this result apart from others.
            context.startActivityForResult(intent, 66666)
        }
    }
}
