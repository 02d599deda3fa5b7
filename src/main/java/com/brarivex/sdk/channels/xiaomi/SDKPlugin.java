/*
 * Connects the MiCommplatform channel to the PluginProxy hooks that the SDK calls. initChannelSDK
 * caches the SDK's activity and reports user consent to MiCommplatform. login and pay then use
 * that activity and hand off to LoginManage and PayManage, but only after the SDK reports init
 * success, and login is also skipped when a user is already logged in. onBackPressed shows the
 * channel exit dialog, and the other hooks have empty bodies.
 */
package com.brarivex.sdk.channels.xiaomi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.gz.lib.utils.LogUtils;
import com.sdk.leoapplication.SDK;
import com.sdk.leoapplication.model.bean.PayParam;
import com.sdk.leoapplication.model.bean.RoleParam;
import com.sdk.leoapplication.proxy.plugin.PluginProxy;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

/**
 * Description:小米渠道插件
 */

public class SDKPlugin extends PluginProxy {
    /**
     * Set by initChannelSDK and used by login, pay and onBackPressed, so those depend on that call
     * coming first; only onBackPressed checks it for null.
     */
    private Activity mActivity;

    @Override
    public void initChannelSDK() {
        mActivity = SDK.getInstance().getActivity();
        MiCommplatform.getInstance().onUserAgreed(mActivity);
    }

    @Override
    public void login() {
        // Both guards log and return with no callback to the game.
        if (!SDK.getInstance().isInitSuccess()) {
            LogUtils.w("xiaomi未初始化");
            return;
        }
        if (SDK.getInstance().isLogin()) {
            LogUtils.w("login已经登录");
            return;
        }
        LogUtils.w("SDKPlugin -> login", "xiaomi开始登录...");
        LoginManage.getInstance().callChannelLogin(mActivity);
    }

    @Override
    public void attachBaseContext(Application context) {

    }

    @Override
    public void pay(PayParam payParam) {
        if (!SDK.getInstance().isInitSuccess()) {
            LogUtils.w("xiaomi未初始化");
            return;
        }
        PayManage.getInstance().placeAnOrder(mActivity, payParam);
    }

    @Override
    public void applicationOnCreate(Application application) {

    }

    @Override
    public void enterGame(RoleParam roleParam) {

    }

    @Override
    public void createRole(RoleParam roleParam) {

    }

    @Override
    public void roleUpLevel(RoleParam roleParam) {

    }

    @Override
    public void logout() {

    }

    @Override
    public boolean onBackPressed() {
        // Without a cached activity the exit dialog cannot be shown, so false reports the back
        // press as not handled.
        if (mActivity == null) {
            return false;
        }
        MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {

            @Override
            public void onExit(int code) {
                // 确认退出时结束进程
                if (code == 10001) {
                    // Ends the app's own process directly, without finishing its activities.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
        // True is returned once the dialog is requested, before the user chooses, so the back
        // press counts as handled whatever the answer.
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

}
