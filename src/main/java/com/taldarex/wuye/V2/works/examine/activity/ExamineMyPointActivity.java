/*
 * Shows the check points of one inspection order. It reads the order passed in the intent, fills
 * the header, then asks the shared QueryMyExamineDetailManager to load the points by the order's
 * frequency key, showing a loading dialog meanwhile. The activity observes that manager: update
 * hides the dialog and either refills the list or shows a toast with a returned message. initView
 * must run before initData, because initData writes to the text views and the dialog that initView
 * creates.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Interface.ItemOnclickListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.adapter.MyPointExamineAdapter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamMyDetailBean;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.V2.works.examine.manager.QueryMyExamineDetailManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 类描述：我的巡检
 */

public class ExamineMyPointActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
	private TextView mPointName;
	private TextView mPointFrequency;
	private TextView mPointDate;
	private MyPointExamineAdapter mPointExamineAdapter;
	private List<ExPoint> mExPoints;
	private static final String EXAM_ORDER_BEAN = "ExamOrderBean";
	private QueryMyExamineDetailManager mDetailManager;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examine_my_point);
		initView();
		initData();
	}

	private void initData() {
		mDetailManager = QueryMyExamineDetailManager.getInstance();
		// The observer is registered before requestData, so a result the manager sends for this
		// request reaches update.
		mDetailManager.addObserver(this);
		ExamOrderBean bean = (ExamOrderBean) getIntent().getSerializableExtra(EXAM_ORDER_BEAN);
		// With no bean in the intent, no request is made, the dialog is never shown and the list
		// stays empty.
		if (bean != null) {
			mPointName.setText(bean.getItemname());
			mPointFrequency.setText(bean.getWyfrequencyname() + "的第" + bean.getTime().trim() + "张单子");
			mPointDate.setText(bean.getPlanstartdate());
			mLoadingDialog.setVisible();
			String pk_frequence = bean.getPk_frequence();
			Log.i("LYW", "initData: " + pk_frequence);
			mDetailManager.requestData(pk_frequence);
		}
	}

	private void initView() {
		mLoadingDialog = new LoadingDialog(this);
		mLoadingDialog.createLoadingDialog("正在加载中...");
		findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
		((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("查验点");
		RecyclerView pointList = (RecyclerView) findViewById(R.id.examine_my_point_list);

		mPointName = (TextView) findViewById(R.id.examine_my_point_name);
		mPointFrequency = (TextView) findViewById(R.id
				.examine_my_point_frequency);
		mPointDate = (TextView) findViewById(R.id.examine_my_point_date);

		// The adapter holds this same list instance, so setData changes it in place and notifies
		// instead of replacing it.
		mExPoints = new ArrayList<>();
		mPointExamineAdapter = new MyPointExamineAdapter(this, mExPoints);
		mPointExamineAdapter.setOnItemClickListener(new ItemOnclickListener() {
			@Override
			public void onItemClick(int position) {
				// position indexes mExPoints, the list the adapter displays, so the tapped row and
				// the opened point match.
				ExPoint point = mExPoints.get(position);
				ExamineMyDetailActivity.startAction(ExamineMyPointActivity.this, point);
			}
		});
		pointList.setLayoutManager(new LinearLayoutManager(this));
		pointList.setAdapter(mPointExamineAdapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case com.xinyuan.wuye.R.id.taldarex_back:
				finish();
				break;
		}
	}

	/**
	 * The extra key is the same constant that initData reads back.
	 */
	public static void startAction(Context cxt, ExamOrderBean bean) {
		Intent intent = new Intent(cxt, ExamineMyPointActivity.class);
		intent.putExtra(EXAM_ORDER_BEAN, bean);
		cxt.startActivity(intent);
	}

	@Override
	public void update(Observable observable, Object o) {
		// The manager is shared, so notifications are filtered by source; the dialog is hidden for
		// any payload, then only a detail bean or a String is acted on.
		if (observable instanceof QueryMyExamineDetailManager) {
			mLoadingDialog.setGone();
			if (o instanceof ExamMyDetailBean) {
				setData((ExamMyDetailBean) o);
			} else if (o instanceof String) {
				CommonToast.getInstance((String) o).show();
			}
		}
	}

	/**
	 * A null or empty point list clears the rows rather than keeping the previous ones.
	 */
	private void setData(ExamMyDetailBean bean) {
		List<ExPoint> exPoints = bean.exPoints;
		if (exPoints != null && exPoints.size() > 0) {
			mExPoints.clear();
			mExPoints.addAll(exPoints);
			mPointExamineAdapter.notifyDataSetChanged();
		} else {
			mExPoints.clear();
			mPointExamineAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The manager instance outlives this activity, so the observer is removed here to stop
		// updates reaching a destroyed screen.
		if (mDetailManager != null) {
			mDetailManager.deleteObserver(this);
		}
	}
}
