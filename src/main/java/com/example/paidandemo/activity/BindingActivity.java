/*
 * Only the title resource, R.string.binding_phone, is defined here; layout and behavior come from
 * BaseTitleActivity.
 */
package com.example.paidandemo.activity;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseTitleActivity;

/**
 * Binds a phone number to a WeChat ("loginType" "2") or Alipay ("1") account that has none; the
 * account comes in as "loginResult".
 */
public class BindingActivity extends BaseTitleActivity {
    @Override
    protected int getTitleRes() {
        return R.string.binding_phone;
    }
}
