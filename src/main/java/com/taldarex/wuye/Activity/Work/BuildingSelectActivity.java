/*
 * Lets the user pick a building and one of its floors on two wheels, then returns both indices as
 * the activity result. onCreate shows a loading dialog and reads the user's HouseBean rows on a
 * cached pool thread. The handler, on the main thread, takes the HouseBean at the index passed as
 * "buildingview", binds the views and fills the wheels. Turning the building wheel loads that
 * building's floors on the single-thread executor and posts them back to replace the floor wheel,
 * resetting the floor index to 0. The confirm button returns mBuildingCurrent and
 * mBuildingDetailCurrent to the caller.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;
import com.taldarex.wuye.wheelview.ArrayWheelAdapter;
import com.taldarex.wuye.wheelview.OnWheelChangedListener;
import com.taldarex.wuye.wheelview.WheelView;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

public class BuildingSelectActivity extends TaldarexBaseActivity implements OnWheelChangedListener, View.OnClickListener {


    private WheelView mBuildingWheelView;
    private WheelView mBuildingDetailWheelView;
    private TextView mCancelTextview;
    private TextView mSureTextView;
    /**
     * Wheel labels: building names here, and below, the floor names of the building currently
     * shown.
     */
    private String[] buildingArray;
    private String[] buildingDetailsArray;

    /**
     * Which of the user's HouseBean rows to use, from the "buildingview" extra, default 0.
     */
    private int buildingviewPosition;
    /**
     * Buildings of the chosen HouseBean; building wheel positions index directly into this list.
     */
    List<HouseBuildingBean> buildingInfoItemList;

    /**
     * Message codes: the background query posts the house list with 0, and a floor load posts a
     * floor-name array with 1.
     */
    private static final int HOUSE_BEAN_DATABASE = 0;
    private static final int HOUSE_FLOOR_DATABASE = 1;

    /**
     * Selected positions returned by the confirm button; both start at 0, matching the wheels'
     * initial positions.
     */
    private int mBuildingCurrent;
    private int mBuildingDetailCurrent;

    private ExecutorService cachedThreadPool;
    /**
     * A single thread runs floor loads one at a time in submission order, so their results reach
     * the handler in the order the wheel changed.
     */
    private ExecutorService singleThreadExecutor;

    private LoadingDialog loadingDialog;

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case HOUSE_BEAN_DATABASE:
                    List<HouseBean> list = (List<HouseBean>)msg.obj;
                    HouseBean houseBean = list.get(buildingviewPosition);
                    buildingInfoItemList = houseBean.getProject();


                        // Views are looked up only once data arrives, so the wheel fields are null
                        // before this message, and setChildView must run before initData.
                        setChildView();
                        initData();
                        loadingDialog.setGone();

                    break;
                case HOUSE_FLOOR_DATABASE:
                    String[] data1 = (String[])msg.obj;
                    mBuildingDetailWheelView.setViewAdapter(new ArrayWheelAdapter<String>(BuildingSelectActivity.this, data1));
                    // The new floor list shows its first item, and mBuildingDetailCurrent is reset
                    // to 0 to match what is shown.
                    mBuildingDetailWheelView.setCurrentItem(0);
                    mBuildingDetailCurrent = 0;

                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.taldarex_building_select_wheelview);
        cachedThreadPool = Executors.newCachedThreadPool();
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        Intent intent = getIntent();
        loadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        loadingDialog.setVisible();
        // Read before the background query starts; the handler uses it to pick the HouseBean.
        buildingviewPosition = getIntent().getIntExtra("buildingview",0);

        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Eager loading fills each HouseBean's project list, which the handler reads as
                // the building list.
                List<HouseBean> houseBeanList = DataSupport.where("userid = ?",App.getMyApplication().getUserId_2())
                        .find(HouseBean.class,true);
                Message msg = new Message();
                msg.obj = houseBeanList;
                msg.what = HOUSE_BEAN_DATABASE;
                handler.sendMessage(msg);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops new tasks but lets queued and running queries finish, and those may still
        // post to the handler.
        cachedThreadPool.shutdown();
        singleThreadExecutor.shutdown();
    }

    private void initData() {

        // A null project list leaves both wheels without adapters or listeners.
        if(buildingInfoItemList == null) {
            return;
        }
        buildingArray = new String[buildingInfoItemList.size()];
        for(int i=0; i<buildingInfoItemList.size(); i++) {
            buildingArray[i] = buildingInfoItemList.get(i).getBuildingName();
        }
        // With no buildings, floors aren't loaded and no change listeners are attached.
        if(buildingInfoItemList.size() > 0) {
            HouseBuildingBean building = null;
            // Loads the first building with its floors to match the building wheel's initial
            // position 0; this query runs on the main thread, inside handleMessage.
            building = DataSupport.find(HouseBuildingBean.class,
                    buildingInfoItemList.get(0).getId(), true);
            buildingDetailsArray = new String[building.getBuildingMessage().size()];
            for(int i=0; i<building.getBuildingMessage().size(); i++) {
                HouseFloorBean floor = building.getBuildingMessage().get(i);
                buildingDetailsArray[i] = floor.getFloorName();
            }
            mBuildingWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this,buildingArray));
            mBuildingDetailWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this,buildingDetailsArray));

            mBuildingDetailWheelView.addChangingListener(this);
            mBuildingWheelView.addChangingListener(this);
        }

    }

    private void setChildView() {
        mBuildingWheelView = (WheelView) findViewById(R.id.taldarex_building_wheelview);
        mBuildingDetailWheelView = (WheelView) findViewById(R.id.taldarex_buildingdetail_wheelview);
        mCancelTextview = (TextView) findViewById(R.id.taldarex_cancel_house);
        mSureTextView = (TextView) findViewById(R.id.taldarex_sure_house);
        mCancelTextview.setOnClickListener(this);
        mSureTextView.setOnClickListener(this);
        // When isGoneFloor is set the floor wheel is hidden, but its index still defaults to 0 and
        // is still returned.
        boolean isGoneFloor = getIntent().getBooleanExtra("isGoneFloor",false);
        if(isGoneFloor) {
            mBuildingDetailWheelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChanged(final WheelView wheel, int oldValue, int newValue) {
      if(wheel == mBuildingWheelView) {
          // Stored in a field that the queued task reads when it runs; for example, if the wheel
          // moves to 2 and then to 5 before the first task starts, both tasks may load building 5.
          mBuildingCurrent = mBuildingWheelView.getCurrentItem();
          singleThreadExecutor.execute(new Runnable() {
              @Override
              public void run() {
                  // Loads the building with its floors eagerly; each floor name becomes one label
                  // on the floor wheel, in list order.
                  HouseBuildingBean houseBuildingBean = DataSupport.find(HouseBuildingBean.class,
                          buildingInfoItemList.get(mBuildingCurrent).getId(), true);
                  int floorSize = houseBuildingBean.getBuildingMessage().size();
                  String[] resultStr = new String[floorSize];
                  for(int i=0; i<floorSize; i++) {
                      resultStr[i] = houseBuildingBean.getBuildingMessage().get(i).getFloorName();
                  }
                  Message msg = new Message();
                  msg.obj = resultStr;
                  msg.what = HOUSE_FLOOR_DATABASE;
                  handler.sendMessage(msg);
              }
          });

      } else if(wheel == mBuildingDetailWheelView) {
          mBuildingDetailCurrent = mBuildingDetailWheelView.getCurrentItem();
      }
    }

    @Override
    public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.taldarex_cancel_house) {
          finish();
      } else if (id == R.id.taldarex_sure_house) {

          // Result intent carrying both indices; for example, the third building and its first
          // floor give buildingCurrent 2 and floorCurrent 0.
          Intent intent = new Intent(this, HouseListActivity.class);
          intent.putExtra("buildingCurrent", mBuildingCurrent);
          intent.putExtra("floorCurrent", mBuildingDetailCurrent);
          setResult(RESULT_OK, intent);
          finish();
      }
    }
}
