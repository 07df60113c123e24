/*
 * Drives OneKeyLoginActivity under Robolectric through its four exits: a phone number that leads
 * to a login, no number, an unreachable server, and a uid already saved. Each test first sets up
 * the phone permission, line number, network or prefs. It then checks saved preferences, the
 * latest toast and the next started activity.
 */
package com.example.paidandemo.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.telephony.TelephonyManager;

import com.example.paidandemo.AppTest;
import com.example.paidandemo.MainActivity;
import com.example.paidandemo.activity.LoginActivity;
import com.example.paidandemo.utils.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OneKeyLoginActivityTest extends AppTest {
    /**
     * Reads a saved preference as a string. A key never saved comes back as the empty default, so
     * "" stands both for unset and for saved empty.
     */
    private static String sp(String key) {
        return (String) SPUtils.get(context(), key, "");
    }

    @Test
    public void carrierTokenLogsInStoresSessionAndConnectsChat() {
        RongIMClient.connect("", null);
        // The phone number comes together with the READ_PHONE_STATE grant. The fallback test below
        // leaves out both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(context().getSystemService(TelephonyManager.class)).setLine1Number("13800000003");
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();

        // The chat connection and the saved "num" both finish only after setup returns, so the
        // test waits for them before checking the other prefs.
        idleUntil(() -> "3".equals(RongIM.getInstance().getCurrentUserId()) && sp("num").equals("3"));
        assertEquals("3", sp("uid"));
        // The saved authorization must be an open session on the test server for user 3. An
        // unknown token gives null, and unboxing null into int throws NullPointerException.
        assertEquals(3, (int) server.userIdBySession(sp("authorization")));
        assertEquals("李四", sp("nickName"));
        // Because sp turns a missing key into "", this passes whether headUrl was saved empty or
        // not saved at all.
        assertEquals("", sp("headUrl"));
        assertEquals("13800000003", sp("mobile"));
        assertEquals("1", sp("type"));
        assertEquals("1", sp("getAppVersionCode"));
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPhoneNumberFallsBackToLoginActivity() {
        // No permission is granted and no line number is set here, so the activity has no phone
        // number to use.
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        idleUntil(activity::isFinishing);
        assertEquals("获取token失败,切换到其他登录方式！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // No uid is saved on this path.
        assertEquals("", sp("uid"));
    }

    @Test
    public void loginFailingAtTheServerFallsBackToLoginActivity() {
        // The phone setup matches the success case, so only the unreachable server makes the login
        // fail, which shows the network toast.
        offline();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(context().getSystemService(TelephonyManager.class)).setLine1Number("13800000003");
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        idleUntil(activity::isFinishing);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void storedUidOpensMainAtOnce() {
        SPUtils.put(context(), "uid", "1");
        // Only create() runs, so the saved uid must start MainActivity and finish this activity
        // within onCreate.
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).create().get();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }
}
