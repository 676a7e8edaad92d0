/*
 * Screen for entering one meter reading. It reloads the record passed in the launching intent from
 * the LitePal database. It then shows the record's name, location, code, type, kind, previous
 * reading and usage, and recomputes usage live as the user types. Leaving by either back control
 * or the system back key runs saveData. saveData either rejects a reading below the previous one,
 * or stores the reading, usage, date and pending flags on the record and returns it to the caller
 * with RESULT_OK.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgyRecordInfo;
import com.taldarex.wuye.widget.CommonToast;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class EnertgyMeterContentActivity extends TaldarexBaseActivity implements View.OnClickListener, TextWatcher {
    private TextView mTableDate;
    private TextView mTableBefore;
    private EditText mEditContent;
    private TextView mTableName;
    private TextView mTableLocation;
    private TextView mNum;
    private TextView mType;
    private TextView mKind;
    /**
     * Row loaded from the database in initData; saveData writes back to it and sends it back as
     * the result.
     */
    private EnertgyRecordInfo mEnertgyRecordInfo;
    private TextView mCurrentNum;
    /**
     * Previous reading rounded to two decimals. onTextChanged subtracts from this value, so it
     * must be assigned before any text change reaches the edit field.
     */
    private String format;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enertgy_meter_content);
        initView();
        initData();
    }

    private void initData() {
        // Kind codes "0" to "4" mapped to display labels; a code outside these gives null, which
        // leaves mKind blank.
        Map<String,String> typeName = new HashMap<>();
        typeName.put("0","全部");
        typeName.put("1","电表");
        typeName.put("2","水表");
        typeName.put("3","燃气表");
        typeName.put("4","其他表");

        Intent intent = getIntent();
        EnertgyRecordInfo serializableExtra = (EnertgyRecordInfo) intent.getSerializableExtra("enertgy_meter_detail_content");
        // Only the id of the passed record is used. The fields shown come from the stored row, so
        // a reading saved earlier appears even if the extra is stale.
        mEnertgyRecordInfo = DataSupport.find(EnertgyRecordInfo.class,serializableExtra.getId());

        String enertgyType = intent.getStringExtra("enertgy_meter_type");
        String name = mEnertgyRecordInfo.getName();
        String location = mEnertgyRecordInfo.getLocation();
        String predegree = mEnertgyRecordInfo.getPredegree();
        String degree = mEnertgyRecordInfo.getDegree();
        String createdate = mEnertgyRecordInfo.getCreatedate();
        String curdegree = mEnertgyRecordInfo.getCurdegree();

        mTableName.setText(name);
        mTableLocation.setText(location);
        if (!TextUtils.isEmpty(createdate)){
            mTableDate.setText(createdate);
        }
        // predegree must parse as a float or this throws; for example "120.456" is shown as
        // "120.46".
        float actualNum = Float.parseFloat(predegree);
        format = String.format(Locale.US, "%.2f", actualNum);
        mTableBefore.setText(format);
        // Shows the stored usage until onTextChanged overwrites it.
        mCurrentNum.setText(degree);
        mNum.setText(mEnertgyRecordInfo.getCode());
        mType.setText(enertgyType);
        String s = typeName.get(mEnertgyRecordInfo.getKind());
        mKind.setText(s);

        // A reading saved earlier is put back in the edit field. This setText fires onTextChanged,
        // which relies on format having been set above.
        if (!TextUtils.isEmpty(curdegree)){
            float num = Float.parseFloat(curdegree);
            String format = String.format(Locale.US, "%.2f", num);
            mEditContent.setText(format);
        }
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.taldarex_enertgy_meter_back).setOnClickListener(this);
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText(R.string.taldarex_enertgy_content_title);
        mEditContent = (EditText) findViewById(R.id.taldarex_enertgy_meter_edit_value);
        mEditContent.addTextChangedListener(this);
        mTableName = (TextView) findViewById(R.id.taldarex_enertgy_content_table_name);
        mTableLocation = (TextView) findViewById(R.id.taldarex_enertgy_content_table_location);
        mNum = (TextView) findViewById(R.id.taldarex_enertgy_content_table_num);
        mType = (TextView) findViewById(R.id.taldarex_enertgy_content_table_type);
        mKind = (TextView) findViewById(R.id.taldarex_enertgy_content_table_kind);
        mTableDate = (TextView) findViewById(R.id.taldarex_enertgy_content_table_date);
        mTableBefore = (TextView) findViewById(R.id.taldarex_enertgy_content_table_before);
        mCurrentNum = (TextView) findViewById(R.id.taldarex_enertgy_content_table_current_num);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.xinyuan.wuye.R.id.taldarex_back) {
            saveData();
        } else if (i == R.id.taldarex_enertgy_meter_back) {
            saveData();
        }
    }

    /**
     * An empty field closes with no result. Otherwise the difference from the raw predegree is
     * checked. With predegree "120.5", input "130" gives usage 9.5, stored as "9.5", while input
     * "110" gives -10.5, shows a toast and keeps the screen open.
     */
    private void saveData() {
       String currentNum = mEditContent.getText().toString().trim();

       if (!TextUtils.isEmpty(currentNum)){
           String beforeCreatedate = mEnertgyRecordInfo.getPredegree();
           float beforeFloat = Float.valueOf(beforeCreatedate);
           float currentFloat = Float.valueOf(currentNum);
           float num = currentFloat - beforeFloat;
           if (num < 0){
               CommonToast.getInstance("本次读数不能小于上次读数").show();
               return;
           }
           String currentDate = Utils.getCurrentDate();
           mEnertgyRecordInfo.setCurdegree(currentNum);
           mEnertgyRecordInfo.setDegree(String.valueOf(num));
           mEnertgyRecordInfo.setCreatedate(currentDate);
           // The record is marked finished and pending upload ("1"); EnertgymeterActivity counts
           // these flags and uploads pending rows.
           mEnertgyRecordInfo.setFinish(true);
           mEnertgyRecordInfo.setSubmit("1");
           // Writes the changed fields to the row with this id before the record is returned.
           mEnertgyRecordInfo.update(mEnertgyRecordInfo.getId());

           Intent intent = getIntent();
           // The launching intent is reused as the result, carrying the updated record.
           intent.putExtra("enertgyrecordinfoitem",mEnertgyRecordInfo);
           setResult(RESULT_OK, intent);
           finish();
       }else {
           finish();
       }
    }

    /**
     * super is not called, so back always goes through saveData. A reading below the previous one
     * blocks leaving until it is corrected or cleared.
     */
    @Override
    public void onBackPressed() {
        saveData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text that is not a number, such as ".", is ignored and the shown usage stays as it was.
        // The rounded previous value is used here, so with predegree "120.456" and input "130" the
        // preview shows "9.54", while saveData stores 130 minus 120.456.
        if (!TextUtils.isEmpty(s)){
            Float currentnum;
            try {
                currentnum = Float.valueOf(s.toString());
            } catch (NumberFormatException e) {
                return;
            }
            Float beforenum = Float.valueOf(format);
            float degree = (currentnum - beforenum);
            String format = String.format("%.2f",degree);
            mCurrentNum.setText(format);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
