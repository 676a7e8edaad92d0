/*
 * Shows one inspection task's detail screen, with a dialog on top where the inspector records a
 * result that is then returned to the calling screen. initData loads the task and its detail items
 * from the LitePal database. When no items are stored yet, it first builds and saves them from the
 * task's ';'- and ','-separated item text. It then opens the dialog, whose setup assigns the radio
 * group and both text fields that onClick later reads. With one item or none the dialog asks for a
 * typed value, which onClick checks against the task's stored abnormal scope before marking every
 * item 'Y' or 'N'; with several items it offers a single choice whose selection flag is saved on
 * each item. An abnormal value or choice can't be confirmed without an explanation, and confirming
 * sends the result back with RESULT_OK.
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

import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.Inspection.Bean.CommonTaskItem;
import com.taldarex.wuye.Inspection.Bean.CommonTaskItemDetail;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CommonInspectionDetailActionActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private TextView mOrderType;
    private TextView mFrequencyNum;
    private CustomDialog mDialog;
    private CustomDialog mSingDialog;
    private RadioGroup radioGroup;
    private EditText mEditText;
    private EditText mEditTextExplain;
    /**
     * Index into taskItems of the chosen item. Radio button ids equal list indices, so a checked
     * id is stored here unchanged. It stays 0 when no item is marked selected, so the first button
     * starts checked.
     */
    private int mCheckID;
    /**
     * Detail items of the task as loaded from the database. Each becomes one radio button in the
     * same order, and their select and type fields are written back on confirm.
     */
    private List<CommonTaskItemDetail> taskItems;
    /**
     * The task reloaded by id with its associations, while taskInfo is the copy passed in the
     * intent. The dialog text comes from this one, but the prefilled explanations come from
     * taskInfo.
     */
    private CommonTaskItem equimentTaskInfo;
    private CommonTaskItem taskInfo;
    /**
     * Passed in the intent; only its take type and frequency are read, for the two labels.
     */
    private CommonInspectionItem infoItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_inspection_detail_action);
        // initView must run before initData, which writes into the labels that initView looks up.
        initView();
        initData();
    }


    private void initData() {
        // Stamped on each detail item built below.
        String userId = App.getMyApplication().getUserId_2();
        Intent intent = getIntent();
        infoItem = (CommonInspectionItem) intent.getSerializableExtra("inspection_detail_activity_infoitem");
        taskInfo = (CommonTaskItem) intent.getSerializableExtra("inspection_detail_activity_task_info");
        if (taskInfo != null) {
            // Passing true makes LitePal load associated models eagerly, so getTaskItems returns
            // the stored detail rows.
            equimentTaskInfo = DataSupport.find(CommonTaskItem.class, taskInfo.getId(), true);
            taskItems = equimentTaskInfo.getTaskItems();
            String items = equimentTaskInfo.getTaskitem();
            // Detail rows are built only the first time the task is opened; later openings reuse
            // the saved rows and their saved selection.
            if (taskItems == null || taskItems.size() <= 0) {
                List<CommonTaskItemDetail> taskItems = new ArrayList<>();
                if (!TextUtils.isEmpty(items)) {
                    // For example, the text "a,First,N;b,Second,Y" yields two items with keys a
                    // and b, names First and Second, and types N and Y. Each entry needs at least
                    // three comma-separated fields.
                    String[] split = items.split(";");
                    for (String detailItem : split) {
                        String[] datas = detailItem.split(",");
                        CommonTaskItemDetail detail = new CommonTaskItemDetail();
                        detail.setKey(datas[0]);
                        detail.setName(datas[1]);
                        detail.setType(datas[2]);
                        detail.setUserid(userId);
                        taskItems.add(detail);
                    }
                } else {
                    // With no item text, a single empty item is stored, so the dialog still has
                    // one entry and falls back to typed input.
                    CommonTaskItemDetail detail = new CommonTaskItemDetail();
                    detail.setUserid(userId);
                    taskItems.add(detail);
                }
                // The items are saved first and then attached to the task, whose save() records
                // the link between them.
                DataSupport.saveAll(taskItems);
                equimentTaskInfo.getTaskItems().addAll(taskItems);
                equimentTaskInfo.save();
            }
            // Points the field at the task's list, which now holds the items just saved.
            taskItems = equimentTaskInfo.getTaskItems();
        }
        // There is no break, so if several items are flagged the last one wins. With none flagged,
        // mCheckID keeps its previous value, which is 0 on a fresh activity.
        for (int i = 0; i < taskItems.size(); i++) {
            if (taskItems.get(i).isSelect()) {
                mCheckID = i;
            }
        }
        String orderType = infoItem.getTaketype();
        if (orderType != null) {
            mOrderType.setText(orderType);
        }
        String frequency = infoItem.getFrequency();
        if (frequency != null) {
            mFrequencyNum.setText(frequency);
        }
        // The dialog must be created before the prefill below, because showExecuteDialog assigns
        // mEditText and mEditTextExplain.
        if (equimentTaskInfo != null) {
            showExecuteDialog(1);
        } else {
            CommonToast.getInstance("没有数据").show();
            finish();
        }
        // Earlier entries come from the intent's copy of the task, not the reloaded one, and are
        // put back into the dialog's fields.
        String inspectionExplain = taskInfo.getInspectionExplain();
        String result = taskInfo.getUnusualExplain();

        if (!TextUtils.isEmpty(result)) {
            mEditText.setText(result);
        }
        if (!TextUtils.isEmpty(inspectionExplain)) {
            mEditTextExplain.setText(inspectionExplain);
        }
    }

    /**
     * Builds and shows the result dialog; only type 1 is handled, and any other value does
     * nothing. It reads equimentTaskInfo, taskItems and mCheckID, and leaves radioGroup, mEditText
     * and mEditTextExplain pointing at the dialog's views for onClick.
     */
    private void showExecuteDialog(int type) {
        if (type == 1) {
            View view = LayoutInflater.from(this).inflate(R.layout.taldarex_inspection_detail_single_select_dialog, null);
            mSingDialog = new CustomDialog.Builder(this)
                    .setContentView(view)
                    .create();
            mSingDialog.show();
            // Touching outside does not close the dialog.
            mSingDialog.setCanceledOnTouchOutside(false);
            TextView name = (TextView) view.findViewById(R.id.taldarex_inspection_sing_dialog_name);
            name.setText(equimentTaskInfo.getJob_content());
            TextView request = (TextView) view.findViewById(R.id.taldarex_inspection_sing_dialog_request);
            String std_need = equimentTaskInfo.getStd_need();
            // A stored requirement of "N" is shown as "无"; any other value is shown as it is.
            if ("N".equals(std_need)) {
                request.setText("无");
            } else {
                request.setText(std_need);
            }
            TextView method = (TextView) view.findViewById(R.id.taldarex_inspection_sing_dialog_method);
            String std_need1 = equimentTaskInfo.getCheck_means();
            // Unlike the requirement, the method falls back to "无" on null or empty text.
            if (TextUtils.isEmpty(std_need1)) {
                method.setText("无");
            } else {
                method.setText(std_need1);
            }
            Button btnCancle = (Button) view.findViewById(R.id.taldarex_inspection_single_dialog_btn_cancle);
            // Both buttons route to this activity's onClick, which tells them apart by id.
            btnCancle.setOnClickListener(this);
            Button btnOk = (Button) view.findViewById(R.id.taldarex_inspection_single_dialog_btn_confirm);
            btnOk.setOnClickListener(this);
            radioGroup = (RadioGroup) view.findViewById(R.id.taldarex_inspection_sing_dialog_radio_group);
            mEditText = (EditText) view.findViewById(R.id.taldarex_inspection_sing_dialog_edit_text);
            mEditTextExplain = (EditText) view.findViewById(R.id.taldarex_inspection_single_dialog_edit_explain);

            if (taskItems != null) {
                int size = taskItems.size();
                Log.i("LYW", "showExecuteDialog:size " + size);
                RadioButton select = null;
                for (int i = 0; i < size; i++) {
                    RadioButton radioButton = new RadioButton(this);
                    // Using the list index as the view id lets the checked-change listener store a
                    // list index directly.
                    radioButton.setId(i);
                    radioButton.setTextSize(13f);
                    radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The selector image is drawn at the right edge in place of the default radio
                    // circle, which is removed below.
                    Drawable rightImg = getResources().getDrawable(R.drawable.repair_radio_bg_selector);
                    // setCompoundDrawables draws nothing without bounds, so they are set to the
                    // drawable's own minimum size.
                    rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight());
                    radioButton.setCompoundDrawables(null, null, rightImg, null);
                    radioButton.setButtonDrawable(null);
                    radioButton.setPadding(0, 5, 0, 5);
                    if (i == mCheckID) {
                        select = radioButton;
                    }
                    radioButton.setText(taskItems.get(i).getName());
                    radioGroup.addView(radioButton);
                }

                // select stays null when mCheckID is outside the list, and then no button starts
                // checked.
                if (select != null) {
                    radioGroup.check(select.getId());
                }
                // With one item or none, the typed value is asked for instead of a choice. onClick
                // uses the edit text's visibility to pick its path.
                if (size <= 1) {
                    radioGroup.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                } else {
                    radioGroup.setVisibility(View.VISIBLE);
                    mEditText.setVisibility(View.GONE);
                }

                // Only records the index; nothing is saved until confirm.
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
     * Looks up the back button and the two labels that initData fills. The back button's id comes
     * from a different R class, and onClick matches it against that same class.
     */
    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        mOrderType = (TextView) findViewById(R.id.taldarex_inspection_order_type);
        mFrequencyNum = (TextView) findViewById(R.id.taldarex_inspection_frequency_num);
    }


    /**
     * Handles the back button and the dialog's two buttons. Confirm has two paths, chosen by
     * whether the typed-value field is shown. Either path returns early with a toast and leaves
     * the dialog open when input is missing or an abnormal result lacks an explanation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_inspection_single_dialog_btn_cancle:
                // Closes the dialog and leaves without setting a result, so the caller gets
                // RESULT_CANCELED.
                mSingDialog.cancel();
                finish();
                break;
            case R.id.taldarex_inspection_single_dialog_btn_confirm:
                // The explanation may be empty unless the result turns out abnormal.
                String explain = mEditTextExplain.getText().toString().trim();

                // Typed-value path, used when the dialog has at most one item.
                if (mEditText.getVisibility() == View.VISIBLE) {
                    String result = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(result)) {
                        CommonToast.getInstance("内容不能为空").show();
                        return;
                    }
                    //匹配范围
                    CommonTaskItem task = DataSupport.find(CommonTaskItem.class, taskInfo.getId(), true);
                    // The task is read again to get its abnormal scope and current detail rows.
                    // With no scope stored, nothing below is checked, no item type changes, and
                    // any non-empty text is returned as the result.
                    String unusualscope = task.getUnusualscope();
                    List<CommonTaskItemDetail> detailItems = task.getTaskItems();
                    boolean isUnusual = false;

                    //取范围,如果可以切割，就是其中之一，如果包含小于和大于或=，需要详细处理
                    if (unusualscope != null) {
                        // Each ';'-separated range writes into the same three bounds, so a later
                        // range overwrites any bound an earlier one set. A lower bound left null, or
                        // an upper bound left at 0.0, counts as unset in the checks below, so a
                        // real upper limit of 0 reads the same as no limit.
                        String[] ranges = unusualscope.split(";");
                        Double nummin = null;
                        Double nummax = 0.0;
                        // The exact value also uses 0.0 for unset, so a range such as value=0
                        // leaves it looking unset.
                        Double value = 0.0;
                        // Each range holds the word value, one or two comparison signs, and
                        // numbers. A number after a sign runs to the end minus one character, and
                        // a number before a sign stops one character short of the sign. For
                        // example, "value>12 " gives 12 and "5 <value" gives 5.
                        for (String range : ranges) {
                            // Only '>': value>N sets the lower bound, N>value sets the upper
                            // bound, and A>value>B sets the lower bound to B and the upper to A.
                            if (range.contains(">") && !range.contains("<") && !range.contains("=")) {
                                if (range.startsWith("value")) {
                                    nummin = Double.valueOf(range.substring(range.indexOf(">") + 1, range.length() - 1));
                                } else if (range.endsWith("value")) {
                                    nummax = Double.valueOf(range.substring(0, range.indexOf(">") - 1));
                                } else {
                                    nummin = Double.valueOf(range.substring(range.lastIndexOf(">") + 1, range.length() - 1));
                                    nummax = Double.valueOf(range.substring(0, range.indexOf(">") - 1));
                                }
                            }
                            // Only '<': value<N sets the upper bound, N<value sets the lower
                            // bound, and A<value<B sets the lower bound to A and the upper to B.
                            if (range.contains("<") && !range.contains(">") && !range.contains("=")) {
                                if (range.startsWith("value")) {
                                    nummax = Double.valueOf(range.substring(range.indexOf("<") + 1, range.length() - 1));
                                } else if (range.endsWith("value")) {
                                    nummin = Double.valueOf(range.substring(0, range.indexOf("<") - 1));
                                } else {
                                    nummax = Double.valueOf(range.substring(range.lastIndexOf("<") + 1, range.length() - 1));
                                    nummin = Double.valueOf(range.substring(0, range.indexOf("<") - 1));
                                }
                            }
                            // Both signs without '=': the inner test for '<' always holds here. So
                            // a range starting with value sets the upper bound from the number
                            // after '<', and any other range sets the lower bound from the number
                            // before '<'.
                            if (range.contains("<") && range.contains(">") && !range.contains("=")) {
                                if (range.startsWith("value")) {
                                    if (range.contains("<")) {
                                        nummax = Double.valueOf(range.substring(range.indexOf("<") + 1, range.length() - 1));
                                    } else {
                                        nummin = Double.valueOf(range.substring(range.indexOf(">") + 1, range.length() - 1));
                                    }
                                } else {
                                    if (range.contains("<")) {
                                        nummin = Double.valueOf(range.substring(0, range.indexOf("<") - 1));
                                    } else {
                                        nummax = Double.valueOf(range.substring(0, range.indexOf(">") - 1));
                                    }
                                }
                            }
                            // '<=' without '>=': value<=N sets the upper bound, N<=value sets the
                            // lower bound, and A<=value<=B sets the lower bound A and the upper
                            // bound B. The plain '<' and '>' cases above skip any range containing
                            // '='.
                            if (range.contains("<=") && !range.contains(">=")) {
                                if (range.startsWith("value")) {
                                    nummax = Double.valueOf(range.substring(range.indexOf("=") + 1, range.length() - 1));
                                } else if (range.endsWith("value")) {
                                    nummin = Double.valueOf(range.substring(0, range.indexOf("<") - 1));
                                } else {
                                    nummax = Double.valueOf(range.substring(range.lastIndexOf("=") + 1, range.length() - 1));
                                    nummin = Double.valueOf(range.substring(0, range.indexOf("<") - 1));
                                }
                            }
                            // '>=' without '<=': value>=N sets the lower bound, N>=value sets the
                            // upper bound, and A>=value>=B sets the lower bound B and the upper
                            // bound A.
                            if (range.contains(">=") && !range.contains("<=")) {
                                if (range.startsWith("value")) {
                                    nummin = Double.valueOf(range.substring(range.indexOf("=") + 1, range.length() - 1));
                                } else if (range.endsWith("value")) {
                                    nummax = Double.valueOf(range.substring(0, range.indexOf(">") - 1));
                                } else {
                                    nummin = Double.valueOf(range.substring(range.lastIndexOf("=") + 1, range.length() - 1));
                                    nummax = Double.valueOf(range.substring(0, range.indexOf(">") - 1));
                                }
                            }
                            // Both '>=' and '<=': a range starting with value takes the number
                            // after the first '=' as the upper bound; any other range takes the
                            // number before '<' as the lower bound.
                            if (range.contains(">=") && range.contains("<=")) {
                                if (range.startsWith("value")) {
                                    if (range.contains("<")) {
                                        nummax = Double.valueOf(range.substring(range.indexOf("=") + 1, range.length() - 1));
                                    } else {
                                        nummin = Double.valueOf(range.substring(range.indexOf("=") + 1, range.length() - 1));
                                    }
                                } else {
                                    if (range.contains("<")) {
                                        nummin = Double.valueOf(range.substring(0, range.indexOf("<") - 1));
                                    } else {
                                        nummax = Double.valueOf(range.substring(0, range.indexOf(">") - 1));
                                    }
                                }
                            }
                            // '=' with no sign sets the exact value, read after '=' for value=N
                            // and before it for N=value.
                            if (range.contains("=") && !range.contains("<") && !range.contains(">")) {
                                if (range.startsWith("value")) {
                                    value = Double.valueOf(range.substring(range.indexOf("=") + 1, range.length() - 1));
                                } else {
                                    value = Double.valueOf(range.substring(0, range.indexOf("=") - 1));
                                }
                            }
                        }
                        Double value1;
                        try {
                            // The typed text is parsed only now, after the scope; a non-number
                            // leaves the dialog open.
                            value1 = Double.valueOf(result);
                        } catch (NumberFormatException e) {
                            CommonToast.getInstance("请输入正确的数值").show();
                            return;
                        }
                        Log.d("LYW", "onClick: nummin" + nummin + "nummax" + nummax + "value" + value1);
                        // Exactly one branch decides, in this order: an exact value (set by a
                        // range with only '='), then an upper bound alone (nummin null), then a lower
                        // bound alone (nummax 0), then two ranges joined by ';', and otherwise a
                        // single band. Any '=' anywhere in the scope makes every comparison
                        // inclusive. For example, with nummin 10 and nummax 0, an input of 10 is
                        // abnormal here but not in the strict branch below.
                        if (unusualscope.contains("=")) {
                            // Taken only when some range set a nonzero exact value; otherwise the
                            // bounds decide.
                            if (!(value - 0 == 0)) {
                                //有=
                                if (value1 - value == 0) {
                                    isUnusual = true;
                                    //填写说明
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            } else if (nummin == null) {
                                //有<=
                                if (value1 <= nummax) {
                                    // Reached with nummin null, so only the upper bound is
                                    // compared. With nummax 4, inputs 4 and 3.5 are abnormal and
                                    // 4.1 is not.
                                    isUnusual = true;
                                    //填写说明
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            } else if (nummax - 0 == 0) {
                                //有>=
                                if (value1 >= nummin) {
                                    // nummin is known to be non-null here, because the null case
                                    // was taken first. With nummin 6, inputs 6 and 7 are abnormal
                                    // and 5 is not.
                                    isUnusual = true;
                                    //填写说明
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            } else if (unusualscope.contains(";")) {
                                // Two ranges, one per side. With nummax 2 and nummin 9, inputs 1
                                // and 9 are abnormal and 5 is not.
                                if ((value1 >= nummin) || (value1 <= nummax)) {
                                    isUnusual = true;
                                    //填写说明
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            } else {
                                // A single band, abnormal inside it. With nummin 3 and nummax 7,
                                // both 3 and 7 are abnormal and 8 is not.
                                if ((value1 >= nummin) && (value1 <= nummax)) {
                                    isUnusual = true;
                                    //填写说明
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            }

                        } else {
                            // Strict comparisons, reached when the scope has no '='; the cases
                            // come in the same order as the inclusive branch above. With nummax 5,
                            // an input of 5 is normal and 4.9 is abnormal.
                            if (nummin == null) {
                                //有<
                                if (value1 < nummax) {
                                    isUnusual = true;
                                    //填写说明
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            } else if (nummax - 0 == 0) {
                                //有>
                                if (value1 > nummin) {
                                    isUnusual = true;
                                    //填写说明
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            } else if (unusualscope.contains(";")) {
                                // With nummin 9 and nummax 2, 9 itself is normal here, while 9.5
                                // and 1 are abnormal.
                                if ((value1 > nummin) || (value1 < nummax)) {
                                    isUnusual = true;
                                    //填写说明
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            } else {
                                // With nummin 3 and nummax 7, inputs 3 and 7 are normal and 5 is
                                // abnormal.
                                if ((value1 > nummin) && (value1 < nummax)) {
                                    isUnusual = true;
                                    //填写说明
                                    if (TextUtils.isEmpty(explain)) {
                                        CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                        return;
                                    }
                                }
                            }
                        }

                        // Every detail row of the task gets the same flag, 'Y' when abnormal and
                        // 'N' otherwise, written by its id.
                        for (CommonTaskItemDetail detailItem : detailItems) {
                            int id = detailItem.getId();
                            if (isUnusual) {
                                detailItem.setType("Y");
                            } else {
                                detailItem.setType("N");
                            }
                            detailItem.update(id);
                        }

                    }
                    // The typed value and the explanation go back to the caller. The break ends
                    // this case, so the choice path below does not run.
                    Intent data1 = new Intent();
                    data1.putExtra("inspection_detail_activity_result", result);
                    data1.putExtra("inspection_detail_activity_result_explain", explain);
                    setResult(RESULT_OK, data1);
                    finish();
                    break;
                }
                //判断是否有任一选择,并且保存选择状态
                for (int i = 0; i < taskItems.size(); i++) {
                    // Exactly the item at mCheckID is flagged selected and all others are cleared,
                    // in memory first.
                    if (i == mCheckID) {
                        taskItems.get(i).setSelect(true);
                    } else {
                        taskItems.get(i).setSelect(false);
                    }
                }
                // Stays false only when mCheckID matches no list index, and then the activity
                // stays open with no message.
                boolean isSelect = false;
                for (CommonTaskItemDetail detail : taskItems) {
                    if (detail.isSelect()) {
                        // A choice whose type is 'Y' counts as abnormal and needs an explanation.
                        // Returning here leaves items earlier in the list already written.
                        if ("Y".equals(detail.getType())) {
                            //异常项
                            if (TextUtils.isEmpty(explain)) {
                                CommonToast.getInstance("巡检值处于异常范围，请填写巡检说明").show();
                                return;
                            }
                        }
                        isSelect = true;
                    }
                    // update() skips a field at its default, so an unselected choice is named for it.
                    if (!detail.isSelect()) {
                        detail.setToDefault("select");
                    }
                    // Each item is written by its id, so the stored selection matches the dialog
                    // and is restored as mCheckID on the next opening.
                    detail.update(detail.getId());
                }
                if (!isSelect) {
                    return;
                }
                // Only the explanation is returned here; the choice itself is not in the intent
                // but lives in the saved select flags.
                Intent data = new Intent();
                data.putExtra("inspection_detail_activity_result_explain", explain);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }
}
