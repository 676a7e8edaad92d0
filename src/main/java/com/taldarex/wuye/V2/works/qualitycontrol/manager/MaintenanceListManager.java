/*
 * Fetches quality work-bill lists and rectification query results from the PM server and hands
 * each outcome to observers of one shared Observable. Each method builds a POST and runs it
 * asynchronously through LiteHttpManager; its callback parses the body, then calls setChanged and
 * notifyObservers. Both methods report through the same singleton, so an observer receives the
 * results of both requests. It must tell them apart by the argument: MaintenanceListInfo,
 * MaintenanceListQueryInfo, a String, or null.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.manager;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.MaintenanceListQueryInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.parameter.MaintenanceListParameter;
import com.taldarex.wuye.V2.works.qualitycontrol.response.MaintenanceListQueryResponse;
import com.taldarex.wuye.V2.works.qualitycontrol.response.MaintenanceListResponse;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.LinkedList;
import java.util.Observable;

public class MaintenanceListManager extends Observable {
	public static MaintenanceListManager mMaintenanceListManager=null;
	/**
	 * Creates the instance lazily on the first call; the synchronized method stops two threads
	 * from each creating one.
	 */
	public static synchronized MaintenanceListManager getInstance() {
		if (mMaintenanceListManager == null) {
			mMaintenanceListManager = new MaintenanceListManager();
		}
		return mMaintenanceListManager;
	}
	/**
	 * Sends page number, page size and bar code inside the URL query string built by
	 * MaintenanceListParameter, not as a form body. The context is only used to read the
	 * network-failure text.
	 */
	public void getMaintenceListData(final Context context,String currentPage,String pageSize,String barCode) {
		String url = ApiContant.getPmAddress() + "/LsInterfaceServer/phoneServer/queryQualityWorkBills"+new MaintenanceListParameter(currentPage,pageSize,barCode).getRequestString();
		StringRequest request = new StringRequest(url);
		request.setMethod(HttpMethods.Post);
		request.setHttpListener(new HttpListener<String>() {
			@Override
			public void onSuccess(String s, Response<String> response) {
				super.onSuccess(s, response);
				LogUtils.i("HSL","onSuccess: "+s);
				MaintenanceListResponse response1 = new MaintenanceListResponse(s);
				// State code 0 is the only success case. Any other code shows the server message,
				// or a fixed fallback when mErrorMsg is null, and still notifies, with a null
				// argument.
				if(response1.mStateCode==0){
					MaintenanceListInfo maintenanceListInfo=response1.mMaintenanceListInfo;
					// java.util.Observable ignores notifyObservers unless setChanged was called
					// first, so every branch pairs the two.
					setChanged();
					notifyObservers(maintenanceListInfo);
				}else {
					CommonToast.getInstance(response1.mErrorMsg == null ? "请求失败！" : response1.mErrorMsg, Toast.LENGTH_SHORT).show();
					setChanged();
					notifyObservers();
				}
			}

			@Override
			public void onFailure(HttpException e, Response<String> response) {
				super.onFailure(e, response);
				CommonToast.getInstance(context.getResources().getString(R.string.taldarex_net_fail), Toast.LENGTH_SHORT).show();
				setChanged();
				notifyObservers();
			}
		});
		LiteHttpManager.getInstance().executeAsync(request);
	}
	/**
	 * Unlike the list call, these values go in a URL-encoded form body together with the user id
	 * and account code. pagenum is sent as currenpage and PageNum as pageSize.
	 */
	public  void getRectificationQuery(String pagenum,String PageNum,String barcode,String queryType){
		String url = ApiContant.getPmAddress() + "/LsInterfaceServer/cxquery/queryzgorxdlist";
		StringRequest request = new StringRequest(url);
		LinkedList<NameValuePair> params = new LinkedList<>();
		params.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
		params.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));

		params.add(new NameValuePair("currenpage", pagenum));
		params.add(new NameValuePair("pageSize", PageNum));
		params.add(new NameValuePair("pk_bill", barcode));
		params.add(new NameValuePair("type", queryType));
		request.setHttpBody(new UrlEncodedFormBody(params));
		request.setMethod(HttpMethods.Post);
		request.setHttpListener(new HttpListener<String>() {
			@Override
			public void onSuccess(String s, Response<String> response) {
				super.onSuccess(s, response);
				Log.d("HSL", "onSuccess: "+s);
				MaintenanceListQueryResponse response1 = new MaintenanceListQueryResponse(s);
				if(response1.mStateCode==0){
					MaintenanceListQueryInfo maintenanceListInfo=response1.mMaintenanceListInfo;
					setChanged();
					notifyObservers(maintenanceListInfo);
				}else {
					CommonToast.getInstance(response1.mErrorMsg == null ? "请求失败！" : response1.mErrorMsg, Toast.LENGTH_SHORT).show();
					setChanged();
					notifyObservers();
				}

			}

			// A failure here shows no toast and passes e.toString() to observers, so a String
			// argument from this manager comes only from a failed rectification query.
			@Override
			public void onFailure(HttpException e, Response<String> response) {
				super.onFailure(e, response);
					setChanged();
					notifyObservers(e.toString());
				}


		});
		LiteHttpManager.getInstance().executeAsync(request);
	}
}
