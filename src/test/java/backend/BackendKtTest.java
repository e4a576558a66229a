/*
 * Starts one backend for the whole class and checks, over real HTTP, how its endpoints behave:
 * which calls need the Bearer token from login, how lists page and filter, how favourites and
 * likes change, and how orders are priced and paid. call() returns the parsed JSON body with the
 * HTTP status added, so each test can check either the transport status or the body's code. The
 * tests share the seeded users and records, and some change them, such as registrations,
 * favourites, likes and orders.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the Kotlin version's jobs rest on (Kt*Api), over HTTP: BaseResult code 0 = done. */
public class BackendKtTest {
    /**
     * Created once before the tests and stopped once after them; every test uses the same server
     * state.
     */
    private static Backend backend;

    @BeforeClass
    public static void up() throws Exception {
        backend = Backend.start(0);
    }

    @AfterClass
    public static void down() {
        backend.stop();
    }

    /** The answer with its HTTP status as "http". */
    private static JsonObject call(String token, String pathAndQuery, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + pathAndQuery).openConnection();
        // No header is sent when the token is null, which is how the tests make anonymous calls.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // A form makes the call a POST; without one the connection uses its default GET, with any
        // parameters in the query string.
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // Bodies of 4xx and 5xx answers come from the error stream, so failed calls must still
        // answer with JSON for the parse below.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        JsonObject o = JsonParser.parseString(new String(bo.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The status is stored in the body under "http" so callers can check 401s next to the
        // body's own code.
        o.addProperty("http", status);
        return o;
    }

    private static String login(String phone, String password) throws Exception {
        JsonObject r = call(null, "/api/pwdlogin", "username=" + phone + "&password=" + password);
        // Fails the test at once if the login is refused, so the tests using it run only with a
        // valid token.
        assertEquals(0, r.get("code").getAsInt());
        return r.getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void userEndpointsNeedTheLoginToken() throws Exception {
        // No token and an unknown token are both rejected at the HTTP level with 401, not through
        // the body's code.
        assertEquals(401, call(null, "/api/user/getuserinfo", null).get("http").getAsInt());
        assertEquals(401, call("made-up", "/api/user/getuserinfo", null).get("http").getAsInt());
        // A wrong password is a normal answer whose body code is 400.
        assertEquals(400, call(null, "/api/pwdlogin", "username=13800000001&password=wrong").get("code").getAsInt());

        JsonObject me = call(login("13800000001", "123456"), "/api/user/getuserinfo", null);
        assertEquals(0, me.get("code").getAsInt());
        assertEquals("小明", me.getAsJsonObject("data").get("nickname").getAsString());
        // The user info must not contain the password anywhere in its JSON.
        assertFalse(me.toString().contains("123456"));

        // SMS: a new phone with its code may register once
        String key = call(null, "/api/postcode", "phone=13977770000").getAsJsonObject("data").get("code_key").getAsString();
        // The sent code is read back through a route on the test server itself, not from a phone.
        String code = call(null, "/_backend/code?phone=13977770000", null).get("sms").getAsString();
        // Registration is refused until an SMS login with a valid code has been tried for the
        // phone.
        assertEquals(400, call(null, "/api/third_reg?phone=13977770000", null).get("code").getAsInt());
        assertEquals("手机号未注册", call(null, "/api/smslogin", "phone=13977770000&code=" + code + "&code_key=" + key).get("message").getAsString());
        // After that SMS login, registering works once; the second attempt gets 400.
        assertEquals(0, call(null, "/api/third_reg?phone=13977770000", null).get("code").getAsInt());
        assertEquals(400, call(null, "/api/third_reg?phone=13977770000", null).get("code").getAsInt());
    }

    @Test
    public void listsPageAndFilter() throws Exception {
        JsonObject p1 = call(null, "/api/lessonlist?type=1&page=1&limit=2", null).getAsJsonObject("data");
        // With a limit of 2, page 1 holds two items and page 2 holds one, so type 1 has three
        // lessons in all.
        assertEquals(2, p1.getAsJsonArray("data").size());
        assertEquals(2, p1.get("last_page").getAsInt());
        assertEquals(1, call(null, "/api/lessonlist?type=1&page=2&limit=2", null).getAsJsonObject("data").getAsJsonArray("data").size());
        JsonArray hit = call(null, "/api/lessonlist?type=1&page=1&video_name=" + "%E5%85%B1%E9%B8%A3", null).getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(1, hit.size());
        assertEquals("734", hit.get(0).getAsJsonObject().get("duration").getAsString()); // 12:14 as seconds
    }

    @Test
    public void favouritesAndLikesFollowTheAskedState() throws Exception {
        String t = login("13800000002", "abc123");
        // Type 12 favourites are keyed by cid; after adding one, the list, the detail's if_collect
        // flag and the later removal must all agree.
        assertEquals(0, call(t, "/api/user/collection?cid=3&type=12", null).get("code").getAsInt());
        JsonArray favs = call(t, "/api/user/collectionlist?page=1&type=12", null).getAsJsonArray("data");
        assertEquals(1, favs.size());
        assertEquals(3, favs.get(0).getAsJsonObject().get("cid").getAsInt());
        assertTrue(call(t, "/api/user/newsdetail?id=3", null).getAsJsonObject("data").get("if_collect").getAsBoolean());
        call(t, "/api/user/un_collectionlist?cid=3&type=12", null);
        assertEquals(0, call(t, "/api/user/collectionlist?page=1&type=12", null).getAsJsonArray("data").size());
        // A favourite whose type doesn't match the kind of video is refused with 400.
        assertEquals(400, call(t, "/api/user/collection?cid=4&type=6", null).get("code").getAsInt()); // video 4 is a classic, not a lesson

        int before = call(t, "/api/user/newsdetail?id=3", null).getAsJsonObject("data").get("praise").getAsInt();
        assertEquals(before + 1, call(t, "/api/user/news_praise?news_id=3&type=1&request_type=1", null).getAsJsonObject("data").get("praise").getAsInt());
        // A second like with request_type 1 leaves the count at before + 1, so repeats don't add
        // up; request_type 2 takes it back.
        assertEquals(before + 1, call(t, "/api/user/news_praise?news_id=3&type=1&request_type=1", null).getAsJsonObject("data").get("praise").getAsInt());
        assertEquals(before, call(t, "/api/user/news_praise?news_id=3&type=1&request_type=2", null).getAsJsonObject("data").get("praise").getAsInt());
    }

    @Test
    public void ordersStayUnpaid() throws Exception {
        String t = login("13800000002", "abc123");
        JsonObject order = call(t, "/api/user/createorder?type=6&money=0.01&name=x&member_type=0&id=9", null).getAsJsonObject("data");
        assertEquals("15.00", order.get("money").getAsString()); // the server's price, not the client's
        String id = order.get("id").getAsString();
        // Paying from the balance is refused with 400 for this order.
        assertEquals(400, call(t, "/api/user/balance_pay?order_id=" + id + "&paytype=%E4%BD%99%E9%A2%9D&model_type=x", null).get("code").getAsInt());
        // The WeChat pay call answers with code 0, yet the order list below still shows the order
        // as unpaid (status 0) and the lesson as not free.
        assertEquals(0, call(t, "/api/user/weixin_pay?order_id=" + id + "&model_type=x", null).get("code").getAsInt());
        assertEquals(1, call(t, "/api/user/orderlist?type=6&page=1&status=0", null).getAsJsonArray("data").size());
        assertEquals(0, call(t, "/api/user/orderlist?type=6&page=1&status=1", null).getAsJsonArray("data").size());
        assertFalse(call(t, "/api/user/lessondetail?video_id=9", null).getAsJsonObject("data").get("free").getAsBoolean());
        // A free lesson can't be ordered, whatever money is sent.
        assertEquals(400, call(t, "/api/user/createorder?type=6&money=0&name=x&member_type=0&id=8", null).get("code").getAsInt()); // free
        assertEquals(0, call(t, "/api/user/ordercancel?order_id=" + id, null).get("code").getAsInt());
        // A cancelled order is listed under status -1.
        assertEquals(1, call(t, "/api/user/orderlist?type=6&page=1&status=-1", null).getAsJsonArray("data").size());
    }
}
