/*
 * Shows one inspection order and its points from the local LitePal database and lets the user open
 * a point's standard detail. When that screen returns OK, the point's state is recomputed from its
 * parameters and the list is reloaded. The order id comes from the serialized bean under
 * "ExamOrderId", and the "from" value scopes every query. Leaving by the back key or the back
 * button runs doBackWork: when every loaded point is in state "2", the order is marked finished,
 * and the activity then ends with RESULT_OK. View fields are filled by
 * ExamineOrderDetailActivity_ViewBinding through ButterKnife.bind.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.HouseInspect.weight.CommonPopupWindow;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.adapter.OrderDetailLvAdapter;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.newmaintainwork.activity.NewMaintainPoolActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * A single item listener serves both the popup list and the point list; onItemClick tells them
 * apart by the parent's id.
 */
public class ExamineOrderDetailActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener {
	TextView mStandard;
	TextView mState;
	TextView mTitle;
	TextView mRightTitle;
	private List<ExPoint> exPointList = new ArrayList<>();
	ListView mDetailDataLv;
	TextView mDetailName;
	TextView mDetailFrequency;
	TextView mDetailDate;
	private Context mContext = this;
	private CommonPopupWindow mCommonPopupWindow;
	private ArrayAdapter<String> mArrayAdapter;
	private ArrayList<String> mStringArrayLeftList = new ArrayList<>();
	private ListView mPopListView;
	private ExamOrderBean mExamOrderBean;
	private List<ExPoint> mExPoints;
	private String mExamOrderId;
	private OrderDetailLvAdapter mDetailAdapter;
	private String mEpId;
	private String mFromValue;
	private ExamOrderBean mTransmitBean;
	private boolean mIsgys;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examine_order_detail);
		// Binding has to come before the mRightTitle visibility change below, or the field is
		// still null.
		ButterKnife.bind(this);
		mTransmitBean = (ExamOrderBean) getIntent().getSerializableExtra("ExamOrderId");
		mFromValue = getIntent().getStringExtra("from");
		// The id is kept as a String because it is passed as a LitePal where argument and parsed
		// back with Long.parseLong on update.
		mExamOrderId = mTransmitBean.getId() + "";
		String isgys = getIntent().getStringExtra("isgys");
		// Only "isgys" equal to "Y" shows the right title that opens the work order pool for this
		// frequency key.
		if (TextUtils.equals(isgys, "Y")) {
			mIsgys = true;
			mRightTitle.setVisibility(View.VISIBLE);
		} else {
			mIsgys = false;
			mRightTitle.setVisibility(View.GONE);
		}
		initView();
		initData();
	}

	private void initView() {
		mTitle.setText(R.string.examine_order_detail);
		mRightTitle.setText("工单");
		Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_open);
		// setCompoundDrawables draws nothing useful without bounds, so they are set to the
		// drawable's minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mStandard.setCompoundDrawables(null, null, drawable, null);
		mState.setCompoundDrawables(null, null, drawable, null);
		mStandard.setText("标准事项");
		mState.setText("单据状态");
		mRightTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExamineOrderDetailActivity.this, NewMaintainPoolActivity.class);
				intent.putExtra("pk_frequence", mTransmitBean.getPk_frequence());
				intent.putExtra("isSupplier", true);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		mDetailAdapter = new OrderDetailLvAdapter(this, exPointList);
		mDetailDataLv.setAdapter(mDetailAdapter);
		mDetailDataLv.setOnItemClickListener(this);

		setView();
	}

	private void setView() {
		// Passing true loads the order eagerly with its associated points; the callback replaces
		// the adapter contents, so calling this again refreshes the list.
		DataSupport.where("id = ?", mExamOrderId).findAsync(ExamOrderBean.class, true).listen(new FindMultiCallback() {
			@Override
			public <T> void onFinish(List<T> t) {
				if (t != null && t.size() > 0) {
					mExamOrderBean = (ExamOrderBean) t.get(0);
					mDetailName.setText(mExamOrderBean.getItemname());
					mDetailFrequency.setText(mExamOrderBean.getWyfrequencyname());
					mDetailDate.setText(mExamOrderBean.getPlanstartdate() + "  至  " + mExamOrderBean.getPlanenddate());
					mExPoints = mExamOrderBean.getPoint();
					mDetailAdapter.clear();
					mDetailAdapter.addAll(mExPoints);
				}
			}
		});
	}

	/**
	 * Bound to the back button, so it takes the same path as the back key.
	 */
	public void onViewClicked() {
		doBackWork();
	}

	private void doBackWork() {
		// Counts this order's points in state "2" for the current from value. For example, with 3
		// points loaded and 3 in state "2", billstate becomes "2". If the order has not loaded
		// yet, mExPoints is null and no update is made, but the activity still finishes.
		DataSupport.where("pointstate = ? and examorderbean_id = ? and fromvalue = ?", "2", mExamOrderId, mFromValue).findAsync(ExPoint.class).listen(new FindMultiCallback() {
			@Override
			public <T> void onFinish(List<T> t) {
				ContentValues contentValues = new ContentValues();
				int size = t.size();
				if (mExPoints != null && size == mExPoints.size()) {
					String currentTime = Utils.getCurrentTime();
					// An end date is written only when the passed bean has none.
					if (mTransmitBean.getEndDate() == null) {
						contentValues.put("enddate", currentTime);
					}
					contentValues.put("billstate", "2");//更新为已完成
					DataSupport.update(ExamOrderBean.class, contentValues, Long.parseLong(mExamOrderId));
				}
				setResult(Activity.RESULT_OK);
				finish();
			}
		});

	}

	private void initPopWindow(TextView wait, List<String> stringList) {
		mCommonPopupWindow = new CommonPopupWindow(mContext, wait, R.layout.examine_pop_wait);
		mPopListView = (ListView) mCommonPopupWindow.popView.findViewById(R.id.examine_pop_waitList);
		mArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stringList);
		mPopListView.setOnItemClickListener(this);
		mPopListView.setAdapter(mArrayAdapter);
		mCommonPopupWindow.popupWindowShow(this, wait);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.examine_pop_waitList) {
			mCommonPopupWindow.returnView().setText(mArrayAdapter.getItem(position));
			mCommonPopupWindow.popupWindowDismiss();
		} else if (parent.getId() == R.id.examine_detail_dataLv) {
			//点击每一项进去具体查验标准
			mEpId = mDetailAdapter.getItem(position).getId() + "";
			Intent intent = new Intent(this, ExamineStandardDetailActivity.class);
			//在进入具体查验标准时，我们传入，当前的ExamOrderId、ExPointId、FromValue
			intent.putExtra("ExamOrderId", mExamOrderId);
			intent.putExtra("EPID", mEpId);
			intent.putExtra("from", mFromValue);
			// REQUEST_EXPOINT_TO_PARAMETER must match the request code checked in onActivityResult.
			startActivityForResult(intent, Constants.REQUEST_EXPOINT_TO_PARAMETER);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Constants.REQUEST_EXPOINT_TO_PARAMETER) {
			if (resultCode == Activity.RESULT_OK) {
				// sumCount counts all parameters of the point, and the async query finds those not
				// marked changed. With 5 parameters: 0 unchanged gives state "2", 2 unchanged
				// gives "1", and 5 unchanged puts no pointstate value.
				final int sumCount = DataSupport.where("expoint_id = ?  and fromvalue = ? ", mEpId, mFromValue).count(EpParameter.class);
				DataSupport.where("havechanged != ? and expoint_id = ? and fromValue = ?", "1", mEpId, mFromValue).findAsync(EpParameter.class).listen(new FindMultiCallback() {
					@Override
					public <T> void onFinish(List<T> t) {
						int changeSize = t.size();
						ContentValues contentValues = new ContentValues();
						if (changeSize == 0) {
							//如果点项已完成
							contentValues.put("pointstate", "2");
						} else if (changeSize != sumCount) {
							//如果正在执行
							contentValues.put("pointstate", "1");
						}
						DataSupport.update(ExPoint.class, contentValues, Long.parseLong(mEpId));
						// Reloads the order so the list shows the new point state.
						setView();
					}
				});
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true stops the default back handling; finish happens inside doBackWork after
		// its query completes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doBackWork();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles the two filter headers. The state header offers two fixed options, and the standard
	 * header uses mStringArrayLeftList.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.examine_wait_standard:
				initPopWindow(mStandard, mStringArrayLeftList);
				break;
			case R.id.examine_wait_state:
				ArrayList<String> stringArrayList = new ArrayList<>();
				String[] strings = {"已完成", "未完成"};
				for (int i = 0; i < strings.length; i++) {
					stringArrayList.add(strings[i]);
				}
				initPopWindow(mState, stringArrayList);
				break;
		}
	}
}
