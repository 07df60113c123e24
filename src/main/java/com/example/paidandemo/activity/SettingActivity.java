/*
 * The logout button calls logout, which sends the stored uid to exitUser. Only when that succeeds
 * is the local session wiped, two flags written back, a "logout" event posted and the one-key
 * login screen opened in place of this one. A failed request only shows the message, so the user
 * stays signed in locally.
 */
package com.example.paidandemo.activity;

import com.example.paidandemo.R;
import com.example.paidandemo.activity.login.OneKeyLoginActivity;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.base.BaseTitleActivity;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.utils.EventBusHelper;
import com.example.paidandemo.utils.SPUtils;
import com.example.paidandemo.utils.ToastUtils;

public class SettingActivity extends BaseTitleActivity {
    @Override
    protected int getTitleRes() {
        return R.string.setting;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.tv_logout).setOnClickListener(v -> logout());
    }

    /**
     * Ends the session at the server, then clears it here, returns the My header to its login
     * prompt ("logout") and opens the login screen.
     */
    private void logout() {
        // The uid is read before any clearing, because SPUtils.clear below removes it.
        String uid = String.valueOf(SPUtils.get(mContext, "uid", ""));
        addSubscribe(createAdd(ApiJavaService.class).exitUser(uid), new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(Object o, String message) {
                // clear must come before the two puts; otherwise it would wipe the flags that are
                // written next.
                SPUtils.clear(mContext);
                // As after deregistering: the one-time flags carry into the next session.
                SPUtils.put(mContext, "teamYes", "yes");
                SPUtils.put(mContext, "versionYes", "no");
                // Posted after the stored data is gone, so any screen that reacts to the event
                // already sees the logged-out state.
                EventBusHelper.post("logout");
                goToActivity(OneKeyLoginActivity.class);
                // finish keeps the settings screen off the back stack behind the login screen.
                finish();
            }

            @Override
            protected void onFail(int status, String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }
}
