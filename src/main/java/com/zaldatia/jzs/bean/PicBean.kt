package com.zaldatia.jzs.bean

/**
 * A picture picked for a message or a form: mUrl is its local path (null when the picker gave
 * none), mType is 1 for a picked picture.
 */
data class PicBean(
    val mUrl: String?,
    val mType: Int
)
