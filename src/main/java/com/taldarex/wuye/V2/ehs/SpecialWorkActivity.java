/*
 * Shows a paged, filterable list of special-work records for one selected project, and opens the
 * screens to add, edit or view a record. Data arrives asynchronously. The activity observes the
 * shared SpecialWorkManager and its own ContingencyPlanManager, and update() dispatches on which
 * observable fired and on the type of the result. The first project in the project result becomes
 * the current project and triggers the first list query, while the type result fills the type
 * spinner. The filter fields (time range, work type, finish state, mine flag) and the page counter
 * are shared state read by queryAccidentList, so each filter change resets page to 1 before
 * querying.
 */
package com.taldarex.wuye.V2.ehs;

import android.app.Activity;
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
import com.taldarex.wuye.V2.ehs.adapter.EhsProjectListAdapter;
import com.taldarex.wuye.V2.ehs.adapter.GridAndTitleAdapter;
import com.taldarex.wuye.V2.ehs.adapter.SpecialWorkAdapter;
import com.taldarex.wuye.V2.ehs.bean.EhsProject;
import com.taldarex.wuye.V2.ehs.bean.EhsProjectBean;
import com.taldarex.wuye.V2.ehs.bean.GridAndTitleBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialTypeBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkBean;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkItem;
import com.taldarex.wuye.V2.ehs.manager.ContingencyPlanManager;
import com.taldarex.wuye.V2.ehs.manager.SpecialWorkManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class SpecialWorkActivity extends TaldarexBaseActivity implements Observer {
    TextView mTvProjectName;
    NiceSpinner mEhsType;
    NiceSpinner mEhsState;
    NiceSpinner mEhsTime;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Time filter labels; a label's index is the position that choiceTime and the time spinner's
     * listener switch on, and index 5 opens the custom range picker.
     */
    List<String> dataset2 = new LinkedList<>(Arrays.asList("全部", "本日", "本周", "本月", "本年", "自定义"));
    DrawerLayout mDrawerLayout;
    RecyclerView mSliding;
    GridAndTitleAdapter mGridAndTitleAdapter;
    /**
     * Key of the current project, taken from the first project result or from the popup choice; it
     * is sent with every list query and passed to the add and edit screens.
     */
    private String mPkProject;
    private List<GridAndTitleBean> mGridAndTitleBeans;
    private List<EhsProject> mEhsProjects = new ArrayList<>();
    private CommonPopupWindow mProjectWindow;
    private EhsProjectListAdapter mProjectNameListAdapter;
    private SpecialWorkAdapter mAccidentAdapter;
    /**
     * Backing list handed to mAccidentAdapter; it is cleared on page 1 and appended to on later
     * pages, and item clicks index straight into it.
     */
    private List<SpecialWorkItem> mAccidentItems;
    /**
     * Holds the work types the type spinner was given, so a spinner position can be used as an
     * index here.
     */
    private List<SpecialTypeBean.SpecialTypeItem> mTypeItems = new ArrayList<>();
    /**
     * Rows per page requested from the manager.
     */
    private int pageSize = 15;
    /**
     * Next page to request: it starts at 1, every filter change sets it back to 1, and update()
     * advances it only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * A null bound or filter here and below adds no restriction for that field in the query;
     * initCondition sets them all back to null.
     */
    private String mStartTime = null;
    private String mEndTime = null;
    private String pk_worktype = null;
    private String isFinish = null;
    private String isMine = null;
    private ContingencyPlanManager contingencyPlanManager;

    View emptyView;
    /**
     * Organisation key of the current project, passed only to the add screen.
     */
    private String pk_org;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accident_layout);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initData() {
        // Observers are registered before any request is sent, so no result can arrive unobserved.
        SpecialWorkManager.getInstance().addObserver(this);
        contingencyPlanManager = new ContingencyPlanManager();
        contingencyPlanManager.addObserver(this);
        // The progress dialog is closed in update() by whichever result arrives first.
        showAtDialog();
        getProjects();
    }

    private void getProjects() {
        // Requests the project list and the work types; each reply comes back through update().
        contingencyPlanManager.getEhsProjects();
        SpecialWorkManager.getInstance().getSpecialTypes();
    }

    private void initView() {
        mAccidentItems = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAccidentAdapter = new SpecialWorkAdapter(R.layout.item_special_work_list, mAccidentItems);
        mRecyclerView.setAdapter(mAccidentAdapter);

        // Routes by record state. A record in state "自由" whose show_button is "Y" opens the edit
        // screen, and one without it opens the detail screen with no result expected. Any other
        // record opens the detail screen for request 201, and an OK result from it resets the
        // filters and reloads.
        mAccidentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpecialWorkItem item = mAccidentItems.get(position);
                String pk_specialwork = item.getPk_specialwork();
                //Finish_state == 自由
                String finish_state = item.getFinish_state();
                boolean show_button = TextUtils.equals("Y", item.getShow_button());

                boolean isFree = TextUtils.equals(finish_state, "自由");
                if (isFree) {
                    if (show_button) {
                        //编辑状态
                        Intent intent = new Intent(SpecialWorkActivity.this, ChangeSpecialWorkActivity.class);
                        intent.putExtra("pk_specialwork", pk_specialwork);
                        intent.putExtra("pk_project", mPkProject);
                        startActivityForResult(intent, 201);
                    } else {
                        //查看状态
                        Intent intent = new Intent(SpecialWorkActivity.this, SpecialWorkDetailActivity.class);
                        intent.putExtra("pk_specialwork", pk_specialwork);
                        SpecialWorkActivity.this.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(SpecialWorkActivity.this, SpecialWorkDetailActivity.class);
                    intent.putExtra("pk_specialwork", pk_specialwork);
                    startActivityForResult(intent, 201);
                }
            }
        });
        // Load-more requests the current value of page, which update() has already moved past the
        // last page received.
        mAccidentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryAccidentList();
            }
        }, mRecyclerView);


        // The empty view starts hidden and is shown by update() when a query returns no rows.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        mAccidentAdapter.setEmptyView(emptyView);

        // Drawer filter groups; their keys "state" and "state_mine" are the keys onChoice reads
        // back from getChoiceInfo on confirm.
        mGridAndTitleBeans = new ArrayList<>();
        GridAndTitleBean bean = new GridAndTitleBean(StringUtil.getStringId(R.string.state), "state", GridItemUtil.speciaState());
        mGridAndTitleBeans.add(bean);
        GridAndTitleBean bean1 = new GridAndTitleBean(StringUtil.getStringId(R.string.mine_state), "state_mine", GridItemUtil.speciaMineState());
        mGridAndTitleBeans.add(bean1);
        mGridAndTitleAdapter = new GridAndTitleAdapter(R.layout.item_grid_and_title, mGridAndTitleBeans);
        mSliding.setLayoutManager(new LinearLayoutManager(this));
        mSliding.setAdapter(mGridAndTitleAdapter);

        popupWindow();
        mEhsTime.attachDataSource(dataset2);
        mEhsTime.setText("全部");
        mEhsType.setText("类型");
        // Selecting a type restarts paging at 1 and uses that type's dictionary key as the filter.
        mEhsType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpecialTypeBean.SpecialTypeItem item = mTypeItems.get(position);
                page = 1;
                pk_worktype = item.getPk_datadictionary();
                queryAccidentList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mEhsState.setText("状态");
        mEhsTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 5 is the custom range: it opens SelectTimeActivity, whose bounds come
                // back in onActivityResult under request 10001. Without a network only a toast is
                // shown and nothing is queried.
                if (position == 5) {
                    if (Utils.isNetConnect(SpecialWorkActivity.this)) {
                        Intent intent = new Intent(SpecialWorkActivity.this, SelectTimeActivity.class);
                        startActivityForResult(intent, 10001);
                    } else {
                        CommonToast.getInstance("没有网络").show();
                    }
                } else {
                    choiceTime(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Pull-to-refresh clears every filter and reloads page 1 of the current project.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initCondition();
                queryAccidentList();
            }
        });

    }

    /**
     * Turns a preset time position into start and end strings and reloads from page 1. Position 0
     * clears both bounds, and 1 to 4 use the current day, week, month or year from DatesUtil. Any
     * other position keeps the previous bounds but still resets page and queries.
     */
    private void choiceTime(int position) {
        page = 1;
        switch (position) {
            case 0:
                mStartTime = null;
                mEndTime = null;
                break;
            case 1:
                mStartTime = Utils.ymdLongParseString(DatesUtil.getDayBegin().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getDayEnd().getTime());
                break;
            case 2:
                mStartTime = Utils.ymdLongParseString(DatesUtil.getBeginDayOfWeek().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getEndDayOfWeek().getTime());
                break;
            case 3:
                mStartTime = Utils.ymdLongParseString(DatesUtil.getBeginDayOfMonth().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getEndDayOfMonth().getTime());
                break;
            case 4:
                mStartTime = Utils.ymdLongParseString(DatesUtil.getBeginDayOfYear().getTime());
                mEndTime = Utils.ymdLongParseString(DatesUtil.getEndDayOfYear().getTime());
                break;
        }
        queryAccidentList();
    }

    /**
     * Builds the project popup anchored to the project name view. Picking a project switches
     * mPkProject and pk_org, clears every filter and reloads page 1.
     */
    private void popupWindow() {
        mProjectWindow = new CommonPopupWindow(SpecialWorkActivity.this,
                mTvProjectName, R.layout.house_popwindow, false, true);
        ListView listView = ((ListView) mProjectWindow.popView.findViewById(R.id.popwindow_listview));
        mProjectNameListAdapter = new EhsProjectListAdapter(mEhsProjects, this);
        listView.setAdapter(mProjectNameListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mProjectWindow.popupWindowDismiss();
                EhsProject ehsProject = mEhsProjects.get(position);
                mPkProject = ehsProject.PkProject;
                pk_org = ehsProject.pk_org;
                mTvProjectName.setText(ehsProject.ProjectName);
                initCondition();
                queryAccidentList();
            }
        });
    }

    /**
     * Resets the filter labels, the filter fields and the page to 1 without querying, so callers
     * query afterwards. The current project and the drawer adapter's selections are left as they
     * are.
     */
    private void initCondition() {
        mEhsTime.setText("全部");
        mEhsType.setText("类型");
        mEhsState.setText("状态");
        page = 1;
        mStartTime = null;
        mEndTime = null;
        pk_worktype = null;
        isFinish = null;
        isMine = null;
    }

    /**
     * Single click handler for the header, the create button and the drawer buttons, wired up by
     * the binding class.
     */
    public void onChoice(View view) {
        switch (view.getId()) {
            case R.id.ehs_project_name://项目名称
                // The popup is shown only once at least one project has loaded.
                if (mEhsProjects != null && mEhsProjects.size() > 0) {
                    mProjectWindow.popupWindowShow(SpecialWorkActivity.this, mTvProjectName);
                }

                break;
            case R.id.ehs_type://类型

                break;
            case R.id.ehs_state://状态
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.iv_ehs_create://创建
                Intent intent = new Intent(this, SpecialWorkAddActivity.class);
                // The add screen gets the current project and organisation; its OK result under
                // request 201 resets the filters and reloads.
                intent.putExtra("pk_project", mPkProject);
                intent.putExtra("pk_org", pk_org);
                startActivityForResult(intent, 201);
                break;
            case R.id.tv_reset:
                mGridAndTitleAdapter.reset();
                break;
            case R.id.tv_confirm:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                // Combines the two drawer groups. If neither has a choice, both filters are
                // cleared. Otherwise isMine is "Y" when the mine group has a choice and isFinish
                // takes that group's value; if not, isMine is "N" and isFinish takes the general
                // group's value. For example, state "A" with state_mine empty gives isMine "N" and
                // isFinish "A"; if both groups are chosen, the mine group wins.
                Map<String, String> choiceInfo = mGridAndTitleAdapter.getChoiceInfo();
                page = 1;
                String finishState = choiceInfo.get("state");
                String mineFinishState = choiceInfo.get("state_mine");
                if (TextUtils.isEmpty(finishState) && TextUtils.isEmpty(mineFinishState)) {
                    isFinish = null;
                    isMine = null;
                    mEhsState.setText("状态");
                } else {
                    isMine = TextUtils.isEmpty(choiceInfo.get("state_mine")) ? "N" : "Y";
                    if (TextUtils.equals(isMine, "N")) {
                        isFinish = finishState;
                    } else {
                        isFinish = mineFinishState;
                    }
                    mEhsState.setText(isFinish);
                }
                queryAccidentList();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification closes the progress dialog, whichever request it answers.
        dismissAtDialog();
        if (o instanceof ContingencyPlanManager) {
            if (arg instanceof EhsProjectBean) {
                EhsProjectBean bean = (EhsProjectBean) arg;
                // The first project becomes current and triggers the first list query; an empty
                // project list leaves the screen with no query.
                if (bean.getProjectDetail() != null && bean.getProjectDetail().size() > 0) {
                    EhsProject ehsProject = bean.getProjectDetail().get(0);
                    mProjectNameListAdapter.addAll(bean.getProjectDetail());
                    mPkProject = ehsProject.PkProject;
                    pk_org = ehsProject.pk_org;
                    mTvProjectName.setText(ehsProject.ProjectName);
                    queryAccidentList();
                }
            }
        } else if (o instanceof SpecialWorkManager) {
            // Any SpecialWorkManager notification ends the refresh spinner, including the type
            // result.
            mRefreshLayout.setRefreshing(false);
            if (arg instanceof SpecialWorkBean) {
                SpecialWorkBean bean = (SpecialWorkBean) arg;
                String next_page = bean.getNextPage();
                List<SpecialWorkItem> datas = bean.getDatas();
                // An empty reply clears the list only when it was page 1, so an empty later page
                // keeps the rows already shown while load-more stops.
                if (datas == null || datas.size() <= 0) {
                    if (page == 1) {
                        mAccidentItems.clear();
                        mAccidentAdapter.notifyDataSetChanged();
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    mAccidentAdapter.loadMoreEnd();
                } else {
                    // An empty next-page marker ends load-more; otherwise the adapter may ask for
                    // another page.
                    if (TextUtils.isEmpty(next_page)) {
                        mAccidentAdapter.loadMoreEnd();
                    } else {
                        mAccidentAdapter.loadMoreComplete();
                    }

                    // Page 1 replaces the rows, later pages append, and then page advances. For
                    // example, after pages 1 and 2 of 15 rows each, 30 rows show and the next
                    // request is for page 3.
                    if (page == 1) {
                        mAccidentItems.clear();
                    }
                    mAccidentItems.addAll(datas);
                    mAccidentAdapter.notifyDataSetChanged();
                    page++;
                }
                mAccidentAdapter.setPkProject(mPkProject);
            } else if (arg instanceof SpecialTypeBean) {
                SpecialTypeBean bean = (SpecialTypeBean) arg;
                if (bean.getData() != null && bean.getData().size() > 0) {
                    // Types are added to mTypeItems as well as given to the spinner, so
                    // onItemSelected can map a position to its item.
                    mTypeItems.addAll(bean.getData());
                    mEhsType.attachDataSource(bean.getData());
                    mEhsType.setText("类型");
                }
            }
        }
    }

    /**
     * Sends one page request carrying every current filter; the reply reaches update() through
     * SpecialWorkManager.
     */
    private void queryAccidentList() {
        SpecialWorkManager.getInstance().getAccidentList(mPkProject, pk_worktype, pageSize, page, mStartTime, mEndTime, isFinish, isMine);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is a shared singleton, and java.util.Observable keeps its observers, so
        // without this the destroyed activity would stay registered and keep receiving updates.
        SpecialWorkManager.getInstance().deleteObserver(this);
        contingencyPlanManager.deleteObserver(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 returns a custom range under "start" and "end"; only an OK result with
        // data changes the bounds.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            page = 1;
            mStartTime = data.getStringExtra("start");
            mEndTime = data.getStringExtra("end");
            queryAccidentList();
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            initCondition();
            queryAccidentList();
        }
    }
}
