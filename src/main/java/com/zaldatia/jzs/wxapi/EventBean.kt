package com.zaldatia.jzs.wxapi

/**
 * An EventBus message of the Kotlin version: [code] says what happened, [data] carries its value.
 */
data class EventBean<T>(val code: Int, val data: T)
