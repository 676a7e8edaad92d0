/*
 * Fetches one page of the monthly maintenance plan for a project and hands the outcome to
 * observers of the shared instance. requestMonthPlanData builds the URL from the PM address, the
 * MaintainMonthPlan path and the parameter string, then posts it asynchronously. The callback
 * sends either a MonthPlanInfo or a String error message.
 */
package com.taldarex.wuye.MaintainWork.manager;

import android.util.Log;

import com.taldarex.wuye.MaintainWork.Parameter.MaintainMonthPlanParameter;
import com.taldarex.wuye.MaintainWork.Response.MonthPlanResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class MaintainMonthPlanManager extends Observable {

	private static MaintainMonthPlanManager maintainMonthPlanManager;

	private MaintainMonthPlanManager() {
	}

	public synchronized static MaintainMonthPlanManager getInstance() {
		if (maintainMonthPlanManager == null) {
			maintainMonthPlanManager = new MaintainMonthPlanManager();
		}
		return maintainMonthPlanManager;
	}

	/**
	 * Returns at once. Observers tell success from failure by the argument type, MonthPlanInfo
	 * versus String.
	 */
	public void requestMonthPlanData(String pkproject, String page, String pageSize) {
		final StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() +
				"/LsInterfaceServer/phoneServer/MaintainMonthPlan" + new MaintainMonthPlanParameter(pkproject, page, pageSize).getRequestString());
		stringRequest.setMethod(HttpMethods.Post);
		stringRequest.setHttpListener(new HttpListener<String>() {
			@Override
			public void onSuccess(String s, Response<String> response) {
				super.onSuccess(s, response);
				Log.i("LYW", "onSuccess: "+s);
				String msg;
				MonthPlanResponse monthPlanResponse = new MonthPlanResponse(s);
				// Only state code 0 counts as success; otherwise observers receive the server
				// message, or a fixed fallback text when that message is null.
				if (monthPlanResponse.mStateCode == 0) {
					setChanged();
					notifyObservers(monthPlanResponse.monthPlanInfo);
				} else {
					if (monthPlanResponse.mErrorMsg == null) msg = "请求失败！";
					else msg = monthPlanResponse.mErrorMsg;
					setChanged();
					notifyObservers(msg);
				}
			}

			@Override
			public void onFailure(HttpException e, Response<String> response) {
				super.onFailure(e, response);
				// Transport failures send a fixed network-failure text; the exception itself is
				// not passed to observers.
				setChanged();
				notifyObservers("网络请求失败！");
			}
		});
		LiteHttpManager.getInstance().executeAsync(stringRequest);
	}
}
