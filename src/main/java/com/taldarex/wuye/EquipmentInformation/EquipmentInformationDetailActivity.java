/*
 * Shows one piece of equipment. Summary fields come straight from the EquipmentInfo passed in the
 * intent, while asset details are requested by the item's dpk from the EquipmentDetaileManager
 * singleton. The activity registers as an observer before each request and unregisters in
 * onDestroy. update receives either an EquipmentDetaileInfo, which is shown and then saved on a
 * background thread with the current user id, or a String marking a failed request. The update
 * button deletes stored asset rows for this dpk and, once that finishes, requests the details
 * again.
 */
package com.taldarex.wuye.EquipmentInformation;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldarex.wuye.EquipmentInformation.bean.AssetDetaileInfo;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentDetaileInfo;
import com.taldarex.wuye.EquipmentInformation.bean.EquipmentInfo;
import com.taldarex.wuye.EquipmentInformation.manager.EquipmentDetaileManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class EquipmentInformationDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer
{
    private TextView mCurrentStart;
    private TextView mDaty;
    private TextView mDCode;
    private TextView mDName;
    private TextView mDType;
    private EquipmentInfo aslistInfo;
    private LoadingDialog mLoadingDialog;
    private TextView mBrand;
    private TextView mDepreciationRate;
    private TextView mEquipmentSalvageValue;
    private TextView mDepreciationMonth;
    private TextView mEquipmentValue;
    private TextView mSupplier;
    private TextView mManufacturer;
    private TextView mFixedAssetNumber;
    private TextView mPurchaseDate;
    private TextView mSerialNumber;
    private TextView mDateOfProduction;
    private AssetDetaileInfo assetinfo;
    private EquipmentDetaileInfo equipmentDetaileInfo;
    private Button mUpdateInfo;
    private TextView mDremark;
    private String mUserid;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_information_detail);
        // initView must run first, because initData uses the text views and the loading dialog
        // that it creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering stops the singleton manager from calling update on this activity after it
        // is destroyed.
        EquipmentDetaileManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void initData()
    {
        // Read here on the main thread, then attached to the asset row saved in update's
        // background thread.
        mUserid = App.getMyApplication().getUserId_2();
        // The caller must supply this extra; its dpk keys both the detail request and the local
        // delete.
        aslistInfo = (EquipmentInfo) getIntent().getSerializableExtra("equipment_view_detail");
        mCurrentStart.setText(aslistInfo.getCurrentstart());
        mDaty.setText(aslistInfo.getDqty());
        mDCode.setText(aslistInfo.getDcode());
        mDName.setText(aslistInfo.getDname());
        mDType.setText(aslistInfo.getDtype());

        initRequestObserve();
    }

    private void initRequestObserve()
    {
        EquipmentDetaileManager instance = EquipmentDetaileManager.getInstance();
        // Registered before the request is sent, so the reply cannot arrive before this activity
        // is listening.
        instance.addObserver(this);

        mLoadingDialog.setVisible();
        String dpk = aslistInfo.getDpk();
        Log.d("LYW", "initRequestObserve: " + dpk);
        instance.getEquipmentDetaile(dpk);
    }

    private void initView()
    {
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("正在加载中...");

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.taldarex_equipment_information_right).setVisibility(View.GONE);

        mDName = (TextView) findViewById(R.id.taldarex_equipment_information_dname);
        mCurrentStart = (TextView) findViewById(R.id.taldarex_equipment_information_currentstart);
        mDType = (TextView) findViewById(R.id.taldarex_equipment_information_dtype);
        mDCode = (TextView) findViewById(R.id.taldarex_equipment_information_dcode);
        mDaty = (TextView) findViewById(R.id.taldarex_equipment_information_daty);
        mBrand = (TextView) findViewById(R.id.taldarex_equipment_detail_brand);
        mDepreciationRate = (TextView) findViewById(R.id.taldarex_equipment_detail_depreciation_rate);
        mEquipmentSalvageValue = (TextView) findViewById(R.id.taldarex_equipment_detail_equipment_salvage_value);
        mDepreciationMonth = (TextView) findViewById(R.id.taldarex_equipment_detail_depreciation_month);
        mEquipmentValue = (TextView) findViewById(R.id.taldarex_equipment_detail_equipment_value);
        mSupplier = (TextView) findViewById(R.id.taldarex_equipment_detail_supplier);
        mManufacturer = (TextView) findViewById(R.id.taldarex_equipment_detail_manufacturer);
        mFixedAssetNumber = (TextView) findViewById(R.id.taldarex_equipment_detail_fixed_asset_number);
        mPurchaseDate = (TextView) findViewById(R.id.taldarex_equipment_detail_purchase_date);
        mSerialNumber = (TextView) findViewById(R.id.taldarex_equipment_detail_serial_number);
        mDateOfProduction = (TextView) findViewById(R.id.taldarex_equipment_detail_date_of_production);
        mDremark = (TextView) findViewById(R.id.taldarex_dremark);
        mUpdateInfo = (Button) findViewById(R.id.taldarex_equipment_detail_update_info);
        mUpdateInfo.setOnClickListener(this);
    }

    private void setData(AssetDetaileInfo assetinfo)
    {
        String drand = assetinfo.getDrand();
        String residualvalue = assetinfo.getResidualvalue();
        String dealer = assetinfo.getDealer();
        String manufacturer = assetinfo.getManufacturer();
        String fixedassetscode = assetinfo.getFixedassetscode();
        String purchasedate = assetinfo.getPurchasedate();
        String snumber = assetinfo.getSnumber();
        String productiondate = assetinfo.getProductiondate();
        String dremark = assetinfo.getDremark();

        mBrand.setText(drand);
        // Rate, life and value go through String.valueOf before display, unlike the string fields
        // around them.
        mDepreciationRate.setText(String.valueOf(assetinfo.getDrate()));
        mEquipmentSalvageValue.setText(residualvalue);
        mDepreciationMonth.setText(String.valueOf(assetinfo.getDlife()));
        mEquipmentValue.setText(String.valueOf(assetinfo.getDvalue()));
        mSupplier.setText(dealer);
        mManufacturer.setText(manufacturer);
        mFixedAssetNumber.setText(fixedassetscode);
        mPurchaseDate.setText(purchasedate);
        mSerialNumber.setText(snumber);
        mDateOfProduction.setText(productiondate);
        // A null or empty remark is replaced with placeholder text, so the field is never blank.
        if (TextUtils.isEmpty(dremark))
            dremark = "暂无";
        mDremark.setText(dremark);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_equipment_detail_update_info:
                CommonToast.getInstance("设备更新查询中.....").show();
                // The delete of rows matching this dpk runs asynchronously, and the new request is
                // sent only from onFinish, after the delete completes, whatever the row count.
                DataSupport.deleteAllAsync(AssetDetaileInfo.class, "dpk = ?", aslistInfo.getDpk()).listen(new UpdateOrDeleteCallback()
                {
                    @Override
                    public void onFinish(int rowsAffected)
                    {
                        initRequestObserve();
                    }
                });
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg)
    {
        // The loading dialog is hidden for every reply, success or failure.
        mLoadingDialog.setGone();
        if (arg instanceof EquipmentDetaileInfo)
        {
            CommonToast.getInstance("查询成功...").show();
            equipmentDetaileInfo = (EquipmentDetaileInfo) arg;
            assetinfo = equipmentDetaileInfo.getAssetinfo();

            setData(assetinfo);

            // The save runs off the main thread, and the user id is set first so the stored row
            // records the user who fetched it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    assetinfo.setUserid(mUserid);
                    boolean save = assetinfo.save();
                    if (save)
                        Log.d("House", "run: save");
                }
            }).start();



        } else if (arg instanceof String)
        {
            // A String argument marks a failed request; any details already on screen are left as
            // they are.
            CommonToast.getInstance("网络请求失败！").show();
        }
    }
}
