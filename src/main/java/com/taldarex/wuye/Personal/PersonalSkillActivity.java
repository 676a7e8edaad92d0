package com.taldarex.wuye.Personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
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

/**
 * 我的技能: the repair skills the server holds for the user, one row per skill.
 */
public class PersonalSkillActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private static final String QUERY_MY_SKILL = "/LsInterfaceServer/phoneServer/queryMySkill";
    private final List<String> mSkills = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_skill);
        ((TextView) findViewById(R.id.taldarex_title)).setText("我的技能");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mSkills);
        ((ListView) findViewById(R.id.personal_skill_list)).setAdapter(mAdapter);
        requestSkills();
    }

    private void requestSkills() {
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + QUERY_MY_SKILL);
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
                    CommonToast.getInstance("获取技能失败").show();
                    return;
                }
                mSkills.clear();
                JsonArray skills = GsonUtils.getGsson().fromJson(data.result, JsonArray.class);
                if (skills != null) {
                    for (JsonElement element : skills) {
                        JsonObject skill = element.getAsJsonObject();
                        String level = skill.has("level") ? "  " + skill.get("level").getAsString() : "";
                        mSkills.add(skill.get("skillname").getAsString() + level);
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (mSkills.isEmpty()) {
                    CommonToast.getInstance("暂无技能").show();
                }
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
