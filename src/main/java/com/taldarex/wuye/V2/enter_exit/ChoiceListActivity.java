/*
 * Shows a list of strings supplied by the caller and returns the tapped row's index as the
 * activity result. The caller passes the list in the extra "ListInfo" and reads the choice from
 * the extra "Position" on RESULT_OK. Pressing back finishes without calling setResult, so the
 * caller gets RESULT_CANCELED.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.SeletedListAadapter;

import java.util.ArrayList;

public class ChoiceListActivity extends TaldarexBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Both views are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    TextView taldarex_title;
    RecyclerView mRecyclerView;
    private SeletedListAadapter seletedListAadapter;
    private ArrayList<String> mdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        taldarex_title.setText("项目列表");
        // getStringArrayListExtra returns null when the caller sent no "ListInfo" extra, and that
        // null is passed to the adapter as is.
        mdata = getIntent().getStringArrayListExtra("ListInfo");
        seletedListAadapter = new SeletedListAadapter(R.layout.enter_exit_project_item,mdata);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(seletedListAadapter);
        seletedListAadapter.setOnItemClickListener(this);
    }

    /**
     * Reached through the binding for taldarex_back only.
     */
    public void onClick(View view) {
        if (view.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("Position",position);
        setResult(RESULT_OK,intent);
        finish();
    }
}
