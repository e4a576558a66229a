package com.zaldatia.jzs.bean

import android.content.Intent

/**
 * activity 结果回调的bean
 */
data class ResultBean(
    val requestCode: Int = 0,
    val resultCode: Int = 0,
    val data: Intent? = null
)
