/*
 * Binds the team management screen's toolbar and three entries into its fields and sends taps on
 * tv_apply, tv_add_member and tv_member_list to onViewClicked. unbind clears those fields and
 * listeners and may run only once.
 */
package com.example.paidandemo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paidandemo.R;

public class EngineeringTeamManagementActivity_ViewBinding implements Unbinder {
  private EngineeringTeamManagementActivity target;

  /**
   * Kept so unbind can detach the listeners set in the constructor.
   */
  private View tvApplyClickView;

  private View tvAddMemberClickView;

  private View tvMemberListClickView;

  @UiThread
  public EngineeringTeamManagementActivity_ViewBinding(EngineeringTeamManagementActivity target) {
    // Without a root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineeringTeamManagementActivity_ViewBinding(final EngineeringTeamManagementActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type fails here with a message naming the field, so every
    // bound id must exist in the layout.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyClickView = view;
    // Debounced: a tap coming right after another, before clicks are enabled again on the main
    // thread, is ignored, so one quick double tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_member, "field 'tvAddMember' and method 'onViewClicked'");
    target.tvAddMember = Utils.castView(view, R.id.tv_add_member, "field 'tvAddMember'", TextView.class);
    tvAddMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_list, "field 'tvMemberList' and method 'onViewClicked'");
    target.tvMemberList = Utils.castView(view, R.id.tv_member_list, "field 'tvMemberList'", TextView.class);
    tvMemberListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringTeamManagementActivity target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvApply = null;
    target.tvAddMember = null;
    target.tvMemberList = null;

    // Clearing the listeners lets the views drop the anonymous classes holding the captured
    // activity.
    tvApplyClickView.setOnClickListener(null);
    tvApplyClickView = null;
    tvAddMemberClickView.setOnClickListener(null);
    tvAddMemberClickView = null;
    tvMemberListClickView.setOnClickListener(null);
    tvMemberListClickView = null;
  }
}
