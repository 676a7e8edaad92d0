/*
 * Collects the closing report for an accident event, along with a list of people to notify, and
 * submits it through the shared AccidentManager singleton. The event and organisation keys come
 * from the launching intent. The footer row opens NotificationPersonActivity to pick one person at
 * a time; each pick is appended to notificationNames, and tapping a row removes it. On submit the
 * fields are checked in order, the staff keys are joined, and the request is sent behind a
 * progress dialog. update closes the dialog, and only the exact success message sets RESULT_OK and
 * finishes.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.NotificationAdapter;
import com.taldarex.wuye.V2.ehs.bean.NotificationPersonBean;
import com.taldarex.wuye.V2.ehs.manager.AccidentManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Description 事件完成
 */
public class FinishAccidentActivity extends TaldarexBaseActivity implements Observer {

    TextView mTitle;

    EditText mMeasure;     //防范措施

    EditText mReason;       //事件原因

    EditText mFinishState;    //完成情况

    EditText mSuggest;        //处理意见

    RecyclerView mRecyclerView;

    private NotificationAdapter notificationAdapter;

    /**
     * Both keys come from the intent; pk_org is passed on to the person picker.
     */
    private String pk_accidentevent;
    private String pk_org;

    /**
     * The same list instance the adapter shows, so changing it and notifying the adapter updates
     * the screen.
     */
    private List<NotificationPersonBean.DataBean> notificationNames;
    /**
     * Recomputed from notificationNames on each submit.
     */
    private String pushIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_accident);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("完成");
        pk_accidentevent = getIntent().getStringExtra("pk_accidentevent");
        pk_org = getIntent().getStringExtra("pk_org");

        // The manager is a singleton that outlives this screen, so onDestroy must remove this
        // observer.
        AccidentManager.getInstance().addObserver(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        notificationNames = new ArrayList<>();
        notificationAdapter = new NotificationAdapter(R.layout.item_notification_name_layout, notificationNames);
        mRecyclerView.setAdapter(notificationAdapter);

        // The footer sits after the picked names and opens the picker when tapped.
        View footerView = LayoutInflater.from(this).inflate(R.layout.task_add_notification_view, null);
        notificationAdapter.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinishAccidentActivity.this, NotificationPersonActivity.class);
                intent.putExtra("pk_org", pk_org);
                startActivityForResult(intent, Constants.REQUEST_NOTIFICATION_SELECTOR);
            }
        });
        notificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the tapped person from the shared list, then notifies only that position
                // so the row animates out.
                notificationNames.remove(position);
                notificationAdapter.notifyItemRemoved(position);
            }
        });
    }

    public void clickId(View view) {
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.tv_finish_submit) {
            // Joined before validation, so an empty list is caught by the last check.
            pushIds = getPushers(notificationNames);
            String measure = mMeasure.getText().toString();
            String reason = mReason.getText().toString();
            String finish_state = mFinishState.getText().toString();
            String suggest = mSuggest.getText().toString();
            // The checks run in order and only the first empty field is reported; all four texts
            // and at least one person are needed before sending.
            if (TextUtils.isEmpty(measure)) {
                CommonToast.getInstance("请输入防范措施").show();
            } else if (TextUtils.isEmpty(reason)) {
                CommonToast.getInstance("请输入事件发生原因").show();
            } else if (TextUtils.isEmpty(finish_state)) {
                CommonToast.getInstance("请输入完成情况").show();
            } else if (TextUtils.isEmpty(suggest)) {
                CommonToast.getInstance("请输入处理意见").show();
            } else if (TextUtils.isEmpty(pushIds)) {
                CommonToast.getInstance("请选择消息推送人").show();
            } else {
                showAtDialog();
                AccidentManager.getInstance().finishAccident(pk_accidentevent, measure, reason, finish_state, suggest, pushIds);
            }
        }
    }

    /**
     * Joins staff keys with commas and cuts off the trailing one. Example: keys "a" and "b" build
     * "a,b," and return "a,b"; an empty list returns "".
     */
    private String getPushers(List<NotificationPersonBean.DataBean> notificationNames) {
        if (notificationNames.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (NotificationPersonBean.DataBean notificationName : notificationNames) {
                sb.append(notificationName.getPk_staff()).append(",");
            }
            return sb.substring(0, sb.length() - 1);
        } else {
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data adds a person. Picking the same person again adds a second
        // entry.
        if (requestCode == Constants.REQUEST_NOTIFICATION_SELECTOR && data != null && resultCode == RESULT_OK) {
            NotificationPersonBean.DataBean notificationPerson = (NotificationPersonBean.DataBean) data.getSerializableExtra("NotificationPerson");
            notificationNames.add(notificationPerson);
            notificationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog is closed for every notification, before the type checks.
        dismissAtDialog();
        if (o instanceof AccidentManager) {
            if (arg instanceof String) {
                String msg = (String) arg;
                // Only this exact success text closes the screen with RESULT_OK; any other text is
                // only shown as a toast.
                if (TextUtils.equals("事件完成", msg)) {
                    setResult(RESULT_OK);
                    finish();
                }
                CommonToast.getInstance(msg).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the singleton so it no longer calls update on a destroyed activity.
        AccidentManager.getInstance().deleteObserver(this);
    }
}
