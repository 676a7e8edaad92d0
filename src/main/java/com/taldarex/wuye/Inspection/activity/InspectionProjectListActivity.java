/*
 * Fetches a list of inspection projects and shows it in a ListView; tapping a row opens
 * OperationStandardActivity with that row's pk_std_job. The request is a POST to the PM address
 * plus REQUEST_PROJECT_COUNTBY_ID with the NewBaseParameter request string appended, and it is
 * sent asynchronously. On state code 0 the result string is parsed with Gson and an adapter is
 * created only when details is non-empty; any other code or a network failure shows a toast. The
 * loading dialog is shown before the request and hidden on success, on failure and in onPause.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.taldarex.wuye.Inspection.Adapter.InspectionProjectAdapter;
import com.taldarex.wuye.Inspection.Bean.InspectionProjectInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionProjectItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.system.NewBaseParameter;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.List;

/**
 * 巡检列表页面
 */
public class InspectionProjectListActivity extends TaldarexBaseActivity {

	private ListView listView;
	/**
	 * Stays null until a successful response with at least one project, and the list has no rows
	 * before then, so the item click handler can rely on it.
	 */
	private InspectionProjectAdapter projectAdapter;
	private LoadingDialog loadingDialog;
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspection_project_list);
		// initView must come first because requestProjectList shows the loading dialog it creates.
		initView();
		initData();
	}

	private void initData() {
		requestProjectList();
	}

	private void requestProjectList() {
		loadingDialog.setVisible();
		// The URL is plain concatenation, with the base parameter string appended straight after
		// the endpoint path.
		StringRequest projectRequest = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_PROJECT_COUNTBY_ID + new NewBaseParameter().getRequestString());
		projectRequest.setMethod(HttpMethods.Post);
		projectRequest.setHttpListener(new HttpListener<String>() {
			@Override public void onSuccess(String data, Response<String> response) {
				super.onSuccess(data, response);
				loadingDialog.setGone();
				Log.d("DEV", "onSuccess: InspectionPointNumManager" + data);
				ResponseDataCode responseDataCode = new ResponseDataCode(data);
				// Only state code 0 counts as success; any other code shows a generic failure
				// toast and leaves the list as it was.
				if (responseDataCode.mStateCode == 0) {
					//请求成功
					String result = responseDataCode.result;
					Gson gson = new Gson();
					// Gson returns null for empty input, which the null check below guards
					// against.
					InspectionProjectInfo projectInfo = gson.fromJson(result, InspectionProjectInfo.class);
					if (projectInfo != null) {
						List<InspectionProjectItem> projectList = projectInfo.getDetails();
						// An empty or missing details list sets no adapter, so the screen stays
						// blank without any message.
						if (projectList != null && projectList.size() > 0) {
							projectAdapter = new InspectionProjectAdapter(projectList, InspectionProjectListActivity.this);
							listView.setAdapter(projectAdapter);
						}
					}
				} else {
					CommonToast.getInstance("请求数据失败").show();
				}
			}

			@Override public void onFailure(HttpException e, Response<String> response) {
				super.onFailure(e, response);
				loadingDialog.setGone();
				CommonToast.getInstance("网络异常").show();
			}
		});
		// Runs asynchronously, so onCreate returns before any data arrives and the dialog covers
		// the wait.
		LiteHttpManager.getInstance().executeAsync(projectRequest);
	}
	private void initView() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.createLoadingDialog("数据加载中...");
		findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.taldarex_inspection_project);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position maps straight to the adapter index, since no header views are
				// added to this list.
				String pk_std_job = ((InspectionProjectItem) projectAdapter.getItem(position)).getPk_std_job();
				Intent intent = new Intent(InspectionProjectListActivity.this, OperationStandardActivity.class);
				// OperationStandardActivity receives the project key under this extra name.
				intent.putExtra("inspection_project_pk", pk_std_job);
				startActivity(intent);
			}
		});
	}

	@Override protected void onPause() {
		super.onPause();
		// Hides the dialog when leaving the screen, for example by opening a row while a request
		// is still pending; the request keeps running and its callback hides the dialog again.
		loadingDialog.setGone();
	}
}
