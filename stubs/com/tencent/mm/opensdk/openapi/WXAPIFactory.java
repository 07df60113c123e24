// Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): the real SDK hands the request to WeChat's
// own app, which can't run here. sendReq answers as WeChat does once the person agrees: it opens
// the app's <package>.wxapi.WXEntryActivity with errCode 0, the code of this device's WeChat
// account (seed user 1's in the backend replacement) and the request's state; handleIntent hands
// that answer to the handler.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {

    /** The authorization code of the WeChat account signed in on this device. */
    private static final String ACCOUNT_CODE = "wx-code-1";

    /**
     * appId and checkSignature are ignored here; the SDK uses them to reach and verify the
     * installed WeChat app.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                // Only SendAuth.Req is handled here, while the SDK sends any request type.
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra("errCode", 0).putExtra("code", ACCOUNT_CODE)
                        .putExtra("state", ((SendAuth.Req) req).state));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("errCode")) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra("errCode", -1);
                resp.code = intent.getStringExtra("code");
                resp.state = intent.getStringExtra("state");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
