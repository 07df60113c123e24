/*
 * Shows the plain fragment layout with its text set to the home_page string.
 */
package com.example.paidandemo.fragment;

import android.view.View;
import android.widget.TextView;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseFragment;

/**
 * The home tab. Its plainest form: the tab's name.
 */
public class HomeFragment extends BaseFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_plain;
    }

    /**
     * Keeps BaseFragment's defaults, so there is no EventBus registration and no status-bar
     * change.
     */
    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_plain)).setText(R.string.home_page);
    }

    /**
     * Nothing to load; BaseFragment still calls this right after initView.
     */
    @Override
    protected void initData() {
    }
}
