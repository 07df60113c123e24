// Stand-in for the carrier one-key sign-in SDK (not served by any registry): receives the token
// result as a JSON string (read it with TokenRet.fromJson).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
