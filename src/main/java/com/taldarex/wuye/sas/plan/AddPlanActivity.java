/*
 * Builds a new plan from a form and posts it to /sas/plan/add. Either a start and an end date are
 * chosen (rb_time) or a day of the month is typed (rb_date), and the radio group swaps which of
 * the two input rows is visible. The department comes back from SelectOneDepartmentActivity as an
 * id and name pair, and the id is required before saving. A successful save shows a toast, returns
 * RESULT_OK and closes.
 */
package com.taldarex.wuye.sas.plan;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 新增计划: name, target, number of tasks, department; once over a time span, or every month on a
 * day of the month.
 */
public class AddPlanActivity extends TaldarexBaseActivity {

    private static final int REQUEST_DEPARTMENT = 1;

    TextView taldarex_title;
    EditText et_plan_name;
    EditText et_plan_target;
    EditText et_plan_num;
    EditText et_date;
    TextView tv_department;
    TextView tv_start_time;
    TextView tv_end_time;
    RadioGroup rg_loop;
    RadioButton rb_loop_once;
    RadioButton rb_loop_every;
    RadioGroup rg_date;
    RadioButton rb_date;
    RadioButton rb_time;
    LinearLayout ll_date;
    LinearLayout ll_time;
    RecyclerView mRecyclerView;

    /**
     * Used for the default start and end labels; both keep the same yyyy-MM-dd shape that pickDate
     * also writes.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private String mDepartmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan);
        ButterKnife.bind(this);
        taldarex_title.setText("新增计划");
        // The list in this layout is hidden and never filled on this screen.
        mRecyclerView.setVisibility(View.GONE);
        Calendar calendar = Calendar.getInstance();
        // The defaults span one month from today; Calendar.add clamps the day, so a start on the
        // 31st of a month followed by a 30-day month ends on the 30th.
        tv_start_time.setText(mFormat.format(calendar.getTime()));
        calendar.add(Calendar.MONTH, 1);
        tv_end_time.setText(mFormat.format(calendar.getTime()));
        // The listener is registered before the defaults are checked below, so checking rb_time
        // also applies the initial visibility.
        rg_date.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ll_date.setVisibility(checkedId == R.id.rb_date ? View.VISIBLE : View.GONE);
                ll_time.setVisibility(checkedId == R.id.rb_time ? View.VISIBLE : View.GONE);
            }
        });
        // Defaults: a one-off plan over a time span.
        rb_loop_once.setChecked(true);
        rb_time.setChecked(true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.ll_select_department:
                startActivityForResult(new Intent(this, SelectOneDepartmentActivity.class), REQUEST_DEPARTMENT);
                break;
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                // Both date labels share one picker; the tapped view is the one written to.
                pickDate(this, (TextView) view);
                break;
            case R.id.tv_save:
                save();
                break;
            default:
                break;
        }
    }

    /** A date picked in a dialog, written into textView as yyyy-MM-dd. */
    public static void pickDate(Context context, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // The month arrives 0-based from the dialog, which is what Calendar.set takes, so
                // unlike a month sent as a number no +1 is needed here.
                picked.set(year, month, dayOfMonth);
                // A new formatter is built for each pick because this static method cannot reach
                // the instance's mFormat.
                textView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void save() {
        String name = et_plan_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CommonToast.getInstance("请输入计划名称").show();
            return;
        }
        // Null until the department screen returns a result, so this toast blocks saving before
        // any pick.
        if (mDepartmentId == null) {
            CommonToast.getInstance("请选择部门").show();
            return;
        }
        boolean byTime = rb_time.isChecked();
        // The day of the month is required only in the monthly mode; the target and the task count
        // may be blank.
        if (!byTime && TextUtils.isEmpty(et_date.getText())) {
            CommonToast.getInstance("请输入每月执行日").show();
            return;
        }
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("planName", name));
        list.add(new NameValuePair("planTarget", et_plan_target.getText().toString().trim()));
        list.add(new NameValuePair("planNum", et_plan_num.getText().toString().trim()));
        list.add(new NameValuePair("deptId", mDepartmentId));
        // In day mode the dates are replaced by text: day 15 is sent as startTime 每月15日 and
        // endTime 长期.
        list.add(new NameValuePair("startTime", byTime ? tv_start_time.getText().toString() : "每月" + et_date.getText() + "日"));
        list.add(new NameValuePair("endTime", byTime ? tv_end_time.getText().toString() : "长期"));
        // The loop choice is sent apart from the date mode, as 每月 or 一次.
        list.add(new NameValuePair("loop", rb_loop_every.isChecked() ? "每月" : "一次"));
        SasNetworkManager.getInstance().request("/sas/plan/add", new UrlEncodedFormBody(list), HttpMethods.Post,
                new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        CommonToast.getInstance("保存成功").show();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the previous department in place.
        if (requestCode == REQUEST_DEPARTMENT && resultCode == RESULT_OK && data != null) {
            mDepartmentId = data.getStringExtra(SelectOneDepartmentActivity.DEPARTMENT_ID);
            tv_department.setText(data.getStringExtra(SelectOneDepartmentActivity.DEPARTMENT_NAME));
        }
    }
}
