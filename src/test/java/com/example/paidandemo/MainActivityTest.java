/*
 * Tests MainActivity's bottom tabs, toolbar and publish dialog, the EventBus messages that switch
 * tabs, the city result handler, and chat behaviour. Each test stores a uid and builds the screen
 * through the full lifecycle, keeping the controller so @After can tear it down. shown() checks
 * that exactly one fragment in the frame is visible. The chat tests use the RongIM classes to
 * connect, receive pushed messages and read profiles fetched from the backend.
 */
package com.example.paidandemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.paidandemo.activity.PublishDialog;
import com.example.paidandemo.activity.ReleaseBianminActivity;
import com.example.paidandemo.fragment.HomeFragment;
import com.example.paidandemo.fragment.MessageFragment;
import com.example.paidandemo.fragment.MyFragment;
import com.example.paidandemo.fragment.MyNewOrdersFragment;
import com.example.paidandemo.httpconfig.Constants;
import com.example.paidandemo.utils.EventBusHelper;
import com.example.paidandemo.utils.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {
    private ActivityController<MainActivity> controller;

    /**
     * The uid is stored before setup() so onCreate already sees it; tests pass "" or the backend's
     * user "1".
     */
    private MainActivity open(String uid) {
        SPUtils.put(context(), "uid", uid);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        // Null when a test never opened the screen or tore it down itself.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The one fragment shown in the frame. */
    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frameLayout && !f.isHidden()) {
                // Fails if a second visible fragment is found; returns null when none is visible.
                assertNull("two fragments shown", visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void tabsShowTheirScreensAndPublishOffersRelease() {
        MainActivity activity = open("");
        assertTrue(shown(activity) instanceof HomeFragment);
        // The home tab hides the toolbar. Orders and messages show it with their own titles, and
        // the mine tab hides it again.
        assertEquals(View.GONE, activity.toolbar.getVisibility());

        click(activity.orders);
        assertTrue(shown(activity) instanceof MyNewOrdersFragment);
        assertEquals("订单", activity.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        click(activity.findViewById(R.id.bianmin));
        assertTrue(shown(activity) instanceof MessageFragment);
        assertEquals("消息", activity.toolbarTitle.getText().toString());
        click(activity.findViewById(R.id.mine));
        assertTrue(shown(activity) instanceof MyFragment);
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        click(activity.findViewById(R.id.home));
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals("首页", activity.toolbarTitle.getText().toString());

        // The toolbar menu item starts the release screen directly, without the dialog.
        shadowOf(activity).clickMenuItem(R.id.item_preservation);
        assertEquals(ReleaseBianminActivity.class.getName(), nextStarted());

        click(activity.findViewById(R.id.publish));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PublishDialog && dialog.isShowing());
        // Opening the dialog leaves the selected tab unchanged.
        assertTrue(shown(activity) instanceof HomeFragment);
        click(dialog.findViewById(R.id.tv_release_bianmin));
        assertEquals(ReleaseBianminActivity.class.getName(), nextStarted());
        assertFalse(dialog.isShowing());
    }

    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            seen.add(event);
        }
    }

    @Test
    public void eventsSelectTabsAndCityResultPostsSelect() {
        MainActivity activity = open("");
        EventBusHelper.post("to_orders");
        // The bottom-navigation selection changes as soon as the event is posted, while the
        // fragment swap needs the looper, hence idleUntil.
        assertEquals(R.id.orderlist, activity.navigation.getSelectedItemId());
        idleUntil(() -> shown(activity) instanceof MyNewOrdersFragment);
        EventBusHelper.post("to_message");
        assertEquals(R.id.bianmin, activity.navigation.getSelectedItemId());
        idleUntil(() -> shown(activity) instanceof MessageFragment);

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // Request code 17 with a "selected" extra: the value is stored as the "city" setting,
            // and "select" is posted exactly once.
            activity.onActivityResult(17, Activity.RESULT_OK, new Intent().putExtra("selected", "110105"));
        } finally {
            // Unregistered in finally so a failing call cannot leave the subscriber on the default
            // bus for later tests.
            EventBus.getDefault().unregister(events);
        }
        assertEquals("110105", SPUtils.get(context(), "city", ""));
        assertEquals(List.of("select"), events.seen);
    }

    @Test
    public void chatConnectsFetchesProfilesAndMarksMessageTab() {
        RongIMClient.connect("", null);
        MainActivity activity = open("1");
        // The connection completes on another thread, after which the current user id is the
        // stored uid "1".
        idleUntil(() -> "1".equals(RongIM.getInstance().getCurrentUserId()));

        // User "3"'s profile is not cached at first and appears once it has been fetched from the
        // backend.
        assertNull(RongUserInfoManager.getInstance().getUserInfo("3"));
        idleUntil(() -> RongUserInfoManager.getInstance().getUserInfo("3") != null);
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo("3");
        assertEquals("李四", info.getName());
        assertEquals(Constants.IP4, info.getPortraitUri().toString());

        // A message while the message tab is selected leaves its icon; on another tab it is marked.
        click(activity.findViewById(R.id.bianmin));
        RongIMClient.getInstance().onPushReceived(new Message(Conversation.ConversationType.PRIVATE, "3", "3", "你好"));
        // Runs the main looper once so the pushed message is handled.
        idleUntil(() -> true);
        assertEquals(R.mipmap.tab_message, iconOfMessageTab(activity));
        click(activity.findViewById(R.id.home));
        RongIMClient.getInstance().onPushReceived(new Message(Conversation.ConversationType.PRIVATE, "3", "3", "在吗"));
        idleUntil(() -> true);
        assertEquals(R.mipmap.duanwu_xiaoxi, iconOfMessageTab(activity));
        // A message arriving while another tab is selected also sets that conversation to
        // do-not-disturb.
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, "3"));
    }

    @Test
    public void aClosedMainScreenNoLongerHearsMessages() throws Exception {
        // Reads the client's private listener list by reflection, to check that destroying the
        // screen removes what creating it added.
        Field field = RongIMClient.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(RongIMClient.getInstance());
        int before = listeners.size();
        open("");
        controller.pause().stop().destroy();
        // Nulled so close() does not destroy the screen twice.
        controller = null;
        assertEquals(before, listeners.size());
    }

    private static int iconOfMessageTab(MainActivity activity) {
        // Item 1 is the message tab; the drawable's source resource id tells which icon is set.
        return shadowOf(activity.navigation.getMenu().getItem(1).getIcon()).getCreatedFromResId();
    }
}
