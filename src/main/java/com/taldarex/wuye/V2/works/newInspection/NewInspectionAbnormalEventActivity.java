/*
 * Lets the user pick an abnormal event for one inspection point and saves the choice to the local
 * LitePal database. On creation it starts location updates, reloads the point record by id, then
 * its parent NewInspectionDetaileBean, and queries the saved abnormal events for the current user
 * and inspection type, checking the one already stored on the point. Submitting writes the
 * selection, an end time and the first location fix to the point. It then marks the parent
 * finished when every point in it has an end time.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionAbnormalAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileAbnormalBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 异常事件填写的子页面
 */

public class NewInspectionAbnormalEventActivity extends TaldarexBaseActivity implements View.OnClickListener {
    /**
     * Starts as the copy carried in the intent and is replaced by the database row once findAsync
     * returns, so later updates work on the stored record.
     */
    private NewInspectionDetaileInfo newInspectionDetaileInfo;
    private NewInspectionAbnormalAdapter mAbnormalAdapter;
    /**
     * Id of the parent NewInspectionDetaileBean, taken from the loaded point; the submit handler
     * reloads the parent with it.
     */
    private int newinspectiondetailebean_id;
    private List<NewInspectionDetaileAbnormalBean> mAbnormalBeens;
    private LoadingDialog mLoadingDialog;

    /**
     * Coordinates are kept as strings from the first non-null location fix and stay null if no fix
     * arrives before submit.
     */
    private String mLongitude;
    private String mLatitude;

    /**
     * Cleared after the first fix so later location callbacks do not overwrite the saved
     * coordinates.
     */
    private boolean mFirstShow = true;

    private String inspectionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_abnormal_event);
        inspectionType = getIntent().getStringExtra("inspectionType");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Ends the location callback set up in initView when the page closes.
        LocationUtil.getInstance().stopCallBack();
        super.onDestroy();
    }


    /**
     * moudleType travels as the inspectionType extra, which onCreate reads and the saved-event
     * query filters on.
     */
    public static void startAction(Context context, NewInspectionDetaileInfo newInspectionDetaileInfo,String moudleType) {
        Intent intent = new Intent(context, NewInspectionAbnormalEventActivity.class);
        intent.putExtra("NewInspectionDetaileInfo", newInspectionDetaileInfo);
        intent.putExtra("inspectionType", moudleType);
        context.startActivity(intent);
    }

    private void initView() {
        // Location is started before any data loads, so a fix can arrive while the user is still
        // choosing an event.
        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation location) {
                if (null != location && mFirstShow) {
                    mLatitude = location.getLatitude() + "";//当前纬度
                    mLongitude = location.getLongitude() + "";//当前经度
                    mFirstShow = false;
                }
            }
        });
        LocationUtil.getInstance().startInTimeLocation();
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在保存...");
        newInspectionDetaileInfo = (NewInspectionDetaileInfo) getIntent().getSerializableExtra("NewInspectionDetaileInfo");
        // The rest of the page is built inside this callback because the header text and the
        // parent id depend on the reloaded point record.
        DataSupport.findAsync(NewInspectionDetaileInfo.class, newInspectionDetaileInfo.getId()).listen(new FindCallback() {
            @Override
            public <T> void onFinish(T test) {
                newInspectionDetaileInfo = (NewInspectionDetaileInfo) test;
                newinspectiondetailebean_id = newInspectionDetaileInfo.getNewinspectiondetailebean_id();
                // The parent is loaded synchronously and eagerly (the true argument) to fill the
                // header's job, task bill, type and plan times.
                NewInspectionDetaileBean detaileBean =
                        DataSupport.find(NewInspectionDetaileBean.class, newinspectiondetailebean_id, true);
//                初始化页面的之后需要查看之前是否保存过异常事件
                DataSupport.where("userid = ? and inspectiontype = ?",
                        App.getMyApplication().getUserId_2(),inspectionType).findAsync(NewInspectionDetaileAbnormalBean.class)
                        .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        // Nothing happens if no events are saved. Otherwise each event whose pk
                        // equals the point's stored abnormalevents string is pre-checked, so
                        // reopening the page shows the earlier choice.
                        if (t != null && t.size() > 0) {
                            String abnormalevents = newInspectionDetaileInfo.getAbnormalevents();
                            if (!TextUtils.isEmpty(abnormalevents)) {
                                for (NewInspectionDetaileAbnormalBean b :
                                        (List<NewInspectionDetaileAbnormalBean>) t) {
                                    if (abnormalevents.equals(b.getPk_abnormalevents())) {
                                        b.isCheck = true;
                                    }
                                }
                            }

                            mAbnormalBeens.addAll((List<NewInspectionDetaileAbnormalBean>) t);
                            mAbnormalAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // The adapter wraps mAbnormalBeens, so the event query callback fills this list in
                // place and then refreshes the adapter.
                mAbnormalBeens = new ArrayList<>();
                mAbnormalAdapter = new NewInspectionAbnormalAdapter(R.layout.new_inspection_abnormal_item, mAbnormalBeens);
                findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(NewInspectionAbnormalEventActivity.this);
                ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("异常事件");
                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_inspection_abnormal_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(NewInspectionAbnormalEventActivity.this));

                // Header and footer are inflated without a parent and added to the adapter so they
                // scroll with the rows; the footer's cancel and save buttons go to onClick.
                View headView = LayoutInflater.from(NewInspectionAbnormalEventActivity.this).
                        inflate(R.layout.new_inspection_abnormal_event_head, null);
                View footView = LayoutInflater.from(NewInspectionAbnormalEventActivity.this).
                        inflate(R.layout.new_inspection_abnormal_event_foot, null);
                footView.findViewById(com.xinyuan.wuye.R.id.new_inspection_abnormal_dissmiss).setOnClickListener(NewInspectionAbnormalEventActivity.this);
                footView.findViewById(com.xinyuan.wuye.R.id.new_inspection_abnormal_submit).setOnClickListener(NewInspectionAbnormalEventActivity.this);
                TextView position = (TextView) headView.findViewById(R.id.new_inspection_abnormal_position);
                TextView mpointname = (TextView) headView.findViewById(R.id.new_inspection_abnormal_name);
                TextView sequence = (TextView) headView.findViewById(R.id.new_inspection_abnormal_num);
                TextView planendtime = (TextView) headView.findViewById(R.id.new_inspection_abnormal_planendtime);
                TextView planstarttime = (TextView) headView.findViewById(R.id.new_inspection_abnormal_planstarttime);
                TextView type = (TextView) headView.findViewById(R.id.new_inspection_abnormal_type);
                TextView taskbill_name = (TextView) headView.findViewById(R.id.new_inspection_abnormal_taskbilll_name);
                TextView std_name = (TextView) headView.findViewById(R.id.new_inspection_abnormal_std_name);
                std_name.setText(detaileBean.getStd_job_name());
                taskbill_name.setText(detaileBean.getTaskbilll_name());
                type.setText(detaileBean.getType());
                planendtime.setText(detaileBean.getPlanendtime());
                planstarttime.setText(detaileBean.getPlanstarttime());
                sequence.setText(String.valueOf(newInspectionDetaileInfo.getSequence()));
                position.setText(newInspectionDetaileInfo.getPosition());
                mpointname.setText(newInspectionDetaileInfo.getMpointname());
                mAbnormalAdapter.addHeaderView(headView);
                mAbnormalAdapter.addFooterView(footView);
                recyclerView.setAdapter(mAbnormalAdapter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and the title-bar back button both close the page without saving.
        if (id == com.xinyuan.wuye.R.id.new_inspection_abnormal_dissmiss
                || id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == com.xinyuan.wuye.R.id.new_inspection_abnormal_submit) {
            String abnormalevents = mAbnormalAdapter.getSelectPk();
            // Saving requires a selected event; an empty selection shows a toast and nothing is
            // written.
            if (TextUtils.isEmpty(abnormalevents)) {
                CommonToast.getInstance("请选择异常事件之后进行保存").show();
                return;
            }
            mLoadingDialog.setVisible();
            // The end time marks this point as done, and the parent check below relies on it.
            newInspectionDetaileInfo.setDetailEndtime(Utils.getCurrentTime());
            newInspectionDetaileInfo.setIsabnormal("Y");
            newInspectionDetaileInfo.setAbnormalevents(abnormalevents);
            newInspectionDetaileInfo.setLatitude(mLatitude);
            newInspectionDetaileInfo.setLongitude(mLongitude);
            // The point row is updated before the parent is reloaded, so the parent's eagerly
            // loaded child list already carries this point's new end time.
            newInspectionDetaileInfo.update(newInspectionDetaileInfo.getId());
            DataSupport.findAsync(NewInspectionDetaileBean.class, newinspectiondetailebean_id, true)
                    .listen(new FindCallback() {
                        @Override
                        public <T> void onFinish(T t) {
                            if (t != null) {
                                NewInspectionDetaileBean newInspectionDetaileBean = (NewInspectionDetaileBean) t;
                                // start stays true only if every point of the parent has a
                                // non-empty end time; three points with end times on two gives
                                // false and leaves the parent unchanged.
                                boolean start = true;
                                for (NewInspectionDetaileInfo i : newInspectionDetaileBean.getDetile1()) {
                                    if (TextUtils.isEmpty(i.getDetailEndtime())) {
                                        start = false;
                                        break;
                                    }
                                }
                                if (start) {
                                    // With all points done, the parent gets an end time and its
                                    // ischeck flag becomes N.
                                    newInspectionDetaileBean.setEndTime(Utils.getCurrentTime());
                                    newInspectionDetaileBean.setIscheck("N");
                                    newInspectionDetaileBean.update(newInspectionDetaileBean.getId());
                                }
                            }
                            // The dialog is hidden and the page closed even when the parent could
                            // not be loaded.
                            mLoadingDialog.setGone();
                            finish();
                        }
                    });
        }
    }

}
