/*
 * Exercises the mine tab of MainActivity: its header with and without a saved uid, where each
 * entry leads, the wallet and team-data branches, account deletion and the one-time team prompt.
 * openMine saves uid and type, builds MainActivity, selects the mine tab and looks up its
 * MyFragment. loaded then waits until the profile request has filled the nickname. Assertions read
 * the fragment's views, saved prefs, the next started activity, toasts, dialogs and the test
 * server's records. Every MainActivity that is built is kept, so close() can tear it down after
 * each test.
 */
package com.example.paidandemo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.paidandemo.AppTest;
import com.example.paidandemo.MainActivity;
import com.example.paidandemo.R;
import com.example.paidandemo.activity.AboutMyActivity;
import com.example.paidandemo.activity.AddressListActivity;
import com.example.paidandemo.activity.ConstructionNewTeamDataActivity;
import com.example.paidandemo.activity.CustomerServiceActivity;
import com.example.paidandemo.activity.EngineeringTeamManagementActivity;
import com.example.paidandemo.activity.HelpActivity;
import com.example.paidandemo.activity.MyGuaranteeActivity;
import com.example.paidandemo.activity.MyWalletActivity;
import com.example.paidandemo.activity.PayOrderActivity;
import com.example.paidandemo.activity.PayPasActivity;
import com.example.paidandemo.activity.PublishActivity;
import com.example.paidandemo.activity.SettingActivity;
import com.example.paidandemo.activity.UserDataActivity;
import com.example.paidandemo.activity.login.OneKeyLoginActivity;
import com.example.paidandemo.bean.PersonDataBean;
import com.example.paidandemo.utils.EventBusHelper;
import com.example.paidandemo.utils.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentTest extends AppTest {
    /**
     * Holds every MainActivity built by openMine, including repeats within one test, so close()
     * can take each one through pause, stop and destroy.
     */
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();
    private MainActivity main;

    @After
    public void close() {
        for (ActivityController<MainActivity> c : controllers) c.pause().stop().destroy();
    }

    /** The main screen with the mine tab selected, as a person reaches the My tab. */
    private MyFragment openMine(String uid, String type) {
        // uid and type are saved before the activity is built, so they are already in place when
        // MainActivity and the fragment are created.
        SPUtils.put(context(), "uid", uid);
        SPUtils.put(context(), "type", type);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(c);
        main = c.get();
        // Selects the mine tab the way a tap would, before the fragment is looked up.
        click(main.findViewById(R.id.mine));
        // Takes the first MyFragment among the activity's fragments. If there is none, the test
        // fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        throw new AssertionError("no MyFragment");
    }

    private static MyFragment loaded(MyFragment my) {
        // A non-empty nickname is taken as the sign that the profile request has come back.
        idleUntil(() -> my.nickNameTv.getText().length() > 0);
        return my;
    }

    private static String sp(String key) {
        return (String) SPUtils.get(context(), key, "");
    }

    @Test
    public void withoutUidHeaderPromptsLoginAndEntriesOpenLogin() {
        // An empty uid stands for a logged-out user.
        MyFragment my = openMine("", "");
        assertEquals(View.VISIBLE, my.tvLogin.getVisibility());
        assertEquals(View.GONE, my.nickNameTv.getVisibility());
        // When logged out, both help and wallet lead to OneKeyLoginActivity instead of their own
        // screens.
        click(my.llHelp);
        assertEquals(OneKeyLoginActivity.class.getName(), nextStarted());
        click(my.getView().findViewById(R.id.my_wallet));
        assertEquals(OneKeyLoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void headerShowsProfileRefreshesAndLogsOut() {
        // User 1 is saved as type "2", whose role is shown as 身份：施工队.
        MyFragment my = loaded(openMine("1", "2"));
        assertEquals("张三", my.nickNameTv.getText().toString());
        assertEquals("身份：施工队", my.roleTv.getText().toString());
        assertEquals(View.VISIBLE, my.roleTv.getVisibility());
        // Loading the profile also writes the avatar path, name, mobile, type and team id into the
        // prefs.
        assertEquals("upload/seed-avatar-1.jpg", sp("headUrl"));
        assertEquals("张三", sp("nickName"));
        assertEquals("13800000001", sp("mobile"));
        assertEquals("2", sp("type"));
        assertEquals("1", sp("teamId"));

        // teamId is cleared, then a pull-to-refresh must fetch the profile again and store "1"
        // once more.
        SPUtils.put(context(), "teamId", "");
        my.refreshLayout.autoRefresh();
        idleUntil(() -> sp("teamId").equals("1"));

        // The checks run straight after posting, without waiting, so the logout event must reset
        // the header at once.
        EventBusHelper.post("logout");
        assertEquals(View.VISIBLE, my.tvLogin.getVisibility());
        assertEquals(View.GONE, my.nickNameTv.getVisibility());
        assertEquals(View.GONE, my.roleTv.getVisibility());
    }

    @Test
    public void completeProfileHidesUnverifiedBanner() {
        MyFragment my = loaded(openMine("1", "2"));
        assertEquals(View.GONE, my.ll_unverified.getVisibility());
    }

    @Test
    public void entriesOpenTheirScreensAndBalanceEntriesSwitchToOrders() {
        MyFragment my = loaded(openMine("1", "2"));
        // Each row pairs an entry's view id with the activity a click on it must start. Several
        // entries share SettingActivity or PayOrderActivity.
        Object[][] entries = {
                {R.id.img_set, SettingActivity.class}, {R.id.Rl_setting, SettingActivity.class},
                {R.id.ll_setting, SettingActivity.class}, {R.id.ll_my_bianmin, PublishActivity.class},
                {R.id.ll_xmdd, PayOrderActivity.class}, {R.id.ll_my_taohuo, PayOrderActivity.class},
                {R.id.ll_order_1, PayOrderActivity.class}, {R.id.ll_order_2, PayOrderActivity.class},
                {R.id.ll_order_3, PayOrderActivity.class}, {R.id.ll_order_4, PayOrderActivity.class},
                {R.id.ll_help, HelpActivity.class}, {R.id.ll_about_my, AboutMyActivity.class},
                {R.id.ll_customer_service, CustomerServiceActivity.class},
                {R.id.ll_my_baoxian, MyGuaranteeActivity.class}, {R.id.ll_my_shouhuo, AddressListActivity.class},
                {R.id.ll_engineering_team_management, EngineeringTeamManagementActivity.class},
                {R.id.my_wallet, MyWalletActivity.class}, {R.id.ll_sgdzl, ConstructionNewTeamDataActivity.class},
        };
        for (Object[] entry : entries) {
            click(my.getView().findViewById((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), nextStarted());
        }
        click(my.llPersonal);
        // The raw Intent is read here instead of nextStarted(), because the test needs the
        // serialized PersonDataBean passed as "bean".
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserDataActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("张三", ((PersonDataBean) intent.getSerializableExtra("bean")).getName());

        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // These three entries start no screen; they switch the bottom navigation to the order
        // list. The mine tab is reselected at the start of each round, so every switch starts from
        // mine.
        for (int id : new int[]{R.id.ll_my_balance, R.id.tv_see, R.id.ll_my_renzhen}) {
            click(main.findViewById(R.id.mine));
            assertEquals(R.id.mine, navigation.getSelectedItemId());
            click(my.getView().findViewById(id));
            assertEquals(R.id.orderlist, navigation.getSelectedItemId());
        }
    }

    @Test
    public void walletWithoutPayPasswordOpensPayPasAndNoNameShowsMobile() {
        // User 2's profile has no name, so the header falls back to the mobile. With no pay
        // password, the wallet entry opens PayPasActivity instead of the wallet.
        MyFragment my = loaded(openMine("2", "0"));
        assertEquals("13800000002", my.nickNameTv.getText().toString());
        click(my.getView().findViewById(R.id.my_wallet));
        assertEquals(PayPasActivity.class.getName(), nextStarted());
    }

    @Test
    public void walletBeforeTheProfileLoadsOpensNothing() {
        // User 99 does not exist, so the test server refuses the call with 用户不存在. The profile
        // never loads, and the wallet click must start nothing.
        MyFragment my = openMine("99", "0");
        idleUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(my.getView().findViewById(R.id.my_wallet));
        assertNull(nextStarted());
    }

    @Test
    public void deregisterRemovesAccountClearsSessionAndOpensLogin() {
        MyFragment my = loaded(openMine("2", "0"));
        // ll_zhuxiao opens a dialog, and tv_5 in that dialog leads on to deregistration.
        click(my.getView().findViewById(R.id.ll_zhuxiao));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_5));
        idleUntil(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        // server.user returns null once the record is gone, which shows that cancelUser removed
        // user 2. The saved uid is cleared as well.
        assertNull(server.user(2));
        assertEquals("", sp("uid"));
        assertEquals(OneKeyLoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void teamEntrySwitchesTypeAtBackendThenOpensTeamDataWithProfile() {
        MyFragment my = loaded(openMine("2", "0"));
        // This is the first click as a type 0 user: the server must be told to set type 2, the
        // pref must follow, and only then does team data open.
        click(my.llSgdzl);
        idleUntil(() -> "2".equals(sp("type")));
        // The stored type is read through Number, so the check does not depend on which boxed
        // numeric type the record holds.
        assertEquals(2, ((Number) server.user(2).get("type")).intValue());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConstructionNewTeamDataActivity.class.getName(), intent.getComponent().getClassName());

        // On the second click, with type now 2 in prefs, team data opens directly with the loaded
        // profile as "bean".
        click(my.llSgdzl);
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConstructionNewTeamDataActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800000002", ((PersonDataBean) intent.getSerializableExtra("bean")).getMobile());
    }

    @Test
    public void teamPromptShowsOnceAfterFirstLaunch() {
        // Launching OneKeyLoginActivity with a saved uid redirects to MainActivity. The team
        // prompt on the mine tab is expected only after such a launch.
        SPUtils.put(context(), "uid", "2");
        Robolectric.buildActivity(OneKeyLoginActivity.class).create();
        assertEquals(MainActivity.class.getName(), nextStarted());

        // For a type "0" user, the latest dialog must be the team prompt, and it must already be
        // showing.
        openMine("2", "0");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // lv_team_go_now takes the same path as the team entry: the server switches the type to 2,
        // then team data opens.
        click(prompt.findViewById(R.id.lv_team_go_now));
        idleUntil(() -> "2".equals(sp("type")));
        assertEquals(2, ((Number) server.user(2).get("type")).intValue());
        assertEquals(ConstructionNewTeamDataActivity.class.getName(), nextStarted());

        // openMine saves type "0" again and builds a new MainActivity, yet no new dialog may
        // appear: the latest dialog must still be the same object.
        openMine("2", "0");
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }
}
