/*
 * Shows banner pages by inflating banner_home for each page; bindData loads the item's banner_img
 * into that page's image view with Glide, using the adapter's context.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.utils.ClickChecker
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class LauncherBannerAdapter(private val mContext: Context) :
    BaseBannerAdapter<BannerBean>() {

    override fun bindData(
        holder: BaseViewHolder<BannerBean>,
        data: BannerBean,
        position: Int,
        pageSize: Int
    ) {
        var view = holder.findViewById(R.id.imageview) as ImageView

        Glide.with(mContext).load(data.banner_img).into(view)

        // Each bind replaces the page's click listener, and a tap that ClickChecker reports as a
        // double click returns early.
        holder.itemView.setOnClickListener {
            if (ClickChecker.isDoubleClick(it)) return@setOnClickListener
        }

    }



    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_home
    }
}
