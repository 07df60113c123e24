/*
 * Looks up every view that BaoxianCompanyDetailsActivity uses under one root view, stores the
 * views in its fields, and sends taps on ten of them through debouncing listeners to
 * target.onClick. The two-argument constructor does all the work; the one-argument form passes it
 * the window's decor view. unbind undoes both the field assignments and the listeners. It may run
 * only once, and after it this object holds neither the activity nor any view.
 */
package com.example.paidandemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paidandemo.R;

/**
 * Butter Knife binding for BaoxianCompanyDetailsActivity: fills its view fields and sends the ten
 * clickable views to onClick.
 */
public class BaoxianCompanyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null first, and a second unbind call detects that null.
   */
  private BaoxianCompanyDetailsActivity target;

  /**
   * The ten click targets are kept here so that unbind can detach their listeners. Four of them
   * are also target fields, but unbind nulls those fields before it removes the listeners, so it
   * needs its own references. The other six exist only here.
   */
  private View ivInsuranceNumAddClickView;

  private View ivInsuranceNumDelClickView;

  private View ivLegalPersonFrontClickView;

  private View ivLegalPersonReverseClickView;

  private View ivBusinessLicenseClickView;

  private View ivPerdonnelDetailsClickView;

  private View llInsuraceBuyClickView;

  private View llTvInsuranceinformationClickView;

  private View llTeamDetailPhoneClickView;

  private View llTeamDetailHomeClickView;

  @UiThread
  public BaoxianCompanyDetailsActivity_ViewBinding(BaoxianCompanyDetailsActivity target) {
    // Searching from the decor view covers the whole window, the toolbar included. For that reason
    // this form works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoxianCompanyDetailsActivity_ViewBinding(final BaoxianCompanyDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source, and
    // the quoted text names the field in that message. A layout that lacks any of these ids
    // therefore fails at bind time, not at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvInsueanceNum = Utils.findRequiredViewAsType(source, R.id.tv_insueance_num, "field 'tvInsueanceNum'", TextView.class);
    target.tvInsueancePersonageTotal = Utils.findRequiredViewAsType(source, R.id.tv_insueance_personage_total, "field 'tvInsueancePersonageTotal'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast to ImageView with castView, which throws if the type differs. The same reference goes
    // into the click-view field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_legal_person_front, "field 'ivLegalPersonFront' and method 'onClick'");
    target.ivLegalPersonFront = Utils.castView(view, R.id.iv_legal_person_front, "field 'ivLegalPersonFront'", ImageView.class);
    ivLegalPersonFrontClickView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has run its posted reset, so a fast double tap reaches onClick once. The tapped view
    // p0 is passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_legal_person_reverse, "field 'ivLegalPersonReverse' and method 'onClick'");
    target.ivLegalPersonReverse = Utils.castView(view, R.id.iv_legal_person_reverse, "field 'ivLegalPersonReverse'", ImageView.class);
    ivLegalPersonReverseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onClick'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    ivBusinessLicenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_perdonnel_details, "field 'ivPerdonnelDetails' and method 'onClick'");
    target.ivPerdonnelDetails = Utils.castView(view, R.id.iv_perdonnel_details, "field 'ivPerdonnelDetails'", ImageView.class);
    ivPerdonnelDetailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaoxianDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_baoxian_detail_1, "field 'tvBaoxianDetail1'", TextView.class);
    target.ivBaoxianDetail2 = Utils.findRequiredViewAsType(source, R.id.iv_baoxian_detail_2, "field 'ivBaoxianDetail2'", ImageView.class);
    target.imgCompanyTwo = Utils.findRequiredViewAsType(source, R.id.img_company_two, "field 'imgCompanyTwo'", ImageView.class);
    target.tvBaoxianDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_baoxian_detail_2, "field 'tvBaoxianDetail2'", TextView.class);
    target.tvMintitle = Utils.findRequiredViewAsType(source, R.id.tv_mintitle, "field 'tvMintitle'", TextView.class);
    // From here the click targets are not target fields, so the activity never gets a reference to
    // these views from this binding.
    view = Utils.findRequiredView(source, R.id.iv_insurance_num_add, "method 'onClick'");
    ivInsuranceNumAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insurance_num_del, "method 'onClick'");
    ivInsuranceNumDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insurace_buy, "method 'onClick'");
    llInsuraceBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tv_insuranceinformation, "method 'onClick'");
    llTvInsuranceinformationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_detail_phone, "method 'onClick'");
    llTeamDetailPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_detail_home, "method 'onClick'");
    llTeamDetailHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and nulled before any other step, so a second unbind reaches the throw
    // instead of clearing the fields again.
    BaoxianCompanyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields leaves the activity holding no views of this layout once it is
    // unbound.
    target.toolbar = null;
    target.tvInsueanceNum = null;
    target.tvInsueancePersonageTotal = null;
    target.ivLegalPersonFront = null;
    target.ivLegalPersonReverse = null;
    target.ivBusinessLicense = null;
    target.ivPerdonnelDetails = null;
    target.tvBaoxianDetail1 = null;
    target.ivBaoxianDetail2 = null;
    target.imgCompanyTwo = null;
    target.tvBaoxianDetail2 = null;
    target.tvMintitle = null;

    // Each anonymous listener captures target, so removing the listeners cuts the last path from
    // these views back to the activity.
    ivInsuranceNumAddClickView.setOnClickListener(null);
    ivInsuranceNumAddClickView = null;
    ivInsuranceNumDelClickView.setOnClickListener(null);
    ivInsuranceNumDelClickView = null;
    ivLegalPersonFrontClickView.setOnClickListener(null);
    ivLegalPersonFrontClickView = null;
    ivLegalPersonReverseClickView.setOnClickListener(null);
    ivLegalPersonReverseClickView = null;
    ivBusinessLicenseClickView.setOnClickListener(null);
    ivBusinessLicenseClickView = null;
    ivPerdonnelDetailsClickView.setOnClickListener(null);
    ivPerdonnelDetailsClickView = null;
    llInsuraceBuyClickView.setOnClickListener(null);
    llInsuraceBuyClickView = null;
    llTvInsuranceinformationClickView.setOnClickListener(null);
    llTvInsuranceinformationClickView = null;
    llTeamDetailPhoneClickView.setOnClickListener(null);
    llTeamDetailPhoneClickView = null;
    llTeamDetailHomeClickView.setOnClickListener(null);
    llTeamDetailHomeClickView = null;
  }
}
