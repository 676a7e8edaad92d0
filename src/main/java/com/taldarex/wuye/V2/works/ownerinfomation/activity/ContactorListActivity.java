/*
 * Shows the contact list for one client, whose key arrives as the "pkClient" intent extra. On
 * create it registers with the shared QueryContactorManager and posts the query. The result comes
 * back through the Observer callback and fills the ListView through a ContactorListAdapter. The
 * back image finishes the screen, and onDestroy unregisters from the manager.
 */
package com.taldarex.wuye.V2.works.ownerinfomation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.ownerinfomation.adapter.ContactorListAdapter;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ContacterDetailBean;
import com.taldarex.wuye.V2.works.ownerinfomation.bean.ContacterInfo;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryContactorManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ContactorListActivity extends TaldarexBaseActivity implements Observer,View.OnClickListener{
    private Context mContext = this;
    private String TAG = getClass().getSimpleName();
    private ListView mContactorList;
    private ImageView mContactorBack;

    private QueryContactorManager queryContactorManager;
    private ContacterInfo mContacterInfo;
    private ContactorListAdapter contactorListAdapter;
    private String pkClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_contactor_list);
        Intent mIntent = getIntent();
        // May be null if the extra is missing, and it is passed on to the query unchanged.
        pkClient = mIntent.getStringExtra("pkClient");

        // The views must exist before initData starts the query, because update calls setData,
        // which uses mContactorList.
        initView();
        initData();

    }

    private void initData() {
        queryContactorManager = QueryContactorManager.getInstance();
        // The manager is a shared singleton. This screen registers before posting so it cannot
        // miss the result, and unregisters in onDestroy so later results no longer reach it.
        queryContactorManager.addObserver(this);
        queryContactorManager.postQueryContactorByHolder(pkClient);
    }

    private void initView() {
        mContactorList = (ListView) findViewById(R.id.taldarex_contactor_list);
        mContactorBack = (ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        mContactorBack.setOnClickListener(this);
    }


    @Override
    public void update(Observable o, Object arg) {
        // Any result that is not a ContacterInfo, null included, is treated as a failed query and
        // only shows a toast.
        if ( arg instanceof ContacterInfo){
            mContacterInfo = (ContacterInfo) arg;
            setData(mContacterInfo);
        }else{
            CommonToast.getInstance("没有查到联系人信息").show();
        }

    }

    private void setData(ContacterInfo mContacterInfo) {
       // Expects at least one entry in data. Only the first entry's linklist is shown, and a new
       // adapter replaces any earlier one.
       List<ContacterDetailBean> list_detail =  mContacterInfo.data.get(0).linklist;
        contactorListAdapter= new ContactorListAdapter(list_detail,mContext);
        mContactorList.setAdapter(contactorListAdapter);
    }


    @Override
    public void onClick(View v) {
        // The only view with this listener is the back image, so the id check finishes the screen
        // on back.
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queryContactorManager.deleteObserver(this);
    }
}
