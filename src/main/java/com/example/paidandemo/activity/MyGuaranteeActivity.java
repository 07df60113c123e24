/*
 * For each id in R.array.insurance_ids, this inflates a row into ll_insurance, makes a tap on the
 * row open BaoxianCompanyDetailsActivity, and starts a findInsureDetail request whose result fills
 * the row's text. All rows appear at once in array order. The requests run independently, so texts
 * fill in as replies arrive. A failed request only shows a toast and leaves its row unfilled.
 */
package com.example.paidandemo.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.base.BaseTitleActivity;
import com.example.paidandemo.bean.FalvDetailsBean;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.utils.ToastUtils;

/**
 * The insurance products on sale (R.array.insurance_ids), each loaded from the server; a tap opens
 * the product's detail with its "item_id".
 */
public class MyGuaranteeActivity extends BaseTitleActivity {
    @Override
    protected int getTitleRes() {
        return R.string.my_guarantee;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_guarantee;
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayout list = findViewById(R.id.ll_insurance);
        for (int id : getResources().getIntArray(R.array.insurance_ids)) {
            // attachToRoot is false, so the inflated row itself is returned, cast to TextView and
            // added explicitly below. item_insurance must therefore have a TextView root.
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_insurance, list, false);
            // The tap handler needs only the id, so it works even before the detail has loaded.
            row.setOnClickListener(v -> startActivity(new Intent(mContext, BaoxianCompanyDetailsActivity.class)
                    .putExtra("item_id", id)));
            list.addView(row);
            // Each observer captures its own row, so replies that arrive out of order still land
            // in the right row.
            addSubscribe(createAdd(ApiJavaService.class).findInsureDetail(id), new BaseObserver<FalvDetailsBean>(this) {
                @Override
                protected void onSuccess(FalvDetailsBean data, String msg) {
                    // The name goes on the first line and mintitle on the second.
                    row.setText(data.getName() + "\n" + data.getMintitle());
                }

                @Override
                protected void onFail(int code, String msg) {
                    ToastUtils.showToast(mContext, msg);
                }
            });
        }
    }
}
