/*
 * Shows one maintenance record taken from the serializable extra "fixed_asset_maintance". The
 * person, content and date go into text views, and the record's pictures go into a five-column
 * grid built with TakePhotoGridAdapter. Tapping a picture opens ViewBigImageDetailActivity on the
 * full path list at the tapped index. A missing record leaves the texts unset and the grid empty.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedMaintenanceHistoryBean;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceDetailActivity extends TaldarexBaseActivity {
    ImageView taldarex_back;
    TextView taldarex_title;
    TextView maintenance_name;
    TextView maintenance_content;
    TextView maintenance_time;
    RecyclerView recyclerView;
    private FixedMaintenanceHistoryBean bean;
    private List<String> mPhotoPaths;
    private TakePhotoGridAdapter mPhotoGridAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_detail);
        ButterKnife.bind(this);
        // Null when the extra is absent; initView checks for this before reading fields.
        bean = (FixedMaintenanceHistoryBean) getIntent().getSerializableExtra("fixed_asset_maintance");
        initView();
    }

    private void initView() {
        taldarex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taldarex_title.setText("维保详情");
        // Five pictures per row, so seven pictures give one full row and a second row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(this,5));
        // The list is created even without a record, so the adapter always gets a list, at worst
        // an empty one.
        mPhotoPaths = new ArrayList<>();
        if (bean != null){
            if (bean.pictures != null){
                mPhotoPaths.addAll(bean.pictures);
            }
            // Null fields are shown as an empty string.
            maintenance_name.setText(bean.personName == null ? "" : bean.personName);
            maintenance_content.setText(bean.maintenanceContent == null ? "" : bean.maintenanceContent);
            maintenance_time.setText(bean.maintenanceDate == null ? "" : bean.maintenanceDate);
        }
        mPhotoGridAdapter = new TakePhotoGridAdapter(this , mPhotoPaths, 1, -1, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int i) {
                // The whole path list and the tapped position go to the viewer, which lets it
                // start at that picture.
                ViewBigImageDetailActivity.startAction(MaintenanceDetailActivity.this, mPhotoPaths , i);
            }

            @Override
            public void imgDeleteClick(int i) {

            }
        } , false);
        recyclerView.setAdapter(mPhotoGridAdapter);
    }
}
