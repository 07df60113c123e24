/*
 * A titled screen with only the toolbar, on BaseTitleActivity's default activity_plain layout.
 */
package com.example.paidandemo.activity;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseTitleActivity;

public class TeamMemberListActivity extends BaseTitleActivity {
    @Override
    protected int getTitleRes() {
        return R.string.team_member_list;
    }
}
