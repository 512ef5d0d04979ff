package com.torlalio.android.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * FileName: ImageUtils
 */
public class ImageUtils {
    /**
     * Null or empty returns "". Absolute http(s) URLs pass through unchanged, and anything else is
     * appended to the server prefix without adding a slash.
     */
    public static String getFullPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        // Relative paths are resolved against the image server
        if(!path.startsWith("http://") && !path.startsWith("https://")){
            path = String.format(Locale.CHINA, "%s%s", "http://images.example:666/files/",path);
        }
        return path;
    }
}
