/*
 * Shows a choice screen after an image capture and keeps the image path passed under the
 * "ImageUrl" extra. Both the cancel and the baoxiu views report to onClick, but only the cancel
 * view has an effect there: it closes the screen.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class ActionAfterCaptureActivity extends TaldarexBaseActivity implements View.OnClickListener {
    String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_action_after_capture);
        initView();
        Intent intent = getIntent();
        // imgUrl stays null when the extra is absent.
        if(intent != null) {
            imgUrl = intent.getStringExtra("ImageUrl");
        }
    }

    private void initView() {
        findViewById(R.id.select_action_after_capture_cancel).setOnClickListener(this);
        findViewById(R.id.select_action_after_capture_baoxiu).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.select_action_after_capture_cancel) {
            finish();
        }
    }
}
