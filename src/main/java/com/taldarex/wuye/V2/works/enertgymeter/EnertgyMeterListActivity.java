/*
 * Shows meter-reading records stored locally through LitePal. They are filtered by the meter group
 * named in the launching intent, a kind spinner, a read/unread spinner and a location chosen in
 * HouseListActivity. Each filter change, pull-to-refresh or returned location resets the paging
 * fields and runs queryConditionData. That method counts matching rows synchronously, clears the
 * adapter and loads the first page of at most 100 rows asynchronously. Pull-up runs
 * queryConditionDataLoad, which moves the offset forward by the page size and fetches the next
 * slice until isNext turns false. A tapped row opens EnertgyMeterContentActivity for result, and
 * the record it returns replaces that row.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.HouseListActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.enertgymeter.adapter.EnertgyAdapter;
import com.taldarex.wuye.V2.works.enertgymeter.bean.EnertgyRecordInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.XListView.XListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Acts as the click listener for the back and location views and as the XListView listener for
 * pull-down refresh and pull-up load-more.
 */
public class EnertgyMeterListActivity extends TaldarexBaseActivity implements View.OnClickListener, XListView.IXListViewListener{

    private TextView mLocation;
    private NiceSpinner mTypeTextView;
    private NiceSpinner contentTextView;
    private XListView mDetailListView;
    private EnertgyAdapter mEnertgyAdapter;
    /**
     * Meter group name read from the launching intent; it is shown as the screen title and also
     * picks which mRequestType entry the queries bind.
     */
    private String titleContent;
    private TextView mTitle;
    private LoadingDialog mLoadingDialog;
    /**
     * Index 0 or 1 of this array is compared with the screen title to choose the query, and the
     * same string is bound as the value of the type column. The intent's title must equal one of
     * these strings exactly for any query to run.
     */
    private String[] mRequestType = new String[]{"单元表", "公用表"};
    /**
     * Empty means no location filter; otherwise the name is wrapped as %name% in a LIKE clause, so
     * any location containing the chosen name matches.
     */
    private String enertgyhousesName = "";
    private String userid;
    /**
     * Kind code from the type spinner: 0 drops the kind condition, and 1 to 4 are bound as a
     * string into kind = ?.
     */
    private Integer kind = 0;
    /**
     * Holds either the sentinel 全部, which drops the finish condition, or the string 1 or 0 bound
     * to finish = ?.
     */
    private String finishType = "全部";
    /**
     * Total matching rows from the last count; only queryConditionData sets it, and the load-more
     * arithmetic reads it to find the end.
     */
    private int mCount;
    /**
     * Cleared when the load-more arithmetic sees the next slice reaching past mCount; every reset
     * path sets it back to true.
     */
    private boolean isNext = true;
    /**
     * Page size: 100, or the total count when fewer than 100 rows match.
     */
    private int value;
    /**
     * Offset where the next load-more slice starts; reset to 0 whenever a new first-page query
     * starts.
     */
    private int limit;
    /**
     * Adapter index of the row last opened, kept until the edited record comes back from the
     * detail screen.
     */
    private int mPosition;
    private String mHouseKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enertgy_meter_detail);
        // initView must run first because initData and initOfflineData use mLoadingDialog and
        // mTitle. initData must come before initOfflineData because the query branch and the
        // userid filter depend on values it sets.
        initView();
        initData();
        initOfflineData();
    }

    private void initData() {
        mLoadingDialog.setVisible();
        // Starting page size; queryConditionData lowers it when the count is smaller.
        value = 100;
        // Every query in this class includes userid = ?, so only rows stored for this user are
        // counted or listed.
        userid = App.getMyApplication().getUserIdString();
        Intent intent = getIntent();
        titleContent = intent.getStringExtra("enertgy_meter_detail");
        mTitle.setText(titleContent);
    }

    private void initOfflineData() {
        mLoadingDialog.setVisible();
        // Chooses the type value by matching the title; if the title matches neither entry, no
        // query runs.
        if (mRequestType[0].equals(titleContent)) {
            queryConditionData(0);
        } else if (mRequestType[1].equals(titleContent)) {
            queryConditionData(1);
        }
    }


    private void initOfflineDataLoad() {
        // isNext is false once an earlier load reached the end, and then only a toast is shown.
        if (isNext){
            mLoadingDialog.setVisible();
            if (mRequestType[0].equals(titleContent)) {
                queryConditionDataLoad(0);
            } else if (mRequestType[1].equals(titleContent)) {
                queryConditionDataLoad(1);
            }
        }else{
            CommonToast.getInstance("没有更多数据了").show();
        }

    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("数据加载中...");
        findViewById(R.id.taldarex_enertgy_position).setOnClickListener(this);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        mTitle = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        mTypeTextView = (NiceSpinner) findViewById(R.id.taldarex_enertgy_type);
        // LinkedHashMap keeps insertion order, so the list built from its keys holds the labels in
        // the order put here. A spinner position therefore maps back through its label to the
        // matching kind code; for example, position 2 gives 水表 and kind 2.
        final Map<String,Integer> map = new LinkedHashMap<String, Integer>();
        map.put("全部",0);
        map.put("电表",1);
        map.put("水表",2);
        map.put("燃气表",3);
        map.put("其他表",4);
        final List<String> typeList = new ArrayList<>();
        Set<String> keys1 = map.keySet();
        for (String key :keys1) {
            typeList.add(key);
        }
        mTypeTextView.attachDataSource(typeList);
        mTypeTextView.setText("类型");
        mTypeTextView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String type = typeList.get(position);
                mTypeTextView.setText(type);
                kind = map.get(type);
                // A new kind starts a new result set, so paging is reset before the fresh query.
                // Without resetting value, a smaller count left by an earlier query (say 30) would
                // cap the new first page, because queryConditionData only ever lowers value.
                isNext = true;
                limit = 0;
                value = 100;
                initOfflineData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        contentTextView = (NiceSpinner) findViewById(R.id.taldarex_enertgy_content);
        final List<String> contentList = new ArrayList<>();
        contentList.add("全部");
        contentList.add("已抄表");
        contentList.add("未抄表");

        contentTextView.attachDataSource(contentList);
        contentTextView.setText("状态");
        contentTextView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String content = contentList.get(position);
                contentTextView.setText(content);
                // The label is stored first so 全部 passes through as the no-filter sentinel; the
                // two status labels are then replaced by the finish column values 1 and 0.
                finishType = content;
                if ("已抄表".equals(content)) {
                    finishType = "1";
                } else if ("未抄表".equals(content)) {
                    finishType = "0";
                }
                isNext = true;
                limit = 0;
                value = 100;
                initOfflineData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mLocation = (TextView) findViewById(R.id.taldarex_enertgy_select_position);
        mDetailListView = (XListView) findViewById(R.id.taldarex_enertgy_detail_list);
        // Both gestures are enabled: pull-down calls onRefresh and pull-up calls onLoadMore
        // through the listener set next.
        mDetailListView.setPullLoadEnable(true);
        mDetailListView.setPullRefreshEnable(true);
        mDetailListView.setXListViewListener(this);
        // The adapter starts empty; rows arrive later from the async query callbacks.
        List<EnertgyRecordInfo> enertgyRecordInfoList = new ArrayList<>();
        mEnertgyAdapter = new EnertgyAdapter(enertgyRecordInfoList, EnertgyMeterListActivity.this);
        mDetailListView.setAdapter(mEnertgyAdapter);
        mDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has a header row, so adapter positions are shifted by one
                mPosition = position - 1;
                // mPosition is kept so the edited record returned under request code ENERTGY_METER_LIST_TO_DETAIL replaces
                // the same row in the adapter.
                Intent intent = new Intent(EnertgyMeterListActivity.this, EnertgyMeterContentActivity.class);
                intent.putExtra("enertgy_meter_detail_content", (EnertgyRecordInfo) mEnertgyAdapter.getItem(position - 1));
                intent.putExtra("enertgy_meter_type", titleContent);
                // Request codes ENERTGY_METER_LIST_TO_DETAIL and 10003 must match the checks in onActivityResult.
                startActivityForResult(intent ,Constants.ENERTGY_METER_LIST_TO_DETAIL);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (i == R.id.taldarex_enertgy_position) {
            // Opens the house picker with a from marker; its result comes back under request code
            // 10003 and is handled in onActivityResult.
            Intent intent = new Intent(this, HouseListActivity.class);
            intent.putExtra("from", "enertgy");
            startActivityForResult(intent, 10003);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chosen location replaces the LIKE filter, resets paging and reruns the first-page
        // query. The house key is stored only after the query has started, and the queries filter
        // by name alone.
        if (requestCode == 10003 && resultCode == RESULT_OK) {
            enertgyhousesName = data.getStringExtra("enertgyhousesName");
            mLocation.setText(enertgyhousesName);
            isNext = true;
            limit = 0;
            value = 100;
            initOfflineData();
            mHouseKey = data.getStringExtra("housesKey");
        }else if (requestCode == Constants.ENERTGY_METER_LIST_TO_DETAIL && resultCode == RESULT_OK){
            // The detail screen returns the edited record under enertgyrecordinfoitem, and it
            // overwrites the adapter row at mPosition recorded in onItemClick.
            EnertgyRecordInfo enertgyRecordInfo=(EnertgyRecordInfo)data.getSerializableExtra("enertgyrecordinfoitem");
            mEnertgyAdapter.setItemView(mPosition,enertgyRecordInfo);
        }
    }

    /**
     * position is 0 or 1 and selects the type value in mRequestType. Three tests are checked (kind
     * 0 or not, location empty or not, finishType 全部 or not), and the eight branches cover every
     * combination, so exactly one runs and each drops the conditions whose filter is off. Each
     * branch counts rows synchronously, caps value at that count, clears the adapter and starts an
     * async select whose callback adds the rows and hides the dialog.
     */
    private void queryConditionData(int position) {
        // All three filters are active, so location, kind and finish are all bound; kind is turned
        // into a string because where takes its arguments as strings.
        if (kind != 0 && !TextUtils.isEmpty(enertgyhousesName) && !"全部".equals(finishType)){
            mCount = DataSupport.where("location like ? and kind = ? and finish = ? and type = ? and userid = ?", "%" + enertgyhousesName + "%", String.valueOf(kind), finishType, mRequestType[position], userid).count(EnertgyRecordInfo.class);
            // Example: 37 matching rows set value to 37, so the first page loads all 37; with 250
            // rows, value stays 100.
            if (mCount < 100) {
                value = mCount;
            }
            // The adapter is cleared before the async call, so old rows disappear at once and the
            // callback fills an empty list.
            mEnertgyAdapter.clear();
            // Only these five columns are read into each record. The location ordering must match
            // the one used in queryConditionDataLoad, or offset-based pages would overlap or skip
            // rows.
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where("location like ? and kind = ? and finish = ? and type = ? and userid = ?", "%" + enertgyhousesName + "%", String.valueOf(kind), finishType, mRequestType[position], userid).limit(value).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    // A null or empty result leaves the list empty, but the dialog is hidden
                    // either way.
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.addAll((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind == 0 && !TextUtils.isEmpty(enertgyhousesName) && !"全部".equals(finishType)) {
            // Kind filter is off: same query without kind = ?.
            mCount = DataSupport.where("location like ? and finish = ? and type = ? and userid = ?", "%" + enertgyhousesName + "%", finishType, mRequestType[position], userid).count(EnertgyRecordInfo.class);
            if (mCount < 100) {
                value = mCount;
            }
            mEnertgyAdapter.clear();
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where("location like ? and finish = ? and type = ? and userid = ?", "%" + enertgyhousesName + "%", finishType, mRequestType[position], userid).limit(value).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.addAll((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind != 0 && TextUtils.isEmpty(enertgyhousesName) && !"全部".equals(finishType)) {
            // No location chosen: the LIKE clause is dropped.
            mCount = DataSupport.where( " kind = ? and finish = ? and type = ? and userid = ?", String.valueOf(kind), finishType, mRequestType[position], userid).count(EnertgyRecordInfo.class);
            if (mCount < 100) {
                value = mCount;
            }
            mEnertgyAdapter.clear();
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where(" kind = ? and finish = ? and type = ? and userid = ?", String.valueOf(kind), finishType, mRequestType[position], userid).limit(value).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.addAll((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind != 0 && !TextUtils.isEmpty(enertgyhousesName) && "全部".equals(finishType)) {
            // Status is 全部: finish = ? is dropped.
            mCount = DataSupport.where("location like ? and kind = ? and type = ? and userid = ?", "%" + enertgyhousesName + "%", String.valueOf(kind), mRequestType[position], userid).count(EnertgyRecordInfo.class);
            if (mCount < 100) {
                value = mCount;
            }
            mEnertgyAdapter.clear();
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where("location like ? and kind = ? and type = ? and userid = ?", "%" + enertgyhousesName + "%", String.valueOf(kind), mRequestType[position], userid).limit(value).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.addAll((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind == 0 && TextUtils.isEmpty(enertgyhousesName) && !"全部".equals(finishType)) {
            // Besides type and user, only the status filter remains.
            mCount = DataSupport.where("finish = ? and type = ? and userid = ?", finishType, mRequestType[position], userid).count(EnertgyRecordInfo.class);
            if (mCount < 100) {
                value = mCount;
            }
            mEnertgyAdapter.clear();
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where("finish = ? and type = ? and userid = ?",  finishType, mRequestType[position], userid).limit(value).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.addAll((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind == 0 && !TextUtils.isEmpty(enertgyhousesName) && "全部".equals(finishType)) {
            // Besides type and user, only the location filter remains.
            mCount = DataSupport.where("location like ? and type = ? and userid = ?", "%" + enertgyhousesName + "%", mRequestType[position], userid).count(EnertgyRecordInfo.class);
            if (mCount < 100) {
                value = mCount;
            }
            mEnertgyAdapter.clear();
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where("location like ? and type = ? and userid = ?", "%" + enertgyhousesName + "%",  mRequestType[position], userid).limit(value).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.addAll((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind != 0 && TextUtils.isEmpty(enertgyhousesName) && "全部".equals(finishType)) {
            // Besides type and user, only the kind filter remains.
            mCount = DataSupport.where( " kind = ? and type = ? and userid = ?", String.valueOf(kind), mRequestType[position], userid).count(EnertgyRecordInfo.class);
            if (mCount < 100) {
                value = mCount;
            }
            mEnertgyAdapter.clear();
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where(" kind = ? and type = ? and userid = ?", String.valueOf(kind), mRequestType[position], userid).limit(value).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.addAll((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind == 0 && TextUtils.isEmpty(enertgyhousesName) && "全部".equals(finishType)) {
            // No filters: every row of this type for the user is listed.
            mCount = DataSupport.where( " type = ? and userid = ?",  mRequestType[position], userid).count(EnertgyRecordInfo.class);
            if (mCount < 100) {
                value = mCount;
            }
            mEnertgyAdapter.clear();
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where(" type = ? and userid = ?",  mRequestType[position], userid).limit(value).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            Log.d("MeterLog", "onFinish: " + t.size());
                            mEnertgyAdapter.addAll((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        }
    }

    /**
     * Continues paging with the value and mCount left by the last first-page query. It does not
     * recount, so the end test uses that earlier total.
     */
    private void queryConditionDataLoad(int position) {
        limit = limit + value;
        // Example with mCount 250 and value 100. The first load gives limit 100 and end 200, so
        // 100 rows are fetched from offset 100. The second load gives limit 200 and end 300, which
        // exceeds 250, so the cap becomes 250 - 100 = 150, isNext turns false, and the 50
        // remaining rows from offset 200 are fetched.
        int offsetCountPos = limit+value;
        int offsetCountNag = value;
        if (offsetCountPos > mCount){
            offsetCountNag = mCount - value;
            isNext = false;
        }
        Log.d("MeterLog", "queryConditionDataLoad: limit"+limit+" offlimit"+offsetCountNag +" value"+value);
        // Uses the same eight filter combinations and clauses as queryConditionData, so the offset
        // moves through the same ordered result set.
        if (kind != 0 && !TextUtils.isEmpty(enertgyhousesName) && !"全部".equals(finishType)) {
            // Fetches at most offsetCountNag rows starting at limit. The adapter is not cleared
            // here, and the rows go to add so they follow the rows already shown.
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where("location like ? and kind = ? and finish = ? and type = ? and userid = ?", "%" + enertgyhousesName + "%", String.valueOf(kind), finishType, mRequestType[position], userid).limit(offsetCountNag).offset(limit).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.add((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind == 0 && !TextUtils.isEmpty(enertgyhousesName) && !"全部".equals(finishType)) {
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where("location like ? and finish = ? and type = ? and userid = ?", "%" + enertgyhousesName + "%", finishType, mRequestType[position], userid).limit(offsetCountNag).offset(limit).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.add((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind != 0 && TextUtils.isEmpty(enertgyhousesName) && !"全部".equals(finishType)) {
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where( " kind = ? and finish = ? and type = ? and userid = ?", String.valueOf(kind), finishType, mRequestType[position], userid).limit(offsetCountNag).offset(limit).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.add((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind != 0 && !TextUtils.isEmpty(enertgyhousesName) && "全部".equals(finishType)) {
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where("location like ? and kind = ? and type = ? and userid = ?", "%" + enertgyhousesName + "%", String.valueOf(kind), mRequestType[position], userid).limit(offsetCountNag).offset(limit).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.add((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        }  else if (kind == 0 && TextUtils.isEmpty(enertgyhousesName) && !"全部".equals(finishType)) {
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where("finish = ? and type = ? and userid = ?",  finishType, mRequestType[position], userid).limit(offsetCountNag).offset(limit).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.add((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind == 0 && !TextUtils.isEmpty(enertgyhousesName) && "全部".equals(finishType)) {
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where("location like ? and type = ? and userid = ?", "%" + enertgyhousesName + "%",  mRequestType[position], userid).limit(offsetCountNag).offset(limit).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.add((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind != 0 && TextUtils.isEmpty(enertgyhousesName) && "全部".equals(finishType)) {
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where( " kind = ? and type = ? and userid = ?", String.valueOf(kind), mRequestType[position], userid).limit(offsetCountNag).offset(limit).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.add((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        } else if (kind == 0 && TextUtils.isEmpty(enertgyhousesName) && "全部".equals(finishType)) {
            DataSupport.select("name", "code", "location", "curdegree", "createdate").where( " type = ? and userid = ?",  mRequestType[position], userid).limit(offsetCountNag).offset(limit).order("location asc").findAsync(EnertgyRecordInfo.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    if (t != null && t.size() > 0) {
                        if (t != null && t.size() > 0) {
                            mEnertgyAdapter.add((Collection) t);
                        }
                    }
                    mLoadingDialog.setGone();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging the same way the filter listeners do, then reruns the first-page query.
        isNext = true;
        limit =0;
        value = 100;
        initOfflineData();
        // stopRefresh runs right after the async query is started, not when its callback arrives;
        // the loading dialog stays up until the callback hides it.
        mDetailListView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Either starts the next slice or, once isNext is false, shows the no-more-data toast. The
        // footer is released right away in both cases.
        initOfflineDataLoad();
        mDetailListView.stopLoadMore();
    }
}
