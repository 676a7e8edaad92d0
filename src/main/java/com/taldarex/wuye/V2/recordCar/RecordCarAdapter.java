/*
 * Binds each RecordCar in the list to one row of the layout passed to the constructor. That layout
 * must contain the three TextView ids that convert writes.
 */
package com.taldarex.wuye.V2.recordCar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * 登记车辆列表：车牌、品牌、最近来访时间
 */
public class RecordCarAdapter extends BaseQuickAdapter<RecordCar, BaseViewHolder> {

    /**
     * The given list is the adapter's data, so later changes to it show only after the adapter is
     * notified.
     */
    public RecordCarAdapter(int layoutResId, List<RecordCar> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordCar item) {
        // Runs once for each row that is bound; each setText returns the same holder, which lets
        // the three writes chain.
        helper.setText(R.id.tv_car_license_plate, item.getLicence_plate())
                .setText(R.id.tv_car_brand, item.getCar_brand())
                .setText(R.id.tv_visit_start_time, item.getStartdatetime());
    }
}
