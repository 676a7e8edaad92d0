/*
 * Lists the logged-in user's locally stored inspection detail rows for one inspection type that
 * are flagged as checked, read asynchronously through LitePal. initView runs on create and again
 * on restart, so the list is rebuilt with a fresh adapter each time the screen returns to view.
 * Tapping a row opens the miss screen for that row with the same inspection type.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionPMissListAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class NewInspectionMissListActivity extends TaldarexBaseActivity implements View.OnClickListener{
    private NewInspectionPMissListAdapter mNewInspectionMissAdapter;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_miss_list);

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initView();
    }

    private void initView(){
        // Read on every call and made final so the item click listener can pass it on.
        final String mInspectionType = getIntent().getStringExtra("inspectionType");
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("漏检列表");

        //测试请求
        String userId_2 = App.getMyApplication().getUserId_2();
        // This first query only logs the ids of the user's rows for the type and changes nothing
        // on screen.
        DataSupport.where("userid = ? and inspectiontype = ?",userId_2,mInspectionType).findAsync(NewInspectionDetaileBean.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                if(t != null && t.size() > 0){
                    // The callback is generic, so the list is cast through a raw List.
                    List<NewInspectionDetaileBean> dats = (List<NewInspectionDetaileBean>) (List) t;
                    for (NewInspectionDetaileBean dat : dats) {
                        Log.i(TAG, "onFinish: " + dat.getId());
                    }
                }
            }
        });

        // Only rows with ischeck "Y" are listed. With no rows the adapter is replaced with an empty
        // one, so nothing from before a restart remains.
        DataSupport.where("userid = ? and ischeck = ? and inspectiontype = ?",
                userId_2,"Y",mInspectionType).findAsync(NewInspectionDetaileBean.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {

                // Each non-null result builds a new layout manager and adapter rather than
                // updating the previous ones.
                if(t != null){
                    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_inspection_pool_recycler);
                    recyclerView.setLayoutManager(new LinearLayoutManager(NewInspectionMissListActivity.this));
                    List<NewInspectionDetaileBean> dats = (List<NewInspectionDetaileBean>) (List) t;
                    mNewInspectionMissAdapter = new NewInspectionPMissListAdapter(R.layout.new_inspection_content_view,
                            dats);
                    mNewInspectionMissAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NewInspectionDetaileBean item = (NewInspectionDetaileBean) adapter.getItem(position);
                            // The tapped row and the inspection type are passed to the miss
                            // screen.
                            NewInspectionMissActivity.startAction(NewInspectionMissListActivity.this, item,mInspectionType);
                        }
                    });
                    recyclerView.setAdapter(mNewInspectionMissAdapter);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
        }
    }
}
