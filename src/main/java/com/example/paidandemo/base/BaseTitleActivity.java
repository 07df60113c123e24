/*
 * Adds a titled toolbar to BaseActivity. After the base class binds the views, initView sets the
 * toolbar as the action bar, hides its built-in title in favour of toolbarTitle, and finishes the
 * screen on the back arrow.
 */
package com.example.paidandemo.base;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.paidandemo.R;

/**
 * A screen with the toolbar, a back arrow and getTitleRes() as its title. Its layout is
 * activity_plain unless a subclass gives another with the same toolbar.
 */
public abstract class BaseTitleActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    protected abstract int getTitleRes();

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here, because the toolbar was just set as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getTitleRes());
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
