/*
 * Runs a session end to end. A one-key login, using the phone number set on the emulated
 * TelephonyManager, signs in user 1. The main screen's mine tab shows the profile. Logging out
 * from settings must then end the server session, clear the stored uid, open the one-key login and
 * switch the mine tab back to its login prompt. The main activity stays alive across the logout so
 * the fragment's reaction can be seen, and it is torn down in finally.
 */
package com.example.paidandemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.paidandemo.AppTest;
import com.example.paidandemo.MainActivity;
import com.example.paidandemo.R;
import com.example.paidandemo.activity.login.OneKeyLoginActivity;
import com.example.paidandemo.fragment.MyFragment;
import com.example.paidandemo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SettingActivityTest extends AppTest {
    /**
     * Reads a string from SPUtils with "" as the default, so a cleared key compares equal to the
     * empty string.
     */
    private static String sp(String key) {
        return (String) SPUtils.get(context(), key, "");
    }

    @Test
    public void logoutEndsSessionAndMyHeaderPromptsLogin() {
        // The one-key login reads the line number, so READ_PHONE_STATE must be granted and the
        // number set before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(context().getSystemService(TelephonyManager.class)).setLine1Number("13800000001");
        Robolectric.buildActivity(OneKeyLoginActivity.class).setup();
        idleUntil(() -> sp("uid").equals("1"));
        String token = sp("authorization");
        // The stored authorization token is the server's session key. It is checked again after
        // logout to show that the session was ended.
        assertEquals(1, (int) server.userIdBySession(token));
        assertEquals(MainActivity.class.getName(), nextStarted());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            click(main.get().findViewById(R.id.mine));
            // MyFragment is found by scanning the fragment manager after the mine tab is clicked.
            // If none is found, my stays null and the next line throws.
            MyFragment my = null;
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment) my = (MyFragment) f;
            }
            View nickName = my.getView().findViewById(R.id.nickName_tv);
            idleUntil(() -> nickName.getVisibility() == View.VISIBLE);
            click(my.getView().findViewById(R.id.img_set));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

            click(setting.findViewById(R.id.tv_logout));
            idleUntil(setting::isFinishing);
            assertNull(server.userIdBySession(token));
            assertEquals("", sp("uid"));
            assertEquals(OneKeyLoginActivity.class.getName(), nextStarted());
            // The same fragment instance is checked after logout, so its view must update in place
            // rather than being recreated.
            assertEquals(View.VISIBLE, my.getView().findViewById(R.id.tv_login).getVisibility());
            assertEquals(View.GONE, nickName.getVisibility());
        } finally {
            main.pause().stop().destroy();
        }
    }
}
