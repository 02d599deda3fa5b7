/*
 * Runs the MiCommplatform login for an activity, then checks the returned uid and session with the
 * partner server through SdkController.partnerLogin. callChannelLogin starts the flow; when its
 * listener gets code 0, it stores the uid in this singleton and passes a sorted uid and session
 * map to loginVerifyToken. A successful check marks the SDK as logged in, copies user_id and token
 * into the shared UserInfo, reports login success and uploads a tracking event with the uid.
 * PayManage later reads the stored uid for its pay event.
 */
package com.brarivex.sdk.channels.xiaomi;

import android.app.Activity;
import android.widget.Toast;

import com.gz.lib.utils.LogUtils;
import com.sdk.leoapplication.SDK;
import com.sdk.leoapplication.callback.SdkCallback;
import com.sdk.leoapplication.controller.SdkController;
import com.sdk.leoapplication.model.bean.UserInfo;
import com.sdk.leoapplication.util.uploadevent.UploadEvent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class LoginManage {

    /**
     * These are the keys of the map sent for verification, and loginVerifyToken reads MI_UID back
     * from that same map for the tracking event.
     */
    private static final String MI_UID = "uid";
    private static final String MI_SESSION = "session";

    /**
     * Set on code 0 before verification starts, so it stays null until a channel login succeeds
     * and keeps the uid even if the server check then fails.
     */
    private String miUid;

    public String getMiUid() {
        return miUid;
    }

    /**
     * The holder class creates INSTANCE on the first getInstance call, through JVM class
     * initialization, with no explicit locking.
     */
    private static class SingletonInstance {
        private static final LoginManage INSTANCE = new LoginManage();
    }

    public static LoginManage getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * 渠道登录
     */
    public void callChannelLogin(final Activity activity) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                LogUtils.w("login finish", "code:" + code, "accountInfo:" + miAccountInfo);
                // Code 0 goes on to verification. -18006 shows an in-progress toast and then falls
                // through to the -12 branch's break. -12 ends with no message, and any other code
                // shows a failure toast.
                switch (code) {
                    case 0:// 登陆成功
                        miUid = miAccountInfo.getUid();
                        String sessionId = miAccountInfo.getSessionId();
                        // A TreeMap keeps the keys in sorted order, so session comes before uid,
                        // and it matches the SortedMap that loginVerifyToken takes.
                        TreeMap<String, String> paramsMap = new TreeMap<String, String>();
                        paramsMap.put(MI_UID, miUid);
                        paramsMap.put(MI_SESSION, sessionId);
                        loginVerifyToken(paramsMap);
                        break;
                    case -18006:// 正在登陆中，不必再次调用登录接口
                        Toast.makeText(activity, "正在登录中！", Toast.LENGTH_SHORT).show();
                    case -12:// 不提示
                        break;
                    default:
                        Toast.makeText(activity, "登录失败！", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * 登录参数校验
     */
    public void loginVerifyToken(final SortedMap<String, String> miParam) {
        SdkController.partnerLogin(miParam, new SdkCallback() {

            @Override
            public void onSuccess(JSONObject jsonRet) {
                LogUtils.d("partnerLogin校验成功");
                // The shared UserInfo is updated in place and stored back before sendLoginSuccess
                // runs, so anything reacting to login success sees the new user_id and token; if a
                // key is missing, optString gives an empty string.
                SDK.getInstance().setIsLogin(true);
                String userId = jsonRet.optString("user_id");
                String token = jsonRet.optString("token");
                UserInfo userInfo = SDK.getInstance().getUserInfo();
                userInfo.setUserId(userId);
                userInfo.setToken(token);
                SDK.getInstance().setUserInfo(userInfo);
                SDK.getInstance().sendLoginSuccess();
                uploadToEvent(miParam.get(MI_UID));

            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(JSONObject jsonRet) {
                // On failure this only logs, so the login flag stays unchanged and no login result
                // is sent.
                LogUtils.d("loginVerifyTokenFail" + jsonRet.optString("msgPartnerLogin"));
            }

            @Override
            public void onFail() {
            }
        });
    }

    /***
     * 埋点登录小米uid
     */
    private void uploadToEvent(String miUid) {
        // The event payload holds the channel uid under miUid and the fixed event name
        // xiaomi_data_login.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("miUid", miUid);
        treeMap.put("event", "xiaomi_data_login");
        UploadEvent.trackEventForParam(treeMap);
    }

}
