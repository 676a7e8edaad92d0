/*
 * Shows the people AccidentManager returns and hands back the one chosen. onCreate wires a
 * NotificationAdapter over mPersons, registers as observer and requests the people for the pk_org
 * extra. update() refills that same list in place and notifies the adapter. A row tap returns the
 * DataBean at that position.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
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
 * 选择推送人: the staff of the organisation pk_org; the one tapped goes back as "NotificationPerson".
 */
public class NotificationPersonActivity extends TaldarexBaseActivity implements Observer {
    TextView mTitle;
    RecyclerView notification_recyclerview;

    private List<NotificationPersonBean.DataBean> mPersons = new ArrayList<>();
    private NotificationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_person);
        ButterKnife.bind(this);
        mTitle.setText("选择推送人");
        // The adapter gets mPersons itself, so update() must change this list in place, not assign
        // a new one, for rows to appear.
        mAdapter = new NotificationAdapter(R.layout.item_notification_name_layout, mPersons);
        notification_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        notification_recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mPersons directly; it matches the adapter's rows because
                // both share the list. The DataBean goes in as an Intent extra, so it must be
                // Parcelable or Serializable.
                setResult(RESULT_OK, new Intent().putExtra("NotificationPerson", mPersons.get(position)));
                finish();
            }
        });
        AccidentManager.getInstance().addObserver(this);
        showAtDialog();
        AccidentManager.getInstance().getNotificationPersons(getIntent().getStringExtra("pk_org"));
    }

    /**
     * Closes without setting a result, so the caller receives RESULT_CANCELED and no person.
     */
    public void OnClick(View view) {
        finish();
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (arg instanceof NotificationPersonBean) {
            List<NotificationPersonBean.DataBean> data = ((NotificationPersonBean) arg).getData();
            // Clears before adding, so a repeated answer replaces the list. A null data leaves it
            // empty instead of failing.
            mPersons.clear();
            if (data != null) {
                mPersons.addAll(data);
            }
            mAdapter.notifyDataSetChanged();
        } else if (arg instanceof String) {
            // A String from the manager, such as an error text, is only shown as a toast.
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the singleton no longer calls update() on this finished activity.
        AccidentManager.getInstance().deleteObserver(this);
    }
}
