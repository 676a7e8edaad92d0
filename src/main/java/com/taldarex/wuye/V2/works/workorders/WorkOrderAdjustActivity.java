/*
 * Adjusts one work order, either its repair type or whether it is a paid or a free repair.
 * onCreate reads the WorkOrderDetailItem extra and, from its service type, checks the matching
 * radio button, hides the other one and sets servetype. A new repair type is picked in
 * WarrantyTypeActivity and sent through WorkTypeUpdataManager. A free order's service type goes
 * through the same manager. A paid order needs an explanation and goes through
 * WorkOrderChangeManager. That manager's replies arrive in update, which hides the loading dialog
 * and shows success or the error.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.WarrantyTypeActivity;
import com.taldarex.wuye.Activity.Work.manager.WorkOrderChangeManager;
import com.taldarex.wuye.Manager.WorkTypeUpdataManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.Observable;
import java.util.Observer;

/**
 * 主要功能: 报修类型调整/设置有偿维修、无偿维修
 */
public class WorkOrderAdjustActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer, RadioGroup.OnCheckedChangeListener {

    private LinearLayout mWarrantyTypeTurnView;
    private TextView mWarrantyTypeView;

    private TextView mSureView;

    /**
     * Read from the "workDetailItem" extra; the click handlers use it without a null check, so the
     * activity must be started with it.
     */
    private WorkOrderDetailItem mWorkOrderDetailItem;
    private LoadingDialog loadingDialog;
    private ImageView mBackImg;
    private WorkOrderChangeManager orderChangeManager;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    /**
     * This stays "" until a type is picked in WarrantyTypeActivity (request 1007). Until then the
     * adjust button sends nothing and asks for a type.
     */
    private String pk_doc = "";
    private RadioGroup radioGroup;
    /**
     * "N" when the order arrived as a paid repair, "Y" when free, "" otherwise; it decides which
     * request the change button sends.
     */
    private String servetype = "";
    private String workServetype;
    /**
     * Explanation text that is required before a paid order's change request; it is shown only for
     * paid orders.
     */
    private EditText explain_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_workorder_adjust_layout);

        setChildView();
        // Registering with the singleton here and removing in onDestroy keeps the shared manager
        // from holding this activity after it is gone.
        orderChangeManager = WorkOrderChangeManager.getInstance();
        orderChangeManager.addObserver(this);
        //获取数据
        Intent intent = getIntent();
        if (null != intent) {
            mWorkOrderDetailItem = (WorkOrderDetailItem) intent.getSerializableExtra("workDetailItem");
            // The current category is only displayed; pk_doc stays empty until a type is actually
            // picked.
            String taskcategory = mWorkOrderDetailItem.getTaskcategory();
            mWarrantyTypeView.setText(taskcategory);
            workServetype = mWorkOrderDetailItem.getServetype();
            LogUtils.d("LYW","onCreate: "+workServetype);
            // If the service type is neither value, both buttons stay visible and servetype stays
            // "", so the change button only shows the failure toast.
            if ("有偿维修".equals(workServetype)){
                radioButton1.setChecked(true);
                radioButton2.setVisibility(View.GONE);
                // servetype is assigned after setChecked because checking the button fires
                // onCheckedChanged, which writes servetype; the reverse order would lose this
                // value.
                servetype = "N";
                explain_tv.setVisibility(View.VISIBLE);
            }else if ("无偿维修".equals(workServetype)){
                radioButton2.setChecked(true);
                radioButton1.setVisibility(View.GONE);
                servetype = "Y";
                explain_tv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 初始化各子View
     */
    private void setChildView() {
        // The dialog is built once here. It is shown only before the paid-order change request and
        // hidden in update and onPause.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.createLoadingDialog("正在加载中...");
        mBackImg = (ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        mBackImg.setOnClickListener(this);
        TextView mTitle = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        mTitle.setVisibility(View.GONE);

        mWarrantyTypeTurnView = (LinearLayout) findViewById(R.id.taldarex_warranty_turn);
        mWarrantyTypeTurnView.setOnClickListener(this);
        mWarrantyTypeView = (TextView) findViewById(R.id.taldarex_warray_type);
        mSureView = (TextView) findViewById(R.id.taldarex_workorder_adjust_sure);
        mSureView.setOnClickListener(this);
        TextView taldarex_workorder_change = (TextView) findViewById(R.id.taldarex_workorder_change);
        taldarex_workorder_change.setOnClickListener(this);
        radioGroup = (RadioGroup) findViewById(R.id.taldarex_work_type_radio_group);
        radioGroup.setOnCheckedChangeListener(this);
        radioButton1 = (RadioButton) findViewById(R.id.taldarex_work_type_radio_btn_1);
        radioButton2 = (RadioButton) findViewById(R.id.taldarex_work_type_radio_btn_2);
        explain_tv = (EditText)findViewById(com.xinyuan.wuye.R.id.explain_tv);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //返回
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            //报修类型调整
            case R.id.taldarex_warranty_turn:
                Intent intent = new Intent(WorkOrderAdjustActivity.this, WarrantyTypeActivity.class);
                // The order's project pk goes under "start_repair_select_type", and the whole item
                // goes as well, so the picker can load the types for that project.
                intent.putExtra("start_repair_select_type", mWorkOrderDetailItem.getPk_project());
                intent.putExtra("workDetailItem",mWorkOrderDetailItem);
                String source = mWorkOrderDetailItem.getSource();
                // An order raised in the project carries no source; it is read as "", since a
                // switch on a null String throws NullPointerException. Orders from 微信 or 业主APP
                // are opened without their current pk_repairtype.
                switch (source == null ? "" : source) {
                    case "微信":
                        break;
                    case "业主APP":
                        break;
                    default:
                        intent.putExtra("pk_repairtype", mWorkOrderDetailItem.getPk_repairtype());
                        break;
                }
                // Request code 1007 must match the case in onActivityResult that reads pk_doc and
                // pk_name.
                startActivityForResult(intent, 1007);
                break;
            //点击调整按钮
            case R.id.taldarex_workorder_adjust_sure:
                // The check uses pk_doc, not the shown type text: an order arrives showing its
                // category, but only a picked type carries the id that is sent.
                if(TextUtils.isEmpty(pk_doc)){
                    CommonToast.getInstance("类型不能为空").show();
                    return;
                }
                // The type update sends an empty service type with pk_doc. The change button does
                // the reverse and sends servetype with an empty doc.
                WorkTypeUpdataManager.getInstance().updateWorkType(this,"",pk_doc,mWorkOrderDetailItem.getPk_bill(),
                        mWorkOrderDetailItem.getEntitytypeid());
                break;
            case R.id.taldarex_workorder_change:
                // A free order ("Y") is sent at once, with no explanation, no equipment check and
                // no loading dialog.
                if("Y".equals(servetype)){
                    WorkTypeUpdataManager.getInstance().updateWorkType(this,servetype,"",mWorkOrderDetailItem.getPk_bill(),
                            mWorkOrderDetailItem.getEntitytypeid());
                }else if("N".equals(servetype)){
                    // Orders whose maintenance type is equipment ("设备") are refused before the
                    // explanation is checked.
                    if(TextUtils.equals(mWorkOrderDetailItem.getMaintenancetype(),"设备")){
                        CommonToast.getInstance("设备工单无法进行该操作").show();
                        return;
                    }
                    String explain = explain_tv.getText().toString().trim();
                    if(TextUtils.isEmpty(explain)){
                        CommonToast.getInstance("请输入说明").show();
                        return;
                    }
                    loadingDialog.setVisible();
                    // The second argument is always "1". The dialog shown just before this is
                    // hidden again when the manager calls update.
                    orderChangeManager.requestWorkOrderChange(mWorkOrderDetailItem.getPk_bill(),"1",explain);
                }else{
                    CommonToast.getInstance("提交失败").show();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //报修类型
            case 1007:
                // A cancelled pick leaves pk_doc and the shown type as they were, so the adjust
                // button keeps its earlier state.
                if (resultCode == Activity.RESULT_OK) {
                    pk_doc = data.getStringExtra("pk_doc");
                    String stringExtra = data.getStringExtra("pk_name");

                    mWarrantyTypeView.setText(stringExtra);
                }
                break;
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        loadingDialog.setGone();
        // A null argument means success. A new WorkOrderDetailActivity is started with no extras,
        // and this screen stays beneath it. A String is shown as the error message. Any other
        // argument only hides the dialog.
        if(arg==null){
            CommonToast.getInstance("成功").show();
            Intent intent = new Intent(WorkOrderAdjustActivity.this,WorkOrderDetailActivity.class);
            startActivity(intent);
        }else if(arg instanceof String){
            CommonToast.getInstance((String)arg).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog when the screen is left. A reply that arrives later still reaches
        // update, because the observer stays registered until onDestroy.
        loadingDialog.setGone();
    }

    @Override
    protected void onDestroy() {
        orderChangeManager.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int selectedId = group.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.taldarex_work_type_radio_btn_1://有偿维修
                servetype = "";
                break;
            case R.id.taldarex_work_type_radio_btn_2://无偿维修
                servetype = "";
                break;
        }
    }
}
