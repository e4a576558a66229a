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

/** The backend stand-in's login and paging rules, over HTTP (seed: stubs/backend/data.json). */
public class BackendTest {
    private static Backend backend;

    @BeforeClass
    public static void up() throws Exception {
        backend = Backend.start(0);
    }

    @AfterClass
    public static void down() {
        backend.stop();
    }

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
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        return JsonParser.parseString(new String(bo.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void loginChecksPassword() throws Exception {
        JsonObject ok = call("POST", "/user/login", "username=13800000001&password=123456&device_no=");
        assertEquals(1, ok.get("code").getAsInt());
        assertEquals("1", ok.get("uid").getAsString());
        assertEquals("小明", ok.get("nickname").getAsString());

        JsonObject wrong = call("POST", "/user/login", "username=13800000001&password=654321");
        assertEquals(0, wrong.get("code").getAsInt());
        assertFalse(wrong.has("uid"));
        assertEquals(0, call("POST", "/user/login", "username=13999999999&password=123456").get("code").getAsInt());

        // the session check accepts what the login handed out and refuses anything else
        String pw = ok.get("password").getAsString();
        assertEquals(1, call("POST", "/api/wxpay/login", "uid=1&password=" + pw).get("code").getAsInt());
        assertEquals(2, call("POST", "/api/wxpay/login", "uid=1&password=nope").get("code").getAsInt());
        assertEquals(2, call("POST", "/api/wxpay/login", "uid=99&password=" + pw).get("code").getAsInt());
    }

    @Test
    public void loginByIssuedCodeOnce() throws Exception {
        assertEquals(0, call("POST", "/user/login", "username=13800000002&password=000000").get("code").getAsInt());
        assertEquals(1, call("POST", "/user/getCode", "phone=13800000002").get("code").getAsInt());
        String code = call("GET", "/_backend/code?phone=13800000002", null).get("sms").getAsString();
        assertEquals(1, call("POST", "/user/login", "username=13800000002&password=" + code).get("code").getAsInt());
        assertEquals(0, call("POST", "/user/login", "username=13800000002&password=" + code).get("code").getAsInt());
    }

    @Test
    public void listsPageWithPage() throws Exception {
        JsonObject p1 = call("GET", "/api/news?page=1", null).getAsJsonObject("data");
        JsonObject p2 = call("GET", "/api/news?page=2", null).getAsJsonObject("data");
        int total = p1.get("total").getAsInt();
        assertEquals(12, total);
        assertEquals(10, p1.getAsJsonArray("data").size());
        assertEquals(total - 10, p2.getAsJsonArray("data").size());
        assertEquals(2, p1.get("last_page").getAsInt());
        assertFalse(p1.getAsJsonArray("data").get(0).getAsJsonObject().get("id")
                .equals(p2.getAsJsonArray("data").get(0).getAsJsonObject().get("id")));
        assertEquals(0, call("GET", "/api/news?page=3", null).getAsJsonObject("data").getAsJsonArray("data").size());
        // a page size the client sends is honoured; a keyword filters before paging
        assertEquals(5, call("GET", "/api/news?page=1&limit=5", null).getAsJsonObject("data").getAsJsonArray("data").size());
        JsonArray hit = call("GET", "/api/news?page=1&name=" + java.net.URLEncoder.encode("歌剧", "UTF-8"), null)
                .getAsJsonObject("data").getAsJsonArray("data");
        assertTrue(hit.size() > 0 && hit.size() < total);
        for (int i = 0; i < hit.size(); i++) assertTrue(hit.get(i).getAsJsonObject().get("news_name").getAsString().contains("歌剧"));
    }
}
