/*
 * Shows a read-only list of helper staff passed in by the caller. A ListView gets an empty
 * adapter, which is then filled from the serialized ArrayList<Waitpsns> under the
 * "view_help_person_list" extra. The back button closes the screen.
 */
package com.taldarex.wuye.Activity.Work;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.taldarex.wuye.Adapter.ViewHelpPersonnelListAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.Waitpsns;

import java.util.ArrayList;

public class ViewHelpPersonListActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private ViewHelpPersonnelListAdapter mViewHelpPersonnelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_help_person_list);
        initView();
        // Has to follow initView, since initData adds rows to the adapter that initView creates.
        initData();
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.taldarex_view_help_person_list);
        ArrayList<Waitpsns> beens = new ArrayList<>();
        mViewHelpPersonnelAdapter = new ViewHelpPersonnelListAdapter(beens, this);
        listView.setAdapter(mViewHelpPersonnelAdapter);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
    }

    private void initData() {
        ArrayList<Waitpsns> arrayList = (ArrayList<Waitpsns>) getIntent().getSerializableExtra("view_help_person_list");
        // When the extra is missing, the list simply stays empty instead of failing.
        if (arrayList != null) {
            mViewHelpPersonnelAdapter.addAll(arrayList);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) finish();
    }
}
