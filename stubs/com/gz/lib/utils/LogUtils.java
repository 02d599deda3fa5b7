// Stand-in for LogUtils of the SDK maker's utility library, which is not served: logs through android.util.Log.
package com.gz.lib.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {}

    public static void d(Object... contents) {
        Log.d(TAG, join(contents));
    }

    public static void w(Object... contents) {
        Log.w(TAG, join(contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    private static String join(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            sb.append(sb.length() == 0 ? "" : " ").append(content);
        }
        return sb.toString();
    }
}
