/*
 * Shows either the to-do list or the approval list opened from the home page, chosen by a type
 * label and an AgencyTaskBean passed in through startAction. initView sets the title and icon from
 * the label, then fills the adapter from the Result entry whose order equals that label. To-do
 * items are added as they arrive. The approval view instead shows three fixed entries and copies
 * their counts from server items with matching titles. Tapping a row passes that item's
 * description to MapUtils.jumpOtherActivity for navigation.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Adapter.MainFragmentToDoAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MapUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.Bean.AgencyTaskBean;
import com.taldarex.wuye.net.Bean.AgencyTaskInfo;
import com.taldarex.wuye.net.Bean.AgencyTaskItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 从首页待办和审批跳转的页面
 */

public class OrderListActivity extends TaldarexBaseActivity {
    private MainFragmentToDoAdapter mMainFragmentToDoAdapter;

    /**
     * The extra keys written here are the ones initView reads. A type other than the two known
     * labels gets no icon and no rows.
     */
    public static void startAction(Context context, String type, AgencyTaskBean content) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("AgencyTaskBean", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initView();
    }

    private void initView() {
        Intent i = getIntent();
        final String type = i.getStringExtra("type");
        final AgencyTaskBean taskBean = (AgencyTaskBean) i.getSerializableExtra("AgencyTaskBean");

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText(type);
        ((TextView) findViewById(R.id.order_list_type)).setText(type);                  // 列表类型

        ImageView order_list_img = (ImageView) findViewById(R.id.order_list_type_img);
        if ("待办任务".equals(type)) {
            order_list_img.setBackgroundResource(R.mipmap.order_list_daiban);
        } else if ("审批任务".equals(type)) {
            order_list_img.setBackgroundResource(R.mipmap.order_list_shenpi);
        }

        ListView content = (ListView) findViewById(R.id.order_list_content);
        mMainFragmentToDoAdapter = new MainFragmentToDoAdapter(new ArrayList<AgencyTaskItem>(),
                OrderListActivity.this);
        content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AgencyTaskItem item = (AgencyTaskItem) mMainFragmentToDoAdapter.getItem(position);
                // The row's description field is the key handed to MapUtils.jumpOtherActivity.
                final String pk = item.description;
                Log.i("LYW", "onItemClick: " + pk);
                MapUtils.jumpOtherActivity(pk, OrderListActivity.this);
            }
        });
        content.setAdapter(mMainFragmentToDoAdapter);
        // A missing bean leaves the list empty; the header and click handling are already set up
        // by this point.
        if (taskBean == null) {
            return;
        }
        List<AgencyTaskInfo> result = taskBean.Result;
        if (result != null && result.size() > 0) {
            for (AgencyTaskInfo info : result) {
                if (type.equals(info.order)) {
                    if (type.equals("待办任务")) {                                                   //待办
                        mMainFragmentToDoAdapter.addAll(info.list);

                    } else if (type.equals("审批任务")) {                                           //审批
                        //目前有三个审批单
                        List<AgencyTaskItem> finals = new ArrayList<>();
                        // Each fixed entry starts with count "0", so an approval type the server
                        // did not return still shows zero.
                        finals.add(new AgencyTaskItem("工单增加工时", "0", "workbill_addtime"));
                        finals.add(new AgencyTaskItem("单据延期申请", "0", ""));
                        finals.add(new AgencyTaskItem("工单有偿转无偿", "0", "workbill_changeservtype"));

                        List<AgencyTaskItem> list = info.list;
                        for (AgencyTaskItem itemHome : finals) {
                            for (AgencyTaskItem item : list) {
                                // Matching is by exact title. Example: a server item titled
                                // "工单增加工时" with count "5" sets the first entry's count to "5".
                                // Titles outside the three fixed ones are dropped, and with
                                // duplicate titles the last match wins.
                                if (itemHome.title.equals(item.title)) {
                                    itemHome.count = item.count;
                                }
                            }
                        }
                        mMainFragmentToDoAdapter.addAll(finals);
                    }
                }
            }
        }
    }
}
