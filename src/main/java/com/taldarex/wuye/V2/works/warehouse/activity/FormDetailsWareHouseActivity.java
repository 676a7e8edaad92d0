/*
 * Shows one stock-in or stock-out record: the header fields come from the InventoryHistoryItem
 * passed in the launching intent, and the goods lines are fetched through the shared
 * InventoryHistoryDetaileManager. The activity registers as an Observer of that manager, shows a
 * loading dialog and issues the request, then receives either a result bean or an error message in
 * update. The goods list is one ArrayList owned here and shared with the adapter, so results are
 * copied into it in place. The observer registration made in initData is removed in onDestroy.
 */
package com.taldarex.wuye.V2.works.warehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.warehouse.adapter.FormDetailsGoodsAdapter;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryHistoryDetaileBean;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryHistoryDetaileItem;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryHistoryItem;
import com.taldarex.wuye.V2.works.warehouse.manager.InventoryHistoryDetaileManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * description:  出入库单详情
 */
public class FormDetailsWareHouseActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {


    /**
     * Row holding the supplier; shown only for stock-in records.
     */
    private View mSupplierLayout;
    /**
     * Row holding the department; hidden when the record has no department.
     */
    private View mDeptLayout;
    private InventoryHistoryItem mHistoryItem;
    private InventoryHistoryDetaileManager mHistoryDetaileManager;
    private LoadingDialog mLoadingDialog;
    private TextView mUnitText;
    private TextView mHouseName;
    private TextView mBussiType;
    private TextView mSupplier;
    private TextView mDepartment;
    private FormDetailsGoodsAdapter mDetailsGoodsAdapter;
    private List<InventoryHistoryDetaileItem> mHistoryDetaileItems;
    /**
     * Value of the "bussiType" extra; any value other than "in" is laid out as a stock-out record,
     * and the value is also passed on to the detail request.
     */
    private String outOrIn;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_details_ware_house);
        Intent intent = getIntent();
        outOrIn = intent.getStringExtra("bussiType");
        mHistoryItem = (InventoryHistoryItem) intent.getSerializableExtra("historyItem");
        // initView must run first, because initData writes to the text views and shows the loading
        // dialog that initView creates.
        initView();
        initData();


    }

    private void initData() {

        String org_name = mHistoryItem.org_name;
        String dept = mHistoryItem.dept;
        String client_name = mHistoryItem.client_name;
        String storehousename = mHistoryItem.storehousename;
        String bussitype = mHistoryItem.bussitype;
        mUnitText.setText(org_name);
        mHouseName.setText(storehousename);
        mBussiType.setText(bussitype);
        // Comparing against the constant means a missing extra (null) falls into the stock-out
        // branch instead of throwing.
        if ("in".equals(outOrIn)) {
            title.setText("入库单");
            mSupplier.setText(client_name);
            mSupplierLayout.setVisibility(View.VISIBLE);
        }else {
            title.setText("出库单");
            mSupplierLayout.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats both null and an empty string as no department, so the row is
        // hidden rather than shown blank.
        if (!TextUtils.isEmpty(dept)) {
            mDepartment.setText(dept);
        }else {
            mDeptLayout.setVisibility(View.GONE);
        }
        mHistoryDetaileManager = InventoryHistoryDetaileManager.getInstance();
        // Registered before the request so the response reaches this screen whenever the manager
        // notifies.
        mHistoryDetaileManager.addObserver(this);
        mLoadingDialog.setVisible();
        Log.i("LYW", "initData: " +"pk_storebusiness "+mHistoryItem.pk_storebusiness +" out "+outOrIn);
        // The record's pk_storebusiness key selects whose goods lines are returned; the answer
        // arrives later through update.
        mHistoryDetaileManager.reqestInventoryHistoryDetaile(mHistoryItem.pk_storebusiness,outOrIn);
    }

    private void initView() {
        View back = findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");
        mUnitText = (TextView) findViewById(R.id.taldarex_business_unit);
        mHouseName = (TextView) findViewById(R.id.taldarex_ware_house_name);
        mBussiType = (TextView) findViewById(R.id.taldarex_ware_house_bussitype);
        mSupplier = (TextView) findViewById(R.id.taldarex_supplier);
        mDepartment = (TextView) findViewById(R.id.taldarex_purchasing_department);
        mSupplierLayout = findViewById(R.id.taldarex_supplier_layout);
        mDeptLayout = findViewById(R.id.taldarex_dept_layout);
        ListView mListView = (ListView) findViewById(R.id.taldarex_form_detail_goods_list);
        mHistoryDetaileItems = new ArrayList<>();
        mDetailsGoodsAdapter = new FormDetailsGoodsAdapter(mHistoryDetaileItems,this);
        mListView.setAdapter(mDetailsGoodsAdapter);
    }

    @Override
    public void update(Observable observable, Object data) {
        // The dialog is hidden for both a result and an error message, and notifications from any
        // other observable are ignored.
        if (observable instanceof InventoryHistoryDetaileManager) {
            mLoadingDialog.setGone();
            if (data instanceof InventoryHistoryDetaileBean) {
                setData((InventoryHistoryDetaileBean) data);
            } else if (data instanceof String){
                CommonToast.getInstance((String) data).show();
            }
        }
    }

    private void setData(InventoryHistoryDetaileBean data) {
        List<InventoryHistoryDetaileItem> datas = data.Result;
        // An empty or missing Result leaves the current list untouched; since the list starts
        // empty, a record without goods lines shows an empty list.
        if (datas != null && datas.size() > 0) {
            mHistoryDetaileItems.clear();
            // Cleared and refilled rather than reassigned, because the adapter holds this same
            // list instance.
            mHistoryDetaileItems.addAll(datas);
            mDetailsGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the singleton manager so it stops calling update on this finished
        // activity.
        mHistoryDetaileManager.deleteObserver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;

        }
    }
}
