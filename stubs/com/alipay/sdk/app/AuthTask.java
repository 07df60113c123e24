// Stand-in for Alipay's AuthTask (com.alipay.sdk.app): the real SDK drives Alipay's own app or page,
// which can't run here, so authV2 grants at once, with an auth code and user id made from a SHA-256
// digest of the request. Call it off the main thread, as with the real SDK.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    /** The activity the real SDK starts Alipay from; the stand-in starts nothing. */
    public AuthTask(Activity activity) {
    }

    /**
     * authInfo: "apiname=...&app_id=...&...&target_id=...&sign=...". Answers resultStatus "9000" with
     * result "success=true&result_code=200&app_id=..&auth_code=..&scope=kuaijie&user_id=..", or
     * resultStatus "4000" with an empty result when authInfo is empty.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        // isShowLoading is ignored here, while the SDK uses it to choose whether to show a loading
        // indicator.
        Map<String, String> ret = new HashMap<>();
        ret.put("memo", "");
        if (TextUtils.isEmpty(authInfo)) {
            ret.put("resultStatus", "4000");
            ret.put("result", "");
            return ret;
        }
        String appId = "";
        for (String pair : authInfo.split("&")) {
            if (pair.startsWith("app_id=")) {
                appId = pair.substring("app_id=".length());
            }
        }
        // Unlike the SDK, where Alipay issues both values, they are fixed by the input here: one
        // authInfo always gives the same auth code, and one app_id always gives the same user id.
        String authCode = sha256Hex(authInfo).substring(0, 16);
        String userId = String.format("2088%012d", Long.parseLong(sha256Hex(appId).substring(0, 12), 16) % 1000000000000L);
        ret.put("resultStatus", "9000");
        ret.put("result", "success=true&result_code=200&app_id=" + appId + "&auth_code=" + authCode
                + "&scope=kuaijie&user_id=" + userId);
        return ret;
    }

    private static String sha256Hex(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
