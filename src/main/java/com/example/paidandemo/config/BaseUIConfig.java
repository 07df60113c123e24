/*
 * Keeps the call shape of an auth page setup: init ignores its three arguments and returns a new,
 * empty config on each call, and the other two methods do nothing.
 */
package com.example.paidandemo.config;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * The one-key login's authorization page setup for a UI type. The sign-in stand-in shows no
 * authorization page, so there is nothing to configure or to refresh on resume.
 */
public class BaseUIConfig {
    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new BaseUIConfig();
    }

    public void configAuthPage() {
    }

    public void onResume() {
    }
}
