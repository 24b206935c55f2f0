/*
 * Stand-in for com.orhanobut.hawk.Storage (Hawk 1.x API; only Hawk 2.0.1 is served).
 * Where Hawk keeps its encoded values: plain strings by key.
 */
package com.orhanobut.hawk;

public interface Storage {

    /** Stores or replaces value under key. */
    boolean put(String key, String value);

    /** Stores all pairs in one transaction. */
    boolean putAll(java.util.List<String[]> pairs);

    /** The value under key, or null. */
    String get(String key);

    /** Removes the value under key. */
    boolean remove(String key);

    /** Removes every value. */
    boolean clear();
}
