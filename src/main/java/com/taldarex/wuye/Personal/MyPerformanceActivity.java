package com.taldarex.wuye.Personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 我的绩效: this month's performance figures of the user (维修、巡检、奖励...), one row each.
 */
public class MyPerformanceActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private static final String QUERY_MY_PERFORMANCE = "/LsInterfaceServer/lsServer/queryMyPerformance";
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_performance);
        ((TextView) findViewById(R.id.taldarex_title)).setText("我的绩效");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        ((ListView) findViewById(R.id.my_performance_list)).setAdapter(mAdapter);
        requestPerformance();
    }

    private void requestPerformance() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + QUERY_MY_PERFORMANCE);
        LinkedList<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("UserId", App.getMyApplication().getUserId_2()));
        list.add(new NameValuePair("AccountCode", App.getMyApplication().getAccountCode()));
        request.setHttpBody(new UrlEncodedFormBody(list));
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                ResponseDataCode data = new ResponseDataCode(s);
                if (data.mStateCode != 0) {
                    CommonToast.getInstance("获取绩效失败").show();
                    return;
                }
                mRows.clear();
                JsonObject result = GsonUtils.getGsson().fromJson(data.result, JsonObject.class);
                if (result != null) {
                    for (Map.Entry<String, JsonElement> entry : result.entrySet()) {
                        mRows.add(entry.getKey() + "：" + entry.getValue().getAsString());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("网络请求失败！").show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}
