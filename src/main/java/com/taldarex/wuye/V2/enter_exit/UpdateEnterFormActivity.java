/*
 * Loads an existing entry bill by the pk_inbill extra and lets its entry day, deposit and operator
 * be edited before updateInBill is called. update catches and shows the detail reply. Every other
 * reply goes to the shared form's update, which closes the screen on 提交成功.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemDetail;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;

/**
 * 修改进场单: a rejected entry bill pk_inbill of the user, shown as it was; its entry day, deposit and operator
 * can be changed, and saving sends it to audit again. Project and contract stay those of the bill.
 */
public class UpdateEnterFormActivity extends EnterFormActivity {
    private String pk_inbill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taldarex_title.setText("修改进场单");
        pk_inbill = getIntent().getStringExtra("pk_inbill");
        showAtDialog();
        // No project list is requested, so mProjects stays empty, and the project is shown from
        // the bill itself.
        enterExitManager.queryInBillDetails(pk_inbill);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_enter_form;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.enter_time_btn) {
            pickDay(enter_time_tv);
        } else if (id == R.id.confirm_btn) {
            // There is no contract check here, because the bill keeps its contract.
            String missing = missing();
            if (missing != null) {
                CommonToast.getInstance(missing).show();
            } else {
                showAtDialog();
                enterExitManager.updateInBill(pk_inbill, enter_time_tv.getText().toString(),
                        deposit_tv.getText().toString(), operator_tv.getText().toString());
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof EnterItemDetail) {
            dismissAtDialog();
            EnterItemDetail bill = (EnterItemDetail) arg;
            project_name_tv.setText(bill.getProjectName());
            // The contract's name is shown here, while the entry form shows the contract code in
            // this view.
            contract_code_tv.setText(bill.getContractname());
            showBill(bill);
        } else {
            super.update(o, arg);
        }
    }
}
