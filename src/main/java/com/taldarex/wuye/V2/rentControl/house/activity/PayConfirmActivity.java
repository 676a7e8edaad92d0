/*
 * Confirms payment for a set of unpaid fees and turns it into a QR-code order. The launching
 * Intent supplies the fee list, a DiscountBean with the totals, the house code and the client key.
 * setData lists the fees, joins their fee ids and fills the totals footer. Tapping pay shows a
 * dialog and asks the shared PaymentManager for an order; its reply reaches update, which opens
 * ShowQRCodeActivity with the code and closes this screen. A QR_CODE_REFRESH event also closes it.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.PaymentManager;
import com.taldarex.wuye.V2.rentControl.house.adapter.PaymentConfirmAdapter;
import com.taldarex.wuye.V2.rentControl.house.bean.DiscountBean;
import com.taldarex.wuye.V2.rentControl.house.bean.HouseNoPayBean;
import com.taldarex.wuye.V2.rentControl.house.bean.PayResult;
import com.taldarex.wuye.V2.works.workorders.workpay.ShowQRCodeActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayConfirmActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    RecyclerView recycler_cost_list;
    ImageView taldarex_back;
    TextView taldarex_title;
    TextView tv_pay;

    private PaymentConfirmAdapter adapter;
    private List<HouseNoPayBean> list;

    TextView tv_total_money, tv_adjust_money, tv_pay_money;
    private DiscountBean discountBean;
    /**
     * Comma-joined fee ids of every listed item, built once in setData and read by applyOrder.
     */
    private StringBuilder mBuilder;
    private Map<String, String> mMap = new HashMap<>();
    private String mOrderNum;
    private PaymentManager manager;
    private String TAG = "PayConfirmActivity====";
    private String house_code;
    private String pk_client;
    private boolean isBehalf;
    private boolean rentControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_confirm);
        EventBus.getDefault().register(this);
        isBehalf = getIntent().getBooleanExtra("isBehalf", false);
        house_code = getIntent().getStringExtra("house_code");
        pk_client = getIntent().getStringExtra("pk_client");
        rentControl = getIntent().getBooleanExtra("rentControl", false);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        manager = PaymentManager.getInstance();
        // Registered here and removed in onDestroy; the manager is a shared instance, so its
        // replies reach this activity through update.
        manager.addObserver(this);
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taldarex_title.setText("缴费详情");

        recycler_cost_list.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new PaymentConfirmAdapter(R.layout.item_payment_detail_cost, list);
        recycler_cost_list.setAdapter(adapter);
        // The footer must exist before setData runs, because setData writes the totals into its
        // TextViews.
        adapter.addFooterView(addFooterView());

        Intent intent = getIntent();
        // Unchecked cast: the extra must hold a serializable list of HouseNoPayBean. A missing
        // extra gives null, and setData then does nothing.
        List<HouseNoPayBean> data = (List<HouseNoPayBean>) intent.getSerializableExtra("data");
        discountBean = (DiscountBean) intent.getSerializableExtra("money");
        mBuilder = new StringBuilder();
        setData(data);
        tv_pay.setOnClickListener(this);
    }

    private View addFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_confirm_botom, null);
        tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);
        tv_adjust_money = (TextView) view.findViewById(R.id.tv_adjust_money);
        tv_pay_money = (TextView) view.findViewById(R.id.tv_pay_money);
        return view;
    }

    private void setData(List<HouseNoPayBean> data) {
        if (data != null && data.size() > 0) {
            list.addAll(data);
            adapter.notifyDataSetChanged();
            // A comma goes before every id and the first one is removed below; e.g. ids a and b
            // build ",a,b" and then "a,b".
            for (HouseNoPayBean bean : data) {
                mBuilder.append(",").append(bean.feeIds);
            }
            mBuilder.replace(0, 1, "");
            // The totals come from discountBean, which must be supplied whenever the fee list is
            // non-empty.
            String accruedAmount = discountBean.getAccruedAmount();
            String adjustAmount = discountBean.getAdjust_amount();
            String payableAmount = discountBean.getPayableAmount();

            tv_total_money.setText(accruedAmount + "元");
            tv_adjust_money.setText(adjustAmount + "元");
            tv_pay_money.setText(payableAmount + "元");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay) {
            // The dialog is shown before the request, and update dismisses it for every reply,
            // successful or not.
            showAtDialog();
            applyOrder();
        }
    }

    /**
     * 生成账单
     *
     */
    private void applyOrder() {
        // Commas become pipes for the request; e.g. "a,b" is sent as "a|b", and a comma inside an
        // id would be converted too.
        manager.requestOrder(mBuilder.toString().replace(",", "|"), house_code, pk_client, discountBean.getPayableAmount());
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof PayResult) {
            dismissAtDialog();
            PayResult payResult = (PayResult) arg;
            String qr_code = payResult.getUrl();
            String order_id = payResult.getOrder_id();
            // A reply without a URL keeps this screen open, so the pay button can be tapped again.
            if (TextUtils.isEmpty(qr_code)) {
                CommonToast.getInstance("未获取到二维码信息").show();
            } else {
                Intent intent = new Intent(this, ShowQRCodeActivity.class);
                intent.putExtra("PayType", 3);
                intent.putExtra("QRCode", qr_code);
                intent.putExtra("OrderId", order_id);
                intent.putExtra("rentControl", rentControl);
                startActivity(intent);
                // Closing here means that returning from the QR screen skips this confirmation
                // step.
                finish();
            }

        } else {
            // Any other notification only dismisses the dialog and shows no message.
            dismissAtDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(String eventMsg) {
        // Only this exact message closes the screen, for the case where this activity is still
        // open when the payment completes.
        if (TextUtils.equals(eventMsg, "QR_CODE_REFRESH")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removing the observer stops the shared manager from calling update on a destroyed
        // activity.
        PaymentManager.getInstance().deleteObserver(this);
    }
}
