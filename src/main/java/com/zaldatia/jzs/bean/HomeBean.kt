package com.zaldatia.jzs.bean

/**
 * Every section is a non-null list; perform reuses GxyyhBean.
 */
data class HomeBean(
    val banner: List<BannerBean>,
    val mjjd: List<MjjdBean>,
    val news: List<NewsBean>,
    val perform: List<GxyyhBean>,
    val yyh: List<YyhBean>,
    val video: List<JpkcBean>
)
