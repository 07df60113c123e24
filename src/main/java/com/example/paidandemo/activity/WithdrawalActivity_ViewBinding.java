/*
 * Binds WithdrawalActivity's views. The constructor looks up each annotated view by id in a root
 * view, casts it and assigns it to the activity's field. It also gives tv_all and withdrawal_tv
 * debounced click listeners that forward to onViewClicked. The two clickable views are kept so
 * that unbind can detach their listeners after nulling every field, and unbind may run only once.
 */
package com.example.paidandemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paidandemo.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View tvAllView;

  private View withdrawalTvView;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has another type, and the quoted text
    // names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // The debouncing listener drops repeat clicks that follow too closely, so a fast double tap on
    // withdrawal_tv calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal_tv, "field 'withdrawalTv' and method 'onViewClicked'");
    target.withdrawalTv = Utils.castView(view, R.id.withdrawal_tv, "field 'withdrawalTv'", TextView.class);
    withdrawalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.imgZhifubao = Utils.findRequiredViewAsType(source, R.id.img_zhifubao, "field 'imgZhifubao'", ImageView.class);
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvBalance = null;
    target.etMoney = null;
    target.tvAll = null;
    target.withdrawalTv = null;
    target.tvRate = null;
    target.imgZhifubao = null;

    // Removing the listeners stops these views from holding references to the activity through
    // their click handlers.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    withdrawalTvView.setOnClickListener(null);
    withdrawalTvView = null;
  }
}
