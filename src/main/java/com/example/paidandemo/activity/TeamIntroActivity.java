/*
 * Loads the text stored under "intro" into the field and, on submit, saves the trimmed text back
 * and closes the screen.
 */
package com.example.paidandemo.activity;

import android.widget.EditText;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseTitleActivity;
import com.example.paidandemo.utils.SPUtils;

/**
 * Edits the team's introduction: stored under "intro", which the team screen shows on its return.
 */
public class TeamIntroActivity extends BaseTitleActivity {
    @Override
    protected int getTitleRes() {
        return R.string.team_intro;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_intro;
    }

    @Override
    public void initView() {
        super.initView();
        EditText introEt = findViewById(R.id.et_intro);
        // The stored value is cast to String, so "intro" must only ever be saved as a String; the
        // default "" gives an empty field when nothing is stored.
        introEt.setText((String) SPUtils.get(mContext, "intro", ""));
        findViewById(R.id.submit_tv).setOnClickListener(v -> {
            // Trimmed before saving, so a field of only spaces stores "". The put happens before
            // finish(), so the returning screen reads the new value.
            SPUtils.put(mContext, "intro", introEt.getText().toString().trim());
            finish();
        });
    }
}
