/*
 * Lists the current user's inspection lines from LitePal and opens the detail screen for the
 * tapped one. initView must run before initData, because the asynchronous query callback fills the
 * adapter that initView creates. Each tap passes the row's InspectionLineInfo, its position and
 * the mIfLine flag on to CommonInspectionLineDetailActivity.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Adapter.InspectionLineAdapter;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class CommonInspectionLineListActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private InspectionLineAdapter mLineAdapter;
    private boolean mIfLine;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_inspection_line_list);
        initView();
        initData();
    }

    private void initData() {
        // Read from the launching intent, false by default, and passed on unchanged to the detail
        // screen.
        mIfLine = getIntent().getBooleanExtra("common_inspection_fragment_if_line_intent", false);
        // Matches lines by getUserId_2. The eager flag loads each line's time slots too, so the
        // detail screen receives them inside the extra.
        DataSupport.where("userid = ?",App.getMyApplication().getUserId_2()).findAsync(InspectionLineInfo.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // A null or empty result leaves the list empty, with no message.
                if(t !=null && t.size() > 0){
                    // The cast relies on the query asking for InspectionLineInfo.
                    mLineAdapter.addAll((List<InspectionLineInfo>) t);
                }
            }
        });
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("巡检路线");
        ListView view = (ListView) findViewById(R.id.taldarex_inspection_line_list);
        List<InspectionLineInfo> list = new ArrayList<>();
        view.setAdapter(mLineAdapter = new InspectionLineAdapter( list, this));
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same position picks the row and is sent on, and the detail screen shows it
                // as "路线" plus position + 1.
                InspectionLineInfo item = (InspectionLineInfo) mLineAdapter.getItem(position);
                Intent intent = new Intent(CommonInspectionLineListActivity.this, CommonInspectionLineDetailActivity.class);
                intent.putExtra("common_inspection_fragment_if_line_intent", mIfLine);
                // Sent as a Serializable extra. The detail screen works on its own copy and saves
                // changes by id.
                intent.putExtra("InspectionLineInfo", item);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            default:break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
