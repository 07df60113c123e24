// Stand-in for the carrier one-key sign-in SDK (not served by any registry): the parsed token result.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only code, msg and token are read here; the SDK's TokenRet carries more fields.
 */
public class TokenRet {

    private String code;
    private String msg;
    private String token;

    /** Parses a listener's JSON string; throws IllegalArgumentException when it is not JSON. */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            throw new IllegalArgumentException("no token result");
        }
        try {
            JSONObject o = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = o.optString("code", null);
            ret.msg = o.optString("msg", null);
            ret.token = o.optString("token", null);
            return ret;
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a token result: " + json, e);
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
