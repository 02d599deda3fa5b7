// Stand-in for the host game SDK, which loads this plug-in: its state, and the results that it hands to the game, logged.
package com.sdk.leoapplication;

import android.app.Activity;

import com.gz.lib.utils.LogUtils;
import com.sdk.leoapplication.model.bean.PayParam;
import com.sdk.leoapplication.model.bean.UserInfo;

import org.json.JSONObject;

public class SDK {

    private static final SDK INSTANCE = new SDK();

    private Activity activity;
    private boolean initSuccess;
    private boolean login;
    private UserInfo userInfo = new UserInfo();

    public static SDK getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public boolean isLogin() {
        return login;
    }

    public void setIsLogin(boolean login) {
        this.login = login;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo == null ? new UserInfo() : userInfo;
    }

    public void sendLoginSuccess() {
        LogUtils.d("SDK -> game: login success", "userId:" + userInfo.getUserId(), "token:" + userInfo.getToken());
    }

    public void sendResult(int code, JSONObject result) {
        LogUtils.d("SDK -> game: result", "code:" + code, result);
    }

    public void sendPaySuccess(PayParam payParam) {
        LogUtils.d("SDK -> game: pay success", "orderId:" + payParam.getOrderID(),
                "product:" + payParam.getProductName(), "price:" + payParam.getPrice());
    }
}
