package com.viterbi.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * The folder of that name on the shared storage, made if missing.
     */
    public static String getDirPath(Context context, String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
