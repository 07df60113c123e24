/*
 * initView keeps the ll_posts container. Each onResume requests findMyInfoList for the stored uid
 * and rebuilds the container from the reply, one TextView row per post. The rows are rebuilt
 * rather than updated, so after every return the list matches what the server sent.
 */
package com.example.paidandemo.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.base.BaseTitleActivity;
import com.example.paidandemo.bean.BianMinListBean;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.utils.SPUtils;
import com.example.paidandemo.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's posts by title; a tap opens EditBianminActivity with the post's "id".
 */
public class PublishActivity extends BaseTitleActivity {
    /**
     * Found in initView, before the first onResume, so the success callback can fill it.
     */
    private LinearLayout llPosts;

    @Override
    protected int getTitleRes() {
        return R.string.my_bianmin;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public void initView() {
        super.initView();
        llPosts = findViewById(R.id.ll_posts);
    }

    /** Loaded on every return, so an edited title shows. */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        // This endpoint's key is "uid". String.valueOf turns whatever SPUtils stored into text.
        map.put("uid", String.valueOf(SPUtils.get(mContext, "uid", "")));
        addSubscribe(createAdd(ApiJavaService.class).findMyInfoList(map), new BaseObserver<BianMinListBean>(this) {
            @Override
            protected void onSuccess(BianMinListBean bean, String message) {
                // Clearing first stops repeated onResume calls from adding a second copy of every
                // row. After a failed request the old rows stay.
                llPosts.removeAllViews();
                for (BianMinListBean.ListBean post : bean.getList()) {
                    // The row is not attached on inflate, so the inflated row itself is returned
                    // and cast. item_post's root must be a TextView.
                    TextView row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_post, llPosts, false);
                    row.setText(post.getTitle());
                    // The lambda captures this iteration's post, so each row opens its own id.
                    row.setOnClickListener(v -> startActivity(new Intent(mContext, EditBianminActivity.class)
                            .putExtra("id", post.getId())));
                    llPosts.addView(row);
                }
            }

            @Override
            protected void onFail(int status, String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }
}
