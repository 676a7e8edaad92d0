/*
 * A picker screen that reuses SasPickActivity's list: once the layout is set and its views bound,
 * showRows fills the title and the rows from the node job templates path.
 */
package com.taldarex.wuye.sas.jobs;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.SasPickActivity;

/**
 * 选择作业模板: the node job templates with their job type.
 */
public class JobsTemplateActivity extends SasPickActivity {

    ImageView taldarex_back;
    TextView taldarex_title;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sas_pick);
        // Binding comes before showRows, which reads the bound fields.
        ButterKnife.bind(this);
        showRows(taldarex_title, "选择作业模板", recyclerView, "/sas/nodejobs/templates", null);
    }
}
