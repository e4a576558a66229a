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
    /** Codes issued by the send-code endpoint: phone -> code. */
    public final Map<String, String> codes = new HashMap<>();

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
        for (JsonObject u : list("users")) if (s(u, "phone").equals(phone)) return u;
        return null;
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
