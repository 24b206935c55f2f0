/*
 * Stand-in for com.orhanobut.hawk.HawkBuilder (Hawk 1.x API; only Hawk 2.0.1 is served).
 * Collects Hawk's settings; build() makes Hawk ready. Values are never encrypted (NO_ENCRYPTION
 * is the only method), and the storage defaults to SQLite.
 */
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {

    public enum EncryptionMethod {
        NO_ENCRYPTION
    }

    private final Context context;
    private Storage storage;
    private LogLevel logLevel = LogLevel.NONE;

    HawkBuilder(Context context) {
        this.context = context;
    }

    /** Only NO_ENCRYPTION exists: values are kept as plain JSON. */
    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel != null ? logLevel : LogLevel.NONE;
        return this;
    }

    /** 以 SQLite 数据库保存 */
    public static Storage newSqliteStorage(Context context) {
        return new SqliteStorage(context);
    }

    public void build() {
        Hawk.install(storage != null ? storage : newSqliteStorage(context), logLevel);
    }
}
