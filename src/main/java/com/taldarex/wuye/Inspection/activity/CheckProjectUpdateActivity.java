/*
 * Lists the tasks of one equipment inspection item and records each task's result. The item comes
 * from an intent extra, its tasks are reloaded with associations from the LitePal database, and
 * both go to the adapter. A row tap opens InspectionDetailActionActivity unless the item is
 * submitted or the adapter's item has the check result 跳过 (skipped). The returned result is saved
 * to the task and its details, and the item is stamped finished once no task is left unfinished.
 */
package com.taldarex.wuye.Inspection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Adapter.InspectionDetailAdapter;
import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.Inspection.Bean.EquimentTaskInfo;
import com.taldarex.wuye.Inspection.Bean.EquimentTaskItem;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CheckProjectUpdateActivity extends TaldarexBaseActivity implements View.OnClickListener, InspectionDetailAdapter.InspectionDetailAdapterCallBack {
    private InspectionDetailAdapter adapter;
    /**
     * Row index shared between clickListenerCallBack and onActivityResult.
     */
    private int mPosition;
    private EquimentInspectionInfoItem infoItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_project_update);
        initView();
        initData();
    }

    private void initData(){
        Intent intent =getIntent();
        infoItem = (EquimentInspectionInfoItem)intent.getSerializableExtra("check_project_update_activity");
        // Loads the stored item with its associations so its task list is filled.
        EquimentInspectionInfoItem tempInfoItem = DataSupport.find(EquimentInspectionInfoItem.class,infoItem.getId(),true);
        List<EquimentTaskInfo> tempTask =tempInfoItem.getTask();
        for (EquimentTaskInfo temp:tempTask){
            Log.d("LYW", "initData: "+temp.toString());
        }
        // The adapter gets the intent's copy of the item, not the reloaded one, plus the reloaded
        // tasks.
        adapter.addAll(infoItem);
        adapter.addAll(tempTask);
    }
    private void initView() {
        ((ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back)).setOnClickListener(this);
        ListView taldarex_inspection_detail_list = (ListView) findViewById(R.id.taldarex_inspection_detail_list);
        ((TextView) findViewById(R.id.taldarex_inspection_submit1)).setOnClickListener(this);
        List<String> mData = new ArrayList<>();
        EquimentInspectionInfoItem mInfo = new EquimentInspectionInfoItem();
        adapter = new InspectionDetailAdapter(this,this);
        taldarex_inspection_detail_list.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Results are saved as each task returns, so both buttons only close the screen.
        if (id == com.xinyuan.wuye.R.id.taldarex_back || id == R.id.taldarex_inspection_submit1) {
            finish();
        }
    }

    @Override
    public void clickListenerCallBack(int position) {
        mPosition =position;
        // The row is read before the guards but only used when neither guard blocks the tap.
        EquimentTaskInfo itemInfo = (EquimentTaskInfo) adapter.getItem(mPosition);
        if(infoItem.isSubmit()){
            CommonToast.getInstance("已提交，不能修改").show();
            return;
        }

        EquimentInspectionInfoItem mInfoItem = adapter.getInspectionInfoItem();
        // A skipped check result blocks editing just like a submitted item.
        if ( mInfoItem !=null) {
            String mItemInfo = mInfoItem.getCheckresult();
            if ("跳过".equals(mItemInfo)) {
                CommonToast.getInstance("已跳过，不能修改").show();
                return;
            }
        }
        Intent intent = new Intent(this,InspectionDetailActionActivity.class);
        intent.putExtra("inspection_detail_activity_infoitem",infoItem);
        intent.putExtra("inspection_detail_activity_task_info",itemInfo);
        // Request code 1016 is matched in onActivityResult.
        startActivityForResult(intent, 1016);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1016 && resultCode == Activity.RESULT_OK) {
            String isUnusual = data.getStringExtra("inspection_detail_activity_result");
            String explain =data.getStringExtra("inspection_detail_activity_result_explain");
            EquimentTaskInfo itemInfo = (EquimentTaskInfo) adapter.getItem(mPosition);
            int itemId = itemInfo.getId();
            // A non-empty abnormal result sets type Y on every stored task item of this task.
            if (!TextUtils.isEmpty(isUnusual)){
                itemInfo.setUnusualExplain(isUnusual);
                EquimentTaskInfo tempTaskInfo = DataSupport.find(EquimentTaskInfo.class,itemInfo.getId(),true);
                for (EquimentTaskItem detailInfo :tempTaskInfo.getTaskItems()){
                    int id = detailInfo.getId();
                    detailInfo.setType("Y");
                    detailInfo.update(id);
                }
            }
            if(!TextUtils.isEmpty(explain)){
                itemInfo.setInspectionExplain(explain);
            }
            itemInfo.setIsFinish("Y");
            // Saved before the item is reloaded at the next step, so the completeness loop sees
            // this task as finished.
            itemInfo.update(itemId);
            EquimentInspectionInfoItem tempInspectionItem = DataSupport.find(EquimentInspectionInfoItem.class,infoItem.getId(),true);
            boolean isAllFinish = true;
            // Only the string N counts as unfinished; tasks with Y or a null flag pass.
            for (EquimentTaskInfo taskItem : tempInspectionItem.getTask()){
                if ("N".equals(taskItem.getIsFinish())){
                    isAllFinish = false;
                }
            }
            // Finish date and time are taken at the moment the last task is recorded.
            if (isAllFinish) {
                tempInspectionItem.setFinishInspectionnum(true);
                tempInspectionItem.setFinishdate(Utils.getCurrentDate());
                tempInspectionItem.setFinishtime(Utils.getCurrentTimeHms());
                tempInspectionItem.update(infoItem.getId());
            }
            // Refreshes the list from the in-memory row that was just changed.
            adapter.notifyDataSetChanged();

        }
    }
}
