/*
 * Lists the stocktake records (FixedCheckData) of the logged-in user and opens a detail list for
 * the tapped one. Loading takes two steps: initData registers this activity as an Observer of
 * FixedCheckManager and asks it to fetch. Each notification then hides the loading dialog and
 * re-reads the records from the local LitePal table, whatever the notification carried. The
 * adapter shares mFixedCheckDatas, so rows change by mutating that list in place, and the observer
 * is removed in onDestroy.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedCheckAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckData;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedCheckManager;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 固定资产 -> 盘点 -> 列表
 */
public class FixedCheckActivity extends TaldarexBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Observer {
    private FixedCheckAdapter mFixedCheckAdapter;
    /**
     * This is the same instance the adapter was built with; it is cleared and refilled but never
     * reassigned, so notifyDataSetChanged sees the new rows.
     */
    private List<FixedCheckData> mFixedCheckDatas;
    private LoadingDialog mLoadingDialog;
    private FixedCheckManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_check);
        initView();
        initData();
    }

    private void initData() {
        manager = FixedCheckManager.getInstnce();
        // Registration comes before the fetch, so a notification sent when the fetch completes
        // reaches update.
        manager.addObserver(this);

        mLoadingDialog.setVisible();
        manager.getFixedCheckData();
    }



    private void getLocalData() {
        DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findAsync(FixedCheckData.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // A null or empty result keeps the rows already shown instead of clearing them.
                if (t != null && t.size() > 0) {
                    mFixedCheckDatas.clear();
                    mFixedCheckDatas.addAll((List<FixedCheckData>) t);
                    mFixedCheckAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText(getResources().getString(R.string.assets_check_title));

        ListView listView = (ListView) findViewById(R.id.fixed_check_list);
        mFixedCheckDatas = new ArrayList<>();
        mFixedCheckAdapter = new FixedCheckAdapter(this, mFixedCheckDatas);
        listView.setAdapter(mFixedCheckAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter, which is backed by mFixedCheckDatas, so the tapped
        // row's record is handed whole to the detail screen under the key "FixedCheckData".
        FixedCheckData fixedCheckData = (FixedCheckData) mFixedCheckAdapter.getItem(position);
        Intent intent = new Intent(this, FixedCheckDetailListActivity.class);
        intent.putExtra("FixedCheckData", fixedCheckData);
        startActivity(intent);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The argument is not inspected: a message, data or any other payload all lead to the same
        // local re-read.
        if (o instanceof FixedCheckManager) {
            mLoadingDialog.setGone();
            getLocalData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The guard covers the case where initData never assigned manager; deregistering keeps the
        // manager from calling update on a finished activity.
        if (manager != null) {
            manager.deleteObserver(this);
        }
    }
}
