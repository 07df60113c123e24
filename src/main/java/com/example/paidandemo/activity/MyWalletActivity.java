/*
 * initView finds the balance text and the withdraw button and wires the button. onResume asks
 * findMyUserByUserId for the user stored under "uid" and shows the money it returns. The withdraw
 * tap reads tvBalance when it happens, so it forwards the balance from the most recent successful
 * load.
 */
package com.example.paidandemo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.base.BaseTitleActivity;
import com.example.paidandemo.bean.PersonDataBean;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.utils.SPUtils;
import com.example.paidandemo.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's balance; the withdraw button, shown once the balance has loaded, opens
 * WithdrawalActivity with it as "money".
 */
public class MyWalletActivity extends BaseTitleActivity {
    /**
     * Written only by the success callback, and read by the withdraw tap.
     */
    private TextView tvBalance;
    private View tvWithdrawal;

    @Override
    protected int getTitleRes() {
        return R.string.my_wallet;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        super.initView();
        tvBalance = findViewById(R.id.tv_balance);
        tvWithdrawal = findViewById(R.id.tv_withdrawal);
        // The balance goes over as the displayed string, not as a number, so WithdrawalActivity
        // receives exactly what tvBalance shows.
        tvWithdrawal.setOnClickListener(v -> startActivity(new Intent(mContext, WithdrawalActivity.class)
                .putExtra("money", tvBalance.getText().toString())));
    }

    /** Loaded on every return, so the balance after a withdrawal shows. */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns whatever SPUtils stored into text. This endpoint's key is "id", not
        // "uid".
        map.put("id", String.valueOf(SPUtils.get(mContext, "uid", "")));
        addSubscribe(createAdd(ApiJavaService.class).findMyUserByUserId(map), new BaseObserver<PersonDataBean>(this) {
            @Override
            protected void onSuccess(PersonDataBean bean, String message) {
                tvBalance.setText(bean.getMoney());
                // The button becomes visible only here, so a withdrawal cannot start from a
                // balance that never loaded. A failed load leaves the button as it was.
                tvWithdrawal.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onFail(int status, String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }
}
