/*
 * Builds a new exit bill from an entry bill of the picked project. Once an entry bill is chosen,
 * its detail is fetched and shown, and the fines entered per asset are summed as they change. The
 * asset lists use ExitFineAdapter, whose callback recomputes the total. update catches the
 * EnterItemDetail reply and hands every other reply to the base form. Saving sends the entry bill
 * key, the exit day and the whole asset tree as JSON to addOutBill.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.ehs.bean.EhsProject;
import com.taldarex.wuye.V2.enter_exit.adapter.EnterFormDetailAdapter;
import com.taldarex.wuye.V2.enter_exit.adapter.ExitFineAdapter;
import com.taldarex.wuye.V2.enter_exit.bean.AssetsListBean;
import com.taldarex.wuye.V2.enter_exit.bean.DeviceInfo;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemBean;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemDetail;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Observable;

/**
 * 新增退场单: the project (ChoiceListActivity), then one of its passed entry bills (EnterListActivity), whose
 * shop's facts and assets are shown; the exit day is picked and each damaged asset gets its fine, summed
 * below. A saved bill waits for audit.
 */
public class AddExitFormActivity extends EnterFormActivity {
    /**
     * Request code of the entry bill list, kept apart from 301 and the entry form's 302.
     */
    private static final int PICK_ENTER_BILL = 303;

    TextView enter_form_tv;
    TextView project_name;
    TextView exit_time_tv;
    LinearLayout enter_item_detail_layout;
    TextView money_tv;

    private String pk_inbill;
    /**
     * The asset tree of the chosen entry bill. It is null until its detail arrives, and showTotal
     * and the saved JSON both read it.
     */
    private AssetsListBean mAssets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taldarex_title.setText("新增退场单");
        // The bill detail stays hidden until an entry bill's detail has been loaded.
        enter_item_detail_layout.setVisibility(View.GONE);
        showAtDialog();
        enterExitManager.queryProjects();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_exit_form;
    }

    @Override
    protected EnterFormDetailAdapter newAssetAdapter() {
        // The adapter calls this back so the total is recomputed after each change it reports.
        return new ExitFineAdapter(R.layout.exit_device_fine_item, new Runnable() {
            @Override
            public void run() {
                showTotal();
            }
        });
    }

    private void showTotal() {
        // The sum is a double, so fines of 50 and 20.5 show as 总计罚款金额:70.5元, and no fines show
        // 0.0元.
        double sum = 0;
        // kinds() needs mAssets set, and update sets it before its own call to showTotal.
        for (List<DeviceInfo> kind : kinds(mAssets)) {
            for (DeviceInfo asset : kind) {
                sum += asset.getFakuanjine();
            }
        }
        money_tv.setText("总计罚款金额:" + sum + "元");
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.select_project_btn) {
            pickProject();
        } else if (id == R.id.enter_form_btn) {
            openForProject(EnterListActivity.class, PICK_ENTER_BILL);
        } else if (id == R.id.select_time_btn) {
            pickDay(exit_time_tv);
        } else if (id == R.id.confirm_btn) {
            // The entry bill is checked before the exit day, so at most one message shows per tap.
            if (TextUtils.isEmpty(pk_inbill)) {
                CommonToast.getInstance("请选择进场单").show();
            } else if (TextUtils.isEmpty(exit_time_tv.getText().toString())) {
                CommonToast.getInstance("请选择退场日期").show();
            } else {
                showAtDialog();
                // Gson serializes the whole tree, fines included, as one text parameter.
                enterExitManager.addOutBill(pk_inbill, exit_time_tv.getText().toString(), GsonUtils.getGsson().toJson(mAssets));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Unlike the entry form, any project pick, even the same one, clears the chosen bill and
        // hides its detail.
        if (requestCode == PICK_PROJECT) {
            EhsProject project = pickedProject(data);
            pk_project = project.PkProject;
            project_name.setText(project.ProjectName);
            pk_inbill = null;
            enter_form_tv.setText("");
            enter_item_detail_layout.setVisibility(View.GONE);
        } else if (requestCode == PICK_ENTER_BILL) {
            // The bill comes back as a Serializable extra under "EnterItemBean". Only its key and
            // shop name are used here.
            EnterItemBean bill = (EnterItemBean) data.getSerializableExtra("EnterItemBean");
            pk_inbill = bill.getPk_inbill();
            enter_form_tv.setText(bill.getClientname());
            showAtDialog();
            // The detail answer arrives later through update below.
            enterExitManager.queryInBillDetails(pk_inbill);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only detail replies are handled here. Project lists, messages and 提交成功 fall through to
        // the base update.
        if (arg instanceof EnterItemDetail) {
            dismissAtDialog();
            mAssets = ((EnterItemDetail) arg).getAssetsList();
            showBill((EnterItemDetail) arg);
            // The total is computed only after mAssets is assigned from the same reply.
            showTotal();
            enter_item_detail_layout.setVisibility(View.VISIBLE);
        } else {
            super.update(o, arg);
        }
    }
}
