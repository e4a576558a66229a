/*
 * Reads the body text once, checks its JSON "code" field, and either throws ApiException with that
 * code and "message" or parses the same text with Gson into the target type.
 */
package com.zaldatia.jzs.base.net

import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import java.io.IOException
import java.lang.reflect.Type

class GsonResponseBodyConverter<T>(private val gson: Gson, private val type: Type) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        val string = value.string()
        val `object` = JSONObject(string)
        val code = `object`.optInt("code")
        // optInt gives 0 when "code" is absent or not numeric, so such bodies count as success.
        if (code == 0 || code == 1 || code == 200 || code == 2000) {
            //返回成功
        } else {
            //返回失败时，抛出异常
            val message = `object`.optString("message")
            throw ApiException(code, message)
        }
        return gson.fromJson(string, type)
    }
}
