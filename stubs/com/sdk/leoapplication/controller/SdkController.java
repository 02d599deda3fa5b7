// Stand-in for the host game SDK's server, which is not rebuilt: checks a channel login and answers the player's user id and token.
package com.sdk.leoapplication.controller;

import android.text.TextUtils;

import com.sdk.leoapplication.callback.SdkCallback;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.UUID;

import org.json.JSONObject;

public final class SdkController {

    private SdkController() {}

    public static void partnerLogin(SortedMap<String, String> params, SdkCallback callback) {
        String uid = params.get("uid");
        String session = params.get("session");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(session)) {
            callback.onFail(new JSONObject(Collections.singletonMap("msgPartnerLogin", "uid or session missing")));
            return;
        }
        Map<String, String> ret = new HashMap<String, String>();
        ret.put("user_id", "mi_" + uid);
        ret.put("token", UUID.nameUUIDFromBytes((uid + ":" + session).getBytes(StandardCharsets.UTF_8)).toString());
        callback.onSuccess(new JSONObject(ret));
    }
}
