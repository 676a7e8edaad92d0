/*
 * Loads list-type "1" records, with no time bounds, into a ListView, and shows a "no data" text
 * when the result is empty or the request fails. The adapter is built in mode 1 and set before the
 * AbnormalRepairManager request, so each result path can add or clear rows. The success and falie
 * callbacks decide visibility; Observer updates only feed setData or show a toast.
 */
package com.taldarex.wuye.Inspection.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldarex.wuye.Base.NetFragment;
import com.taldarex.wuye.Inspection.Adapter.AbnormalRepairListAdapter;
import com.taldarex.wuye.Inspection.Bean.AbnormalRepairInfo;
import com.taldarex.wuye.Inspection.Bean.AbnormalRepairItem;
import com.taldarex.wuye.Inspection.manager.AbnormalRepairManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 异常报修记录
 */
public class RepairFragment extends NetFragment implements Observer, AbnormalRepairManager.AbnormalRepairCallBack {
    @BindView(R.id.taldarex_repair_list)
    ListView mListView;
    @BindView(R.id.taldarex_no_data_text)
    TextView mNoData;

    private AbnormalRepairListAdapter mAbnormalRepairListAdapter;

    private LoadingDialog loadingDialog;

    /**
     * "1" picks this list; the empty time_begin and time_end are sent as they are.
     */
    private String listType = "1";
    private String time_begin = "";
    private String time_end = "";

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair;
    }


    @Override
    public String getTitle() {
        return "报修记录";
    }


    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.createLoadingDialog("数据加载中...");
    }

    @Override
    protected void initData() {
        ArrayList<AbnormalRepairItem> items = new ArrayList<>();
        mAbnormalRepairListAdapter = new AbnormalRepairListAdapter(items, getContext(), 1);
        mListView.setAdapter(mAbnormalRepairListAdapter);

        // The fragment itself is the callback that receives success or falie.
        AbnormalRepairManager.getInstance().requestAbnormalRepair(this, listType, time_begin, time_end);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof AbnormalRepairInfo) {
            setData((AbnormalRepairInfo) arg);

        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        } else {
            // Reached for any argument that is neither an AbnormalRepairInfo nor a String, null
            // included.
            mAbnormalRepairListAdapter.removeAll();
            CommonToast.getInstance("没有数据").show();
        }
    }

    private void setData(AbnormalRepairInfo arg) {
        List<AbnormalRepairItem> datas = arg.getDatas();
        // Only a non-null, non-empty list reaches the adapter; otherwise the empty text replaces
        // the list.
        if (datas != null && datas.size() > 0) {
            Log.d("JQH","setData: ");
            mAbnormalRepairListAdapter.addAll(datas);
        }else {
            mListView.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void success(AbnormalRepairInfo abnormalRepairInfo) {
        // Making the list visible before setData lets an empty result switch it straight back.
        mListView.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
        setData(abnormalRepairInfo);
    }

    @Override
    public void falie(String msg) {
        // msg is ignored here; the rows are cleared and the empty text is shown.
        mListView.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
        mAbnormalRepairListAdapter.removeAll();
    }

}
