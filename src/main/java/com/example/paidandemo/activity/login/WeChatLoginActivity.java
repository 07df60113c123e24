/*
 * Completes a WeChat login by sending the code saved under "Wechatcode" to the backend as soon as
 * the view is set up. A user without a mobile number is sent to BindingActivity with the user
 * object and login type "2". Otherwise the session is saved to SPUtils, subscribers are notified,
 * RongIM is connected and MainActivity opens. If the request fails, the message is shown as a
 * toast and the activity closes.
 */
package com.example.paidandemo.activity.login;

import android.os.Bundle;
import android.util.Log;

import com.example.paidandemo.MainActivity;
import com.example.paidandemo.R;
import com.example.paidandemo.activity.BindingActivity;
import com.example.paidandemo.base.BaseActivity;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.bean.LoginBean;
import com.example.paidandemo.bean.RongYunUserBean;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.utils.EventBusHelper;
import com.example.paidandemo.utils.ProgressDialogUtils;
import com.example.paidandemo.utils.SPUtils;
import com.example.paidandemo.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

public class WeChatLoginActivity extends BaseActivity {


    @Override
    public void initView() {
        super.initView();
        Map<String, String> map = new HashMap<>();
        // When no code has been stored, the request is sent with an empty string.
        map.put("code", (String) SPUtils.get(this, "Wechatcode", ""));
        addSubscribe(createAdd(ApiJavaService.class).WechatLogin(map), new BaseObserver<LoginBean>(this) {
            @Override
            protected void onFail(int code, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, msg);
                finish();
            }

            @Override
            protected void onSuccess(LoginBean bean, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                // A null mobile and an empty mobile are treated the same way: both need binding.
                // Nothing is written to SPUtils on this path, so no uid is saved yet.
                if (bean.getUser().getMobile() == null || "".equals(bean.getUser().getMobile())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("loginResult", bean.getUser());
                    bundle.putString("loginType", "2");
                    startActivity(BindingActivity.class, bundle);
                    finish();
                } else {
                    // Uses the same keys as the one-key login, so OneKeyLoginActivity finds this
                    // uid on the next launch and skips the SDK.
                    SPUtils.put(mContext, "uid", "" + bean.getUser().getId());
                    SPUtils.put(mContext, "authorization", bean.getToken());
                    SPUtils.put(mContext, "headUrl", bean.getUser().getAvatar());
                    if (bean.getUser().getName() == null) {
                        SPUtils.put(mContext, "nickName", "");
                    } else {
                        SPUtils.put(mContext, "nickName", bean.getUser().getName());
                    }
                    EventBusHelper.post("login");
                    SPUtils.put(mContext, "mobile", bean.getUser().getMobile());
                    SPUtils.put(mContext, "type", "" + bean.getUser().getType());
                    // Here the IM connection request is issued before navigating away, the reverse
                    // of the one-key flow's order.
                    connectRongIM(String.valueOf(bean.getUser().getId()));
                    goToActivity(MainActivity.class);
                    finish();
                }

            }
        });
    }

    private void connectRongIM(String id) {
        // Fetches a RongIM token for the user id and connects with it. Only a successful
        // connection is logged; the request and connection failure callbacks do nothing.
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        addSubscribe(createAdd(ApiJavaService.class).getRongyuninfo(map), new BaseObserver<RongYunUserBean.DataBean>() {
            @Override
            protected void onSuccess(RongYunUserBean.DataBean bean, String msg) {
                RongIM.connect(bean.getRongyunToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                        //连接服务器成功
                        Log.e("rongyun", "连接服务器成功");
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                        if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                        }
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                    }
                });
            }

            @Override
            protected void onFail(int code, String msg) {
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_we_chat_login;
    }


}
