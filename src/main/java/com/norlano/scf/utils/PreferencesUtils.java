package com.norlano.scf.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "scf_preferences";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static int get(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void set(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
