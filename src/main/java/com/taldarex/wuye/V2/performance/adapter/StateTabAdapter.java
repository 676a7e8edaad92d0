/*
 * Keeps one selected label among a fixed list of state names and draws them in a horizontal row. A
 * tap first records the label through select, which redraws the rows so only the match is
 * highlighted. It then runs the caller's callback, which reloads using getSelected.
 */
package com.taldarex.wuye.V2.performance.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * The states a sheet list is filtered by, side by side; the chosen one stands out.
 */
public class StateTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String selected;

    public StateTabAdapter(List<String> states) {
        super(R.layout.item_performance_state, states);
        // The first label is selected from the start, so the list must not be empty.
        selected = states.get(0);
    }

    /** Shows the states side by side in the list; choosing one runs onChange. */
    public void attach(RecyclerView list, final Runnable onChange) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(this);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                select(getData().get(position));
                // Runs after select so the callback already reads the new choice.
                onChange.run();
            }
        });
    }

    public String getSelected() {
        return selected;
    }

    public void select(String state) {
        selected = state;
        // Redraws every row because both the old and the new selection change colour.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.state_tv, item);
        // Compared with equals, so duplicate labels would be highlighted together.
        helper.setTextColor(R.id.state_tv, item.equals(selected) ? Color.parseColor("#2F80ED") : Color.GRAY);
    }
}
