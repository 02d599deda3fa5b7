// Stand-in for GsonUtils of the SDK maker's utility library, which is not served: hands on to Gson.
package com.gz.lib.utils;

import com.google.gson.Gson;

public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {}

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
