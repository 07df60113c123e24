/*
 * Pulls the status, the result code and the auth code out of the map returned by the Alipay
 * authorization call. The result string is parsed once, in the constructor, and the getters only
 * read the fields.
 */
package com.example.paidandemo.result;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of Alipay's AuthTask.authV2: resultStatus ("9000" when authorized), and result_code
 * and auth_code read out of the "key=value&..." result string. removeBrackets strips the quotes
 * some SDK versions put around each value.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // Without a map, all three fields stay null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // When result is missing or empty, only resultStatus is set.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Pairs are split on "&". For example, result_code="200"&auth_code="a1" with
        // removeBrackets gives resultCode 200 and authCode a1. A later pair with the same key
        // overwrites the earlier one, and other keys are ignored.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = value(pair, removeBrackets);
            } else if (pair.startsWith("auth_code=")) {
                authCode = value(pair, removeBrackets);
            }
        }
    }

    private static String value(String pair, boolean removeBrackets) {
        // Everything after the first '=' is the value, so a value that itself contains '=' stays
        // whole.
        String value = pair.substring(pair.indexOf('=') + 1);
        // The length check keeps a lone quote from being cut. A value without quotes at both ends
        // is returned as it is.
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
