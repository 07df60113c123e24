/*
 * Logs the user in through Alipay authorization. onCreate fetches an auth info string from the
 * server, and a background thread passes it to the SDK's AuthTask. The result goes back to
 * mHandler on the main thread, which sends the auth code to the server login on success or returns
 * to OneKeyLoginActivity otherwise. A login without a mobile number opens BindingActivity;
 * otherwise the session is saved in SPUtils, RongIM is connected and MainActivity opens.
 */
package com.example.paidandemo.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.example.paidandemo.MainActivity;
import com.example.paidandemo.R;
import com.example.paidandemo.activity.BindingActivity;
import com.example.paidandemo.base.BaseActivity;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.bean.LoginBean;
import com.example.paidandemo.bean.RongYunUserBean;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.result.AuthResult;
import com.example.paidandemo.utils.AilPayUtils;
import com.example.paidandemo.utils.EventBusHelper;
import com.example.paidandemo.utils.ProgressDialogUtils;
import com.example.paidandemo.utils.SPUtils;
import com.example.paidandemo.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

public class AlipayLoginActivity extends BaseActivity {

    /**
     * Holds the last auth info string from the server; the auth thread uses the callback's own
     * value.
     */
    private String authInfo;
    /**
     * A Handler made with the no-argument constructor binds to the looper of the thread that
     * creates it, here the main thread, so results from the auth thread are handled where UI calls
     * are allowed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            // Every message is treated as an auth result regardless of its what value.
            String resultStatus = authResult.getResultStatus();
            String resultCode = authResult.getResultCode();
            // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                httpLogin(authResult.getAuthCode());
            } else {
                // 其他状态值则为授权失败
                Toast.makeText(AlipayLoginActivity.this, "超时", Toast.LENGTH_SHORT).show();
                goToActivity(OneKeyLoginActivity.class);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The auth flow starts on every creation, including a recreation.
        getAuthInfo();
    }

    private void getAuth() {
    }

//新的支付宝
    private void getAuthInfo() {
        Map<String,String> params = new HashMap<>();
        params.put("app_id","ALIPAY_APP_ID");
        params.put("pid","ALIPAY_PID");
        params.put("target_id",AilPayUtils.TARGET_ID);
        addSubscribe(createAdd(ApiJavaService.class).authNewInfo(params), new BaseObserver<String>(this) {
            @Override
            protected void onFail(int code, String message) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext,message);
            }

            @Override
            protected void onSuccess(String bean, String message) {
                // The loading dialog is closed before the auth thread starts, so the SDK call runs
                // without it.
                ProgressDialogUtils.cancelLoadingDialog();
                authInfo = bean;
                Runnable authRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造AuthTask 对象
                        AuthTask authTask = new AuthTask(AlipayLoginActivity.this);
                        // 调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(bean, true);
                        // The SDK returns its result as a Map, which travels as msg.obj and is
                        // cast back in handleMessage.
                        Message msg = new Message();
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread authThread = new Thread(authRunnable);
                authThread.start();
            }
        });
    }

    private void httpLogin(String auth_code) {
        Map<String, String> params = new HashMap<>();

                params.put("app_id","ALIPAY_APP_ID");
                // The code from the Alipay result is exchanged for a login here.
                params.put("auth_code",auth_code);
                addSubscribe(createAdd(ApiJavaService.class).alipayNewAuthLogin(params), new BaseObserver<LoginBean>(this) {
                    @Override
                    protected void onFail(int code, String message) {
                        ProgressDialogUtils.cancelLoadingDialog();
                        ToastUtils.showToast(mContext,message);
                    }

                    @Override
                    protected void onSuccess(LoginBean bean, String message) {
                        ProgressDialogUtils.cancelLoadingDialog();
                        // A null or empty mobile sends the user object and loginType "1" to
                        // BindingActivity, and no session data is stored.
                        if (bean.getUser().getMobile() == null || bean.getUser().getMobile().equals("")) {
                            //绑定手机
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("loginResult", bean.getUser());
                            bundle.putString("loginType", "1");
                            startActivity(BindingActivity.class, bundle);
                            finish();
                        } else {
                            // The id and type are stored as strings. nickName becomes "" when the
                            // name is null, so readers always find the key.
                            SPUtils.put(mContext, "uid", bean.getUser().getId() + "");
                            SPUtils.put(mContext, "authorization", bean.getToken());
                            SPUtils.put(mContext, "headUrl", bean.getUser().getAvatar());
                            if (bean.getUser().getName() == null) {
                                SPUtils.put(mContext, "nickName", "");
                            } else
                                SPUtils.put(mContext, "nickName", bean.getUser().getName());
                            // The "login" event is posted before the mobile and type keys are
                            // written.
                            EventBusHelper.post("login");
                            SPUtils.put(mContext, "mobile", bean.getUser().getMobile());
                            SPUtils.put(mContext, "type", bean.getUser().getType() + "");

                            //更新融云信息
                            connectRongIM(String.valueOf(bean.getUser().getId()));

                            goToActivity(MainActivity.class);
                            finish();
                        }
                    }
                });
            }

    private void connectRongIM(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", id);
        // This observer has no context, and its onFail is empty, so a failed token request is not
        // shown to the user.
        addSubscribe(createAdd(ApiJavaService.class).getRongyuninfo(params), new BaseObserver<RongYunUserBean.DataBean>() {
            @Override
            protected void onFail(int code, String message) {
            }

            @Override
            protected void onSuccess(RongYunUserBean.DataBean data, String message) {
                RongIM.connect(data.getRongyunToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("rongyun", "连接服务器成功");
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                        // An incorrect-token error is matched but nothing is done with it; other
                        // errors are not checked.
                        if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                        }
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
                    }
                });

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stert_app1;
    }

    @Override
    protected void onRestart() {
        // Whenever the activity restarts from the stopped state it closes instead of showing
        // again.
        super.onRestart();
        finish();
    }

    /**
     * 重写onkeyDown方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens OneKeyLoginActivity and returns false without calling super, so the
        // base method's back handling is skipped for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToActivity(OneKeyLoginActivity.class);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
