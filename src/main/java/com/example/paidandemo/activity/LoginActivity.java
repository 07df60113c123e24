package com.example.paidandemo.activity;

import android.view.View;

import butterknife.OnClick;

import com.example.paidandemo.R;
import com.example.paidandemo.activity.login.AlipayLoginActivity;
import com.example.paidandemo.base.BaseTitleActivity;

/**
 * Where one-key login falls back to: the Alipay login, and the privacy policy and registration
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

    @OnClick({R.id.tv_alipay_login, R.id.tv_privacy, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
