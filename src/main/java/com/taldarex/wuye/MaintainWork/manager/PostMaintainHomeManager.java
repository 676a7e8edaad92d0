/*
 * Requests the maintenance home-page summary for one project and passes the outcome to observers
 * of the shared instance. requestMaintainHome posts to the MaintainHomePage endpoint with the
 * PostMaintainHomeParameter string appended. The asynchronous callback then sends either a
 * MaintainHomeDataInfo or a String error message.
 */
package com.taldarex.wuye.MaintainWork.manager;

import com.taldarex.wuye.MaintainWork.Parameter.PostMaintainHomeParameter;
import com.taldarex.wuye.MaintainWork.Response.MainHomeResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.Observable;

public class PostMaintainHomeManager extends Observable {

	private static PostMaintainHomeManager postMaintainHomeManager;

	private PostMaintainHomeManager() {
	}

	/**
	 * Lazily creates the single instance; the synchronized lock stops concurrent first calls from
	 * building two of them.
	 */
	public synchronized static PostMaintainHomeManager getInstance() {
		if (postMaintainHomeManager == null) {
			postMaintainHomeManager = new PostMaintainHomeManager();
		}
		return postMaintainHomeManager;
	}

	/**
	 * Returns immediately. The result reaches registered observers only later, through
	 * notifyObservers.
	 */
	public void requestMaintainHome(String pkproject) {
		final StringRequest stringRequest = new StringRequest(ApiContant.getPmAddress() +
				"/LsInterfaceServer/phoneServer/MaintainHomePage" + new PostMaintainHomeParameter(pkproject).getRequestString());
		stringRequest.setMethod(HttpMethods.Post);
		stringRequest.setHttpListener(new HttpListener<String>() {
			@Override
			public void onSuccess(String s, Response<String> response) {
				super.onSuccess(s, response);
				String msg;
				MainHomeResponse mainHomeResponse = new MainHomeResponse(s);
				// State code 0 delivers the parsed MaintainHomeDataInfo. Otherwise the server
				// message, or a fixed fallback when it is null, is sent as a String.
				if (mainHomeResponse.mStateCode == 0) {
					setChanged();
					notifyObservers(mainHomeResponse.maintainHomeDataInfo);
				} else {
					if (mainHomeResponse.mErrorMsg == null) msg = "请求失败！";
					else msg = mainHomeResponse.mErrorMsg;
					setChanged();
					notifyObservers(msg);
				}
			}

			@Override
			public void onFailure(HttpException e, Response<String> response) {
				super.onFailure(e, response);
				// The exception is not forwarded; observers receive a fixed network-failure String
				// instead.
				setChanged();
				notifyObservers("网络请求失败！");
			}
		});
		LiteHttpManager.getInstance().executeAsync(stringRequest);
	}
}
