/*
 * Starts the app: a user with a saved uid goes straight to MainActivity; anyone else gets the
 * phone-number auth SDK set up, its authorization page styled through BaseUIConfig, and a login
 * token requested. The token listener built in sdkInit drives the rest. On success the token goes
 * to httpLogin, which saves the session in SPUtils, opens MainActivity and then connects RongIM
 * through connectRongIM. On failure the activity hands over to LoginActivity. sdkInit must run
 * before BaseUIConfig.init and oneKeyLogin, since both use mPhoneNumberAuthHelper and
 * mTokenResultListener.
 */
package com.example.paidandemo.activity.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.paidandemo.MainActivity;
import com.example.paidandemo.R;
import com.example.paidandemo.activity.LoginActivity;
import com.example.paidandemo.base.BaseActivity;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.bean.LoginBean;
import com.example.paidandemo.bean.RongYunUserBean;
import com.example.paidandemo.bean.VersionBean;
import com.example.paidandemo.config.BaseUIConfig;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.utils.EventBusHelper;
import com.example.paidandemo.utils.ExecutorManager;
import com.example.paidandemo.utils.MockRequest;
import com.example.paidandemo.utils.ProgressDialogUtils;
import com.example.paidandemo.utils.SPUtils;
import com.example.paidandemo.utils.ToastUtils;
import com.example.paidandemo.utils.VersionUtils;
import com.kennyc.view.MultiStateView;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

public class OneKeyLoginActivity extends BaseActivity {

    private static final String TAG = OneKeyLoginActivity.class.getSimpleName();

    /**
     * Created in sdkInit and fetched again in oneKeyLogin. Every later call (getLoginToken,
     * setAuthListener, quitLoginPage) goes through this field, so it stays null on the branch
     * where a saved uid skips the SDK.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Both getInstance calls pass this same listener, so token results reach the callbacks built
     * in sdkInit whichever call set the helper up.
     */
    private TokenResultListener mTokenResultListener;
    /**
     * Created lazily by showLoadingDialog and then reused; hideLoadingDialog does nothing while it
     * is still null.
     */
    private ProgressDialog mProgressDialog;

    private TextView mTvResult;
    private BaseUIConfig mUIConfig;
    /**
     * Taken from the "theme" intent extra, -1 when the extra is absent, and handed to
     * BaseUIConfig.init.
     */
    private int mUIType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The installed version code is saved as a string under "getAppVersionCode"; getVersion
        // saves the server's value separately under "num".
        SPUtils.put(mContext, "getAppVersionCode", String.valueOf(VersionUtils.getAppVersionCode(mContext)));
        getVersion();

        // "teamYes" becomes "no" when nothing is stored yet, which is the first launch. On every
        // later launch the stored value is non-empty, so it is set to "yes".
        if (SPUtils.get(mContext, "teamYes", "").equals("")) {
            SPUtils.put(mContext, "teamYes", "no");
        } else {
            SPUtils.put(mContext, "teamYes", "yes");
        }

        // httpLogin writes "uid" on a successful login, so a non-empty value skips the auth SDK
        // and the rest of this method.
        if (!SPUtils.get(mContext, "uid", "").equals("")) {
            goToActivity(MainActivity.class);
            finish();
        }else {
            mUIType = getIntent().getIntExtra("theme", -1);
            mTvResult = findViewById(R.id.tv_result);
            // Must come before BaseUIConfig.init and oneKeyLogin, because it creates the helper
            // and listener that both of them use.
            sdkInit("YOUR_AUTH_SDK_SECRET");
            mUIConfig = BaseUIConfig.init(mUIType, this, mPhoneNumberAuthHelper);
            oneKeyLogin();
        }

    }

    /**
     * Fetches the server version asynchronously. On success the value is saved under "num", and on
     * failure the message is shown as a toast; either way the ProgressDialogUtils loading dialog
     * is cancelled.
     */
    private void getVersion() {
        addSubscribe(createAdd(ApiJavaService.class).findVersion(), new BaseObserver<VersionBean>(this) {
            @Override
            protected void onFail(int code, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            protected void onSuccess(VersionBean bean, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                SPUtils.put(mContext, "num", bean.getNum());
            }
        });
    }

    /**
     * Builds the token listener, obtains the helper with it, turns on SDK logging and registers
     * the secret. Each callback first hides the dialog, then parses the JSON string into TokenRet
     * and compares its code as a string.
     */
    public void sdkInit(String secret) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                    }
                    // Only this code leads to a backend login with the returned token. The
                    // listener is then detached, so this attempt delivers no further results.
                    if ("600000".equals(tokenRet.getCode())) {
                        httpLogin(tokenRet.getToken());
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                hideLoadingDialog();//如果回调信息失败，则在这里关闭loading
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code 700000 only closes this activity and the auth page. Every other code
                    // also shows a toast and opens LoginActivity with request code 1002; 600008
                    // differs only in its toast text.
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                        mPhoneNumberAuthHelper.quitLoginPage();
                    } else if ("600008".equals(tokenRet.getCode())) {
                        Toast.makeText(getApplicationContext(), tokenRet.getMsg() + ",请开启后重试！", Toast.LENGTH_SHORT).show();
                        finish();
                        mPhoneNumberAuthHelper.quitLoginPage();
                        Intent intent = new Intent(OneKeyLoginActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 1002);
                    } else {
                        Toast.makeText(getApplicationContext(), tokenRet.getMsg() + ",切换到其他登录方式！", Toast.LENGTH_SHORT).show();
                        finish();
                        mPhoneNumberAuthHelper.quitLoginPage();
                        Intent intent = new Intent(OneKeyLoginActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 1002);
                    }
                } catch (Exception e) {
                    // When the result cannot be parsed, LoginActivity is opened without a toast
                    // and without finishing this activity.
                    Intent intent = new Intent(OneKeyLoginActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 1002);
                    e.printStackTrace();
                }
                // Runs after every branch, including the exception path, so a failed attempt stops
                // delivering results to this listener.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secret);
    }

    private void oneKeyLogin() {
        // Fetches the helper again, this time with the application context and the same listener.
        // It then styles the authorization page through mUIConfig and requests a token with a
        // timeout of 8000.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mUIConfig.configAuthPage();
        getLoginToken(8000);
    }

    public void getLoginToken(int timeOut) {
        // The dialog is shown after the request starts; onTokenSuccess or onTokenFailed hides it.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog("正在唤起授权页");
    }

    public void getResultWithToken(final String token) {
        // MockRequest resolves the token to a phone number on the executor thread. The result is
        // posted back with runOnUiThread because mTvResult and the auth page must be touched on
        // the UI thread.
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                final String result = MockRequest.getPhoneNumber(token);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvResult.setText("登陆成功：" + result);
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                });
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void showLoadingDialog(String msg) {
        // Keeps a single spinner dialog. The message and cancelability are set again on every
        // call, so the user can always close it with back.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the resume on to the UI config helper; mUIConfig is only set on the branch that
        // started the SDK.
        mUIConfig.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Whenever the user returns to this activity after it was stopped, it closes itself.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back ends the app's whole process instead of closing only this screen.
            android.os.Process.killProcess(android.os.Process.myPid());
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stert_app1;
    }

    // 登录
    private void httpLogin(String token) {
        // The SDK token is the only request field; the backend turns it into an app session.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        addSubscribe(createAdd(ApiJavaService.class).login(map), new BaseObserver<LoginBean>(this) {
            @Override
            protected void onFail(int code, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                // As with a failed token, the other login methods take over.
                ToastUtils.showToast(mContext, msg);
                finish();
                mPhoneNumberAuthHelper.quitLoginPage();
                startActivityForResult(new Intent(OneKeyLoginActivity.this, LoginActivity.class), 1002);
            }

            @Override
            protected void onSuccess(LoginBean bean, String msg) {
                ProgressDialogUtils.cancelLoadingDialog();
                // These keys form the saved session, and "uid" is what onCreate checks to skip
                // login next time. A null name is saved as an empty string, so "nickName" never
                // holds null.
                SPUtils.put(mContext, "authorization", bean.getToken());
                SPUtils.put(mContext, "uid", "" + bean.getUser().getId());
                SPUtils.put(mContext, "headUrl", bean.getUser().getAvatar());
                if (bean.getUser().getName() == null) {
                    SPUtils.put(mContext, "nickName", "");
                } else {
                    SPUtils.put(mContext, "nickName", bean.getUser().getName());
                }
                EventBusHelper.post("login");
                SPUtils.put(mContext, "mobile", bean.getUser().getMobile());
                SPUtils.put(mContext, "type", "" + bean.getUser().getType());

                // Navigation and closing happen first; the IM connection request is issued last,
                // with the user id converted to a string.
                goToActivity(MainActivity.class);
                finish();
                mPhoneNumberAuthHelper.quitLoginPage();
                connectRongIM(String.valueOf(bean.getUser().getId()));
            }

        });
    }

    private void connectRongIM(String id) {
        // Asks the backend for a RongIM token for the given user id, then connects RongIM with it.
        // Only a successful connection is logged; the failure callbacks take no action.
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

    /**
     * 初始化Diolog View 设置点击事件
     *
     * @param view
     * @param alertDialog
     */
    private void initPurchaseViews(View view, final Dialog alertDialog) {
        // The first two views close the dialog when tapped.
        view.findViewById(R.id.ll_filtrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.ll_hed_filrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // The empty listener makes this view clickable, so taps on it are consumed and do not
        // reach its parent's listener.
        view.findViewById(R.id.filtrate_dialog_rlate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    //    选择项目
    private void showPurchaseView() {
        // The layout is inflated without a parent; it gets its layout params once setContentView
        // attaches it to the dialog window.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_filtrate_xiangmu, null);
        // The anonymous Dialog's onCreate runs during the first show(), after setContentView
        // below, so its findViewById calls find views in the inflated layout.
        final Dialog alertDialog = new Dialog(this, R.style.main_publishdialog_style) {
            private RelativeLayout llBtnArticle;
            private LinearLayout rlMain;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                llBtnArticle = findViewById(R.id.filtrate_dialog_rlate);
                rlMain = findViewById(R.id.filtrate_ll);
                MultiStateView stateView = findViewById(R.id.stateView_2);
                RecyclerView rvLeft = findViewById(R.id.rv_left_filtrate);
                // Lays the left list out in four vertical staggered columns.
                StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                rvLeft.setLayoutManager(gridLayoutManager);
                inputDialog();
                initListener();
            }

            private void initListener() {
                getWindow().findViewById(R.id.filtrate_iv_1_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                //菜单弹框布局点击事件
                getWindow().findViewById(R.id.ll_dialog_filtrate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                getWindow().findViewById(R.id.tv_dialog_wancheng).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            /**
             * 输入框 弹出
             */
            private void inputDialog() {
                // Hides the button area, starts the fade-in on the main layout, then shows the
                // button area again in the same pass.
                llBtnArticle.setVisibility(View.INVISIBLE);
                rlMain.startAnimation(AnimationUtils.loadAnimation(OneKeyLoginActivity.this.mContext, R.anim.mainactivity_fade_in));
                llBtnArticle.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {

                return super.dispatchKeyEvent(event);
            }
        };

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        initPurchaseViews(view, alertDialog);
        alertDialog.setCancelable(true);
        // Window settings are applied before setContentView and show. Bottom gravity, zero decor
        // padding, full width and content height make the dialog span the bottom edge of the
        // screen.
        Window window = alertDialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        alertDialog.setContentView(view);
        alertDialog.show();
    }
}
