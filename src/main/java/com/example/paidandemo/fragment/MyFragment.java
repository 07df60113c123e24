/*
 * Runs the "my" profile tab: it shows the signed-in user's profile, caches its fields in SPUtils
 * and sends each tapped entry to another screen. On every resume, onResume reads the cached "type"
 * to set which dividers show, may offer the team-role dialog, then calls httpData. When a "uid" is
 * stored, httpData asks the server for the profile. A successful reply fills the header views,
 * writes name, mobile, type, avatar and team id back to SPUtils, and keeps the bean in
 * personDataBean, which the click handlers for personal data, team data and wallet need. When the
 * request ends in onError, the user is signed out and every activity is finished.
 */
package com.example.paidandemo.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.example.paidandemo.R;
import com.example.paidandemo.activity.AboutMyActivity;
import com.example.paidandemo.activity.AddressListActivity;
import com.example.paidandemo.activity.CompanyDataActivity;
import com.example.paidandemo.activity.ConstructionNewTeamDataActivity;
import com.example.paidandemo.activity.ConstructionTeamDataActivity;
import com.example.paidandemo.activity.CustomerServiceActivity;
import com.example.paidandemo.activity.EngineeringTeamManagementActivity;
import com.example.paidandemo.activity.HelpActivity;
import com.example.paidandemo.activity.MyGuaranteeActivity;
import com.example.paidandemo.activity.MyWalletActivity;
import com.example.paidandemo.activity.PayOrderActivity;
import com.example.paidandemo.activity.PayPasActivity;
import com.example.paidandemo.activity.PublishActivity;
import com.example.paidandemo.activity.SettingActivity;
import com.example.paidandemo.activity.UserDataActivity;
import com.example.paidandemo.activity.login.OneKeyLoginActivity;
import com.example.paidandemo.base.BaseFragment;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.bean.PersonDataBean;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.httpconfig.Constants;
import com.example.paidandemo.manager.AppManager;
import com.example.paidandemo.utils.AppUtils;
import com.example.paidandemo.utils.GlideUtils;
import com.example.paidandemo.utils.SPUtils;
import com.example.paidandemo.utils.StringUtils;
import com.example.paidandemo.utils.ToastUtils;
import com.example.paidandemo.view.ExitRoomDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {

    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.nickName_tv)
    TextView nickNameTv;
    @BindView(R.id.role_tv)
    TextView roleTv;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_my_balance)
    LinearLayout llMyBalance;
    @BindView(R.id.ll_my_bianmin)
    LinearLayout llMyBianmin;
    @BindView(R.id.ll_my_shouhuo)
    LinearLayout llMyShouhuo;
    @BindView(R.id.ll_my_taohuo)
    LinearLayout llMyTaohuo;
    @BindView(R.id.ll_my_renzhen)
    LinearLayout llMyRenzhen;
    @BindView(R.id.ll_my_baoxian)
    LinearLayout llMyBaoXian;
    @BindView(R.id.ll_order_1)
    LinearLayout llOrder1;
    @BindView(R.id.ll_order_2)
    LinearLayout llOrder2;
    @BindView(R.id.ll_order_3)
    LinearLayout llOrder3;
    @BindView(R.id.ll_order_4)
    LinearLayout llOrder4;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_about_my)
    LinearLayout llAboutMy;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.ll_engineering_team_management)
    LinearLayout llEngineeringTeamManagement;
    @BindView(R.id.ll_sgdzl)
    LinearLayout llSgdzl;
    @BindView(R.id.vline)
    View vline;
    @BindView(R.id.vline1)
    View vline1;
    @BindView(R.id.duizhang_tv)
    TextView duizhangTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ExitRoomDialog mExitRoomDialog;
    private MyOrdersFragment myOrdersFragment;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.Rl_setting)
    RelativeLayout Rl_setting;
    @BindView(R.id.ll_unverified)
    RelativeLayout ll_unverified;

    private String[] items = new String[]{"公司", "施工队"};
    private ImmersionBar mImmersionBar;
    /**
     * Last profile from a successful httpData call; it stays null before that, and the
     * ll_personal, ll_sgdzl and my_wallet cases do nothing while it is null.
     */
    private PersonDataBean personDataBean;
    /**
     * setShenFen sends position + 1 as the user type, so 0 maps to type "1" and 1 maps to type
     * "2".
     */
    private int position;
    /**
     * Passed as the "status" extra when the engineering team management screen opens.
     */
    private int status;
    /**
     * Cached user type as a string, re-read from SPUtils in each onResume and set to "2" once
     * setTeamShenFen succeeds; the ll_sgdzl case picks its screen by it.
     */
    private String type;
    /**
     * Set by blMyBean to true when the profile's birthday or cards value is blank.
     */
    private Boolean unverified = false;

    @Override
    protected void initView(View view) {
        Log.e("TAG", String.valueOf(SPUtils.get(mContext, "uid", "")));
        // An empty stored uid (the default) means nobody is signed in, so the login prompt shows
        // in place of name and role.
        if (SPUtils.get(mContext, "uid", "").equals("")) {
            tvLogin.setVisibility(View.VISIBLE);
            roleTv.setVisibility(View.GONE);
            nickNameTv.setVisibility(View.GONE);
        }
        // Built once per view creation; only its deny button gets a listener here, and that
        // listener dismisses it.
        mExitRoomDialog = new ExitRoomDialog(mContext, R.style.ShareDialogStyle, "确定申请注销吗?");
        mExitRoomDialog.setCanceledOnTouchOutside(true);
        mExitRoomDialog.mDenyBT.setOnClickListener(v -> mExitRoomDialog.dismiss());
        initData();
        // unverified starts false and only blMyBean sets it after a profile load, so this branch
        // runs only when the view is built again after a load.
        if (unverified) {
            ll_unverified.setVisibility(View.VISIBLE);
        }
        initListener();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Gray status and navigation bars with dark font and icons; the built config is also kept
        // in mImmersionBar.
        mImmersionBar = ImmersionBar.with(mContext)
                .statusBarColor(R.color.gray)
                .statusBarDarkFont(true, 0.7f)
                .navigationBarColor(R.color.gray)
                .navigationBarDarkIcon(true, 0.7f);
        return mImmersionBar;
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(Constants.TIME) closes the spinner after that delay whatever the
            // request does, so a pull while signed out, when httpData returns at once, still ends.
            refreshLayout.finishRefresh(Constants.TIME);
            httpData();
        });
    }

    /**
     * Loads the profile for the stored uid and returns without a request when none is stored;
     * onResume and pull-to-refresh both call it.
     */
    private void httpData() {
        if (SPUtils.get(mContext, "uid", "").equals("")) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", (String) SPUtils.get(mContext, "uid", ""));
        mContext.addSubscribe(mContext.createAdd(ApiJavaService.class).findMyUserByUserId(map), new BaseObserver<PersonDataBean>(mContext) {
            // An error that ends the request signs the user out: the server is told through
            // exitUser, then AppUtils.relogin runs and all activities are finished.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                exitUser();
                AppUtils.relogin(mContext);
                AppManager.getAppManager().finishAllActivity();
            }

            @Override
            protected void onFail(int status, String message) {
                ToastUtils.show(mContext, message);
            }

            @Override
            protected void onSuccess(PersonDataBean personDataBean, String message) {
                // A null profile leaves every view and cached value unchanged.
                if (personDataBean != null) {
                    // Records whether birthday or cards is blank in unverified, which initView
                    // reads when the view is built again.
                    blMyBean(personDataBean);

                    nickNameTv.setVisibility(View.VISIBLE);
                    tvLogin.setVisibility(View.GONE);
                    SPUtils.put(mContext, "headUrl", personDataBean.getAvatar());

                    // isBindAlipay is only overwritten when the server sends it, so a missing
                    // value keeps the one cached earlier.
                    if (personDataBean.getBindAlipay() != null) {
                        SPUtils.put(mContext, "isBindAlipay", personDataBean.getBindAlipay());
                    }
                    // With no name, the cached nickname becomes "" and the header shows the mobile
                    // number instead.
                    if (personDataBean.getName() == null) {
                        SPUtils.put(mContext, "nickName", "");
                        nickNameTv.setText(personDataBean.getMobile());
                    } else {
                        SPUtils.put(mContext, "nickName", personDataBean.getName());
                        nickNameTv.setText(personDataBean.getName());
                    }
                    SPUtils.put(mContext, "mobile", personDataBean.getMobile());
                    // Stored as text, for example 2 becomes "2", because onResume and the ll_sgdzl
                    // case compare against "0", "1" and "2".
                    SPUtils.put(mContext, "type", personDataBean.getType() + "");
                    // An avatar without "https" is taken as a path on the app's server and
                    // prefixed with Constants.IP4, for example "/a.png" loads from IP4 + "/a.png";
                    // otherwise the full URL loads as given.
                    if (!personDataBean.getAvatar().contains("https")) {
                        GlideUtils.load(mContext, Constants.IP4 + personDataBean.getAvatar(), ivHead, new RequestOptions());
                    } else {
                        GlideUtils.load(mContext, personDataBean.getAvatar(), ivHead, new RequestOptions());
                    }
                    // Only type 2 shows the role label and caches "teamId"; this branch reads
                    // getTeam(), so a type 2 profile must carry a team. Other types leave roleTv
                    // as it was.
                    if (personDataBean.getType() == 2) {
                        roleTv.setVisibility(View.VISIBLE);
                        SPUtils.put(mContext, "teamId", String.valueOf(personDataBean.getTeam().getId()));
                        roleTv.setText("身份：施工队");
                    }
                    // Kept so the click handlers can pass the loaded profile to other screens.
                    MyFragment.this.personDataBean = personDataBean;
                    String name = personDataBean.getName();
                    String avatar = personDataBean.getAvatar();
                    String barthday = personDataBean.getBarthday();
                    String mobile = personDataBean.getMobile();
                    String cards = personDataBean.getCards();
                    // The unverified banner is hidden only when name, avatar and mobile are
                    // non-empty and cards and barthday are not blank (blMyBean's rule); otherwise
                    // its visibility is left unchanged.
                    if (name != null && !name.isEmpty() && !avatar.isEmpty() && !mobile.isEmpty() && !StringUtils.isBlank(cards) && !StringUtils.isBlank(barthday)) {
                        ll_unverified.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Asks the server to sign out the stored uid and skips the call when the uid is blank; success
     * is ignored and failure shows the server message.
     */
    private void exitUser() {
        String uid = String.valueOf(SPUtils.get(mContext, "uid", ""));
        if (StringUtils.isBlank(uid)) return;
        mContext.addSubscribe(mContext.createAdd(ApiJavaService.class).exitUser(uid), new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object o, String message) {

            }

            @Override
            protected void onFail(int status, String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * Returns true and sets unverified when birthday or cards is blank; for example cards "" with
     * any birthday gives true, while both non-blank gives false.
     */
    private Boolean blMyBean(PersonDataBean bean) {
        if (StringUtils.isBlank(bean.getBarthday()) || StringUtils.isBlank(bean.getCards())) {
            unverified = true;
        } else {
            unverified = false;
        }
        return unverified;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the tab becomes visible, so a type changed elsewhere shows here; types
        // "1" and "0" hide both dividers and "2" shows them, while the team management entry is
        // hidden in all three cases, and any other value leaves every visibility as it was.
        type = (String) SPUtils.get(mContext, "type", "");
        if (type.equals("1")) {
            vline.setVisibility(View.GONE);
            vline1.setVisibility(View.GONE);
            llEngineeringTeamManagement.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            vline.setVisibility(View.VISIBLE);
            vline1.setVisibility(View.VISIBLE);
            llEngineeringTeamManagement.setVisibility(View.GONE);
        } else if (type.equals("0")) {
            vline.setVisibility(View.GONE);
            vline1.setVisibility(View.GONE);
            llEngineeringTeamManagement.setVisibility(View.GONE);
        }
        // Users who are not yet type "2" get the team dialog when "teamYes" is "no"; setTeam
        // writes "yes" first, so it appears once until that flag is reset.
        if (!type.equals("2")) {
            if (SPUtils.get(mContext, "teamYes", "").equals("no")) setTeam();
        }
        // The profile is fetched again on every resume so edits made in other screens show up.
        httpData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers this fragment with EventBus so onEvent receives posted strings.
        return true;
    }

    /**
     * "logout" and "withdrawals" switch the header back to the signed-out look on the main thread;
     * personDataBean is not cleared here, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("logout".equals(event) || "withdrawals".equals(event)) {
            tvLogin.setVisibility(View.VISIBLE);
            roleTv.setVisibility(View.GONE);
            nickNameTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_set, R.id.ll_my_balance, R.id.ll_my_bianmin, R.id.ll_my_shouhuo,
            R.id.ll_my_taohuo, R.id.ll_my_renzhen, R.id.ll_order_1, R.id.ll_order_2, R.id.ll_order_3,
            R.id.ll_order_4, R.id.my_wallet, R.id.tv_see, R.id.ll_sgdzl, R.id.ll_zhuxiao,
            R.id.ll_customer_service, R.id.ll_help, R.id.ll_about_my, R.id.ll_setting, R.id.ll_my_baoxian,
            R.id.ll_xmdd,R.id.Rl_setting,R.id.ll_personal,R.id.ll_engineering_team_management})
    public void onViewClicked(View view) {
        // While signed out, every listed tap opens the login screen instead of its target.
        if (SPUtils.get(mContext, "uid", "").equals("")) {
            mContext.goToActivity(OneKeyLoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_set:
                mContext.goToActivity(SettingActivity.class);
                break;
            case R.id.ll_engineering_team_management:
                startActivity(new Intent(mContext,EngineeringTeamManagementActivity.class).putExtra("status", status));
                break;
            case R.id.ll_zhuxiao:
                showZhuxiao();
                break;
            case R.id.ll_my_bianmin://便民
                mContext.goToActivity(PublishActivity.class);
                break;
            case R.id.ll_xmdd: //项目订单
                mContext.goToActivity(PayOrderActivity.class);
                break;
            case R.id.ll_help:
                mContext.goToActivity(HelpActivity.class);
                break;
            case R.id.ll_about_my:
                mContext.goToActivity(AboutMyActivity.class);
                break;
            case R.id.ll_customer_service:
                mContext.goToActivity(CustomerServiceActivity.class);
                break;
            case R.id.ll_setting:
            case R.id.Rl_setting:
                mContext.goToActivity(SettingActivity.class);
                break;
            case R.id.ll_personal:
                if (personDataBean != null) {
                    bundle.putSerializable("bean", personDataBean);
                    mContext.startActivity(UserDataActivity.class, bundle);
                }
                break;
            // Needs a loaded profile; a type "2" user opens team data with the bean, and any other
            // user first has the server set type 2 through setTeamShenFen, which opens the team
            // data screen once that succeeds.
            case R.id.ll_sgdzl:
                if (personDataBean != null)
                    if (type.equals("2")) {
                        bundle.putSerializable("bean", personDataBean);
                        mContext.startActivity(ConstructionNewTeamDataActivity.class, bundle);
                    } else {
                        setTeamShenFen();
                    }
                break;
            case R.id.ll_my_balance:
                // The ll_my_balance, tv_see and ll_my_renzhen cases post "to_orders" for other
                // subscribers; this fragment's own onEvent ignores that string.
                EventBus.getDefault().post("to_orders");
                break;
            case R.id.tv_see:
                EventBus.getDefault().post("to_orders");
                break;
            case R.id.ll_my_baoxian:
                mContext.goToActivity(MyGuaranteeActivity.class);
                break;
            case R.id.ll_my_renzhen:
                EventBus.getDefault().post("to_orders");
                break;
            case R.id.ll_my_shouhuo://商城收货地址
                mContext.goToActivity(AddressListActivity.class);
                break;
            case R.id.my_wallet://我的钱包
                // Before the first successful load this click does nothing. The string "false"
                // sends the user to set a payment password before the wallet opens.
                if (personDataBean == null) {
                    break;
                }
                if (personDataBean.getPaypwd().equals("false")) {
                    mContext.goToActivity(PayPasActivity.class);
                } else {
                    mContext.goToActivity(MyWalletActivity.class);
                }
                break;
            case R.id.ll_my_taohuo:

                mContext.goToActivity(PayOrderActivity.class);
                break;
            case R.id.ll_order_1:
                mContext.goToActivity(PayOrderActivity.class);
                break;
            case R.id.ll_order_2:
                mContext.goToActivity(PayOrderActivity.class);
                break;
            case R.id.ll_order_3:
                mContext.goToActivity(PayOrderActivity.class);
                break;
            case R.id.ll_order_4:
                mContext.goToActivity(PayOrderActivity.class);
                break;
        }
    }

    /**
     * Confirmation dialog for cancelling the account: tv_5 starts httpCancel without dismissing
     * the dialog, and tv_6 only dismisses it.
     */
    private void showZhuxiao() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_zuxiao);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().findViewById(R.id.tv_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpCancel();
            }
        });
        dialog.getWindow().findViewById(R.id.tv_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Writes "teamYes" = "yes" before showing, so onResume will not offer this dialog again; "go
     * now" calls setTeamShenFen and leaves the dialog open, while the cancel icon dismisses it.
     */
    private void setTeam() {
        SPUtils.put(mContext, "teamYes", "yes");
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_set_team);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().findViewById(R.id.lv_team_go_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTeamShenFen();
            }
        });
        dialog.getWindow().findViewById(R.id.iv_team_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server to make the stored uid a type 2 user; on success the cache and the type
     * field both become "2", so later ll_sgdzl taps open team data directly. A failure does
     * nothing.
     */
    private void setTeamShenFen() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(SPUtils.get(mContext, "uid", "")));
        map.put("type", "2");
        Log.e("uid", "" + SPUtils.get(mContext, "uid", ""));
        mContext.addSubscribe(mContext.createAdd(ApiJavaService.class).updateUserType(map), new BaseObserver<Object>(mContext) {
            @Override
            protected void onSuccess(Object o, String message) {
                SPUtils.put(mContext, "type", "2");
                type = "2";
                mContext.goToActivity(ConstructionNewTeamDataActivity.class);
            }

            @Override
            protected void onFail(int status, String message) {

            }
        });
    }

    /**
     * Cancels the account on the server; on success every preference is cleared, then "teamYes" =
     * "yes" and "versionYes" = "no" are written back, so the team dialog stays off. After that the
     * login screen opens and all activities are finished.
     */
    private void httpCancel() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(SPUtils.get(mContext, "uid", "")));
        mContext.addSubscribe(mContext.createAdd(ApiJavaService.class).cancelUser(map), new BaseObserver<Object>(mContext) {
            @Override
            protected void onFail(int status, String message) {
                ToastUtils.showToast(mContext, message);
            }

            @Override
            protected void onSuccess(Object o, String message) {
                ToastUtils.showToast(mContext, "注销成功");
                SPUtils.clear(mContext);
                SPUtils.put(mContext, "teamYes", "yes");
                SPUtils.put(mContext, "versionYes", "no");
                mContext.goToActivity(OneKeyLoginActivity.class);
                AppManager.getAppManager().finishAllActivity();
            }
        });
    }

    /**
     * Sets the user type to position + 1 on the server and caches it; then type 1 opens company
     * data with getCompany() and type 2 opens team data with getTeam(), both read from
     * personDataBean.
     */
    private void setShenFen() {
        Map map = new HashMap<>();
        map.put("uid", String.valueOf(SPUtils.get(mContext, "uid", "")));
        map.put("type", (position + 1) + "");
        mContext.addSubscribe(mContext.createAdd(ApiJavaService.class).updateUserType(map), new BaseObserver<Object>(mContext) {
            @Override
            protected void onFail(int status, String message) {
                ToastUtils.show(mContext, message);
            }

            @Override
            protected void onSuccess(Object o, String message) {
                SPUtils.put(mContext, "type", (position + 1) + "");
                Bundle bundle = new Bundle();
                if ((position + 1) == 1) {
                    bundle.putSerializable("bean", personDataBean.getCompany());
                    mContext.startActivity(CompanyDataActivity.class, bundle);
                } else if ((position + 1) == 2) {
                    bundle.putSerializable("bean", personDataBean.getTeam());
                    mContext.startActivity(ConstructionTeamDataActivity.class, bundle);
                }
            }
        });
    }

}
