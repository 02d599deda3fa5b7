/*
 * Runs SDKPlugin under Robolectric against TestMi, which takes the place of the Xiaomi SDK's
 * singleton. The tests check what the plug-in leaves behind: SDK's login flag and user, toasts, a
 * killed process, the MiBuyInfo it pays with, and the lines logged through LogUtils. setUp swaps
 * the singleton by reflection and resets the shared SDK object before every test, because both are
 * static and outlive a test. A test must call init before login, pay or the back press do
 * anything. Results are read back from log text, so the stubs' log formats are part of what is
 * checked.
 */
package com.brarivex.sdk.channels.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sdk.leoapplication.SDK;
import com.sdk.leoapplication.callback.SdkCallback;
import com.sdk.leoapplication.controller.SdkController;
import com.sdk.leoapplication.model.bean.PayParam;
import com.sdk.leoapplication.model.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKPluginTest {

    /** Test code alone answers a login with a set code and account, and a payment with a set code. */
    static class TestMi extends MiCommplatform {
        /**
         * Code that the next login answers with. At 0 with no account set, MiCommplatform's own
         * login runs instead.
         */
        int loginCode;
        /**
         * Filled by the first delegated login, so later logins answer code 0 with that same
         * account. A test may also set it to answer a chosen account.
         */
        MiAccountInfo account;
        /**
         * -18004 is also what MiCommplatform answers, so by default no payment goes through.
         */
        int payCode = -18004;
        /**
         * Stays null while miUniPay has never been reached, which tests use to prove that a pay
         * stopped earlier.
         */
        MiBuyInfo bought;

        @Override
        public void miLogin(Activity activity, OnLoginProcessListener listener) {
            if (loginCode == 0 && account == null) {
                // The assignment inside the lambda keeps the account that MiCommplatform made, so
                // tests can read its uid and session back.
                super.miLogin(activity, (code, info) -> listener.finishLoginProcess(code, account = info));
            } else {
                listener.finishLoginProcess(loginCode, account);
            }
        }

        @Override
        public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
            bought = buyInfo;
            // Answers at once, on the caller's thread.
            listener.finishPayProcess(payCode);
        }
    }

    private final TestMi mi = new TestMi();
    private final SDKPlugin plugin = new SDKPlugin();

    @Before
    public void setUp() throws Exception {
        // Overwriting the private static field makes MiCommplatform.getInstance return this test's
        // TestMi.
        Field instance = MiCommplatform.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, mi);
        SDK sdk = SDK.getInstance();
        sdk.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // SDK is one static object shared by every test, so the flags and user left by an earlier
        // test are cleared here.
        sdk.setInitSuccess(false);
        sdk.setIsLogin(false);
        sdk.setUserInfo(new UserInfo());
    }

    private void init() {
        plugin.initChannelSDK();
        // Set here as the host would do after init; the tests below show that login, pay and
        // onBackPressed all wait for this flag.
        SDK.getInstance().setInitSuccess(true);
    }

    private static PayParam product(double price) {
        PayParam payParam = new PayParam();
        payParam.setProductName("Gold");
        payParam.setProductDesc("60 gold");
        payParam.setPrice(price);
        payParam.setOrderID("game-1");
        return payParam;
    }

    private void pay(double price) {
        plugin.pay(product(price));
        // 200 ms is the delay before the channel pay starts, pinned by
        // payStartsTheChannelPayAfterTheDelay, so after this the whole pay flow has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Returns the messages under LogUtils' tag that begin with start, with start cut off. LogUtils
     * joins its arguments with single spaces, so a remainder can begin with a space, as in the
     * UploadEvent checks.
     */
    private static List<String> logs(String start) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogUtils")) {
            if (item.msg.startsWith(start)) {
                found.add(item.msg.substring(start.length()));
            }
        }
        return found;
    }

    @Test
    public void initThenBackPressEndsTheProcess() {
        assertFalse(plugin.onBackPressed());
        init();
        // TestMi does not override miAppExit, so the exit answer comes from MiCommplatform. The
        // kill is already recorded when onBackPressed returns, with no idling.
        assertTrue(plugin.onBackPressed());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void loginStoresTheCheckedUserAndSendsTheEvent() {
        init();
        plugin.login();
        // SdkController.partnerLogin answers the same user_id and token for the same uid and
        // session, so calling it again gives the values that must have been stored; for uid 42 the
        // user_id is mi_42.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", mi.account.getUid());
        params.put("session", mi.account.getSessionId());
        JSONObject[] checked = new JSONObject[1];
        SdkController.partnerLogin(params, new SdkCallback() {
            @Override public void onSuccess(JSONObject jsonRet) { checked[0] = jsonRet; }
            @Override public void onSuccess() {}
            @Override public void onFail(JSONObject jsonRet) {}
            @Override public void onFail() {}
        });
        assertTrue(SDK.getInstance().isLogin());
        assertEquals(checked[0].optString("user_id"), SDK.getInstance().getUserInfo().getUserId());
        assertEquals(checked[0].optString("token"), SDK.getInstance().getUserInfo().getToken());
        // Exactly one event, the login. The leading space comes from LogUtils joining
        // "UploadEvent" and the map.
        assertEquals(List.of(" {event=xiaomi_data_login, miUid=" + mi.account.getUid() + "}"), logs("UploadEvent"));
    }

    @Test
    public void loginIsRefusedBeforeInitAndWhileLoggedIn() {
        plugin.login();
        assertFalse(SDK.getInstance().isLogin());
        init();
        SDK.getInstance().setIsLogin(true);
        plugin.login();
        // Had miLogin run in either call, TestMi would have filled account, so null shows that
        // both logins stopped before reaching the channel.
        assertNull(mi.account);
    }

    @Test
    public void failedXiaomiLoginsToastByCode() {
        init();
        mi.loginCode = -12;
        plugin.login();
        // A -12 answer fails quietly, with no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
        mi.loginCode = -18006;
        plugin.login();
        // -18006 toasts "logging in!".
        assertEquals("正在登录中！", ShadowToast.getTextOfLatestToast());
        mi.loginCode = -102;
        plugin.login();
        // -102 toasts "login failed!".
        assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(SDK.getInstance().isLogin());
    }

    @Test
    public void failedLoginCheckLeavesThePlayerLoggedOut() {
        init();
        // loginCode stays 0, so TestMi answers success with uid 42 and an empty session, which
        // SdkController.partnerLogin refuses.
        mi.account = new MiAccountInfo("42", "");
        plugin.login();
        assertFalse(SDK.getInstance().isLogin());
        // No "SDK -> game" line means neither a login success nor a result reached the game.
        assertTrue(logs("SDK -> game").isEmpty());
    }

    @Test
    public void payStartsTheChannelPayAfterTheDelay() {
        init();
        plugin.pay(product(6.9));
        // At 199 ms the delayed step has not run; one more millisecond makes 200, and then it has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertNull(mi.bought);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The server's order id, not the game's, is cut out of the logged PayResultBean text by
        // dropping the prefix and the closing "'}".
        String orderId = logs("xiaomi 下单返回结果： PayResultBean{orderId='").get(0).replace("'}", "");
        // "null" is what string concatenation prints for an id that was never set.
        assertFalse(orderId.isEmpty() || orderId.equals("null"));
        // The server order id fills both cpOrderId and cpUserInfo. The price 6.9 arrives as amount
        // 6, so the fraction is dropped, not rounded to 7.
        assertEquals("MiBuyInfo{cpOrderId='" + orderId + "', cpUserInfo='" + orderId + "', amount=6}",
                mi.bought.toString());
    }

    @Test
    public void payIsRefusedBeforeInitAndWhenTheOrderIsRefused() {
        pay(6);
        init();
        // A price of 0 is refused by PayController, which fails any order whose money is not above
        // 0, so miUniPay is never reached.
        pay(0);
        assertNull(mi.bought);
    }

    @Test
    public void unpaidAnswerSendsNoResult() {
        init();
        pay(6);
        // payCode is still -18004, and this test never logs in, so even the login event is absent
        // and both lists must be empty.
        assertTrue(logs("SDK -> game").isEmpty());
        assertTrue(logs("UploadEvent").isEmpty());
    }

    @Test
    public void paidAnswerSendsResultPaySuccessAndEvent() throws Exception {
        init();
        // Logging in first puts the login success line at index 0 of sent and the login event at
        // index 0 of the UploadEvent logs, hence the indexes used below.
        plugin.login();
        mi.payCode = 0;
        pay(6);
        List<String> sent = logs("SDK -> game: ");
        assertEquals(3, sent.size());
        // The prefix includes ": ", so each remainder starts with the message name, and the
        // result's JSON begins at its first "{".
        JSONObject result = new JSONObject(sent.get(1).substring(sent.get(1).indexOf('{')));
        // A paid answer is sent as result code 9 with msg "支付成功" (payment succeeded).
        assertTrue(sent.get(1).startsWith("result code:9 "));
        assertEquals("支付成功", result.getString("msg"));
        // The result's cpOrderId is the same server order id that went into MiBuyInfo, while
        // orderId, checked below, stays the game's own "game-1".
        assertEquals("MiBuyInfo{cpOrderId='" + result.getString("cpOrderId")
                + "', cpUserInfo='" + result.getString("cpOrderId") + "', amount=6}", mi.bought.toString());
        assertEquals("60 gold", result.getString("productDesc"));
        assertEquals("Gold", result.getString("productName"));
        assertEquals(6.0, result.getDouble("price"), 0);
        assertEquals("game-1", result.getString("orderId"));
        // price is a double, so it prints as 6.0.
        assertEquals("pay success orderId:game-1 product:Gold price:6.0", sent.get(2));
        assertEquals(" {event=xiaomi_data_pay, miUid=" + mi.account.getUid() + ", price=6.0}",
                logs("UploadEvent").get(1));
    }
}
