/*
 * Stand-in for com.orhanobut.hawk.LogLevel (Hawk 1.x API; only Hawk 2.0.1 is served).
 * FULL makes Hawk log every put and get to logcat.
 */
package com.orhanobut.hawk;

public enum LogLevel {
    FULL,
    NONE
}
