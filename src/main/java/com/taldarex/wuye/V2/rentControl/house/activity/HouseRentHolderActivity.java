/*
 * Shows owner or tenant details for one house: a header with address, code, area and state above a
 * HouseHolderFragment that holds the detail form. onCreate hands the Intent extras to the
 * fragment. initData then registers with the shared QueryHolderInfoManager and requests data for
 * the house key. Replies come back through update, which stores the HolderInfo and renders it with
 * setHolderData. The radio group picks which list inside HolderInfo feeds the display, the right
 * title toggles the fragment between viewing and editing and submits on the second click, and
 * picking another house in HouseListActivity reloads everything through onActivityResult.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.HouseListActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.rentControl.house.HouseHolderFragment;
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

public class HouseRentHolderActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private Context mContext = HouseRentHolderActivity.this;
    private LoadingDialog mLoadingDialog;
    /**
     * Label handed to the fragment along with the data; the radio listener sets it for each tab.
     */
    private String mHolderName = "租户姓名";
    private String housesKey;
    /**
     * True makes setHolderData read the ownership list of HolderInfo, false makes it read the
     * owner-info list.
     */
    private boolean isSelectOwner = true;
    private String mUserId;
    private TextView taldarex_right_title;

    String  houseaddress = "", house_code = "", buildArea = "", house_state = "";
    private HouseHolderFragment houseHolderFragment;
    private QueryHolderInfoManager queryInfoManager;
    private HolderBean mHolderBean;
    private OwnerInfo mOwnerInfo;
    private int position = 0 ;//默认承租人
    private String TAG = getClass().getSimpleName();
    private TextView mHouseAddress;
    private TextView mHouseArea;
    private TextView mHouseCode;
    private HolderInfo holderInfo;
    private TextView mHouseState;
    /**
     * Request code that onActivityResult matches to recognise the house picker's reply.
     */
    private int HOUSE_PKCODE = 9;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_rent_house_holder_information);
        Intent intent = getIntent();
        housesKey = intent.getStringExtra("PKHouse");
        boolean rentControl = intent.getBooleanExtra("RentControl", false);
        String projectName = intent.getStringExtra("ProjectName");
        String roomName = intent.getStringExtra("RoomName");
        String pk_project = intent.getStringExtra("pk_project");
        boolean isMobilePayment = intent.getBooleanExtra("isMobilePayment", false);
        houseHolderFragment = HouseHolderFragment.newInstance(housesKey, rentControl, projectName, roomName, pk_project, isMobilePayment);
        // The fragment is assigned and added before initData starts a query whose reply calls into
        // it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, houseHolderFragment).commit();
        initView();
        initData();
    }

    private void initData() {
        mUserId = App.getMyApplication().getUserIdString();
        queryInfoManager = QueryHolderInfoManager.getInstance();
        // Observable.addObserver ignores an observer that is already registered, so calling
        // initData again from onActivityResult does not cause double delivery.
        queryInfoManager.addObserver(this);

        // With no house key, no query is sent and no loading dialog appears, so the screen stays
        // empty until a house is picked.
        if (housesKey != null) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.createLoadingDialog("正在加载中");
            mLoadingDialog.setVisible();
            // Only the house key identifies the query; the two remaining arguments are passed as
            // empty strings.
            queryInfoManager.postQueryHolderMessage(housesKey, "", "");
        }

    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView taldarex_title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        taldarex_title.setText("业户信息");
        taldarex_right_title = (TextView) findViewById(R.id.taldarex_right_title);
        taldarex_right_title.setOnClickListener(this);
        findViewById(R.id.taldarex_infor_house_image).setOnClickListener(this);

        mHouseAddress = (TextView) findViewById(R.id.taldarex_infor_house_address);
        mHouseArea = (TextView) findViewById(R.id.taldarex_infor_house_area);
        mHouseCode = (TextView) findViewById(R.id.taldarex_infor_house_code);
        mHouseState = (TextView) findViewById(R.id.taldarex_info_house_state);

        RadioGroup taldarex_infor_house_radio_group = (RadioGroup) findViewById(R.id.taldarex_infor_house_radio_group);
        taldarex_infor_house_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs only hands the stored holderInfo to the fragment. The header
                // TextViews keep what the last setHolderData call wrote, and holderInfo is null
                // until the first reply.
                int radioButtonId = group.getCheckedRadioButtonId();
                if (radioButtonId == R.id.taldarex_infor_house_radio_owner) {
                    position = 0 ;
                    isSelectOwner = true;
                    mHolderName = "租户姓名";
                    houseHolderFragment.setHolderData(isSelectOwner, holderInfo, mHolderName);
                } else if (radioButtonId == R.id.taldarex_infor_house_radio_visitor) {
                    position = 1 ;
                    isSelectOwner = false;
                    mHolderName = "业主姓名";
                    houseHolderFragment.setHolderData(isSelectOwner, holderInfo, mHolderName);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.taldarex_infor_house_image) {
            Intent intent = new Intent(this, HouseListActivity.class);
            intent.putExtra("queryTest", "yes");
            startActivityForResult(intent, HOUSE_PKCODE);
        } else if (id == R.id.taldarex_right_title) {
            // The label doubles as the mode flag: the first text puts the fragment into edit mode
            // and shows the submit text, and any other text leaves edit mode and submits.
            if (taldarex_right_title.getText().toString().equals("修改")){
                taldarex_right_title.setText("提交");
                houseHolderFragment.isUpdate(true);
            }else {
                taldarex_right_title.setText("修改");
                houseHolderFragment.isUpdate(false);
                // The submit result comes back later through update, in the same way as a query
                // reply.
                LinkedList<NameValuePair> commitData = houseHolderFragment.getCommitData();
                queryInfoManager.submitHolderMessage(commitData);
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification hides the loading dialog, whether it carries data, a message or
        // anything else.
        if (mLoadingDialog != null) {
            mLoadingDialog.setGone();
        }
        if (arg instanceof HolderInfo) {
            holderInfo = (HolderInfo) arg;
            setHolderData(holderInfo);
        } else {
            if (arg instanceof String) {
                String msg = (String) arg;
                // An empty message falls back to a generic failure text; objects that are neither
                // HolderInfo nor String show nothing.
                if (TextUtils.isEmpty(msg)){
                    CommonToast.getInstance("查询失败").show();
                }else {
                    CommonToast.getInstance(msg).show();
                }
            }
        }
    }

    private void setHolderData(HolderInfo holderInfo) {
        if (holderInfo == null){
            return;
        }
        // Only the first entry of the selected list fills the header; e.g. with two ownerships,
        // index 0 is shown and index 1 is ignored. Nulling the other source leaves at most one of
        // mHolderBean and mOwnerInfo set below.
        if (isSelectOwner){
            List<HolderBean> ownerships = holderInfo.getOwnerships();
            mHolderBean = null;
            if (ownerships != null && ownerships.size()>0) {
                mHolderBean = ownerships.get(0);
            }
            mOwnerInfo = null;
        }else {

            List<OwnerInfo> ownerinfos = holderInfo.getOwnerinfos();
            mOwnerInfo = null;
            if (ownerinfos != null && ownerinfos.size()>0) {
                mOwnerInfo = ownerinfos.get(0);
            }
            mHolderBean = null;
        }
        // If neither source is set, the header strings are cleared.
        houseaddress = "";
        house_code = "";
        buildArea = "";
        house_state = "";
        if (mHolderBean != null){
            houseaddress = mHolderBean.getHouseaddress();
            house_code = mHolderBean.getHouse_code();
            buildArea = mHolderBean.getBuild_area();
            house_state = mHolderBean.getHouse_state();
        }
        // Because the other source was nulled above, at most one of these two blocks overwrites
        // the defaults.
        if (mOwnerInfo != null){
            houseaddress = mOwnerInfo.getHouseaddress();
            house_code = mOwnerInfo.getHouse_code();
            buildArea = mOwnerInfo.getBuild_area();
            house_state = mOwnerInfo.getHouse_state();
        }

        mHouseAddress.setText(houseaddress);
        mHouseCode.setText(house_code);
        mHouseArea.setText(buildArea);
        mHouseState.setText(house_state);

        // The fragment receives the whole HolderInfo, not just the first entry chosen for the
        // header.
        houseHolderFragment.setHolderData(isSelectOwner, holderInfo, mHolderName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the current house unchanged.
        if (requestCode == HOUSE_PKCODE && resultCode == RESULT_OK) {
            housesKey = data.getStringExtra("housesKey");
            Log.d(TAG, "onActivityResult: " + housesKey);
            if (!TextUtils.isEmpty(housesKey)) {
                // The fragment gets the new key before initData queries it and shows the loading
                // dialog again.
                houseHolderFragment.setPkHouse(housesKey);
                initData();
            } else {
                CommonToast.getInstance("获取房屋pk失败").show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // queryInfoManager is always set here, since onCreate calls initData; removing the
        // observer stops the shared manager from calling into a destroyed activity.
        queryInfoManager.deleteObserver(this);
    }
}
