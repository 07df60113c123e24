// Stand-in for the carrier one-key sign-in SDK (not served by any registry): the SDK's logging switch.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class AuthReporter {

    private static final String TAG = "PhoneNumberAuth";
    private volatile boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    void log(String msg) {
        if (loggerEnable) {
            Log.d(TAG, msg);
        }
    }
}
