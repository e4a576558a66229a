/*
 * Hands a share request to WeChat. jump packs type, id, title and description into the intent, and
 * onCreate copies them into fields. onResume then builds a web-page message, sends it to a chat
 * and finishes the activity at once.
 */
package com.zaldatia.jzs.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zaldatia.jzs.R

class ShareActivity : Activity() {

    private  var type: Int = 0
    private  var id = ""
    private  var title = ""
    private  var description = ""
    companion object {
        fun jump(context: Context, type:Int,id:String,title:String,description:String) {
            context.startActivity(Intent(context, ShareActivity::class.java).apply {
                this.putExtra("type", type)
                this.putExtra("id", id)
                this.putExtra("title", title)
                this.putExtra("description", description)
            })
        }
    }

    /**
     * Each !! throws if its extra is absent; jump always supplies all three, so any other launch
     * path must do the same.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        type = intent.getIntExtra("type",0)
        id = intent.getStringExtra("id")!!
        title = intent.getStringExtra("title")!!
        description = intent.getStringExtra("description")!!

    }

    override fun onResume() {
        super.onResume()
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        val webpage = WXWebpageObject().apply {
            // Types 1 to 5 each pick a page path with id appended as a query value; any other type
            // gets a fixed fallback address.
            webpageUrl = when (type) {
                1 -> {
                    "https://share.example/#/pages/index/BootPage1?id=${id}"
                }
                2 -> {
                    "https://share.example/#/pages/index/BootPagegp?id=${id}"
                }
                3 -> {
                    "https://share.example/#/pages/index/BootPagebz?id=${id}"
                }
                4 -> {
                    "https://share.example/#/pages/index/BootPagezx?id=${id}"
                }
                5 -> {
                    "https://share.example/#/pages/index/BootPagejj?id=${id}"
                }
                else -> {
                    "www.baidu.com"
                }
            }

        }

        val msg = WXMediaMessage(webpage).apply {
            // The qualifier is needed because inside apply a bare title or description resolves to
            // the message's own field.
            title = this@ShareActivity.title
            description = this@ShareActivity.description
            setThumbImage(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
        }

        val req = SendMessageToWX.Req().apply {
            transaction = "app_wechat"
            message = msg
            // WXSceneSession sends the message to a chat conversation.
            scene = SendMessageToWX.Req.WXSceneSession
        }

        api.sendReq(req)
        // Finishing right after sending keeps this activity from resuming and sending again.
        finish()
    }
}
