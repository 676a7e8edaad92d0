/*
 * Screen that, once created, only shows the taldarex_house_select_activity layout and adds no
 * logic of its own.
 */
package com.taldarex.wuye.Workrepair.activity;

import android.os.Bundle;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

public class HouseSelectActivity extends TaldarexBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_house_select_activity);
    }

}
