package com.zaldatia.jzs.base.net

/**
 * 错误码
 */
object ErrorStatus {
    /**
     * 请求成功
     */
    @JvmField
    val SUCCESS: Int = 200
    /**
     * 未知错误
     */
    @JvmField
    val UNKNOWN_ERROR: Int = 1002
    /**
     * 服务器错误
     */
    @JvmField
    val SERVER_ERROR: Int = 1003
    /**
     * 网络错误
     */
    @JvmField
    val NETWORK_ERROR: Int = 1004
    /**
     * 协议出错
     */
    @JvmField
    val API_ERROR: Int = 1005
}
