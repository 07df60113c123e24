/*
 * Checks the team-management screen: the status extra decides whether the apply entry shows, and
 * each of the three entries starts its own activity. open builds the screen with setup() and no
 * waiting, because nothing here loads asynchronously.
 */
package com.example.paidandemo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.example.paidandemo.AppTest;
import com.example.paidandemo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EngineeringTeamManagementActivityTest extends AppTest {
    private EngineeringTeamManagementActivity open(int status) {
        Intent intent = new Intent(context(), EngineeringTeamManagementActivity.class).putExtra("status", status);
        return Robolectric.buildActivity(EngineeringTeamManagementActivity.class, intent).setup().get();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // Status 0 keeps apply visible, so all three entries are checked in one run. nextStarted
        // is read after every click, so each assertion sees only that click's launch.
        EngineeringTeamManagementActivity activity = open(0);
        assertEquals("工程队管理", activity.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.tvApply.getVisibility());
        click(activity.findViewById(R.id.tv_apply));
        assertEquals(ApplyTeamLeaderActivity.class.getName(), nextStarted());
        click(activity.findViewById(R.id.tv_add_member));
        assertEquals(AddTeamMemberActivity.class.getName(), nextStarted());
        click(activity.findViewById(R.id.tv_member_list));
        assertEquals(TeamMemberListActivity.class.getName(), nextStarted());
    }

    @Test
    public void statusOneHidesApply() {
        // Status 1 must hide apply with GONE, not INVISIBLE.
        assertEquals(View.GONE, open(1).tvApply.getVisibility());
    }
}
