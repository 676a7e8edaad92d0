/*
 * Runs a small form through SpecialWorkManager. onCreate registers as observer and requests the
 * kinds of work; update() fills the spinner and then calls typesShown(); the submit button sends
 * the form. Subclasses change it through getTitleText() and typesShown(), and may set
 * pk_specialwork, which stays null here. Replies reach update() as a SpecialTypeBean or a String.
 */
package com.taldarex.wuye.V2.ehs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.bean.SpecialTypeBean;
import com.taldarex.wuye.V2.ehs.manager.SpecialWorkManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 新增特种作业: the kind of work, what is done and where, for the project (pk_project, pk_org) the list
 * shows. A saved record answers RESULT_OK so that the list reloads.
 */
public class SpecialWorkAddActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {
    protected NiceSpinner mType;
    protected EditText mContent;
    protected EditText mAddress;
    /**
     * Mirrors the spinner's data source, so a spinner index is also an index into this list.
     */
    protected List<SpecialTypeBean.SpecialTypeItem> mTypeItems = new ArrayList<>();
    /**
     * Null on this screen and sent as is. ChangeSpecialWorkActivity sets it so the save carries an
     * existing record's key.
     */
    protected String pk_specialwork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_work_add);
        ((TextView) findViewById(R.id.taldarex_title)).setText(getTitleText());
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.tv_special_work_submit).setOnClickListener(this);
        mType = findViewById(R.id.special_work_type);
        mContent = findViewById(R.id.et_special_work_content);
        mAddress = findViewById(R.id.et_special_work_address);
        SpecialWorkManager.getInstance().addObserver(this);
        showAtDialog();
        SpecialWorkManager.getInstance().getSpecialTypes();
    }

    protected String getTitleText() {
        return "新增特种作业";
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (view.getId() == R.id.tv_special_work_submit) {
            String content = mContent.getText().toString();
            // The types must be loaded first, since the selected index is read from mTypeItems;
            // calling get() on an empty list would throw.
            if (mTypeItems.isEmpty()) {
                CommonToast.getInstance("未获取到类型数据").show();
            } else if (TextUtils.isEmpty(content)) {
                CommonToast.getInstance("请输入作业内容").show();
            } else {
                showAtDialog();
                // pk_project and pk_org come straight from the launching Intent. The type is sent
                // as the selected item's pk_datadictionary, and the address may be empty.
                SpecialWorkManager.getInstance().saveSpecialWork(pk_specialwork, getIntent().getStringExtra("pk_project"),
                        getIntent().getStringExtra("pk_org"), mTypeItems.get(mType.getSelectedIndex()).getPk_datadictionary(),
                        content, mAddress.getText().toString());
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        // A SpecialTypeBean with null data is ignored, leaving any earlier types in place.
        if (arg instanceof SpecialTypeBean && ((SpecialTypeBean) arg).getData() != null) {
            mTypeItems.clear();
            mTypeItems.addAll(((SpecialTypeBean) arg).getData());
            mType.attachDataSource(mTypeItems);
            // Runs only after attachDataSource, so an override can select an index in the filled
            // spinner.
            typesShown();
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
            // Every String is toasted, but only the exact text 提交成功 counts as a save. Any other
            // message keeps the form open for another try.
            if (TextUtils.equals("提交成功", (String) arg)) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Called once the kinds of work are in the spinner.
     */
    protected void typesShown() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the singleton stops notifying this finished activity.
        SpecialWorkManager.getInstance().deleteObserver(this);
    }
}
