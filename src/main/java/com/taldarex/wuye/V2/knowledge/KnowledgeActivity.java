/*
 * Searchable, paged list of knowledge items for one project. On creation it loads the projects
 * through a ContingencyPlanManager; the first reply selects the first project and queries page 1
 * through the shared KnowledgeManager. Keyword, type (picked in KnowledgeTypeActivity) and project
 * form the query state kept in fields, and each change resets page to 1 before querying. Both
 * managers report through update: a project list fills the popup, item pages go to setListData,
 * and a String from KnowledgeManager marks a failed load.
 */
package com.taldarex.wuye.V2.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.weight.CommonPopupWindow;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.EhsProjectListAdapter;
import com.taldarex.wuye.V2.ehs.bean.EhsProject;
import com.taldarex.wuye.V2.ehs.bean.EhsProjectBean;
import com.taldarex.wuye.V2.ehs.manager.ContingencyPlanManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class KnowledgeActivity extends TaldarexBaseActivity implements Observer{
    @BindView(R.id.tv_project_name)TextView mTvProjectName;
    @BindView(R.id.et_input_keyword)EditText mEditText;
    @BindView(R.id.iv_delete)ImageView mIvDelete;
    @BindView(R.id.swipe_refresh_knowledge)SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_knowledge)RecyclerView mRecyclerView;
    private View emptyView;
    KnowledgeAdapter mKnowledgeAdapter;

    /**
     * These fields are sent unchanged with every request, and keyword or knowledgeType may be null
     * or empty. The text watcher and the Enter key only query once mPkProject is set.
     */
    String keyword;
    String knowledgeType;
    String mPkProject;
    /**
     * page is the next page to request, starting at 1. setListData advances it after each
     * non-empty reply and compares the reply size with pageSize to decide whether more pages
     * exist.
     */
    int page=1;
    int pageSize=10;
    private ContingencyPlanManager contingencyPlanManager;
    private CommonPopupWindow mProjectWindow;
    /**
     * This list is handed to mProjectNameListAdapter. The popup only opens when it is non-empty,
     * and a popup click reads the chosen project from it by position.
     */
    private List<EhsProject> mEhsProjects=new ArrayList<>();
    private EhsProjectListAdapter mProjectNameListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initData() {
        // The popup and its adapter must exist before the project reply arrives, because update
        // adds the projects to that adapter.
        popupWindow();
        showAtDialog();
        contingencyPlanManager.getEhsProjects();
    }

    private void initView() {
        // This activity owns its own ContingencyPlanManager, unlike the shared KnowledgeManager.
        // Both are observed, and update tells them apart by type.
        contingencyPlanManager = new ContingencyPlanManager();
        contingencyPlanManager.addObserver(this);
        KnowledgeManager.getInstance().addObserver(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mKnowledgeAdapter = new KnowledgeAdapter(R.layout.item_knowledge_layout);
        mRecyclerView.setAdapter(mKnowledgeAdapter);
        // Load-more reuses the current page counter, which setListData has already moved past the
        // last page it loaded.
        mKnowledgeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryList();
            }
        }, mRecyclerView);
        // The empty view stays hidden until the first reply, so no empty message shows while the
        // first page loads.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        mKnowledgeAdapter.setEmptyView(emptyView);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off during refresh. initCondition clears the text, which
                // fires the text watcher, and that watcher sends the page-1 query when a project
                // is set.
                mKnowledgeAdapter.setEnableLoadMore(false);
                initCondition();
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // keyword is stored on every edit, but a non-empty keyword is only queried on
                // Enter, while clearing the text queries at once from page 1. Without a project,
                // the refresh spinner is stopped and nothing is sent.
                keyword = s.toString();
                if (TextUtils.isEmpty(mPkProject)) {
                    mRefreshLayout.setRefreshing(false);
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.GONE);
                    page = 1;
                    queryList();
                }
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v,int keyCode,KeyEvent event){
                // Enter on key down is consumed whenever a project is set, even with an empty
                // keyword, in which case nothing is sent. Otherwise the key passes on.
                if ((keyCode == KeyEvent.KEYCODE_ENTER)&&(event.getAction() == KeyEvent.ACTION_DOWN)&&!TextUtils.isEmpty(mPkProject)){
                    if (!TextUtils.isEmpty(keyword)){
                        page=1;
                        queryList();
                    }
                    return true;}
                return false;
            }
        });
    }

    /**
     * Resets page and type, then clears the text. afterTextChanged picks up the cleared text and
     * issues the page-1 query, so no explicit query is needed here.
     */
    private void initCondition() {
        page=1;
        knowledgeType = "";
        mEditText.setText("");
    }

    private void popupWindow() {
        mProjectWindow = new CommonPopupWindow(this, mTvProjectName, R.layout.house_popwindow, false, true);
        ListView lvPopList = (ListView) mProjectWindow.popView.findViewById(R.id.popwindow_listview);
        mProjectNameListAdapter = new EhsProjectListAdapter(mEhsProjects, this);
        lvPopList.setAdapter(mProjectNameListAdapter);
        lvPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a project switches mPkProject and resets the filters, and the text
                // watcher then reloads page 1 for that project.
                mProjectWindow.popupWindowDismiss();
                EhsProject ticketType = mEhsProjects.get(position);
                mPkProject = ticketType.PkProject;
                mTvProjectName.setText(ticketType.ProjectName);
                initCondition();
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification from either manager closes the progress dialog.
        dismissAtDialog();
        if (o instanceof ContingencyPlanManager){
            if (arg instanceof EhsProjectBean){
                EhsProjectBean ehsProjectBean = (EhsProjectBean) arg;
                // Only a non-empty project list acts. Its first entry becomes the default project,
                // and the query uses page 1, the initial value.
                if (ehsProjectBean.getProjectDetail() != null && ehsProjectBean.getProjectDetail().size()>0){
                    EhsProject ehsProject = ehsProjectBean.getProjectDetail().get(0);
                    mProjectNameListAdapter.addAll(ehsProjectBean.getProjectDetail());
                    mPkProject = ehsProject.PkProject;
                    mTvProjectName.setText(ehsProject.ProjectName);
                    queryList();//默认查第一个项目数据
                }
            }
        }else if(o instanceof KnowledgeManager){
            // Any KnowledgeManager reply, data or error, ends the pull-to-refresh spinner.
            mRefreshLayout.setRefreshing(false);
            if (arg instanceof KnowledgeItemBean){
                KnowledgeItemBean itemBean = (KnowledgeItemBean) arg;
                itemBean.getNextPage();
                setListData(itemBean.getDatas());
            }else if (arg instanceof String){
                // A String from KnowledgeManager counts as a failed page load. Load-more is
                // re-enabled so the user can retry the same page.
                mKnowledgeAdapter.setEnableLoadMore(true);
                mKnowledgeAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Applies one page of results, with pageSize 10 in this example. If page 1 returns 10 items,
     * the list is replaced, page becomes 2 and load-more stays open. If page 2 then returns 4
     * items, they are appended, page becomes 3 and loading ends. An empty reply leaves page
     * unchanged, and on a refresh a null or empty list clears the adapter.
     */
    private void setListData(List detailBeans) {
        boolean isRefresh=page==1?true:false;
        int size = detailBeans == null?0:detailBeans.size();
        if (size>0){
            page++;
        }
        if (isRefresh){
            mKnowledgeAdapter.setNewData(detailBeans);
        }else if (size >0){
            mKnowledgeAdapter.addData(detailBeans);
        }
        if (size < pageSize) {
            // Passing isRefresh asks the adapter to hide the end footer when the whole result fits
            // in the first page.
            mKnowledgeAdapter.loadMoreEnd(isRefresh);
        } else {
            mKnowledgeAdapter.loadMoreComplete();
        }
        // After a refresh, load-more is re-enabled, undoing the disable done in onRefresh.
        if (isRefresh){
            mKnowledgeAdapter.setEnableLoadMore(true);
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the current field values; the reply comes back through update.
     */
    private void queryList(){
        KnowledgeManager.getInstance().requestList(page,pageSize,keyword,knowledgeType,mPkProject);
    }

    public void choiceView(View view) {
        switch (view.getId()) {
            case R.id.tv_choice:
                Intent intent=new Intent(this, KnowledgeTypeActivity.class);
                // Request code 1002 matches the type picker's answer in onActivityResult.
                startActivityForResult(intent,1002);
                break;
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.tv_project_name:
                //选择项目
                if (mEhsProjects != null && mEhsProjects.size() > 0) {
                    // The popup opens only after projects have been loaded.
                    mProjectWindow.popupWindowShow(this, mTvProjectName);
                }
                break;
            case R.id.iv_delete:
                // Clearing the text fires the text watcher, which reloads page 1 when a project is
                // set.
                mEditText.setText("");
                mIvDelete.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The type chosen in the pk_type extra replaces knowledgeType and reloads from page 1,
        // keeping the current keyword and project. A cancelled pick or missing data changes
        // nothing.
        if (resultCode == RESULT_OK && requestCode == 1002){
            if (data == null){
                return;
            }
            knowledgeType = data.getStringExtra("pk_type");
            page = 1;
            queryList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from both managers means the shared KnowledgeManager no longer holds or
        // calls this activity.
        KnowledgeManager.getInstance().deleteObserver(this);
        contingencyPlanManager.deleteObserver(this);
    }
}
