/*
 * Shows each banner image and turns a tap into navigation. bindData loads banner_img with Glide
 * into the layout's imageview and attaches a click listener. The listener drops repeated taps,
 * then drops banners with a blank link. Banners of type 0 treat link as a numeric id and choose a
 * screen by type_id, opening the login screen instead when MyApplication.isLogin() is false. Any
 * other type opens link in WebViewActivity.
 */
package com.zaldatia.jzs.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.zaldatia.jzs.MyApplication
import com.zaldatia.jzs.R
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.utils.ClickChecker
import com.zaldatia.jzs.view.activity.LoginActivity
import com.zaldatia.jzs.view.activity.MusicInfoDetailActivity
import com.zaldatia.jzs.view.activity.ReadActivity
import com.zaldatia.jzs.view.activity.ReadMusicActivity
import com.zaldatia.jzs.view.activity.SchoolConcertDetailActivity
import com.zaldatia.jzs.view.activity.WebViewActivity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Page handling and layout lookup come from the bannerview library's BaseBannerAdapter. mContext
 * is used both for Glide and to start every screen.
 */
class HomeBannerAdapter(private val mContext: Context) : BaseBannerAdapter<BannerBean>() {



    override fun bindData(
        holder: BaseViewHolder<BannerBean>,
        data: BannerBean, position: Int, pageSize: Int
    ) {
        // The cast fails if banner_home has no ImageView with this id.
        val image = holder.findViewById(R.id.imageview) as ImageView
        Glide.with(mContext)
            .load(data.banner_img)
            .into(image)

        // The listener captures this page's data, so rebinding a recycled holder replaces it with
        // the new banner's target.
        holder.itemView.setOnClickListener {
            // A tap that ClickChecker flags as a double click opens nothing.
            if (ClickChecker.isDoubleClick(it))
                return@setOnClickListener

            // Null, empty or whitespace-only links stop here for both in-app and web banners, so
            // no branch below ever receives a blank link.
            if(data.link.isNullOrBlank()) return@setOnClickListener
            // Type 0 means link holds an id. For example, link "15" with type_id 4 opens
            // SchoolConcertDetailActivity for 15. A link that is not a plain integer makes toInt
            // throw NumberFormatException. A type_id outside 1 to 6 matches no branch, and the tap
            // does nothing.
            if(data.type == 0){
                when(data.type_id){
                    1 ->{
                        if(MyApplication.isLogin()){
                            MusicInfoDetailActivity.jump(mContext,data.link.toInt())
                        }else {
                            // Each type_id branch builds the same login intent: a Bundle with
                            // "type" set to 2, attached under the "bundle" extra.
                            val bundle = Bundle()
                            val mIntent = Intent()
                            mIntent.setClass(mContext , LoginActivity::class.java)
                            bundle.putInt("type", 2)
                            mIntent
                                .putExtra("bundle", bundle)
                            mContext.startActivity(mIntent)
                        }
                    }
                    2 ->{
                        if(MyApplication.isLogin()){
                            // ReadMusicActivity gets mode 1 here, 2 for type_id 3 and 3 for
                            // type_id 5. These are the same modes the lesson, yyh and classics
                            // list adapters pass on a row tap.
                            ReadMusicActivity.jump(mContext,1,data.link.toInt())
                        }else {
                            val bundle = Bundle()
                            val mIntent = Intent()
                            mIntent.setClass(mContext , LoginActivity::class.java)
                            bundle.putInt("type", 2)
                            mIntent
                                .putExtra("bundle", bundle)
                            mContext.startActivity(mIntent)
                        }
                    }
                    3 ->{
                        if(MyApplication.isLogin()){
                            ReadMusicActivity.jump(mContext,2,data.link.toInt())
                        }else {
                            val bundle = Bundle()
                            val mIntent = Intent()
                            mIntent.setClass(mContext , LoginActivity::class.java)
                            bundle.putInt("type", 2)
                            mIntent
                                .putExtra("bundle", bundle)
                            mContext.startActivity(mIntent)
                        }
                    }
                    4 ->{//校园演出详情
                        if(MyApplication.isLogin()){
                            // School concert detail.
                            SchoolConcertDetailActivity.jump(mContext,data.link.toInt())
                        }else {
                            val bundle = Bundle()
                            val mIntent = Intent()
                            mIntent.setClass(mContext , LoginActivity::class.java)
                            bundle.putInt("type", 2)
                            mIntent
                                .putExtra("bundle", bundle)
                            mContext.startActivity(mIntent)
                        }
                    }
                    5 ->{
                        if(MyApplication.isLogin()){
                            ReadMusicActivity.jump(mContext,3,data.link.toInt())
                        }else {
                            val bundle = Bundle()
                            val mIntent = Intent()
                            mIntent.setClass(mContext , LoginActivity::class.java)
                            bundle.putInt("type", 2)
                            mIntent
                                .putExtra("bundle", bundle)
                            mContext.startActivity(mIntent)
                        }
                    }
                    6 ->{
                        if(MyApplication.isLogin()){
                            // ReadActivity takes only the id, with no mode argument.
                            ReadActivity.jump(mContext,data.link.toInt())
                        }else {
                            val bundle = Bundle()
                            val mIntent = Intent()
                            mIntent.setClass(mContext , LoginActivity::class.java)
                            bundle.putInt("type", 2)
                            mIntent
                                .putExtra("bundle", bundle)
                            mContext.startActivity(mIntent)
                        }
                    }
                }
            }else{//外链
                // External link. Any non-zero type opens link as a web page, with 0 as the third
                // argument and no login check.
                WebViewActivity.jump(mContext,data.link,0)
            }
        }
    }

    /**
     * Every view type uses the same layout, which must contain R.id.imageview.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_home
    }


}
