/*
 * Shows the pushed day reports. It registers with the shared MessageManage as an Observer, asks it
 * for the list, and gets the results later in update rather than as a return value. A list result
 * replaces the adapter's data, and a text result is shown as a toast.
 */
package com.taldarex.wuye.sas.daily;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.message.DailyMessageAdapter;
import com.taldarex.wuye.V2.message.MessageManage;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 公司日报: the day reports pushed to the user; a tap opens the report page.
 */
public class DailyActivity extends TaldarexBaseActivity implements Observer {

    TextView mTitle;
    RecyclerView mRecyclerView;
    private DailyMessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily);
        ButterKnife.bind(this);
        mTitle.setText("公司日报");
        mAdapter = new DailyMessageAdapter(R.layout.item_message_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Registering happens before the request is made, so a notification sent in answer reaches
        // this screen.
        MessageManage.getInstance().addObserver(this);
        MessageManage.getInstance().requestLPIMessageList(1, 20, "day");
    }

    public void onClick(View view) {
        if (view.getId() == R.id.taldarex_back) {
            finish();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Arguments of any other type are ignored.
        if (arg instanceof List) {
            mAdapter.setNewData((List) arg);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deregistering here stops the shared manager from notifying, or keeping a reference to, a
        // destroyed screen.
        MessageManage.getInstance().deleteObserver(this);
    }
}
