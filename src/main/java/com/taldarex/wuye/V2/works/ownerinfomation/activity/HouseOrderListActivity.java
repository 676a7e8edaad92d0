/*
 * Lists one house's records for a category chosen by the "titleName" extra, an index into
 * titleName. With index 0 it registers with HouseArrearageManager and shows arrears, plus a header
 * of per-project unpaid totals. Any other index registers with HouseOrderManager and shows
 * maintenance orders. A loading dialog covers the request until the Observer callback arrives.
 * Tapping a maintenance row opens WorkOrderDetailActivity for that bill. onDestroy unregisters
 * from whichever manager was used.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.adapter.HouseOrderAdapter;
import com.taldarex.wuye.V2.works.ownerinfomation.adapter.HouseOrderArrearageAdapter;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ArrearageBillList;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseArrearageBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseOrderDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseOrderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.HouseArrearageManager;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.HouseOrderManager;
import com.taldarex.wuye.V2.works.workorders.WorkOrderDetailActivity;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class HouseOrderListActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer, AdapterView.OnItemClickListener {
    private final Context mContext = this;
    /**
     * Indexed by titleIndicator. Index 0 picks the arrears query, and indexes 1 to 4 are sent to
     * the order query as its type value.
     */
    private String[] titleName = {"欠费", "未完成维修", "未回访维修", "已回访维修", "所有维修订单"};
    private String TAG = getClass().getSimpleName();
    private ListView mListView;
    private TextView mListTitle;
    private ImageView mListBackImg;
    private List<HouseOrderDetailBean> maintenance_list = new ArrayList<>();
    private List<ArrearageBillList> arrearageBillList;
    private HouseOrderAdapter houseOrderAdapter;
    private HouseOrderArrearageAdapter mHouseOrderArrearageAdapter;
    private HouseOrderManager houseOrderManager;
    private HouseArrearageManager houseArrearageManager;
    private HouseOrderInfo mHouseOrderInfo;
    /**
     * Both keys come from intent extras and are passed to whichever query runs.
     */
    private String titlePkHouse,pk_client;
    private int titleIndicator;
    private LoadingDialog mLoadingDialog;
    private int position = 0;
    private int visibilityToCustomerLength;//设置显示到ListView的长度,最大为20
    private int visibilityPage = 1;//设置加载到列表的页面位置,使用1开始计算，先加过再到页面
    private int totalPage = 0;//通过总共的工单总量除以20，获取一共要加过多少次


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_list2);
        Intent mIntent = this.getIntent();
        // The extra must be a numeric string. A missing or non-numeric value makes parseInt throw,
        // and a number outside 0–4 makes the title lookup in initData throw.
        titleIndicator = Integer.parseInt(mIntent.getStringExtra("titleName"));
        titlePkHouse = mIntent.getStringExtra("titlePkHouse");
        pk_client = mIntent.getStringExtra("pk_client");
        Log.d(TAG, "onCreate: "+titlePkHouse  + "--" + titleIndicator);
        initView();
        initData();
    }


    private void initData() {
        mListTitle.setText(titleName[titleIndicator]);

        mLoadingDialog = new com.taldarex.wuye.widget.LoadingDialog(mContext);
        // The dialog is shown before the request is posted and hidden at the start of update, so
        // it closes on both success and failure.
        mLoadingDialog.createLoadingDialog("正在加载中");
        mLoadingDialog.setVisible();
        // Only one manager is fetched and registered, and the other field stays null. This is why
        // onDestroy checks each one for null.
        if (titleIndicator == 0){
            houseArrearageManager = HouseArrearageManager.getInstance();
            houseArrearageManager.addObserver(this);
            houseArrearageManager.postHouseArrearage(titlePkHouse,pk_client);
        }else {
            houseOrderManager = HouseOrderManager.getInstance();
            houseOrderManager.addObserver(this);
            // The category index becomes the order query's type value, and the two empty strings
            // fill its other filters.
            houseOrderManager.postHouseOrder(titlePkHouse, String.valueOf(titleIndicator), "", "",pk_client);

        }
    }

    private void initView() {
        mListBackImg = (ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        mListBackImg.setOnClickListener(this);
        mListTitle = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        mListView = (ListView) findViewById(R.id.taldarex_infor_holder_order_list);
        mListView.setOnItemClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        // The two checks are independent. Only the manager registered in initData notifies this
        // screen, so at most one branch runs per result.
        if (o instanceof HouseOrderManager) {
            if (arg instanceof HouseOrderInfo) {
                mHouseOrderInfo = (HouseOrderInfo) arg;
                // Only the first data entry's list is used. It replaces maintenance_list, which
                // onItemClick indexes into.
                maintenance_list = mHouseOrderInfo.getDatas().get(0).getMaintenance_list();
                setListData();
            } else {
                CommonToast.getInstance("查询失败").show();
            }
        }
        if (o instanceof HouseArrearageManager) {
            if (arg instanceof HouseArrearageBean) {
                HouseArrearageBean houseArrearageBean = (HouseArrearageBean) arg;
                setArrearageListData(houseArrearageBean);
            } else {
                CommonToast.getInstance("查询失败").show();
            }
        }
    }

    private void setArrearageListData(HouseArrearageBean houseArrearageBean) {
        // The bills are copied into a new list, so the adapter does not hold the bean's own list.
        List<ArrearageBillList> mArrearageBillList = new ArrayList<>();
        for (int i = 0; i < houseArrearageBean.arrearageBillList.size(); i++) {
            mArrearageBillList.add(houseArrearageBean.arrearageBillList.get(i));
        }
        mHouseOrderArrearageAdapter = new HouseOrderArrearageAdapter(mArrearageBillList, mContext);
        mListView.setAdapter(mHouseOrderArrearageAdapter);
        // With a non-empty SumList, each entry becomes one inflated row showing "Projectname:" and
        // its UncollectedAmount. All rows are stacked in one vertical layout added as a single
        // list header.
        if (houseArrearageBean.SumList != null && houseArrearageBean.SumList.size() > 0) {
            LinearLayout mLinearLayout = new LinearLayout(this);
            mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mLinearLayout.setOrientation(LinearLayout.VERTICAL);

            for (int i = 0; i < houseArrearageBean.SumList.size(); i++) {
                View mHeadview = LayoutInflater.from(this).inflate(R.layout.arrears_head_layout, null);
                TextView mArrearsName = (TextView) mHeadview.findViewById(R.id.arrears_sum_name_odd);
                TextView mArrearsTotal = (TextView) mHeadview.findViewById(R.id.arrears_sum_total_odd);

                mArrearsName.setText(houseArrearageBean.SumList.get(i).Projectname + ":");
                mArrearsTotal.setText(houseArrearageBean.SumList.get(i).UncollectedAmount);
                mLinearLayout.addView(mHeadview);
            }
            mListView.addHeaderView(mLinearLayout);

        }

    }


    private void setListData() {
        Log.d(TAG, "setListData: " + maintenance_list.size());
        // Integer division gives the number of full 20-item pages: 45 orders give 2. The adapter
        // still gets the whole list.
        totalPage = maintenance_list.size() / 20;
        Log.d(TAG, "backLastLength: totalPage" + totalPage);
        houseOrderAdapter = new HouseOrderAdapter(maintenance_list, mContext);
        mListView.setAdapter(houseOrderAdapter);
    }

    private List<HouseOrderDetailBean> setShowToCustomerList(List<HouseOrderDetailBean> maintenance_list) {
        List<HouseOrderDetailBean> mList =  new ArrayList<>();
        mList.clear();

        visibilityToCustomerLength = backLastLength(maintenance_list.size());
        for (int i = 0; i < visibilityToCustomerLength; i++) {
            mList.add(maintenance_list.get(position));
            position += 1;
            Log.d(TAG, "setShowToCustomerList: position" + position);
        }
        visibilityPage += 1;
        Log.d(TAG, "setShowToCustomerList:visibilityPage" + visibilityPage);
        return mList;
    }

    private int backLastLength(int allSize) {
        int lastPage = allSize % 20;
        if (visibilityPage == (totalPage + 1)) {
            return lastPage;
        }
        return 20;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked because only the manager chosen in initData was ever set.
        if (houseOrderManager != null){
            houseOrderManager.deleteObserver(this);
        }
        if(houseArrearageManager != null)
        houseArrearageManager.deleteObserver(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored on the arrears list (index 0). In the maintenance list no header is
        // added, so the click position matches the maintenance_list index.
        if (titleIndicator != 0){
            HouseOrderDetailBean mHouseOrderDetailBean = maintenance_list.get(position) ;
            // Only the bill key and entity type are copied into the item. The detail screen also
            // gets the flag my_order_ismyrepair set to true.
            WorkOrdersInfoItem mWorkOrdersInfoItem = new WorkOrdersInfoItem();
            mWorkOrdersInfoItem.setPk_bill(mHouseOrderDetailBean.getMaintainid());
            mWorkOrdersInfoItem.setEntitytypeid(mHouseOrderDetailBean.getEntiy_type());
            Intent mIntent = new Intent(mContext, WorkOrderDetailActivity.class);
            mIntent.putExtra("view_detail", mWorkOrdersInfoItem);
            mIntent.putExtra("my_order_ismyrepair", true);
            startActivity(mIntent);
        }
    }
}
