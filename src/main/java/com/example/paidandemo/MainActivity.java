/*
 * Hosts the app's main screen, where a bottom navigation bar switches among page fragments that
 * share one frame layout; each page is created once and afterwards only hidden or shown, never
 * replaced. initView wires the toolbar, the first page, the tab listener and a chat-message
 * listener that posts a tab-icon Runnable for each arriving message. onDestroy removes that
 * listener and the EventBus registration. The stored uid drives two network loads: httpData caches
 * the user's profile, and connectRongIM fetches a chat token, connects, and installs a provider
 * that fills the chat user cache asynchronously. String events and onActivityResult can move the
 * selected tab or pass results on to every attached fragment.
 */
package com.example.paidandemo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.paidandemo.activity.CompanyDataActivity;
import com.example.paidandemo.activity.ConstructionTeamDataActivity;
import com.example.paidandemo.activity.FiltrateDialog;
import com.example.paidandemo.activity.PublishDialog;
import com.example.paidandemo.activity.ReleaseBianminActivity;
import com.example.paidandemo.base.BaseActivity;
import com.example.paidandemo.base.BaseObserver;
import com.example.paidandemo.bean.PersonDataBean;
import com.example.paidandemo.bean.RongYunUserBean;
import com.example.paidandemo.fragment.ConstructionTeamDataFragment;
import com.example.paidandemo.fragment.HomeFragment;
import com.example.paidandemo.fragment.MessageFragment;
import com.example.paidandemo.fragment.MyFragment;
import com.example.paidandemo.fragment.MyNewOrdersFragment;
import com.example.paidandemo.fragment.MyOrdersFragment;
import com.example.paidandemo.fragment.NewMessageFragment;
import com.example.paidandemo.httpconfig.ApiJavaService;
import com.example.paidandemo.httpconfig.Constants;
import com.example.paidandemo.utils.EventBusHelper;
import com.example.paidandemo.utils.SPUtils;
import com.example.paidandemo.utils.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.orderlist)
    View orders;
    @BindView(R.id.main_iv_fabu)
    ImageView MainIvFabu;
    /**
     * Each page fragment is created lazily by selectFragment or recovered by onAttachFragment, and
     * nothing shown here removes it afterwards, so a non-null field means that fragment was added
     * to the manager.
     */
    private HomeFragment homeFragment;
    private MyOrdersFragment myOrdersFragment;
    private MyNewOrdersFragment myNewOrdersFragment;
    private NewMessageFragment newMessageFragment;
    private MessageFragment messageFragment;
    private MyFragment mineFragment;
    private ConstructionTeamDataFragment constructionTeamDataFragment;
    /**
     * Options-menu item captured in onPrepareOptionsMenu; the orders and message tabs hide it when
     * they are selected.
     */
    private MenuItem menuItem1;
    /**
     * Posted to the chat library's handler for each received message; it is assigned in initView
     * just after the listener is registered and is read only when a message arrives.
     */
    private Runnable updateThread;
    private PublishDialog pDialog;
    private FiltrateDialog fDialog;
    private int sum = 0;
    private String type;
    /**
     * Last profile returned by httpData; setShenFen reads its company or team part.
     */
    private PersonDataBean personDataBean;
    /** Added in initView and removed in onDestroy, so a closed screen hears no more messages. */
    private RongIMClient.OnReceiveMessageWrapperListener receiveMessageListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * Clears the stored city, commits the home page, then hides the toolbar and line because the
     * home tab shows no toolbar; other tabs make the toolbar visible again.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The city filter starts empty on every launch; onActivityResult later stores a chosen
        // city.
        SPUtils.put(mContext, "city", "");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getResources().getString(R.string.home_page));
        selectFragment(0);
        toolbar.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        SPUtils.put(mContext, "versionYes", "no");
        type = (String) SPUtils.get(mContext, "type", "");
        initPublish();
        // Loads the profile at startup; the orders tab reloads it on each selection.
        httpData();
        RongIM.addOnReceiveMessageListener(receiveMessageListener = new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int i, boolean b, boolean b1) {
                // For each non-null message, this posts the tab-icon update, logs the unread count
                // for the sender's conversation and sets that conversation's notification status
                // from the value 0; both requests run asynchronously and their errors are ignored.
                if (message != null) {
                    RongCoreClient.mHandler.post(updateThread);
                    Conversation.ConversationType conversationType = message.getConversationType();
                    // The sender id is used as the conversation target id for both requests.
                    String targetId = message.getSenderUserId();
                    RongIM.getInstance().getUnreadCount(conversationType, targetId, new RongIMClient.ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer count) {
                            Log.e("num", "" + count);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                    RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, Conversation.ConversationNotificationStatus.setValue(0), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }

                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                        }
                    });
                }
                return false;
            }
        });

        // Switches the message tab icon when a message arrives while that tab is not selected
        updateThread = new Runnable() {
            public void run() {

                try {

                    // Item 1 is the second tab, and its icon changes only while another tab is
                    // checked; the catch logs a NullPointerException from a missing view or menu
                    // instead of letting it escape the handler's thread.
                    if (!navigation.getMenu().getItem(1).isChecked()) {
                        navigation.getMenu().getItem(1).setIcon(R.mipmap.duanwu_xiaoxi);
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();

                }
            }
        };

        // Show the original icon colours instead of the tint
        navigation.setItemIconTintList(null);
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Tab ids map to selectFragment states: home 0, message 1, orders 3, mine
                        // 4; state 2 is never used, and the publish tab opens a dialog instead of
                        // a page.
                        switch (item.getItemId()) {
                            case R.id.home:
                                selectFragment(0);
                                toolbar.setVisibility(View.GONE);
                                toolbarTitle.setText(getResources().getString(R.string.home_page));
                                break;
                            case R.id.orderlist:
                                // Refreshes the profile each time the orders tab is chosen.
                                httpData();
                                selectFragment(3);
                                toolbarTitle.setText(getResources().getString(R.string.orders));
                                toolbar.setVisibility(View.VISIBLE);
                                // Hides the toolbar action item on this tab.
                                menuItem1.setVisible(false);
                                break;
                            case R.id.publish:
                                initPublish();
                                // The shown page stays, so the checked tab stays with it.
                                return false;
                            case R.id.bianmin:
                                selectFragment(1);
                                toolbarTitle.setText(getResources().getString(R.string.message));
                                toolbar.setVisibility(View.VISIBLE);
                                menuItem1.setVisible(false);
                                break;
                            case R.id.mine:
                                selectFragment(4);
                                toolbar.setVisibility(View.GONE);
                                break;
                        }
                        // Returning true for every other id makes the tapped item the checked one.
                        return true;
                    }
                });
    }


    /**
     * Shows the publish dialog, creating it on first use.
     */
    private void initPublish() {
        if (pDialog != null)
            pDialog.show();
        else
            pDialog = new PublishDialog(this);

    }

    /**
     * Same lazy pattern as initPublish, applied to the filter dialog.
     */
    private void initFiltrate() {
        if (fDialog != null)
            fDialog.show();
        else
            fDialog = new FiltrateDialog(this);

    }

    private String[] items = {"\u65bd\u5de5\u961f"};
    /**
     * Zero-based choice index; setShenFen sends position + 1 as the user type, so 0 becomes "1"
     * and 1 becomes "2".
     */
    private int position;

    /**
     * Switches the visible page in one transaction: it hides every created fragment, then shows
     * the one for the given state, creating it and adding it to the frame on first use. States 0,
     * 1, 3 and 4 are handled; any other value, such as 2, commits a transaction that only hides,
     * which leaves the frame empty. For example, calling selectFragment(3) twice adds the orders
     * fragment once and later only shows it.
     */
    public void selectFragment(int state) {

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hiding everything first means only the chosen page is visible after the commit.
        hideFragments(transaction);
        switch (state) {
            case 0:
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.frameLayout, homeFragment);
                }
                break;
            case 1:
                if (messageFragment != null) {
                    transaction.show(messageFragment);
                } else {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.frameLayout, messageFragment);
                }
                break;
            case 3:
                if (myNewOrdersFragment != null) {
                    transaction.show(myNewOrdersFragment);
                } else {
                    myNewOrdersFragment = new MyNewOrdersFragment();
                    transaction.add(R.id.frameLayout, myNewOrdersFragment);
                }
                break;

            case 4:
                if (mineFragment != null) {
                    transaction.show(mineFragment);
                } else {
                    mineFragment = new MyFragment();
                    transaction.add(R.id.frameLayout, mineFragment);
                }
                break;
        }
        // commit is asynchronous, so the page change appears after the current main-thread work
        // finishes.
        transaction.commit();

    }

    /**
     * Hides every fragment that has been created.
     */
    private void hideFragments(FragmentTransaction transaction) {
        // myOrdersFragment, constructionTeamDataFragment and newMessageFragment are never created
        // in this class. They are non-null only when onAttachFragment picks them up.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (myOrdersFragment != null) {
            transaction.hide(myOrdersFragment);
        }
        if (myNewOrdersFragment != null) {
            transaction.hide(myNewOrdersFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (constructionTeamDataFragment != null) {
            transaction.hide(constructionTeamDataFragment);
        }
        if (newMessageFragment != null) {
            transaction.hide(newMessageFragment);
        }
    }


    /**
     * Recovers references to fragments the manager attaches again, for example after the activity
     * is recreated, so selectFragment shows them instead of adding duplicates; only an empty field
     * is filled, so the first attached instance of each type wins.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        }
        if (myOrdersFragment == null && fragment instanceof MyOrdersFragment) {
            myOrdersFragment = (MyOrdersFragment) fragment;
        }
        if (messageFragment == null && fragment instanceof MessageFragment) {
            messageFragment = (MessageFragment) fragment;
        }
        if (myNewOrdersFragment == null && fragment instanceof MyNewOrdersFragment) {
            myNewOrdersFragment = (MyNewOrdersFragment) fragment;
        }
        if (mineFragment == null && fragment instanceof MyFragment) {
            mineFragment = (MyFragment) fragment;
        }
        if (constructionTeamDataFragment == null && fragment instanceof ConstructionTeamDataFragment) {
            constructionTeamDataFragment = (ConstructionTeamDataFragment) fragment;
        }
        if (newMessageFragment == null && fragment instanceof NewMessageFragment) {
            newMessageFragment = (NewMessageFragment) fragment;
        }

    }

    /**
     * Inflates the menu whose item_preservation entry opens ReleaseBianminActivity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Blanks the item's title and keeps a reference so that tab switches can hide it; this
        // runs each time the menu is prepared and refreshes the reference.
        menuItem1 = menu.findItem(R.id.item_preservation).setTitle("");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_preservation) {
            startActivity(new Intent(mContext, ReleaseBianminActivity.class));
        }
        // Returns true for every item, including ones not handled here, so none of them reaches
        // default handling.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 17 with data carries a chosen city: its "selected" extra is stored and a
        // "select" event is posted.
        if (requestCode == 17 && data != null) {
            String cityCode = data.getStringExtra("selected");
            SPUtils.put(mContext, "city", cityCode);
            EventBusHelper.post("select");

        }
        // Every result, code 17 included, is then forwarded to each attached fragment so that a
        // fragment's own request gets its answer.
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Delivered on the main thread. setSelectedItemId runs the tab listener just as a tap would,
     * so "to_orders" also reloads the profile; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("to_message")) {
            navigation.setSelectedItemId(R.id.bianmin);
        } else if (event.equals("to_orders")) {
            navigation.setSelectedItemId(R.id.orderlist);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Starts the chat connection using the stored uid.
        connectRongIM(String.valueOf(SPUtils.get(mContext, "uid", "")));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call at the start of initView, so events stop reaching a destroyed
        // activity; the same goes for the chat messages.
        EventBus.getDefault().unregister(this);
        RongIM.removeOnReceiveMessageListener(receiveMessageListener);
    }

    /**
     * Sends the chosen role as position + 1 and, on success, stores it and opens the matching data
     * screen: 1 opens CompanyDataActivity with the profile's company, 2 opens
     * ConstructionTeamDataActivity with its team, and any other value only stores the type. The
     * profile it reads comes from httpData.
     */
    private void setShenFen() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(SPUtils.get(mContext, "uid", "")));
        map.put("type", position + 1 + "");
        addSubscribe(createAdd(ApiJavaService.class).updateUserType(map), new BaseObserver<Object>(this) {


            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.show(mContext, msg);
            }

            @Override
            protected void onSuccess(Object object, String msg) {
                SPUtils.put(mContext, "type", position + 1 + "");
                Bundle bundle = new Bundle();
                if (position + 1 == 1) {
                    bundle.putSerializable("bean", personDataBean.getCompany());
                    startActivity(CompanyDataActivity.class, bundle);
                } else if (position + 1 == 2) {
                    bundle.putSerializable("bean", personDataBean.getTeam());
                    startActivity(ConstructionTeamDataActivity.class, bundle);
                }
            }
        });
    }

    // Loads the signed-in user's profile
    private void httpData() {
        // No request is made when no uid is stored.
        if (SPUtils.get(mContext, "uid", "").equals("")) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", (String) SPUtils.get(mContext, "uid", ""));
        addSubscribe(createAdd(ApiJavaService.class).findMyUserByUserId(map), new BaseObserver<PersonDataBean>(this) {
            @Override
            protected void onFail(int code, String msg) {
                ToastUtils.show(mContext, msg);
            }

            @Override
            protected void onSuccess(PersonDataBean bean, String msg) {
                // A null body keeps the previous profile.
                if (bean != null) {
                    personDataBean = bean;
                }
            }
        });
    }

    /**
     * Looks up one chat user by id and, on success, pushes the name and avatar into the chat
     * library's user cache; a failure is ignored and leaves that user without cached info.
     */
    private void findUserByIdFromServer(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        addSubscribe(createAdd(ApiJavaService.class).getRongyuninfo(map), new BaseObserver<RongYunUserBean.DataBean>() {
            @Override
            protected void onSuccess(RongYunUserBean.DataBean dataBean, String msg) {
                // The server returns a path, which is appended to the base address in
                // Constants.IP4 to form the avatar URI.
                String portraitUri = Constants.IP4 + dataBean.getPortraitUri();
                UserInfo userInfo = new UserInfo(String.valueOf(dataBean.getUserId()), dataBean.getRongyunName(), Uri.parse(portraitUri));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }


            @Override
            protected void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Works in two steps: the server returns this user's chat token, then RongIM.connect uses it,
     * and the connection result is only logged. The user-info provider is installed immediately,
     * whether or not the token request succeeds.
     */
    private void connectRongIM(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        addSubscribe(createAdd(ApiJavaService.class).getRongyuninfo(map), new BaseObserver<RongYunUserBean.DataBean>() {
            @Override
            protected void onSuccess(RongYunUserBean.DataBean dataBean, String msg) {
                RongIM.connect(dataBean.getRongyunToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userid) {
                        Log.e("rongyun", "\u8fde\u63a5\u670d\u52a1\u5668\u6210\u529f");
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                        if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                        }
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                    }
                });
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        });
        // User info is loaded asynchronously and pushed into the cache, so the provider returns null
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Each lookup starts a network request, and the answer reaches the library later
                // through refreshUserInfoCache.
                findUserByIdFromServer(userId);
                return null;
            }
        }, true);
    }


}
