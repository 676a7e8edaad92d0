/*
 * Shows the visit records of one car, identified by the pk_id and plate that RecordCarActivity
 * puts in the intent. It registers with RecordCarManager and requests the detail list once. update
 * accepts only replies whose pk_vehicle equals this car's pkId, and shows String notifications as
 * toasts. Rows are appended to the list the adapter shares, with no paging.
 */
package com.taldarex.wuye.V2.recordCar;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RecordCarDetailActivity extends TaldarexBaseActivity implements Observer {

    TextView mTextView;
    TextView mTitle;
    RecyclerView mRecyclerView;

    RecordCarDetailAdapter mDetailAdapter;
    List<RecordCar> mRecordCars;
    String pkId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_car_detail);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        mTitle.setText(R.string.car_visit_detail);
        String carLicensePlate = getIntent().getStringExtra("car_license_plate");
        // If the extra is absent, pkId is null, and because TextUtils.equals treats two nulls as
        // equal, replies without a pk_vehicle would then also pass the filter in update.
        pkId = getIntent().getStringExtra("pk_id");
        // The plate is formatted into a string resource, so that resource must accept one
        // argument.
        mTextView.setText(getString(R.string.car_license_plate, carLicensePlate));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecordCars = new ArrayList<>();
        mDetailAdapter = new RecordCarDetailAdapter(R.layout.item_record_car_detail, mRecordCars);
        mRecyclerView.setAdapter(mDetailAdapter);

        RecordCarManager.getInstance().addObserver(this);
        RecordCarManager.getInstance().getRecordCarDetailList(pkId);
    }

    public void clickId(View view) {
        int id = view.getId();
        if (com.xinyuan.wuye.R.id.taldarex_back == id) {
            finish();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RecordCarManager) {
            // Only the detail result for this car is taken as its rows; a list page (no pk_vehicle)
            // that lands while this screen is open is not.
            if (arg instanceof RecordCarOutInfo && TextUtils.equals(pkId, ((RecordCarOutInfo) arg).pk_vehicle)) {
                RecordCarOutInfo recordCarOutInfo = (RecordCarOutInfo) arg;
                List<RecordCar> data = recordCarOutInfo.data;
                setData(data);
            } else if (arg instanceof String) {
                String message = (String) arg;
                CommonToast.getInstance(message).show();
            }

        }
    }

    /**
     * A null or empty reply leaves the list as it is. Because the list starts empty and initView
     * makes the only request, rows are added once.
     */
    private void setData(List<RecordCar> list) {
        if (null != list && list.size() > 0) {
            mRecordCars.addAll(list);
            mDetailAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deregistering stops the manager from calling update on a finished screen.
        RecordCarManager.getInstance().deleteObserver(this);
    }
}
