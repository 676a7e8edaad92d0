/*
 * Shows the occupant of one house (name, phones, email, address, nationality, postal code, service
 * dates and work-order counts) and opens the screens behind each count. The host builds it with a
 * newInstance overload, which fixes the house key and the payment mode. The host later pushes data
 * in through setHolderData. Until that first push, every clickable row stays inert, and the text
 * fields are read-only unless the host calls isUpdate(true). After the user edits the fields,
 * getCommitData reads their current text back out as a list of request parameters.
 */
package com.taldarex.wuye.V2.rentControl.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.BaseFragment;
import com.taldarex.wuye.V2.rentControl.house.activity.HousePayHistoryActivity;
import com.taldarex.wuye.V2.rentControl.mobilePayment.activity.MobilePaymentActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.activity.ContactorListActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.activity.HouseOrderListActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.OwnerInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;

import java.util.LinkedList;
import java.util.List;

public class HouseHolderFragment extends BaseFragment implements View.OnClickListener {

    private Context mContext;
    /**
     * Primary key of the house; it goes into every order and payment intent as "titlePkHouse".
     * onCreateView reloads it from the arguments, so setPkHouse only lasts if it is called after
     * the view is created.
     */
    private String housesKey;

    /**
     * 租赁控制
     */
    private boolean rentControl;
    /**
     * 租赁控制
     */
    public String projectName;
    public String roomName;

    //用户姓名
    private EditText mHolderName;
    private TextView mHolderNameText;
    //办公电话
    private EditText mHolderLocalPhone;
    //办公电话图标
    private ImageView mHolderLocalPhoneImg;
    //电话号码
    private EditText mHolderPhone;
    //电话号码图标
    private ImageView mHolderPhoneImg;
    //邮箱
    private EditText mHolderEmail;
    //地址
    private EditText mHolderAddress;
    //用户信息
    private ImageView mHolderContacter;
    private LinearLayout mContacterLayout;
    /**
     * 拖欠款项
     */
    private TextView mArrearage;
    private TextView mIndicatorArrearage;
    //"拖欠款项"布局
    private LinearLayout mArrearageLayout;

    /**
     * 未完成工单
     */
    private TextView mNoFinish;
    private TextView mIndicatorNofinish;
    private LinearLayout mNoFinishLayout;

    /**
     * 未回访工单
     */
    private TextView mNoVisited;
    private TextView mIndicatorNoVisited;
    private LinearLayout mNoVisitedLayout;

    /**
     * 已回访工单
     */
    private TextView mIsVisited;
    private TextView mIndicatorIsVisited;
    private LinearLayout mIsVisitedLayout;

    /**
     * 全部工单
     */
    private TextView mAllOrder;
    private TextView mIndicatorAllOrder;
    private LinearLayout mAllOrderLayout;
    /**
     * Exactly one of mHolderBean and mOwnerInfo is set at a time: setHolderData clears the other
     * one. Every reader checks mHolderBean first and then falls back to mOwnerInfo.
     */
    private HolderBean mHolderBean;
    private OwnerInfo mOwnerInfo;

    /**
     * 国籍
     */
    private EditText mDialogCountry;
    /**
     * 邮政编码
     */
    private EditText mDialogNumber;
    /**
     * 服务期限
     */
    private TextView mDialogBegin;
    private TextView mDialogEnd;

    private HolderInfo holderInfo;
    /**
     * Reset to "" on every setHolderData call and then filled from whichever record was loaded.
     */
    String client_name = "";
    private String pk_project;
    /**
     * When true, the arrears row opens MobilePaymentActivity with pk_project instead of the house
     * payment history.
     */
    private boolean isMobilePayment;

    /**
     * Sets only the house key, so rentControl and isMobilePayment later read as false, and
     * projectName, roomName and pk_project read as null.
     */
    public static HouseHolderFragment newInstance(String housesKey) {
        HouseHolderFragment pageFragment = new HouseHolderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("housesKey", housesKey);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    /*租赁控制*/
    public static HouseHolderFragment newInstance(String housesKey, boolean rentControl, String projectName, String roomName) {
        HouseHolderFragment pageFragment = new HouseHolderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("housesKey", housesKey);
        bundle.putBoolean("rentControl", rentControl);
        bundle.putString("projectName", projectName);
        bundle.putString("roomName", roomName);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    /*移动缴费*/
    public static HouseHolderFragment newInstance(String housesKey, boolean rentControl, String projectName, String roomName, String pk_project, boolean isMobilePayment) {
        HouseHolderFragment pageFragment = new HouseHolderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("housesKey", housesKey);
        bundle.putString("pk_project", pk_project);
        bundle.putBoolean("rentControl", rentControl);
        bundle.putString("projectName", projectName);
        bundle.putString("roomName", roomName);
        bundle.putBoolean("isMobilePayment", isMobilePayment);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is kept as the context for intents, dialing and toasts in onClick.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The arguments are expected to come from one of the newInstance overloads. Flags missing
        // from the bundle fall back to false, and missing strings come back as null.
        Bundle bundle = getArguments();
        housesKey = bundle.getString("housesKey");
        rentControl = bundle.getBoolean("rentControl", false);
        projectName = bundle.getString("projectName");
        roomName = bundle.getString("roomName");
        pk_project = bundle.getString("pk_project");
        isMobilePayment = bundle.getBoolean("isMobilePayment", false);
        View view = inflater.inflate(R.layout.fragment_house_holder, container, false);
        initView(view);
        // Runs after initView because it touches the EditText fields that initView binds; the form
        // starts read-only.
        isUpdate(false);
        return view;
    }

    /**
     * @param isUpdate true 可编辑,false 不能编辑
     */
    public void isUpdate(boolean isUpdate) {
        // Both focusable flags are toggled so that a read-only field can be neither focused nor
        // selected by touch.
        mHolderName.setFocusable(isUpdate);
        mHolderName.setFocusableInTouchMode(isUpdate);
        mHolderLocalPhone.setFocusable(isUpdate);
        mHolderLocalPhone.setFocusableInTouchMode(isUpdate);
        mHolderPhone.setFocusable(isUpdate);
        mHolderPhone.setFocusableInTouchMode(isUpdate);
        mHolderEmail.setFocusable(isUpdate);
        mHolderEmail.setFocusableInTouchMode(isUpdate);
        mHolderAddress.setFocusable(isUpdate);
        mHolderAddress.setFocusableInTouchMode(isUpdate);
        mDialogCountry.setFocusable(isUpdate);
        mDialogCountry.setFocusableInTouchMode(isUpdate);
        mDialogNumber.setFocusable(isUpdate);
        mDialogNumber.setFocusableInTouchMode(isUpdate);
        if (isUpdate) {
            // Each requestFocus moves focus on from the previous field, so when editing is
            // switched on, focus ends on the postal code field.
            mHolderName.requestFocus();
            mHolderLocalPhone.requestFocus();
            mHolderPhone.requestFocus();
            mHolderEmail.requestFocus();
            mHolderAddress.requestFocus();
            mDialogCountry.requestFocus();
            mDialogNumber.requestFocus();
        }
    }

    /**
     * Covers the contact row, the five count rows and both phone icons. setHolderData can turn the
     * phone icons back off individually after enabling them here.
     */
    private void itemClickable(boolean isClickable) {
        mContacterLayout.setClickable(isClickable);
        mArrearageLayout.setClickable(isClickable);
        mNoFinishLayout.setClickable(isClickable);
        mNoVisitedLayout.setClickable(isClickable);
        mIsVisitedLayout.setClickable(isClickable);
        mAllOrderLayout.setClickable(isClickable);
        mHolderLocalPhoneImg.setClickable(isClickable);
        mHolderPhoneImg.setClickable(isClickable);
    }

    /**
     * Initialize the view.
     *
     * @param view the root view.
     */
    private void initView(View view) {

        // 用户信息
        mHolderName = (EditText) view.findViewById(R.id.taldarex_infor_holder_name);
        mHolderNameText = (TextView) view.findViewById(R.id.taldarex_infor_holder_name_text);
        mHolderLocalPhone = (EditText) view.findViewById(R.id.taldarex_infor_holder_local_phone);
        mHolderLocalPhoneImg = (ImageView) view.findViewById(R.id.taldarex_infor_holder_local_phone_img);
        mHolderLocalPhoneImg.setOnClickListener(this);
        mHolderPhone = (EditText) view.findViewById(R.id.taldarex_infor_holder_phone);
        mHolderPhoneImg = (ImageView) view.findViewById(R.id.taldarex_infor_holder_phone_img);
        mHolderPhoneImg.setOnClickListener(this);
        mHolderEmail = (EditText) view.findViewById(R.id.taldarex_infor_holder_email);
        mHolderAddress = (EditText) view.findViewById(R.id.taldarex_infor_holder_address);
        mHolderContacter = (ImageView) view.findViewById(R.id.taldarex_infor_holder_contacter);
        mContacterLayout = (LinearLayout) view.findViewById(R.id.taldarex_ll_holder_contacter);
        mContacterLayout.setOnClickListener(this);

        // 工单信息
        mArrearage = (TextView) view.findViewById(R.id.taldarex_infor_order_arrearage);
        mIndicatorArrearage = (TextView) view.findViewById(R.id.taldarex_infor_order_indicator_arrearage);
        mArrearageLayout = (LinearLayout) view.findViewById(R.id.taldarex_ll_order_indicator_arrearage);
        mArrearageLayout.setOnClickListener(this);
        mNoFinish = (TextView) view.findViewById(R.id.taldarex_infor_order_nofinish);
        mIndicatorNofinish = (TextView) view.findViewById(R.id.taldarex_infor_order_indicator_nofinish);
        mNoFinishLayout = (LinearLayout) view.findViewById(R.id.taldarex_ll_order_indicator_nofinish);
        mNoFinishLayout.setOnClickListener(this);
        mNoVisited = (TextView) view.findViewById(R.id.taldarex_infor_order_noVisited);
        mIndicatorNoVisited = (TextView) view.findViewById(R.id.taldarex_infor_order_indicator_noVisited);
        mNoVisitedLayout = (LinearLayout) view.findViewById(R.id.taldarex_ll_order_indicator_noVisited);
        mNoVisitedLayout.setOnClickListener(this);
        mIsVisited = (TextView) view.findViewById(R.id.taldarex_infor_order_isVisited);
        mIndicatorIsVisited = (TextView) view.findViewById(R.id.taldarex_infor_order_indicator_isVisited);
        mIsVisitedLayout = (LinearLayout) view.findViewById(R.id.taldarex_ll_order_indicator_isVisited);
        mIsVisitedLayout.setOnClickListener(this);
        mAllOrder = (TextView) view.findViewById(R.id.taldarex_infor_order_allOrder);
        mIndicatorAllOrder = (TextView) view.findViewById(R.id.taldarex_infor_order_indicator_allOrder);
        mAllOrderLayout = (LinearLayout) view.findViewById(R.id.taldarex_ll_order_indicator_allOrder);
        mAllOrderLayout.setOnClickListener(this);

        // dialog表单
        mDialogCountry = (EditText) view.findViewById(R.id.dialog_country);
        mDialogNumber = (EditText) view.findViewById(R.id.dialog_number);
        mDialogBegin = (TextView) view.findViewById(R.id.dialog_begin);
        mDialogEnd = (TextView) view.findViewById(R.id.dialog_end);

        // Rows stay inert until setHolderData has loaded a record, so no click can run before
        // pk_client and the counts exist.
        itemClickable(false);
    }

    @Override
    public void onClick(View view) {
        // Stays "" when no record is loaded. The contact row then shows a toast, while the order
        // and payment rows still send the empty id.
        String pk_client = "";
        if (mHolderBean != null) {
            pk_client = mHolderBean.getPk_client();
        } else if (mOwnerInfo != null) {
            pk_client = mOwnerInfo.getPk_client();
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.taldarex_infor_holder_local_phone_img://办公电话
                String localPhone = mHolderLocalPhone.getText().toString();
                Utils.makeingCall(mContext, localPhone);// 跳转到拨号页面
                break;
            case R.id.taldarex_infor_holder_phone_img://手机号
                String phone = mHolderPhone.getText().toString();
                Utils.makeingCall(mContext, phone);// 跳转到拨号页面
                break;
            case R.id.taldarex_ll_holder_contacter://用户信息
                intent = new Intent(mContext, ContactorListActivity.class);
                if (!TextUtils.isEmpty(pk_client)) {
                    intent.putExtra("pkClient", pk_client);
                    startActivity(intent);
                } else {
                    CommonToast.getInstance("没有此用户的id信息").show();
                }
                break;
            case R.id.taldarex_ll_order_indicator_arrearage://拖欠款项
                // Taken from the editable name field and trimmed, so any user edit is what the
                // payment screen receives. It is stored in the public holderName field.
                holderName = mHolderName.getText().toString().trim();
                // All five indicators are hidden first, so only the indicator of the row just
                // tapped stays visible.
                setIndicatorVisibilityGone();
                mIndicatorArrearage.setVisibility(View.VISIBLE);
                intent = new Intent();
                if (isMobilePayment) {
                    intent.setClass(mContext, MobilePaymentActivity.class);
                    intent.putExtra("pk_project", pk_project);//移动缴费
                } else {
                    intent.setClass(mContext, HousePayHistoryActivity.class);
                }
                // The "titleName" codes tell the target screens which list to show: "0" arrears,
                // "1" unfinished, "2" not visited, "3" visited and "4" all orders.
                intent.putExtra("titleName", "0");
                intent.putExtra("titlePkHouse", housesKey);
                intent.putExtra("pk_client", pk_client);
                //租赁控制
                intent.putExtra("rentControl", rentControl);
                intent.putExtra("projectName", projectName);
                intent.putExtra("roomName", roomName);
                intent.putExtra("holderName", holderName);
                startActivity(intent);
                break;
            case R.id.taldarex_ll_order_indicator_nofinish://未完成工单
                setIndicatorVisibilityGone();
                mIndicatorNofinish.setVisibility(View.VISIBLE);
                intent = new Intent(mContext, HouseOrderListActivity.class);
                String unfinished = "";
                if (mHolderBean != null) {
                    unfinished = mHolderBean.getUnfinished();
                } else if (mOwnerInfo != null) {
                    unfinished = mOwnerInfo.getUnfinished();
                }
                // Only the exact string "0" blocks navigation. An empty or null count, as when the
                // loaded list had no entry, still opens the order list.
                if ("0".equals(unfinished)) {
                    CommonToast.getInstance("该条目下无数据").show();
                } else {
                    intent.putExtra("titleName", "1");
                    intent.putExtra("titlePkHouse", housesKey);
                    intent.putExtra("pk_client", pk_client);
                    startActivity(intent);
                }
                break;
            case R.id.taldarex_ll_order_indicator_noVisited://未回访工单
                setIndicatorVisibilityGone();
                mIndicatorNoVisited.setVisibility(View.VISIBLE);
                intent = new Intent(mContext, HouseOrderListActivity.class);
                String unvisit = "";
                if (mHolderBean != null) {
                    unvisit = mHolderBean.getUnvisit();
                } else if (mOwnerInfo != null) {
                    unvisit = mOwnerInfo.getUnvisit();
                }
                if ("0".equals(unvisit)) {
                    CommonToast.getInstance("该条目下无数据").show();
                } else {
                    intent.putExtra("titleName", "2");
                    intent.putExtra("titlePkHouse", housesKey);
                    intent.putExtra("pk_client", pk_client);
                    startActivity(intent);
                }
                break;
            case R.id.taldarex_ll_order_indicator_isVisited://已回访工单
                setIndicatorVisibilityGone();
                mIndicatorIsVisited.setVisibility(View.VISIBLE);
                intent = new Intent(mContext, HouseOrderListActivity.class);
                String visited = "";
                if (mHolderBean != null) {
                    visited = mHolderBean.getVisited();
                } else if (mOwnerInfo != null) {
                    visited = mOwnerInfo.getVisited();
                }
                if ("0".equals(visited)) {
                    CommonToast.getInstance("该条目下无数据").show();
                } else {
                    intent.putExtra("titleName", "3");
                    intent.putExtra("titlePkHouse", housesKey);
                    intent.putExtra("pk_client", pk_client);
                    startActivity(intent);
                }
                break;
            case R.id.taldarex_ll_order_indicator_allOrder://全部工单
                setIndicatorVisibilityGone();
                mIndicatorAllOrder.setVisibility(View.VISIBLE);
                intent = new Intent(mContext, HouseOrderListActivity.class);
                String total = "";
                if (mHolderBean != null) {
                    total = mHolderBean.getTotal();
                } else if (mOwnerInfo != null) {
                    total = mOwnerInfo.getTotal();
                }
                if ("0".equals(total)) {
                    CommonToast.getInstance("该条目下无数据").show();
                } else {
                    intent.putExtra("titleName", "4");
                    intent.putExtra("titlePkHouse", housesKey);
                    intent.putExtra("pk_client", pk_client);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Written only by the arrears click; it is null until that row has been tapped once.
     */
    public String holderName;

    /**
     * Set all indicator visibility gone.
     */
    private void setIndicatorVisibilityGone() {
        mIndicatorArrearage.setVisibility(View.GONE);
        mIndicatorNofinish.setVisibility(View.GONE);
        mIndicatorNoVisited.setVisibility(View.GONE);
        mIndicatorIsVisited.setVisibility(View.GONE);
        mIndicatorAllOrder.setVisibility(View.GONE);
    }

    /**
     * 设置用户信息
     */
    public void setHolderData(boolean isOwner, HolderInfo holderInfo, String holderName) {
        // The title text is set even when holderInfo is null. In that case the previously loaded
        // record and the field values are kept unchanged.
        mHolderNameText.setText(holderName);

        if (holderInfo == null) {
            return;
        }
        // isOwner picks which list of holderInfo is read, and only its first element is used. The
        // other reference is nulled so that onClick and getCommitData cannot read a stale record
        // of the other kind.
        if (isOwner) {
            List<HolderBean> lists = holderInfo.getOwnerships();
            mHolderBean = null;
            if (lists != null && lists.size() > 0) {
                mHolderBean = lists.get(0);
            }
            mOwnerInfo = null;
        } else {
            List<OwnerInfo> listowners = holderInfo.getOwnerinfos();
            mOwnerInfo = null;
            if (listowners != null && listowners.size() > 0) {
                mOwnerInfo = listowners.get(0);
            }
            mHolderBean = null;
        }
        // The rows are enabled even when both lists were empty. The fields then show the defaults
        // below, with "0" for counts and "无" for the contact fields.
        itemClickable(true);
        client_name = "";
        String phone = "";
        String cellphone = "";
        String email = "";
        String address = "";
        // The counts default to "0" so that, with no record, the rows show zero and the order-list
        // clicks are blocked by the "0" check.
        String arrears = "0";
        String unfinished = "0";
        String unvisit = "0";
        String visited = "0";
        String total = "0";
        String nation = "";
        String postalcode = "";
        String performance_date = "";
        String finish_date = "";
        if (mHolderBean != null) {
            client_name = mHolderBean.getClient_name();
            phone = mHolderBean.getPhone();
            cellphone = mHolderBean.getCellphone();
            email = mHolderBean.getEmail();
            address = mHolderBean.getAddress();
            arrears = mHolderBean.getArrears();
            unfinished = mHolderBean.getUnfinished();
            unvisit = mHolderBean.getUnvisit();
            visited = mHolderBean.getVisited();
            total = mHolderBean.getTotal();
            nation = mHolderBean.getNation();
            postalcode = mHolderBean.getPostalcode();
            performance_date = mHolderBean.getPerformance_date();
            finish_date = mHolderBean.getFinish_date();
        }
        if (mOwnerInfo != null) {
            client_name = mOwnerInfo.getClient_name();
            phone = mOwnerInfo.getPhone();
            cellphone = mOwnerInfo.getCellphone();
            email = mOwnerInfo.getEmail();
            address = mOwnerInfo.getAddress();
            arrears = mOwnerInfo.getArrears();
            unfinished = mOwnerInfo.getUnfinished();
            unvisit = mOwnerInfo.getUnvisit();
            visited = mOwnerInfo.getVisited();
            total = mOwnerInfo.getTotal();
            nation = mOwnerInfo.getNation();
            postalcode = mOwnerInfo.getPostalcode();
            performance_date = mOwnerInfo.getPerformance_date();
            finish_date = mOwnerInfo.getFinish_date();
        }

        mHolderName.setText(client_name);

        // This check runs after itemClickable(true), so an empty phone disables its dial icon
        // again and turns it grey. For example, phone "" shows "无" with a grey icon that cannot be
        // tapped.
        if (TextUtils.isEmpty(phone)) {
            mHolderLocalPhone.setText("无");
            mHolderLocalPhoneImg.setImageResource(R.mipmap.workflow_icon_phone_grey);
            mHolderLocalPhoneImg.setClickable(false);
        } else {
            mHolderLocalPhone.setText(phone);
            mHolderLocalPhoneImg.setImageResource(R.mipmap.workflow_icon_phone);
            mHolderLocalPhoneImg.setClickable(true);
        }
        if (TextUtils.isEmpty(cellphone)) {
            mHolderPhone.setText("无");
            mHolderPhoneImg.setImageResource(R.mipmap.workflow_icon_phone_grey);
            mHolderPhoneImg.setClickable(false);
        } else {
            mHolderPhone.setText(cellphone);
            mHolderPhoneImg.setImageResource(R.mipmap.workflow_icon_phone);
            mHolderPhoneImg.setClickable(true);
        }
        // Email and address have no action icon, so an empty value only changes the text to the
        // "无" placeholder.
        if (TextUtils.isEmpty(email)) {
            mHolderEmail.setText("无");
        } else {
            mHolderEmail.setText(email);
        }
        if (TextUtils.isEmpty(address)) {
            mHolderAddress.setText("无");
        } else {
            mHolderAddress.setText(address);
        }
        // The counts are shown exactly as the record holds them; onClick reads them from the
        // record again, not from these views.
        mArrearage.setText(arrears);
        mNoFinish.setText(unfinished);
        mNoVisited.setText(unvisit);
        mIsVisited.setText(visited);
        mAllOrder.setText(total);
        mDialogCountry.setText(nation);
        mDialogNumber.setText(postalcode);
        // The service dates are only displayed; getCommitData does not send them back.
        mDialogBegin.setText(performance_date);
        mDialogEnd.setText(finish_date);

    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Only the house key for later intents changes; the displayed record stays as it is.
     */
    public void setPkHouse(String pkHouse) {
        housesKey = pkHouse;
    }

    public LinkedList<NameValuePair> getCommitData() {
        // Resolved the same way as in onClick; it is "" when no record is loaded.
        String pkclient = "";
        if (mHolderBean != null) {
            pkclient = mHolderBean.getPk_client();
        } else if (mOwnerInfo != null) {
            pkclient = mOwnerInfo.getPk_client();
        }
        // The values come from the views, not the record, so user edits are included. A field that
        // shows the "无" placeholder is sent as "无" rather than as an empty string.
        String clientName = mHolderName.getText().toString();
        String localPhone = mHolderLocalPhone.getText().toString();
        String phone = mHolderPhone.getText().toString();
        String email = mHolderEmail.getText().toString();
        String address = mHolderAddress.getText().toString();
        String nation = mDialogCountry.getText().toString();
        String postalcode = mDialogNumber.getText().toString();

        // The pairs are added in a fixed order: the caller's user id and account code from App
        // come first, then the client id, then the form fields.
        LinkedList<NameValuePair> nameValuePairs = new LinkedList<>();

        nameValuePairs.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        nameValuePairs.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        nameValuePairs.add(new NameValuePair("pk_client", pkclient));
        nameValuePairs.add(new NameValuePair("client_name", clientName));
        nameValuePairs.add(new NameValuePair("phone", localPhone));
        // The mobile number travels under "cellPhone", and the office number under "phone".
        nameValuePairs.add(new NameValuePair("cellPhone", phone));
        nameValuePairs.add(new NameValuePair("email", email));
        nameValuePairs.add(new NameValuePair("address", address));
        nameValuePairs.add(new NameValuePair("nation", nation));
        nameValuePairs.add(new NameValuePair("postalcode", postalcode));

        return nameValuePairs;
    }
}
