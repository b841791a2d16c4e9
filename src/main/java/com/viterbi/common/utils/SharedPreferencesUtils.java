/*
 * Reads and writes strings in one private preferences file, named by NAME, that both methods
 * share.
 */
package com.viterbi.common.utils;

import android.content.Context;

public class SharedPreferencesUtils {

    private static final String NAME = "app_settings";

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but a getString made right after it already sees
        // the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
