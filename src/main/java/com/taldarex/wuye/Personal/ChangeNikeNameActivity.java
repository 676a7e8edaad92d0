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
 * 修改昵称: returns the new nickname under "user_nike_name" and keeps it as the displayed nickname.
 */
public class ChangeNikeNameActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_info);
        ((TextView) findViewById(R.id.taldarex_title)).setText("修改昵称");
        TextView save = (TextView) findViewById(R.id.taldarex_right_title);
        save.setText("保存");
        save.setOnClickListener(this);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        mEditText = (EditText) findViewById(R.id.change_info_edit);
        mEditText.setHint("请输入昵称");
        mEditText.setText(SpUtils.readStrConfig("nike_name_sp", this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        } else if (v.getId() == R.id.taldarex_right_title) {
            String name = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                CommonToast.getInstance("昵称不能为空").show();
                return;
            }
            Intent intent = new Intent();
            SpUtils.writeStrConfig("nike_name_sp", name, this);
            intent.putExtra("user_nike_name", name);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
