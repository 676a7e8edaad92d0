/*
 * Shows a house's unpaid fee items, lets the user pick which to pay, and opens PayConfirmActivity
 * with the selection and server-computed amounts. PaymentManager, a shared singleton, does the
 * network work and replies through update with one of three payloads: the unpaid list, a
 * DiscountBean for a selection, or a String message. noPayBeanList keeps the full list, and the
 * adapter's list holds the rows currently shown after the fee-type spinner filter. Every selection
 * change goes through setTotalPrice, which clears the ready flag and requests new amounts. The pay
 * buttons stay blocked until the matching DiscountBean arrives.
 */
package com.taldarex.wuye.V2.rentControl.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.BaseFragment;
import com.taldarex.wuye.V2.rentControl.house.activity.PayConfirmActivity;
import com.taldarex.wuye.V2.rentControl.house.adapter.HouseNoPayAdapter;
import com.taldarex.wuye.V2.rentControl.house.bean.DiscountBean;
import com.taldarex.wuye.V2.rentControl.house.bean.HouseNoPayBean;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class HouseNoPayFragment extends BaseFragment implements Observer {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_payment_all_choice_icon)
    CheckBox iv_payment_all_choice_icon;  //全选的icon

    @BindView(R.id.tv_choice_all_text)
    TextView tv_choice_all_text;    //全选的text

    @BindView(R.id.adjust_total_price)
    TextView adjust_total_price;    //代扣金额

    @BindView(R.id.need_pay_total_price)
    TextView need_pay_total_price;  //实际需要缴纳的费用总计

    @BindView(R.id.tv_pay_on_behalf)
    TextView mWinxTextView; //代缴

    @BindView(R.id.swipe)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;

    private HouseNoPayAdapter adapter;

    /**
     * Backing rows of the adapter, holding the current filtered view. It is only cleared and
     * refilled, never reassigned, so the adapter keeps seeing it.
     */
    private List<HouseNoPayBean> list;

    LoadingDialog mDialog;

    private String housesKey, pk_client;

    private PaymentManager manager;

    /**
     * Reset on every selection change in setTotalPrice and set only when the DiscountBean for the
     * current selection (amountIds) arrives. The pay buttons refuse to start while it is false, so
     * they never send amounts computed for an older selection.
     */
    private boolean requestConfirmAmount = false;   //根据该标志位判断当前的实付费用是否获取成功

    /**
     * Null whenever no quote is pending. It is set to the comma-joined feeIds only when a request
     * is actually sent, so an offline or empty selection matches no reply.
     */
    private String amountIds;   //当前选中项的 feeIds，只收这次询价的返回

    private DiscountBean discountBean;

    /**
     * Spinner entries: "全部" first, then each distinct feeName in first-seen order.
     */
    private List<String> peeTypeList = new LinkedList<>();

    /**
     * Full list from the last server reply. filterData always filters from here rather than from
     * list, so switching fee types never loses rows.
     */
    private List<HouseNoPayBean> noPayBeanList = new ArrayList<>();

    private boolean rentControl; //租控业务
    public HouseNoPayFragment() {

    }

    /**
     * Pass rentControl when the screen belongs to the rent-control flow; it is forwarded to
     * PayConfirmActivity.
     */
    public static HouseNoPayFragment newInstance(String house, String pk_account,boolean rentControl) {
        HouseNoPayFragment fragment = new HouseNoPayFragment();
        Bundle args = new Bundle();
        args.putString("housesKey", house);
        args.putString("pk_client", pk_account);
        args.putBoolean("rentControl", rentControl);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Without the flag, initData reads rentControl through its false default.
     */
    public static HouseNoPayFragment newInstance(String house, String pk_account) {
        HouseNoPayFragment fragment = new HouseNoPayFragment();
        Bundle args = new Bundle();
        args.putString("housesKey", house);
        args.putString("pk_client", pk_account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_no_pay, container, false);
        // initView must run first: initData touches mWinxTextView, and a reply to its request
        // reaches update, which uses the bound views and the adapter.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        housesKey = getArguments().getString("housesKey");
        pk_client = getArguments().getString("pk_client");
        rentControl = getArguments().getBoolean("rentControl",false);

        manager = PaymentManager.getInstance();
        // Registered before the request is sent, so the reply delivered to observers through
        // update reaches this fragment.
        manager.addObserver(this);
        manager.requestNoPaidList(housesKey, pk_client);
        if (getActivity().getPackageName().equals("com.example.wuye")) {
            mWinxTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        if (manager != null) {
            // The manager is a shared singleton, so the fragment must deregister here or update
            // would keep writing to views that are no longer bound.
            manager.deleteObserver(this);
        }
        super.onDestroyView();
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mDialog = new LoadingDialog(getContext()).createLoadingDialog("数据加载中...");

        list = new ArrayList<>();
        // The adapter is given this same list object, so setData and filterData change the
        // adapter's rows by mutating it.
        adapter = new HouseNoPayAdapter(R.layout.item_choice_patment, list, new HouseNoPayAdapter.Callback() {
            @Override
            public void callback(float price) {
                // Ticks select-all when the selected price equals the adapter's totalPrice, then
                // requests fresh amounts for the new selection.
                if (price == adapter.totalPrice()) {
                    iv_payment_all_choice_icon.setChecked(true);

                } else {
                    iv_payment_all_choice_icon.setChecked(false);
                }
                setTotalPrice(price);
            }
        });

        // An empty 220-pixel-high footer adds blank space after the last row.
        FrameLayout layout = new FrameLayout(requireContext());
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 220));
        adapter.addFooterView(layout);

        recyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNoPaidList();
            }
        });
        // Until the first list arrives, the spinner holds only "全部"; initAllType replaces the
        // entries.
        if (peeTypeList.size() == 0) {
            peeTypeList.add("全部");
            niceSpinner.setText("全部");
        }
        niceSpinner.attachDataSource(peeTypeList);
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Spinner", "onItemSelected: ");
                String type = peeTypeList.get(position);
                filterData(noPayBeanList, type);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //刷新未交列表
    public void refreshNoPaidList() {
        // Shows the indicator if the user did not start it by swiping; update turns it off when a
        // list reply arrives.
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
        manager.requestNoPaidList(housesKey, pk_client);
    }

    /**
     * Ticking checks every shown row. Unticking in pay_pattern mode keeps rows the server marks
     * checked "Y" selected. For example, rows with checked Y and N both end up as true and false.
     */
    private void selectAll(boolean checked) {
        for (HouseNoPayBean bean : list) {
            if (checked) {
                bean.localCheck = true;
            } else {
                if (TextUtils.equals(bean.checked, "Y") && adapter.isPay_pattern()) {
                    bean.localCheck = true;
                } else {
                    bean.localCheck = false;
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The selection changed, so the previous quote is invalid and a new one is requested.
        setTotalPrice(adapter.getTotal());
    }

    @OnClick({R.id.iv_payment_all_choice_icon, R.id.tv_go_to_pay, R.id.tv_pay_on_behalf})
    public void onViewClicked(View view) {
        int resId = view.getId();
        if (resId == R.id.iv_payment_all_choice_icon) {
            selectAll(iv_payment_all_choice_icon.isChecked());
        } else if (resId == R.id.tv_go_to_pay) {
            // Nothing selected is reported first; only then is a missing or stale quote reported.
            if (adapter.getTotal() == 0
            ) {
                CommonToast.getInstance("请选择要缴费的项目").show();
                return;
            }
            if (!requestConfirmAmount || discountBean == null) {
                CommonToast.getInstance("获取实付费用失败").show();
                return;
            }
            // Normal payment: sends the selected beans, the quote, and the house and client keys,
            // with isBehalf false.
            startActivity(new Intent(getActivity(), PayConfirmActivity.class)
                    .putExtra("data", (Serializable) adapter.getSelectList())
                    .putExtra("money", discountBean)
                    .putExtra("isBehalf", false)
                    .putExtra("house_code", housesKey)
                    .putExtra("pk_client", pk_client)
            .putExtra("rentControl",rentControl));

        } else if (resId == R.id.tv_pay_on_behalf) {
            if (adapter.getTotal() == 0) {
                CommonToast.getInstance("请选择要缴费的项目").show();
                return;
            }
            if (!requestConfirmAmount || discountBean == null) {
                CommonToast.getInstance("获取实付费用失败").show();
                return;
            }
            // Same extras as the normal pay button, but with isBehalf true.
            startActivity(new Intent(getActivity(), PayConfirmActivity.class)
                    .putExtra("data", (Serializable) adapter.getSelectList())
                    .putExtra("money", discountBean)
                    .putExtra("isBehalf", true)
                    .putExtra("house_code", housesKey)
                    .putExtra("pk_client", pk_client)
            .putExtra("rentControl",rentControl));
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PaymentManager) {
            if (arg instanceof List) {
                //这里是获取到了未交列表

                List<HouseNoPayBean> data = (List<HouseNoPayBean>) arg;
                // Copied into the fragment's own list rather than keeping the reply object.
                noPayBeanList.clear();
                noPayBeanList.addAll(data);
                // The spinner is rebuilt and reset to "全部" before the full list is shown, so a
                // previous filter no longer applies.
                initAllType(noPayBeanList);
                setData(noPayBeanList);
                mRefreshLayout.setRefreshing(false);

            } else if (arg instanceof DiscountBean && TextUtils.equals(((DiscountBean) arg).getFeeids(), amountIds)) {
                //这里是获取到选中的计算出来的实付和代扣费用
                requestConfirmAmount = true;
                discountBean = (DiscountBean) arg;
                adjust_total_price.setText(discountBean.getAdjust_amount() + "元");
                need_pay_total_price.setText(discountBean.getPayableAmount() + "元");
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    /**
     * For example, fee names [water, rent, water] give ["全部", water, rent]; a null or empty list
     * leaves only "全部".
     */
    private void initAllType(List<HouseNoPayBean> data) {
        List<String> feeNames = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (HouseNoPayBean bean : data) {
                if (!feeNames.contains(bean.feeName)) {
                    feeNames.add(bean.feeName);
                }
            }
        }
        peeTypeList.clear();
        peeTypeList.add("全部");
        peeTypeList.addAll(feeNames);
        niceSpinner.attachDataSource(peeTypeList);
        niceSpinner.setSelectedIndex(0);
    }

    /**
     * setData returns without change on an empty list, so an empty filter result clears the shown
     * rows directly here.
     */
    private void filterData(List<HouseNoPayBean> data, String type) {
        List<HouseNoPayBean> list = new ArrayList<>();
        if (type.equals("全部")) {
            list.addAll(data);
        } else if (data != null && data.size() > 0) {
            for (HouseNoPayBean bean : data) {
                if (bean.feeName.equals(type)) {
                    list.add(bean);
                }
            }
        }
        if (list.size() > 0) {
            setData(list);
        } else {
            this.list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first item's pay_pattern sets the mode for all rows. "1" or empty turns the mode on and
     * sets each localCheck from checked == "Y". "2" turns it off and leaves localCheck as it is.
     * Any other value keeps the adapter's previous mode. Null or empty data changes nothing.
     */
    private void setData(List<HouseNoPayBean> data) {
        if (data != null && data.size() > 0) {
            String pay_pattern = data.get(0).pay_pattern;
            if (TextUtils.equals(pay_pattern, "1") || TextUtils.isEmpty(pay_pattern)) {
                adapter.setPay_pattern(true);
                for (HouseNoPayBean bean : data) {
                    if (TextUtils.equals(bean.checked, "Y")) {
                        bean.localCheck = true;
                    } else {
                        bean.localCheck = false;
                    }
                }
            } else if (TextUtils.equals(pay_pattern, "2")) {
                adapter.setPay_pattern(false);
            }
            this.list.clear();
            this.list.addAll(data);
            adapter.notifyDataSetChanged();

            setTotalPrice(adapter.getTotal());
            // Select-all is ticked only when every shown row is selected.
            if (adapter.getSelectList().size() == this.list.size()) {
                iv_payment_all_choice_icon.setChecked(true);
            } else {
                iv_payment_all_choice_icon.setChecked(false);
            }
        }
    }

    /**
     * Builds the quote key by prefixing each selected feeIds with a comma and then dropping the
     * first character. For example, "11" and "12" give ",11,12" and then "11,12". When offline,
     * only a toast is shown and amountIds stays null, so the pay buttons stay blocked. An empty
     * selection resets both labels to zero.
     */
    private void setTotalPrice(float price) {
        requestConfirmAmount = false;
        amountIds = null;

        List<HouseNoPayBean> selectList = adapter.getSelectList();
        if (selectList.size() > 0) {
            StringBuffer ids = new StringBuffer();
            for (HouseNoPayBean bean : selectList) {
                ids.append(",").append(bean.feeIds);
            }
            String id = ids.replace(0, 1, "").toString();
            //有选中的就计算,否则的话直接清空价格

            if (NetWorkUtils.isNetConnected(App.getContext())) {
                // The assignment records which selection this request is for before it is sent.
                manager.confirmAmount(amountIds = id);
            } else {
                CommonToast.getInstance("获取实付费用失败,请检查您的网络").show();
            }
        } else {
            adjust_total_price.setText("0.00元");
            need_pay_total_price.setText("0.00元");
        }
    }

    /**
     * 刷新欠费列表.
     */
    public void refresh() {
        // Unlike refreshNoPaidList, this does not show the refresh indicator; the list reply still
        // reaches update.
        manager.requestNoPaidList(housesKey, pk_client);
    }
}
