/*
 * Base screen for editing one text field, configured by five strings its subclasses pass to the
 * constructor. onCreate fills the title, hint and current value from shared preferences; tapping
 * 保存 trims the input, shows mEmptyMessage if nothing is left, otherwise calls onSaved and returns
 * the value to the caller with RESULT_OK. Tapping back finishes without setting a result.
 */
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
 * The edit-one-field screen (activity_change_info) shared by 修改姓名, 修改昵称 and 修改手机号:
 * shows the value kept under spKey, refuses an empty one, returns the new value under resultKey.
 */
abstract class ChangeInfoActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private final String mTitle;
    private final String mHint;
    private final String mSpKey;
    private final String mEmptyMessage;
    private final String mResultKey;

    private EditText mEditText;

    /**
     * Package-private; the system creates the public no-argument subclasses, which fix these five
     * strings.
     */
    ChangeInfoActivity(String title, String hint, String spKey, String emptyMessage, String resultKey) {
        mTitle = title;
        mHint = hint;
        mSpKey = spKey;
        mEmptyMessage = emptyMessage;
        mResultKey = resultKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_info);
        ((TextView) findViewById(R.id.taldarex_title)).setText(mTitle);
        TextView save = (TextView) findViewById(R.id.taldarex_right_title);
        save.setText("保存");
        save.setOnClickListener(this);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        mEditText = (EditText) findViewById(R.id.change_info_edit);
        mEditText.setHint(mHint);
        // The field starts with whatever shared preferences hold under mSpKey.
        mEditText.setText(SpUtils.readStrConfig(mSpKey, this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        } else if (v.getId() == R.id.taldarex_right_title) {
            // Trimming means input of only spaces counts as empty and is refused.
            String value = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                CommonToast.getInstance(mEmptyMessage).show();
                return;
            }
            // onSaved runs before the result is set, so a subclass can persist the value first.
            onSaved(value);
            Intent intent = new Intent();
            intent.putExtra(mResultKey, value);
            // Back never calls setResult, so the caller then sees the default RESULT_CANCELED.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /** Called with the accepted value before the result is returned. */
    void onSaved(String value) {
    }
}
