package backend;

import static backend.Backend.arr;
import static backend.Backend.kt;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.KtAccountApi.refuse;
import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Kotlin version's money endpoints: orders (created unpaid, priced by the server,
 * listed by status, cancelled), WeChat pay (a stand-in: it answers the pay request and the order
 * stays unpaid), payment from the wallet balance or points (only what the user holds: balances
 * never grow by themselves and a top-up is an unpaid order), package credits, the wallet and points
 * logs and a teacher's income. Orders live in the Java program's ledger ("orders", MyApi's type
 * codes): Kotlin types 1 score and 2 accompaniment are stored as 3 and 4, the others as they are
 * (5 reading, 6 lesson, 7 VIP, 9 column, 10 column courses, 11 package, 12 top-up).
 */
final class KtMoneyApi {
    private KtMoneyApi() {
    }

    static void register(Backend b) {
        b.userRoute("/api/user/createorder", KtMoneyApi::createOrder);     // -> OrderPayBean
        b.userRoute("/api/user/orderlist", KtMoneyApi::orders);            // BuyListModel, AllOrderListFragment -> List<OrderBean>
        b.userRoute("/api/user/ordercancel", KtMoneyApi::cancel);
        b.userRoute("/api/user/weixin_pay", KtMoneyApi::wxPay);            // -> WxPay
        b.userRoute("/api/user/balance_pay", KtMoneyApi::balancePay);      // paytype 余额 | 积分 -> OrderPayBean
        b.userRoute("/api/user/takeoff_pkg", KtMoneyApi::usePackage);      // GePu/BanZouActivity
        b.userRoute("/api/user/recharge", KtMoneyApi::recharge);           // RechargeActivity -> WxPay
        b.route("/api/pay_moneylist", q -> kt(arr(q.store.list("recharge_amounts"))));
        b.userRoute("/api/user/wallet_log", (q, u) -> kt(log(q, u, "money")));
        b.userRoute("/api/user/score_log", (q, u) -> kt(log(q, u, "score")));
        b.userRoute("/api/user/myincome", KtMoneyApi::income);             // InComeActivity -> InComeBean
    }

    /** Kotlin order type -> stored type (0: not an order type of the client). */
    static final int[] STORED = {0, 3, 4, 0, 0, 5, 6, 7, 0, 9, 10, 11, 12};
    static final String[] TYPE_NAMES = {"", "歌谱", "伴奏", "", "", "范读", "课程", "会员", "", "专栏", "专栏课程", "套餐", "充值"};

    static int ktType(JsonObject o) {
        for (int t = 1; t < STORED.length; t++) if (STORED[t] == i(o, "type")) return t;
        return 0;
    }

    /** -1 cancelled, 0 waiting for payment, 1 paid. */
    static int status(JsonObject o) {
        return i(o, "cancelled") == 1 ? -1 : i(o, "paid") == 1 ? 1 : 0;
    }

    /** The item of a Kotlin order type: a track of the right kind, a video, a column or a package. */
    static JsonObject item(Store st, int type, String id) {
        switch (type) {
            case 1: case 2: case 5:
                JsonObject t = st.byId("tracks", id);
                return i(t, "track_type") == new int[] {0, 1, 4, 0, 0, 2}[type] ? t : null;
            case 6: return st.byId("videos", id);
            case 9: case 10: return st.byId("columns", id);
            case 11: return st.byId("packages", id);
            default: return null;
        }
    }

    /** The ids of class_ids when each is a video of the column, else null. */
    static List<String> classIds(Backend.Req q, JsonObject column) {
        List<String> ids = new ArrayList<>();
        for (String id : q.str("class_ids").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (!s(q.store.byId("videos", id.trim()), "column_id").equals(s(column, "id"))) return null;
            ids.add(id.trim());
        }
        return ids.isEmpty() ? null : ids;
    }

    static JsonObject payView(JsonObject o) {
        int t = ktType(o);
        return obj("id", i(o, "id"), "gid", s(o, "gid"), "member_type", s(o, "member_type"), "money", String.format("%.2f", d(o, "money")),
                "name", s(o, "name"), "order_number", s(o, "order_number"), "regtime", s(o, "regtime"), "type", String.valueOf(t),
                "type_name", TYPE_NAMES[t], "uid", i(o, "uid"));
    }

    /**
     * GET type, id, member_type, name, money [, class_ids] -> OrderPayBean of an unpaid order
     * priced by the server (money is not trusted). Refused for an unknown item, courses not of the
     * column, or what the user may already use (bought or free); an open order for the same thing
     * is handed back instead of a second one.
     */
    static Object createOrder(Backend.Req q, JsonObject u) {
        Store st = q.store;
        int type = q.integer("type", 0);
        if (type < 1 || type > 11 || STORED[type] == 0) return refuse("订单类型有误");
        JsonObject item = item(st, type, q.str("id"));
        if (type != 7 && item == null) return refuse("商品不存在");
        if (type == 10 && classIds(q, item) == null) return refuse("请选择专栏中的课程");
        String uid = s(u, "id"), gid = type == 7 ? "0" : s(item, "id"), ids = type == 10 ? String.join(",", classIds(q, item)) : "";
        if ((type == 6 && CourseApi.open(st, uid, item)) || (type <= 5 && ReadApi.open(st, uid, item)) || (type == 9 && st.paid(uid, gid, 9))) return refuse("已购买或免费");
        if (type == 7 && i(u, "isMembers") == 1) return refuse("已是会员");
        double money = type == 7 ? d(st.single("member"), "vip_price") : type == 11 ? d(item, "price") : MyApi.price(q, STORED[type], item);
        if (money <= 0) return refuse("金额有误");
        for (JsonObject o : st.list("orders")) {
            if (s(o, "uid").equals(uid) && i(o, "type") == STORED[type] && s(o, "gid").equals(gid) && s(o, "class_ids").equals(ids) && status(o) == 0) return kt(payView(o));
        }
        String number = "NO" + Backend.now(0).replaceAll("\\D", "") + String.format("%03d", st.list("orders").size() + 1);
        JsonObject o = st.add("orders", obj("uid", i(u, "id"), "order_number", number, "type", STORED[type], "gid", Integer.parseInt(gid),
                "name", type == 7 ? "升级VIP" : MyApi.nameOf(item), "money", money, "paid", 0, "paymode", "", "member_type", q.str("member_type"),
                "class_ids", ids, "regtime", Backend.now(0), "model_type", "安卓"));
        return kt(payView(o));
    }

    /** What an order is for, as OrderBean.track reads it (video_name/cover/duration/label for lessons and columns, track_* for tracks). */
    static JsonObject itemView(Store st, JsonObject o) {
        int t = ktType(o);
        JsonObject item = item(st, t, s(o, "gid"));
        if (item == null) return obj("id", i(o, "gid"), "video_name", s(o, "name"), "track_name", s(o, "name"), "duration", "0");
        if (t <= 5) return KtContentApi.track(item);
        if (t == 6) return KtContentApi.video(st, item);
        return obj("id", i(item, "id"), "video_name", s(item, "name"), "track_name", s(item, "name"), "cover", s(item, item.has("pic") ? "pic" : "cover"),
                "duration", "0", "label", TYPE_NAMES[t], "learning", i(item, "learning"), "price", num(d(o, "money")));
    }

    /** Order tabs (type) -> stored types: 1 scores, 2 accompaniments, 5 reading, 6 lessons and columns. */
    static int[] tab(int t) {
        return t == 6 ? new int[] {6, 9, 10} : new int[] {t > 0 && t < STORED.length ? STORED[t] : -1};
    }

    /** GET type, page, status (0 waiting, 1 paid, -1 cancelled) -> that user's orders of the tab, newest first, 10 a page. */
    static Object orders(Backend.Req q, JsonObject u) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : PerformApi.newestFirst(q.store, "orders")) {
            if (!s(o, "uid").equals(s(u, "id")) || status(o) != q.integer("status", 0)) continue;
            for (int t : tab(q.integer("type", 1))) if (i(o, "type") == t) mine.add(o);
        }
        return kt(Backend.pageOf(mine, q, 10, o -> {
            JsonObject r = payView(o);
            r.addProperty("type", ktType(o));
            r.addProperty("gid", i(o, "gid"));
            r.addProperty("member_type", i(o, "member_type"));
            r.addProperty("status", status(o));
            for (String k : new String[] {"class_ids", "paymode", "paid_at", "model_type"}) r.addProperty(k, s(o, k));
            r.addProperty("created_at", s(o, "regtime"));
            r.addProperty("end_time", i(o, "type") == 7 && status(o) == 1 ? s(u, "vip_out_time") : "");
            r.add("track", itemView(q.store, o));
            return r;
        }));
    }

    /** The user's order named by order_id that still waits for payment, or null. */
    static JsonObject waiting(Backend.Req q, JsonObject u) {
        JsonObject o = q.store.byId("orders", q.str("order_id"));
        return o != null && s(o, "uid").equals(s(u, "id")) && status(o) == 0 ? o : null;
    }

    static Object cancel(Backend.Req q, JsonObject u) {
        JsonObject o = waiting(q, u);
        if (o == null) return refuse("订单不存在或不能取消");
        o.addProperty("cancelled", 1);
        return kt(null);
    }

    /** The WeChat pay request of an order (stand-in values; nothing ever confirms it, so the order stays unpaid). */
    static JsonObject wx(JsonObject o) {
        String number = s(o, "order_number");
        return obj("appid", "backend-stand-in", "partnerid", "0000000000", "prepayid", number, "package", "Sign=WXPay",
                "noncestr", Integer.toHexString(number.hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", StartApi.md5(number + d(o, "money")));
    }

    /** GET order_id, model_type -> WxPay for a waiting order of the user. */
    static Object wxPay(Backend.Req q, JsonObject u) {
        JsonObject o = waiting(q, u);
        if (o == null) return refuse("订单不存在或已处理");
        o.addProperty("paymode", "微信支付");
        return kt(wx(o));
    }

    static void entry(Store st, JsonObject u, String kind, int type, double amount, String remark) {
        st.add("ledger", obj("uid", i(u, "id"), "kind", kind, "type", type, "amount", amount, "remark", remark, "regtime", Backend.now(0)));
    }

    /**
     * GET order_id, paytype (余额 balance | 积分 points, 100 points a yuan), model_type -> pays a
     * waiting order from what the user holds (code 400 "余额不足"/"积分不足" otherwise); a paid VIP
     * order makes the user a member for a year, a paid package adds its credits.
     */
    static Object balancePay(Backend.Req q, JsonObject u) {
        JsonObject o = waiting(q, u);
        if (o == null) return refuse("订单不存在或已处理");
        if (i(o, "type") == 12) return refuse("充值订单不能用余额支付");
        double money = d(o, "money");
        String remark = "支付订单 " + s(o, "order_number");
        if (q.str("paytype").equals("积分")) {
            int need = (int) Math.ceil(money * 100);
            if (i(u, "score") < need) return refuse("积分不足");
            u.addProperty("score", i(u, "score") - need);
            entry(q.store, u, "score", 1, need, remark);
        } else {
            if (d(u, "money") < money) return refuse("余额不足");
            u.addProperty("money", String.format("%.2f", d(u, "money") - money));
            entry(q.store, u, "money", 1, money, remark);
        }
        o.addProperty("paid", 1);
        o.addProperty("paid_at", Backend.now(0));
        o.addProperty("paymode", q.str("paytype"));
        if (i(o, "type") == 7) {
            u.addProperty("isMembers", 1);
            u.addProperty("vip_out_time", Backend.now(365));
        }
        JsonObject pkg = i(o, "type") == 11 ? q.store.byId("packages", s(o, "gid")) : null;
        if (pkg != null) {
            String k = i(pkg, "kind") == 1 ? "gepunum" : "banzounum";
            u.addProperty(k, i(u, k) + i(pkg, "num"));
        }
        return kt(payView(o));
    }

    /** GET gid (track), type (1 score, 2 accompaniment) -> the track opened with one package credit (refused without one). */
    static Object usePackage(Backend.Req q, JsonObject u) {
        int type = q.integer("type", 0);
        JsonObject t = type == 1 || type == 2 ? item(q.store, type, q.str("gid")) : null;
        if (t == null) return refuse("曲目不存在");
        String k = type == 1 ? "gepunum" : "banzounum";
        if (ReadApi.open(q.store, s(u, "id"), t)) return refuse("已购买或免费");
        if (i(u, k) <= 0) return refuse("套餐次数不足");
        u.addProperty(k, i(u, k) - 1);
        q.store.add("orders", obj("uid", i(u, "id"), "order_number", "PKG" + Backend.now(0).replaceAll("\\D", ""), "type", STORED[type], "gid", i(t, "id"),
                "name", s(t, "track_name"), "money", 0, "paid", 1, "paid_at", Backend.now(0), "paymode", "套餐", "member_type", "", "class_ids", "",
                "regtime", Backend.now(0)));
        return kt(null);
    }

    /** GET money -> an unpaid top-up order and its WeChat pay request; the balance grows only when it is paid (never, here). */
    static Object recharge(Backend.Req q, JsonObject u) {
        double money = q.dbl("money", 0);
        if (money <= 0) return refuse("请选择充值金额");
        String number = "RC" + Backend.now(0).replaceAll("\\D", "") + String.format("%03d", q.store.list("orders").size() + 1);
        JsonObject o = q.store.add("orders", obj("uid", i(u, "id"), "order_number", number, "type", 12, "gid", 0, "name", "余额充值", "money", money,
                "paid", 0, "paymode", "微信支付", "member_type", "", "class_ids", "", "regtime", Backend.now(0)));
        return kt(wx(o));
    }

    /** [WalletLogBean {gettime: month, list: [{id, created_at, money|score, remark, type 1 out / 2 in}]}], newest month first; gettime and type (empty: all) filter. */
    static JsonArray log(Backend.Req q, JsonObject u, String kind) {
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (JsonObject e : PerformApi.newestFirst(q.store, "ledger")) {
            String month = s(e, "regtime").substring(0, 7);
            if (!s(e, "uid").equals(s(u, "id")) || !s(e, "kind").equals(kind) || !month.startsWith(q.str("gettime"))
                    || (!q.str("type").isEmpty() && !s(e, "type").equals(q.str("type")))) continue;
            String amount = kind.equals("money") ? String.format("%.2f", d(e, "amount")) : s(e, "amount");
            months.computeIfAbsent(month, m -> new JsonArray()).add(obj("id", i(e, "id"), "created_at", s(e, "regtime"), "gettime", month,
                    kind, amount, "remark", s(e, "remark"), "type", i(e, "type"), "user_id", i(u, "id")));
        }
        List<JsonElement> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> m : months.entrySet()) out.add(obj("gettime", m.getKey(), "list", m.getValue()));
        return arr(out);
    }

    /** -> InComeBean: the user's income of the last week, month and year, with totals; each row is money in (type 2, as in the wallet log). */
    static Object income(Backend.Req q, JsonObject u) {
        JsonObject out = new JsonObject();
        String[] names = {"week", "month", "year"};
        int[] days = {7, 31, 366};
        for (int k = 0; k < 3; k++) {
            JsonArray list = new JsonArray();
            double sum = 0;
            for (JsonObject r : q.store.list("incomes")) {
                if (!s(r, "uid").equals(s(u, "id")) || i(r, "days_ago") >= days[k]) continue;
                sum += d(r, "income");
                list.add(obj("id", i(r, "id"), "created_at", Backend.now(-i(r, "days_ago")), "money", s(r, "income"), "remark", "订单 " + s(r, "order_no"),
                        "name", "订单收益", "type", 2, "user_id", i(u, "id")));
            }
            out.addProperty(names[k], num(Math.round(sum * 100) / 100.0));
            out.add(names[k] + "list", list);
        }
        return kt(out);
    }
}
