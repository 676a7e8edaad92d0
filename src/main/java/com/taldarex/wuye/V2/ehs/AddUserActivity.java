/*
 * Creates, edits or shows one injured-person entry, stored as an AddAccident with type 0. initView
 * reads the optional "AddAccident" extra and the isChange flag, fills the fields and chooses
 * insert or update mode. Gender is not typed: it is picked on ChangeSexActivity, started with
 * request code 113, and onActivityResult writes that screen's "user_sex" result into mGender.
 * clickId validates the six values, copies them into the entry, persists it and finishes with
 * RESULT_OK.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.Personal.ChangeSexActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;
import com.taldarex.wuye.widget.CommonToast;

public class AddUserActivity extends TaldarexBaseActivity {
    TextView mTitle;
    TextView mRight;
    /**
     * Gender is a TextView that is filled only from the stored entry or from the picker result,
     * never typed.
     */
    TextView mGender;
    EditText mName;
    EditText mAge;
    EditText mJobs;
    EditText mYear;
    EditText mObject;
    AddAccident addAccident;
    boolean isAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        ButterKnife.bind(this);
        // initView relies on binding having attached the gender click listener first, because
        // read-only mode removes that listener.
        initView();
    }

    private void initView() {
        mTitle.setText("新增人员");
        mRight.setText("保存");
        addAccident = (AddAccident) getIntent().getSerializableExtra("AddAccident");
        if (!getIntent().getBooleanExtra("isChange", false)) {
            mName.setFocusable(false);
            mAge.setFocusable(false);
            mJobs.setFocusable(false);
            mYear.setFocusable(false);
            mObject.setFocusable(false);
            // Clearing the listener set during binding stops the gender picker from opening in
            // read-only mode; the other inputs just lose focus.
            mGender.setOnClickListener(null);
            mRight.setVisibility(View.GONE);
        }
        if (addAccident != null) {
            isAdd = false;
            // The name is copied as is; the remaining fields are copied only when non-empty, so
            // blank stored values leave the layout's defaults in place.
            mName.setText(addAccident.getName());
            if (!TextUtils.isEmpty(addAccident.getAge())) {
                mAge.setText(addAccident.getAge());
            }
            if (!TextUtils.isEmpty(addAccident.getJob())) {
                mJobs.setText(addAccident.getJob());
            }
            if (!TextUtils.isEmpty(addAccident.getWork_age())) {
                mYear.setText(addAccident.getWork_age());
            }
            if (!TextUtils.isEmpty(addAccident.getReason())) {
                mObject.setText(addAccident.getReason());
            }
            if (!TextUtils.isEmpty(addAccident.getSex())) {
                mGender.setText(addAccident.getSex());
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
                String age = mAge.getText().toString().trim();
                String job = mJobs.getText().toString().trim();
                String work_year = mYear.getText().toString().trim();
                String gender = mGender.getText().toString().trim();
                String detail = mObject.getText().toString().trim();

                // Checks run as name, age, gender, job, working years, cause, which differs from
                // the order the values are read, and only the first blank one is reported. Age and
                // working years only have to be non-blank and are not checked to be numbers.
                if (TextUtils.isEmpty(name)){
                    CommonToast.getInstance("请输入人员姓名").show();
                }else if (TextUtils.isEmpty(age)){
                    CommonToast.getInstance("请输入年龄").show();
                }else if (TextUtils.isEmpty(gender)){
                    CommonToast.getInstance("请选择性别").show();
                }else if (TextUtils.isEmpty(job)){
                    CommonToast.getInstance("请输入岗位").show();
                }else if (TextUtils.isEmpty(work_year)){
                    CommonToast.getInstance("请输入工作年限").show();
                }else if (TextUtils.isEmpty(detail)){
                    CommonToast.getInstance("请输入引起伤害的对象/设备/材料").show();
                }else{
                    // Type 0 marks a person entry among the shared AddAccident records.
                    addAccident.setType(0);
                    addAccident.setName(name);
                    addAccident.setAge(age);
                    addAccident.setJob(job);
                    addAccident.setWork_age(work_year);
                    addAccident.setReason(detail);
                    addAccident.setSex(gender);
                    if (isAdd){
                        addAccident.save();
                    }else{
                        addAccident.update(addAccident.getId());
                    }
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.tv_gender:
                Intent intent = new Intent(AddUserActivity.this, ChangeSexActivity.class);
                // The request code 113 must match the one checked in onActivityResult.
                startActivityForResult(intent, 113);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or a picker closed without RESULT_OK, leave the gender
        // text unchanged.
        if (requestCode == 113 && resultCode == RESULT_OK) {
            String sex_str = data.getStringExtra("user_sex");
            mGender.setText(sex_str);
        }
    }
}
