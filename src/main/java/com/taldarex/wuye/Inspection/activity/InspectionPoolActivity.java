/*
 * Lists inspection work orders held by the shared InspectionPoolManager and lets the user grab,
 * view or dispatch them. onCreate builds the list and loading dialog, registers this activity as
 * observer and issues the request; results come back through update, which appends items on
 * success or toasts the string on failure. Grabbing goes through a confirm dialog and
 * WorkOrderManager, whose outcome returns to callBackSuccess or callBackFail. The detail screen
 * reports back through a static callback set in onCreate and cleared in onDestroy, and those
 * callbacks remove the row at the given position.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.Inspection.Adapter.InspectionPoolAdapter;
import com.taldarex.wuye.Inspection.manager.InspectionPoolManager;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.Interface.WorkOrderDetailCallBack;
import com.taldarex.wuye.Interface.WorkOrderManagerInterface;
import com.taldarex.wuye.Manager.WorkOrderManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.WorkOrdersInfoItem;
import com.taldarex.wuye.net.Bean.WorkOrdersListInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.XListView.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 巡检任务池
 */
public class InspectionPoolActivity extends TaldarexBaseActivity implements Observer, XListView.IXListViewListener, InspectionPoolAdapter.InspectionPoolCallBack, WorkOrderManagerInterface, WorkOrderDetailCallBack {

	/**
	 * Starts with an empty list and only grows through setData's addAll or shrinks through
	 * removeItem.
	 */
	private InspectionPoolAdapter mInspectionPoolAdapter;
	/**
	 * Singleton obtained in initData; this activity stays registered as its observer until
	 * onDestroy.
	 */
	private InspectionPoolManager mPoolManager;
	private WorkOrdersListInfo mWorkOrdersListInfo;
	private LoadingDialog mLoadingDialog;
	private XListView mXList;
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspection_pool);
		initView();
		initData();
		// Lets ViewInspectionDetailActivity call the workOrderDetail* methods below, and onDestroy
		// resets it to null.
		ViewInspectionDetailActivity.setWorkOrderCallBack(this);
	}

	@Override protected void onDestroy() {
		if (mPoolManager != null) {
			// The manager is obtained through getInstance, so without this the shared instance
			// would keep notifying a finished activity.
			mPoolManager.deleteObserver(this);
		}
		ViewInspectionDetailActivity.setWorkOrderCallBack(null);
		super.onDestroy();
	}

	/**
	 * 请求数据
	 */
	private void initData() {
		mPoolManager = InspectionPoolManager.getInstance();
		// Registered before the request is sent so the response notification reaches update.
		mPoolManager.addObserver(this);
		mLoadingDialog.setVisible();
		// Same arguments as onRefresh; the dialog shown just above is hidden in update for both
		// success and failure.
		mPoolManager.requestInspectionList("", "", "2");
	}

	private void initView() {
		// createLoadingDialog must run before setVisible in initData, which is why onCreate calls
		// initView first.
		mLoadingDialog = new LoadingDialog(this);
		mLoadingDialog.createLoadingDialog("正在加载中");
		findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mXList = (XListView) findViewById(R.id.taldarex_inspection_pool_list);
		// Pull-up loading is enabled, but onLoadMore has no paging and only reports that there is
		// nothing more.
		mXList.setPullLoadEnable(true);
		mXList.setPullRefreshEnable(true);
		mXList.setXListViewListener(this);
		List<WorkOrdersInfoItem> list = new ArrayList<>();
		mInspectionPoolAdapter = new InspectionPoolAdapter(list, this, this);
		mXList.setAdapter(mInspectionPoolAdapter);
	}

	/**
	 * 结果请求回调
	 * @param observable
	 * @param data
	 */
	@Override public void update(Observable observable, Object data) {
		// Notifications from any other Observable are ignored; for this manager the refresh
		// spinner and dialog are stopped before the payload is checked, so any other payload type
		// only ends the loading state.
		if (observable instanceof InspectionPoolManager) {
			mXList.stopRefresh();
			mLoadingDialog.setGone();
			if (data instanceof WorkOrdersListInfo) {
				//成功
				setData(data);
			} else if (data instanceof String) {
				//失败
				CommonToast.getInstance((String) data).show();
			}
		}
	}

	private void setData(Object data) {
		mWorkOrdersListInfo = (WorkOrdersListInfo) data;
		if (mWorkOrdersListInfo != null) {
			List<WorkOrdersInfoItem> details = mWorkOrdersListInfo.details;
			// A null or empty details list leaves the adapter untouched; otherwise the items are
			// appended to the rows already shown rather than replacing them.
			if (details != null && details.size() > 0) {
				mInspectionPoolAdapter.addAll(details);
			}
		}
	}

	/**
	 * 下拉刷新回调
	 */
	@Override public void onRefresh() {
		// The response goes through update, which calls stopRefresh on the list.
		mPoolManager.requestInspectionList("", "", "2");
	}

	@Override public void onLoadMore() {
		// Each pull-up shows this toast and immediately ends the load-more state.
		CommonToast.getInstance("没有更多数据了").show();
		mXList.stopLoadMore();
	}


	@Override
	public void rob(int position) {
		// Id and entity type are read now so the dialog callbacks act on the item that was tapped,
		// whatever happens to the list later.
		final WorkOrdersInfoItem workOrder = (WorkOrdersInfoItem) mInspectionPoolAdapter.getItem(position);
		final String workOrderId = workOrder.getPk_bill();
		final String entitytypeid = workOrder.getEntitytypeid();
		//抢
		DialogUtils.getInstence(new DialogInterface() {
			@Override
			public void onClickListener() {

			}

			@Override
			public void btnleftOnClickListener() {
				// Left button is the cancel label and only closes the dialog; the right button
				// confirms.
				DialogUtils.robDialog.dismiss();
			}

			@Override
			public void btnrightOnClickListener() {
				DialogUtils.robDialog.dismiss();
				mLoadingDialog.setVisible();
				// The activity is passed as the WorkOrderManagerInterface, so the result arrives
				// in callBackSuccess or callBackFail, which hide the dialog shown just above.
				WorkOrderManager.getInstance().postWorkOrderData(InspectionPoolActivity.this, "", workOrderId, entitytypeid, "1", "1");
			}
		}).setDialog(2, this, "确认接单", "取消", "确定");
	}

	/**
	 * 查看详情
	 *
	 * @param position
	 */
	@Override
	public void viewDetail(int position) {
		//跳转页面
		Intent intent = new Intent(this, ViewInspectionDetailActivity.class);
		intent.putExtra("inspection_view_detail", (WorkOrdersInfoItem) mInspectionPoolAdapter.getItem(position));
		// The position is handed to the detail screen so it can send it back through the
		// workOrderDetail* callbacks that remove the matching row.
		intent.putExtra("info_position", position);
		startActivity(intent);
	}

	/**
	 * 派单，跳转详情页面
	 */
	@Override
	public void dispath(int position) {
		// Opens the same detail screen as viewDetail with the same item extra but without
		// "info_position".
		Intent intent = new Intent(this, ViewInspectionDetailActivity.class);
		intent.putExtra("inspection_view_detail", (WorkOrdersInfoItem) mInspectionPoolAdapter.getItem(position));
		startActivity(intent);
	}

	/**
	 * 抢单成功
	 *
	 * @param responseCode
	 */
	@Override
	public void callBackSuccess(String responseCode) {
		// The grabbed row stays in the list here; rows are removed only through the
		// workOrderDetail* callbacks.
		CommonToast.getInstance("抢单成功").show();
		mLoadingDialog.setGone();
	}

	/**
	 * 抢单失败
	 */
	@Override
	public void callBackFail(String reason) {
		mLoadingDialog.setGone();
		CommonToast.getInstance("抢单失败").show();
	}

	/**
	 * 抢单 回调
	 *
	 * @param position 当前 item
	 */
	@Override
	public void workOrderDetailRobSuccess(int position) {
		// Position is the index that viewDetail sent as "info_position".
		mInspectionPoolAdapter.removeItem(position);
	}

	/**
	 * 派单 回调
	 *
	 * @param position 当前 item
	 */
	@Override
	public void workOrderDetailDispathSuccess(int position) {
		mInspectionPoolAdapter.removeItem(position);
	}

	/**
	 * 忽略单 回调
	 *
	 * @param position 当前 item
	 */
	@Override
	public void workOrderDetailIgnoreSuccess(int position) {

	}
}
