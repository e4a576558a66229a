package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's in-memory state, seeded from the data file. Top-level arrays of the file are the
 * lists of each kind ("users", "news", "videos", ...), top-level objects are single records
 * ("startpage", "edition", ...). Every item of a list has an int "id". Handlers read and change the
 * items in place; nothing is written back to the file.
 */
public final class Store {
    private final JsonObject root;
    /** Codes issued by the send-code endpoints: phone or email -> code. */
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by the URL path they are served under (/media/upload/...). */
    public final Map<String, Backend.Part> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    /** The Kotlin client's login tokens (sent as "Authorization: Bearer <token>") -> uid. */
    public final Map<String, String> tokens = new HashMap<>();
    /** The Kotlin client's code keys (/api/postcode) -> the phone the code went to. */
    public final Map<String, String> codeKeys = new HashMap<>();
    /** Phones whose code was checked but that have no account yet: /api/third_reg may register them once. */
    public final java.util.Set<String> verified = new java.util.HashSet<>();

    private Store(JsonObject root) {
        this.root = root;
    }

    static Store load(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    /** The items of one kind, in data-file order (a new list; the items themselves are live). */
    public List<JsonObject> list(String kind) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement a = root.get(kind);
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject single(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public JsonObject byId(String kind, String id) {
        for (JsonObject o : list(kind)) if (s(o, "id").equals(id)) return o;
        return null;
    }

    /** Appends an item, giving it the next free id when it has none; returns it. */
    public JsonObject add(String kind, JsonObject item) {
        if (!root.has(kind)) root.add(kind, new JsonArray());
        if (!item.has("id")) {
            int max = 0;
            for (JsonObject o : list(kind)) max = Math.max(max, i(o, "id"));
            item.addProperty("id", max + 1);
        }
        root.getAsJsonArray(kind).add(item);
        return item;
    }

    public boolean remove(String kind, JsonObject item) {
        return root.has(kind) && root.getAsJsonArray(kind).remove(item);
    }

    public JsonObject user(String uid) {
        return uid == null || uid.isEmpty() ? null : byId("users", uid);
    }

    public JsonObject userByPhone(String phone) {
        return userBy("phone", phone);
    }

    /** The live (not deleted) user whose field equals value; null for an empty value. */
    public JsonObject userBy(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject u : list("users")) if (s(u, field).equalsIgnoreCase(value) && i(u, "deleted") == 0) return u;
        return null;
    }

    /** The live user of an "Authorization: Bearer <token>" header value (or a bare token); null when unknown. */
    public JsonObject userByToken(String header) {
        String t = header == null ? "" : header.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        JsonObject u = user(tokens.get(t));
        return u == null || i(u, "deleted") == 1 ? null : u;
    }

    /** Takes the code issued to a phone or email when it matches (a code is good once). */
    public boolean takeCode(String to, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(to))) return false;
        codes.remove(to);
        return true;
    }

    // ---- marks of one user on one item: collects and praises {kind, item_id, uid}

    public JsonObject mark(String list, String kind, String id, String uid) {
        for (JsonObject m : list(list)) {
            if (s(m, "kind").equals(kind) && s(m, "item_id").equals(id) && s(m, "uid").equals(uid)) return m;
        }
        return null;
    }

    public boolean marked(String list, String kind, String id, String uid) {
        return mark(list, kind, id, uid) != null;
    }

    /**
     * Sets or clears the mark and returns the new state. A praise also moves the item's "praise"
     * count (the item being byId(kind, id)).
     */
    public boolean toggle(String list, String kind, String id, String uid) {
        JsonObject m = mark(list, kind, id, uid);
        if (m != null) remove(list, m);
        else {
            JsonObject n = new JsonObject();
            n.addProperty("kind", kind);
            n.addProperty("item_id", Integer.parseInt(id));
            n.addProperty("uid", Integer.parseInt(uid));
            n.addProperty("regtime", Backend.now(0));
            add(list, n);
        }
        JsonObject item = byId(kind, id);
        if (list.equals("praises") && item != null) item.addProperty("praise", Math.max(0, i(item, "praise") + (m == null ? 1 : -1)));
        return m == null;
    }

    /** Sets the mark to on (or clears it) and returns on; a praise moves the count as toggle does. */
    public boolean setMark(String list, String kind, String id, String uid, boolean on) {
        if (marked(list, kind, id, uid) != on) toggle(list, kind, id, uid);
        return on;
    }

    /** True when the user has a paid order of one of the order types for that item. */
    public boolean paid(String uid, String gid, int... types) {
        for (JsonObject o : list("orders")) {
            if (!s(o, "uid").equals(uid) || !s(o, "gid").equals(gid) || i(o, "paid") != 1) continue;
            for (int t : types) if (i(o, "type") == t) return true;
        }
        return false;
    }

    /** True when the user holds an open membership of one of the member types. */
    public boolean member(String uid, int... types) {
        JsonObject u = user(uid);
        if (u == null || !u.has("members")) return false;
        for (JsonElement e : u.getAsJsonArray("members")) {
            for (int t : types) if (i(e.getAsJsonObject(), "member_type") == t) return true;
        }
        return false;
    }

    // ---- field access that tolerates missing or null fields

    public static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of the named fields of o ("to=from" renames); missing fields are left out. */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            int eq = f.indexOf('=');
            String to = eq < 0 ? f : f.substring(0, eq), from = eq < 0 ? f : f.substring(eq + 1);
            if (o.has(from)) out.add(to, o.get(from).deepCopy());
        }
        return out;
    }
}
