/*
 * Adds click routing for the four login buttons on top of the base binding. super binds the
 * BaseTitleActivity fields first; then each button gets a listener that calls
 * LoginActivity.onViewClicked. The buttons are not stored in LoginActivity, so the references here
 * exist only so that unbind can detach them.
 */
package com.example.paidandemo.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseTitleActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private View tvWechatLoginClickView;

  private View tvAlipayLoginClickView;

  private View tvPrivacyClickView;

  private View tvAgreementClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view as root includes the content view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    View view;
    // The button is looked up as a plain View. The description names only the method, and it
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onViewClicked'");
    tvWechatLoginClickView = view;
    // The debouncing listener ignores a second tap that comes before the main thread's reset, so
    // one double tap starts only one login or page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay_login, "method 'onViewClicked'");
    tvAlipayLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The base fields are released first. Then the four listeners, which capture the activity, are
    // detached and their views dropped.
    super.unbind();
    tvWechatLoginClickView.setOnClickListener(null);
    tvWechatLoginClickView = null;
    tvAlipayLoginClickView.setOnClickListener(null);
    tvAlipayLoginClickView = null;
    tvPrivacyClickView.setOnClickListener(null);
    tvPrivacyClickView = null;
    tvAgreementClickView.setOnClickListener(null);
    tvAgreementClickView = null;
  }
}
