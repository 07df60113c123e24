/*
 * Covers the sign-in paths from the splash screen onwards. launch walks AppStartActivity through
 * its permission request and two-second delay. loginLandsOn runs a login screen until it finishes
 * and reports which screen it started next. A known account ends on MainActivity with its uid,
 * session token and profile in SPUtils and RongIM connected as that user. An unknown account goes
 * to BindingActivity with a loginType extra and nothing stored. The last tests feed a refused
 * Alipay result into the screen's handler, drop the network during a login, and parse AuthResult
 * strings directly.
 */
package com.example.paidandemo.activity.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.example.paidandemo.AppTest;
import com.example.paidandemo.MainActivity;
import com.example.paidandemo.R;
import com.example.paidandemo.activity.BindingActivity;
import com.example.paidandemo.activity.LoginActivity;
import com.example.paidandemo.activity.WebViewActivity1;
import com.example.paidandemo.activity.WebViewActivity2;
import com.example.paidandemo.bean.LoginBean;
import com.example.paidandemo.httpconfig.Constants;
import com.example.paidandemo.result.AuthResult;
import com.example.paidandemo.utils.SPUtils;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

public class LoginFlowTest extends AppTest {
    /** Launches the splash as Android does, answers its permission request as granted, waits. */
    private static String launch(String[] expectedAsk) {
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        PermissionsRequest ask = shadowOf(start).getLastRequestedPermission();
        // The permission request shows up as a started system activity. It has to be taken off the
        // queue here so that nextStarted later returns the screen the splash opens.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started().getAction());
        assertEquals(1, ask.requestCode);
        assertArrayEquals(expectedAsk, ask.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        // A zero-filled int array reports every permission as PERMISSION_GRANTED, whose value is
        // 0.
        start.onRequestPermissionsResult(1, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        // Idling 1999 ms and then 1 ms pins the delay to exactly 2000 ms: nothing starts before
        // it, and a screen starts at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        return nextStarted();
    }

    @Test
    public void launchAsksForPermissionsThenOpensTheWizardOnceAndOneKeyLoginAfter() {
        // On a fresh start the splash asks for Constants.needPermissions and opens the wizard.
        // After bt_start, the wizard leads to one-key login.
        assertEquals(WizardActivity.class.getName(), launch(Constants.needPermissions));
        click(Robolectric.buildActivity(WizardActivity.class).setup().get().findViewById(R.id.bt_start));
        assertEquals(OneKeyLoginActivity.class.getName(), nextStarted());
        // All granted now: the splash asks only for storage, as its onGranted does.
        assertEquals(OneKeyLoginActivity.class.getName(),
                launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}));
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String sp(String key) {
        return (String) SPUtils.get(context(), key, "");
    }

    /** Runs the login screen the intent starts until it finishes; the screen it opened. */
    private static Intent loginLandsOn(Intent intent) throws Exception {
        // The class is loaded from the intent's component, so a screen started by another screen
        // can be run directly. The intent itself is passed in so its extras reach that screen.
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        ActivityController<?> login = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup();
        // Polls until the screen finishes itself, then returns the next intent it started.
        idleUntil(login.get()::isFinishing);
        return started();
    }

    @Test
    public void weChatLoginFromTheLoginScreenSignsInTheDevicesAccountAndANewAccountGoesToBinding() throws Exception {
        // Wechatcode in SPUtils supplies the code the WeChat login screen sends. This code has no
        // account behind it, so the flow ends at binding with loginType 2 and a user bean without
        // a mobile.
        SPUtils.put(context(), "Wechatcode", "wx-code-new");
        Intent binding = loginLandsOn(new Intent(context(), WeChatLoginActivity.class));
        assertEquals(BindingActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("2", binding.getStringExtra("loginType"));
        assertNull(((LoginBean.UserBean) binding.getSerializableExtra("loginResult")).getMobile());
        assertEquals("", sp("uid"));

        // This device's WeChat account belongs to user 1 (张三): 微信登录 → WeChat → WXEntryActivity.
        RongIM.connect("", null);
        // The WeChat button starts an intermediate screen that in turn starts another one. The two
        // loginLandsOn calls follow that chain through to MainActivity.
        click(Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_wechat_login));
        Intent weChat = loginLandsOn(started());
        assertEquals(MainActivity.class.getName(), loginLandsOn(weChat).getComponent().getClassName());
        assertEquals("1", sp("uid"));
        assertEquals(Integer.valueOf(1), server.userIdBySession(sp("authorization")));
        assertEquals("张三", sp("nickName"));
        assertEquals("13800000001", sp("mobile"));
        // type 2 is the same value the WeChat path passes as loginType to binding; the Alipay path
        // passes 1.
        assertEquals("2", sp("type"));
        // The chat connection is made asynchronously after landing, so the current user id is
        // polled.
        idleUntil(() -> "1".equals(RongIM.getInstance().getCurrentUserId()));
    }

    @Test
    public void loginScreenLinksThePagesAndItsAlipayLoginSignsInOrBindsANewAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_privacy));
        assertEquals(WebViewActivity1.class.getName(), nextStarted());
        click(login.findViewById(R.id.tv_agreement));
        assertEquals(WebViewActivity2.class.getName(), nextStarted());
        // This device's Alipay account belongs to user 3 (李四).
        RongIM.connect("", null);
        click(login.findViewById(R.id.tv_alipay_login));
        assertEquals(MainActivity.class.getName(), loginLandsOn(started()).getComponent().getClassName());
        assertEquals("3", sp("uid"));
        assertEquals(Integer.valueOf(3), server.userIdBySession(sp("authorization")));
        idleUntil(() -> "3".equals(RongIM.getInstance().getCurrentUserId()));

        // Once that account is gone, the same Alipay login makes a new account to bind.
        HttpURLConnection cancel = (HttpURLConnection) new URL(server.baseUrl() + "/user/cancelUser").openConnection();
        cancel.setDoOutput(true);
        cancel.getOutputStream().write("uid=3".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, cancel.getResponseCode());
        SPUtils.clear(context());
        // The same login screen is reused; the click starts a fresh Alipay screen.
        click(login.findViewById(R.id.tv_alipay_login));
        Intent binding = loginLandsOn(started());
        assertEquals(BindingActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("1", binding.getStringExtra("loginType"));
        assertNull(((LoginBean.UserBean) binding.getSerializableExtra("loginResult")).getMobile());
        assertEquals("", sp("uid"));
    }

    @Test
    public void alipayRefusalSaysTimeoutAndOpensOneKeyLogin() throws Exception {
        // The backend always answers an auth info: the stand-in's refusal is handed to the screen
        // as its auth thread hands a result (the screen is not created, so it asks nothing).
        AlipayLoginActivity alipay = Robolectric.buildActivity(AlipayLoginActivity.class).get();
        // The Message is built by hand with the AuthTask result as obj. mHandler is reached
        // through reflection because the test cannot access it directly.
        Message refused = new Message();
        refused.obj = new AuthTask(alipay).authV2("", true);
        Field handler = AlipayLoginActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(alipay)).sendMessage(refused);
        // Idling the main looper runs the handler, which shows the toast, starts one-key login and
        // finishes the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("超时", ShadowToast.getTextOfLatestToast());
        assertEquals(OneKeyLoginActivity.class.getName(), nextStarted());
        assertTrue(alipay.isFinishing());
    }

    @Test
    public void alipayLoginFailingAtTheServerSaysSo() {
        // create() alone makes the screen send its first request. Going offline right after that
        // makes the following login request fail with the network toast.
        Robolectric.buildActivity(AlipayLoginActivity.class).create();
        offline(); // after the auth info was asked for
        idleUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void authResultReadsTheStatusAndTheCodesOutOfTheResult() {
        // The result string holds key="value" pairs joined by &. The getters return the values
        // without quotes, so result_code="200" becomes 200 and auth_code="a1b2" becomes a1b2.
        AuthResult quoted = new AuthResult(Map.of("resultStatus", "9000", "result",
                "success=\"true\"&auth_code=\"a1b2\"&result_code=\"200\"&user_id=\"2088\""), true);
        assertEquals("9000", quoted.getResultStatus());
        assertEquals("200", quoted.getResultCode());
        assertEquals("a1b2", quoted.getAuthCode());
        // With an empty result string the status is still read, and the result code comes back
        // null.
        AuthResult refused = new AuthResult(Map.of("resultStatus", "4000", "result", ""), true);
        assertEquals("4000", refused.getResultStatus());
        assertNull(refused.getResultCode());
    }
}
