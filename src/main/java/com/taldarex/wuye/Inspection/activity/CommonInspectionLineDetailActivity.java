/*
 * Shows one inspection line and lets the user start it. Start opens CommonInspectionActivity at
 * once when the line's state is already "2". Otherwise it shows the loading dialog and asks the
 * shared CommonInspectionLineBeginManager to begin the line, and the reply comes back through
 * update as a JSON string. Once the user confirms the returned message, checkDate marks the
 * matching time slot "2" and the rest "1" in the LitePal store, resets the user's other lines, and
 * opens the inspection screen. The activity registers as an observer in onCreate and unregisters
 * in onDestroy.
 */
package com.taldarex.wuye.Inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Adapter.InspectionLineAdapter;
import com.taldarex.wuye.Inspection.Bean.InspectionLineDateInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.Inspection.manager.CommonInspectionLineBeginManager;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class CommonInspectionLineDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {
    private LoadingDialog mLoadingDialog;
    private CommonInspectionLineBeginManager mCommonInspectionLineBeginManager;
    private InspectionLineInfo mInspectionLineInfo;
    /**
     * Row index from the list screen, or -1 when the extra is missing. It is shown as "路线" plus
     * position + 1, so position 0 shows 路线1 and a missing extra shows 路线0.
     */
    private int mPosition;
    /**
     * Only passed on, unchanged, to CommonInspectionActivity on both start paths.
     */
    private boolean mIfLine;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_inspection_line_detail);
        Intent intent = getIntent();
        mIfLine = getIntent().getBooleanExtra("common_inspection_fragment_if_line_intent", false);
        // Rebuilt from a Serializable extra. onClick reads its state without a null check, and its
        // database id is what the later update(id) calls write back to.
        mInspectionLineInfo = (InspectionLineInfo) intent.getSerializableExtra("InspectionLineInfo");
        mPosition = intent.getIntExtra("position",-1);
        mCommonInspectionLineBeginManager = CommonInspectionLineBeginManager.getInstance();
        // The manager is a shared singleton, so this registration must be removed in onDestroy.
        // Otherwise it keeps the activity and keeps calling update on it after it has finished.
        mCommonInspectionLineBeginManager.addObserver(this);
        initView();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // Created once here. It is then shown and hidden around the begin request and around
        // checkDate.
        mLoadingDialog.createLoadingDialog("加载中...");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("路线详情");
        ListView view = (ListView) findViewById(R.id.taldarex_inspection_line_detail);
        // A one-item list, so the list screen's adapter can draw this line's row unchanged.
        List<InspectionLineInfo> list = new ArrayList<>();
        list.add(mInspectionLineInfo);
        InspectionLineAdapter adapter = new InspectionLineAdapter(list, this);
        view.setAdapter(adapter);
        findViewById(R.id.taldarex_inspection_line_begin).setOnClickListener(this);
        ((TextView)findViewById(R.id.taldarex_inspection_line_detail_name)).setText("路线" + (mPosition + 1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_inspection_line_begin:
                // "2" is the chosen state that checkDate writes, so no request is needed. The
                // constant is on the left, so a null state takes the request path.
                if("2".equals(mInspectionLineInfo.getState())){
                    Intent intent = new Intent(this, CommonInspectionActivity.class);
                    intent.putExtra("common_inspection_fragment_if_line_intent", mIfLine);
                    intent.putExtra("common_inspection_fragment_intent", "1");
                    startActivity(intent);
                }else {
                    mLoadingDialog.setVisible();
                    // The answer arrives asynchronously through update, which hides the dialog
                    // again.
                    mCommonInspectionLineBeginManager.request(mInspectionLineInfo.getPk_secuchkline(), this);
                }
                break;
            default:break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Hidden on every notification. Data that is not a String is otherwise ignored.
        mLoadingDialog.setGone();
        if(data instanceof String){
            String datas = (String) data;
            try{
                // Both "message" and "pk_date" must be present. A missing key throws
                // JSONException, which only shows a toast and starts nothing.
                JSONObject json = new JSONObject(datas);
                String message = json.getString("message");
                final String pkDate = json.getString("pk_date");
                // Dialog type 2 with left "取消" and right "确定". Only the right button goes on to
                // checkDate with the returned pk_date, and both buttons dismiss the shared static
                // robDialog first.
                DialogUtils.getInstence(new DialogInterface() {
                    @Override
                    public void onClickListener() {

                    }

                    @Override
                    public void btnleftOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                    }

                    @Override
                    public void btnrightOnClickListener() {
                        DialogUtils.robDialog.dismiss();
                        checkDate(pkDate);
                    }
                }).setDialog(2, this, message, "取消", "确定");
            }catch (JSONException e){
                e.printStackTrace();
                CommonToast.getInstance(e.getMessage()).show();
            }
        }
    }

    /**
     * Example: if the line has slots with pk_date A and B and the server returns B, then B becomes
     * "2" and A "1", the line becomes "2", the user's other lines are reset, and the inspection
     * screen opens. If the server returns C, every slot becomes "1", the line becomes "1", and a
     * toast says the point has no such time slot.
     */
    private void checkDate(String pkDate){
        mLoadingDialog.setVisible();
        if(mInspectionLineInfo != null) {
            List<InspectionLineDateInfo> inspectionLineDateInfos = mInspectionLineInfo.getInspectionLineDateInfos();
            // With no slots the dialog is hidden and nothing is saved or shown.
            if(inspectionLineDateInfos == null || inspectionLineDateInfos.size() < 1){
                mLoadingDialog.setGone();
                return;
            }
            boolean flag = false;
            Iterator<InspectionLineDateInfo> iterator = inspectionLineDateInfos.iterator();
            while (iterator.hasNext()){
                InspectionLineDateInfo next = iterator.next();
                // pkDate comes from getString, so it is non-null here, and a slot with a null
                // pk_date simply doesn't match. Several matching slots would all become "2".
                if(pkDate.equals(next.getPk_date())){
                    flag = true;
                    next.setState("2");
                    // Each slot is saved on its own by its id.
                    next.update(next.getId());
                }else{
                    next.setState("1");
                    next.update(next.getId());
                }
            }
            if(flag) {
                mInspectionLineInfo.setState("2");
                mInspectionLineInfo.update(mInspectionLineInfo.getId());
                final int id1 = mInspectionLineInfo.getId();
                // The second argument asks LitePal to load eagerly, so getInspectionLineDateInfos
                // on each result holds that line's stored slots.
                List<InspectionLineInfo> inspectionLineInfos = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).find(InspectionLineInfo.class, true);
                Iterator<InspectionLineInfo> iterator1 = inspectionLineInfos.iterator();
                // Reset every other line of this user and its time slots to "1"
                while (iterator1.hasNext()){
                    InspectionLineInfo next = iterator1.next();
                    int id = next.getId();
                    // Skips the current line by database id, so the "2" saved just above is kept.
                    if(id1 == id){
                        continue;
                    }
                    next.setState("1");
                    List<InspectionLineDateInfo> inspectionLineDateInfos1 = next.getInspectionLineDateInfos();
                    // A line with no slots only has its own state saved, and the loop moves on
                    // to the next line.
                    if(inspectionLineDateInfos1 == null || inspectionLineDateInfos1.size() < 1){
                        next.update(id);
                        continue;
                    }
                    Iterator<InspectionLineDateInfo> iterator2 = inspectionLineDateInfos1.iterator();
                    while (iterator2.hasNext()){
                        InspectionLineDateInfo next1 = iterator2.next();
                        next1.setState("1");
                        next1.update(next1.getId());
                    }
                    // The line is saved after its slots have been reset.
                    next.update(id);
                }
                CommonToast.getInstance("选择成功").show();
                // Same extras as the direct path in onClick, so both ways into the inspection
                // screen look the same to it.
                Intent intent = new Intent(this, CommonInspectionActivity.class);
                intent.putExtra("common_inspection_fragment_if_line_intent", mIfLine);
                intent.putExtra("common_inspection_fragment_intent", "1");
                startActivity(intent);
            }else{
                mInspectionLineInfo.setState("1");
                mInspectionLineInfo.update(mInspectionLineInfo.getId());
                CommonToast.getInstance("当前巡检点没有此时间段").show();
            }
        }else{
            // Without a line nothing is saved. The dialog is still hidden below.
            CommonToast.getInstance("选择失败").show();
        }
        mLoadingDialog.setGone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCommonInspectionLineBeginManager.deleteObserver(this);
    }
}
