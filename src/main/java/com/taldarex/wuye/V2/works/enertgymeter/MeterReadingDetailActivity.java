/*
 * Read-only detail view of one house's meter readings, built from a HouseListVOsBean passed in the
 * intent. Its meter list fills a RecyclerView through MeterReadingDetailAdapter, position and
 * tenant fill text views, and a sign image URL is loaded with Glide. Tapping a child view of a row
 * opens that row's image in ViewBigImageDetailActivity.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.enertgymeter.adapter.MeterReadingDetailAdapter;
import com.taldarex.wuye.V2.works.enertgymeter.bean.HouseListVOsBean;
import com.taldarex.wuye.V2.works.enertgymeter.bean.MeterListVOsBean;

import java.util.ArrayList;
import java.util.List;

public class MeterReadingDetailActivity extends TaldarexBaseActivity implements BaseQuickAdapter.OnItemChildClickListener{


    @BindView(com.xinyuan.wuye.R.id.taldarex_title)
    TextView taldarex_title;
    @BindView(R.id.taldarex_right_title)
    TextView taldarex_right_title;
    @BindView(R.id.sign_image)
    ImageView sign_image;
    @BindView(com.xinyuan.wuye.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.position_tv)
    TextView position_tv;
    @BindView(R.id.tenant_tv)
    TextView tenant_tv;

    private MeterReadingDetailAdapter meterReadingAdapter;
    private HouseListVOsBean houseListVOsBean;
    private List<MeterListVOsBean> meterListVOs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_reading_detail);
        // Binding must follow setContentView and precede initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();

    }



    public void initView(){
        taldarex_title.setText("抄表详情");

        Intent intent = getIntent();
        // The extra is required; without it, the next line throws a NullPointerException.
        houseListVOsBean = (HouseListVOsBean) intent.getSerializableExtra("HouseListVOsBean");
        String sign = houseListVOsBean.getSign();
        String position = houseListVOsBean.getPosition();
        String tenant = houseListVOsBean.getTenant();
        meterListVOs = houseListVOsBean.getMeterListVOs();

        meterReadingAdapter = new MeterReadingDetailAdapter(R.layout.meter_reading_detail_item);
        meterReadingAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(meterReadingAdapter);
        // setNewData replaces the adapter's list with the bean's meters.
        meterReadingAdapter.setNewData(meterListVOs);

        // An empty position, tenant or sign leaves that view as the layout defines it.
        if(!TextUtils.isEmpty(position)){
            position_tv.setText(position);
        }
        if(!TextUtils.isEmpty(tenant)){
            tenant_tv.setText(tenant);
        }
        if(!TextUtils.isEmpty(sign)){
            // Glide shows the same image as the placeholder while loading and when the load fails.
            Glide.with(this)
                    .load(sign)
                    .error(R.mipmap.learn_error_img)
                    .placeholder(R.mipmap.learn_error_img)
                    .into(sign_image);
        }

    }


    @OnClick({com.xinyuan.wuye.R.id.taldarex_back})
    public void onClick(View view){
        if(view.getId() == com.xinyuan.wuye.R.id.taldarex_back){
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's current data is indexed by the clicked position, so the row and its image
        // stay matched.
        MeterListVOsBean meterListVOsBean = meterReadingAdapter.getData().get(position);
        String image = meterListVOsBean.getImage();
        List<String> imageUrlList = new ArrayList<>();
        // The viewer gets a one-image list opened at index 0.
        imageUrlList.add(image);
        ViewBigImageDetailActivity.startAction(this, imageUrlList,0);
    }
}
