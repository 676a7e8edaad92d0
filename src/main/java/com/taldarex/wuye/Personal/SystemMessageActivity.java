/*
 * Shows the layout activity_system_message with a back control as its only wired action; clicking
 * it calls onBackPressed.
 */
package com.taldarex.wuye.Personal;

import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.R;

public class SystemMessageActivity extends TaldarexBaseActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        initView();

    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back control is registered with this listener, so other ids are ignored.
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            onBackPressed();
        }
    }
}
