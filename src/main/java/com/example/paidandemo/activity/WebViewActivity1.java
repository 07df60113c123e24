/*
 * Shows the privacy policy page, Constants.IP7 + "/privacy.html", in a WebView with JavaScript and
 * plugins enabled, below a toolbar whose arrow closes the screen. The WebView is looked up by id
 * in initView, and a WebViewClient intercepts link clicks inside the page.
 */
package com.example.paidandemo.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseActivity;
import com.example.paidandemo.httpconfig.Constants;

public class WebViewActivity1 extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Found by id in initView because the binding class covers only the toolbar views.
     */
    private WebView mWebView;
    //隐私政策
    private String url = Constants.IP7 + "/privacy.html";

    @Override
    public int getLayoutId() {
        return R.layout.user_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        super.initView();
        setSupportActionBar(toolbar);
        toolbarTitle.setText("隐私政策");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        //支持 JavaScript
        mWebView = findViewById(R.id.wv_webview);

        WebSettings settings = mWebView.getSettings();
        // Settings and the client are applied before loadUrl so that the first page already loads
        // with them.
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true); //支持js交互
        //滚动条风格，滚动条在内容区域内并占用空间
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //点击网页里的链接时调用，返回false由当前webview加载
                loadUrl(view, url);
                return false;
            }
        });

        // initView is the only caller, so the page loads once per activity creation.
        mWebView.loadUrl(url);
    }

    public void loadUrl(final WebView view, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                view.loadUrl(url);
            }
        });
    }
}
