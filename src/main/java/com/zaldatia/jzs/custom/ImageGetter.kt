/*
 * Supplies images for Html text by loading each source through Glide and waiting for the result,
 * and returns a transparent drawable if anything fails.
 */
package com.zaldatia.jzs.custom

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import com.bumptech.glide.Glide
import com.zaldatia.jzs.MyApplication

class ImageGetter : Html.ImageGetter {
    override fun getDrawable(source: String): Drawable {
        try {
            val context: Application = MyApplication.context!!
            // submit().get() blocks the calling thread until the image is decoded or loading
            // fails.
            val drawable = Glide.with(context.applicationContext).load(source).submit().get()
            // Html draws the drawable within its bounds, so setting the intrinsic size keeps the
            // image unscaled.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            return drawable as Drawable
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ColorDrawable(Color.TRANSPARENT)
    }
}
