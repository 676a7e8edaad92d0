/*
 * Serves as the warehouse menu screen: three option views and a back view share one click handler,
 * and on creation the shared user-organisation manager is asked for its data. Stock-in and
 * stock-out both open PutWareHouseActivity, telling it which flow to run through the "bussiType"
 * extra, while the form option only shows a toast.
 */
package com.taldarex.wuye.V2.works.warehouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Manager.UserOrgsManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.warehouse.activity.PutWareHouseActivity;
import com.taldarex.wuye.widget.CommonToast;

public class WareHouseMainActivity extends TaldarexBaseActivity implements View.OnClickListener {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ware_house_main);
        initView();
        // Runs after the views are wired; nothing in this screen observes the result, so the call
        // only starts the request on the manager.
        UserOrgsManager.getInstance().requesUserOrgsData("false");
    }

    private void initView() {
        findViewById(R.id.taldarex_ware_house_put).setOnClickListener(this);
        findViewById(R.id.taldarex_ware_house_out).setOnClickListener(this);
        findViewById(R.id.taldarex_ware_house_form).setOnClickListener(this);

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText("");
    }

    @Override
    public void onClick(View v) {
        Intent ViewIds = null;
        switch (v.getId()) {
            case R.id.taldarex_ware_house_put:

                ViewIds = new Intent(this, PutWareHouseActivity.class);
                // Same target activity for both options; only this extra ("in" here, "out" below)
                // tells it which business type to handle.
                ViewIds.putExtra("bussiType", "in");
                startActivity(ViewIds);
                break;
            case R.id.taldarex_ware_house_out:
                ViewIds = new Intent(this, PutWareHouseActivity.class);
                ViewIds.putExtra("bussiType", "out");
                startActivity(ViewIds);
                break;
            case R.id.taldarex_ware_house_form:
                CommonToast.getInstance("敬请期待!").show();
                break;
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
        }
    }
}
