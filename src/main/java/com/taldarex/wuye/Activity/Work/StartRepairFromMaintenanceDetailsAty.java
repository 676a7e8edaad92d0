/*
 * Reuses the repair-request screen for a request started from a maintenance detail page. After the
 * parent's setup, it switches the area to a fixed piece of equipment whose key and name come from
 * the "pkd" and "equipment" extras, and it locks the type and area choices.
 */
package com.taldarex.wuye.Activity.Work;

import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.R;

/**
 * FilePath: com.taldarex.wuye.Activity.Work.StartRepairFromMaintenanceDetailsAty
 * Description: 从"保养详情中发起报修"
 */
public class StartRepairFromMaintenanceDetailsAty extends StartRepairActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first, so the inherited view fields are used below only after the parent's onCreate
        // has finished.
        super.onCreate(savedInstanceState);
        initChoiceEquipment();
    }


    private void initChoiceEquipment() {
        mWarrantytAreaText.setText(R.string.equipment_hint);
        mWarrantytArea.setOnClickListener(null);
        mOrderPositionLayout.setVisibility(View.GONE);
        mEquipmentLayout.setVisibility(View.VISIBLE);

        //禁用选择报修类型和区域
        mEquipmentLayout.setOnClickListener(null);
        mOrderPositionLayout.setOnClickListener(null);
        ivb.setVisibility(View.INVISIBLE);
        ivc.setVisibility(View.INVISIBLE);

        //标记为选择设备
        mIsChoiceEquipment = true;

        //设置报修区域为设备
        warrantyAreaType = 3;
        String pkd = getIntent().getStringExtra("pkd");
        String name = getIntent().getStringExtra("equipment");
        mEquipmentName.setText(name);
        mPk_assetscard = pkd;
    }


}
