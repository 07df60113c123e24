/*
 * Checks that the wallet screen shows the balance it loads for user 3, and that tapping withdraw
 * passes the same string on to the withdrawal screen as its money extra.
 */
package com.example.paidandemo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.paidandemo.AppTest;
import com.example.paidandemo.R;
import com.example.paidandemo.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyWalletActivityTest extends AppTest {
    @Test
    public void showsBackendBalanceAndWithdrawsIt() {
        // The uid must be in SPUtils before setup, because the balance request is made during
        // start-up. The expected 20.50 is user 3's balance.
        SPUtils.put(context(), "uid", "3");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        View withdraw = wallet.findViewById(R.id.tv_withdrawal);
        // The withdraw button becomes visible only once the balance has loaded, so the balance
        // text can be read after this wait.
        idleUntil(() -> withdraw.getVisibility() == View.VISIBLE);
        assertEquals("20.50", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());

        click(withdraw);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("20.50", intent.getStringExtra("money"));
    }
}
