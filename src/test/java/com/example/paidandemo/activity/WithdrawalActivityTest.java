/*
 * Drives the withdrawal screen for a uid, with a balance string passed as the money extra. The all
 * button copies the balance into the amount field, and local checks refuse bad amounts in a fixed
 * order. A sent request finishes the screen with the backend's message as the toast. The server's
 * money field for the user is read back to see whether a withdrawal was booked.
 */
package com.example.paidandemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.example.paidandemo.AppTest;
import com.example.paidandemo.R;
import com.example.paidandemo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WithdrawalActivityTest extends AppTest {
    private WithdrawalActivity open(int uid, String money) {
        SPUtils.put(context(), "uid", "" + uid);
        Intent intent = new Intent(context(), WithdrawalActivity.class).putExtra("money", money);
        return Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
    }

    @Test
    public void withdrawAll() {
        WithdrawalActivity activity = open(1, "100.00");
        assertEquals("提现", activity.toolbarTitle.getText().toString());
        assertEquals("100.00", activity.tvBalance.getText().toString());
        click(activity.findViewById(R.id.tv_all));
        // tv_all copies the balance text exactly, keeping both decimals.
        assertEquals("100.00", activity.etMoney.getText().toString());
        click(activity.findViewById(R.id.withdrawal_tv));
        idleUntil(activity::isFinishing);
        assertEquals("发起提现成功！", ShadowToast.getTextOfLatestToast());
        // Withdrawing the full 100.00 leaves the server balance at 0.00.
        assertEquals("0.00", server.user(1).get("money"));
    }

    @Test
    public void amountChecksInOrder() {
        WithdrawalActivity activity = open(1, "100.00");
        View withdraw = activity.findViewById(R.id.withdrawal_tv);
        // The checks run in order: an empty amount first, then 100.01 above the 100.00 balance,
        // then 0.5 below the 1 yuan minimum. Every refusal happens before any request, so the
        // stored money stays at 100.00.
        click(withdraw);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        activity.etMoney.setText("100.01");
        click(withdraw);
        assertEquals("提现金额不能大于余额", ShadowToast.getTextOfLatestToast());
        activity.etMoney.setText("0.5");
        click(withdraw);
        assertEquals("提现金额不能少于1元", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("100.00", server.user(1).get("money"));
    }

    @Test
    public void backendRefusalShowsItsMessage() {
        // User 2 holds 0.00 on the server while the screen is handed 50. So 10 passes the local
        // checks and the backend refuses it; its message becomes the toast and the screen still
        // finishes.
        WithdrawalActivity activity = open(2, "50");
        activity.etMoney.setText("10");
        click(activity.findViewById(R.id.withdrawal_tv));
        idleUntil(activity::isFinishing);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", server.user(2).get("money"));
    }
}
