/*
 * Shows every renovation record stored locally for the current user and opens a detail page for
 * the tapped one. When nothing is stored, it fetches from the server through the singleton
 * RenovationBaseManager right away. When records exist and the network is up, it asks first. The
 * manager reports through update(): a BaseRenovationBean replaces the list and adapter, and a
 * String is shown as a toast. onDestroy removes the observer registration.
 */
package com.taldarex.wuye.renovation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.renovation.adapter.RenovationArchivesAdapter;
import com.taldarex.wuye.renovation.bean.BaseRenovationBean;
import com.taldarex.wuye.renovation.bean.BaseRenovationItem;
import com.taldarex.wuye.renovation.manager.RenovationBaseManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**
 * 装修档案
 */
public class RenovationListActivity extends TaldarexBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Observer {

    private ListView mRenovationListView;
    private RenovationArchivesAdapter mRenovationArchivesAdapter;
    /**
     * Stays null until a fetch starts, which is why onDestroy checks it.
     */
    private RenovationBaseManager mRenovationBaseManager;

    private LoadingDialog mLoadingDialog;

    /**
     * Has to match the adapter's rows, because onItemClick indexes it by list position.
     */
    private List<BaseRenovationItem> mBaseRenovationItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renovation_list_layout);
        initView();
        initData();
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        mRenovationListView = (ListView) findViewById(R.id.renovation_listview);
        mRenovationListView.setOnItemClickListener(this);

        mLoadingDialog = new LoadingDialog(this);
        TextView title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText(getResources().getString(R.string.renovation_name));
    }

    /**
     * 本地无数据时直接获取，有数据且有网络时询问是否获取最新数据
     */
    private void initData() {
        // Synchronous query on the UI thread; the adapter is rebuilt from its result.
        mBaseRenovationItemList = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2())
                .find(BaseRenovationItem.class);
        mRenovationArchivesAdapter = new RenovationArchivesAdapter(this, mBaseRenovationItemList);
        mRenovationListView.setAdapter(mRenovationArchivesAdapter);
        // An empty local table starts the fetch without asking.
        if (mBaseRenovationItemList.size() <= 0) {
            mRenovationBaseManager = RenovationBaseManager.getInstance();
            mRenovationBaseManager.addObserver(this);
            mRenovationBaseManager.getBaseRenovationData(null);
        } else {
            // With records present, the user is asked before a fetch; without a network no fetch
            // is offered and the local list stays shown.
            if (Utils.isNetConnect(this)) {
                DialogUtils.getInstence(new DialogInterface() {
                    @Override
                    public void onClickListener() {

                    }

                    @Override
                    public void btnleftOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        // Registering again on each confirm adds nothing extra, because
                        // java.util.Observable ignores an observer it already holds.
                        mRenovationBaseManager = RenovationBaseManager.getInstance();
                        mRenovationBaseManager.addObserver(RenovationListActivity.this);
                        mRenovationBaseManager.getBaseRenovationData(null);
                        DialogUtils.robDialog.dismiss();
                    }
                }).setDialog(2, this, "本地已有数据，是否获取最新数据！", "取消", "确定");
            } else {
                CommonToast.getInstance("当前无本地数据并且无网络！").show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof BaseRenovationBean) {
            BaseRenovationBean baseRenovationBean = (BaseRenovationBean) arg;
            // List and adapter are replaced together, so positions in onItemClick line up with the
            // new rows.
            mBaseRenovationItemList = baseRenovationBean.getDecorateBasicDatas();
            mRenovationArchivesAdapter = new RenovationArchivesAdapter(this, mBaseRenovationItemList);
            mRenovationListView.setAdapter(mRenovationArchivesAdapter);
            mRenovationArchivesAdapter.notifyDataSetChanged();
        } else if (arg instanceof String) {
            // A String argument is a message from the manager and leaves the current list
            // unchanged.
            CommonToast.getInstance(arg.toString()).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRenovationBaseManager != null) {
            // Removes this activity from the singleton's observers so later results do not reach
            // it after destruction.
            mRenovationBaseManager.deleteObserver(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RenovationDetaileActivity.class);
        intent.putExtra("renovation_bean", mBaseRenovationItemList.get(position));
        startActivity(intent);
    }
}
