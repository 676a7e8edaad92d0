/*
 * Base of the text-list screens. A subclass passes its layout, list id, title, server path and
 * messages to the constructor. onCreate binds an ArrayAdapter to mRows and makes one form POST of
 * UserId and AccountCode. On state code 0, the subclass's readRows refills mRows from the result
 * string and the list redraws. Any other code shows the fail message and keeps the old rows. Back
 * finishes the screen.
 */
package com.taldarex.wuye.Personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.R;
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
 * A screen of text rows the server gives for the user (我的绩效, 我的技能): posts UserId and AccountCode
 * to one path and shows one row per item the subclass reads from the result.
 */
abstract class UserListActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private final int mLayoutId;
    private final int mListId;
    private final String mTitle;
    private final String mPath;
    private final String mFailMessage;
    private final String mEmptyMessage;
    /**
     * The adapter's own backing list. It is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the current rows.
     */
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    /** emptyMessage: shown when the server gives no rows, or null to show nothing. */
    UserListActivity(int layoutId, int listId, String title, String path, String failMessage, String emptyMessage) {
        mLayoutId = layoutId;
        mListId = listId;
        mTitle = title;
        mPath = path;
        mFailMessage = failMessage;
        mEmptyMessage = emptyMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutId);
        ((TextView) findViewById(R.id.taldarex_title)).setText(mTitle);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        // The adapter wraps mRows itself rather than a copy, which is why the callback can edit
        // mRows and then only call notifyDataSetChanged.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        ((ListView) findViewById(mListId)).setAdapter(mAdapter);
        requestRows();
    }

    private void requestRows() {
        // The full URL is the PM server address followed by the subclass's path.
        StringRequest request = new StringRequest(ApiContant.getPmAddress() + mPath);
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
                // Only state code 0 counts as success. Any other code shows the subclass's fail
                // message and leaves the list untouched.
                if (data.mStateCode != 0) {
                    CommonToast.getInstance(mFailMessage).show();
                    return;
                }
                // Clearing first means readRows only ever appends, so a reload never doubles the
                // rows.
                mRows.clear();
                readRows(data.result, mRows);
                // The redraw must follow readRows, because the adapter reads the same list the
                // subclass just filled.
                mAdapter.notifyDataSetChanged();
                // Example: the skills screen receiving an empty array gets no rows and shows 暂无技能.
                // The performance screen passes a null message and stays silent.
                if (mEmptyMessage != null && mRows.isEmpty()) {
                    CommonToast.getInstance(mEmptyMessage).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport failure shows a generic message rather than mFailMessage, and the
                // rows stay as they were.
                CommonToast.getInstance("网络请求失败！").show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    /** Adds one text row per item of the server's result. */
    abstract void readRows(String result, List<String> rows);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}
