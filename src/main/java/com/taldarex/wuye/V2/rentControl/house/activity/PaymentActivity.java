/*
 * Shows the payment layout and keeps the unpaid fee items that the starting intent carries under
 * the "payData" extra.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.content.Intent;
import android.os.Bundle;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.bean.HouseNoPayBean;

import java.util.List;

public class PaymentActivity extends TaldarexBaseActivity {
    private List<HouseNoPayBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        Intent intent = getIntent();
        // The cast is unchecked; if the intent has no "payData" extra, list stays null.
        list = (List<HouseNoPayBean>) intent.getSerializableExtra("payData");
    }
}
