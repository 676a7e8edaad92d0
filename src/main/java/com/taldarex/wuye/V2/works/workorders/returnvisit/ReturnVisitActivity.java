/*
 * Shows a paged list of return visits, filtered by visit state and bill type, and loads each page
 * through a shared observable manager. Spinner changes, pull-to-refresh and an OK result from the
 * detail screen all reset the start row and call request(true). Pull-up calls request(false),
 * which continues from the current start row. Responses come back through update, which uses a
 * pending-request counter to drop stale ones. setData then replaces or appends the rows and moves
 * the start row forward.
 */
package com.taldarex.wuye.V2.works.workorders.returnvisit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.workorders.returnvisit.adapter.ReturnVisitListAdapter;
import com.taldarex.wuye.V2.works.workorders.returnvisit.bean.ReturnVisitInfo;
import com.taldarex.wuye.V2.works.workorders.returnvisit.bean.ReturnVisitResult;
import com.taldarex.wuye.V2.works.workorders.returnvisit.manager.ReturnVisitListActionManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.XListView.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 回访
 */

public class ReturnVisitActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer, XListView.IXListViewListener{

    private XListView mXListView;
    private ReturnVisitListAdapter mReturnVisitListAdapter;
    private List<ReturnVisitInfo> mReturnVisitInfos;
    private ReturnVisitListActionManager mVisitListActionManager;
    /**
     * First row of the next page to request. It starts at 1 and is reset to 1 before every
     * refresh.
     */
    private int mStartRow = 1;
    /**
     * The end row sent is mStartRow + mNum, so the first page asks for rows 1 to 10.
     */
    private int mNum = 9;
    private boolean mIsRefresh;
    /**
     * Requests sent whose response has not arrived yet.
     */
    private int mPendingRequests;
    private LoadingDialog mLoadingDialog;
    /**
     * The default state filter, matching the first item of the visit spinner. A non-empty
     * billState extra replaces it.
     */
    private String mBillState = "4";
    /**
     * An empty string sends no type filter, matching the first item of the type spinner.
     */
    private String mBillType = "";
    private NiceSpinner mIsVisitText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_visit);
        // initView must run before the extras are read because it creates mIsVisitText. initData
        // runs last so the first request already uses the billState extra.
        initView();
        Intent intent = getIntent();
        String billState = intent.getStringExtra("billState");
        if (!TextUtils.isEmpty(billState)) {
            mBillState = billState;
        }
        String isVisitText = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(isVisitText)) {
            // Only the shown spinner text is set here; the filter value itself comes from the
            // billState extra.
            mIsVisitText.setText(isVisitText);
        }
        initData();
    }

    /**
     * Passes both values as extras. A null or empty value leaves the activity's defaults in place.
     */
    public static void mainActivityActionStart(Context context,String billState,String isVisitText) {
        Intent intent = new Intent(context, ReturnVisitActivity.class);
        intent.putExtra("billState",billState);
        intent.putExtra("name",isVisitText);
        context.startActivity(intent);
    }

    private void initData() {
        mVisitListActionManager = ReturnVisitListActionManager.getInstance();
        // The observer is registered before the first request, so that request's response reaches
        // update.
        mVisitListActionManager.addObserver(this);
        mLoadingDialog.setVisible();
        request(true);


    }

    public void request(boolean isRefresh) {
        // setData reads this flag to decide between replacing and appending. It holds whichever
        // call came last; responses to earlier calls are skipped in update.
        mIsRefresh = isRefresh;
        // Each call is counted so that update can tell whether a response belongs to the newest
        // outstanding request.
        mPendingRequests++;
        // 请求回访列表数据
        mVisitListActionManager.requestData(String.valueOf(mStartRow), String.valueOf(mStartRow + mNum),
                mBillState, mBillType);
        Log.i("LYW", "requestProjectList: mStartRow"
                + mStartRow + "  billstate " + mBillState + " billType " + mBillType);
    }

    private void initView() {
        //获取加载状态的dialog
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");

        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("回访");


        mIsVisitText = (NiceSpinner) findViewById(R.id.return_visit_isVisit);
        List<String> dataset = new LinkedList<>(Arrays.asList("未回访", "已回访"));
        mIsVisitText.attachDataSource(dataset);
        mIsVisitText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 selects state "4" and position 1 selects "5". Any other position
                // leaves mBillState as it was but still reloads.
                switch (position) {
                    case 0:
                        //未回访
                        mBillState = "4";
                        break;
                    case 1:
                        //已回访
                        mBillState = "5";
                        break;
                }
                // Every filter change reloads from row 1 as a refresh, so the old rows are
                // replaced rather than appended to.
                mLoadingDialog.setVisible();
                mStartRow = 1;
                request(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        NiceSpinner state = (NiceSpinner) findViewById(R.id.return_visit_state);
        List<String> reVisit = new LinkedList<>(Arrays.asList("全部", "工单", "投诉", "建议"));
        state.attachDataSource(reVisit);
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to type codes: 0 to empty (no filter), 1 to "0", 2 to "1", 3 to
                // "3".
                if (position == 0) {
                    //全部
                    mBillType = "";
                } else if (position == 1) {
                    //工单
                    mBillType = String.valueOf(0);
                } else if (position == 2) {
                    //投诉
                    mBillType = String.valueOf(1);
                } else if (position == 3) {
                    //建议
                    mBillType = String.valueOf(3);
                }
                mLoadingDialog.setVisible();
                mStartRow = 1;
                request(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        //设置列表
        mXListView = (XListView) findViewById(R.id.return_visit_list);
        mReturnVisitInfos = new ArrayList<>();
        mReturnVisitListAdapter = new ReturnVisitListAdapter(mReturnVisitInfos, this);
        mXListView.setAdapter(mReturnVisitListAdapter);
        mXListView.setPullLoadEnable(true);
        mXListView.setPullRefreshEnable(true);
        //listView上拉加载和下啦刷新监听
        mXListView.setXListViewListener(this);

        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting one maps the list position to the adapter index, because the list
                // counts one row ahead of the adapter's first item.
                ReturnVisitInfo info = (ReturnVisitInfo) mReturnVisitListAdapter.getItem(position - 1);

                Intent intent = new Intent(ReturnVisitActivity.this, ReturnVisitDetailActivity.class);
                intent.putExtra("returnVisitInfo", info);
                // Request code 1076 is matched in onActivityResult to trigger a reload.
                startActivityForResult(intent, 1076);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }
    }

    /**
     * 请求数据回调
     * @param observable 被观察对象
     * @param arg observable notifyObservers()方法中传入的对象
     */
    @Override
    public void update(Observable observable, Object arg) {
        // The dialog is hidden on every callback, even when the response is then discarded.
        mLoadingDialog.setGone();
        if (observable instanceof ReturnVisitListActionManager) {
            if (mPendingRequests > 0) {
                mPendingRequests--;
            }
            // A newer request is still pending, so this response belongs to an earlier one.
            if (mPendingRequests > 0) {
                // Returning here also skips stopRefresh and stopLoadMore. They run once the last
                // pending response arrives and the counter reaches zero.
                return;
            }
            if (arg instanceof ReturnVisitResult) {
                ReturnVisitResult result = (ReturnVisitResult) arg;
                setData(result);
            } else if (arg instanceof String) {
                // A String argument is only shown as a message; the list and mStartRow stay as
                // they were.
                CommonToast.getInstance((String) arg).show();
            }
        }
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    private void setData(ReturnVisitResult result) {
        List<ReturnVisitInfo> details = result.Details;
        if (details != null && details.size() > 0) {
            // Moves forward by one page plus one: with mNum 9, from 1 to 11, so the next load-more
            // asks for 11 to 21.
            mStartRow = mStartRow + mNum + 1;
            if (mIsRefresh) {
                mReturnVisitInfos.clear();
            }
            mReturnVisitInfos.addAll(details);
            mReturnVisitListAdapter.notifyDataSetChanged();
        } else {
            // When the page is empty, a load-more keeps both the list and mStartRow, so another
            // pull asks for the same rows again. A refresh empties the list instead.
            CommonToast.getInstance("没有数据").show();
            if (mIsRefresh) {
                mReturnVisitInfos.clear();
                mReturnVisitListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the detail screen reloads the first page; any other result
        // leaves the list untouched.
        if (requestCode == 1076 && resultCode == Activity.RESULT_OK) {
            mLoadingDialog.setVisible();
            mStartRow = 1;
            request(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the manager's observers, so the manager stops calling update
        // on a destroyed activity.
        mVisitListActionManager.deleteObserver(ReturnVisitActivity.this);
    }

    /**
     * The start row is reset to 1 so that setData replaces the list with the first page.
     */
    @Override
    public void onRefresh() {
        //刷新数据
        mStartRow = 1;
        request(true);
    }

    /**
     * mStartRow is not reset; it still holds the value setData advanced to after the last
     * non-empty page.
     */
    @Override
    public void onLoadMore() {
        //加载更多
        request(false);
    }
}
