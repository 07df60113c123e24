/*
 * Shows a list of CostBean entries, one row each: the skill name in one text view, and the price
 * and unit joined in the other. The list is held as given, not copied, so the owner must call a
 * notify method after changing it.
 */
package com.example.paidandemo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paidandemo.R;
import com.example.paidandemo.bean.PersonDataBean;

import java.util.List;

/**
 * One row per picked skill: its name, cost and unit.
 */
public class ConstrutionTeamCostAdapter extends RecyclerView.Adapter<ConstrutionTeamCostAdapter.ViewHolder> {
    private final List<PersonDataBean.TeamBean.CostBean> list;

    public ConstrutionTeamCostAdapter(List<PersonDataBean.TeamBean.CostBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the parent's context, so the adapter keeps no Context of its own.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_cost, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PersonDataBean.TeamBean.CostBean bean = list.get(position);
        holder.name.setText(bean.getCategory_name());
        // For example, cost "50" with unit "day" shows "50元/day"; a null cost or unit prints as
        // "null".
        holder.cost.setText(bean.getCost() + "元/" + bean.getUnit());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView cost;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            cost = view.findViewById(R.id.tv_cost);
        }
    }
}
