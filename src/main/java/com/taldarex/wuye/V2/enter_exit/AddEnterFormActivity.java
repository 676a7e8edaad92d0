/*
 * Fills in and submits a new entry bill on the shared bill form. The project list is requested on
 * create, and a contract chosen from a list prefills the shop's details and assets.
 * onActivityResult takes the project under PICK_PROJECT and the contract under PICK_CONTRACT.
 * Confirm checks the contract, day and deposit before calling addInBill, and the inherited update
 * handles every reply.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.EhsProject;
import com.taldarex.wuye.V2.enter_exit.bean.ContractItemBean;
import com.taldarex.wuye.widget.CommonToast;


/**
 * 新增进场单: the project (picked in ChoiceListActivity), the shop's contract (ContractListActivity), which
 * fills the shop, area, signatory and the assets handed over, then the entry day, deposit and operator. A
 * saved bill waits for audit.
 */
public class AddEnterFormActivity extends EnterFormActivity {
    /**
     * Request code of the contract list, kept apart from PICK_PROJECT (301) in the base class.
     */
    private static final int PICK_CONTRACT = 302;

    /**
     * The contract code of the picked contract. It is cleared when the project changes, so confirm
     * then asks for a contract again.
     */
    private String contractcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taldarex_title.setText("新增进场单");
        // The inherited update dismisses this dialog when the project list or an error arrives.
        showAtDialog();
        enterExitManager.queryProjects();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_enter_form;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.select_project_btn) {
            pickProject();
        } else if (id == R.id.select_contact_btn) {
            openForProject(ContractListActivity.class, PICK_CONTRACT);
        } else if (id == R.id.enter_time_btn) {
            pickDay(enter_time_tv);
        } else if (id == R.id.confirm_btn) {
            // The contract is checked first, then missing() checks the day and the deposit. With
            // no contract the user sees 请选择合同 even if the day is also empty.
            String missing = TextUtils.isEmpty(contractcode) ? "请选择合同" : missing();
            if (missing != null) {
                CommonToast.getInstance(missing).show();
            } else {
                showAtDialog();
                // The shop fields go out as shown on screen, whether they came from the contract
                // or were typed.
                enterExitManager.addInBill(pk_project, contractcode, merchant_name_tv.getText().toString(),
                        merchant_num_tv.getText().toString(), enter_time_tv.getText().toString(), area_tv.getText().toString(),
                        signatory_tv.getText().toString(), deposit_tv.getText().toString(), operator_tv.getText().toString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_PROJECT) {
            EhsProject project = pickedProject(data);
            // Picking the same project again keeps the chosen contract. A different project clears
            // the contract code and its text, because the contract belonged to the old project.
            if (!TextUtils.equals(pk_project, project.PkProject)) {
                pk_project = project.PkProject;
                project_name_tv.setText(project.ProjectName);
                contractcode = null;
                contract_code_tv.setText("");
            }
        } else if (requestCode == PICK_CONTRACT) {
            // The contract comes back as a Serializable extra under the key "ContractItemBean".
            ContractItemBean contract = (ContractItemBean) data.getSerializableExtra("ContractItemBean");
            contractcode = contract.getContractcode();
            contract_code_tv.setText(contractcode);
            merchant_name_tv.setText(contract.getClientname());
            merchant_num_tv.setText(contract.getClientcode());
            area_tv.setText(String.valueOf(contract.getArea()));
            signatory_tv.setText(contract.getContractpeople());
            // The contract's assets fill the seven asset lists of the base form.
            showAssets(contract.getAssetsList());
        }
    }
}
