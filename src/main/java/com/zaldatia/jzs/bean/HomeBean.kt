/*
 * Holds the home-screen payload as lists of beans: some are constructor properties, and the rest
 * are mutable properties that start empty. The static java factory builds the object for fastjson,
 * passing empty lists to every constructor slot except banner and then assigning each other JSON
 * key to its property. A null argument becomes an empty list, so none of the lists starts out
 * null. JVM getter names are adjusted so that getNews() returns the JournalismBean list, not the
 * NewsBean one.
 */
package com.zaldatia.jzs.bean

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField

/**
 * Through the factory only banner is filled here; mjjd, perform, yyh and video stay empty unless
 * another caller builds the bean.
 */
data class HomeBean(
    val banner: List<BannerBean>,
    val mjjd: List<MjjdBean>,
    @get:JvmName("getNewsList") val news: List<NewsBean>,
    val perform: List<GxyyhBean>,
    val yyh: List<YyhBean>,
    val video: List<JpkcBean>
) {
    // The Java version's home (/v2/home, ui/fragement/main/MainFragment) reads these; its news
    // list comes as JournalismBean through getNews(), so the Kotlin getter of news is renamed.
    var recommend: List<RecommendedCoursesBean> = ArrayList()
    var column: List<VocalCourseBean> = ArrayList()
    var course: List<VocalCourseBean> = ArrayList()
    var master: List<MasterClassBean> = ArrayList()
    var concert: List<ConcertBean> = ArrayList()
    /**
     * Without these names both news and journalism would compile to getNews(), which is a JVM
     * signature clash.
     */
    @get:JvmName("getNews") @set:JvmName("setNews")
    var journalism: List<JournalismBean> = ArrayList()
    /**
     * Each inner list is one group of performance items.
     */
    var yanchu: List<List<PerformListBean.ListBean>> = ArrayList()
    var teacher_about: List<MingShiListBean.ListBean> = ArrayList()
    var opera_concert: List<VocalMusicClassRecyclerBean.ListBean> = ArrayList()
    var match: List<MatchListBean.ListBean> = ArrayList()
    var newest_publish: List<ChuBanListBean.ListBean> = ArrayList()

    companion object {
        /** fastjson (the Java version) cannot call the data-class constructor; it builds the bean here. */
        @JvmStatic @JSONCreator
        fun java(
            @JSONField(name = "banner") banner: List<BannerBean>?,
            @JSONField(name = "recommend") recommend: List<RecommendedCoursesBean>?,
            @JSONField(name = "column") column: List<VocalCourseBean>?,
            @JSONField(name = "course") course: List<VocalCourseBean>?,
            @JSONField(name = "master") master: List<MasterClassBean>?,
            @JSONField(name = "concert") concert: List<ConcertBean>?,
            @JSONField(name = "news") news: List<JournalismBean>?,
            @JSONField(name = "yanchu") yanchu: List<List<PerformListBean.ListBean>>?,
            @JSONField(name = "teacher_about") teacher_about: List<MingShiListBean.ListBean>?,
            @JSONField(name = "opera_concert") opera_concert: List<VocalMusicClassRecyclerBean.ListBean>?,
            @JSONField(name = "match") match: List<MatchListBean.ListBean>?,
            @JSONField(name = "newest_publish") newest_publish: List<ChuBanListBean.ListBean>?
        ) = HomeBean(banner ?: ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList()).also {
            // Elvis fallback: a null recommend argument, for example from a missing key, becomes
            // an empty list.
            it.recommend = recommend ?: ArrayList()
            it.column = column ?: ArrayList()
            it.course = course ?: ArrayList()
            it.master = master ?: ArrayList()
            it.concert = concert ?: ArrayList()
            // The JSON key news fills journalism; the constructor's news property keeps the empty
            // list passed above.
            it.journalism = news ?: ArrayList()
            it.yanchu = yanchu ?: ArrayList()
            it.teacher_about = teacher_about ?: ArrayList()
            it.opera_concert = opera_concert ?: ArrayList()
            it.match = match ?: ArrayList()
            it.newest_publish = newest_publish ?: ArrayList()
        }
    }
}
