/*
 * Single-field input screen. The caller passes a title and a starting value, and the title becomes
 * the heading, the hint and the empty-input message. The right title button returns the trimmed
 * text under VALUE with RESULT_OK. Back finishes without setting a result, so the caller gets
 * RESULT_CANCELED and keeps its old value.
 */
package com.taldarex.wuye.sas.task.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

/**
 * 输入费用或月份: one value typed in (a cost, a budget month, a point); 确定 hands it back under VALUE.
 */
public class InputCostOrMonthActivity extends TaldarexBaseActivity {

    /**
     * Both keys work in both directions: TITLE and VALUE go in, and VALUE comes back.
     */
    public static final String TITLE = "title";
    public static final String VALUE = "value";

    public ImageView mBack;
    public TextView mTitle;
    public TextView mRightTitle;
    public EditText mInputPoint;

    public static void startForResult(Activity activity, String title, String value, int requestCode) {
        startForResult(activity, InputCostOrMonthActivity.class, title, value, requestCode);
    }

    /** Opens screen (this one or one that extends it) to type in a value. */
    public static void startForResult(Activity activity, Class<? extends InputCostOrMonthActivity> screen, String title,
                                      String value, int requestCode) {
        activity.startActivityForResult(new Intent(activity, screen).putExtra(TITLE, title).putExtra(VALUE, value),
                requestCode);
    }

    /**
     * Subclasses may return their own layout, which must still hold the views this class uses.
     */
    protected int layoutId() {
        return R.layout.activity_input_cost_or_month;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        final String title = getIntent().getStringExtra(TITLE);
        mTitle.setText(title);
        mInputPoint.setHint(title);
        // A null value, such as CreateMonthTaskActivity's cost before one is entered, leaves the
        // field empty.
        mInputPoint.setText(getIntent().getStringExtra(VALUE));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = mInputPoint.getText().toString().trim();
                // Blank or spaces-only input is refused, so a returned value is never empty.
                if (TextUtils.isEmpty(value)) {
                    CommonToast.getInstance("请输入" + title).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(VALUE, value));
                finish();
            }
        });
    }
}
