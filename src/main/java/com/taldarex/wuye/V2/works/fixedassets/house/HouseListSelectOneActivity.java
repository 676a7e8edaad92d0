/*
 * Lets the user pick a property in four steps (project, building, floor, house) and returns the
 * chosen keys and a joined name to the caller. The user's projects are read from the LitePal
 * database on a background thread and handed to the main thread through a Handler. If there are
 * none, a dialog offers a download whose result arrives through the Observer callback and triggers
 * a reload. Each step is picked in HouseSelectOneActivity, and four index fields hold the path,
 * where -1 means not chosen. A result from HouseSearchActivity overrides the keys on confirm.
 */
package com.taldarex.wuye.V2.works.fixedassets.house;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.HouseSearchActivity;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryHouseInforManager;
import com.taldarex.wuye.V2.works.ownerinfomation.view.FloorView;
import com.taldarex.wuye.V2.works.ownerinfomation.view.HousesView;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * @用途:楼盘项目列表
 */

public class HouseListSelectOneActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    
    private String TAG = getClass().getName();
    private HousesView mHousesView;

    private BuildingSelectOneView mBuildingView;

    private FloorSelectOneView mFloorNameView;

    private FloorView mFloorView;

    private Button mSureBtn;

    private Intent sureIntent;

    /**
     * Project key from the caller. When it is non-empty, setData preselects the matching project
     * and makes the project view unclickable.
     */
    private String mPk_project;
    /**
     * All projects of the current user, loaded with their associations. Every index field below
     * points into this list or into lists nested in it.
     */
    private List<HouseBean> mHouseBeanList;
    /**
     * House list of the chosen floor as returned by isFromEnertgy. For the "enertgy" caller it
     * starts with the added "全部" entry.
     */
    private List<HouseDetailBean> mHouseDetailBeanList;

    /**
     * Message codes for handler. CALL_BACK reloads after a download, and OFFLINE_DATA shows what
     * the database load found.
     */
    private static final int CALL_BACK = 0;
    private static final int OFFLINE_DATA = 1;

    //房产当前
    private int mHouseCurrent = -1;
    //楼栋当前
    private int mBuildingCurrent = -1;
    //楼层当前
    private int mFloorCurrent = -1;
    //房号当前
    private int mFloorDeatailCurrent = -1;

    public LoadingDialog mLoadingDialog;
    /**
     * Caller tag from the "from" extra. "EquipmentList" skips the default project, and "enertgy"
     * adds a "全部" house entry.
     */
    private String mFrom;

    /**
     * The search result and its floor, building and project, filled in by setSearchView. They are
     * read on confirm only while isSearch is true.
     */
    private HouseBean mSearchHouseBean;
    private HouseDetailBean mSearchHouseDetailBean;
    private HouseFloorBean mSearchHouseFloorBean;
    private HouseBuildingBean mSearchHouseBuildingBean;

    private boolean isSearch;
    private QueryHouseInforManager queryHouseInforManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sureIntent = getIntent();
        setContentView(R.layout.activity_house_selet_one_list);
        mFrom = sureIntent.getStringExtra("from");
        mPk_project = sureIntent.getStringExtra("pk_project");
        initView();
        queryHouseInforManager = QueryHouseInforManager.getInstance();
        // The observer is registered before initData, so a download started from the empty-data
        // dialog can report back. It is removed again in onDestroy.
        queryHouseInforManager.addObserver(this);
        initData();
    }

    /**
     * Created as a field during construction, so it uses the main thread's looper. View updates
     * after the background load therefore run here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case CALL_BACK:
                    // Starts a fresh database load. That load ends by posting OFFLINE_DATA, which
                    // either shows the projects or asks again.
                    initData();
                    mLoadingDialog.setGone();
                    break;
                case OFFLINE_DATA:
                    // With no projects for this user, the dialog's left button closes the screen.
                    // The right button starts a download whose outcome comes back through update.
                    if (mHouseBeanList != null && mHouseBeanList.size() > 0){
                        setData();
                        mLoadingDialog.setGone();
                    } else{
                        mLoadingDialog.setGone();
                        DialogUtils.getInstence(new DialogInterface() {
                            @Override
                            public void btnleftOnClickListener() {
                                DialogUtils.robDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void btnrightOnClickListener() {
                                DialogUtils.robDialog.dismiss();
                                mLoadingDialog.setVisible("正在请求房产信息...");
                                getHouseInfo();
                            }

                            @Override
                            public void onClickListener() {

                            }
                        }).setDialog(2, HouseListSelectOneActivity.this, "没有房产数据是否同步", "取消", "确定");
                    }
                    break;
            }
        }
    };

    /**
     * With a project key, every matching project is shown in turn, so the last match wins; if none
     * matches, mHouseCurrent stays -1. Without a key the first project is preselected, unless the
     * caller is "EquipmentList".
     */
    private void setData() {
        if (!TextUtils.isEmpty(mPk_project)){
            for (int i = 0; i < mHouseBeanList.size(); i++){
                if (mHouseBeanList.get(i).getPk_project().equals(mPk_project)){
                    mHousesView.setHouseData(mHouseBeanList, i);
                    mHousesView.setClickable(false);
                    mHouseCurrent = i;
                }
            }
        } else {
            if (!"EquipmentList".equals(mFrom)){
                mHouseCurrent = 0;
                mHousesView.setHouseData(mHouseBeanList, 0);
            }
        }
    }

    /**
     * Shows the loading dialog, then queries the user's projects on a new thread with eager
     * loading. mHouseBeanList is assigned on that thread and is read in handler only after the
     * message arrives.
     */
    private void initData() {
        mLoadingDialog.setVisible();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userId = App.getMyApplication().getUserId_2();
                mHouseBeanList = DataSupport
                        .where("userid = ?", userId)
                        .find(HouseBean.class, true);
                //离线加载
                android.os.Message message = new android.os.Message();
                // 1 is OFFLINE_DATA.
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    private void getHouseInfo() {
        // The outcome is delivered later to update.
        queryHouseInforManager.downloadHouseInfo();
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("");
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        mHousesView = (HousesView) findViewById(R.id.housesview);
        mBuildingView = (BuildingSelectOneView) findViewById(R.id.buildingview);
        mFloorView = (FloorView) findViewById(R.id.floorview);
        mFloorNameView = (FloorSelectOneView) findViewById(R.id.floor_name_tv);
        mSureBtn = (Button) findViewById(R.id.taldarex_house_sure);

        mSureBtn.setOnClickListener(this);
        mHousesView.setOnClickListener(this);
        mBuildingView.setOnClickListener(this);
        mFloorNameView.setOnClickListener(this);
        mFloorView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.housesview:
                intent = new Intent(this, HouseSelectOneActivity.class);
                intent.putExtra("houseNameList", "1");
                intent.putExtra("houseListData", (Serializable) mHouseBeanList);
                startActivityForResult(intent, 1004);
                break;
            case R.id.buildingview:
                if (mHouseCurrent == -1){
                    CommonToast.getInstance("请选择楼盘").show();
                    return;
                }
                intent = new Intent(this, HouseSelectOneActivity.class);
                intent.putExtra("houseListData", (Serializable) mHouseBeanList);
                intent.putExtra("houseCurrent", mHouseCurrent);
                intent.putExtra("houseNameList", "2");
                startActivityForResult(intent, 1005);
                break;
            case R.id.floor_name_tv:
                if (mBuildingCurrent == -1){
                    CommonToast.getInstance("请选择楼栋").show();
                    return;
                }
                intent = new Intent(this, HouseSelectOneActivity.class);
                intent.putExtra("houseListData", (Serializable) mHouseBeanList);
                intent.putExtra("houseCurrent", mHouseCurrent);
                intent.putExtra("buildCurrent", mBuildingCurrent);
                intent.putExtra("houseNameList", "3");
                startActivityForResult(intent, 1100);
                break;
            case R.id.floorview:
                if (mFloorCurrent == -1){
                    CommonToast.getInstance("请选择楼层").show();
                    return;
                }
                intent = new Intent(this, HouseSelectOneActivity.class);
                intent.putExtra("houseListData", (Serializable) mHouseBeanList);
                intent.putExtra("houseCurrent", mHouseCurrent);
                intent.putExtra("buildCurrent", mBuildingCurrent);
                intent.putExtra("floorCurrent", mFloorCurrent);
                intent.putExtra("from", mFrom);
                intent.putExtra("houseNameList", "4");
                startActivityForResult(intent, 1006);
                break;
            // Builds keys and name from the top down and stops at the first level still at -1, so
            // keys for unchosen lower levels stay empty strings. Example: project "A", building
            // "1栋", floor "3层" and house "301" give housesName "A1栋3层301".
            case R.id.taldarex_house_sure:
                String pk_project_id = "";
                String pk_build_id = "";
                String pk_floor_id = "";
                String pk_house_id ="";

                String houseName = "";
                //选择的当前房产名字

                if (mHouseCurrent != -1){

                    List<HouseBuildingBean> buildingBeans = mHouseBeanList.get(mHouseCurrent).getProject();

                    pk_project_id = mHouseBeanList.get(mHouseCurrent).getPk_project();
                    houseName = houseName + mHouseBeanList.get(mHouseCurrent).getPname();

                    if (buildingBeans != null && buildingBeans.size() > 0 && mBuildingCurrent != -1){

                        // The building is reloaded by id with eager loading so that
                        // getBuildingMessage returns its floors.
                        HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, buildingBeans.get(mBuildingCurrent).getId(), true);

                        pk_build_id = houseBuildingBean.getPk_build();
                        houseName = houseName + houseBuildingBean.getBuildingName();

                        if (mFloorCurrent != -1){

                            HouseFloorBean floorDetailBeans = DataSupport.find(HouseFloorBean.class, houseBuildingBean.getBuildingMessage().get(mFloorCurrent).getId(), true);
                            pk_floor_id = floorDetailBeans.getPk_floor();
                            houseName = houseName + floorDetailBeans.getFloorName();

                            if (mFloorDeatailCurrent != -1){
                                Log.i("LYW", "onClick: " + mHouseCurrent + " current " + mFloorDeatailCurrent);

                                // For "enertgy" the index counts the "全部" entry at position 0.
                                // This matches the list the house view was given in
                                // setHouseViewData.
                                mHouseDetailBeanList = isFromEnertgy(floorDetailBeans.getFloorList());
                                pk_house_id = mHouseDetailBeanList.get(mFloorDeatailCurrent).getHpk();

                                if("enertgy".equals(mFrom)){
                                    houseName = houseName + mHouseDetailBeanList.get(mFloorDeatailCurrent).getHname(); //包含了"全部"
                                } else {
                                    houseName = houseName + floorDetailBeans.getFloorList().get(mFloorDeatailCurrent).getHname(); //不包含"全部"
                                }


                            }
                        }
                    }
                }
                //如果是搜索的
                if (isSearch && mSearchHouseDetailBean != null){
                    // A search result replaces the project, building, floor and house keys and
                    // the name. This relies on setSearchView having set all four search beans.
                    houseName = mSearchHouseBean.getPname() + mSearchHouseBuildingBean.getBuildingName() + mSearchHouseFloorBean.getFloorName() + mSearchHouseDetailBean.getHname();
                    pk_house_id = mSearchHouseDetailBean.getHpk();
                    pk_project_id = mSearchHouseBean.getPk_project();
                    pk_build_id = mSearchHouseBuildingBean.getPk_build();
                    pk_floor_id = mSearchHouseFloorBean.getPk_floor();
                }
                // The result is written onto the intent that started this activity, so the
                // caller's own extras come back with it.
                sureIntent.putExtra("pk_project", pk_project_id);
                sureIntent.putExtra("pk_build", pk_build_id);
                sureIntent.putExtra("pk_floor", pk_floor_id);
                sureIntent.putExtra("housesKey", pk_house_id);
                sureIntent.putExtra("housesName", houseName);
                setResult(RESULT_OK, sureIntent);
                finish();
                break;
            case R.id.taldarex_right_title:
                intent = new Intent(this, HouseSearchActivity.class);
                startActivityForResult(intent, 1047);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "requestCode=" + requestCode);
        LogUtils.i(TAG, " resultCode = " + resultCode);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1004) {
                    isSearch = false;
                    // getIntExtra falls back to 0 if the picker sends no index.
                    mHouseCurrent = data.getIntExtra("currentItem", 0);
                    mBuildingCurrent = -1;
                    mFloorCurrent = -1;
                    mFloorDeatailCurrent = -1;
                    mHousesView.setHouseData(mHouseBeanList, mHouseCurrent);
                }else  if (requestCode == 1005) {
                    isSearch = false;
                    mBuildingCurrent = data.getIntExtra("currentItem", 0);
                    mFloorCurrent = -1;
                    mFloorDeatailCurrent = -1;
                    setBuildViewData();
                } else if (requestCode == 1100) {
                    isSearch = false;
                    mFloorCurrent = data.getIntExtra("currentItem", 0);
                    mFloorDeatailCurrent = -1;
                    setFloorViewData();
                } else if (requestCode == 1006) {
                    isSearch = false;
                    mFloorDeatailCurrent = data.getIntExtra("currentItem", 0);
                    setHouseViewData();
                }

                if (requestCode == 1047){
                    //搜索获取的
                    mSearchHouseDetailBean = (HouseDetailBean) data.getSerializableExtra("house_search_houseDetailBean");
                    isSearch = true;
                    setSearchView();
                }

        }
    }

    private void setSearchView() {

        // Walks up from the house through its foreign-key ids to floor, building and project.
        // These finds are not eager, and only names and keys are read from the results.
        mSearchHouseFloorBean = DataSupport.find(HouseFloorBean.class, mSearchHouseDetailBean.getHousefloorbean_id());
        mSearchHouseBuildingBean = DataSupport.find(HouseBuildingBean.class, mSearchHouseFloorBean.getHousebuildingbean_id());
        mSearchHouseBean = DataSupport.find(HouseBean.class , mSearchHouseBuildingBean.getHousebean_id());
        mHousesView.setSearchData(mSearchHouseBean.getPname());
        // The building view shows the building and floor names together, and the house view shows
        // the house name. The floor view keeps its previous text.
        mBuildingView.setSearchData(mSearchHouseBuildingBean.getBuildingName() + mSearchHouseFloorBean.getFloorName());
        mFloorView.setSearchData(mSearchHouseDetailBean.getHname());



    }

    //楼栋选择时
    private void setBuildViewData() {
        // setBuildData first shows the first building, then setCurrentBuilding replaces it with
        // the chosen one.
        List<HouseBuildingBean> data = mHouseBeanList.get(mHouseCurrent).getProject();
        mBuildingView.setBuildData(data);
        mBuildingView.setCurrentBuilding(mBuildingCurrent);
    }

    //楼层选择时
    private void setFloorViewData() {
        List<HouseBuildingBean> data = mHouseBeanList.get(mHouseCurrent).getProject();

        // Reloaded eagerly so that getBuildingMessage returns the building's floors.
        HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, data.get(mBuildingCurrent).getId(), true);

        mFloorNameView.setFloorData(houseBuildingBean.getBuildingMessage());
        mFloorNameView.setCurrentFloor(mFloorCurrent);
    }

    //房号选择
    private void setHouseViewData() {
        List<HouseBuildingBean> data = mHouseBeanList.get(mHouseCurrent).getProject();

        HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, data.get(mBuildingCurrent).getId(), true);

        HouseFloorBean houseFloorBean = DataSupport.find(HouseFloorBean.class, houseBuildingBean.getBuildingMessage().get(mFloorCurrent).getId(), true);

        // Both the view and a later confirm use this same list, so their house indices line up.
        mHouseDetailBeanList = isFromEnertgy(houseFloorBean.getFloorList());

        mFloorView.setFloorDetailData(mHouseDetailBeanList);


        mFloorView.setCurrentFloor(mFloorDeatailCurrent);
    }

    /**
     * For "enertgy", inserts a "全部" entry with only its name set at index 0 of the given list
     * itself and returns that same list. For other callers the list is returned unchanged.
     */
    private List<HouseDetailBean> isFromEnertgy(List<HouseDetailBean> houseDetailBeanList){
        Log.i("HSL", "isFromEnertgy == " + mFrom);
        if ("enertgy".equals(mFrom)){
            //在首位添加一个“全部”
            HouseDetailBean houseDetailBean = new HouseDetailBean();
            houseDetailBean.setHname("全部");
            Log.i("HSL", "houseDetailBeanList.size == " + houseDetailBeanList.size());
            houseDetailBeanList.add(0, houseDetailBean);
            Log.i("HSL", "houseDetailBeanList.size2 == " + houseDetailBeanList.size());
        }
        return houseDetailBeanList;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof HouseInfo){
            android.os.Message message = new android.os.Message();
            // 0 is CALL_BACK.
            message.what = 0;
            handler.sendMessage(message);
        }else {
            CommonToast.getInstance("查询失败").show();
            mLoadingDialog.setGone();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the shared manager would keep a reference to this activity and keep
        // notifying it after it is destroyed.
        queryHouseInforManager.deleteObserver(this);
    }
}
