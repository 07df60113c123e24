/*
 * initView reads three parallel arrays, skill_ids, skill_names and skill_units, and builds one row
 * per index with a checkbox and a cost field. Rows whose id matches a category in the incoming
 * list are pre-filled. checks and costs are filled in the same index order, so index i in every
 * list describes the same skill. submit walks the indices, collects the checked rows, validates
 * their costs and returns them with RESULT_OK.
 */
package com.example.paidandemo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.paidandemo.R;
import com.example.paidandemo.base.BaseTitleActivity;
import com.example.paidandemo.bean.PersonDataBean;
import com.example.paidandemo.utils.StringUtils;
import com.example.paidandemo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the team's skill categories (res/values/arrays.xml) with a cost for each. The current
 * picks come in as "costBean"; the answer holds "ids", "names", "units" and "cost", comma-joined
 * in one order.
 */
public class SkillAndProjectTypeActivity extends BaseTitleActivity {
    /**
     * The row widgets, stored by array index. submit reads them with the same i it uses for ids,
     * names and units.
     */
    private final List<CheckBox> checks = new ArrayList<>();
    private final List<EditText> costs = new ArrayList<>();
    private String[] ids;
    private String[] names;
    private String[] units;

    @Override
    protected int getTitleRes() {
        return R.string.skill_type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skill_and_project_type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        super.initView();
        ids = getResources().getStringArray(R.array.skill_ids);
        names = getResources().getStringArray(R.array.skill_names);
        units = getResources().getStringArray(R.array.skill_units);
        List<PersonDataBean.TeamBean.CostBean> picked =
                (List<PersonDataBean.TeamBean.CostBean>) getIntent().getSerializableExtra("costBean");
        LinearLayout list = findViewById(R.id.ll_skills);
        // names and units are read with the same i, so both must be at least as long as ids.
        for (int i = 0; i < ids.length; i++) {
            View row = getLayoutInflater().inflate(R.layout.item_skill, list, false);
            CheckBox check = row.findViewById(R.id.cb_skill);
            EditText cost = row.findViewById(R.id.et_cost);
            check.setText(names[i]);
            // The hint shows the price format for this skill's unit: a unit u gives the hint
            // "元/u".
            cost.setHint("元/" + units[i]);
            // Every incoming entry is checked against this row's id. If two entries share a
            // category_id, the later one's cost wins.
            for (PersonDataBean.TeamBean.CostBean bean : picked) {
                if (ids[i].equals(bean.getCategory_id())) {
                    check.setChecked(true);
                    cost.setText(bean.getCost());
                }
            }
            list.addView(row);
            checks.add(check);
            costs.add(cost);
        }
        findViewById(R.id.submit_tv).setOnClickListener(v -> submit());
    }

    private void submit() {
        List<String> pickedIds = new ArrayList<>();
        List<String> pickedNames = new ArrayList<>();
        List<String> pickedUnits = new ArrayList<>();
        List<String> pickedCosts = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            // Unchecked rows are skipped, even if a cost was typed into them.
            if (!checks.get(i).isChecked()) {
                continue;
            }
            String cost = costs.get(i).getText().toString().trim();
            // A checked row whose cost is blank after trim, which includes spaces only, stops the
            // whole submit with a toast naming that skill, and nothing is returned.
            if (cost.isEmpty()) {
                ToastUtils.showToast(mContext, "请输入" + names[i] + "的费用");
                return;
            }
            pickedIds.add(ids[i]);
            pickedNames.add(names[i]);
            pickedUnits.add(units[i]);
            pickedCosts.add(cost);
        }
        // Nothing checked also stops with a toast, so a returned result always has at least one
        // entry.
        if (pickedIds.isEmpty()) {
            ToastUtils.showToast(mContext, "请选择技能类型");
            return;
        }
        // The four strings line up by position. For example, checking ids 3 and 7 with costs 50
        // and 80 returns ids "3,7" and cost "50,80", with names and units in the same order.
        setResult(RESULT_OK, new Intent()
                .putExtra("ids", StringUtils.join(pickedIds.toArray(), ","))
                .putExtra("names", StringUtils.join(pickedNames.toArray(), ","))
                .putExtra("units", StringUtils.join(pickedUnits.toArray(), ","))
                .putExtra("cost", StringUtils.join(pickedCosts.toArray(), ",")));
        finish();
    }
}
