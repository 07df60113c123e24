/*
 * Supplies R.string.help as the title through getTitleRes, and takes layout and behavior from
 * BaseTitleActivity.
 */
package com.example.paidandemo.activity;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseTitleActivity;

public class HelpActivity extends BaseTitleActivity {
    @Override
    protected int getTitleRes() {
        return R.string.help;
    }
}
