/*
 * Places an order with the game server, then opens the channel payment for that order.
 * placeAnOrder sends the product name, description and price through PayController.startPay; on
 * success it parses the returned data field into a PayResultBean and calls callChannelPay on the
 * UI thread 200 ms later. callChannelPay builds a MiBuyInfo from the server order id and the price
 * and starts MiCommplatform.miUniPay. Only code 0 leads to paySuccess, which uploads a pay event,
 * sends a result JSON and reports pay success. The pay event reuses the uid stored by LoginManage.
 */
package com.brarivex.sdk.channels.xiaomi;

import android.app.Activity;

import com.gz.lib.utils.GsonUtils;
import com.gz.lib.utils.LogUtils;
import com.gz.lib.utils.ThreadUtils;
import com.brarivex.sdk.channels.xiaomi.bean.PayResultBean;
import com.sdk.leoapplication.SDK;
import com.sdk.leoapplication.callback.SdkCallback;
import com.sdk.leoapplication.controller.PayController;
import com.sdk.leoapplication.model.bean.PayParam;
import com.sdk.leoapplication.util.uploadevent.UploadEvent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManage {

    private static class SingletonInstance {
        private static final PayManage INSTANCE = new PayManage();
    }

    public static PayManage getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * 服务器接口下单
     */
    public void placeAnOrder(Activity activity, PayParam payParam) {
        TreeMap<String, String> miParam = new TreeMap<String, String>();
        miParam.put("product_name", payParam.getProductName());
        miParam.put("product_desc", payParam.getProductDesc());
        // The server gets the price as text here, while callChannelPay later passes it to the
        // channel cast to int.
        miParam.put("money", String.valueOf(payParam.getPrice()));

        PayController.startPay(activity, payParam, miParam, new SdkCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The order details arrive as a JSON string nested under the data key, and their
                // order id becomes the channel's CP order id.
                final PayResultBean payResultBean = GsonUtils.fromJson(data.optString("data"), PayResultBean.class);
                LogUtils.w("xiaomi 下单返回结果：", payResultBean.toString());
                // The channel payment screen opens on the UI thread after a 200 ms delay rather
                // than inside the network callback.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callChannelPay(activity, payParam, payResultBean);
                    }
                }, 200);

            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(JSONObject jsonRet) {
                // A failed order only logs, so the game gets no pay result.
                LogUtils.e("requestOrderIdFail" + jsonRet.optString("msgPartnerLogin"));
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 调用渠道支付接口
     */
    public void callChannelPay(Activity activity, final PayParam payParam, PayResultBean payResultBean) {

        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // The server order id fills both the CP order id and the CP user info.
        miBuyInfo.setCpOrderId(payResultBean.getOrderId());
        miBuyInfo.setCpUserInfo(payResultBean.getOrderId());
        // The cast drops any fractional part; for example, a price of 6.5 becomes an amount of 6.
        miBuyInfo.setAmount((int) payParam.getPrice());
        LogUtils.w("xiaomi pay", miBuyInfo.toString());
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                LogUtils.w("xiaomi pay finish", "code:" + code);
                // Only code 0 calls paySuccess. Cancel (-18004), in progress (-18006) and any
                // other code only log, so the game gets no failure callback from here.
                switch (code) {
                    case 0:// 支付成功
                        paySuccess(payParam, payResultBean);
                        break;
                    case -18004:// 取消购买
                        LogUtils.w("xiaomi 取消购买");
                        break;
                    case -18006:// 正在支付
                        LogUtils.w("xiaomi 正在购买中");
                        break;
                    default:// 支付失败
                        LogUtils.e("xiaomi 购买失败");
                        break;
                }
            }
        });
    }

    /**
     * 支付成功
     */
    private void paySuccess(PayParam payParam, PayResultBean payResultBean) {
        // The event goes out before any result is sent, with the price of the order.
        uploadToEvent(String.valueOf(payParam.getPrice()));
        // cpOrderId carries the server order id and orderId carries the id from PayParam.
        // sendResult sits inside the try, so a JSONException skips it, but sendPaySuccess below
        // still runs.
        JSONObject result = new JSONObject();
        try {
            result.put("msg", "支付成功");
            result.put("cpOrderId", payResultBean.getOrderId());
            result.put("productDesc", payParam.getProductDesc());
            result.put("productName", payParam.getProductName());
            result.put("price", payParam.getPrice());
            result.put("orderId", payParam.getOrderID());
            SDK.getInstance().sendResult(9, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDK.getInstance().sendPaySuccess(payParam);
    }

    /***
     * 埋点上报小米支付
     */
    private void uploadToEvent(String price) {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        // This is the uid from the last channel login that returned code 0; if none has, the event
        // carries null for miUid.
        treeMap.put("miUid", LoginManage.getInstance().getMiUid());
        treeMap.put("event", "xiaomi_data_pay");
        treeMap.put("price", price);
        UploadEvent.trackEventForParam(treeMap);
    }

}
