/*
 * Shows the owner or tenant details of one house and lets the user edit the holder's mobile
 * number. The house key comes either from the launching intent's "PKHouse" extra or from a house
 * picked in HouseListActivity. initData asks QueryHolderInfoManager for the data, and the answer
 * arrives through update, because the activity is registered as its Observer; the payload is
 * either a HolderInfo or a String message. setHolderData takes the first entry of the owner or
 * tenant list, depending on the radio choice, and fills every view. The count rows open
 * HousePayHistoryActivity or HouseOrderListActivity with the house key and client pk, while the
 * right title toggles between edit and submit mode.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.HouseListActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.activity.HousePayHistoryActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HolderInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.OwnerInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryHolderInfoManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.data.NameValuePair;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class HouseHolderActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    /**
     * House and client values from the last setHolderData call. Only client_name is reset there,
     * so the house fields keep the previous entry's values when the selected list is empty.
     */
    String houseaddress = "";
    String house_code = "";
    String buildArea = "";
    String house_state = "";
    String client_name = "";
    /**
     * Set when the field is initialised, so it is already usable when onCreate builds the loading
     * dialog and the intents.
     */
    private Context mContext = this;
    private TextView mIndicatorArrearage;
    private TextView mIndicatorNofinish;
    private TextView mIndicatorNoVisited;
    private TextView mIndicatorIsVisited;
    private TextView mIndicatorAllOrder;
    private TextView right_title;

    private TextView mArrearage;
    private LinearLayout mArrearageLayout;
    private TextView mNoFinish;
    private LinearLayout mNoFinishLayout;
    private TextView mNoVisited;
    private LinearLayout mNoVisitedLayout;
    private TextView mIsVisited;
    private LinearLayout mIsVisitedLayout;
    private TextView mAllOrder;
    private LinearLayout mAllOrderLayout;

    private TextView mHouseAddress;
    private TextView mHouseArea;
    private TextView mHouseCode;
    private TextView mHouseState;

    private TextView mHolderName;
    private TextView mHolderNameText;
    private TextView mHolderLocalPhone;
    private ImageView mHolderLocalPhoneImg;
    private EditText mHolderPhone;
    private ImageView mHolderPhoneImg;
    private TextView mHolderEmail;
    private TextView mHolderAddress;
    private ImageView mHolderContacter;//联系人
    private LinearLayout mContacterLayout;//联系人布局
    private LoadingDialog mLoadingDialog;
    private QueryHolderInfoManager queryInfoManager;
    private String mUserId;
    private TextView mDialogCountry;
    private TextView mDialogNumber;
    private TextView mDialogBegin;
    private TextView mDialogEnd;
    /**
     * Primary key of the house being shown. It is null until it comes from the "PKHouse" extra or
     * the picker result, and initData sends nothing while it is null.
     */
    private String housesKey;
    /**
     * Last successful query result. The radio buttons re-render from it without sending a new
     * request.
     */
    private HolderInfo holderInfo;//包括业户、租户
    private String TAG = this.getClass().getSimpleName();
    /**
     * After setHolderData at most one of mHolderBean and mOwnerInfo is non-null. onClick and
     * getCommitData read mHolderBean first and fall back to mOwnerInfo.
     */
    private HolderBean mHolderBean;//当前对象
    private OwnerInfo mOwnerInfo;//当前对象
    /**
     * Request code passed to startActivityForResult for the house picker and matched in
     * onActivityResult.
     */
    private int HOUSE_PKCODE = 9;//选择房屋
    /**
     * Chooses the list setHolderData reads: true takes getOwnerships, false takes getOwnerinfos.
     */
    private boolean isSelectOwner = true;//是否是选择业户
    /**
     * projectName and roomName are set only from the picker result, so they stay empty when the
     * house came from the "PKHouse" extra. They are forwarded to the pay history screen.
     */
    private String projectName = "";
    private String roomName = "";
    private String holderName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_house_holder_information);
        housesKey = getIntent().getStringExtra("PKHouse");
        mUserId = App.getMyApplication().getUserId_2();
        // The observer is added before initData posts the query, so the response has a listener
        // when it arrives.
        queryInfoManager = new QueryHolderInfoManager();
        queryInfoManager.addObserver(this);
        // initView must run before initData, because initData shows mLoadingDialog, which initView
        // creates.
        initView();
        initData();
    }

    private void initData() {
        if (housesKey != null) {
            // The dialog is hidden again in update, which runs for both success and error
            // notifications.
            mLoadingDialog.setVisible();
            queryInfoManager.postQueryHolderMessage(housesKey, "", "");
        }
    }

    //设置item的点击事件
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

    private void initView() {
        // The dialog is created once here and afterwards only shown or hidden with setVisible and
        // setGone.
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.createLoadingDialog("正在加载中");


        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        right_title = (TextView) findViewById(R.id.taldarex_right_title);
        right_title.setOnClickListener(this);
        TextView title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText("业户信息");
        findViewById(R.id.taldarex_infor_house_image).setOnClickListener(this);
        mHouseAddress = (TextView) findViewById(R.id.taldarex_infor_house_address);
        mHouseArea = (TextView) findViewById(R.id.taldarex_infor_house_area);
        mHouseCode = (TextView) findViewById(R.id.taldarex_infor_house_code);

        mHouseState = (TextView) findViewById(R.id.taldarex_info_house_state);
        mHolderName = (TextView) findViewById(R.id.taldarex_infor_holder_name);
        mHolderNameText = (TextView) findViewById(R.id.taldarex_infor_holder_name_text);
        mHolderLocalPhone = (TextView) findViewById(R.id.taldarex_infor_holder_local_phone);
        mHolderLocalPhoneImg = (ImageView) findViewById(R.id.taldarex_infor_holder_local_phone_img);
        mHolderLocalPhoneImg.setOnClickListener(this);
        mHolderPhone = (EditText) findViewById(R.id.taldarex_infor_holder_phone);
        mHolderPhoneImg = (ImageView) findViewById(R.id.taldarex_infor_holder_phone_img);
        mHolderPhoneImg.setOnClickListener(this);

        mHolderEmail = (TextView) findViewById(R.id.taldarex_infor_holder_email);
        mHolderAddress = (TextView) findViewById(R.id.taldarex_infor_holder_address);
        mHolderContacter = (ImageView) findViewById(R.id.taldarex_infor_holder_contacter);
        mContacterLayout = (LinearLayout) findViewById(R.id.taldarex_ll_holder_contacter);
        mContacterLayout.setOnClickListener(this);

        mArrearage = (TextView) findViewById(R.id.taldarex_infor_order_arrearage);
        mIndicatorArrearage = (TextView) findViewById(R.id.taldarex_infor_order_indicator_arrearage);
        mArrearageLayout = (LinearLayout) findViewById(R.id.taldarex_ll_order_indicator_arrearage);
        mArrearageLayout.setOnClickListener(this);

        mNoFinish = (TextView) findViewById(R.id.taldarex_infor_order_nofinish);
        mIndicatorNofinish = (TextView) findViewById(R.id.taldarex_infor_order_indicator_nofinish);
        mNoFinishLayout = (LinearLayout) findViewById(R.id.taldarex_ll_order_indicator_nofinish);
        mNoFinishLayout.setOnClickListener(this);

        mNoVisited = (TextView) findViewById(R.id.taldarex_infor_order_noVisited);
        mIndicatorNoVisited = (TextView) findViewById(R.id.taldarex_infor_order_indicator_noVisited);
        mNoVisitedLayout = (LinearLayout) findViewById(R.id.taldarex_ll_order_indicator_noVisited);
        mNoVisitedLayout.setOnClickListener(this);

        mIsVisited = (TextView) findViewById(R.id.taldarex_infor_order_isVisited);
        mIndicatorIsVisited = (TextView) findViewById(R.id.taldarex_infor_order_indicator_isVisited);
        mIsVisitedLayout = (LinearLayout) findViewById(R.id.taldarex_ll_order_indicator_isVisited);
        mIsVisitedLayout.setOnClickListener(this);

        mAllOrder = (TextView) findViewById(R.id.taldarex_infor_order_allOrder);
        mIndicatorAllOrder = (TextView) findViewById(R.id.taldarex_infor_order_indicator_allOrder);
        mAllOrderLayout = (LinearLayout) findViewById(R.id.taldarex_ll_order_indicator_allOrder);
        mAllOrderLayout.setOnClickListener(this);

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.taldarex_infor_house_radio_group);
        // Switching the radio re-renders from the cached holderInfo. If the query has not returned
        // yet, setHolderData only resets the edit mode and returns.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                switch (id) {
                    case R.id.taldarex_infor_house_radio_owner:
                        isSelectOwner = true;
                        setHolderData(holderInfo);
                        mHolderNameText.setText("租户姓名");
                        break;
                    case R.id.taldarex_infor_house_radio_visitor:
                        isSelectOwner = false;
                        setHolderData(holderInfo);
                        mHolderNameText.setText("业主姓名");
                        break;
                    default:
                        break;
                }
            }
        });
        // The screen starts in view mode. The title text itself is the mode flag that onClick
        // reads, and the phone field stays disabled until "修改" is tapped.
        right_title.setText("修改");
        mHolderPhone.setEnabled(false);
    }

    /**
     * 判断是否已经选择房屋操作其他业务
     */
    private boolean isHasAddress() {
        // A non-empty house address is the test for a selected house. It becomes non-empty only
        // after setHolderData writes an address.
        if (TextUtils.isEmpty(mHouseAddress.getText())) {
            CommonToast.getInstance("请先选择房屋").show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        // The client pk is resolved once for every click, preferring the owner bean. It stays ""
        // when no data has loaded.
        String pkClient = "";
        if (mHolderBean != null) {
            pkClient = mHolderBean.getPk_client();
        } else if (mOwnerInfo != null) {
            pkClient = mOwnerInfo.getPk_client();
        }
        String holderAddress = mHolderAddress.getText().toString().trim();
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;

            // Toggles between view and edit mode based on the current title text. Both branches
            // grey out and disable the mobile call icon; it is re-enabled only when setHolderData
            // runs again with a non-empty mobile number.
            case R.id.taldarex_right_title://修改/提交按钮
                String content = right_title.getText().toString();
                mHolderPhoneImg.setImageResource(R.mipmap.workflow_icon_phone_grey);
                mHolderPhoneImg.setClickable(false);
                if (content.equals("修改")) {//可以修改手机号
                    right_title.setText("提交");
                    mHolderPhone.setEnabled(true);

                } else {//提交 不可以修改手机号
                    // The mode switches back to view before validation. If getCommitData rejects
                    // the input, the edited text stays in the now-disabled field and nothing is
                    // sent.
                    right_title.setText("修改");
                    mHolderPhone.setEnabled(false);

                    //提交修改
                    LinkedList<NameValuePair> commitData = getCommitData();
                    // A null result means validation failed and a toast has already been shown, so
                    // no request and no loading dialog follow.
                    if (commitData != null) {
                        mLoadingDialog.setVisible();
                        queryInfoManager.submitHolderMessage(commitData);
                    }
                }
                break;

            case R.id.taldarex_infor_house_image:
                // The picker's answer comes back in onActivityResult under HOUSE_PKCODE.
                Intent intent = new Intent(this, HouseListActivity.class);
                intent.putExtra("queryTest", "yes");
                startActivityForResult(intent, HOUSE_PKCODE);
                break;

            // The contact list needs the client pk. Without one, a toast is shown instead of
            // opening the screen.
            case R.id.taldarex_ll_holder_contacter:
                if (!isHasAddress()) return;//没有选择地址
                Intent i = new Intent(this, ContactorListActivity.class);
                if (!TextUtils.isEmpty(pkClient)) {
                    i.putExtra("pkClient", pkClient);
                    startActivity(i);
                } else {
                    CommonToast.getInstance("没有此用户的id信息").show();
                }

                break;

            // Only one row indicator is visible at a time: all are hidden, then this row's
            // indicator is shown. The arrears row opens the pay history whatever the count is,
            // passing titleName "0" and the client name read from the view at click time.
            case R.id.taldarex_ll_order_indicator_arrearage:
                if (!isHasAddress()) return;
                setIndicatorVisibilityGone();
                mIndicatorArrearage.setVisibility(View.VISIBLE);

                String number = "";
                if (mHolderBean != null) {
                    number = mHolderBean.getArrears();
                } else if (mOwnerInfo != null) {
                    number = mOwnerInfo.getArrears();
                }
                Intent intent1 = new Intent(mContext, HousePayHistoryActivity.class);
                holderName = mHolderName.getText().toString().trim();//客户名
                intent1.putExtra("titleName", "0");
                intent1.putExtra("titlePkHouse", housesKey);
                intent1.putExtra("pk_client", pkClient);
                intent1.putExtra("projectName", projectName);
                intent1.putExtra("roomName", roomName);
                intent1.putExtra("holderName", holderName);
                startActivity(intent1);
                break;
            // The unfinished, not-visited, visited and all-orders rows follow the same pattern and
            // differ only in the count getter and the titleName extra, "1" to "4". A count of
            // exactly "0" only shows a toast; for example, unfinished "3" opens the list with
            // titleName "1".
            case R.id.taldarex_ll_order_indicator_nofinish:
                if (!isHasAddress()) return;
                setIndicatorVisibilityGone();
                mIndicatorNofinish.setVisibility(View.VISIBLE);

                String number1 = "";
                if (mHolderBean != null) {
                    number1 = mHolderBean.getUnfinished();
                } else if (mOwnerInfo != null) {
                    number1 = mOwnerInfo.getUnfinished();
                }
                Intent intent2 = new Intent(this, HouseOrderListActivity.class);
                // The count is compared as a string. When no bean is loaded, the count stays "",
                // which is not "0", so the list still opens with an empty pk_client.
                if ("0".equals(number1)) {
                    CommonToast.getInstance("该条目下无数据").show();
                } else {
                    intent2.putExtra("titleName", "1");
                    intent2.putExtra("titlePkHouse", housesKey);
                    intent2.putExtra("pk_client", pkClient);
                    startActivity(intent2);
                }

                break;
            case R.id.taldarex_ll_order_indicator_noVisited:
                if (!isHasAddress()) return;
                setIndicatorVisibilityGone();
                mIndicatorNoVisited.setVisibility(View.VISIBLE);

                String number2 = "";
                if (mHolderBean != null) {
                    number2 = mHolderBean.getUnvisit();
                } else if (mOwnerInfo != null) {
                    number2 = mOwnerInfo.getUnvisit();
                }
                Intent intent3 = new Intent(this, HouseOrderListActivity.class);
                if ("0".equals(number2)) {
                    CommonToast.getInstance("该条目下无数据").show();
                } else {
                    intent3.putExtra("titleName", "2");
                    intent3.putExtra("titlePkHouse", housesKey);
                    intent3.putExtra("pk_client", pkClient);
                    startActivity(intent3);
                }
                break;
            case R.id.taldarex_ll_order_indicator_isVisited:
                if (!isHasAddress()) return;
                setIndicatorVisibilityGone();
                mIndicatorIsVisited.setVisibility(View.VISIBLE);

                String number3 = "";
                if (mHolderBean != null) {
                    number3 = mHolderBean.getVisited();
                } else if (mOwnerInfo != null) {
                    number3 = mOwnerInfo.getVisited();
                }
                Intent intent4 = new Intent(this, HouseOrderListActivity.class);
                if ("0".equals(number3)) {
                    CommonToast.getInstance("该条目下无数据").show();
                } else {
                    intent4.putExtra("titleName", "3");
                    intent4.putExtra("titlePkHouse", housesKey);
                    intent4.putExtra("pk_client", pkClient);
                    startActivity(intent4);
                }
                break;

            case R.id.taldarex_ll_order_indicator_allOrder:
                if (!isHasAddress()) return;
                setIndicatorVisibilityGone();
                mIndicatorAllOrder.setVisibility(View.VISIBLE);

                String number4 = "";
                if (mHolderBean != null) {
                    number4 = mHolderBean.getTotal();
                } else if (mOwnerInfo != null) {
                    number4 = mOwnerInfo.getTotal();
                }
                Intent intent5 = new Intent(this, HouseOrderListActivity.class);
                if ("0".equals(number4)) {
                    CommonToast.getInstance("该条目下无数据").show();
                } else {
                    intent5.putExtra("titleName", "4");
                    intent5.putExtra("titlePkHouse", housesKey);
                    intent5.putExtra("pk_client", pkClient);
                    startActivity(intent5);
                }
                break;

            // setHolderData makes this icon clickable only when a landline number is present. The
            // number is read from the text view, which holds "无" when there is none.
            case R.id.taldarex_infor_holder_local_phone_img://本地电话
                if (!isHasAddress()) return;
                Utils.makeingCall(this, mHolderLocalPhone.getText().toString());
                break;

            case R.id.taldarex_infor_holder_phone_img://输入的手机电话
                // Dials whatever the editable field currently contains. The icon is disabled as
                // soon as edit mode starts, so an unsubmitted edit cannot be dialled.
                if (!isHasAddress()) return;
                Utils.makeingCall(this, mHolderPhone.getText().toString());
                break;
            default:
                break;
        }
    }

    //获得要提交的数据
    public LinkedList<NameValuePair> getCommitData() {
        // Resolves the client pk the same way onClick does. Without a pk there is nobody to
        // update, so the method returns null after a toast.
        String pkClient = "";
        if (mHolderBean != null) {
            pkClient = mHolderBean.getPk_client();
        } else if (mOwnerInfo != null) {
            pkClient = mOwnerInfo.getPk_client();
        }
        if (TextUtils.isEmpty(pkClient)) {
            CommonToast.getInstance("当前选择的租户或业主是空，无法修改!").show();
            return null;
        }
        String phone = mHolderPhone.getText().toString().trim();
        // An empty phone passes, which allows the number to be cleared. Otherwise exactly 11
        // characters are required with no digit check, so "1380013800" (10 characters) is rejected
        // and "13800138000" is accepted.
        if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
            CommonToast.getInstance("填写的手机号不正确!").show();
            return null;
        }
        // Builds the submit payload in this order: UserId and accountCode from the application
        // object, then the client pk and the new mobile number.
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("accountCode", App.getMyApplication().getAccountCode()));
        list.add(new NameValuePair("pk_client", pkClient));
        list.add(new NameValuePair("cellPhone", phone));
        return list;
    }

    /**
     * 隐藏所有指示点
     */
    private void setIndicatorVisibilityGone() {
        // Callers hide every indicator first and then show one, which keeps a single row marked as
        // selected.
        mIndicatorArrearage.setVisibility(View.GONE);
        mIndicatorNofinish.setVisibility(View.GONE);
        mIndicatorNoVisited.setVisibility(View.GONE);
        mIndicatorIsVisited.setVisibility(View.GONE);
        mIndicatorAllOrder.setVisibility(View.GONE);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Hiding the dialog first covers all payload types, including ones that match neither
        // branch below.
        mLoadingDialog.setGone();

        // A HolderInfo payload is cached so later radio toggles can reuse it without a new query.
        if (arg instanceof HolderInfo) {
            holderInfo = (HolderInfo) arg;
            //设置数据
            setHolderData(holderInfo);
        } else if (arg instanceof String) {
            String info = (String) arg;
            // An empty message falls back to a generic failure toast. Any other text from the
            // manager is shown as it is.
            if (TextUtils.isEmpty(info)) {
                CommonToast.getInstance("查询失败").show();
            } else {
                CommonToast.getInstance(info).show();
            }
        }
    }

    //设置数据
    private void setHolderData(HolderInfo holderInfo) {
        // Any call returns the screen to view mode, even with null data, so toggling the radio
        // during an edit drops the unsubmitted text.
        mHolderPhone.setEnabled(false);
        right_title.setText("修改");
        if (holderInfo == null) return;
        if (isSelectOwner) {
            List<HolderBean> ownerships = holderInfo.getOwnerships();
            // Both current objects are cleared and only the selected side is reassigned. Only the
            // first list entry is used; an empty or null list leaves both current objects null.
            mHolderBean = null;
            if (ownerships == null || ownerships.size() <= 0) {
            } else {
                mHolderBean = ownerships.get(0);
            }
            mOwnerInfo = null;
        } else {
            List<OwnerInfo> ownerinfos = holderInfo.getOwnerinfos();
            mOwnerInfo = null;
            if (ownerinfos == null || ownerinfos.size() <= 0) {
            } else {
                mOwnerInfo = ownerinfos.get(0);
            }
            mHolderBean = null;
        }

        //判断是否有业主数据
        String phone = "";
        String cellphone = "";
        String email = "";
        String address = "";
        String arrears = "0";
        String unfinished = "0";
        String unvisit = "0";
        String visited = "0";
        String total = "0";
        String nation = "";
        String postalcode = "";
        String performance_date = "";
        String finish_date = "";
        // client_name is reset here, but the house fields are not, so the previously shown house
        // stays filled in and isHasAddress can still pass.
        client_name = "";
        if (mHolderBean != null) {
            Log.d(TAG, "setHolderData:" + mHolderBean.toString());
            houseaddress = mHolderBean.getHouseaddress();
            house_code = mHolderBean.getHouse_code();
            buildArea = mHolderBean.getBuild_area();
            house_state = mHolderBean.getHouse_state();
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
            houseaddress = mOwnerInfo.getHouseaddress();
            house_code = mOwnerInfo.getHouse_code();
            buildArea = mOwnerInfo.getBuild_area();
            house_state = mOwnerInfo.getHouse_state();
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
        mHouseAddress.setText(houseaddress);
        mHouseCode.setText(house_code);
        mHouseArea.setText(buildArea);
        mHouseState.setText(house_state);
        mHolderName.setText(client_name);
        // A missing landline shows "无" and disables its call icon. A present landline re-enables
        // the icon, which is otherwise only disabled by edit mode.
        if (TextUtils.isEmpty(phone)) {
            mHolderLocalPhone.setText("无");
            mHolderLocalPhoneImg.setImageResource(R.mipmap.workflow_icon_phone_grey);
            mHolderLocalPhoneImg.setClickable(false);
        } else {
            mHolderLocalPhone.setText(phone);
            mHolderLocalPhoneImg.setImageResource(R.mipmap.workflow_icon_phone);
            mHolderLocalPhoneImg.setClickable(true);
        }
        // A missing mobile leaves the editable field blank rather than "无", so submitting without
        // typing sends an empty cellPhone.
        if (TextUtils.isEmpty(cellphone)) {
            mHolderPhone.setText("");
            mHolderPhoneImg.setImageResource(R.mipmap.workflow_icon_phone_grey);
            mHolderPhoneImg.setClickable(false);
        } else {
            mHolderPhone.setText(cellphone);
            mHolderPhoneImg.setImageResource(R.mipmap.workflow_icon_phone);
            mHolderPhoneImg.setClickable(true);
        }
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
        mArrearage.setText(arrears);
        mNoFinish.setText(unfinished);
        mNoVisited.setText(unvisit);
        mIsVisited.setText(visited);
        mAllOrder.setText(total);

        // These four views are looked up again on every call rather than in initView, and are
        // filled with nation, postal code and the performance and finish dates.
        mDialogCountry = (TextView) findViewById(R.id.dialog_country);
        mDialogCountry.setText(nation);
        mDialogNumber = (TextView) findViewById(R.id.dialog_number);
        mDialogNumber.setText(postalcode);
        mDialogBegin = (TextView) findViewById(R.id.dialog_begin);
        mDialogBegin.setText(performance_date);
        mDialogEnd = (TextView) findViewById(R.id.dialog_end);
        mDialogEnd.setText(finish_date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check when the result is RESULT_OK, so the picker is
        // expected to return extras on success.
        if (requestCode == HOUSE_PKCODE && resultCode == Activity.RESULT_OK) {
            // housesKey is overwritten before the empty check. A pick without a key therefore
            // replaces the previous key, even though only a toast is shown and no query is sent.
            housesKey = data.getStringExtra("housesKey");
            projectName = data.getStringExtra("projectName");
            roomName = data.getStringExtra("roomName");
            if (!TextUtils.isEmpty(housesKey)) {
                initData();
            } else {
                CommonToast.getInstance("获取房屋pk失败").show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the manager from keeping a reference to this activity.
        // Without it, a late response would update views of a destroyed screen.
        queryInfoManager.deleteObserver(this);
    }
}
