package com.zaldatia.jzs.bean

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField

/**
 * Both fields are non-null types, so callers can use list without a null check.
 */
data class SchoolListBean(
    val fc: String,
    val list: List<SchoolListBeanDetail>
) {
    // The Java version's recommended schools (ui/activity/main/PerformListActivity) read school.
    var school: List<SchoolBean> = ArrayList()

    class SchoolBean {
        var school_id = 0
        var school_name: String? = null
        var school_shortname: String? = null
        var badge: String? = null
    }

    companion object {
        /** fastjson (the Java version) cannot call the data-class constructor; it builds the bean here. */
        @JvmStatic @JSONCreator
        fun java(@JSONField(name = "school") school: List<SchoolBean>?) =
            SchoolListBean("", ArrayList()).also { it.school = school ?: ArrayList() }
    }
}
