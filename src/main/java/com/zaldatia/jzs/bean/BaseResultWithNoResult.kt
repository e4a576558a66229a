/*
 * Response wrapper carrying code, status and message, but no data payload.
 */
package com.zaldatia.jzs.bean

open class BaseResultWithNoResult {
    val code: Int = 1
    val status: String = ""
    val message: String = ""
}
