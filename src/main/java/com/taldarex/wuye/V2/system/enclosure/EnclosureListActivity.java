/*
 * Lists the attachments for the job key passed as "pk_std". The activity registers with the shared
 * EnclosureManager, asks it to load, and receives either an EnclosureBean or an error string
 * through update. Rows come from the list the adapter also holds, and a tap opens
 * EnclosureDetaileActivity with that row's billdocurl.
 */
package com.taldarex.wuye.V2.system.enclosure;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class EnclosureListActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private RecyclerView mRecyclerView;
    /**
     * The same list object is given to the adapter, so addAll plus notifyDataSetChanged is what
     * makes rows appear, and click positions index into it directly.
     */
    List<EnclosureItem> mEnclosureItemList;
    private String mPk_std;
    private EnclosureListAdapter mEnclosureListAdapter;
    private EnclosureManager mEnclosureManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_enclosure_list_activity);
        Intent intent = getIntent();
        if (intent != null) {
            // May stay null if the extra is absent; it is sent to the server unchanged as
            // pk_std_job.
            mPk_std = intent.getStringExtra("pk_std");
        }
        initView();
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        //设置Title文字
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("附件");
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mEnclosureItemList = new ArrayList<>();
        mEnclosureListAdapter = new EnclosureListAdapter(R.layout.new_enclosure_list_item, (ArrayList<EnclosureItem>) mEnclosureItemList);
        mRecyclerView.setAdapter(mEnclosureListAdapter);
        mEnclosureManager = EnclosureManager.getInstance();
        // Registering before checkDate makes sure the asynchronous reply has an observer to reach.
        mEnclosureManager.addObserver(this);
        mEnclosureManager.checkDate(mPk_std);
        mEnclosureListAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(EnclosureListActivity.this, EnclosureDetaileActivity.class);
                        intent.putExtra("url", mEnclosureItemList.get(position).billdocurl);
                        startActivity(intent);
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof EnclosureBean) {
            // Items are appended and never cleared, so each EnclosureBean notification adds to
            // what is already shown.
            mEnclosureItemList.addAll(((EnclosureBean) arg).billdoclist);
            Log.i("HSL", "size == " + mEnclosureItemList.size());
            mEnclosureListAdapter.notifyDataSetChanged();
        } else if (arg instanceof String) {
            // Any string is an error message from the manager and is only toasted; the list is
            // left as it is.
            CommonToast.getInstance(arg.toString()).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mEnclosureManager != null) {
            // The singleton outlives the activity, so without this the manager would keep
            // referencing and notifying a destroyed screen.
            mEnclosureManager.deleteObserver(this);
        }
    }
}
