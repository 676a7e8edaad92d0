package com.taldarex.wuye.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;

/**
 * 修改手机号: returns the new number under "user_mobile".
 */
public class ChangePhoneActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_info);
        ((TextView) findViewById(R.id.taldarex_title)).setText("修改手机号");
        TextView save = (TextView) findViewById(R.id.taldarex_right_title);
        save.setText("保存");
        save.setOnClickListener(this);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        mEditText = (EditText) findViewById(R.id.change_info_edit);
        mEditText.setHint("请输入手机号");
        mEditText.setText(SpUtils.readStrConfig("user_mobile", this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        } else if (v.getId() == R.id.taldarex_right_title) {
            String name = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                CommonToast.getInstance("手机号不能为空").show();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("user_mobile", name);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
