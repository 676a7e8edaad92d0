/*
 * Hosts the work-order detail screen: onCreate calls the superclass first, as Android requires,
 * then sets activity_main_detail_order_work as its content.
 */
package com.taldarex.wuye.Work;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldarex.wuye.R;

public class WorkOrderDetailMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_detail_order_work);
    }
}
