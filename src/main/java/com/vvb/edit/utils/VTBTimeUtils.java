/*
 * Current-time helpers, giving either epoch milliseconds or a digits-only stamp for file names.
 */
package com.vvb.edit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VTBTimeUtils {

    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }

    /** The current time for file names, e.g. "20261216153045". */
    public static String getNowDate() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
