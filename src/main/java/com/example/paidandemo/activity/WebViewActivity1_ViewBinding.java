/*
 * Binds the toolbar and its title for WebViewActivity1 and clears them on unbind; the WebView is
 * not bound here.
 */
package com.example.paidandemo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paidandemo.R;

public class WebViewActivity1_ViewBinding implements Unbinder {
  private WebViewActivity1 target;

  /**
   * Uses the activity's decor view as the root for the lookups.
   */
  public WebViewActivity1_ViewBinding(WebViewActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity1_ViewBinding(WebViewActivity1 target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    WebViewActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
