/*
 * Runs the withdrawal screen. It shows the balance passed in the "money" intent extra, lets the
 * user copy that balance into the amount field, and checks the amount against it. It then posts a
 * withdrawal request through ApiJavaService. The money field set in initView is the shared state
 * that the click handler compares against, and the screen closes on both the success and failure
 * responses.
 */
package com.example.paidandemo.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseActivity;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.bean.PersonDataBean;
import com.example.paidandemo.bean.RateBean;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.utils.ProgressDialogUtils;
import com.example.paidandemo.utils.SPUtils;
import com.example.paidandemo.utils.ToastUtils;
import com.example.paidandemo.view.WithdrawalDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class WithdrawalActivity extends BaseActivity {

    /**
     * Nothing assigns or reads this static field.
     */
    public static WithdrawalActivity withdrawalActivity;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.withdrawal_tv)
    TextView withdrawalTv;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.img_zhifubao)
    ImageView imgZhifubao;
    private PersonDataBean personDataBean;
    private WithdrawalDialog mWithdrawalDialog;
    private RateBean rateBean;
    /**
     * Balance as a string, read from the "money" intent extra in initView. The click handler
     * parses it with Double.parseDouble, so it must hold a decimal string by the time the withdraw
     * button is tapped.
     */
    private String money;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sets the checked-state image as the background of imgZhifubao; no code in this class
        // changes it afterwards.
        imgZhifubao.setBackgroundResource(R.mipmap.sure_order_cb_true);
        httpData();
    }

    private void httpData() {
        Map<String, String> params = new HashMap<>();
        params.put("name", "withdrawals_taxfee_rate");
    }

    @Override
    public void initView() {
        super.initView();
        //toolbar的使用
        setSupportActionBar(toolbar);
        //toolbar返回键的监听
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getResources().getString(R.string.withdrawal));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Shown as received, with no formatting, so tvBalance and the "all" button carry the
        // extra's exact text.
        money = getIntent().getStringExtra("money");
        tvBalance.setText(money);

    }

    @OnClick({R.id.tv_all, R.id.withdrawal_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Copies the displayed balance, trimmed, into the amount field, so an immediate
                // withdraw compares the balance against itself and passes the upper-bound check.
                etMoney.setText(tvBalance.getText().toString().trim());
                break;
            case R.id.withdrawal_tv:
//             提现
                if (etMoney.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(mContext, "请输入金额");
                    return;
                } else if (Double.parseDouble(etMoney.getText().toString().trim()) > Double.parseDouble(money)) {
                    ToastUtils.showToast(mContext, "提现金额不能大于余额");
                    return;
                } else if (Double.parseDouble(etMoney.getText().toString().trim()) < 1) {
                    ToastUtils.showToast(mContext, "提现金额不能少于1元");
                    return;
                }

                // withdrawMoney reads the amount field again rather than taking the validated
                // value.
                withdrawMoney();
                break;
            default:
                break;
        }
    }

    private void http(String money) {
        Map<String, String> params = new HashMap<>();
        params.put("money", money);
    }

    //提现
    private void withdrawMoney() {
        Map<String, String> mMap = new HashMap<>();
        // The uid comes from SPUtils with "" as the default, so a missing login still sends the
        // request with an empty uid; type is always "1".
        mMap.put("uid", String.valueOf(SPUtils.get(mContext, "uid", "")));
        mMap.put("type", "1");
        mMap.put("money", etMoney.getText().toString().trim());
        // Subscribes through BaseActivity's addSubscribe, and the observer is built with this
        // activity.
        addSubscribe(createAdd(ApiJavaService.class).withdrawMoney(mMap), new BaseObserver<String>(this) {
            @Override
            protected void onFail(int code, String message) {
                // Failure cancels the loading dialog, shows the server message and still closes
                // the screen, so the user must reopen it to retry.
                ProgressDialogUtils.cancelLoadingDialog();
                ToastUtils.showToast(mContext, message);
                finish();
            }

            @Override
            protected void onSuccess(String bean, String message) {
                // Success closes the screen without cancelling the loading dialog, unlike onFail.
                ToastUtils.showToast(mContext, "发起提现成功！");
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes every menu item without acting on it; the toolbar's navigation listener set in
        // initView handles the back arrow instead.
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires tv_all and withdrawal_tv to onViewClicked through
        // WithdrawalActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

}
