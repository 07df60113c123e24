/*
 * Shows the engineering team management screen: a toolbar whose back arrow finishes it, and three
 * entries opening the team leader application, add member and member list screens. The apply entry
 * is hidden when the starting intent's "status" extra is 1.
 */
package com.example.paidandemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseActivity;

public class EngineeringTeamManagementActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_add_member)
    TextView tvAddMember;
    @BindView(R.id.tv_member_list)
    TextView tvMemberList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_engineering_team_management;
    }

    /**
     * Adds nothing to the base class's setup.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getResources().getString(R.string.engineering_team_management));
        //设置按钮的点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
        // An absent extra reads as 0 and leaves apply shown; only the value 1 hides it, and GONE
        // also frees its layout space.
        int status = getIntent().getIntExtra("status", 0);
        if (status == 1) {
            tvApply.setVisibility(View.GONE);
        }

    }

    /**
     * Each bound id opens one screen through goToActivity, given only the target class.
     */
    @OnClick({R.id.tv_apply, R.id.tv_add_member, R.id.tv_member_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                goToActivity(ApplyTeamLeaderActivity.class);
                break;
            case R.id.tv_add_member:
                goToActivity(AddTeamMemberActivity.class);
                break;
            case R.id.tv_member_list:
                goToActivity(TeamMemberListActivity.class);
                break;
        }
    }
}
