/*
 * Wires the layout's views into EditBianminActivity's fields and sends taps on iv_image,
 * img_select and submit_tv to its onViewClicked. The constructor looks each view up under the
 * given root; unbind undoes this by clearing the fields and removing the three click listeners,
 * and may run only once per binding.
 */
package com.example.paidandemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paidandemo.R;

public class EditBianminActivity_ViewBinding implements Unbinder {
  private EditBianminActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View ivImageClickView;

  private View imgSelectClickView;

  private View submitTvClickView;

  @UiThread
  public EditBianminActivity_ViewBinding(EditBianminActivity target) {
    // Without a root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBianminActivity_ViewBinding(final EditBianminActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once, with a message naming the field, if the id is missing or
    // the view has another type, so the layout must hold every bound id.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.maxMoney = Utils.findRequiredViewAsType(source, R.id.max_money, "field 'maxMoney'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    View view;
    // Click targets are found first as plain views and then cast, because the same view also
    // receives a listener.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageClickView = view;
    // Butter Knife's debouncing listener ignores a tap that comes right after another, before
    // clicks are enabled again on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select, "field 'imgSelect' and method 'onViewClicked'");
    target.imgSelect = Utils.castView(view, R.id.img_select, "field 'imgSelect'", ImageView.class);
    imgSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbBuy = Utils.findRequiredViewAsType(source, R.id.rb_buy, "field 'rbBuy'", RadioButton.class);
    target.rbSell = Utils.findRequiredViewAsType(source, R.id.rb_sell, "field 'rbSell'", RadioButton.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rvTeam'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBianminActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity before nulling its fields.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.maxMoney = null;
    target.mobileEt = null;
    target.titleEt = null;
    target.contentEt = null;
    target.ivImage = null;
    target.imgSelect = null;
    target.llBg = null;
    target.submitTv = null;
    target.rbBuy = null;
    target.rbSell = null;
    target.radio = null;
    target.rvTeam = null;

    // Removing the listeners drops the anonymous classes that still reach the activity through the
    // captured target.
    ivImageClickView.setOnClickListener(null);
    ivImageClickView = null;
    imgSelectClickView.setOnClickListener(null);
    imgSelectClickView = null;
    submitTvClickView.setOnClickListener(null);
    submitTvClickView = null;
  }
}
