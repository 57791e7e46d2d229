package com.bd.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept across launches in the app's shared preferences.
 */
public class PersistData {

    private static final String PREFS_NAME = "PowerWeekPrefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setBooleanData(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * False for a key that was never stored.
     */
    public static boolean getBooleanData(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
