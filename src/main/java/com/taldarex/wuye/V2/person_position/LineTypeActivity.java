/*
 * Shows a three-column grid of line-type strings with a back button and a fixed title. onCreate
 * inflates the layout, binds the three view fields, then lets initView configure them, so initView
 * depends on binding having run first.
 */
package com.taldarex.wuye.V2.person_position;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GridItemUtil;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.person_position.adapter.StringGridAdapter;

public class LineTypeActivity extends TaldarexBaseActivity {
    ImageView mImageView;
    TextView mTitle;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_type);
        // Assigns the three view fields from the inflated layout; before this they are null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Three items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        StringGridAdapter adapter = new StringGridAdapter(R.layout.item_grid, GridItemUtil.lineType());
        mRecyclerView.setAdapter(adapter);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText("路线查询");
    }
}
