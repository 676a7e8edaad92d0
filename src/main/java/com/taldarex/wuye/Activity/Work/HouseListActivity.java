/*
 * Lets the user pick one house from the current user's stored property data, walking project,
 * building plus floor, and house, then returns names and keys for it to the caller. onCreate reads
 * the "from" and "pk_project" extras, registers with QueryHouseInforManager and loads HouseBean
 * rows asynchronously; when none exist it offers a download whose completion reloads them through
 * update. Each selector view opens a picker for result, and onActivityResult stores the returned
 * index, resets lower ones and redraws through setViewData. A search result sets isSearch and the
 * mSearch beans, which override the index-based strings the confirm button builds.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.taldarex.wuye.V2.works.ownerinfomation.view.BuildingView;
import com.taldarex.wuye.V2.works.ownerinfomation.view.FloorView;
import com.taldarex.wuye.V2.works.ownerinfomation.view.HousesView;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class HouseListActivity extends TaldarexBaseActivity implements View.OnClickListener,Observer{
    /**
     * Log tag, the fully qualified name of the runtime class.
     */
    private String TAG=this.getClass().getName();

    private HousesView mHousesView;
    private BuildingView mBuildingView;
    private FloorView mFloorView;
    private Button mSureBtn;
    /**
     * Null until the asynchronous query in initData finishes; every picker tap and the confirm
     * button check it first.
     */
    private List<HouseBean> mHouseBeanList;
    public LoadingDialog mLoadingDialog;
    /**
     * mHouseCurrent indexes mHouseBeanList, mBuildingCurrent indexes that project's getProject
     * list, and mFloorCurrent indexes the chosen building's getBuildingMessage list.
     */
    private int mHouseCurrent = 0;
    private int mBuildingCurrent = 0;
    private int mFloorCurrent = 0;
    /**
     * Index into mHouseDetailBeanList, so with "from" equal to "enertgy" position 0 is the
     * inserted 全部 entry.
     */
    private int mFloorDeatailCurrent = 0;
    private List<HouseDetailBean> mHouseDetailBeanList;
    private String mFrom;
    /**
     * True after a search result is applied and false again once any picker returns a result;
     * while true with a detail bean set, the confirm button uses the mSearch beans instead of the
     * indices.
     */
    private boolean isSearch;
    private HouseBean mSearchHouseBean;
    private HouseBuildingBean mSearchHouseBuildingBean;
    private HouseFloorBean mSearchHouseFloorBean;
    private HouseDetailBean mSearchHouseDetailBean;
    private QueryHouseInforManager queryHouseInforManager;
    private String mPk_project;
    /**
     * The launching intent, reused as the result intent, so the result carries the extras it
     * arrived with plus the ones the confirm button adds, with "pk_project" overwritten.
     */
    private Intent sureIntent;

    /**
     * Runs only after mHouseBeanList holds at least one row.
     */
    private void setData() {
       // With a project key given, the view is set to the matching project and made unclickable so
       // the project cannot be changed; the loop does not break, so the last match sets
       // mHouseCurrent.
       if(!TextUtils.isEmpty(mPk_project)){
           for (int i = 0; i < mHouseBeanList.size(); i++) {
               if(mHouseBeanList.get(i).getPk_project().equals(mPk_project)){
                   mHousesView.setHouseData(mHouseBeanList,i);
                   mHousesView.setClickable(false);
                   mHouseCurrent=i;
               }
           }
       } else {
           mHousesView.setHouseData(mHouseBeanList,0);
       }
        // The initial building and floor lists are taken from entry mHouseCurrent of mHouseBeanList
        // and its first floor.
        List<HouseBuildingBean> project = mHouseBeanList.get(mHouseCurrent).getProject();
        if(project!=null&&project.size()>0){
                mBuildingView.setBuildData(project);
                // The eager find loads the building's floors, and then the floor's houses. A
                // building without floors leaves the floor view unset.
                HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, project.get(0).getId(), true);
                if(houseBuildingBean.getBuildingMessage().size()==0) return;
                HouseFloorBean floorBean = DataSupport.find(HouseFloorBean.class, houseBuildingBean.getBuildingMessage().get(0).getId(), true);
                // isFromEnertgy may prepend the 全部 entry before the list reaches the floor view.
                mHouseDetailBeanList = isFromEnertgy(floorBean.getFloorList());
                mFloorView.setFloorDetailData(mHouseDetailBeanList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before initData, because initData shows mLoadingDialog, which
        // initView creates.
        super.onCreate(savedInstanceState);
        Log.d("刷新时间：","新页面");
        sureIntent = getIntent();
        setContentView(R.layout.activity_house_list);
        mFrom = sureIntent.getStringExtra("from");
        mPk_project = sureIntent.getStringExtra("pk_project");
        initView();
        queryHouseInforManager = QueryHouseInforManager.getInstance();
        // Registered before initData so that a download started from the empty-data dialog reports
        // back through update.
        queryHouseInforManager.addObserver(this);
        initData();
    }

    private void initData() {
        mLoadingDialog.setVisible();
        String userId_2 = App.getMyApplication().getUserId_2();
        Log.d("刷新时间：","开始加载数据");
        // The eager flag loads each HouseBean's associations, which setData needs for getProject.
        DataSupport.where("userid = ?",userId_2).findAsync(HouseBean.class,true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                mHouseBeanList= (List<HouseBean>) t;
                // An empty result shows a two-button dialog: the left button closes this screen,
                // the right one shows the loading dialog and starts a download, whose outcome
                // arrives in update.
                if(mHouseBeanList!=null&&mHouseBeanList.size()>0){
                    setData();
                    mLoadingDialog.setGone();
                }else{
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
                    }).setDialog(2, HouseListActivity.this, "没有房产数据是否同步", "取消", "确定");
                }
                Log.d("刷新时间：","完成加载数据");
            }
        });
    }

    private void getHouseInfo() {
        // The manager's result comes back through update, not as a return value.
        queryHouseInforManager.downloadHouseInfo();
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView mTaldarexTitle = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        mTaldarexTitle.setText("");
        TextView taldarex_right_title = (TextView) findViewById(R.id.taldarex_right_title);
        taldarex_right_title.setText("搜索");
        taldarex_right_title.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        mHousesView = (HousesView) findViewById(R.id.housesview);
        mBuildingView = (BuildingView) findViewById(R.id.buildingview);
        mFloorView = (FloorView) findViewById(R.id.floorview);
        mSureBtn = (Button) findViewById(R.id.taldarex_house_sure);
        mSureBtn.setOnClickListener(this);
        mHousesView.setOnClickListener(this);
        mBuildingView.setOnClickListener(this);
        mFloorView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Request codes: 1004 project picker, 1005 building and floor picker, 1006 house picker,
        // 1047 search; onActivityResult dispatches on them.
        switch (v.getId()) {
            case R.id.buildingview:
                if (mHouseBeanList != null && mHouseBeanList.size() != 0) {
                    Intent intent = new Intent(HouseListActivity.this, BuildingUnitSelectActivity.class);
                    // The building picker gets only the project index and returns both a building
                    // index and a floor index.
                    intent.putExtra("buildingview", mHouseCurrent);
                    startActivityForResult(intent, 1005);
                } else {
                    CommonToast.getInstance("房产数据获取失败,请返回重试").show();
                    return;
                }
                break;
            case R.id.floorview:
                if (mHouseBeanList != null && mHouseBeanList.size() != 0) {
                    Intent intent1 = new Intent(HouseListActivity.this, HouseSelectActivity.class);
                    intent1.putExtra("houseCurrent", mHouseCurrent);
                    intent1.putExtra("buildCurrent", mBuildingCurrent);
                    intent1.putExtra("floorCurrent", mFloorCurrent);
                    intent1.putExtra("from", mFrom);
                    startActivityForResult(intent1, 1006);
                    // This break sits inside the if and the else returns, so no case falls through
                    // to the next.
                    break;
                }else{
                    CommonToast.getInstance("房产数据获取失败,请返回重试").show();
                    return;
                }
            case R.id.housesview:
                if (mHouseBeanList != null && mHouseBeanList.size() != 0) {
                    Intent intent2 = new Intent(HouseListActivity.this, HouseSelectActivity.class);
                    intent2.putExtra("houseNameList", true);
                    startActivityForResult(intent2, 1004);
                    break;
                }else{
                    CommonToast.getInstance("房产数据获取失败,请返回重试").show();
                    return;
                }
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                Intent intent3 = new Intent(this, HouseSearchActivity.class);
                startActivityForResult(intent3,1047);
                break;
            case R.id.taldarex_house_sure:
                if (mHouseBeanList != null && mHouseBeanList.size() != 0) {
                        // Builds the result strings from the selected indices. Nothing is returned
                        // if the project has no buildings or the building lacks the selected floor.
                        List<HouseBuildingBean> project = mHouseBeanList.get(mHouseCurrent).getProject();
                        if(project!=null&&project.size()>0){
                            // Eager find so that getBuildingMessage holds the building's floors.
                            HouseBuildingBean houseBuildingBean2 = DataSupport.find(HouseBuildingBean.class, project.get(mBuildingCurrent).getId(), true);
                            // Leaving the switch here closes nothing and returns no result.
                            if(mFloorCurrent>=houseBuildingBean2.getBuildingMessage().size()) break;
                            HouseFloorBean houseFloorBean = DataSupport.find(HouseFloorBean.class, houseBuildingBean2.getBuildingMessage().get(mFloorCurrent).getId(), true);
                            Log.i("LYW", "onClick: " + mHouseCurrent + " current " + mFloorDeatailCurrent);
                            mHouseDetailBeanList = isFromEnertgy(houseFloorBean.getFloorList());
                            String housesName = null, enertgyhousesName;
                            // For "enertgy" the house name comes from the list holding the 全部
                            // entry, so mFloorDeatailCurrent is read against that list; otherwise
                            // it is read against the floor's own list.
                            if ("enertgy".equals(mFrom)) {
                                housesName = mHouseBeanList.get(mHouseCurrent).getPname() +
                                        houseBuildingBean2.getBuildingName() +
                                        mHouseDetailBeanList.get(mFloorDeatailCurrent).getHname();
                            } else {
                                housesName = mHouseBeanList.get(mHouseCurrent).getPname()
                                        +  houseBuildingBean2.getBuildingName()
                                        +  houseFloorBean.getFloorList().get(mFloorDeatailCurrent).getHname();
                            }
                            // Slash-separated project, building, floor and house names, for
                            // example "P/B/F/101".
                            enertgyhousesName = mHouseBeanList.get(mHouseCurrent).getPname()
                                    + "/"
                                    +  houseBuildingBean2.getBuildingName()
                                    + "/"
                                    +  houseFloorBean.getFloorName()
                                    + "/"
                                    +  mHouseDetailBeanList.get(mFloorDeatailCurrent).getHname();
                            // The house key is always read from the floor's own list with
                            // mFloorDeatailCurrent, in both modes.
                            String hpk = houseFloorBean.getFloorList().get(mFloorDeatailCurrent).getHpk();
                            String housesKey = hpk;
                            String pk_project = mHouseBeanList.get(mHouseCurrent).getPk_project();
                            //关联项目名称
                            String projectName = mHouseBeanList.get(mHouseCurrent).getPname();
                            String roomName = houseBuildingBean2.getBuildingName()
                                    + houseFloorBean.getFloorName()
                                    + mHouseDetailBeanList.get(mFloorDeatailCurrent).getHname();
                            LogUtils.i(TAG,"enertgyhousesName.endsWith(\"全部\") == "+enertgyhousesName.endsWith("全部"));
                            // When the 全部 entry is chosen the name ends in 全部, for example
                            // "P/B/F/全部", which becomes "P/B/F/"; String.replace removes every
                            // occurrence, not only the trailing one.
                            if(enertgyhousesName.endsWith("全部")){
                                enertgyhousesName = enertgyhousesName.replace("全部","");
                            }
                            // Search mode replaces every value built above with names and keys
                            // from the beans setSearchView loaded; its housesName also includes
                            // the floor name, which the index-based form leaves out.
                            if(isSearch&&mSearchHouseDetailBean!=null){
                                housesName = mSearchHouseBean.getPname() + mSearchHouseBuildingBean.getBuildingName() + mSearchHouseFloorBean.getFloorName()  +mSearchHouseDetailBean.getHname();
                                enertgyhousesName = mSearchHouseBean.getPname()
                                        + "/"
                                        + mSearchHouseBuildingBean.getBuildingName()
                                        + "/"
                                        + mSearchHouseFloorBean.getFloorName()
                                        + "/"
                                        + mSearchHouseDetailBean.getHname();
                                housesKey = mSearchHouseDetailBean.getHpk();
                                pk_project = mSearchHouseBean.getPk_project();
                                projectName = mSearchHouseBean.getPname();
                                roomName =  mSearchHouseBuildingBean.getBuildingName()
                                        + mSearchHouseFloorBean.getFloorName()
                                        + mSearchHouseDetailBean.getHname();
                            }
                            Log.d(TAG,"onClick: "+housesName+"=="+enertgyhousesName+"=="+pk_project+"=="+housesKey);
                            sureIntent.putExtra("housesName", housesName);
                            sureIntent.putExtra("enertgyhousesName",enertgyhousesName);
                            sureIntent.putExtra("housesKey", housesKey);
                            sureIntent.putExtra("pk_project",pk_project);
                            sureIntent.putExtra("projectName",projectName);
                            sureIntent.putExtra("roomName",roomName);
                            // Returns to the caller with the six string extras set above.
                            setResult(RESULT_OK, sureIntent);
                            finish();
                    }
                    break;
                } else {
                    CommonToast.getInstance("房产数据获取失败,请返回重试").show();
                    return;
                }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG,"requestCode="+requestCode);
        LogUtils.i(TAG," resultCode = "+resultCode);
        // A cancelled picker or search changes no state.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1004) {
                isSearch = false;
                mHouseCurrent = data.getIntExtra("currentItem", 0);
                // Choosing another project resets every lower index to 0, so no old building or
                // floor index is used against the new project.
                mBuildingCurrent = 0;
                mFloorCurrent = 0;
                mFloorDeatailCurrent = 0;
                mHousesView.setHouseData(mHouseBeanList, mHouseCurrent);
            } else if (requestCode == 1005) {
                isSearch = false;
                mBuildingCurrent = data.getIntExtra("buildingCurrent", 0);
                mFloorCurrent = data.getIntExtra("floorCurrent", 0);
                mFloorDeatailCurrent = 0;
            }else if(requestCode == 1006){
                isSearch = false;
                mFloorDeatailCurrent = data.getIntExtra("currentItem", 0);
            }
            // Runs for every OK result, 1047 included, so the search labels set just after are the
            // last ones written to the views.
            setViewData();

            if(requestCode == 1047){
                mSearchHouseDetailBean = (HouseDetailBean) data.getSerializableExtra("house_search_houseDetailBean");
                isSearch = true;
                setSearchView();

            }
        }

    }

    private void setSearchView() {
        // Walks up from the found house through its foreign-key ids to floor, building and
        // project, keeping each so the confirm button can build its strings from them.
        HouseFloorBean houseFloorBean = DataSupport.find(HouseFloorBean.class, mSearchHouseDetailBean.getHousefloorbean_id());
        mSearchHouseFloorBean = houseFloorBean;
        HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, houseFloorBean.getHousebuildingbean_id());
        mSearchHouseBuildingBean = houseBuildingBean;
        HouseBean houseBean = DataSupport.find(HouseBean.class, houseBuildingBean.getHousebean_id());
        mSearchHouseBean = houseBean;

        // The three views show labels from the search instead of index-based data.
        mHousesView.setSearchData(houseBean.getPname());
        mBuildingView.setSearchData(mSearchHouseBuildingBean.getBuildingName()+mSearchHouseFloorBean.getFloorName());
        mFloorView.setSearchData(mSearchHouseDetailBean.getHname());


    }

    private void setViewData() {
        List<HouseBuildingBean> project = mHouseBeanList.get(mHouseCurrent).getProject();
        // An out-of-range building index or a floor index past the building's floors returns
        // without touching the views.
        if(project==null||mBuildingCurrent>=project.size()) return;
        HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class, mHouseBeanList.get(mHouseCurrent).getProject().get(mBuildingCurrent).getId(), true);
        if(houseBuildingBean.getBuildingMessage().size()>0&&mFloorCurrent<houseBuildingBean.getBuildingMessage().size()){
            HouseFloorBean floorBean = DataSupport.find(HouseFloorBean.class, houseBuildingBean.getBuildingMessage().get(mFloorCurrent).getId(), true);
            mHouseDetailBeanList = isFromEnertgy(floorBean.getFloorList());
            mBuildingView.setBuildData(project);
            // The building view receives both indices because one pick there covers building and
            // floor together.
            mBuildingView.setCurrentBuilding(mBuildingCurrent, mFloorCurrent);
            mFloorView.setFloorDetailData(mHouseDetailBeanList);
            mFloorView.setCurrentFloor(mFloorDeatailCurrent);
        }
    }

    /**
     * In "enertgy" mode a new bean named 全部 is inserted at position 0 of the list passed in, and
     * that same list is returned, so each real house moves up by one; picking displayed position 1
     * selects the first real house.
     */
    private List<HouseDetailBean> isFromEnertgy(List<HouseDetailBean> houseDetailBeanList) {
        Log.i("HSL", "isFromEnertgy == " + mFrom);
        if ("enertgy".equals(mFrom)) {
            HouseDetailBean houseDetailBean = new HouseDetailBean();
            houseDetailBean.setHname("全部");
            Log.i("HSL", "houseDetailBeanList.size == " + houseDetailBeanList.size());
            houseDetailBeanList.add(0, houseDetailBean);
            Log.i("HSL", "houseDetailBeanList.size2 == " + houseDetailBeanList.size());
        }
        return houseDetailBeanList;
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreate so the manager stops notifying this activity after it
        // is destroyed.
        queryHouseInforManager.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // A HouseInfo argument means the download succeeded and the rows are queried again; any
        // other argument counts as a failure.
        if(arg instanceof HouseInfo){
            initData();
            mLoadingDialog.setGone();
        }else{
            CommonToast.getInstance("查询失败").show();
            mLoadingDialog.setGone();
        }
    }
}
