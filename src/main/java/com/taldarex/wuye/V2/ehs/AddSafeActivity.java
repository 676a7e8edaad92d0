/*
 * Edits or shows one safety-measure text entry, stored as an AddAccident of type 2. It uses the
 * same intent contract as the property screen: an optional "AddAccident" extra selects update over
 * insert, and isChange unlocks editing. clickId saves the single detail field. For the
 * iv_content_voice view, it asks XunFeiUtils for result text and appends the final chunk to
 * whatever is already typed.
 */
package com.taldarex.wuye.V2.ehs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;
import com.taldarex.wuye.widget.CommonToast;

public class AddSafeActivity extends TaldarexBaseActivity {
    TextView mTitle;
    TextView mRight;
    EditText mEditText;

    ImageView ivDelete;
    AddAccident addAccident;
    boolean isAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_safe);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("添加安全措施");
        mRight.setText("保存");
        addAccident = (AddAccident) getIntent().getSerializableExtra("AddAccident");
        // Unless isChange is true, the text field loses focus, and both the iv_content_voice view
        // (bound as ivDelete) and the save button are hidden.
        if (!getIntent().getBooleanExtra("isChange", false)) {
            mEditText.setFocusable(false);
            ivDelete.setVisibility(View.GONE);
            mRight.setVisibility(View.GONE);
        }
        if (addAccident != null) {
            isAdd = false;
            mEditText.setText(addAccident.getDetail());
        } else {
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
                // This text is not trimmed, so an entry made only of spaces passes the empty
                // check.
                String detail = mEditText.getText().toString();
                if (TextUtils.isEmpty(detail)) {
                    CommonToast.getInstance("请输入安全措施").show();
                } else {
                    // Type 2 marks a safety-measure entry among the shared AddAccident records.
                    addAccident.setType(2);
                    addAccident.setDetail(detail);
                    if (isAdd) {
                        addAccident.save();
                    } else {
                        addAccident.update(addAccident.getId());
                    }
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.iv_content_voice:
                XunFeiUtils.getInstance().getXunFeiResult(this, new XunFeiUtils.XunFeiCallBack() {
                    @Override
                    public void printResult(String result, boolean isLast) {
                        // Only the final callback, where isLast is true, is applied, and it is
                        // appended to the current text: typed "A" plus result "B" gives "AB".
                        if (isLast) {
                            String org = mEditText.getText().toString();
                            String newText = org + result;
                            mEditText.setText(newText);
                        }
                    }
                });
                break;
        }
    }
}
