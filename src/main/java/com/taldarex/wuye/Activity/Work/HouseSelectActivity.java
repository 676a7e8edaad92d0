/*
 * Shows a one-column wheel picker and returns the chosen row index to the caller. onCreate reads
 * the mode and the preselected indexes from the intent, binds the views, then starts an
 * asynchronous LitePal query for the current user's houses. The query callback fills either a list
 * of house names or the room list of one floor, then calls initData, which loads the first
 * available source into the wheel. onChanged keeps the latest wheel position in mHouseCurrent, and
 * the confirm button returns it as the currentItem extra with RESULT_OK.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseBuildingBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.HouseFloorBean;
import com.taldarex.wuye.wheelview.ArrayWheelAdapter;
import com.taldarex.wuye.wheelview.OnWheelChangedListener;
import com.taldarex.wuye.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class HouseSelectActivity extends TaldarexBaseActivity implements
		OnWheelChangedListener, View.OnClickListener {
	private TextView mCancelTextview;
	private TextView mSureTextView;
	private WheelView mHouseWheelView;
	private String[] mAssetsInfos;
	/**
	 * When true the wheel lists one name per stored house; when false it lists the rooms of the
	 * floor reached through houseCurrent, buildingCurrent and floorCurrent.
	 */
	private boolean houseNameList;
	List<String> houseNameItemList = new ArrayList<>();
	List<HouseDetailBean> floorInfoItemList;
	/**
	 * Indexes into the stored house list, that house's project list and the building's floor list;
	 * each defaults to 0 when its extra is absent, and the building index comes from the
	 * buildCurrent extra.
	 */
	private int houseCurrent, buildingCurrent, floorCurrent;
	private String[] floors;
	/**
	 * Last wheel position; it stays 0 if the user confirms without turning the wheel.
	 */
	private int mHouseCurrent;
    private String mFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taldarex_house_select_wheelview);
		final Intent intent = getIntent();
		houseNameList = intent.getBooleanExtra("houseNameList", false);
		houseCurrent = intent.getIntExtra("houseCurrent", 0);
		buildingCurrent = intent.getIntExtra("buildCurrent", 0);
		floorCurrent = intent.getIntExtra("floorCurrent", 0);
        mFrom = intent.getStringExtra("from");
        mAssetsInfos=intent.getStringArrayExtra("equipment");
        setChildView();
		initOffLineData();
	}

	private void initOffLineData() {
		// The true argument loads associated rows eagerly, which the building and floor drill-down
		// below relies on.
		DataSupport
				.where("userid = ?", App.getMyApplication().getUserIdString())
				.findAsync(HouseBean.class, true)
				.listen(new FindMultiCallback() {
					@Override
					public <T> void onFinish(List<T> t) {
						// An empty result skips both branches, so initData then sees an empty name
						// list or a null floor list.
						if (t.size() > 0) {
							if (houseNameList) {
								HouseBean bean = null;
								for (int i = 0; i < t.size(); i++) {
									bean = (HouseBean) t.get(i);
									String pname = bean.getPname();
									houseNameItemList.add(pname);
								}
							} else {
								// Each step indexes a list with an index taken from the intent, so
								// an index past the end of any list throws here and initData is
								// never reached. Example: houseCurrent 1, buildingCurrent 0,
								// floorCurrent 2 takes the second house, its first project entry,
								// that building's third floor entry, and loads that floor's room
								// list.
								HouseFloorBean floor = DataSupport.find(
										HouseFloorBean.class, DataSupport
												.find(HouseBuildingBean.class,
														((HouseBean) t.get(houseCurrent))
																.getProject()
																.get(buildingCurrent)
																.getId(), true)
												.getBuildingMessage()
												.get(floorCurrent).getId(),
										true);
								floorInfoItemList = isFromEnertgy(floor.getFloorList());
							}
						}
						// Runs for empty results too, so the wheel is set up in every case the
						// mode allows.
						initData();
					}
				});
	}

	/**
	 * Mutates and returns the same list. When mFrom is "enertgy", an entry named 全部 with no other
	 * fields set is inserted first, which shifts every real room down one wheel position: rooms
	 * [A, B] become [全部, A, B], and picking B returns currentItem 2.
	 */
	private List<HouseDetailBean> isFromEnertgy(List<HouseDetailBean> houseDetailBeanList) {
		Log.i("HSL","isFromEnertgy == "+mFrom);
		if("enertgy".equals(mFrom)){
			HouseDetailBean houseDetailBean=new HouseDetailBean();
			houseDetailBean.setHname("全部");
			Log.i("HSL","houseDetailBeanList.size == "+houseDetailBeanList.size());
			houseDetailBeanList.add(0,houseDetailBean);
			Log.i("HSL","houseDetailBeanList.size2 == "+houseDetailBeanList.size());
		}
		return houseDetailBeanList;

	}

	private void initData() {
	    //资产
        if (mAssetsInfos != null) {
            ArrayWheelAdapter<String> adapter=new ArrayWheelAdapter<String>(this,mAssetsInfos);
            mHouseWheelView.setViewAdapter(adapter);
            mHouseWheelView.addChangingListener(this);
        } else {//房产
            if (houseNameList) {
                Log.d("LYW", "initData: houseNameList");
                String[] houseStr = new String[houseNameItemList.size()];
                for (int i = 0; i < houseStr.length; i++) {
                    houseStr[i] = houseNameItemList.get(i);
                }
                Log.d("LYW", "initData: " + houseStr.length);
                for (String h : houseStr) {
                    Log.d("LYW", "initData: " + h);
                }
                ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, houseStr);
                mHouseWheelView.setViewAdapter(adapter);
                mHouseWheelView.addChangingListener(this);
            } else if (floorInfoItemList != null) {
                Log.d("LYW", "initData: floorInfoItemList");
                floors = new String[floorInfoItemList.size()];
                for (int i = 0; i < floorInfoItemList.size(); i++) {
                    floors[i] = floorInfoItemList.get(i).getHname();
                }
                ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this,
                        floors);
                mHouseWheelView.setViewAdapter(adapter);
                mHouseWheelView.addChangingListener(this);
            }
        }
    }

	private void setChildView() {
		mHouseWheelView = (WheelView) findViewById(R.id.taldarex_house_wheelview);
		mCancelTextview = (TextView) findViewById(R.id.taldarex_cancel_house);
		mSureTextView = (TextView) findViewById(R.id.taldarex_sure_house);
		mCancelTextview.setOnClickListener(this);
		mSureTextView.setOnClickListener(this);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mHouseWheelView) {
			mHouseCurrent = mHouseWheelView.getCurrentItem();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishes without setResult, so the caller receives RESULT_CANCELED and no currentItem.
		case R.id.taldarex_cancel_house:
			HouseSelectActivity.this.finish();
			break;
		case R.id.taldarex_sure_house:
			// The returned index counts rows as shown, including any 全部 entry added at the top.
			Intent intent = new Intent(this, HouseListActivity.class);
			intent.putExtra("currentItem", mHouseCurrent);
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}

	}
}
