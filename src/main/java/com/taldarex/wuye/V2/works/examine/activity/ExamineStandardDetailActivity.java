/*
 * Lists the inspection parameters (EpParameter rows) of one inspection point, read asynchronously
 * from LitePal's local database by point id and the "from" value. Tapping a row opens
 * ExamineStandardItemActivity for a result; an OK result recomputes the order's pass state and
 * reloads the list. The right-title action fills in every parameter not yet edited on a worker
 * thread, then does the same recompute-and-reload on the UI thread. Back always finishes with
 * RESULT_OK. mEpParameterList is shared by the query callback, the click handler and that worker
 * thread.
 */
package com.taldarex.wuye.V2.works.examine.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.examine.adapter.StandardLvAdapter;
import com.taldarex.wuye.V2.works.examine.bean.EpParameter;
import com.taldarex.wuye.V2.works.examine.bean.ExPoint;
import com.taldarex.wuye.V2.works.examine.bean.ExamOrderBean;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class ExamineStandardDetailActivity extends TaldarexBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Set by ExamineStandardDetailActivity_ViewBinding, so it is only usable after
     * ButterKnife.bind in onCreate.
     */
    TextView mTitle;

    ListView mStandardDataLv;

    /**
     * Kept as strings from the intent and parsed to long wherever a row is looked up or updated,
     * so they must hold numeric ids.
     */
    private String mExamOrderId;
    private String mEpid;
    private StandardLvAdapter mStandardLvAdapter;
    /**
     * Replaced by each non-empty query result; the "complete all" worker thread iterates whichever
     * list is current.
     */
    private List<EpParameter> mEpParameterList = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    private String mFromValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_standard);
        // Binding must come first: initView writes to mTitle and initData uses mStandardDataLv.
        ButterKnife.bind(this);
        mExamOrderId = getIntent().getStringExtra("ExamOrderId");
        mEpid = getIntent().getStringExtra("EPID");
        mFromValue = getIntent().getStringExtra("from");
        initView();
        initData();

    }

    private void initData() {
        // The adapter starts on the empty list; localSearch fills it once the asynchronous query
        // finishes.
        mStandardLvAdapter = new StandardLvAdapter(ExamineStandardDetailActivity.this, mEpParameterList);
        mStandardDataLv.setOnItemClickListener(this);
        mStandardDataLv.setAdapter(mStandardLvAdapter);
        localSearch();
    }

    private void localSearch() {
        // The eager flag (true) also loads the parameters' associations. The callback runs later,
        // so the list stays empty until then.
        DataSupport.where("expoint_id = ?  and fromvalue = ? ", mEpid, mFromValue).findAsync(EpParameter.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // A null or empty result leaves both the list field and the adapter as they were.
                if (t != null && t.size() > 0) {
                    // The query was made for EpParameter.class, so the elements are EpParameter.
                    mEpParameterList = (List<EpParameter>) t;
                    mStandardLvAdapter.addAll(mEpParameterList);
                }
            }
        });
    }

    private void initView() {
        // Created here but only shown while the "complete all" thread runs.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");
        mTitle.setText(R.string.examine_standard_detail);
        TextView mCompleteAll = (TextView) this.findViewById(R.id.taldarex_right_title);
        mCompleteAll.setText("全部完成");
        mCompleteAll.setOnClickListener(this);
    }

    public void onViewClicked(View view) {
        // Reached through the binding class's listener on the back view.
        if (view.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            doBackWork();
        }
    }

    private void doBackWork() {
        // RESULT_OK is set whether or not anything was edited, so the caller always gets an OK
        // result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        doBackWork();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_STANDARD_TO_ITEM is the request code passed in onItemClick. The order state is recomputed before the
        // list is reloaded.
        if (requestCode == Constants.REQUEST_STANDARD_TO_ITEM && resultCode == RESULT_OK) {
            checkSaveState();
            localSearch();
        }
    }

    private void checkSaveState() {
        // Only the order id is needed from the point; the order is then loaded eagerly so its
        // point list is available.
        ExPoint exPoint = DataSupport.find(ExPoint.class, Long.valueOf(mEpid));
        ExamOrderBean examOrderBean = DataSupport.find(ExamOrderBean.class, exPoint.getExamorderbean_id(), true);
        boolean cheakState = true;
        for (ExPoint point : examOrderBean.getPoint()) {
            // Each point is fetched again with eager loading so that getParam returns its
            // parameters.
            ExPoint exPoint2 = DataSupport.find(ExPoint.class, point.getId(), true);
            List<EpParameter> params = exPoint2.getParam();
            for (EpParameter epParameter : params) {
                if ("N".equals(epParameter.getRtSON())) {
                    cheakState = false;
                }
            }

        }
        // The order passes only if no parameter of any of its points has rtSON "N"; empty or unset
        // values count as passing. Example: point A with Y,Y and point B with Y,N gives "2.未达标".
        if (cheakState) {
            examOrderBean.setState("3.已达标");
        } else {
            examOrderBean.setState("2.未达标");
        }

        examOrderBean.update(examOrderBean.getId());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parameter travels as a Serializable copy; the item screen writes its edits to the
        // database, and the reload after the result picks them up.
        EpParameter epParameter = (EpParameter) mStandardLvAdapter.getItem(position);
        Intent intent = new Intent(this, ExamineStandardItemActivity.class);
        intent.putExtra("EpParameter", epParameter);
        intent.putExtra("PointId", mEpid);
        intent.putExtra("OrderId", mExamOrderId);
        intent.putExtra("from", mFromValue);
        // The result comes back to onActivityResult under REQUEST_STANDARD_TO_ITEM.
        startActivityForResult(intent, Constants.REQUEST_STANDARD_TO_ITEM);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_right_title) {
            // The dialog is hidden again only in the UI-thread runnable after all writes.
            mLoadingDialog.setVisible();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final EpParameter epParameter : mEpParameterList) {
                        // Parameters already edited (haveChanged "1") keep their recorded result.
                        if (!"1".equals(epParameter.getHaveChanged())) {
                            String value = "";
                            String isComplain = epParameter.getIscomplain();
                            String isQuantified = epParameter.getIsquantified();

                            // A quantified item passes with actual set to the quantity. A
                            // complaint item gets "N" (no complaint), and a non-complaint item
                            // gets "Y". With no "Y"/"N" flag, value stays "". Example:
                            // isquantified "N", iscomplain "Y" gives rtSON "N".
                            if (isQuantified.equals("Y")) {
                                value = "Y";
                                epParameter.setActual(epParameter.getQuantity());
                            } else if ("Y".equals(isComplain)) {
                                value = "N";
                            } else if ("N".equals(isComplain)) {
                                value = "Y";
                            }
                            epParameter.setEndTime(Utils.getCurrentTime());
                            // Filled items carry no photos or description.
                            epParameter.setEpPhotoName("");
                            epParameter.setDescribe("");
                            epParameter.setRtSON(value);
                            epParameter.setHaveChanged("1");

                            // Point and order are flagged "1" once per filled parameter; the
                            // repeats write the same value.
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("pointstate", "1");
                            DataSupport.update(ExPoint.class, contentValues, Long.parseLong(mEpid));

                            ContentValues contentValues1 = new ContentValues();
                            contentValues1.put("billstate", "1");
                            DataSupport.update(ExamOrderBean.class, contentValues1, Long.parseLong(mExamOrderId));
                            epParameter.update(epParameter.getId());
                        }
                    }

                    // checkSaveState and localSearch run only after the loop, so the order state
                    // sees every new rtSON; the dialog and adapter calls need the UI thread.
                    ExamineStandardDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkSaveState();
                            localSearch();
                            mLoadingDialog.setGone();
                        }
                    });
                }
            }).start();
        }

    }

}
