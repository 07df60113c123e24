/*
 * Shows the guide layout, and its start button opens OneKeyLoginActivity.
 */
package com.example.paidandemo.activity.login;

import butterknife.OnClick;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseActivity;

/**
 * The first-launch guide: one page whose button goes on to the one-key login.
 */
public class WizardActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wizard;
    }

    @OnClick(R.id.bt_start)
    public void onViewClicked() {
        goToActivity(OneKeyLoginActivity.class);
        // Finishing takes the guide off the back stack, so pressing back on the login screen does
        // not return here.
        finish();
    }
}
