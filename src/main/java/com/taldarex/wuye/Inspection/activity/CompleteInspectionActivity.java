/*
 * Shows completed equipment inspection items and lets the user open one for editing. The item list
 * arrives as an intent extra and each entry is reloaded from LitePal by its id before being given
 * to the adapter. A row tap reaches onClickListenerCallBack via the adapter and starts
 * CheckProjectUpdateActivity with that row's item.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.taldarex.wuye.Inspection.Adapter.CompleteInspectionAdapter;
import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.litepal.crud.DataSupport;

public class CompleteInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener, CompleteInspectionAdapter.CompleteAdapterCallBack {

    private ImageView mBackView;
    private ListView mListView;
    private ArrayList<EquimentInspectionInfoItem> mCompleteInspectionList;
    private CompleteInspectionAdapter mCompleteInspectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_complete_inspection_layout);
        initView();
        initData();
    }

    private void initData() {
        // The caller must supply this extra. If it is absent, items is null and iterating it
        // throws.
        ArrayList<EquimentInspectionInfoItem> items = (ArrayList<EquimentInspectionInfoItem>) getIntent().getSerializableExtra("equimentInspectionInfoItemList");
        ArrayList<EquimentInspectionInfoItem> list = new ArrayList<>();
        Iterator<EquimentInspectionInfoItem> iterator = items.iterator();
        while (iterator.hasNext()){
            int id = iterator.next().getId();
            // Only the id of each passed item is used. The shown data is read back from the store.
            EquimentInspectionInfoItem item = DataSupport.find(EquimentInspectionInfoItem.class, id);
            list.add(item);
        }
        // The adapter exists only after initView, which is why onCreate calls initView first.
        mCompleteInspectionAdapter.addAll(list);
    }

    private void initView() {
        mBackView = (ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        mBackView.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.taldarex_inspection_list);
        mCompleteInspectionList = new ArrayList<EquimentInspectionInfoItem>();
        // The activity is passed as both the context and the adapter's click callback.
        mCompleteInspectionAdapter = new CompleteInspectionAdapter(this,mCompleteInspectionList,this);
        mListView.setAdapter(mCompleteInspectionAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackView) {
            finish();
        }
    }

    @Override
    public void onClickListenerCallBack(int position) {
        Intent intent = new Intent(this, CheckProjectUpdateActivity.class);
        intent.putExtra("check_project_update_activity", (EquimentInspectionInfoItem) mCompleteInspectionAdapter.getItem(position));
        startActivity(intent);
    }
}
