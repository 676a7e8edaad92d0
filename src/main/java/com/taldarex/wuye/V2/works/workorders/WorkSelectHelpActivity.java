/*
 * Lets the user set what percentage of a work order's reward goes to the helpers being called in,
 * then posts a call-for-help request for the contacts passed in. onCreate reads the work order and
 * the chosen contacts from the launching Intent, joins the contacts' pk_psn values into one
 * comma-separated string and fills the list adapter; setData then shows the order's standard time,
 * reward and head count. As the user types, the percentage field's watcher previews the helper's
 * amount. The grab button posts the percentage, the order's pk_bill and entity type id, and the
 * joined ids; on success it opens the work order detail screen and closes this one.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Adapter.SelectHelpAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.ContactsItem;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WorkSelectHelpParameter;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkSelectHelpActivity extends TaldarexBaseActivity implements View.OnClickListener{

    private WorkOrderDetailItem mWorkOrderDetailItem;
    private List<ContactsItem> mContactsItemList;
    private ListView mHelpNumberSingleView;
    private EditText mProportionView;
    private TextView mHelpManGetMoneyView,mUseTimeView,mTotalMoneyView,mPeopleNum;
    /**
     * Comma-separated pk_psn of every selected contact, built in onCreate and sent as is; e.g.
     * contacts with ids A, B and C give "A,B,C".
     */
    private String to_pk_spns = "";
    private SelectHelpAdapter selectHelpAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_work_select_help_layout);
        // Must run before the Intent is read, because it creates selectHelpAdapter, which onCreate
        // fills below.
        setChildView();
        Intent intent = getIntent();
        if (intent != null){
            mWorkOrderDetailItem = (WorkOrderDetailItem) intent.getSerializableExtra("workDetailItem");
            mContactsItemList = (List<ContactsItem>)intent.getSerializableExtra("contacts_item");
            // The first id seeds the string and the loop puts a comma before each later id, so
            // there is no leading or trailing comma; the list is expected to hold at least one
            // contact.
            ContactsItem mContactsItem = mContactsItemList.get(0);
            to_pk_spns = mContactsItem.getPk_psn();
            for(int i=1;i<mContactsItemList.size();i++){
                ContactsItem item = mContactsItemList.get(i);
                to_pk_spns = to_pk_spns+","+item.getPk_psn();
            }
            selectHelpAdapter.addAll(mContactsItemList);
        }
        // Reads both extras assigned above, so it depends on the Intent having carried them.
        setData();
    }

    private void setData() {
        mUseTimeView.setText(mWorkOrderDetailItem.getTaskstandardtime() + "分钟");
        mTotalMoneyView.setText(mWorkOrderDetailItem.getReward() + "元");
        mPeopleNum.setText("您已经呼叫"+ mContactsItemList.size()+"名增员");
    }

    private void setChildView() {
        this.mHelpNumberSingleView = (ListView)findViewById(R.id.taldarex_help_number_single);
        // The footer holds the percentage field, the summary texts and the grab button, so those
        // views are looked up through this inflated view rather than the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.taldarex_work_help_footlayout, null);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        this.mHelpNumberSingleView.addFooterView(view);
        view.findViewById(R.id.taldarex_atonce_grab).setOnClickListener(this);
        this.mProportionView = (EditText)view.findViewById(R.id.taldarex_help_money);
        this.mHelpManGetMoneyView = (TextView)view.findViewById(R.id.taldarex_help_get_money);
        this.mProportionView.addTextChangedListener(changeWatcher);
        this.mUseTimeView= (TextView)view.findViewById(R.id.taldarex_work_use_time);
        this.mTotalMoneyView = (TextView)view.findViewById(R.id.taldarex_work_total_money);
        selectHelpAdapter = new SelectHelpAdapter(new ArrayList<ContactsItem>(), this);
        this.mHelpNumberSingleView.setAdapter(selectHelpAdapter);
        mPeopleNum = (TextView)findViewById(R.id.taldarex_text_people_num);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_atonce_grab:
                // "".endsWith(x) is true only when x is empty, so an empty field sends "0"; any
                // other text is sent exactly as typed.
                if("".endsWith(mProportionView.getText().toString())){
                    postWorkHelp("0");
                }else {
                    postWorkHelp(mProportionView.getText().toString());
                }

                break;
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Builds the query string from the ratio, the order's pk_bill and entity type id, and the
     * joined contact ids, then POSTs it asynchronously; the listener's callbacks report the
     * outcome.
     */
    private void postWorkHelp(String ratio) {
        WorkSelectHelpParameter requestParameter = new WorkSelectHelpParameter(ratio,mWorkOrderDetailItem.getPk_bill(),mWorkOrderDetailItem.getEntitytypeid(),to_pk_spns);
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + ApiContant.REQUEST_WORK_OPRETION_HELP + requestParameter.getRequestString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                LogUtils.i("HSL","呼叫增援 == "+data);
                ResponseData responseData = new ResponseData(data);
                // Only a non-null result equal to CODE_FAIL counts as failure; any other result,
                // including a null one, takes the success branch.
                if(responseData.mResult != null && Utils.isStringEquals(responseData.mResult, ResponseData.CODE_FAIL)){
                    try {
                        // optString yields an empty string when the key is absent, so the toast
                        // then shows just the generic failure text.
                        String errorMsg = new JSONObject(data).optString("failmessage");
                        CommonToast.getInstance("呼叫增援失败！"+errorMsg,0).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    CommonToast.getInstance("呼叫增援成功！",0).show();
                    Intent intent = new Intent(WorkSelectHelpActivity.this,WorkOrderDetailActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("呼叫增援失败！",0).show();
            }
        });
        // Returns at once; the toasts and navigation above happen later in the listener.
        LiteHttpManager.getInstance().executeAsync(request);
    }
    private TextWatcher changeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The helper's amount is reward × percent / 100; e.g. reward "50" and input "20" give
            // 50 × 20 / 100 = 10, shown as "10.00".
            double LessInt = 0;
            if(TextUtils.isEmpty(s.toString().trim())){
                LessInt = 0;
            }else {
                try {
                    LessInt = Double.valueOf(mWorkOrderDetailItem.getReward()) * Double.valueOf(s.toString().trim())/100;
                } catch (NumberFormatException e) {
                    LessInt = 0;
                }
            }
            // Always two decimals, using the CHINA locale so the decimal separator is a dot.
            mHelpManGetMoneyView.setText(String.format(Locale.CHINA, "%.2f",LessInt));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.i("HSL","Editable == "+s);
        }
    };

}
