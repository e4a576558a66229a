/*
 * Declares six school and concert requests and five view callbacks. The paged concert calls take a
 * load-more flag, and concert lists are requested either by school id or by a search key.
 */
package com.zaldatia.jzs.contract

import com.hazz.kotlinmvp.base.IBaseView
import com.hazz.kotlinmvp.base.IPresenter
import com.zaldatia.jzs.bean.BannerBean
import com.zaldatia.jzs.bean.SchoolBean
import com.zaldatia.jzs.bean.SchoolConcertBean
import com.zaldatia.jzs.bean.SchoolConcertDetailsBean
import com.zaldatia.jzs.bean.SchoolListBean

interface SchoolConcertContract{
    interface Presenter : IPresenter<View> {
        fun getBanner(type :Int)

        fun getSchoolList()

        fun getSchoolAllList()

        fun getSchoolConcertList(isloadmore:Boolean,sid:String)

        fun getSchoolConcertDetails(id :Int)

        fun searchSchoolConcertList(isloadmore:Boolean,key :String)

    }
    interface View: IBaseView{
        fun setBanner(bean:List<BannerBean>)

        fun setSchoolList(bean: List<SchoolBean>)

        fun setSchoolAllList(bean: List<SchoolListBean>)

        /**
         * Unlike the other callbacks, this one also gets a total count with the page and the flag.
         */
        fun setSchoolConcertList(total:Int,isloadmore:Boolean,bean:List<SchoolConcertBean>)

        fun setSchoolConcertDetails(bean:SchoolConcertDetailsBean)

    }
}
