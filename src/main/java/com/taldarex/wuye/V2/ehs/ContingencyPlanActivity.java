/*
 * Lists contingency plans for one project, with pull-to-refresh and paged loading. The user can
 * switch projects from a popup opened on the title and filter by type through
 * ContingencyFilterTypeActivity. All requests go through one ContingencyPlanManager. Its update
 * callback receives a type result, a plan page, or an error string. At startup, queryprojectinfo
 * runs first. Its type result triggers the first plan query, sent with an empty project key, and
 * the project list in that response picks the current project. mPageNum and the three key fields
 * are shared state that refresh, load-more, filter results and project picks reset or reuse.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.HouseInspect.weight.CommonPopupWindow;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.ContingencyPlanAdapter;
import com.taldarex.wuye.V2.ehs.adapter.MyProjectAdapter;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyTypeResultBean;
import com.taldarex.wuye.V2.ehs.manager.ContingencyPlanManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ContingencyPlanActivity extends TaldarexBaseActivity implements Observer, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, AdapterView.OnItemClickListener{

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView taldarex_title;

    private ContingencyPlanManager contingencyPlanManager;
    private ContingencyPlanAdapter mAdapter;
    View emptyView;
    /**
     * mPageNum is the next page to request, starting at 1. putData advances it only after a
     * non-empty page.
     */
    private int mPageNum,mPageSize;
    private ContingencyTypeResultBean planTypeBean;
    private CommonPopupWindow mCommonPopupWindow;
    private ListView mPopListView;
    /**
     * Backs the project popup's adapter. It is filled once, from the first plan response that
     * contains projects.
     */
    private List<ContingencyPlanBean.ProjectDetailBean> projectDetails;
    private MyProjectAdapter myProjectAdapter;

    /**
     * Keys sent with every plan query. An empty string means no filter.
     */
    private String pk_project="";
    private String pk_onetype="";
    private String pk_accidenttype="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contingency_plan);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        List<ContingencyPlanBean.DetailsBean> arrayList = new ArrayList<ContingencyPlanBean.DetailsBean>();
        mAdapter = new ContingencyPlanAdapter(R.layout.item_contingency_plan, arrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // The empty view starts hidden, so "no records" does not appear before the first response.
        // putData makes it visible.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_jobs_week_list_record_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        mAdapter.setEmptyView(emptyView);
        projectDetails = new ArrayList<>();
        // The popup is built once, anchored at the title, over a list that is still empty here.
        initPopWindow(taldarex_title,projectDetails);
    }

    /**
     * 加载自定义view
     */
    private void initPopWindow( TextView textView,List<ContingencyPlanBean.ProjectDetailBean> enList) {
        mCommonPopupWindow = new CommonPopupWindow(this, textView, R.layout.examine_pop_wait, false, true);
        mPopListView = (ListView) mCommonPopupWindow.popView.findViewById(R.id.examine_pop_waitList);
        myProjectAdapter = new MyProjectAdapter(enList,this);
        mPopListView.setOnItemClickListener(this);
        mPopListView.setAdapter(myProjectAdapter);
    }

    private void initData(){
        mPageNum = 1;
        mPageSize = 10;
        contingencyPlanManager = new ContingencyPlanManager();
        contingencyPlanManager.addObserver(this);
        // The type data is requested first. The plan query follows from update once the types
        // arrive, and the dialog closes on a plan page or an error.
        contingencyPlanManager.queryprojectinfo();
        showAtDialog();
    }

    @Override
    public void onRefresh() {
        mPageNum = 1;
        // A refresh drops the type filter and queries every type of the current project.
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        pk_onetype="";
        pk_accidenttype="";
        contingencyPlanManager.queryContingencyPlan(pk_project,"","",String.valueOf(mPageNum), String.valueOf(mPageSize));
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the next page with the current filters. mPageNum was already advanced by the
        // previous non-empty page.
        contingencyPlanManager.queryContingencyPlan(pk_project,pk_onetype,pk_accidenttype,String.valueOf(mPageNum), String.valueOf(mPageSize));
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ContingencyPlanManager) {
            if (arg instanceof ContingencyTypeResultBean){
                // The type bean is kept for the filter screen. Any type result also triggers a
                // plan query with the current page and filters.
                planTypeBean = (ContingencyTypeResultBean) arg;
                contingencyPlanManager.queryContingencyPlan(pk_project,pk_onetype,pk_accidenttype,String.valueOf(mPageNum), String.valueOf(mPageSize));
            }else if (arg instanceof ContingencyPlanBean){
                dismissAtDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                ContingencyPlanBean bean = (ContingencyPlanBean) arg;
                List<ContingencyPlanBean.ProjectDetailBean> projectDetail = bean.getProjectDetail();

                // Projects are taken only while the list is empty. The first project becomes
                // current and its name becomes the title.
                if (projectDetails.size()==0){
                    if (projectDetail!=null){
                        if (projectDetail.size()>0){
                            projectDetails.addAll(projectDetail);
                            myProjectAdapter.notifyDataSetChanged();

                            ContingencyPlanBean.ProjectDetailBean projectDetailBean = projectDetails.get(0);
                            pk_project=projectDetailBean.getPk_project();
                            String project_name = projectDetailBean.getProject_name();
                            taldarex_title.setText(project_name);
                        }
                    }
                }

                List<ContingencyPlanBean.DetailsBean> details = bean.getDetails();
                putData(details);
            }else if (arg instanceof String){
                dismissAtDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                CommonToast.getInstance((String)arg).show();
                // Called for every error string, including a failed refresh.
                mAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Example with page size 10: a refresh returning 10 rows moves to page 2, replaces the data,
     * completes load-more and re-enables it. Load-more then returning 4 rows moves to page 3,
     * appends them, and calls loadMoreEnd(false), which shows the "no more" footer. A refresh
     * returning 3 rows calls loadMoreEnd(true), which hides that footer. A null or empty page
     * leaves mPageNum unchanged.
     */
    private void putData(List data){
        boolean isRefresh = mPageNum == 1;
        int size = data == null ? 0 : data.size();
        if (size > 0) {
            mPageNum++;
        }
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < mPageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
        if (isRefresh) {//无论有无数据都要打开上拉刷新
            mAdapter.setEnableLoadMore(true);
        }
        // The adapter shows its empty view only while it has no rows, so making it visible after
        // any page is enough.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ContingencyPlanBean.DetailsBean> data = adapter.getData();
        // The tapped plan's bean is passed whole to the detail screen.
        ContingencyPlanBean.DetailsBean detailsBean = data.get(position);
        Intent intent = new Intent(ContingencyPlanActivity.this, ContingencyPlanDetailActivity.class);
        intent.putExtra("ContingencyDetailsBean",detailsBean);
        startActivity(intent);
    }

    public void onClick(View view){
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        }else if (id == R.id.taldarex_right_title){//去筛选
            // The filter opens only with loaded, non-empty type data. A null bean, a null list and
            // an empty list all show the same toast.
            if (planTypeBean==null){
                CommonToast.getInstance("未获取到类型数据").show();
                return;
            }else {
                List<ContingencyTypeBean> typeDetail = planTypeBean.getTypeDetail();
                if (typeDetail==null){
                    CommonToast.getInstance("未获取到类型数据").show();
                    return;
                }
                if (typeDetail.size()>0){
                    Intent intent = new Intent(ContingencyPlanActivity.this,ContingencyFilterTypeActivity.class);
                    // Passing the loaded types lets the filter screen skip its own request.
                    // Request code 100 is matched in onActivityResult.
                    intent.putExtra("planTypeBean",planTypeBean);
                    startActivityForResult(intent,100);
                }else {
                    CommonToast.getInstance("未获取到类型数据").show();
                }
            }

        }else if (id==com.xinyuan.wuye.R.id.taldarex_title){
            // The popup opens only once projects have loaded.
            if (mCommonPopupWindow!=null){
                if (projectDetails.size()>0){
                    mCommonPopupWindow.popupWindowShow(this, taldarex_title);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter's keys replace the current ones, and the list reloads from page 1. The
        // spinner set here is stopped in update.
        if (requestCode==100 && resultCode==RESULT_OK){
            mPageNum = 1;
            pk_onetype= data.getStringExtra("pk_onetype");
            pk_accidenttype= data.getStringExtra("pk_accidenttype");
            mSwipeRefreshLayout.setRefreshing(true);
            contingencyPlanManager.queryContingencyPlan(pk_project,pk_onetype,pk_accidenttype,String.valueOf(mPageNum), String.valueOf(mPageSize));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking a project clears the type filter, reloads from page 1 and closes the popup.
        ContingencyPlanBean.ProjectDetailBean projectDetailBean = projectDetails.get(position);
        pk_project=projectDetailBean.getPk_project();
        String project_name = projectDetailBean.getProject_name();

        pk_onetype="";
        pk_accidenttype="";
        mPageNum = 1;
        mSwipeRefreshLayout.setRefreshing(true);
        taldarex_title.setText(project_name);
        contingencyPlanManager.queryContingencyPlan(pk_project,pk_onetype,pk_accidenttype,String.valueOf(mPageNum), String.valueOf(mPageSize));
        mCommonPopupWindow.popupWindowDismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this manager from notifying the destroyed activity.
        contingencyPlanManager.deleteObserver(this);
    }
}
