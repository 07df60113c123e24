/*
 * Four buttons have their taps routed to onViewClicked by LoginActivity_ViewBinding. The WeChat
 * button sends an OpenSDK authorization request. The other three open AlipayLoginActivity or one
 * of the two web-page activities. Title and layout resources are supplied for BaseTitleActivity.
 */
package com.example.paidandemo.activity;

import android.view.View;

import butterknife.OnClick;

import com.example.paidandemo.R;
import com.example.paidandemo.activity.login.AlipayLoginActivity;
import com.example.paidandemo.base.BaseTitleActivity;
import com.example.paidandemo.httpconfig.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where one-key login falls back to: the WeChat and Alipay logins, and the privacy policy and registration
 * agreement pages.
 */
public class LoginActivity extends BaseTitleActivity {
    @Override
    protected int getTitleRes() {
        return R.string.login;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_wechat_login, R.id.tv_alipay_login, R.id.tv_privacy, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat_login:
                // snsapi_userinfo asks WeChat for user-info authorization. The SDK hands state
                // back unchanged with its result, so the result can be matched to this request.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "paidandemo_login";
                // The true argument turns on the SDK's signature check. Nothing here waits for
                // WeChat's answer.
                WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true).sendReq(req);
                break;
            case R.id.tv_alipay_login:
                goToActivity(AlipayLoginActivity.class);
                break;
            case R.id.tv_privacy:
                goToActivity(WebViewActivity1.class);
                break;
            case R.id.tv_agreement:
                goToActivity(WebViewActivity2.class);
                break;
        }
    }
}
