/*
 * Binds a MyFragment to the views of its inflated layout, the way ButterKnife's generated bindings
 * do. For each id, the constructor finds the view in source, checks its type and stores it in the
 * fragment's field. Every clickable row also gets a debounced listener that passes the clicked
 * view to the fragment's single onViewClicked. The constructor must run on the main thread once
 * the layout exists, and unbind must run exactly once when those views go away. Unbind nulls the
 * fragment's fields and removes every listener; a second unbind throws.
 */
package com.example.paidandemo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paidandemo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, which is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * Each ...View field keeps a view that got a click listener, so unbind can detach it even where
   * the fragment has no field for that view.
   */
  private View imgSetView;

  private View llMyBalanceView;

  private View llMyBianminView;

  private View llMyShouhuoView;

  private View llMyTaohuoView;

  private View llMyRenzhenView;

  private View llMyBaoXianView;

  private View llOrder1View;

  private View llOrder2View;

  private View llOrder3View;

  private View llOrder4View;

  private View llHelpView;

  private View llAboutMyView;

  private View llSettingView;

  private View llCustomerServiceView;

  private View llEngineeringTeamManagementView;

  private View llSgdzlView;

  private View llPersonalView;

  private View Rl_settingView;

  private View myWalletView;

  private View tvSeeView;

  private View llZhuxiaoView;

  private View llXmddView;

  /**
   * A missing id or a view of the wrong type fails here with an IllegalStateException whose
   * message is built from the description string. The layout and the fragment's fields must
   * therefore change together.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup and holds the raw View between the lookup, the cast and
    // the listener registration.
    View view;
    // The description names both the field and the handler, so a missing img_set is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is stored in the
    // fragment.
    target.imgSet = Utils.castView(view, R.id.img_set, "field 'imgSet'", ImageView.class);
    imgSetView = view;
    // The anonymous listener captures target, which is why unbind must detach it. Its base class
    // drops a click that arrives before the main thread has re-enabled it after the previous one,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // clicked is the tapped view, the only thing the shared handler has to tell the rows
        // apart.
        target.onViewClicked(clicked);
      }
    });
    // These are display-only views: findRequiredViewAsType does the lookup and the type check in
    // one step, and no listener or ...View field is kept for them.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickName_tv, "field 'nickNameTv'", TextView.class);
    target.roleTv = Utils.findRequiredViewAsType(source, R.id.role_tv, "field 'roleTv'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    // The balance row gets the same three steps: lookup, cast to LinearLayout and listener, with
    // the view kept in llMyBalanceView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_my_balance, "field 'llMyBalance' and method 'onViewClicked'");
    target.llMyBalance = Utils.castView(view, R.id.ll_my_balance, "field 'llMyBalance'", LinearLayout.class);
    llMyBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The object the handler receives on a tap here is the same one stored in target.llMyBianmin.
    view = Utils.findRequiredView(source, R.id.ll_my_bianmin, "field 'llMyBianmin' and method 'onViewClicked'");
    target.llMyBianmin = Utils.castView(view, R.id.ll_my_bianmin, "field 'llMyBianmin'", LinearLayout.class);
    llMyBianminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // If this row's type changed in the layout, castView would throw now rather than the fragment
    // failing later with a ClassCastException.
    view = Utils.findRequiredView(source, R.id.ll_my_shouhuo, "field 'llMyShouhuo' and method 'onViewClicked'");
    target.llMyShouhuo = Utils.castView(view, R.id.ll_my_shouhuo, "field 'llMyShouhuo'", LinearLayout.class);
    llMyShouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_taohuo, "field 'llMyTaohuo' and method 'onViewClicked'");
    target.llMyTaohuo = Utils.castView(view, R.id.ll_my_taohuo, "field 'llMyTaohuo'", LinearLayout.class);
    llMyTaohuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each binding stands alone, so their order does not matter. If one throws partway, the fields
    // and listeners set before it stay in place, because no binding object is returned to unbind
    // them.
    view = Utils.findRequiredView(source, R.id.ll_my_renzhen, "field 'llMyRenzhen' and method 'onViewClicked'");
    target.llMyRenzhen = Utils.castView(view, R.id.ll_my_renzhen, "field 'llMyRenzhen'", LinearLayout.class);
    llMyRenzhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_baoxian, "field 'llMyBaoXian' and method 'onViewClicked'");
    target.llMyBaoXian = Utils.castView(view, R.id.ll_my_baoxian, "field 'llMyBaoXian'", LinearLayout.class);
    llMyBaoXianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four order rows ll_order_1 to ll_order_4 are bound one by one, each with its own
    // listener and kept view, and all call the same handler.
    view = Utils.findRequiredView(source, R.id.ll_order_1, "field 'llOrder1' and method 'onViewClicked'");
    target.llOrder1 = Utils.castView(view, R.id.ll_order_1, "field 'llOrder1'", LinearLayout.class);
    llOrder1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_2, "field 'llOrder2' and method 'onViewClicked'");
    target.llOrder2 = Utils.castView(view, R.id.ll_order_2, "field 'llOrder2'", LinearLayout.class);
    llOrder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_3, "field 'llOrder3' and method 'onViewClicked'");
    target.llOrder3 = Utils.castView(view, R.id.ll_order_3, "field 'llOrder3'", LinearLayout.class);
    llOrder3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_4, "field 'llOrder4' and method 'onViewClicked'");
    target.llOrder4 = Utils.castView(view, R.id.ll_order_4, "field 'llOrder4'", LinearLayout.class);
    llOrder4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The help, about, setting and customer service rows below follow the same pattern, each cast
    // to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_my, "field 'llAboutMy' and method 'onViewClicked'");
    target.llAboutMy = Utils.castView(view, R.id.ll_about_my, "field 'llAboutMy'", LinearLayout.class);
    llAboutMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onViewClicked'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    llCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name, the id and the description string must match what the fragment declares;
    // only the description text is free-form.
    view = Utils.findRequiredView(source, R.id.ll_engineering_team_management, "field 'llEngineeringTeamManagement' and method 'onViewClicked'");
    target.llEngineeringTeamManagement = Utils.castView(view, R.id.ll_engineering_team_management, "field 'llEngineeringTeamManagement'", LinearLayout.class);
    llEngineeringTeamManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sgdzl, "field 'llSgdzl' and method 'onViewClicked'");
    target.llSgdzl = Utils.castView(view, R.id.ll_sgdzl, "field 'llSgdzl'", LinearLayout.class);
    llSgdzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // vline and vline1 are taken as plain View, so the only check is that they exist.
    target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
    target.vline1 = Utils.findRequiredView(source, R.id.vline1, "field 'vline1'");
    target.duizhangTv = Utils.findRequiredViewAsType(source, R.id.duizhang_tv, "field 'duizhangTv'", TextView.class);
    // The refresh layout is bound for the fragment to drive; no listener is attached here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_personal, "field 'llPersonal' and method 'onViewClicked'");
    target.llPersonal = Utils.castView(view, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
    llPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Rl_setting is the one clickable row that is checked as a RelativeLayout instead of a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.Rl_setting, "field 'Rl_setting' and method 'onViewClicked'");
    target.Rl_setting = Utils.castView(view, R.id.Rl_setting, "field 'Rl_setting'", RelativeLayout.class);
    Rl_settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_unverified is bound without a listener, so it has a field on target and no kept view
    // here.
    target.ll_unverified = Utils.findRequiredViewAsType(source, R.id.ll_unverified, "field 'll_unverified'", RelativeLayout.class);
    // From here on the views are click-only: the fragment has no field for them. The kept ...View
    // field is their only reference, and unbind needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.my_wallet, "method 'onViewClicked'");
    myWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_see is treated the same way, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_see, "method 'onViewClicked'");
    tvSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuxiao, "method 'onViewClicked'");
    llZhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last binding; every view bound with a listener in this constructor has a
    // matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.ll_xmdd, "method 'onViewClicked'");
    llXmddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the fragment's fields can still be cleared after this.target is
    // set to null.
    MyFragment target = this.target;
    // A second call finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means it keeps no view after its layout is gone. Code that
    // reads them afterwards sees null.
    target.imgSet = null;
    target.ivHead = null;
    target.nickNameTv = null;
    target.roleTv = null;
    target.tvLogin = null;
    target.llMyBalance = null;
    target.llMyBianmin = null;
    target.llMyShouhuo = null;
    target.llMyTaohuo = null;
    target.llMyRenzhen = null;
    target.llMyBaoXian = null;
    target.llOrder1 = null;
    target.llOrder2 = null;
    target.llOrder3 = null;
    target.llOrder4 = null;
    target.llHelp = null;
    target.llAboutMy = null;
    target.llSetting = null;
    target.llCustomerService = null;
    target.llEngineeringTeamManagement = null;
    target.llSgdzl = null;
    target.vline = null;
    target.vline1 = null;
    target.duizhangTv = null;
    target.refreshLayout = null;
    target.llPersonal = null;
    target.Rl_setting = null;
    target.ll_unverified = null;

    // Removing each listener drops the captured target, so a view that outlives the binding does
    // not keep the fragment reachable. The view reference is then dropped too. A new clickable
    // binding needs lines both in the constructor and here.
    imgSetView.setOnClickListener(null);
    imgSetView = null;
    llMyBalanceView.setOnClickListener(null);
    llMyBalanceView = null;
    llMyBianminView.setOnClickListener(null);
    llMyBianminView = null;
    llMyShouhuoView.setOnClickListener(null);
    llMyShouhuoView = null;
    llMyTaohuoView.setOnClickListener(null);
    llMyTaohuoView = null;
    llMyRenzhenView.setOnClickListener(null);
    llMyRenzhenView = null;
    llMyBaoXianView.setOnClickListener(null);
    llMyBaoXianView = null;
    llOrder1View.setOnClickListener(null);
    llOrder1View = null;
    llOrder2View.setOnClickListener(null);
    llOrder2View = null;
    llOrder3View.setOnClickListener(null);
    llOrder3View = null;
    llOrder4View.setOnClickListener(null);
    llOrder4View = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llAboutMyView.setOnClickListener(null);
    llAboutMyView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llCustomerServiceView.setOnClickListener(null);
    llCustomerServiceView = null;
    llEngineeringTeamManagementView.setOnClickListener(null);
    llEngineeringTeamManagementView = null;
    llSgdzlView.setOnClickListener(null);
    llSgdzlView = null;
    llPersonalView.setOnClickListener(null);
    llPersonalView = null;
    Rl_settingView.setOnClickListener(null);
    Rl_settingView = null;
    // The click-only views are detached the same way, even though the fragment never had fields
    // for them.
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    tvSeeView.setOnClickListener(null);
    tvSeeView = null;
    llZhuxiaoView.setOnClickListener(null);
    llZhuxiaoView = null;
    llXmddView.setOnClickListener(null);
    llXmddView = null;
  }
}
