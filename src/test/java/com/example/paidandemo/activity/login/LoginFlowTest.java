package com.example.paidandemo.activity.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.example.paidandemo.AppTest;
import com.example.paidandemo.MainActivity;
import com.example.paidandemo.R;
import com.example.paidandemo.activity.BindingActivity;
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
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class LoginFlowTest extends AppTest {
    /** Launches the splash as Android does, answers its permission request as granted, waits. */
    private static String launch(String[] expectedAsk) {
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        PermissionsRequest ask = shadowOf(start).getLastRequestedPermission();
        assertEquals(1, ask.requestCode);
        assertArrayEquals(expectedAsk, ask.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        start.onRequestPermissionsResult(1, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        return nextStarted();
    }

    @Test
    public void launchAsksForPermissionsThenOpensTheWizardOnceAndOneKeyLoginAfter() {
        assertEquals(WizardActivity.class.getName(), launch(Constants.needPermissions));
        click(Robolectric.buildActivity(WizardActivity.class).setup().get().findViewById(R.id.bt_start));
        assertEquals(OneKeyLoginActivity.class.getName(), nextStarted());
        // All granted now: the splash asks only for storage, as its onGranted does.
        assertEquals(OneKeyLoginActivity.class.getName(),
                launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}));
    }

    private static Intent loginLandsOn(Class<? extends android.app.Activity> screen) {
        ActivityController<?> controller = Robolectric.buildActivity(screen).setup();
        idleUntil(controller.get()::isFinishing);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void weChatCodeOpensBindingForANewAccountAndLogsInOneWithAMobile() {
        SPUtils.put(context(), "Wechatcode", "wx-code-new");
        Intent binding = loginLandsOn(WeChatLoginActivity.class);
        assertEquals(BindingActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("2", binding.getStringExtra("loginType"));
        assertNull(((LoginBean.UserBean) binding.getSerializableExtra("loginResult")).getMobile());
        assertEquals("", SPUtils.get(context(), "uid", ""));

        RongIM.connect("", null);
        SPUtils.put(context(), "Wechatcode", "wx-code-1");
        assertEquals(MainActivity.class.getName(), loginLandsOn(WeChatLoginActivity.class).getComponent().getClassName());
        assertEquals("1", SPUtils.get(context(), "uid", ""));
        assertEquals(Integer.valueOf(1), server.userIdBySession((String) SPUtils.get(context(), "authorization", "")));
        assertEquals("张三", SPUtils.get(context(), "nickName", ""));
        assertEquals("13800000001", SPUtils.get(context(), "mobile", ""));
        assertEquals("2", SPUtils.get(context(), "type", ""));
        idleUntil(() -> "1".equals(RongIM.getInstance().getCurrentUserId()));
    }

    @Test
    public void alipayGrantExchangesTheAuthCodeAndOpensBindingForANewAccount() {
        Intent binding = loginLandsOn(AlipayLoginActivity.class);
        assertEquals(BindingActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("1", binding.getStringExtra("loginType"));
        LoginBean.UserBean user = (LoginBean.UserBean) binding.getSerializableExtra("loginResult");
        assertEquals(16, ((String) server.user(user.getId()).get("alipay")).length());
        assertEquals("", SPUtils.get(context(), "uid", ""));
    }

    @Test
    public void alipayRefusalSaysTimeoutAndOpensOneKeyLogin() throws Exception {
        ActivityController<AlipayLoginActivity> controller = Robolectric.buildActivity(AlipayLoginActivity.class);
        // What the auth thread hands the screen when Alipay refuses.
        Message refused = new Message();
        refused.obj = new AuthTask(controller.get()).authV2("", true);
        Field handler = AlipayLoginActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(controller.get())).sendMessage(refused);
        controller.setup();
        idleUntil(controller.get()::isFinishing);
        assertEquals("超时", ShadowToast.getTextOfLatestToast());
        assertEquals(OneKeyLoginActivity.class.getName(), nextStarted());
        controller.pause().stop().destroy();
    }

    private static Map<String, String> answer(String status, String result) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("result", result);
        return map;
    }

    @Test
    public void authResultReadsTheStatusAndTheCodesOutOfTheResult() {
        AuthResult quoted = new AuthResult(answer("9000",
                "success=\"true\"&auth_code=\"a1b2\"&result_code=\"200\"&user_id=\"2088\""), true);
        assertEquals("9000", quoted.getResultStatus());
        assertEquals("200", quoted.getResultCode());
        assertEquals("a1b2", quoted.getAuthCode());
        assertEquals("\"a1b2\"", new AuthResult(answer("9000", "auth_code=\"a1b2\""), false).getAuthCode());
        AuthResult refused = new AuthResult(answer("4000", ""), true);
        assertEquals("4000", refused.getResultStatus());
        assertNull(refused.getResultCode());
    }
}
