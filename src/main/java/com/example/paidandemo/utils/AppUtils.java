/*
 * Logs the user out locally and returns to the login screen.
 */
package com.example.paidandemo.utils;

import android.content.Context;
import android.content.Intent;

import com.example.paidandemo.activity.login.OneKeyLoginActivity;

public class AppUtils {
    /**
     * Ends the stored session and opens the login screen.
     */
    public static void relogin(Context context) {
        // Cleared first, so that the login screen starts with no stored session.
        SPUtils.clear(context);
        // NEW_TASK lets the screen start from a non-Activity context such as the application
        // context, which Android otherwise refuses.
        context.startActivity(new Intent(context, OneKeyLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
