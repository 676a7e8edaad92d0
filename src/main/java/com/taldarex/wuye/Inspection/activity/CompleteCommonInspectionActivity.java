/*
 * Shows a list of completed common inspection items and opens the editor for a tapped one. It
 * receives the items through an intent extra and reloads each from LitePal by id, so rows show
 * stored values rather than the copies passed in. Taps reach onClickListenerCakkBack through the
 * adapter callback and open CheckProjectCommonUpdateActivity with that row's item.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.taldarex.wuye.Inspection.Adapter.CompleteCommonInspectionAdapter;
import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.litepal.crud.DataSupport;

public class CompleteCommonInspectionActivity extends TaldarexBaseActivity implements View.OnClickListener, CompleteCommonInspectionAdapter.CompleteCommonAdapterCallBack {

    private ImageView mBackView;
    private ListView mListView;
    private ArrayList<CommonInspectionItem> mCompleteInspectionList;
    private CompleteCommonInspectionAdapter mCompleteInspectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_common_inspection);
        initView();
        initData();
    }

    private void initData() {
        // The extra must be set by the caller. A missing extra leaves common null, and iterator()
        // below throws.
        ArrayList<CommonInspectionItem> common = (ArrayList<CommonInspectionItem>) getIntent().getSerializableExtra("CompleteCommonInspectionActivity");
        ArrayList<CommonInspectionItem> list = new ArrayList<>();
        Iterator<CommonInspectionItem> iterator = common.iterator();
        while (iterator.hasNext()){
            // The passed item only supplies its id. All shown fields come from the database lookup
            // below.
            int id = iterator.next().getId();
            CommonInspectionItem item = DataSupport.find(CommonInspectionItem.class, id);
            list.add(item);
        }
        // Relies on initView having built the adapter, hence the order in onCreate.
        mCompleteInspectionAdapter.addAll(list);
    }

    private void initView() {
        mBackView = (ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        mBackView.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.taldarex_inspection_list);
        mCompleteInspectionList = new ArrayList<CommonInspectionItem>();
        // The activity serves as both the context and the row-click callback.
        mCompleteInspectionAdapter = new CompleteCommonInspectionAdapter(this,this,mCompleteInspectionList);
        mListView.setAdapter(mCompleteInspectionAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackView) {
            finish();
        }
    }

    @Override
    public void onClickListenerCakkBack(int position) {
        Intent intent = new Intent(this, CheckProjectCommonUpdateActivity.class);
        intent.putExtra("check_project_update_activity", (CommonInspectionItem) mCompleteInspectionAdapter.getItem(position));
        startActivity(intent);
    }
}
