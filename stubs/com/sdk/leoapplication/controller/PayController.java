// Stand-in for the host game SDK's server, which is not rebuilt: places an order and answers it with a new order id.
package com.sdk.leoapplication.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.sdk.leoapplication.callback.SdkCallback;
import com.sdk.leoapplication.model.bean.PayParam;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONObject;

public final class PayController {

    private PayController() {}

    public static void startPay(Activity activity, PayParam payParam, Map<String, String> params, SdkCallback callback) {
        String reason = null;
        if (TextUtils.isEmpty(params.get("product_name"))) {
            reason = "product_name is empty";
        } else if (!(Double.parseDouble(params.get("money")) > 0)) {
            reason = "money is not above 0";
        }
        if (reason != null) {
            callback.onFail(new JSONObject(Collections.singletonMap("msgPartnerLogin", reason)));
            return;
        }
        Map<String, String> order = new TreeMap<String, String>(params);
        order.put("orderId", UUID.randomUUID().toString().replace("-", ""));
        callback.onSuccess(new JSONObject(Collections.singletonMap("data", new JSONObject(order).toString())));
    }
}
