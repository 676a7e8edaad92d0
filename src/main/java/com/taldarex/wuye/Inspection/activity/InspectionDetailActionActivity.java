/*
 * Shows a dialog where the user records one inspection result for an equipment task, then returns
 * that result to the calling screen. onCreate binds the header views, and initData loads the task
 * from the LitePal database, creating its choice items from the task's item string if it has none.
 * It then opens the dialog, which offers either a numeric entry field (one choice or none) or a
 * radio list (several choices). On confirm, onClick checks the entry against the task's abnormal
 * range or the chosen item's type, requires an explanation when the result is abnormal, saves the
 * items and finishes with RESULT_OK. The dialog's views are held in fields that only exist after
 * showExecuteDialog has run.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.Inspection.Bean.EquimentTaskInfo;
import com.taldarex.wuye.Inspection.Bean.EquimentTaskItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @Description: 巡检详情下拉框执行
 */
public class InspectionDetailActionActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * Header labels for the order type and frequency, found in initView before initData fills
     * them.
     */
    private TextView mOrderType, mFrequencyNum;
    private EquimentInspectionInfoItem infoItem;
    private EquimentTaskInfo taskInfo;
    private List<EquimentTaskItem> taskItems;
    /**
     * Database copy of the passed task, loaded eagerly so that getTaskItems() returns its
     * associated items; taskInfo is only the copy passed in the intent.
     */
    private EquimentTaskInfo equimentTaskInfo;
    private CustomDialog mSingDialog;
    private RadioGroup radioGroup;
    /**
     * Numeric entry field from the dialog; its visibility decides which confirm path onClick
     * takes.
     */
    private EditText mEditText;
    /**
     * Explanation field from the dialog; it must be filled whenever the result is judged abnormal.
     */
    private EditText mEditTextExplain;
    /**
     * Index into taskItems of the chosen item, which also serves as the id of its RadioButton,
     * because showExecuteDialog gives each button its list index as id.
     */
    private int mCheckID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_detail_action);
        // initView must come first, because initData writes into the header views that initView
        // finds.
        initView();
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the task, makes sure it has at least one choice item, picks the initially checked
     * item, fills the header and opens the dialog.
     */
    private void initData() {
        // Stamped on every item created below.
        final String mUserId = App.getMyApplication().getUserId_2();
        Intent intent = getIntent();
        infoItem = (EquimentInspectionInfoItem) intent.getSerializableExtra("inspection_detail_activity_infoitem");
        taskInfo = (EquimentTaskInfo) intent.getSerializableExtra("inspection_detail_activity_task_info");
        if (taskInfo != null) {
            // The third argument makes LitePal load associations eagerly, so the task's item list
            // is filled from the database.
            equimentTaskInfo = DataSupport.find(EquimentTaskInfo.class, taskInfo.getId(), true);
            String taskitem = taskInfo.getTaskitem();
            Log.i("LYW", "initData:taskitem  " + taskitem);
            this.taskItems = equimentTaskInfo.getTaskItems();
            // With no stored items, they are built once from the task's item string and persisted,
            // so later opens of the same task reuse the saved rows.
            if (this.taskItems == null || this.taskItems.size() <= 0) {
                ArrayList<EquimentTaskItem> equimentTaskItems = new ArrayList<>();
                if (!TextUtils.isEmpty(taskitem)) {
                    // Entries are separated by ';' and fields by ','. For example,
                    // "a,Normal,N;b,Fault,Y" gives two items: key a, name Normal, type N, and key
                    // b, name Fault, type Y.
                    String[] won = taskitem.split(";");
                    for (String s : won) {
                        String[] split = s.split(",");
                        EquimentTaskItem equimentTaskItem = new EquimentTaskItem();
                        equimentTaskItem.setKey(split[0]);
                        equimentTaskItem.setName(split[1]);
                        equimentTaskItem.setType(split[2]);
                        equimentTaskItem.setUserid(mUserId);
                        equimentTaskItems.add(equimentTaskItem);
                    }
                } else {
                    // An empty item string still produces one blank item, so the list has one
                    // entry and the dialog uses the numeric field.
                    EquimentTaskItem item = new EquimentTaskItem();
                    item.setUserid(mUserId);
                    equimentTaskItems.add(item);
                }
                // The items are saved before they are attached and the task is saved, so each item
                // has a database id for the association.
                DataSupport.saveAll(equimentTaskItems);
                equimentTaskInfo.getTaskItems().addAll(equimentTaskItems);
                equimentTaskInfo.save();
            }

            // Re-read so that taskItems refers to the list that now holds the saved items.
            this.taskItems = equimentTaskInfo.getTaskItems();
        }
        // The last item flagged as selected wins; if none is flagged, mCheckID stays 0 and the
        // first button is checked.
        for (int i = 0; i < this.taskItems.size(); i++) {
            if (this.taskItems.get(i).isSelect()) {
                mCheckID = i;
            }
        }

        // 工单类型
        String read_type = infoItem.getTaketype();
        if (read_type != null) {
            mOrderType.setText(read_type);
        }
        // 工单频率
        String frequency = infoItem.getFrequency();
        if (frequency != null) {
            mFrequencyNum.setText(frequency);
        }
        // showExecuteDialog creates mEditText and mEditTextExplain, so the prefill below depends
        // on this call having happened.
        if (null != equimentTaskInfo) {
            showExecuteDialog(1);
        } else {
            CommonToast.getInstance("没有数据").show();
            finish();
        }
        // Any stored explanation and abnormal note are shown again, so reopening a task shows the
        // earlier input.
        String inspectionExplain = taskInfo.getInspectionExplain();//巡检说明

        String unusualExplain = taskInfo.getUnusualExplain();//异常说明
        if (!TextUtils.isEmpty(unusualExplain)) {
            mEditText.setText(unusualExplain);
        }
        if (!TextUtils.isEmpty(inspectionExplain)) {
            mEditTextExplain.setText(inspectionExplain);
        }

    }

    /**
     * @param flag 为 1 时显示单选对话框
     */
    private void showExecuteDialog(int flag) {
        // Builds the dialog content from equimentTaskInfo and taskItems, which initData must have
        // set.
        if (flag == 1) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.taldarex_inspection_detail_single_select_dialog, null);
            mSingDialog = new CustomDialog.Builder(this).setContentView(contentView).create();
            mSingDialog.show();
            // Taps outside do not dismiss the dialog; it closes only through its buttons.
            mSingDialog.setCanceledOnTouchOutside(false);
            TextView mName = (TextView) contentView.findViewById(R.id.taldarex_inspection_sing_dialog_name);
            String job_content = equimentTaskInfo.getJob_content();//巡检内容
            mName.setText(job_content);
            TextView mRequest = (TextView) contentView.findViewById(R.id.taldarex_inspection_sing_dialog_request);
            String std_need = equimentTaskInfo.getStd_need();//标准需求
            // The stored "N" for the standard requirement is shown as "无".
            if ("N".equals(std_need)) {
                std_need = "无";
            }
            mRequest.setText(std_need);
            TextView mMethod = (TextView) contentView.findViewById(R.id.taldarex_inspection_sing_dialog_method);
            //巡视方法
            String check_means = equimentTaskInfo.getCheck_means();
            // An empty inspection method is shown the same way as "无".
            if (TextUtils.isEmpty(check_means)) {
                check_means = "无";
            }
            mMethod.setText(check_means);
            Button mCancle = (Button) contentView.findViewById(R.id.taldarex_inspection_single_dialog_btn_cancle);
            mCancle.setOnClickListener(this);
            Button mConfirm = (Button) contentView.findViewById(R.id.taldarex_inspection_single_dialog_btn_confirm);
            mConfirm.setOnClickListener(this);
            radioGroup = (RadioGroup) contentView.findViewById(R.id.taldarex_inspection_sing_dialog_radio_group);
            mEditText = (EditText) contentView.findViewById(R.id.taldarex_inspection_sing_dialog_edit_text);
            mEditTextExplain = contentView.findViewById(R.id.taldarex_inspection_single_dialog_edit_explain);
            // One RadioButton is added per item, in list order.
            if (taskItems != null) {
                int len = taskItems.size();
                Log.i("LYW", "showExecuteDialog:size  " + len);
                RadioButton phoRadioButton = null;
                for (int i = 0; i < len; i++) {
                    RadioButton rb = new RadioButton(this);
                    rb.setTextSize(13);
                    // The id equals the list index, so the checkedId the listener receives can be
                    // used directly as an index into taskItems.
                    rb.setId(i);
                    rb.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                    Drawable drawable = getResources().getDrawable(R.drawable.repair_radio_bg_selector); //只有一种效果
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //这句必须要写
                    // The selector image is drawn at the right edge, and the default radio circle
                    // is removed on the next line.
                    rb.setCompoundDrawables(null, null, drawable, null); //这句也必须要写
                    rb.setButtonDrawable(null);
                    rb.setPadding(0, 5, 0, 5);
                    // Remembers the button matching the initially chosen index, so it can be
                    // checked once all buttons are added.
                    if (i == mCheckID) {
                        phoRadioButton = rb;
                    }
                    rb.setText(taskItems.get(i).getName());
                    radioGroup.addView(rb);
                }
                if (phoRadioButton != null) {
                    radioGroup.check(phoRadioButton.getId());
                }
                // With zero or one item there is nothing to choose, so the numeric field replaces
                // the radio list. For example, one item hides the group and shows the field, while
                // three items do the opposite.
                if (len <= 1) {
                    radioGroup.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                } else {
                    radioGroup.setVisibility(View.VISIBLE);
                    mEditText.setVisibility(View.GONE);
                }
                // Keeps mCheckID in step with the user's choice; onClick reads it on confirm.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        mCheckID = checkedId;
                    }
                });
            }
        }

    }

    /**
     * Only the header views are bound here; the dialog views are bound later in showExecuteDialog.
     */
    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        mOrderType = (TextView) findViewById(R.id.taldarex_inspection_order_type);
        mFrequencyNum = (TextView) findViewById(R.id.taldarex_inspection_frequency_num);
    }

    @Override
    public void onClick(View v) {
        // Back and cancel finish without setting a result. Confirm sets RESULT_OK only once
        // validation passes.
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_inspection_single_dialog_btn_cancle:
                // The dialog is cancelled before finishing, so it is not left attached to the
                // finished activity.
                mSingDialog.cancel();
                finish();
                break;
            case R.id.taldarex_inspection_single_dialog_btn_confirm:
                // Read before either path, because both paths require it when the result is
                // abnormal.
                String explain = mEditTextExplain.getText().toString().trim();

                // A visible numeric field means the task has at most one item, so a numeric value
                // is checked against a range; otherwise a radio choice is checked.
                if (mEditText.getVisibility() == View.VISIBLE) {
                    String trim = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        CommonToast.getInstance("内容不能为空").show();
                        return;
                    }
                    //指标
                    EquimentTaskInfo info = DataSupport.find(EquimentTaskInfo.class, taskInfo.getId(), true);
                    // Items reloaded from the database; their type is rewritten below as Y or N
                    // according to the entered value.
                    List<EquimentTaskItem> taskItems1 = info.getTaskItems();
                    // A ';'-separated list of comparisons against the word value. Each entry sets
                    // a lower bound (numMin), an upper bound (numMax) or an exact value
                    // (numEqual).
                    String unusualscope = info.getUnusualscope();//异常范围

                    boolean isAbnormal = false;//是否异常
                    Log.i("LYW", "onClick: " + unusualscope);
                    if (null != unusualscope) {
                        // Each entry is sorted by which operators it contains. The blocks below
                        // use substring so that the number is the text after the operator without
                        // the entry's last character, or the text before the operator without the
                        // character just ahead of it.
                        String[] split = unusualscope.split(";");
                        // 0 marks a bound that is unset, so a bound parsed as exactly 0 is treated
                        // the same as no bound by the checks below.
                        Double numMin = 0.0;
                        Double numMax = 0.0;
                        Double numEqual = 0.0;
                        for (String range : split) {
                            //>和<等处理
                            if (range.contains(">") && !range.contains("<") && !range.contains("=")) {
                                // Written as value then '>', the number after the operator becomes
                                // the lower bound.
                                if (range.startsWith("value")) {
                                    //value > 8 .5
                                    int i = range.indexOf(">");
                                    numMin = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                } else if (!range.endsWith("value")) {
                                    //2.5 > value > 0
                                    int i = range.lastIndexOf(">");
                                    // In a chain such as a > value > b, the number after the last
                                    // '>' is the lower bound and the number before the first '>'
                                    // is the upper bound.
                                    numMin = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                    int i1 = range.indexOf(">");
                                    numMax = Double.valueOf(range.substring(0, i1 - 1));
                                } else {
                                    //8 .5 > value
                                    int i = range.indexOf(">");
                                    // Written as number > value, the number becomes the upper
                                    // bound.
                                    numMax = Double.valueOf(range.substring(0, i - 1));
                                }
                            }

                            // Mirrors the '>' block: value < x sets the upper bound, x < value
                            // sets the lower bound, and a chain sets both.
                            if (range.contains("<") && !range.contains(">") && !range.contains("=")) {
                                if (range.startsWith("value")) {
                                    //value < 8 .5
                                    int i = range.indexOf("<");
                                    numMax = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                } else if (!range.endsWith("value")) {
                                    //2.5 < value < 0
                                    int i = range.lastIndexOf("<");
                                    numMax = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                    int i1 = range.indexOf("<");
                                    numMin = Double.valueOf(range.substring(0, i1 - 1));
                                } else {
                                    //8 .5 < value
                                    int i = range.indexOf("<");
                                    numMin = Double.valueOf(range.substring(0, i - 1));
                                }
                            }

                            // Entries with both '<' and '>' and no '=' set one bound, read from
                            // the position of '<'.
                            if (range.contains("<") && range.contains(">") && !range.contains("=")) {
                                if (range.startsWith("value")) {
                                    //value < 8 .5
                                    if (range.contains("<")) {
                                        int i = range.indexOf("<");
                                        numMax = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                    } else {
                                        int i = range.indexOf(">");
                                        numMin = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                    }
                                } else {
                                    //10 < value < 8.5
                                    if (range.contains("<")) {
                                        int i1 = range.indexOf("<");
                                        numMin = Double.valueOf(range.substring(0, i1 - 1));
                                    } else {
                                        int i1 = range.indexOf(">");
                                        numMax = Double.valueOf(range.substring(0, i1 - 1));
                                    }
                                }
                            }
                            //=
                            if (range.contains("<=") && !range.contains(">=")) {
                                // For entries with "<=", the number after '=' is the upper bound
                                // when value comes first; in a chain the number before '<' is the
                                // lower bound.
                                if (range.startsWith("value")) {
                                    //value < 8 .5
                                    int i = range.indexOf("=");
                                    numMax = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                } else if (!range.endsWith("value")) {
                                    //2.5 < value < 0
                                    int i = range.lastIndexOf("=");
                                    numMax = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                    int i1 = range.indexOf("<");
                                    numMin = Double.valueOf(range.substring(0, i1 - 1));
                                } else {
                                    //8 .5 < value
                                    int i = range.indexOf("<");
                                    numMin = Double.valueOf(range.substring(0, i - 1));
                                }
                            }
                            // For entries with ">=", the number after '=' is the lower bound when
                            // value comes first; in a chain the number before '>' is the upper
                            // bound.
                            if (range.contains(">=") && !range.contains("<=")) {
                                if (range.startsWith("value")) {
                                    //value < 8 .5
                                    int i = range.indexOf("=");
                                    numMin = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                } else if (!range.endsWith("value")) {
                                    //2.5 < value < 0
                                    int i = range.lastIndexOf("=");
                                    numMin = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                    int i1 = range.indexOf(">");
                                    numMax = Double.valueOf(range.substring(0, i1 - 1));
                                } else {
                                    //8 .5 < value
                                    int i = range.indexOf(">");
                                    numMax = Double.valueOf(range.substring(0, i - 1));
                                }
                            }

                            // Entries holding both ">=" and "<=" set a single bound, again read
                            // from '=' or '<'.
                            if (range.contains(">=") && range.contains("<=")) {
                                if (range.startsWith("value")) {
                                    //value < 8 .5
                                    if (range.contains("<")) {
                                        int i = range.indexOf("=");
                                        numMax = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                    } else {
                                        int i = range.indexOf("=");
                                        numMin = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                    }
                                } else {
                                    //10 < value < 8.5
                                    if (range.contains("<")) {
                                        int i = range.indexOf("<");
                                        numMin = Double.valueOf(range.substring(0, i - 1));
                                    } else {
                                        int i = range.indexOf(">");
                                        numMax = Double.valueOf(range.substring(0, i - 1));
                                    }
                                }
                            }
                            // A plain '=' entry sets the exact abnormal value, read from either
                            // side of '='.
                            if (range.contains("=") && !range.contains("<") && !range.contains(">")) {
                                if (range.startsWith("value")) {
                                    // value = -1
                                    int i = range.indexOf("=");
                                    numEqual = Double.valueOf(range.substring(i + 1, range.length() - 1));
                                } else {
                                    //-1 = value
                                    int i = range.indexOf("=");
                                    numEqual = Double.valueOf(range.substring(0, i - 1));
                                }
                            }
                        }
                        // A non-numeric entry is rejected here, and the dialog stays open.
                        Double value;
                        // Only the user's value is guarded here; the range entries above are
                        // parsed without a guard.
                        try {
                            value = Double.valueOf(trim);
                        } catch (NumberFormatException e) {
                            CommonToast.getInstance("请输入正确的数值").show();
                            return;
                        }
                        Log.d("LYW", "onClick: nummin" + numMin + "nummax" + numMax + "value" + value);
                        // Any '=' in the scope makes the bounds inclusive; without one, the
                        // comparisons further down are strict. Inside each branch an exact value
                        // is checked first, then an upper bound only, then a lower bound only,
                        // then both.
                        if (unusualscope.contains("=")) {
                            //等于的情况
                            //如果没有>和< 两个 肯定是等于的
                            if ((numEqual - 0) != 0) {
                                //=开头的
                                if (value - numEqual == 0) {
                                    //异常
                                    isAbnormal = true;
                                    //异常值
                                    if (TextUtils.isEmpty(explain)) {
                                        // An abnormal value with no explanation keeps the dialog
                                        // open so the user can add one.
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            } else if ((numMin - 0) == 0) {
                                //小于的
                                if (value <= numMax) {
                                    // Upper bound only (inclusive): for example, with numMax 5,
                                    // entering 5 counts as abnormal.
                                    isAbnormal = true;
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            } else if ((numMax - 0) == 0) {
                                //大于的
                                if (value >= numMin) {
                                    // Lower bound only (inclusive): with numMin 8, entering 8
                                    // counts as abnormal.
                                    isAbnormal = true;
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            } else {
                                //两个的
                                if (unusualscope.contains(";")) {
                                    //;的情况 <xx或>xx
                                    if (value >= numMin || value <= numMax) {
                                        // A ';' means two separate entries, so a value at or
                                        // beyond either bound is abnormal. For example, numMin 8
                                        // and numMax 2 flag 9 and 1, but not 5.
                                        isAbnormal = true;
                                        if (TextUtils.isEmpty(explain)) {
                                            CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                            return;
                                        }
                                    }
                                } else {
                                    //与的情况 单独处理一下
                                    if (value >= numMin && value <= numMax) {
                                        // A single entry with both bounds flags values inside the
                                        // band: with numMin 2 and numMax 8, entering 5 is abnormal
                                        // and 9 is not.
                                        isAbnormal = true;
                                        if (TextUtils.isEmpty(explain)) {
                                            CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                            return;
                                        }
                                    }
                                }
                            }
                        } else if ((numMin - 0) == 0) {
                            //小于的
                            if (value < numMax) {
                                // Same upper-bound check as above, but strict: with numMax 5,
                                // entering 5 is normal and 4.9 is abnormal.
                                isAbnormal = true;
                                if (TextUtils.isEmpty(explain)) {
                                    CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                    return;
                                }
                            }
                        } else if ((numMax - 0) == 0) {
                            //大于的
                            if (value > numMin) {
                                // Strict lower bound: with numMin 8, entering 8 is normal and 8.1
                                // is abnormal.
                                isAbnormal = true;
                                if (TextUtils.isEmpty(explain)) {
                                    CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                    return;
                                }
                            }
                        } else {
                            //两个的
                            if (unusualscope.contains(";")) {
                                //;的情况 <xx或>xx
                                if (value > numMin || value < numMax) {
                                    // Strict either-side check for two ';' entries: numMin 8 and
                                    // numMax 2 flag 8.5 and 1.5, but not 8 or 2.
                                    isAbnormal = true;
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            } else {
                                //与的情况 单独处理一下
                                if (value > numMin && value < numMax) {
                                    // Strict band check for one entry: numMin 2 and numMax 8 flag
                                    // 5, but not 2 or 8.
                                    isAbnormal = true;
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            }
                        }
                        // Runs only when a scope exists. It writes the outcome into every item of
                        // the task as Y (abnormal) or N (normal).
                        for (EquimentTaskItem taskItem : taskItems1) {
                            int id = taskItem.getId();
                            if (isAbnormal) {
                                //有异常值 填Y
                                taskItem.setType("Y");
                            } else {
                                //没异常值 填N
                                taskItem.setType("N");
                            }
                            // Each item is written back under its own id.
                            taskItem.update(id);
                        }
                    }
                    // Reached after validation passes, or directly when the task has no abnormal
                    // scope, in which case no item is rewritten.
                    mSingDialog.cancel();
                    Intent intent = new Intent();
                    // The caller receives the entered value together with the explanation.
                    intent.putExtra("inspection_detail_activity_result", trim);
                    intent.putExtra("inspection_detail_activity_result_explain", explain);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Radio path: moves the selected flag onto the item at mCheckID and clears it
                    // on all the others.
                    for (int i = 0; i < taskItems.size(); i++) {
                        if (i == mCheckID) {
                            taskItems.get(i).setSelect(true);
                            //如果没有异常 就不用填写说明了
                        } else {
                            taskItems.get(i).setSelect(false);
                        }
                    }
                    // Each item is validated and saved in list order, so items ahead of the chosen
                    // one are already written if the abnormal check below returns early.
                    boolean hasSelected = false;
                    for (EquimentTaskItem taskItem : taskItems) {
                        if (taskItem.isSelect()) {
                            //有异常值
                            if ("Y".equals(taskItem.getType()) && TextUtils.isEmpty(explain)) {
                                // A chosen item of type Y counts as abnormal, so confirming it
                                // requires an explanation and keeps the dialog open otherwise.
                                CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                return;
                            }
                            // Records that some item carries the selected flag; confirmation stops
                            // quietly below if none does.
                            hasSelected = true;
                        }
                        // update() skips a field at its default, so an unselected choice is named for it.
                        if (!taskItem.isSelect()) {
                            taskItem.setToDefault("select");
                        }
                        //保存到数据库
                        taskItem.update(taskItem.getId());
                    }
                    // Without a selected item, the dialog stays open and no result is set.
                    if (!hasSelected) {
                        return;
                    }
                    // Closes the dialog and returns RESULT_OK. The choice itself is kept in the
                    // saved selected flags.
                    mSingDialog.cancel();
                    Intent intent = new Intent();
                    // Only the explanation is returned here; unlike the numeric path, no value
                    // extra is set.
                    intent.putExtra("inspection_detail_activity_result_explain", explain);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
