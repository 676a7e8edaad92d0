/*
 * Lists stock-in or stock-out records page by page, filtered by a date range and an optional
 * search text, and opens a record's details on tap. Every request goes through requestData to the
 * shared InventoryHistoryManager, which answers by notifying this Observer in update; setData
 * appends each non-empty page and advances mPage. The page counter, the search text and the two
 * dates are shared state: pull-down, the search button and a new date range each reset the page to
 * zero and clear the list before requesting, while pull-up reuses them to fetch the next page. The
 * date range comes back from SelectTimeActivity under request code 10001.
 */
package com.taldarex.wuye.V2.works.warehouse.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taldarex.wuye.Personal.SelectTimeActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.warehouse.adapter.FormGoodsAdapter;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryHistoryBean;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryHistoryItem;
import com.taldarex.wuye.V2.works.warehouse.manager.InventoryHistoryManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * description:  仓库单据
 */
public class FormWareHouseActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {


    private EditText mSearchEditText;
    private InventoryHistoryManager mInventoryHistoryManager;
    private LoadingDialog mLoadingDialog;
    private List<InventoryHistoryItem> mInventoryHistoryItems;
    private TextView mBeginTimeText;
    private TextView mEndTimeText;
    private FormGoodsAdapter mGoodsAdapter;
    private PullToRefreshListView goodsList;
    /**
     * Zero-based page index sent with each request; it advances only when a page comes back with
     * rows, so an empty or failed page is requested again on the next pull-up.
     */
    private int mPage = 0;
    /**
     * Last search text used for paging; pull-up reuses it so the next page matches the same
     * filter.
     */
    private String mSearchContent;
    private String mStartTime;
    private String mEndTime;
    /**
     * Business type from the launching intent, sent with every request and forwarded to the detail
     * screen.
     */
    private String outOrIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_ware_house);
        initView();
        initData();
    }

    private void initData() {
        mInventoryHistoryManager = InventoryHistoryManager.getInstance();
        mInventoryHistoryManager.addObserver(this);
        String currentDate = Utils.getCurrentDate();

        // Both ends default to today, so the first load shows only today's records.
        mEndTime = currentDate;
        mStartTime = currentDate;
        mBeginTimeText.setText(mStartTime);
        mEndTimeText.setText(mEndTime);

        // The first load is made with no search text.
        requestData("");
    }

    private void initView() {
        Intent intent = getIntent();
        outOrIn = intent.getStringExtra("bussiType");
        // dialog
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");

        View back = findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        back.setOnClickListener(this);
        View search = findViewById(R.id.taldarex_search_goods_btn);
        search.setOnClickListener(this);
        mSearchEditText = (EditText) findViewById(R.id.taldarex_search_goods_edit);
        // tapping the right-hand drawable clears the search text
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; with none set the
                // touch is left to the EditText.
                Drawable drawable = mSearchEditText.getCompoundDrawables()[2];
                if (drawable == null) return false;
                if (event.getAction() != MotionEvent.ACTION_UP) return false;
                // Hit test on the drawable's horizontal span: with a width of 600, right padding
                // of 20 and a 40-wide icon, only x above 540 clears the text, and returning true
                // consumes that tap.
                if (event.getX() > mSearchEditText.getWidth() - mSearchEditText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    mSearchEditText.setText("");
                    return true;
                }
                return false;
            }
        });
        View selectDate = findViewById(R.id.taldarex_goods_select_date);
        selectDate.setOnClickListener(this);

        // time
        mEndTimeText = (TextView) findViewById(R.id.taldarex_goods_end_time);
        mBeginTimeText = (TextView) findViewById(R.id.taldarex_goods_begin_time);


        // listView
        goodsList = (PullToRefreshListView) findViewById(R.id.taldarex_form_goods);
        goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header row in position, so subtracting one
                // maps the tap back to the record in the backing list.
                InventoryHistoryItem historyItem = mInventoryHistoryItems.get(position - 1);
                Intent intent = new Intent(FormWareHouseActivity.this, FormDetailsWareHouseActivity.class);
                intent.putExtra("historyItem", historyItem);
                intent.putExtra("bussiType", outOrIn);
                startActivity(intent);
            }
        });
        mInventoryHistoryItems = new ArrayList<>();
        mGoodsAdapter = new FormGoodsAdapter(mInventoryHistoryItems, this);
        goodsList.setAdapter(mGoodsAdapter);
        goodsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 0 and re-reads the search box, so a refresh picks
                // up any text typed since the last search.
                mPage = 0;
                mSearchContent = mSearchEditText.getText().toString().trim();
                mInventoryHistoryItems.clear();
                requestData(mSearchContent);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LogUtils.i("HSL", "onPullUpToRefresh: " + mPage);
                // Pull-up keeps the list and mPage, so the response is appended as the next page.
                requestData(mSearchContent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_goods_select_date:
                intent = new Intent(this, SelectTimeActivity.class);
                // The code 10001 ties this launch to the matching check in onActivityResult.
                startActivityForResult(intent, 10001);
                break;
            case R.id.taldarex_search_goods_btn:
                mPage = 0;
                mSearchContent = mSearchEditText.getText().toString().trim();
                mInventoryHistoryItems.clear();
                // The list is emptied on screen at once; with a blank search box no request
                // follows, so it stays empty until a pull or a date change.
                mGoodsAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(mSearchContent)) {
                    requestData(mSearchContent);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled date picker leaves the range and the list unchanged.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            mPage = 0;
            mInventoryHistoryItems.clear();
            mGoodsAdapter.notifyDataSetChanged();

            mStartTime = data.getStringExtra("start");
            mBeginTimeText.setText(mStartTime);
            mEndTime = data.getStringExtra("end");
            mEndTimeText.setText(mEndTime);
            // The new range is loaded without a search text.
            requestData("");
        }

    }

    /**
     * The parameter shadows the field of the same name; callers pass either that field or an empty
     * string. The loading dialog stays up until update hides it.
     */
    private void requestData(String mSearchContent) {
        mLoadingDialog.setVisible();
        mInventoryHistoryManager.reqestInventoryHistory(mSearchContent, mStartTime, mEndTime, outOrIn, String.valueOf(mPage));
    }


    @Override
    public void update(Observable observable, Object data) {
        // Called before the type check so the pull indicator stops whatever the outcome.
        goodsList.onRefreshComplete();
        if (observable instanceof InventoryHistoryManager) {
            mLoadingDialog.setGone();

            if (data instanceof InventoryHistoryBean) {
                setData((InventoryHistoryBean) data);
            } else if (data instanceof String) {
                CommonToast.getInstance((String) data).show();
            }
        }
    }

    private void setData(InventoryHistoryBean data) {
        List<InventoryHistoryItem> datas = data.datas;
        // Rows are appended, not replaced: every reset clears the list before requesting, so a
        // fresh query starts empty and each pull-up adds a page. With no rows the page stays put
        // and a no-more-data toast is shown.
        if (datas != null && datas.size() > 0) {
            mPage++;
            mInventoryHistoryItems.addAll(datas);
        } else {
            CommonToast.getInstance("没有数据了").show();
        }
        // Refreshed in both branches because callers may have cleared the list before this
        // response arrived.
        mGoodsAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the singleton manager so it stops notifying this finished activity.
        mInventoryHistoryManager.deleteObserver(this);
    }


}
