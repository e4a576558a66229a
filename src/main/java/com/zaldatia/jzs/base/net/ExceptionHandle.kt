package com.zaldatia.jzs.base.net

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns a failed request into the message a screen shows. The code of the last one handled stays
 * in [errorCode] (an ErrorStatus value, or the server's own code for an ApiException).
 */
class ExceptionHandle {

    companion object {
        var errorCode = ErrorStatus.UNKNOWN_ERROR

        fun handleException(e: Throwable): String {
            val msg: String
            when (e) {
                is ApiException -> {
                    errorCode = e.code
                    msg = e.messages
                }
                is HttpException -> {
                    errorCode = ErrorStatus.SERVER_ERROR
                    msg = "服务器错误(" + e.code() + ")"
                }
                is JsonParseException, is JSONException -> {
                    errorCode = ErrorStatus.API_ERROR
                    msg = "数据解析错误"
                }
                is IOException -> {
                    errorCode = ErrorStatus.NETWORK_ERROR
                    msg = "网络连接异常，请检查网络"
                }
                else -> {
                    errorCode = ErrorStatus.UNKNOWN_ERROR
                    msg = "未知错误"
                }
            }
            return msg
        }
    }
}
