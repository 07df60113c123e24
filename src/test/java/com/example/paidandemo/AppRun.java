/*
 * Runs the app's first-launch path end to end under Robolectric, printing each screen as it goes.
 * It opens the launcher activity, grants the requested permissions, waits out the start delay,
 * taps through the wizard and lets one-key login finish. Each screen is built from the intent the
 * previous one started, taken from the application's started-activity queue.
 */
package com.example.paidandemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.example.paidandemo.activity.login.AppStartActivity;
import com.example.paidandemo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app here (README "Run"): `mvn -B -q test -Dtest=AppRun`. Not a test: surefire's
 * default run leaves it out.
 */
public class AppRun extends AppTest {
    private static Activity open(Intent intent) throws Exception {
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start and resume so the screen is shown; asSubclass throws if the
        // named class is not an Activity.
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    private static Intent next() {
        // Removes and returns the oldest pending started intent. With none left it is null, and
        // the print then throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("  -> " + intent.getComponent().getShortClassName());
        return intent;
    }

    @Test
    public void run() throws Exception {
        // The device's SIM, which the carrier's one-key sign-in reads.
        shadowOf(context().getSystemService(TelephonyManager.class)).setLine1Number("13800000001");
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        System.out.println("launcher: " + launcher.getComponent().getShortClassName());
        AppStartActivity start = (AppStartActivity) open(launcher);
        PermissionsRequest ask = shadowOf(start).getLastRequestedPermission();
        System.out.println("asks for " + Arrays.toString(ask.requestedPermissions) + "; the person allows all");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        // Drops the intent the permission request itself queued, so the next call to next() sees
        // the app's own screen.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // Android's permission dialog
        // An all-zero results array means every permission is PERMISSION_GRANTED, which is 0.
        start.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("after 2 s:");
        Activity wizard = open(next());
        System.out.println("taps 立即体验:");
        click(wizard.findViewById(R.id.bt_start));
        Activity oneKey = open(next());
        // Login answers on other threads, so the looper is polled until the one-key screen
        // finishes.
        idleUntil(oneKey::isFinishing);
        System.out.println("one-key login with the SIM's number:");
        next();
        System.out.println("logged in as uid " + SPUtils.get(context(), "uid", "") + ", "
                + SPUtils.get(context(), "nickName", "") + ", " + SPUtils.get(context(), "mobile", ""));
    }
}
