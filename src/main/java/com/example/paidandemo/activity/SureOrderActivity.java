/*
 * Shows a fixed summary of an order from the launching intent's extras: the product name from the
 * serialized bean, then the order id and the amount, each on its own line.
 */
package com.example.paidandemo.activity;

import android.widget.TextView;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseTitleActivity;
import com.example.paidandemo.bean.FalvDetailsBean;

/**
 * The order just placed: its product ("falvDetailsBean"), order "id" and amount ("money").
 * Paying is not part of this code.
 */
public class SureOrderActivity extends BaseTitleActivity {
    @Override
    protected int getTitleRes() {
        return R.string.sure_order;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    @Override
    public void initView() {
        super.initView();
        FalvDetailsBean bean = (FalvDetailsBean) getIntent().getSerializableExtra("falvDetailsBean");
        TextView tvOrder = findViewById(R.id.tv_order);
        // Both "id" and "money" must have been put as String extras, because getStringExtra gives
        // null for a missing extra and the text then prints "null".
        tvOrder.setText("产品：" + bean.getName() + "\n订单号：" + getIntent().getStringExtra("id")
                + "\n金额：￥" + getIntent().getStringExtra("money"));
    }
}
