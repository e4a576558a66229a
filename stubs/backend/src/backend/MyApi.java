package backend;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.pick;
import static backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Favourites, orders (created by the pay endpoints, always unpaid: the payment
 * stand-in never confirms one), order details, membership (prices, member-code redemption, the
 * pay result), income, contact and copyright. Order types: 1 original score, 2 original audio,
 * 3 score, 4 accompaniment, 5 read-aloud, 6 video, 7 membership, 8 read-aloud video, 9 column,
 * 10 column courses (class_ids).
 */
final class MyApi {
    private MyApi() {
    }

    static void register(Backend b) {
        b.route("/hascome", MyApi::hasIncome);                         // MyFragement -> CodeBean (1 show income, 2 hide)
        b.route("/personal/collectionList", MyApi::favourites);        // CollectionActivity/ShouCangFragement -> CollectionBean
        b.route("/personal/collectionDel", MyApi::deleteFavourite);    // -> CodeBean
        b.route("/wxPays", q -> createOrder(q, "微信支付"));            // HttpClient.PayWeChat*/PayOrderApi -> PayBean
        b.route("/aliPays", q -> createOrder(q, "支付宝"));             // -> Alipay order string
        b.route("/api/personal/orderLists", MyApi::orders);            // OrderFragment/MemberOrderFragment -> my.OrderBean {list1}
        b.route("/personal/orderDel", MyApi::deleteOrder);             // -> CodeBean
        b.route("/api/personal/orderdetails", MyApi::orderDetail);     // OrderDetailActivity -> OrderDetailsBean
        b.route("/api/personal/columnlist", MyApi::columnOrder);       // ColumnOrderDetailActivity -> ColumnListBean
        b.route("/api/personal/memberbuy", MyApi::memberPage);         // PurchaseActivity/MemberFragment -> PurchaseBean
        b.route("/check_code", MyApi::redeem);                         // MemberFragment -> CodeBean
        b.route("/api/search/memberopen", MyApi::memberResult);        // PayResultActivtiy -> MemberResultBean
        b.route("/income", MyApi::income);                             // MyIncomeFragment -> INCOMEBean
        b.route("/personal/contact", q -> obj("code", 1, "list", q.store.single("contact")));     // ContactActivity
        b.route("/personal/copyright", q -> obj("code", 1, "list", q.store.single("copyright"))); // CopyrightActivity
    }

    /** GET uid -> code 1 for a user with income (a teacher), 2 otherwise. */
    static Object hasIncome(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        return obj("code", u != null && i(u, "teacher") == 1 ? 1 : 2, "msg", "");
    }

    // ------------------------------------------------------------------ favourites

    /** Favourite type codes of the app: tracks by track_type (1-4), 5 original songs, videos by typeid. */
    static int favouriteType(JsonObject mark, JsonObject item) {
        switch (s(mark, "kind")) {
            case "tracks": return i(item, "track_type");
            case "original_songs": return 5;
            default:
                int[] byTypeid = {0, 6, 7, 8, 9, 10, 0, 0, 11};
                return byTypeid[Math.min(8, i(item, "typeid"))];
        }
    }

    static String nameOf(JsonObject item) {
        for (String k : new String[] {"track_name", "video_name", "original_name", "name", "news_name", "perform_name"}) if (item.has(k)) return s(item, k);
        return "";
    }

    /** GET page, uid -> {list:[{id, type, name, cid}]}: that user's favourites, newest first. */
    static Object favourites(Backend.Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : PerformApi.newestFirst(q.store, "collects")) {
            JsonObject item = q.store.byId(s(m, "kind"), s(m, "item_id"));
            // kinds the Java screens don't open (news, school concerts: favourites of the Kotlin version) have type 0
            if (!q.str("uid").isEmpty() && s(m, "uid").equals(q.str("uid")) && item != null && favouriteType(m, item) > 0) mine.add(m);
        }
        return obj("code", 1, "list", Backend.pageOf(mine, q, 10, m -> {
            JsonObject item = q.store.byId(s(m, "kind"), s(m, "item_id"));
            return obj("id", i(m, "id"), "type", favouriteType(m, item), "name", nameOf(item), "cid", s(m, "item_id"));
        }));
    }

    /** POST id (the favourite), uid -> removes it when it is that user's. */
    static Object deleteFavourite(Backend.Req q) {
        JsonObject m = q.store.byId("collects", q.str("id"));
        if (m == null || !s(m, "uid").equals(q.str("uid"))) return fail("收藏不存在");
        q.store.remove("collects", m);
        return ok("取消收藏成功");
    }

    // ------------------------------------------------------------------ orders

    static final String[] TYPE_NAMES = {"", "原创歌谱", "原创伴奏", "歌谱", "伴奏", "范读", "课程", "会员", "范读视频", "专栏", "专栏课程"};

    /** The item an order is for (by type and gid), or null (membership, unknown). */
    static JsonObject item(Store st, int type, String gid) {
        String kind = type == 1 || type == 2 ? "original_songs" : type >= 3 && type <= 5 ? "tracks" : type == 6 || type == 8 ? "videos"
                : type == 9 || type == 10 ? "columns" : null;
        return kind == null ? null : st.byId(kind, gid);
    }

    /** What the server charges for an order; -1 when the item is unknown. */
    static double price(Backend.Req q, int type, JsonObject item) {
        switch (type) {
            case 1: return d(item, "spectrum_price");
            case 2: return d(item, "music_price");
            case 3: case 4: case 5: return d(item, "track_price");
            case 6: case 8: case 9: return d(item, "price");
            case 7:
                String[] keys = {"", "sing_price1", "sing_price2", "read_price", "accompany_price1", "accompany_price2"};
                return d(q.store.single("member").getAsJsonObject("prices"), keys[Math.max(0, Math.min(5, q.integer("member_type", 0)))]);
            default:
                double sum = 0;
                String[] ids = q.str("class_ids").split(",");
                for (String id : ids) if (!id.trim().isEmpty()) sum += d(q.store.byId("videos", id.trim()), "price");
                for (JsonElement m : item.getAsJsonArray("meals")) if (i(m.getAsJsonObject(), "nums") == ids.length) sum = d(m.getAsJsonObject(), "price");
                return sum;
        }
    }

    /**
     * POST id, uid, type, name, money [, member_type, class_ids, cover] -> stores an unpaid order
     * priced by the server. WeChat: PayBean {appid, partnerid, prepayid = order number, noncestr,
     * timestamp, sign}; Alipay: the order string. Refused (code 0) for no user, an unknown item,
     * or one already open to that user.
     */
    static Object createOrder(Backend.Req q, String mode) {
        JsonObject u = q.store.user(q.str("uid"));
        int type = q.integer("type", 0);
        if (u == null) return fail("请先登录");
        JsonObject item = type == 7 ? null : item(q.store, type, q.str("id"));
        if (type < 1 || type > 10 || (type != 7 && item == null)) return fail("商品不存在");
        if (type == 7 && s(q.store.single("member").getAsJsonObject("types"), q.str("member_type")).isEmpty()) return fail("会员类型有误");
        if (type != 7 && q.store.paid(s(u, "id"), q.str("id"), type)) return fail("已购买");
        double money = price(q, type, item);
        if (money <= 0) return fail("金额有误");
        String number = "NO" + Backend.now(0).replaceAll("\\D", "") + String.format("%03d", q.store.list("orders").size() + 1);
        String name = type == 7 ? s(q.store.single("member").getAsJsonObject("types"), q.str("member_type")) : nameOf(item);
        q.store.add("orders", obj("uid", i(u, "id"), "order_number", number, "type", type, "gid", q.integer("id", 0), "name", name,
                "money", money, "paid", 0, "paymode", mode, "member_type", q.str("member_type"), "class_ids", q.str("class_ids"), "regtime", Backend.now(0)));
        if (mode.startsWith("支付宝")) {
            String s = "app_id=backend-stand-in&method=alipay.trade.app.pay&out_trade_no=" + number + "&total_amount=" + String.format("%.2f", money)
                    + "&subject=" + name;
            return new Backend.Raw(200, "text/plain;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
        return ok("下单成功", "appid", "backend-stand-in", "partnerid", "0000000000", "prepayid", number,
                "noncestr", Integer.toHexString(number.hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", StartApi.md5(number + money), "order_number", number);
    }

    /** Order tabs of OrderActivity (type param) -> the order types they hold. */
    static int[] tab(int t) {
        switch (t) {
            case 1: return new int[] {1, 3};
            case 2: return new int[] {2, 4};
            case 5: return new int[] {5, 8};
            case 6: return new int[] {6, 9, 10};
            default: return new int[] {t};
        }
    }

    static JsonObject memberEnd(JsonObject u, String memberType) {
        if (u == null || !u.has("members")) return null;
        for (JsonElement e : u.getAsJsonArray("members")) if (s(e.getAsJsonObject(), "member_type").equals(memberType)) return e.getAsJsonObject();
        return null;
    }

    /** POST page, type (tab), uid -> {list1}: that user's orders of the tab, newest first. */
    static Object orders(Backend.Req q) {
        List<JsonObject> mine = new ArrayList<>();
        JsonObject u = q.store.user(q.str("uid"));
        for (JsonObject o : PerformApi.newestFirst(q.store, "orders")) {
            if (u == null || !s(o, "uid").equals(s(u, "id"))) continue;
            for (int t : tab(q.integer("type", 1))) if (i(o, "type") == t) mine.add(o);
        }
        return obj("code", 1, "list1", Backend.pageOf(mine, q, 10, o -> {
            JsonObject r = pick(o, "gid", "name", "order_id=id", "order_number", "money", "regtime");
            r.addProperty("type", s(o, "type"));
            int mt = i(o, "member_type");
            r.addProperty("types", mt <= 2 ? 1 : mt == 3 ? 2 : 3);
            JsonObject m = i(o, "paid") == 1 ? memberEnd(u, s(o, "member_type")) : null;
            r.addProperty("end_time", i(o, "paid") == 1 ? (m == null ? "" : s(m, "member_out_time")) : "未支付");
            return r;
        }));
    }

    /** POST id [, uid] -> deletes the order; when a uid is sent it must be that user's. */
    static Object deleteOrder(Backend.Req q) {
        JsonObject o = q.store.byId("orders", q.str("id"));
        if (o == null) return fail("订单不存在");
        if (q.has("uid") && !s(o, "uid").equals(q.str("uid"))) return fail("订单不存在");
        q.store.remove("orders", o);
        return ok("删除成功");
    }

    static JsonObject orderInfo(Store st, JsonObject o) {
        return obj("regtime", s(o, "regtime"), "order_number", s(o, "order_number"),
                "paymode", i(o, "paid") == 1 ? s(o, "paymode") : s(o, "paymode") + "（未支付）",
                "money", String.format("%.2f", d(o, "money")), "type_name", TYPE_NAMES[Math.min(10, i(o, "type"))]);
    }

    /** POST order_id -> {data:{face, name, regtime, order_number, paymode, money, type_name}}. */
    static Object orderDetail(Backend.Req q) {
        JsonObject o = q.store.byId("orders", q.str("order_id"));
        if (o == null) return fail("订单不存在");
        JsonObject data = orderInfo(q.store, o), item = item(q.store, i(o, "type"), s(o, "gid"));
        data.addProperty("face", s(item, item != null && item.has("pic") ? "pic" : "cover"));
        data.addProperty("name", s(o, "name"));
        return obj("code", 1, "data", data);
    }

    /** POST order_id -> {order_info, video_info}: a column order and the videos it holds. */
    static Object columnOrder(Backend.Req q) {
        JsonObject o = q.store.byId("orders", q.str("order_id"));
        if (o == null) return fail("订单不存在");
        List<String> ids = new ArrayList<>();
        for (String id : s(o, "class_ids").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        JsonArray videos = new JsonArray();
        for (JsonObject v : CourseApi.videos(q, v -> ids.isEmpty() ? s(v, "column_id").equals(s(o, "gid")) : ids.contains(s(v, "id")))) {
            videos.add(pick(v, "video_id=id", "cover", "video_name"));
        }
        return obj("code", 1, "order_info", orderInfo(q.store, o), "video_info", videos);
    }

    // ------------------------------------------------------------------ membership

    /**
     * POST uid -> PurchaseBean: descriptions, prices, banner, the user, and list1 = one entry per
     * member type 1-5 (member_type = that type while the user holds it, else 0).
     */
    static Object memberPage(Backend.Req q) {
        JsonObject m = q.store.single("member"), u = q.store.user(q.str("uid"));
        JsonArray list1 = new JsonArray();
        for (int t = 1; t <= 5; t++) {
            JsonObject held = memberEnd(u, String.valueOf(t));
            list1.add(obj("member_time", s(held, "member_time"), "member_out_time", s(held, "member_out_time"), "type", t, "member_type", held == null ? 0 : t));
        }
        return obj("code", 1, "member_desc", s(m, "member_desc"), "member_desc2", s(m, "member_desc2"), "member_desc3", s(m, "member_desc3"),
                "member_desc4", s(m, "member_desc4"), "banner", NewsApi.banners(q, "member"), "list2", m.get("prices"), "list1", list1,
                "list", obj("nickname", s(u, "nickname"), "face", s(u, "face"), "nums", 0, "nums2", 0, "nums3", 0));
    }

    /** POST uid, code, tags -> redeems an unused member code: that membership for a year (code 1); 0 otherwise. */
    static Object redeem(Backend.Req q) {
        JsonObject u = q.store.user(q.str("uid"));
        if (u == null) return fail("请先登录");
        for (JsonObject c : q.store.list("member_codes")) {
            if (!s(c, "code").equalsIgnoreCase(q.str("code").trim())) continue;
            if (i(c, "used_by") != 0) return fail("该串码已被使用");
            c.addProperty("used_by", i(u, "id"));
            if (!u.has("members")) u.add("members", new JsonArray());
            u.getAsJsonArray("members").add(obj("member_type", i(c, "member_type"), "member_time", Backend.now(0), "member_out_time", Backend.now(365)));
            u.addProperty("isMembers", 1);
            return ok("兑换成功：" + s(q.store.single("member").getAsJsonObject("types"), s(c, "member_type")) + "，有效期至" + Backend.now(365).substring(0, 10));
        }
        return fail("会员串码无效");
    }

    /** POST uid -> {data}: the user's latest membership order (unpaid ones have no member time). */
    static Object memberResult(Backend.Req q) {
        JsonObject last = null;
        for (JsonObject o : q.store.list("orders")) if (s(o, "uid").equals(q.str("uid")) && i(o, "type") == 7) last = o;
        if (last == null) return obj("code", 0, "data", obj("order_number", "", "member_time", "", "member_out_time", "", "types", "", "money", 0));
        JsonObject held = i(last, "paid") == 1 ? memberEnd(q.store.user(q.str("uid")), s(last, "member_type")) : null;
        return obj("code", 1, "data", obj("order_number", s(last, "order_number"), "member_time", s(held, "member_time"),
                "member_out_time", held == null ? "未支付" : s(held, "member_out_time"), "types", s(last, "name"), "money", d(last, "money")));
    }

    // ------------------------------------------------------------------ income

    /** POST page, time (day, month, t_month = last three months, "" all), uid -> {data:{total_income, total_pay_money, data}}. */
    static Object income(Backend.Req q) {
        int days = q.str("time").equals("day") ? 1 : q.str("time").equals("month") ? 31 : q.str("time").equals("t_month") ? 92 : Integer.MAX_VALUE;
        List<JsonObject> mine = new ArrayList<>();
        double inc = 0, pay = 0;
        for (JsonObject r : q.store.list("incomes")) {
            if (q.str("uid").isEmpty() || !s(r, "uid").equals(q.str("uid")) || i(r, "days_ago") >= days) continue;
            mine.add(r);
            inc += d(r, "income");
            pay += d(r, "pay_money");
        }
        JsonArray page = Backend.pageOf(mine, q, 10, r -> obj("order_no", s(r, "order_no"), "create_time", Backend.now(-i(r, "days_ago")),
                "pay_money", s(r, "pay_money"), "income", s(r, "income")));
        return obj("code", 1, "data", obj("total_income", String.format("%.2f", inc), "total_pay_money", String.format("%.2f", pay), "data", page));
    }
}
