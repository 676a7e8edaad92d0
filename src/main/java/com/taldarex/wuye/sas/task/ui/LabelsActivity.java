/*
 * Shows the label names fetched from /sas/task/labels as tappable text views and returns the ones
 * tapped on to the caller. The request callback builds one TextView per row's "name" through
 * addLabel. Each view's click toggles its name in mChosen, the only selection state. The
 * right-title button joins mChosen in tap order into the LABELS extra with RESULT_OK, while back
 * finishes without setting a result.
 */
package com.taldarex.wuye.sas.task.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.sas.SasRowAdapter;
import com.taldarex.wuye.widget.AutoLinefeedView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签: the task labels, each tapped on or off; 确定 hands the chosen ones back, joined by "、".
 */
public class LabelsActivity extends TaldarexBaseActivity {

    /**
     * Result extra key; its value is the chosen names joined by "、", or an empty string when none
     * are chosen.
     */
    public static final String LABELS = "labels";

    AutoLinefeedView mAutoLinefeedView;
    TextView mTvNoLabels;
    ImageView mBack;
    TextView mTitle;
    TextView mRightTitle;

    /**
     * Names in the order they were tapped on; a name tapped off is removed, so the result keeps
     * only the names currently on.
     */
    private final List<String> mChosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labels);
        ButterKnife.bind(this);
        mTitle.setText("选择标签");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping 维修 and then 保洁 returns "维修、保洁"; the order follows the taps, not the
                // list.
                setResult(RESULT_OK, new Intent().putExtra(LABELS, TextUtils.join("、", mChosen)));
                finish();
            }
        });
        SasNetworkManager.getInstance().request("/sas/task/labels", null, HttpMethods.Get, new SasCallBack() {
            @Override
            public void onData(JsonElement data) {
                for (JsonObject row : SasRowAdapter.rows(data.getAsJsonArray())) {
                    addLabel(SasRowAdapter.text(row, "name"));
                }
                // The empty hint is set once after the loop from the child count, so an empty
                // array shows it and any row hides it.
                mTvNoLabels.setVisibility(mAutoLinefeedView.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void addLabel(final String name) {
        final TextView label = new TextView(this);
        label.setText(name);
        label.setPadding(16, 8, 16, 8);
        label.setTextColor(Color.GRAY);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns true when the name was already chosen, so the && short-circuits
                // and chosen is false; otherwise add runs and returns true, making chosen true.
                boolean chosen = !mChosen.remove(name) && mChosen.add(name);
                label.setTextColor(chosen ? Color.BLUE : Color.GRAY);
            }
        });
        mAutoLinefeedView.addView(label);
    }
}
