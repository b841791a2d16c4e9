package com.viterbi.common.utils;

public class FormatUtils {

    /**
     * The title shown for a file name: the name without surrounding blanks, extension kept.
     */
    public static String formatTitle(String fileName) {
        return fileName.trim();
    }
}
