/*
 * Starts one Backend for the whole class and checks its rules purely over HTTP, through call,
 * which sends an optional urlencoded form and parses the reply body as a JSON object. Each test
 * covers one area: password and one-time-code login, the session check, news paging and keyword
 * filtering, toggles that report their new state, owner-only comment deletion, server-priced
 * unpaid orders, registration, search, uploads and reading request headers. All tests share the
 * one running server and its store, so whatever one test writes (collections, praise, comments,
 * orders, new users) stays visible to the others. Where another test could have changed a value,
 * it is read before it is compared.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

/** The backend stand-in's rules, over HTTP (seed: stubs/backend/data.json). */
public class BackendTest {
    /**
     * Shared by every test; set once in up and stopped once in down.
     */
    private static Backend backend;

    @BeforeClass
    public static void up() throws Exception {
        // Started with 0 as the port, and every request below builds its address from url(), so no
        // port number appears in the tests.
        backend = Backend.start(0);
    }

    @AfterClass
    public static void down() {
        // Runs only after all tests in the class have finished, so the server and its state last
        // across them.
        backend.stop();
    }

    /**
     * Appends pathAndQuery to the server's base URL; a null form sends no body and no
     * Content-Type, which is how the GET calls are made. The whole body must be a JSON object.
     * getInputStream throws an IOException on an HTTP error status, so a non-2xx reply fails the
     * test instead of returning a value.
     */
    private static JsonObject call(String method, String pathAndQuery, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Copies in 4 KB chunks; read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        // Decodes as UTF-8 so that non-ASCII text in replies compares equal to the literals in the
        // asserts.
        return JsonParser.parseString(new String(bo.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void loginChecksPassword() throws Exception {
        // A seed user with the right password gets code 1 plus uid and nickname, even with an
        // empty device_no.
        JsonObject ok = call("POST", "/user/login", "username=13800000001&password=123456&device_no=");
        assertEquals(1, ok.get("code").getAsInt());
        assertEquals("1", ok.get("uid").getAsString());
        assertEquals("小明", ok.get("nickname").getAsString());

        // A wrong password gives code 0 and no uid; an unknown phone also gives 0.
        JsonObject wrong = call("POST", "/user/login", "username=13800000001&password=654321");
        assertEquals(0, wrong.get("code").getAsInt());
        assertFalse(wrong.has("uid"));
        assertEquals(0, call("POST", "/user/login", "username=13999999999&password=123456").get("code").getAsInt());

        // the session check accepts what the login handed out and refuses anything else
        String pw = ok.get("password").getAsString();
        // The password field from the login reply works as a session secret only together with its
        // own uid; a wrong secret or another uid gives 2, not 0.
        assertEquals(1, call("POST", "/api/wxpay/login", "uid=1&password=" + pw).get("code").getAsInt());
        assertEquals(2, call("POST", "/api/wxpay/login", "uid=1&password=nope").get("code").getAsInt());
        assertEquals(2, call("POST", "/api/wxpay/login", "uid=99&password=" + pw).get("code").getAsInt());
    }

    @Test
    public void loginByIssuedCodeOnce() throws Exception {
        // Before any code has been issued for this phone, a guessed code is refused.
        assertEquals(0, call("POST", "/user/login", "username=13800000002&password=000000").get("code").getAsInt());
        assertEquals(1, call("POST", "/user/getCode", "phone=13800000002").get("code").getAsInt());
        // /_backend/code returns the code the server issued, so the test never has to receive an
        // SMS.
        String code = call("GET", "/_backend/code?phone=13800000002", null).get("sms").getAsString();
        // The issued code logs in once; the same code a second time gives 0.
        assertEquals(1, call("POST", "/user/login", "username=13800000002&password=" + code).get("code").getAsInt());
        assertEquals(0, call("POST", "/user/login", "username=13800000002&password=" + code).get("code").getAsInt());
    }

    @Test
    public void listsPageWithPage() throws Exception {
        // The seed holds 12 news items with a default page size of 10: page 1 has 10 items, page 2
        // has 12 - 10 = 2, and last_page is 2.
        JsonObject p1 = call("GET", "/api/news?page=1", null).getAsJsonObject("data");
        JsonObject p2 = call("GET", "/api/news?page=2", null).getAsJsonObject("data");
        int total = p1.get("total").getAsInt();
        assertEquals(12, total);
        assertEquals(10, p1.getAsJsonArray("data").size());
        assertEquals(total - 10, p2.getAsJsonArray("data").size());
        assertEquals(2, p1.get("last_page").getAsInt());
        // Pages 1 and 2 begin with different ids, so the second page does not start over from the
        // first item.
        assertFalse(p1.getAsJsonArray("data").get(0).getAsJsonObject().get("id")
                .equals(p2.getAsJsonArray("data").get(0).getAsJsonObject().get("id")));
        // A page past the end returns an empty list, not an error.
        assertEquals(0, call("GET", "/api/news?page=3", null).getAsJsonObject("data").getAsJsonArray("data").size());
        // a page size the client sends is honoured; a keyword filters before paging
        assertEquals(5, call("GET", "/api/news?page=1&limit=5", null).getAsJsonObject("data").getAsJsonArray("data").size());
        // The keyword is sent URL-encoded as UTF-8; the match list must be non-empty, shorter than
        // the 12 items, and every news_name must contain the keyword.
        JsonArray hit = call("GET", "/api/news?page=1&name=" + java.net.URLEncoder.encode("歌剧", "UTF-8"), null)
                .getAsJsonObject("data").getAsJsonArray("data");
        assertTrue(hit.size() > 0 && hit.size() < total);
        for (int i = 0; i < hit.size(); i++) assertTrue(hit.get(i).getAsJsonObject().get("news_name").getAsString().contains("歌剧"));
    }
    private static String enc(String s) throws Exception {
        return java.net.URLEncoder.encode(s, "UTF-8");
    }

    @Test
    public void switchesToggleAndReportTheNewState() throws Exception {
        // collect: on, seen by the detail, then off again
        assertEquals(1, call("POST", "/video/collection", "uid=1&id=3").get("status").getAsInt());
        // Collection is per user: uid 1 now sees isCollect code 1, while uid 2 sees 0 for the same
        // video.
        assertEquals(1, call("GET", "/video/videoDetails?id=3&uid=1", null).getAsJsonObject("isCollect").get("code").getAsInt());
        assertEquals(0, call("GET", "/video/videoDetails?id=3&uid=2", null).getAsJsonObject("isCollect").get("code").getAsInt());
        // A second collection call on the same pair switches it off and reports status 0; with no
        // uid the call is refused with code 0.
        assertEquals(0, call("POST", "/video/collection", "uid=1&id=3").get("status").getAsInt());
        assertEquals(0, call("POST", "/video/collection", "id=3").get("code").getAsInt()); // nobody logged in
        // praise moves the count both ways
        int before = call("POST", "/api/news/newsDetailss", "id=5&uid=2").getAsJsonObject("list").get("praise").getAsInt();
        assertEquals(before + 1, call("POST", "/news/praise", "uid=2&id=5").get("count").getAsInt());
        assertEquals(before, call("POST", "/news/praise", "uid=2&id=5").get("count").getAsInt());
        // notification switch flips what /v2/msg_reminding reports
        int on = call("GET", "/v2/msg_reminding?uid=1", null).getAsJsonObject("data").get("match_msg_on").getAsInt();
        assertEquals(1 - on, call("POST", "/v2/msg_reminding_on", "uid=1&type=3").get("on").getAsInt());
        assertEquals(1 - on, call("GET", "/v2/msg_reminding?uid=1", null).getAsJsonObject("data").get("match_msg_on").getAsInt());
    }

    @Test
    public void commentsAreStoredListedAndDeletedByTheirOwner() throws Exception {
        // A message that is only a space (%20) is refused, and so is a message without a uid.
        assertEquals(0, call("POST", "/api/video/videoDetailsMessage", "perform_id=2&uid=2&message=%20&grade=4").get("code").getAsInt());
        assertEquals(0, call("POST", "/api/video/videoDetailsMessage", "perform_id=2&message=hi&grade=4").get("code").getAsInt());
        // A fractional grade such as 4.5 is accepted; the returned mess_id is used below to delete
        // the comment.
        JsonObject added = call("POST", "/api/video/videoDetailsMessage", "perform_id=2&uid=2&message=" + enc("精彩") + "&grade=4.5");
        assertEquals(1, added.get("code").getAsInt());
        int id = added.getAsJsonObject("data").get("mess_id").getAsInt();
        JsonObject list = call("POST", "/api/video/videoDetailsMess", "perform_id=2&page=1");
        // count comes back as the string "1", which also relies on no other comment being left on
        // perform 2 at this point.
        assertEquals("1", list.get("count").getAsString());
        assertEquals("精彩", list.getAsJsonArray("mess").get(0).getAsJsonObject().get("message").getAsString());
        // Comments are listed by perform_id, so perform 4 shows none of them.
        assertEquals(0, call("POST", "/api/video/videoDetailsMess", "perform_id=4&page=1").getAsJsonArray("mess").size());
        // Deleting is refused (0) for uid 1, who did not write the comment, and allowed (1) for
        // its owner, uid 2; afterwards the count is "0" again.
        assertEquals(0, call("POST", "/api/intro/messdel", "id=" + id + "&uid=1").get("code").getAsInt());
        assertEquals(1, call("POST", "/api/intro/messdel", "id=" + id + "&uid=2").get("code").getAsInt());
        assertEquals("0", call("POST", "/api/video/videoDetailsMess", "perform_id=2&page=1").get("count").getAsString());
    }

    @Test
    public void ordersAreCreatedUnpaidAndGatesStayShut() throws Exception {
        // The client sends money=0.01, but the stored order shows 15.0, so the amount is set by
        // the server; prepayid equals the order's order_number.
        JsonObject pay = call("POST", "/wxPays", "id=9&uid=2&money=0.01&type=6&name=x&member_type=");
        assertEquals(1, pay.get("code").getAsInt());
        JsonArray orders = call("POST", "/api/personal/orderLists", "page=1&type=6&uid=2").getAsJsonArray("list1");
        JsonObject o = orders.get(0).getAsJsonObject();
        assertEquals(pay.get("prepayid").getAsString(), o.get("order_number").getAsString());
        assertEquals(15.0, o.get("money").getAsDouble(), 0.001); // priced by the server, not by the client
        assertEquals("未支付", o.get("end_time").getAsString());
        // The unpaid order does not open video 9 for uid 2 (status code 0), and uid 1 sees none of
        // uid 2's orders.
        assertEquals(0, call("GET", "/video/videoDetails?id=9&uid=2", null).getAsJsonObject("status").get("code").getAsInt());
        assertEquals(0, call("POST", "/api/personal/orderLists", "page=1&type=6&uid=1").getAsJsonArray("list1").size());
        // a membership order leaves the member page closed; a track paid for (set here, by the test) is open
        assertEquals(1, call("POST", "/wxPays", "uid=2&name=x&type=7&id=0&money=1&member_type=3").get("code").getAsInt());
        assertEquals("未支付", call("POST", "/api/search/memberopen", "uid=2").getAsJsonObject("data").get("member_out_time").getAsString());
        for (JsonElement e : call("POST", "/api/personal/memberbuy", "uid=2").getAsJsonArray("list1")) {
            assertEquals(0, e.getAsJsonObject().get("member_type").getAsInt());
        }
        // Writes a paid order straight into the store's orders list: uid 1, type 3, gid 2.
        // trackDetailss with tid=2 then opens for uid 1 (status 1) but stays shut for uid 2
        // (status 0).
        backend.store().add("orders", Backend.obj("uid", 1, "type", 3, "gid", 2, "paid", 1));
        assertEquals(1, call("GET", "/api/track/trackDetailss?tid=2&uid=1&type=1", null).getAsJsonObject("status").get("code").getAsInt());
        assertEquals(0, call("GET", "/api/track/trackDetailss?tid=2&uid=2&type=1", null).getAsJsonObject("status").get("code").getAsInt());
    }

    @Test
    public void registerByCodeAndSearchByKeyword() throws Exception {
        // Registering with a code that was never issued fails; getCode then issues one, which is
        // read back from /_backend/code.
        assertEquals(0, call("POST", "/user/register", "phone=13911112222&code=000000&password=secret1").get("code").getAsInt());
        call("POST", "/user/getCode", "phone=13911112222");
        String code = call("GET", "/_backend/code?phone=13911112222", null).get("sms").getAsString();
        // With the issued code the phone registers and can then log in with its chosen password; a
        // second registration for the same phone is refused, even with the same code.
        assertEquals(1, call("POST", "/user/register", "phone=13911112222&code=" + code + "&password=secret1").get("code").getAsInt());
        assertEquals(1, call("POST", "/user/login", "username=13911112222&password=secret1").get("code").getAsInt());
        assertEquals(0, call("POST", "/user/register", "phone=13911112222&code=" + code + "&password=secret1").get("code").getAsInt());

        // A type 0 search returns at least two hits, and the JSON text of each one contains the
        // keyword.
        JsonArray hits = call("GET", "/v2/search?type=0&page=1&name=" + enc("玫瑰"), null).getAsJsonArray("list");
        assertTrue(hits.size() >= 2);
        for (JsonElement e : hits) assertTrue(e.toString().contains("玫瑰"));
        // An empty keyword returns an empty list, not every item.
        assertEquals(0, call("GET", "/v2/search?type=0&page=1&name=", null).getAsJsonArray("list").size());
        // search_perform reports a total of exactly 1 for its keyword.
        assertEquals(1, call("POST", "/api/search/search_perform", "name=" + enc("合唱")).get("total").getAsInt());
    }

    @Test
    public void uploadsAreServedBackAndHeadersReadable() throws Exception {
        // Builds the multipart body by hand with boundary XyZ: one part named cover[] whose
        // filename holds a path and a space.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/card/upload").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        byte[] png = Media.png(4, 3, 7);
        try (OutputStream os = c.getOutputStream()) {
            os.write("--XyZ\r\nContent-Disposition: form-data; name=\"cover[]\"; filename=\"/sd/a b.png\"\r\nContent-Type: image/png\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            os.write(png);
            os.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject up = JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        String url = up.getAsJsonArray("url").get(0).getAsString();
        // The returned URL points under /media/upload/ on the same server, and fetching it returns
        // exactly the bytes that were uploaded.
        assertTrue(url, url.startsWith(backend.url() + "/media/upload/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(java.util.Arrays.equals(png, in.readAllBytes()));
        }
        // route adds a handler while the server is running; the handler looks up "authorization"
        // in lower case while the client sends "Authorization", so the equal value shows that
        // header lookup ignores case.
        backend.route("/_test/auth", q -> Backend.obj("auth", q.header("authorization")));
        HttpURLConnection a = (HttpURLConnection) new URL(backend.url() + "/_test/auth").openConnection();
        a.setRequestProperty("Authorization", "Bearer t0k");
        assertEquals("Bearer t0k", JsonParser.parseReader(new java.io.InputStreamReader(a.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("auth").getAsString());
    }
}
