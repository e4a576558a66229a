/*
 * Passes one Throwable of each kind through ExceptionHandle's companion and checks the message it
 * returns and the error code it leaves behind.
 */
package com.zaldatia.jzs.base.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

/** ExceptionHandle: what message and errorCode each kind of failed request gives. */
public class ExceptionHandleTest {

    /**
     * handleException returns the message, while the code stays on the companion and is read
     * afterwards by code(). Each code check must therefore follow its own handle call.
     */
    private static String handle(Throwable e) {
        return ExceptionHandle.Companion.handleException(e);
    }

    private static int code() {
        return ExceptionHandle.Companion.getErrorCode();
    }

    @Test
    public void serverRefusalKeepsItsCodeAndMessage() {
        assertEquals("手机号未注册", handle(new ApiException(4001, "手机号未注册")));
        assertEquals(4001, code());
    }

    @Test
    public void httpErrorIsAServerError() {
        // Response.error builds a failed response with status 500 and an empty body, which
        // HttpException wraps; the status appears in the message.
        String msg = handle(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        assertEquals("服务器错误(500)", msg);
        assertEquals(ErrorStatus.SERVER_ERROR, code());
    }

    @Test
    public void unreadableAnswerIsAnApiError() {
        assertEquals("数据解析错误", handle(new JsonParseException("bad")));
        assertEquals(ErrorStatus.API_ERROR, code());
        // This network failure sets the code to NETWORK_ERROR in between, so the next check proves
        // that JSONException sets API_ERROR by itself.
        handle(new ConnectException());
        assertEquals("数据解析错误", handle(new JSONException("bad")));
        assertEquals(ErrorStatus.API_ERROR, code());
    }

    @Test
    public void connectionFailuresAreNetworkErrors() {
        for (Throwable e : new Throwable[]{new ConnectException(), new SocketTimeoutException(), new UnknownHostException()}) {
            assertEquals("网络连接异常，请检查网络", handle(e));
            assertEquals(ErrorStatus.NETWORK_ERROR, code());
        }
    }

    @Test
    public void anythingElseIsUnknown() {
        assertEquals("未知错误", handle(new IllegalStateException("x")));
        assertEquals(ErrorStatus.UNKNOWN_ERROR, code());
    }
}
