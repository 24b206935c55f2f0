/*
 * Stand-in for Hawk 1.x's SQLite storage (Hawk 1.x API; only Hawk 2.0.1 is served).
 * One table (key, value) in the database "Hawk2" through Android's SQLiteOpenHelper; every
 * statement takes its values as parameters.
 */
package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * Keeps Hawk's encoded strings in one SQLite table keyed by hawk_key. put and putAll replace any
 * existing row, putAll writes its pairs in one transaction that rolls back at the first failed
 * insert, and every method synchronizes on the instance.
 */
class SqliteStorage implements Storage {

    private static final String DB_NAME = "Hawk2";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "hawk";
    private static final String COL_KEY = "hawk_key";
    private static final String COL_VALUE = "hawk_value";

    private final Helper helper;

    SqliteStorage(Context context) {
        helper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    @Override
    public synchronized boolean put(String key, String value) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return db.insertWithOnConflict(TABLE, null, row(key, value), SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public synchronized boolean putAll(List<String[]> pairs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (String[] pair : pairs) {
                if (db.insertWithOnConflict(TABLE, null, row(pair[0], pair[1]), SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public synchronized String get(String key) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{COL_VALUE}, COL_KEY + " = ?", new String[]{key},
                null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized boolean remove(String key) {
        helper.getWritableDatabase().delete(TABLE, COL_KEY + " = ?", new String[]{key});
        return true;
    }

    @Override
    public synchronized boolean clear() {
        helper.getWritableDatabase().delete(TABLE, null, null);
        return true;
    }

    private static ContentValues row(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COL_KEY, key);
        values.put(COL_VALUE, value);
        return values;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + COL_KEY + " TEXT PRIMARY KEY, " + COL_VALUE + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
