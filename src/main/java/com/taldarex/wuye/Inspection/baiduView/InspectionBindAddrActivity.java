/*
 * Lets the user place an inspection point on the map and writes its coordinates back onto the
 * InspectionAddressItem passed in the intent. A stored point is shown first. Saving copies the map
 * view's current longitude and latitude into the item, flags it as having a point, calls update
 * and closes the screen.
 */
package com.taldarex.wuye.Inspection.baiduView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.taldarex.wuye.Inspection.Bean.InspectionAddressItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.LoadingDialog;

/**
 * 绑定没有经纬度的识别点
 */
public class InspectionBindAddrActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private Button mBackButton;

    private BaiduInspectionAddressView mBaiduBindView;

    private LoadingDialog mLoadingDialog;

    private InspectionAddressItem inspectionAddressItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the extra is absent; initView and the save branch both check for that.
        inspectionAddressItem = (InspectionAddressItem) getIntent().getSerializableExtra("InspectionAddressItem");

        setContentView(R.layout.activity_inspection_bind_addr);

        initView();
    }

    private void initView() {
        // 给界面的一些控件绑定事件
        mBackButton = (Button) findViewById(R.id.taldarex_location_back);
        mBackButton.setOnClickListener(this);

        // 加载动画
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在加载...");

        mBaiduBindView = (BaiduInspectionAddressView) findViewById(R.id.baidu_bind_view);
        mBaiduBindView.mTvSave.setOnClickListener(this);

        if (inspectionAddressItem != null) {
            // point_y is passed as latitude and point_x as longitude: point_x "121.5" and point_y
            // "31.2" give setMarker(31.2, 121.5). Non-numeric text makes parseDouble throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(inspectionAddressItem.getPoint_x()) && !TextUtils.isEmpty(inspectionAddressItem.getPoint_y())) {
                mBaiduBindView.setMarker(Double.parseDouble(inspectionAddressItem.getPoint_y()), Double.parseDouble(inspectionAddressItem.getPoint_x()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_location_back://返回
                finish();
                break;
            case R.id.tv_save://保存
                if (inspectionAddressItem == null) {
                    finish();
                    break;
                }
                // These are whatever the map view holds now: a tapped point, the stored point or a
                // location fix. If none has arrived yet, both are 0.0.
                inspectionAddressItem.setPoint_x(String.valueOf(mBaiduBindView.getLon()));
                inspectionAddressItem.setPoint_y(String.valueOf(mBaiduBindView.getLat()));
                inspectionAddressItem.setUpdate(true);

                inspectionAddressItem.setHaveOrNotPoint("Y");

                // update is called with the item's own id, only after all four fields are set.
                inspectionAddressItem.update(inspectionAddressItem.getId());
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView lifecycle is forwarded by hand from onDestroy, onResume and onPause.
        mBaiduBindView.mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBaiduBindView.mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBaiduBindView.mMapView.onPause();
    }
}
