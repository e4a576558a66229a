/*
 * Logs each request's method, URL, headers and body, times the call, and on a 401 resets the login
 * flag and stored preferences. It then logs the status, elapsed milliseconds and response body.
 * The body is read from a clone of its buffered source, so the returned response stays readable
 * downstream.
 */
package com.zaldatia.jzs.base.net

import android.util.Log
import com.orhanobut.logger.Logger
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.HashSet
import java.util.concurrent.TimeUnit

class LoggingInterceptor : Interceptor {
    private val UTF8 = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()

        var requestBody: RequestBody? = request.body
        var requestString: String? = null
        requestBody?.let {
            var buffer = Buffer()
            it.writeTo(buffer)
            var charset = UTF8
            it.let {
                // Uses the content type's charset when one is declared, and UTF-8 otherwise.
                charset = it.contentType()?.charset(UTF8) ?: UTF8
            }
            requestString = buffer.readString(charset)
        }
        Logger.e("发送请求\nmethod：%s\nurl：%s\nheaders: %sbody：%s", request.method, request.url, request.headers, requestString)

        // Starts timing just before proceed, so millis covers only the rest of the chain.
        var t1 = System.nanoTime()


        val response = chain.proceed(request)
        val millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t1)
        var responseBody: ResponseBody? = response.body

        if (response.code == 401) {
            // 登录失效：清除登录状态和本地存储
            var isLogin by Preference("isLogin", false)
            isLogin = false
            Preference.clearPreference()
            val entry: HashSet<String> = HashSet()
            entry.add("V_2.7.8")
        } else if (response.code != 200) {
            Log.e("TAG", "intercept: " + response)
        }


        val source: BufferedSource = responseBody!!.source()
        // Buffers the entire response body in memory so the buffer holds all of it.
        source.request(Long.MAX_VALUE)

        val buffer: Buffer = source.buffer


        var charset = UTF8
        val contentType = responseBody.contentType()
        if (contentType != null) {
            try {
                // A charset name that is not supported throws here and leaves UTF-8 in place.
                charset = contentType.charset(UTF8)!!
            } catch (e: UnsupportedCharsetException) {
                e.printStackTrace()
            }

        }
        // Reading a clone leaves the source's buffer intact for whoever consumes the response.
        var string: String = buffer.clone().readString(charset)
        val code = response.code

        Logger.e("收到响应 %s%s %ss\n请求url：%s\n请求body：%s\n响应body：%s", code, response.message, millis,
            response.request.url, requestString, string)

        return response
    }
}
