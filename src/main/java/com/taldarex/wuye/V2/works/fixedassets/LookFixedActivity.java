/*
 * Shows the FixedLookBean list passed in the intent extra "FixedLookList" in a vertical
 * RecyclerView through FixedLookAdapter, with the "isDelete" flag (false when absent) handed to
 * the adapter. Leaving through the back icon or the system back key first sets RESULT_OK with that
 * same list under "FixedListData", so the caller receives it.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedLookAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedLookBean;

import java.io.Serializable;
import java.util.List;

public class LookFixedActivity extends TaldarexBaseActivity {
    ImageView taldarex_back;
    RecyclerView recyclerView;
    private FixedLookAdapter adapter;
    private List<FixedLookBean> lookBeans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_fixed);
        ButterKnife.bind(this);

        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before finish(), or the caller would not receive the
                // list.
                getList();
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The cast is unchecked, and the value is null if the extra is absent.
        lookBeans = (List<FixedLookBean>) getIntent().getSerializableExtra("FixedLookList");
        adapter = new FixedLookAdapter(R.layout.fixed_look_list_item,lookBeans,getIntent().getBooleanExtra("isDelete",false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity, so the result has to be set first.
        getList();
        super.onBackPressed();
    }

    /**
     * Fetches nothing: it only stores lookBeans as this activity's result.
     */
    private void getList() {
        setResult(RESULT_OK, new Intent().putExtra("FixedListData", (Serializable) lookBeans));
    }
}
