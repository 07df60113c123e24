/*
 * Connects the bt_start button to WizardActivity.onViewClicked, and removes that listener again on
 * unbind.
 */
package com.example.paidandemo.activity.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paidandemo.R;

public class WizardActivity_ViewBinding implements Unbinder {
  private WizardActivity target;

  /**
   * Kept so that unbind can detach the listener, which holds a reference to the activity.
   */
  private View btStartClickView;

  @UiThread
  public WizardActivity_ViewBinding(WizardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WizardActivity_ViewBinding(final WizardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no bt_start view; the description names the bound method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.bt_start, "method 'onViewClicked'");
    btStartClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap opens the login screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btStartClickView.setOnClickListener(null);
    btStartClickView = null;
  }
}
