/*
 * Generic response wrapper: code, status and message, plus nullable data.
 */
package com.zaldatia.jzs.bean

open class BaseResult<T> {
    val code: Int = 1
    val status: String = ""
    var data: T? = null
    val message: String = ""
}
