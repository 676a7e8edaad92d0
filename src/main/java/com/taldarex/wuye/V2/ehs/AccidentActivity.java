/*
 * Shows a paged, filterable list of accident records for one project. The list refreshes on
 * pull-to-refresh, load-more, a project popup, a time spinner, a type picker screen and a state
 * drawer. Each filter change writes into the activity's condition fields, and most also reset page
 * to 1, before calling queryAccidentList, which hands every field to the shared AccidentManager.
 * Replies come back through update, since the activity observes both AccidentManager and its own
 * ContingencyPlanManager. The project list arrives first, selects the first project and triggers
 * the first list query; after that, page is the cursor that update advances and uses to decide
 * between replacing and appending.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.weight.CommonPopupWindow;
import com.taldarex.wuye.Personal.SelectTimeActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;
import com.taldarex.wuye.Utils.DatesUtil;
import com.taldarex.wuye.Utils.GridItemUtil;
import com.taldarex.wuye.Utils.StringUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.AccidentAdapter;
import com.taldarex.wuye.V2.ehs.adapter.EhsProjectListAdapter;
import com.taldarex.wuye.V2.ehs.adapter.GridAndTitleAdapter;
import com.taldarex.wuye.V2.ehs.bean.AccidentBean;
import com.taldarex.wuye.V2.ehs.bean.AccidentItem;
import com.taldarex.wuye.V2.ehs.bean.EhsProject;
import com.taldarex.wuye.V2.ehs.bean.EhsProjectBean;
import com.taldarex.wuye.V2.ehs.bean.GridAndTitleBean;
import com.taldarex.wuye.V2.ehs.manager.AccidentManager;
import com.taldarex.wuye.V2.ehs.manager.ContingencyPlanManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer so both managers can push their replies into update; the view fields are
 * assigned by the binding class during ButterKnife.bind.
 */
public class AccidentActivity extends TaldarexBaseActivity implements Observer {
    TextView mTvProjectName;
    NiceSpinner mEhsType;
    NiceSpinner mEhsState;
    NiceSpinner mEhsTime;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    DrawerLayout mDrawerLayout;
    RecyclerView mSliding;

    private ContingencyPlanManager contingencyPlanManager;
    /**
     * The positions 0 to 5 of these labels are the cases the spinner listener and choiceTime
     * handle, so reordering them changes which range is applied; position 5 opens the custom range
     * screen.
     */
    List<String> dataset2 = new LinkedList<>(Arrays.asList("全部",
            "本日", "本周", "本月", "本年", "自定义"));
    private List<EhsProject> mEhsProjects = new ArrayList<>();
    private CommonPopupWindow mProjectWindow;
    private EhsProjectListAdapter mProjectNameListAdapter;
    /**
     * Key of the current project and its org key; both stay null until the first project reply
     * arrives, and the create button refuses to start while mPkProject is empty.
     */
    private String mPkProject, pk_org;
    private List<AccidentItem> mAccidentItems;
    private AccidentAdapter mAccidentAdapter;
    /**
     * page is the next page to request: filter changes reset it to 1, and update increments it
     * only after a non-empty page has been added.
     */
    private int pageSize = 15, page = 1;
    /**
     * These six filter values are sent as they are; null marks a cleared filter, and initCondition
     * sets all of them back to null.
     */
    private String mStartTime = null, mEndTime = null;
    private String pk_onetype = null, pk_accidenttype = null;
    private String isFinish = null, isMine = null;
    private List<GridAndTitleBean> mGridAndTitleBeans;
    GridAndTitleAdapter mGridAndTitleAdapter;
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accident_layout);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Both observers are registered before any request is made; AccidentManager is a shared
        // singleton, so onDestroy must remove this activity from it again.
        AccidentManager.getInstance().addObserver(this);
        contingencyPlanManager = new ContingencyPlanManager();
        contingencyPlanManager.addObserver(this);
        // The loading dialog shown here is dismissed at the start of each update call.
        showAtDialog();
        getProjects();
    }

    /*
     * 获取项目数据
     * */
    private void getProjects() {
        contingencyPlanManager.getEhsProjects();
    }

    private void initView() {
        mAccidentItems = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAccidentAdapter = new AccidentAdapter(R.layout.item_accident_list, mAccidentItems);
        mRecyclerView.setAdapter(mAccidentAdapter);
        mAccidentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built on mAccidentItems, so the click position indexes that same
                // list.
                AccidentItem accidentItem = mAccidentItems.get(position);
                boolean showButton = TextUtils.equals("Y", accidentItem.getShow_button());
                String pk_accidentevent = accidentItem.getPk_accidentevent();
                Intent intent = new Intent(AccidentActivity.this, AccidentDetailActivity.class);
                intent.putExtra("pk_accidentevent", pk_accidentevent);
                // Only items flagged "Y" open the detail for a result under code 101, so an OK
                // result from those resets the filters and reloads in onActivityResult.
                if (showButton) {
                    startActivityForResult(intent, 101);
                } else {
                    startActivity(intent);
                }
            }
        });
        mAccidentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more keeps the current filters and uses the page value that update advanced
                // after the previous reply.
                queryAccidentList();
            }
        }, mRecyclerView);

        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        // Starts hidden so it does not show before the first reply; update makes it visible when a
        // query returns no items.
        emptyView.setVisibility(View.GONE);
        mAccidentAdapter.setEmptyView(emptyView);

        mGridAndTitleBeans = new ArrayList<>();
        // The two groups use the keys "state" and "state_mine", which the confirm branch of
        // onChoice reads back from getChoiceInfo.
        GridAndTitleBean gridAndTitleBean = new GridAndTitleBean(StringUtil.getStringId(R.string.state), "state", GridItemUtil.accidentState());
        mGridAndTitleBeans.add(gridAndTitleBean);
        GridAndTitleBean gridAndTitleBean2 = new GridAndTitleBean(StringUtil.getStringId(R.string.mine_state), "state_mine", GridItemUtil.accidentState());
        mGridAndTitleBeans.add(gridAndTitleBean2);
        mGridAndTitleAdapter = new GridAndTitleAdapter(R.layout.item_grid_and_title, mGridAndTitleBeans);
        mSliding.setLayoutManager(new LinearLayoutManager(this));
        mSliding.setAdapter(mGridAndTitleAdapter);

        popupWindow();

        mEhsTime.attachDataSource(dataset2);
        mEhsTime.setText("时间");
        mEhsType.setText("类型");
        mEhsState.setText("状态");
        mEhsTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 5 is the custom range: it opens SelectTimeActivity with code 10001, and
                // the query runs in onActivityResult once dates come back; with no network only a
                // toast is shown and the range stays as it was.
                if (position == 5) {
                    if (Utils.isNetConnect(AccidentActivity.this)) {
                        Intent intent = new Intent(AccidentActivity.this, SelectTimeActivity.class);
                        startActivityForResult(intent, 10001);
                    } else {
                        CommonToast.getInstance("没有网络").show();
                    }
                } else {
                    choiceTime(position);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears every filter and restarts from page 1 before querying.
                initCondition();
                queryAccidentList();
            }
        });
    }

    /**
     * 时间筛选
     */
    private void choiceTime(int position) {
        // Resetting to page 1 makes update replace the list rather than append to it; the default
        // branch keeps the previous range but still queries.
        page = 1;
        switch (position) {
            case 0: // 全部
                mStartTime = null;
                mEndTime = null;
                break;

            case 1: // 本日
                // Each range turns the begin and end Date from DatesUtil into millisecond
                // timestamps, then into strings via Utils.ymdLongParseString.
                mStartTime = Utils.ymdLongParseString(DatesUtil.getDayBegin().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getDayEnd().getTime());
                break;

            case 2: // 本周
                mStartTime = Utils.ymdLongParseString(DatesUtil.getBeginDayOfWeek().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getEndDayOfWeek().getTime());
                break;

            case 3: // 本月
                mStartTime = Utils.ymdLongParseString(DatesUtil.getBeginDayOfMonth().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getEndDayOfMonth().getTime());
                break;

            case 4: // 本年
                mStartTime = Utils.ymdLongParseString(DatesUtil.getBeginDayOfYear().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getEndDayOfYear().getTime());
                break;
            default:
                break;
        }
        queryAccidentList();
    }

    private void popupWindow() {
        mProjectWindow = new CommonPopupWindow(this, mTvProjectName, R.layout.house_popwindow, false, true);
        ListView listView = (ListView) mProjectWindow.popView.findViewById(R.id.popwindow_listview);
        mProjectNameListAdapter = new EhsProjectListAdapter(mEhsProjects, this);
        listView.setAdapter(mProjectNameListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a project switches project and org, passes the org to the adapter,
                // clears all filters and reloads from page 1.
                mProjectWindow.popupWindowDismiss();
                EhsProject ehsProject = mEhsProjects.get(position);
                mPkProject = ehsProject.PkProject;
                pk_org = ehsProject.pk_org;
                mTvProjectName.setText(ehsProject.ProjectName);
                mAccidentAdapter.setPkOrg(pk_org);
                initCondition();
                queryAccidentList();
            }
        });
    }

    /**
     * Restores the spinner labels and clears every filter field and the page; it does not query,
     * so each caller follows it with queryAccidentList.
     */
    private void initCondition() {
        mEhsTime.setText("时间");
        mEhsType.setText("类型");
        mEhsState.setText("状态");
        page = 1;
        mStartTime = null;
        mEndTime = null;
        pk_onetype = null;
        pk_accidenttype = null;
        isFinish = null;
        isMine = null;
    }

    /**
     * One click handler for every bound view, chosen by view id.
     */
    public void onChoice(View view) {
        switch (view.getId()) {
            case R.id.ehs_project_name:
                // The popup opens only after projects have loaded into mEhsProjects.
                if (mEhsProjects != null && mEhsProjects.size() > 0) {
                    mProjectWindow.popupWindowShow(this, mTvProjectName);
                }
                break;
            case R.id.ehs_state:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_ehs_create:
                if (TextUtils.isEmpty(mPkProject)) {
                    CommonToast.getInstance("未获取到项目数据").show();
                } else {
                    Intent intent = new Intent(AccidentActivity.this, AddAccidentActivity.class);
                    intent.putExtra("pk_org", pk_org);
                    intent.putExtra("pk_project", mPkProject);
                    // Code 101 means a successful create comes back through onActivityResult,
                    // which clears the filters and reloads.
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.ehs_type:
                Intent intentType = new Intent(this, ContingencyFilterTypeActivity.class);
                startActivityForResult(intentType, 100);
                break;
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.tv_confirm:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                Map<String, String> stringMap = mGridAndTitleAdapter.getChoiceInfo();
                page = 1;
                String choiceValue = stringMap.get("state");
                String mineValue = stringMap.get("state_mine");
                // With neither group chosen, both state filters are cleared and the label goes
                // back to its default.
                if (TextUtils.isEmpty(choiceValue) && TextUtils.isEmpty(mineValue)) {
                    isFinish = null;
                    isMine = null;
                    mEhsState.setText("状态");
                } else {
                    // If "state_mine" has a value, isMine is "Y" and isFinish takes that value;
                    // otherwise isMine is "N" and isFinish takes the "state" value. For example,
                    // with only "state" set to X the query gets isMine "N" and isFinish X; with
                    // both set, the mine value wins.
                    isMine = TextUtils.isEmpty(stringMap.get("state_mine")) ? "N" : "Y";
                    isFinish = TextUtils.equals(isMine, "N") ? choiceValue : mineValue;
                    mEhsState.setText(isFinish);
                }
                queryAccidentList();
                break;
            case R.id.tv_reset:
                // Reset only clears the drawer selection; nothing is queried until confirm is
                // pressed.
                mGridAndTitleAdapter.reset();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Dismissed on every notification, whichever manager sent it.
        dismissAtDialog();
        if (o instanceof ContingencyPlanManager) {
            if (arg instanceof EhsProjectBean) {
                EhsProjectBean ehsProjectBean = (EhsProjectBean) arg;
                // Only a non-empty project list selects a project: the first entry becomes current
                // and triggers the first accident query.
                if (ehsProjectBean.getProjectDetail() != null && ehsProjectBean.getProjectDetail().size() > 0) {
                    EhsProject ehsProject = ehsProjectBean.getProjectDetail().get(0);
                    mProjectNameListAdapter.addAll(ehsProjectBean.getProjectDetail());
                    mPkProject = ehsProject.PkProject;
                    pk_org = ehsProject.pk_org;
                    mAccidentAdapter.setPkOrg(pk_org);
                    mTvProjectName.setText(ehsProject.ProjectName);
                    queryAccidentList();
                }
            }
        } else if (o instanceof AccidentManager) {
            // Any AccidentManager notification stops the refresh spinner, even when arg is not an
            // AccidentBean.
            mRefreshLayout.setRefreshing(false);
            if (arg instanceof AccidentBean) {
                AccidentBean accidentBean = (AccidentBean) arg;
                String nextPage = accidentBean.getNextPage();
                List<AccidentItem> datas = accidentBean.getDatas();
                if (datas != null && datas.size() > 0) {
                    // An empty nextPage marks the last page, so load-more is switched off;
                    // otherwise it is re-armed for the next scroll.
                    if (TextUtils.isEmpty(nextPage)) {
                        mAccidentAdapter.loadMoreEnd();
                    } else {
                        mAccidentAdapter.loadMoreComplete();
                    }
                    // Page 1 replaces the list and later pages append; page then moves on, so
                    // after the first reply it goes from 1 to 2 and the next load-more asks for
                    // page 2.
                    if (page == 1) {
                        mAccidentItems.clear();
                    }
                    mAccidentItems.addAll(datas);
                    mAccidentAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    // An empty reply on page 1 drops stale items; on later pages the items already
                    // shown stay and only load-more is ended.
                    if (page == 1) {
                        mAccidentItems.clear();
                        mAccidentAdapter.notifyDataSetChanged();
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    mAccidentAdapter.loadMoreEnd();
                }
            }
        }
    }

    /*
     * 数据刷新
     * */
    private void queryAccidentList() {
        // Sends the whole filter state with the fixed page size of 15; cleared filters are passed
        // as null.
        AccidentManager.getInstance().getAccidentList(mPkProject, pk_onetype, pk_accidenttype,
                pageSize ,page, mStartTime, mEndTime, isFinish, isMine);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The singleton manager would otherwise keep this destroyed activity as an observer and go
        // on calling its update.
        AccidentManager.getInstance().deleteObserver(this);
        contingencyPlanManager.deleteObserver(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10001 returns the custom range as the "start" and "end" string extras.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (data != null) {
                page = 1;
                mStartTime = data.getStringExtra("start");
                mEndTime = data.getStringExtra("end");
                queryAccidentList();
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // Code 100 returns the type keys and an optional display name; the type label changes
            // only when a name is present.
            page = 1;
            pk_onetype = data.getStringExtra("pk_onetype");
            pk_accidenttype = data.getStringExtra("pk_accidenttype");
            String type_name = data.getStringExtra("type_name");
            if (!TextUtils.isEmpty(type_name)) {
                mEhsType.setText(type_name);
            }
            queryAccidentList();
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // Code 101 follows a create, or a detail that was opened for a result, returning OK:
            // all filters are reset and the list reloads from page 1.
            initCondition();
            queryAccidentList();
        }
    }

}
