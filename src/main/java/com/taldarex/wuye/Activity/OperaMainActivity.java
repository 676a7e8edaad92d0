/*
 * Shows the current user's app modules in a vertical list. It loads them first from the local
 * LitePal database and falls back to the network when none are stored. onCreate binds views, then
 * initView creates the shared list and adapter before initDate starts the local query, so both
 * query callbacks can fill that list. When the local query returns nothing, a loading dialog is
 * shown and the activity registers as an observer of the AppMoudleManager singleton; update then
 * replaces the list with the fetched modules and dismisses the dialog. onDestroy unregisters the
 * observer if one was registered.
 */
package com.taldarex.wuye.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.taldarex.wuye.Adapter.AppModulesAdapter;
import com.taldarex.wuye.Manager.AppMoudleManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.AppMoudleBean;
import com.taldarex.wuye.net.Bean.AppMoudleInfo;
import com.taldarex.wuye.net.Bean.ModulesBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class OperaMainActivity extends TaldarexBaseActivity implements Observer {

    RecyclerView mRecyclerView;

    AppModulesAdapter mModulesAdapter;
    /**
     * Backing list shared with the adapter; each change to it is followed by notifyDataSetChanged
     * so the list redraws.
     */
    private List<AppMoudleBean> mAppMoudleBeans;

    private AppMoudleManager mAppMoudleManager;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.opreta_main_activity);
        // Binding must come before initView, which uses the mRecyclerView field the binding sets.
        ButterKnife.bind(this);
        initView();
        initDate();
    }

    private void initDate() {
        getOffLineData();
    }

    /**
     * 获取网络数据
     */
    private void getNetworkData() {
        mAppMoudleManager = AppMoudleManager.getInstance();
        // Registration comes before the request, so a result the manager publishes for this
        // request reaches update.
        mAppMoudleManager.addObserver(this);

        mAppMoudleManager.getOperationDate();
    }

    /**
     * 获取离线数据
     */
    private void getOffLineData() {
        // Queries AppMoudleBean rows for the current user id with eager loading, so associated
        // rows are filled too; results arrive in onFinish.
        DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findAsync(AppMoudleBean.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                if (list != null && list.size() > 0) {
                    mAppMoudleBeans.addAll((List<AppMoudleBean>) list);
                    mModulesAdapter.notifyDataSetChanged();
                } else {
                    // A null or empty local result is the only path to the network request, so the
                    // dialog opened here is closed in update.
                    showAtDialog();
                    getNetworkData();
                }
            }
        });

        // When this flag is set, a second query wraps all of the user's ModulesBean rows into one
        // extra AppMoudleBean appended to the list, whatever the first query returned.
        if (App.isOldAppModule) {
            DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findAsync(ModulesBean.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> list) {
                    AppMoudleBean appMoudleBean = new AppMoudleBean();
                    appMoudleBean.setModules((List<ModulesBean>) list);
                    mAppMoudleBeans.add(appMoudleBean);
                    mModulesAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void initView() {
        mAppMoudleBeans = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mModulesAdapter = new AppModulesAdapter(R.layout.operate_app_moudle_item, mAppMoudleBeans);
        mRecyclerView.setAdapter(mModulesAdapter);
    }

    public void onClick(View view) {
        finish();
    }


    @Override
    public void update(Observable o, Object arg) {
        // Only a notification from AppMoudleManager carrying an AppMoudleInfo replaces the list;
        // clear followed by addAll drops any rows added earlier by the offline queries.
        if (o instanceof AppMoudleManager && arg instanceof AppMoudleInfo) {
            AppMoudleInfo appMoudleInfo = (AppMoudleInfo) arg;
            List<AppMoudleBean> moudleBeens = appMoudleInfo.getMoudleBeens();
            mAppMoudleBeans.clear();
            mAppMoudleBeans.addAll(moudleBeens);
            mModulesAdapter.notifyDataSetChanged();
        }
        // The dialog is dismissed on every notification, including ones that don't match the check
        // above.
        dismissAtDialog();
    }

    @Override
    public void onDestroy() {
        // Stays null when offline data was found, because the manager is only fetched in
        // getNetworkData.
        if (mAppMoudleManager != null) {
            mAppMoudleManager.deleteObserver(this);
        }
        super.onDestroy();
    }
}
