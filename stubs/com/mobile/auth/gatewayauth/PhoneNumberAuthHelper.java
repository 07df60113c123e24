// Stand-in for the carrier one-key sign-in SDK (not served by any registry): the carrier gateway
// can't be reached here, so the token is made from the device's own phone number
// (TelephonyManager#getLine1Number) as "onekey:<number>", which the app's backend stand-in accepts.
// Results reach the current listener asynchronously on the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AuthReporter reporter = new AuthReporter();
    private volatile TokenResultListener listener;

    /** The one helper; each call replaces its listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public AuthReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secret) {
        // The SDK uses this secret to authorize the app, while here it is only logged as given or
        // not.
        reporter.log("auth sdk info set: " + !TextUtils.isEmpty(secret));
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Answers onTokenSuccess (code 600000) when the device has a phone number, else onTokenFailed (600011). */
    public void getLoginToken(Context context, int timeout) {
        // timeout is not used here: the answer is built at once and posted to the main thread
        // without waiting.
        final String number = phoneNumber(context);
        final boolean ok = !TextUtils.isEmpty(number);
        final String json;
        try {
            JSONObject ret = new JSONObject();
            if (ok) {
                ret.put("code", "600000").put("msg", "获取token成功").put("token", "onekey:" + number);
            } else {
                ret.put("code", "600011").put("msg", "获取token失败");
            }
            json = ret.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        reporter.log("getLoginToken -> " + json);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener l = listener;
                if (l == null) {
                    return;
                }
                if (ok) {
                    l.onTokenSuccess(json);
                } else {
                    l.onTokenFailed(json);
                }
            }
        });
    }

    /** The stand-in shows no authorization page, so there is none to close. */
    public void quitLoginPage() {
        reporter.log("quitLoginPage");
    }

    @SuppressWarnings("deprecation")
    private static String phoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
