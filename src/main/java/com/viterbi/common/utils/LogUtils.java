/*
 * Writes a debug-level message to the system log under the given tag.
 */
package com.viterbi.common.utils;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
