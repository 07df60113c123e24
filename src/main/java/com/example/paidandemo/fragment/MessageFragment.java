/*
 * Shows the message tab as the shared plain layout, whose single text view holds the tab's name;
 * nothing is loaded.
 */
package com.example.paidandemo.fragment;

import android.view.View;
import android.widget.TextView;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseFragment;

/**
 * The message tab (the bottom menu's bianmin item). Its plainest form: the tab's name.
 */
public class MessageFragment extends BaseFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_plain;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_plain)).setText(R.string.message);
    }

    /**
     * Left empty because initView already sets the only content from a string resource.
     */
    @Override
    protected void initData() {
    }
}
