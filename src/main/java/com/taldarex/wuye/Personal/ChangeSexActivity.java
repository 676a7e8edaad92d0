/*
 * Shows two choices and returns 男 or 女 to the caller with RESULT_OK under "user_sex" when one is
 * tapped. Back finishes without a result, so the caller sees a cancellation.
 */
package com.taldarex.wuye.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

/**
 * 修改性别: a tap on 男 or 女 returns it under "user_sex".
 */
public class ChangeSexActivity extends TaldarexBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_sex);
        ((TextView) findViewById(R.id.taldarex_title)).setText("修改性别");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.change_sex_male).setOnClickListener(this);
        findViewById(R.id.change_sex_female).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.taldarex_back) {
            finish();
        } else if (id == R.id.change_sex_male || id == R.id.change_sex_female) {
            Intent intent = new Intent();
            // The male button gives "男"; only the female button reaches "女".
            intent.putExtra("user_sex", id == R.id.change_sex_male ? "男" : "女");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
