/*
 * Binds the views of ConstructionNewTeamDataActivity from one root into its fields. It sends taps
 * on tvTeamIntro, tvSkillType, tvSkillArea, imgSub and submitTv through debouncing listeners to
 * onViewClicked. All five click targets are also target fields, so each one is found once and then
 * cast. The one-argument constructor delegates with the window's decor view. unbind clears the
 * fields first and then the listeners, and it may run only once.
 */
package com.example.paidandemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paidandemo.R;

/**
 * Butter Knife binding for ConstructionNewTeamDataActivity: fills its view fields and sends the
 * five clickable views to onViewClicked.
 */
public class ConstructionNewTeamDataActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, and a second unbind call detects the null that this leaves.
   */
  private ConstructionNewTeamDataActivity target;

  /**
   * These hold the same views as the matching target fields. They are needed because unbind nulls
   * the target fields before it detaches the listeners.
   */
  private View imgSubClickView;

  private View tvSkillTypeClickView;

  private View tvTeamIntroClickView;

  private View submitTvClickView;

  private View tvSkillAreaClickView;

  @UiThread
  public ConstructionNewTeamDataActivity_ViewBinding(ConstructionNewTeamDataActivity target) {
    // Passing the decor view lets the search reach toolbar and toolbarTitle as well as the
    // content. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstructionNewTeamDataActivity_ViewBinding(final ConstructionNewTeamDataActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredViewAsType throws IllegalStateException and quotes the
    // field description. A layout change that drops any of these views therefore breaks binding at
    // once, not at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView is followed by castView. The cast to TextView throws if the layout puts
    // another widget type under this id.
    view = Utils.findRequiredView(source, R.id.tv_team_intro, "field 'tvTeamIntro' and method 'onViewClicked'");
    target.tvTeamIntro = Utils.castView(view, R.id.tv_team_intro, "field 'tvTeamIntro'", TextView.class);
    tvTeamIntroClickView = view;
    // The debouncing listener lets one click through and ignores later ones, on this or any other
    // debounced view, until the main thread runs its reset. A double tap therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This binding attaches no listeners to the radio buttons, the edit field or the two groups;
    // only the five views above route taps.
    target.rbTure = Utils.findRequiredViewAsType(source, R.id.rb_ture, "field 'rbTure'", RadioButton.class);
    target.rbFalse = Utils.findRequiredViewAsType(source, R.id.rb_false, "field 'rbFalse'", RadioButton.class);
    target.rbBa = Utils.findRequiredViewAsType(source, R.id.rb_ba, "field 'rbBa'", RadioButton.class);
    target.rbWu = Utils.findRequiredViewAsType(source, R.id.rb_wu, "field 'rbWu'", RadioButton.class);
    target.rbYibai = Utils.findRequiredViewAsType(source, R.id.rb_yibai, "field 'rbYibai'", RadioButton.class);
    target.memberNumEt = Utils.findRequiredViewAsType(source, R.id.member_num_et, "field 'memberNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_skill_type, "field 'tvSkillType' and method 'onViewClicked'");
    target.tvSkillType = Utils.castView(view, R.id.tv_skill_type, "field 'tvSkillType'", TextView.class);
    tvSkillTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill_area, "field 'tvSkillArea' and method 'onViewClicked'");
    target.tvSkillArea = Utils.castView(view, R.id.tv_skill_area, "field 'tvSkillArea'", TextView.class);
    tvSkillAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSettlementMethod = Utils.findRequiredViewAsType(source, R.id.tv_settlement_method, "field 'tvSettlementMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_sub, "field 'imgSub' and method 'onViewClicked'");
    target.imgSub = Utils.castView(view, R.id.img_sub, "field 'imgSub'", ImageView.class);
    imgSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rvTeam'", RecyclerView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioBili = Utils.findRequiredViewAsType(source, R.id.radio_bili, "field 'radioBili'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLine and vLine are looked up without a type, so they are stored as plain View and any
    // widget type under these ids is accepted.
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llProjectDes = Utils.findRequiredViewAsType(source, R.id.ll_project_des, "field 'llProjectDes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructionNewTeamDataActivity target = this.target;
    // The first unbind already nulled target, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 view fields are dropped, so the activity keeps no view of this layout after unbind.
    target.recyclerView = null;
    target.tvTeamIntro = null;
    target.rbTure = null;
    target.rbFalse = null;
    target.rbBa = null;
    target.rbWu = null;
    target.rbYibai = null;
    target.memberNumEt = null;
    target.tvSkillType = null;
    target.tvSkillArea = null;
    target.tvSettlementMethod = null;
    target.imgSub = null;
    target.rvTeam = null;
    target.radio = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.radioBili = null;
    target.submitTv = null;
    target.tvLine = null;
    target.rl = null;
    target.vLine = null;
    target.llBg = null;
    target.llProjectDes = null;

    // The listeners capture target, so detaching them releases the activity from the views' side
    // as well.
    imgSubClickView.setOnClickListener(null);
    imgSubClickView = null;
    tvSkillTypeClickView.setOnClickListener(null);
    tvSkillTypeClickView = null;
    tvTeamIntroClickView.setOnClickListener(null);
    tvTeamIntroClickView = null;
    submitTvClickView.setOnClickListener(null);
    submitTvClickView = null;
    tvSkillAreaClickView.setOnClickListener(null);
    tvSkillAreaClickView = null;
  }
}
