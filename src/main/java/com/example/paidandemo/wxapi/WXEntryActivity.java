/*
 * Receives the WeChat SDK's callback intent and lets the SDK dispatch it to onReq or onResp. It
 * then closes itself at once, so it never shows on screen.
 */
package com.example.paidandemo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.paidandemo.activity.login.WeChatLoginActivity;
import com.example.paidandemo.httpconfig.Constants;
import com.example.paidandemo.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * What WeChat answers the app with: a granted authorization stores its code under "Wechatcode"
 * and opens WeChatLoginActivity, which exchanges it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is the SDK's success code. Cancelled or denied logins, and any response that
        // is not an auth response, such as a share result, are ignored.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            SPUtils.put(this, "Wechatcode", ((SendAuth.Resp) resp).code);
            // Started from this activity's own context, so no new-task flag is needed even though
            // this screen finishes.
            startActivity(new Intent(this, WeChatLoginActivity.class));
        }
    }
}
