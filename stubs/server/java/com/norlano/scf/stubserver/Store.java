/* Part of the stand-in for the app's own server, which can't be had (see StubServer). */
package com.norlano.scf.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The server's data: tables of JSON objects in the shapes of the app's entities, kept in memory,
 * loaded from data.json (the test class path holds stubs/server/data). Writes change it; reload()
 * puts back the file's state.
 */
public class Store {

    private JsonObject root;

    static Store load() throws IOException {
        Store s = new Store();
        s.reload();
        return s;
    }

    void reload() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/data.json")) {
            if (in == null) throw new IOException("data.json is not on the class path");
            root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A table (a JSON array at the top of data.json); an empty one is made when missing. */
    public JsonArray table(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** A single object at the top of data.json (settings such as the version info). */
    public JsonObject object(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public JsonObject first(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    public List<JsonObject> all(String table, String key, String value) {
        return where(table, o -> value != null && o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString()));
    }

    /** One more than the largest number under key in the table. */
    public String nextId(String table, String key) {
        long max = 0;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, e.getAsJsonObject().get(key).getAsLong());
            } catch (Exception ignored) {
                // a key that is not a number does not count
            }
        }
        return String.valueOf(max + 1);
    }

    public boolean remove(String table, String key, String value) {
        JsonArray arr = table(table);
        for (int i = 0; i < arr.size(); i++) {
            JsonObject o = arr.get(i).getAsJsonObject();
            if (o.has(key) && value != null && value.equals(o.get(key).getAsString())) {
                arr.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The page (1-based pageNo) of a list. */
    public static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (pageSize <= 0 || from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
