/*
 * Stand-in for com.orhanobut.hawk.Hawk (Hawk 1.x API; only Hawk 2.0.1 is served).
 * A key-value store: each value is kept as JSON together with its class name (and, for a List,
 * the class name of its elements), so get returns an object of the stored type, e.g. a User or a
 * List<City>. Hawk.init(context)...build() must run first (the app does it in BaseApplication).
 */
package com.orhanobut.hawk;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class Hawk {

    private static final String TAG = "Hawk";
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_ELEMENT = "element";
    private static final String FIELD_VALUE = "value";

    private static final Gson GSON = new Gson();

    private static volatile Storage storage;
    private static volatile LogLevel logLevel = LogLevel.NONE;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static void install(Storage newStorage, LogLevel newLogLevel) {
        storage = newStorage;
        logLevel = newLogLevel;
    }

    /** Stores value under key, replacing the old one; a null value removes the key. */
    public static <T> boolean put(String key, T value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            log("remove " + key);
            return storage().remove(key);
        }
        String encoded = encode(value);
        log("put " + key + " = " + encoded);
        return storage().put(key, encoded);
    }

    /** The stored value, of the type it was stored with, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        if (key == null) {
            return null;
        }
        String encoded = storage().get(key);
        log("get " + key + " = " + encoded);
        if (encoded == null) {
            return null;
        }
        try {
            return (T) decode(encoded);
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + key + ": " + e);
            return null;
        }
    }

    /** The stored value, or defaultValue when there is none. */
    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value != null ? value : defaultValue;
    }

    /** Puts several values and writes them together on commit(). */
    public static Chain chain() {
        return new Chain();
    }

    /** Removes every stored value. */
    public static boolean clear() {
        log("clear");
        return storage().clear();
    }

    public static final class Chain {
        private final List<String[]> pairs = new ArrayList<>();
        private final List<String> removals = new ArrayList<>();

        private Chain() {
        }

        public <T> Chain put(String key, T value) {
            if (key != null) {
                if (value == null) {
                    removals.add(key);
                } else {
                    pairs.add(new String[]{key, encode(value)});
                }
            }
            return this;
        }

        public boolean commit() {
            Storage s = storage();
            for (String key : removals) {
                s.remove(key);
            }
            for (String[] pair : pairs) {
                log("put " + pair[0] + " = " + pair[1]);
            }
            return s.putAll(pairs);
        }
    }

    private static Storage storage() {
        Storage s = storage;
        if (s == null) {
            throw new IllegalStateException("Hawk is not built: call Hawk.init(context)...build() first");
        }
        return s;
    }

    private static String encode(Object value) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty(FIELD_TYPE, value.getClass().getName());
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item != null) {
                    envelope.addProperty(FIELD_ELEMENT, item.getClass().getName());
                    break;
                }
            }
        }
        envelope.add(FIELD_VALUE, GSON.toJsonTree(value));
        return envelope.toString();
    }

    private static Object decode(String encoded) throws ClassNotFoundException {
        JsonObject envelope = new JsonParser().parse(encoded).getAsJsonObject();
        Class<?> type = load(envelope.get(FIELD_TYPE).getAsString());
        JsonElement value = envelope.get(FIELD_VALUE);
        Type target = type;
        if (List.class.isAssignableFrom(type)) {
            Class<?> listClass = LinkedList.class.isAssignableFrom(type) ? LinkedList.class : ArrayList.class;
            Class<?> element = envelope.has(FIELD_ELEMENT)
                    ? load(envelope.get(FIELD_ELEMENT).getAsString()) : Object.class;
            target = TypeToken.getParameterized(listClass, element).getType();
        }
        return GSON.fromJson(value, target);
    }

    private static Class<?> load(String name) throws ClassNotFoundException {
        return Class.forName(name, true, Hawk.class.getClassLoader());
    }

    private static void log(String msg) {
        if (logLevel == LogLevel.FULL) {
            Log.d(TAG, msg);
        }
    }
}
