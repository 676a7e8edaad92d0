/*
 * Lists the tasks of one common inspection item and records each task's result. The item arrives
 * as a serialized intent extra and is reloaded with its associations from the LitePal database to
 * fill the adapter. Tapping a row opens CommonInspectionDetailActionActivity unless the item is
 * already submitted. Its result is written to the chosen task and its details, and once no task is
 * left unfinished the item itself gets a finish flag, date and time.
 */
package com.taldarex.wuye.Inspection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Adapter.CommonInspectionDetailAdapter;
import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.Inspection.Bean.CommonTaskItem;
import com.taldarex.wuye.Inspection.Bean.CommonTaskItemDetail;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CheckProjectCommonUpdateActivity extends TaldarexBaseActivity implements View.OnClickListener, CommonInspectionDetailAdapter.CommonInspectionDetailAdapterCallBack {
    private CommonInspectionDetailAdapter adapter;
    /**
     * Row index saved in clickListenerCallBack and read back in onActivityResult to find the same
     * task.
     */
    private int mPosition;
    private CommonInspectionItem infoItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_project_common_update);
        initView();
        initData();
    }

    private void initData(){
        Intent intent =getIntent();
        infoItem = (CommonInspectionItem)intent.getSerializableExtra("check_project_update_activity");
        // The true argument loads associated rows too, so the adapter sees the stored tasks rather
        // than the copy carried in the intent.
        CommonInspectionItem tempInfoItem = DataSupport.find(CommonInspectionItem.class,infoItem.getId(),true);
        adapter.addAll(tempInfoItem);
    }
    private void initView() {
        ((ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back)).setOnClickListener(this);
        ListView taldarex_inspection_detail_list = (ListView) findViewById(R.id.taldarex_inspection_detail_list);
        ((TextView) findViewById(R.id.taldarex_inspection_submit1)).setOnClickListener(this);
        List<String> mData = new ArrayList<>();
        adapter = new CommonInspectionDetailAdapter(this,this);
        taldarex_inspection_detail_list.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The submit button does no saving here; results are saved as each task returns, so both
        // buttons just close the screen.
        if (id == com.xinyuan.wuye.R.id.taldarex_back || id == R.id.taldarex_inspection_submit1) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1016 && resultCode == Activity.RESULT_OK) {
            String isUnusual = data.getStringExtra("inspection_detail_activity_result");
            String explain =data.getStringExtra("inspection_detail_activity_result_explain");
            CommonTaskItem itemInfo = (CommonTaskItem) adapter.getItem(mPosition);
            int itemId = itemInfo.getId();
            // A non-empty abnormal result also sets type Y on every stored detail of this task.
            if (!TextUtils.isEmpty(isUnusual)){
                itemInfo.setUnusualExplain(isUnusual);
                CommonTaskItem tempTaskInfo = DataSupport.find(CommonTaskItem.class,itemInfo.getId(),true);
                for (CommonTaskItemDetail detailInfo : tempTaskInfo.getTaskItems()){
                    int id = detailInfo.getId();
                    detailInfo.setType("Y");
                    detailInfo.update(id);
                }
            }
            if(!TextUtils.isEmpty(explain)){
                itemInfo.setInspectionExplain(explain);
            }
            // The task must be updated before the item is reloaded below, or the completeness
            // check would still see it as N.
            itemInfo.setIsFinish("Y");
            itemInfo.update(itemId);
            CommonInspectionItem tempInspectionItem = DataSupport.find(CommonInspectionItem.class,infoItem.getId(),true);
            boolean isAllFinish = true;
            // Only an explicit N blocks completion; for example, tasks marked Y, Y and null still
            // count as all finished.
            for (CommonTaskItem taskItem : tempInspectionItem.getTasks()){
                if ("N".equals(taskItem.getIsFinish())){
                    isAllFinish = false;
                }
            }
            if (isAllFinish) {
                tempInspectionItem.setFinishInspectionnum(true);
                tempInspectionItem.setFinishdate(Utils.getCurrentDate());
                tempInspectionItem.setFinishtime(Utils.getCurrentTimeHms());
                tempInspectionItem.update(infoItem.getId());
            }
            // The adapter's row object was changed in place, so a refresh is enough to show the
            // new state.
            adapter.notifyDataSetChanged();

        }
    }


    @Override
    public void clickListenerCallBack(int position) {
        mPosition =position;
        // A submitted item is read-only; mPosition is still stored before this check.
        if(infoItem.isSubmit()){
            CommonToast.getInstance("已提交，不能修改").show();
            return;
        }
        CommonTaskItem itemInfo = (CommonTaskItem) adapter.getItem(mPosition);
        Intent intent = new Intent(this,CommonInspectionDetailActionActivity.class);
        intent.putExtra("inspection_detail_activity_infoitem",infoItem);
        intent.putExtra("inspection_detail_activity_task_info",itemInfo);
        startActivityForResult(intent, 1016);
    }
}
