/*
 * Shows registered cars as a paged list. It requests pages of pageSize from RecordCarManager and
 * appends each reply in setData. pageNum counts the pages received: it starts at 0, advances only
 * in setData, and is reset to 0 after a car is created, so the next reply replaces the list.
 * Tapping a row opens RecordCarDetailActivity and sets IsDetail, and notifications are ignored
 * until onResume clears the flag. Creation is launched with request code 1061, and a successful
 * result triggers the reload.
 */
package com.taldarex.wuye.V2.recordCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RecordCarActivity extends TaldarexBaseActivity implements Observer {

    RecyclerView mCarRecyclerView;
    TextView mTitle;

    /**
     * The adapter holds this same list, so rows are changed in place and followed by
     * notifyDataSetChanged rather than replacing the list.
     */
    List<RecordCar> mRecordCars;
    RecordCarAdapter mCarAdapter;

    private int pageNum;
    /**
     * The page size also decides when loading stops, because a reply shorter than this marks the
     * last page.
     */
    private int pageSize = 10;
    private boolean IsDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_car);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText(R.string.record_car);
        mCarRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecordCars = new ArrayList<>();
        mCarAdapter = new RecordCarAdapter(R.layout.item_car_list, mRecordCars);
        mCarRecyclerView.setAdapter(mCarAdapter);
        // The adapter calls this when the list is scrolled near its end, and it requests page
        // number pageNum, which is the count of pages received so far.
        mCarAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                RecordCarManager.getInstance().getRecordCarList(pageNum, pageSize);
            }
        }, mCarRecyclerView);
        mCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read from mRecordCars by adapter position, which works because the
                // adapter shows this same list.
                RecordCar recordCar = mRecordCars.get(position);
                IsDetail = true;
                Intent intent = new Intent(RecordCarActivity.this, RecordCarDetailActivity.class);
                intent.putExtra("car_license_plate", recordCar.getLicence_plate());
                intent.putExtra("pk_id", recordCar.getPk_vehicle());
                startActivity(intent);
            }
        });
        RecordCarManager.getInstance().addObserver(this);
        // The first request uses page 0, so its reply clears any existing rows before adding new
        // ones.
        pageNum = 0;
        RecordCarManager.getInstance().getRecordCarList(pageNum, pageSize);
    }

    public void clickId(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.iv_create) {
            // Request code 1061 must match the check in onActivityResult, or the list is not
            // reloaded after creation.
            startActivityForResult(new Intent(this, CreateRecordCarActivity.class), 1061);
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RecordCarManager) {
            if (IsDetail) {
                return;
            }
            // A car's visits (with its pk_vehicle) that come back after its detail closed are no page.
            if (arg instanceof RecordCarOutInfo && ((RecordCarOutInfo) arg).pk_vehicle == null) {

                RecordCarOutInfo recordCarOutInfo = (RecordCarOutInfo) arg;
                setData(recordCarOutInfo.data);
            } else if (arg instanceof String) {
                String message = (String) arg;
                CommonToast.getInstance(message).show();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IsDetail = false;
        // A page that arrived while the detail screen was open was ignored; pageNum did not
        // advance, so completing here lets the same page be requested again.
        if (mCarAdapter.isLoading()) {
            mCarAdapter.loadMoreComplete();
        }
    }

    /**
     * With pageSize 10, a reply of 10 rows completes loading so the next page can be requested,
     * while a reply of 4 rows ends loading. In both cases the rows are appended and pageNum rises
     * by one. A null or empty reply ends loading, and on page 0 it also empties the list.
     */
    private void setData(List<RecordCar> list) {
        if (null != list && list.size() > 0) {
            if (list.size() < pageSize) {
                mCarAdapter.loadMoreEnd();
            } else {
                mCarAdapter.loadMoreComplete();
            }
            // A reply for page 0 replaces the rows instead of extending them, which keeps the
            // reload after creating a car from duplicating rows.
            if (pageNum == 0) {
                //清空数据
                mRecordCars.clear();
            }

            mRecordCars.addAll(list);
            mCarAdapter.notifyDataSetChanged();
            pageNum++;
        } else {
            if (pageNum == 0) {
                mRecordCars.clear();
                mCarAdapter.notifyDataSetChanged();
            }
            mCarAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resetting pageNum to 0 makes the reload replace the list.
        if (RESULT_OK == resultCode && requestCode == 1061 && null != data) {
            pageNum = 0;
            RecordCarManager.getInstance().getRecordCarList(pageNum, pageSize);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RecordCarManager.getInstance().deleteObserver(this);
    }
}
