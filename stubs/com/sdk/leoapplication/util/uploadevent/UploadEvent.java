// Stand-in for the host game SDK's analytics, which are not rebuilt: logs the event's fields.
package com.sdk.leoapplication.util.uploadevent;

import com.gz.lib.utils.LogUtils;

import java.util.Map;

public final class UploadEvent {

    private UploadEvent() {}

    public static void trackEventForParam(Map<String, String> params) {
        LogUtils.d("UploadEvent", params);
    }
}
