/*
 * Connects the bound fields and the click handler of UserDataActivity to views in its layout, and
 * detaches them again. The constructor looks up every field view by id with
 * findRequiredViewAsType. It also hooks three clickable rows to onViewClicked through debouncing
 * listeners, and unbind reverses all of this once.
 */
package com.example.paidandemo.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paidandemo.R;

public class UserDataActivity_ViewBinding implements Unbinder {
  private UserDataActivity target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View llHeadImageClickView;

  private View submitTvClickView;

  private View llChnyTimeClickView;

  /**
   * Binds against the activity's decor view, so the content view must already be set.
   */
  public UserDataActivity_ViewBinding(UserDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'ivImage'", ImageView.class);
    target.sexYesCk = Utils.findRequiredViewAsType(source, R.id.sex_yes_ck, "field 'sexYesCk'", CheckBox.class);
    target.sexNoCk = Utils.findRequiredViewAsType(source, R.id.sex_no_ck, "field 'sexNoCk'", CheckBox.class);
    target.tv_chny_time = Utils.findRequiredViewAsType(source, R.id.tv_chny_time, "field 'tv_chny_time'", TextView.class);
    // All three rows go to the same onViewClicked, which tells them apart by view id;
    // DebouncingOnClickListener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.ll_head_image, "method 'onViewClicked'");
    llHeadImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    submitTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chny_time, "method 'onViewClicked'");
    llChnyTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call throws. Nulling the fields and listeners drops the
   * references to the activity.
   */
  @Override
  public void unbind() {
    UserDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mobileEt = null;
    target.etName = null;
    target.et_card = null;
    target.ivImage = null;
    target.sexYesCk = null;
    target.sexNoCk = null;
    target.tv_chny_time = null;

    llHeadImageClickView.setOnClickListener(null);
    llHeadImageClickView = null;
    submitTvClickView.setOnClickListener(null);
    submitTvClickView = null;
    llChnyTimeClickView.setOnClickListener(null);
    llChnyTimeClickView = null;
  }
}
