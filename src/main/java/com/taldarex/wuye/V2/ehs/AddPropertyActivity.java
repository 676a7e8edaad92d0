/*
 * Lets the user create, edit or just view one damaged-property entry, held as an AddAccident with
 * type 1. initView reads the optional serialized "AddAccident" extra and the isChange flag from
 * the launching intent, fills the six inputs and chooses insert or update mode. clickId then
 * validates all six values in order, copies them into that same object, persists it and finishes
 * with RESULT_OK. ButterKnife must bind the views before initView runs, since initView touches
 * every view field.
 */
package com.taldarex.wuye.V2.ehs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;
import com.taldarex.wuye.widget.CommonToast;

public class AddPropertyActivity extends TaldarexBaseActivity {

    TextView mTitle;
    TextView mRight;
    EditText mName;
    EditText mDamage;
    EditText mEstimateCost;
    EditText mRealityCost;
    EditText materials;
    EditText mObject;
    /**
     * Entry being shown or edited: it comes from the "AddAccident" intent extra, or is a fresh
     * instance when none was passed, so it is never null once initView has run.
     */
    AddAccident addAccident;
    /**
     * True when no entry was passed in, which makes saving call save() instead of update(id).
     */
    boolean isAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_property);
        // Binding has to come before initView, because initView uses every view field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("添加受损财产");
        mRight.setText("保存");
        addAccident = (AddAccident) getIntent().getSerializableExtra("AddAccident");
        // A missing isChange extra counts as false, so the screen is read-only unless the caller
        // opts in: the inputs stop taking focus and the save button is hidden.
        if (!getIntent().getBooleanExtra("isChange", false)) {
            mName.setFocusable(false);
            mDamage.setFocusable(false);
            mEstimateCost.setFocusable(false);
            mRealityCost.setFocusable(false);
            mObject.setFocusable(false);
            materials.setFocusable(false);
            mRight.setVisibility(View.GONE);
        }
        if (addAccident != null) {
            isAdd = false;
            // The name is set as is, but the other fields are only filled when their stored value
            // is non-empty, so blank values leave the layout's own text or hint in place.
            mName.setText(addAccident.getDamaged_property());
            if (!TextUtils.isEmpty(addAccident.getDamaged_status())){
                mDamage.setText(addAccident.getDamaged_status());
            }
            if (!TextUtils.isEmpty(addAccident.getPredict_cost())){
                mEstimateCost.setText(addAccident.getPredict_cost());
            }
            if (!TextUtils.isEmpty(addAccident.getPractical_cost())){
                mRealityCost.setText(addAccident.getPractical_cost());
            }
            if (!TextUtils.isEmpty(addAccident.getReason())){
                mObject.setText(addAccident.getReason());
            }
            if (!TextUtils.isEmpty(addAccident.getDamaged_materials())){
                materials.setText(addAccident.getDamaged_materials());
            }
        }else{
            isAdd = true;
            addAccident = new AddAccident();
        }
    }

    public void clickId(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                String name = mName.getText().toString().trim();
                String damage = mDamage.getText().toString().trim();
                String estimate_cost = mEstimateCost.getText().toString().trim();
                String reality_cost = mRealityCost.getText().toString().trim();
                String materials_cost = materials.getText().toString().trim();
                String object = mObject.getText().toString().trim();
                // Checks run in field order and stop at the first blank value, so each tap shows
                // at most one toast. Values are trimmed first, so input made only of spaces counts
                // as blank.
                if (TextUtils.isEmpty(name)) {
                    CommonToast.getInstance("请输入受损财产").show();
                } else if (TextUtils.isEmpty(damage)) {
                    CommonToast.getInstance("请输入损失的状况").show();
                } else if (TextUtils.isEmpty(estimate_cost)) {
                    CommonToast.getInstance("请输入损失费用估算").show();
                } else if (TextUtils.isEmpty(reality_cost)) {
                    CommonToast.getInstance("请输入损失实际费用").show();
                } else if (TextUtils.isEmpty(materials_cost)) {
                    CommonToast.getInstance("请输入损害的材料").show();
                } else if (TextUtils.isEmpty(object)) {
                    CommonToast.getInstance("请输入引起伤害的对象/设备/材料").show();
                } else {
                    // Type 1 marks a damaged-property entry; the sibling screens use 0 for persons
                    // and 2 for safety measures.
                    addAccident.setType(1);
                    addAccident.setDamaged_property(name);
                    addAccident.setDamaged_status(damage);
                    addAccident.setPredict_cost(estimate_cost);
                    addAccident.setPractical_cost(reality_cost);
                    addAccident.setDamaged_materials(materials_cost);
                    addAccident.setReason(object);
                    if (isAdd) {
                        addAccident.save();
                    } else {
                        // An entry that was passed in is updated in place by its own id rather
                        // than inserted again.
                        addAccident.update(addAccident.getId());
                    }
                    // RESULT_OK lets the caller tell a save apart from the back button, which
                    // finishes without setting a result.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
