/*
 * Drives SDKPlugin once through init, login, two payments and a back press under Robolectric, and
 * prints every log line to standard output so the flow can be read there. It uses the stubs as
 * they are, with no TestMi, so the login gets a fresh account and both payments come back with
 * -18004.
 */
package com.brarivex.sdk.channels.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sdk.leoapplication.SDK;
import com.sdk.leoapplication.model.bean.PayParam;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * Does the game SDK's part, which is not here, and runs the plug-in's jobs:
 * mvn -q test -Dtest=XiaomiChannelExample
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiChannelExample {

    @Test
    public void run() {
        // Robolectric copies each log item to this stream as well as keeping it.
        ShadowLog.stream = System.out;
        SDK.getInstance().setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        SDKPlugin plugin = new SDKPlugin();
        plugin.initChannelSDK();
        SDK.getInstance().setInitSuccess(true);
        plugin.login();
        plugin.pay(product("Gold pack", "60 gold", 6, "game-order-1"));
        plugin.pay(product("Monthly card", "30 days of rewards", 30, "game-order-2"));
        // Each pay posts its channel step 200 ms after its call, so idling 250 ms runs both;
        // before this, no MiBuyInfo has been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The back press comes last because it ends the process.
        System.out.println("onBackPressed returned " + plugin.onBackPressed()
                + ", process ended: " + ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    private static PayParam product(String name, String desc, double price, String orderId) {
        PayParam payParam = new PayParam();
        payParam.setProductName(name);
        payParam.setProductDesc(desc);
        payParam.setPrice(price);
        payParam.setOrderID(orderId);
        return payParam;
    }
}
