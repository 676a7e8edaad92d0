/*
 * Picker for the file node of a finished task: it loads the node rows through the SasPickActivity
 * helper, and the caller reads the chosen row's name from the result.
 */
package com.taldarex.wuye.sas.task.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.SasPickActivity;

/**
 * 文件节点: the node of the work a task's finish report is filed under.
 */
public class FileNodesActivity extends SasPickActivity {

    RecyclerView mRecycler;
    TextView mTitle;
    ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_nodes);
        ButterKnife.bind(this);
        showRows(mTitle, "选择文件节点", mRecycler, "/sas/task/nodes", null);
    }
}
