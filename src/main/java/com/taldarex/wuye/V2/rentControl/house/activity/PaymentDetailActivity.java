/*
 * Shows the fees paid under one gathering record. The activity reads the "pk_gathering" key from
 * its intent, registers as an observer of the shared PaymentManager and asks it for the paid
 * detail. The manager answers through update: a PaymentDetailBean's fee list goes to setData, and
 * a String is shown as a toast. setData fills the list the adapter holds and writes the summed
 * amounts into the money labels.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.PaymentManager;
import com.taldarex.wuye.V2.rentControl.house.adapter.PaymentDetailCostAdapter;
import com.taldarex.wuye.V2.rentControl.house.bean.PaymentCostBean;
import com.taldarex.wuye.V2.rentControl.house.bean.PaymentDetailBean;
import com.taldarex.wuye.widget.CommonToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PaymentDetailActivity extends TaldarexBaseActivity implements Observer {
    ImageView taldarex_back;
    TextView taldarex_title;
    TextView tv_owner;
    TextView tv_total_money;
    TextView tv_pay_money;
    RecyclerView recycler_cost_list;
    private PaymentManager manager;
    private List<PaymentCostBean> list;
    private PaymentDetailCostAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        initView();
        // initView must run first, because the list and adapter it creates are used by setData
        // whenever update is called.
        initData();
    }

    private void initData() {
        String pkGathering = getIntent().getStringExtra("pk_gathering");
        manager = PaymentManager.getInstance();
        // The observer is registered before the request is sent, so a reply that arrives at once
        // still reaches update.
        manager.addObserver(this);
        manager.requestPaidDetail(pkGathering);
    }

    private void initView() {
        ButterKnife.bind(this);
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taldarex_title.setText("缴费详情");
        recycler_cost_list.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new PaymentDetailCostAdapter(R.layout.item_payment_detail_cost, list);
        recycler_cost_list.setAdapter(adapter);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PaymentManager) {
            if (arg instanceof PaymentDetailBean) {
                setData(((PaymentDetailBean) arg).getPaidFeesDetail());
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    private void setData(List<PaymentCostBean> paidFeesDetail) {
        // A null or empty fee list leaves the rows and both totals as they were.
        if (paidFeesDetail != null && paidFeesDetail.size() > 0) {
            // Rows are appended to the list the adapter holds, so each detail update adds to what
            // is already shown.
            list.addAll(paidFeesDetail);
            adapter.notifyDataSetChanged();
            BigDecimal totalPayment = BigDecimal.ZERO;
            for (PaymentCostBean bean : paidFeesDetail) {
                // Each amount is built from its text form, so a float or double 0.1 adds as
                // exactly 0.1; for example, 12.5 plus 7.5 gives "20.0".
                totalPayment = totalPayment.add(new BigDecimal(String.valueOf(bean.getRealamount())));
            }
            tv_total_money.setText(totalPayment.toPlainString() + "元");
            tv_pay_money.setText(totalPayment.toPlainString() + "元");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing this activity stops the shared manager from keeping it after it is destroyed.
        manager.deleteObserver(this);
    }
}
