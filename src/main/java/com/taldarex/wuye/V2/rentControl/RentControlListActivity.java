/*
 * Shows a rent-control grid of houses for one project and building. It first reads the user's
 * stored houses from the LitePal database on a worker thread and hands the result to the main
 * thread through a Handler. The first house and its building then supply the project and building
 * keys that RentControlManager queries; its replies reach update() as Observer notifications and
 * fill the ExcelPanel table and the colour legend of house states. When no houses are stored, the
 * user may download them through QueryHouseInforManager, after which the database is read again.
 * House and building pickers are separate activities whose results re-run the query, and tapping a
 * cell opens a bottom popup to view the house's holders or change its state.
 */
package com.taldarex.wuye.V2.rentControl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.taldarex.wuye.Activity.Work.BuildingUnitSelectActivity;
import com.taldarex.wuye.Activity.Work.HouseSelectActivity;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.wheelview.WheelView;
import com.taldarex.wuye.V2.rentControl.house.activity.HouseRentHolderActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryHouseInforManager;
import com.taldarex.wuye.V2.works.ownerinfomation.view.BuildingView;
import com.taldarex.wuye.V2.works.ownerinfomation.view.HousesView;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

public class RentControlListActivity extends TaldarexBaseActivity implements Observer {
    TextView               taldarex_title;
    TextView               taldarex_right_title;
    HousesView             mHousesView;
    BuildingView           mBuildingView;

    RecyclerView           recyclerColorView;
    ExcelPanel             excel_panel;
    private CustomTableAdapter adapter;
    /**
     * The what values for handler messages: CALL_BACK re-reads the database after a download, and
     * OFFLINE_DATA delivers the result of a database read.
     */
    private static final int CALL_BACK = 0;
    private static final int OFFLINE_DATA = 1;
    private List<String> rowTitles;
    private List<String> colTitles;
    /**
     * One inner list per table row, taken by reference from each HousevoInfo.value, so padding
     * done in genCellData also changes the received result.
     */
    private List<List<HouseVoBean>> cells;
    private List<HouseBean> mHouseBeanList;
    /**
     * Indexes into mHouseBeanList and into the chosen house's project list; the pickers return
     * them, and they select the keys below.
     */
    private int               mHouseCurrent    = 0;
    private int               mBuildingCurrent = 0;
    private String            mProjectingPk    = "";
    private String            mBuildingPk      = "";
    private RentColorItemAdapter rentColorItemAdapter;
    private RentControlManager    manager;
    private QueryHouseInforManager queryHouseInforManager;
    private RentItemAdapter               rentItemAdapter;
    private ResultBean resultBean;
    /**
     * House states from RentControlManager. The same list object backs the colour legend adapter
     * and the state wheel in the popup, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<RentUpdateBean>          houseStateList = new ArrayList<>();
    public  LoadingDialog                 mLoadingDialog;
    private PopupWindow         popupWindow;
    private WheelView           wheelView;
    /**
     * Cell the popup acts on; the OK listener is created only once, so it reads this field to
     * reach the most recently tapped cell.
     */
    private HouseVoBean clickItemCell;
    /**
     * Created during construction on the main thread, so messages posted from the worker thread in
     * initHouseData are handled here on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg ) {
            switch (msg.what) {
                case CALL_BACK:
                    initHouseData();
                    mLoadingDialog.setGone();
                    break;
                case OFFLINE_DATA:
                    // A missing or empty list means nothing is stored for this user, so a
                    // two-button dialog offers to download the houses.
                    if (mHouseBeanList != null && mHouseBeanList.size() > 0) {
                        setData();
                        mLoadingDialog.setGone();
                    } else {
                        mLoadingDialog.setGone();

                        DialogUtils.getInstence(new DialogInterface() {
                            @Override
                            public void onClickListener() {

                            }

                            @Override
                            public void btnleftOnClickListener() {
                                DialogUtils.robDialog.dismiss();
                                // Cancelling closes the screen, since there is nothing to show.
                                finish();
                            }

                            @Override
                            public void btnrightOnClickListener() {
                                DialogUtils.robDialog.dismiss();
                                mLoadingDialog.setVisible("正在请求房产信息...");
                                // The download result arrives later in update() from
                                // QueryHouseInforManager.
                                getHouseInfo();
                            }
                        }).setDialog(2, RentControlListActivity.this, "没有房产数据是否同步", "取消", "确定");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_control_list);
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        recyclerColorView.setLayoutManager(new GridLayoutManager(this, 4));
        rentColorItemAdapter =   new RentColorItemAdapter(R.layout.item_rent_color_list, houseStateList);
        recyclerColorView.setAdapter(rentColorItemAdapter);
        taldarex_title.setText("租控表");
        taldarex_right_title.setText("统计");
        // The database read runs asynchronously, and its OFFLINE_DATA message can only be handled
        // after onCreate returns, so the manager and table adapter created by initData and
        // initTable already exist when setData uses them.
        initHouseData();
        initData();
        initTable();
    }

    private void initData() {
        manager = RentControlManager.getInstance();
        manager.addObserver(this);
        // Requests the list of house states; the reply arrives in update() as a RentUpdateOutBean.
        manager.getHouseState();
        queryHouseInforManager = QueryHouseInforManager.getInstance();
        queryHouseInforManager.addObserver(this);
    }

    private void setData() {
        // Always starts from the first stored house; mBuildingCurrent is 0 here unless a picker
        // has changed it.
        mHousesView.setHouseData(mHouseBeanList,0);
        HouseBean      houseBean     = mHouseBeanList.get(0);
        mProjectingPk=houseBean.getPk_project();
        List<HouseBuildingBean> project       = houseBean.getProject();
        // With no buildings, the building key keeps its previous value ("" on first load) and the
        // query still runs.
        if (project.size() > 0) {
            mBuildingView.setBuildDataNoFloor(project);
            mBuildingPk=project.get(mBuildingCurrent).getPk_build();
        }
        getRentControlList();
    }

    private void getRentControlList() {
        mLoadingDialog.setVisible();
        // Null keys are sent as empty strings.
        if (mBuildingPk == null) mBuildingPk = "";
        if (mProjectingPk == null) mProjectingPk = "";
        manager.getRentControlList(mProjectingPk,mBuildingPk);
    }

    private void initHouseData() {
        mLoadingDialog.setVisible();
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        String userId =App.getMyApplication().getUserId_2();
                        // Loads every HouseBean saved for the current user, with associated
                        // objects loaded eagerly (the true argument), off the main thread because
                        // it reads from disk.
                        mHouseBeanList = DataSupport.where( "userid = ?", userId).find(HouseBean.class, true);
                        Message msg = new Message();
                        msg.what =OFFLINE_DATA;
                        handler.sendMessage( msg );
                    }
                }
        ).start();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // The statistics screen needs a loaded result, so before the first ResultBean
                // arrives the tap does nothing.
                if (resultBean == null) break;
                Intent intent =new Intent(this,RentStatisticActivity.class);
                intent.putExtra("RentData", (Serializable) resultBean.sum);
                startActivity(intent);
                break;
            case R.id.ll_house:
                if (mHouseBeanList == null || mHouseBeanList.size() == 0) {
                    CommonToast.getInstance("获取房产数据失败,请返回重试").show();
                    return ;
                }
                Intent intent1 = new Intent(this, HouseSelectActivity.class);
                intent1.putExtra("houseNameList", true);
                // Request codes 1004 and 1005 are matched in onActivityResult.
                startActivityForResult(intent1, 1004);
                break;
            case R.id.ll_build:
                if (mHouseBeanList == null || mHouseBeanList.size() == 0) {
                    CommonToast.getInstance("获取房产数据失败,请返回重试").show();
                    return ;
                }
                Intent intent2 = new Intent(this, BuildingUnitSelectActivity.class);
                intent2.putExtra("buildingview",mHouseCurrent);
                intent2.putExtra("isGoneFloor",true);
                startActivityForResult(intent2, 1005);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection and table unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1004) {
            mHouseCurrent = data.getIntExtra("currentItem",0);
            // A new house resets the building to its first entry, because the old index belongs to
            // another house's building list.
            mBuildingCurrent   = 0;
            mHousesView.setHouseData(mHouseBeanList,mHouseCurrent);
            List<HouseBuildingBean> project  = mHouseBeanList.get(mHouseCurrent).getProject();
            // If the chosen house has no buildings, the building view, keys and table keep their
            // old values and no query is made.
            if (project != null && project.size() > 0) {
                mBuildingView.setBuildData(project);
                mBuildingView.setCurrentBuilding(mBuildingCurrent);
                mProjectingPk =mHouseBeanList.get(mHouseCurrent).getPk_project();
                mBuildingPk =project.get(mBuildingCurrent).getPk_build();
                getRentControlList();
            }
        } else if (requestCode ==1005) {
            // Only the building index changes; the house stays at mHouseCurrent.
            mBuildingCurrent = data.getIntExtra("buildingCurrent", 0);
            List<HouseBuildingBean> project  = mHouseBeanList.get(mHouseCurrent).getProject();
            if (project != null && project.size() > 0) {
                mBuildingView.setBuildData(project);
                mBuildingView.setCurrentBuilding(mBuildingCurrent);
                mProjectingPk =mHouseBeanList.get(mHouseCurrent).getPk_project();
                mBuildingPk =project.get(mBuildingCurrent).getPk_build();
                getRentControlList();
            }
        }
    }
    private void getHouseInfo() {
        queryHouseInforManager.downloadHouseInfo();
    }
    @Override
    public void update(Observable o, Object arg) {
        // RentControlManager notifications are told apart by the type of arg. A ResultBean fills
        // the table, a RentUpdateOutBean refills the state list, a String is shown as a toast,
        // true reloads the table and false does nothing. Each of them hides the loading dialog.
        if(o instanceof RentControlManager){
            mLoadingDialog.setGone();
            if(arg instanceof ResultBean){
                initTableData((ResultBean)arg);
            }else if (arg instanceof RentUpdateOutBean) {
                houseStateList.clear();
                if (((RentUpdateOutBean)arg).houseState != null) {
                    houseStateList.addAll(((RentUpdateOutBean)arg).houseState);
                }
                setRecyclerColorData();
            } else if (arg instanceof String) {
                String    msg  = (String) arg;
                CommonToast.getInstance(msg).show();
            }else if(arg instanceof Boolean){
                if ((boolean) arg)  getRentControlList();
            }
        } else if (o instanceof QueryHouseInforManager) {
            // A HouseInfo means the download finished. The CALL_BACK message re-reads the database
            // so the new houses take the same path as stored ones, and any other arg is treated as
            // a failure.
            if (arg instanceof HouseInfo) {
                Message msg = new Message();
                msg.what = CALL_BACK;
                handler.sendMessage( msg );
            } else {
                CommonToast.getInstance("查询失败").show();
                mLoadingDialog.setGone();
            }
        }
    }

    private void setRecyclerColorData() {
        rentColorItemAdapter.notifyDataSetChanged();

    }
    private View.OnClickListener blockListener = new View.OnClickListener()
    {
        @Override
        public void onClick( View view ) {
            // Cell views carry their HouseVoBean as tag, and views without one are ignored.
            HouseVoBean	item =(HouseVoBean) view.getTag();
            if(item != null)
                showPopup(item);
        }
    };
    private void initTable() {
        // The adapter receives blockListener to attach to table cells.
        adapter = new CustomTableAdapter( this,blockListener );
        excel_panel.setAdapter( adapter );
        rowTitles = new ArrayList<>();
        colTitles = new ArrayList<>();
        cells = new ArrayList<>();
    }

    /**
     * Stores the result for the statistics button and for genCellData, then rebuilds all three
     * lists from scratch. Rows from an earlier project or building therefore never remain, and a
     * result without housevo clears the table.
     */
    private void initTableData(ResultBean resultBean) {
        this.resultBean=resultBean;
        rowTitles.clear();
        colTitles.clear();
        cells.clear();
        if (resultBean.housevo != null) {
            genRowData(resultBean.housevo);
            genColData(resultBean.maxCol);
            genCellData(resultBean.housevo);
        }
        adapter.setAllData(
                rowTitles,
                colTitles,
                cells
        );
    }

    private void genRowData( List<HousevoInfo> houseVoBeanList ) {
        for (int i = 0; i < houseVoBeanList.size(); i++) {
            // Each row is titled with its HousevoInfo key.
            rowTitles.add( houseVoBeanList.get(i).key);
        }
    }

    private void genColData(int maxCol) {
        // Column headers are 1-based numbers up to maxCol: for maxCol 3 they are "1", "2", "3",
        // and 0 or less gives none.
        for (int i = 0; i < maxCol; i++) {
            colTitles.add( (i + 1) + "" );
        }
    }

    private void genCellData( List<HousevoInfo> houseVoBeanList ) {
        // Pads only the first row with null cells up to maxCol; for example, a first row of 2
        // values with maxCol 5 gets 3 nulls appended, giving 5 cells. maxCol comes from the
        // resultBean field, which initTableData sets before calling here.
        if (houseVoBeanList != null && houseVoBeanList.size() > 0 && houseVoBeanList.get(0).value.size() < resultBean.maxCol) {
            for (int j = houseVoBeanList.get(0).value.size(); j < resultBean.maxCol; j++) {
                houseVoBeanList.get(0).value.add(null);
            }
        }
        for (int i = 0; i < houseVoBeanList.size(); i++) {
            cells.add( houseVoBeanList.get(i).value);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The managers are singletons that keep their observers, so the activity unregisters to
        // stop receiving notifications after it is destroyed.
        manager.deleteObserver(this);
        queryHouseInforManager.deleteObserver(this);
    }
    private void showPopup( HouseVoBean item)
    {
        clickItemCell =item;
        final Window window = getWindow();
        final WindowManager.LayoutParams wlBackgroundAlpha = window.getAttributes();

        // The popup and its listeners are built once and reused; later calls only reset the wheel
        // contents and show it again.
        if(popupWindow==null)
        {
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popView = inflater.inflate(R.layout.item_rent_update, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            wheelView = (WheelView) popView.findViewById(R.id.recyclerView);
            wheelView.setCyclic(false);
            popView.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While getIsOne() is true, wheel position 0 opens the holder screen, and any
                    // other position swaps the wheel to the house-state list while leaving the
                    // popup open. Otherwise the pkState at the wheel position is passed to
                    // setHouseState with the tapped house key.
                    if (rentItemAdapter.getIsOne()) {
                        if (wheelView.getCurrentItem() == 0) {
                            Intent    intentDetails =new Intent(RentControlListActivity.this, HouseRentHolderActivity.class);
                            String houseName      = mHousesView.getHouseName();
                            // The room name joins building, floor and house names with no
                            // separator.
                            String roomName       = mBuildingView.getbuildingName() + clickItemCell.floor_name + clickItemCell.house_name;
                            intentDetails.putExtra("PKHouse",clickItemCell.pk_house);
                            intentDetails.putExtra("pk_project",clickItemCell.pk_project);
                            intentDetails.putExtra("RentControl",true);
                            intentDetails.putExtra("ProjectName",houseName);
                            intentDetails.putExtra("RoomName",roomName);
                            // Passes on the mobile-payment flag this activity received, or false
                            // when it is absent.
                            boolean isMobilePayment = getIntent().getBooleanExtra("isMobilePayment",false);
                            intentDetails.putExtra("isMobilePayment",isMobilePayment) ;
                            startActivity(intentDetails);
                            popupWindow.dismiss();

                        } else {
                            rentItemAdapter =new RentItemAdapter(RentControlListActivity.this, houseStateList);
                            wheelView.setViewAdapter(rentItemAdapter);
                        }
                    } else {
                        manager.setHouseState(clickItemCell.pk_house,houseStateList.get(wheelView.getCurrentItem()).pkState);
                        popupWindow.dismiss();
                    }
                }
            });
            popView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // 弹窗消失时，恢复成原来的透明度
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams wl = getWindow().getAttributes();
                    wl.alpha = 1f;
                    getWindow().setAttributes(wl);
                }
            });
        }
        // Each show starts again at the two-entry menu at position 0, whatever the previous popup
        // left behind.
        String[] list = new String[]{"业户信息","修改房屋状态"};
        rentItemAdapter =new RentItemAdapter(RentControlListActivity.this, list);
        wheelView.setViewAdapter(rentItemAdapter);
        wheelView.setCurrentItem(0);
        popupWindow.showAtLocation(excel_panel, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Dims the activity window to half opacity while the popup is up; the dismiss listener
        // restores 1.
        wlBackgroundAlpha.alpha = 0.5f;
        getWindow().setAttributes(wlBackgroundAlpha);
        popupWindow.update();
    }


}
