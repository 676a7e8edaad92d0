/*
 * Shows one paged list fed by three shared managers: the tab picks which manager query() calls,
 * the radio group picks the type, and each change reloads from page 1. Answers come back through
 * update, where per-manager pending counts drop answers that are outdated or belong to another
 * tab. Page 1 replaces the rows and later pages are appended, and scrolling to the end asks for
 * the next page when the last one came full. The managers are observed only between onResume and
 * onPause.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.Interface.TabSelectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.works.weekplan.bean.ConcernsBean;
import com.taldarex.wuye.V2.works.weekplan.bean.WorkBean;
import com.taldarex.wuye.V2.works.weekplan.bean.WorkItem;
import com.taldarex.wuye.V2.works.weekplan.manager.AllFragmentManager;
import com.taldarex.wuye.V2.works.weekplan.manager.AuditeFragmentManager;
import com.taldarex.wuye.V2.works.weekplan.manager.ConcernsManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 工作计划 (app_0041): my plans, the subordinates' plans waiting for my audit and the plans I follow, of the type
 * picked (日报 "0", 周计划 "1"). A plan of mine opens {@link MyMoreworksActivity}, the others
 * {@link SubordinateWorkDetaileActivity}; 写计划 opens {@link AddWorkPlanActivity}.
 */
public class WorkPlanActivity extends BaseActivity implements Observer, AdapterView.OnItemClickListener {
    /**
     * Sent to ConcernsManager and used to judge whether more pages exist. A last page of exactly
     * 10 rows still counts as full, which costs one more query that comes back empty.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The adapter's backing list; it is cleared and refilled, never replaced, so the adapter keeps
     * seeing the same object.
     */
    private final List<WorkBean.Plan> plans = new ArrayList<>();
    private ArrayAdapter<WorkBean.Plan> adapter;
    /**
     * 0 is 我的计划, 1 is 待我审核 and 2 is 我的关注; it also indexes pending.
     */
    private int tab;
    /**
     * Sent with every query and passed on to AddWorkPlanActivity: "0" for day, "1" for week.
     */
    private String type = "0";
    /** The page last asked for, and whether it came full (then the end of the list asks for the next). */
    private int page;
    /**
     * Cleared before each query so that a scroll cannot ask twice for the same page; only a full
     * answer sets it again.
     */
    private boolean more;
    /** Queries still unanswered, per tab's manager; only the last answer of the shown tab's manager fills the list. */
    private final int[] pending = new int[3];

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_plan;
    }

    @Override
    public void initView() {
        // tab is set before load, so the query goes to the new tab's manager.
        TabUtils.initBlueTab(this, Arrays.asList("我的计划", "待我审核", "我的关注"),
                findViewById(R.id.work_plan_tabs), new TabSelectListener() {
                    @Override
                    public void tabSelect(int tabPosition) {
                        tab = tabPosition;
                        load();
                    }
                });
        ((RadioGroup) findViewById(R.id.work_plan_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                type = checkedId == R.id.work_plan_week ? "1" : "0";
                load();
            }
        });
        // super.getView inflates or recycles the two-line row; the first line shows the date range
        // and the second the user and audit state.
        adapter = new ArrayAdapter<WorkBean.Plan>(this, android.R.layout.simple_list_item_2, android.R.id.text1, plans) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                WorkBean.Plan plan = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(plan.startdate + " 至 " + plan.enddate);
                ((TextView) row.findViewById(android.R.id.text2)).setText(plan.username + " · " + ("1".equals(plan.isaudit) ? "已审核" : "待审核"));
                return row;
            }
        };
        ListView list = findViewById(R.id.work_plan_list);
        // The empty view shows whenever an answer leaves plans empty.
        list.setEmptyView(findViewById(R.id.work_plan_empty));
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires once the last row is visible: with 10 rows and rows 3 to 9 on screen, 3+7
                // >= 10. more is cleared first because onScroll keeps firing while the end stays
                // visible.
                if (more && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    more = false;
                    query(page + 1);
                }
            }
        });
        findViewById(R.id.work_plan_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current type goes along, so the new plan screen opens on the same day or
                // week choice.
                startActivity(new Intent(WorkPlanActivity.this, AddWorkPlanActivity.class).putExtra("type", type));
            }
        });
    }

    /** The lists answer only the screen in front, so a detail screen's queries don't land here. */
    @Override
    protected void onResume() {
        super.onResume();
        AllFragmentManager.getInstance().addObserver(this);
        AuditeFragmentManager.getInstance().addObserver(this);
        ConcernsManager.getInstance().addObserver(this);
        // Answers sent while paused never arrived, so older counts could never fall back to zero;
        // clearing them lets this load count from scratch.
        Arrays.fill(pending, 0);
        // Reloads on each return, so a plan written or audited in the meantime shows up.
        load();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AllFragmentManager.getInstance().deleteObserver(this);
        AuditeFragmentManager.getInstance().deleteObserver(this);
        ConcernsManager.getInstance().deleteObserver(this);
    }

    private void load() {
        // Paging stops until page 1 has answered.
        more = false;
        query(1);
    }

    private void query(int page) {
        // page is set when asking, so update judges clear or append by the page of the last query.
        this.page = page;
        // Counted per manager; update drops that manager's answers until the count falls back to
        // zero.
        pending[tab]++;
        if (tab == 0) {
            AllFragmentManager.getInstance().getMyWork(page, type, "0", "");
        } else if (tab == 1) {
            AuditeFragmentManager.getInstance().getMyWork(page, type, "1", "0");
        } else {
            // Page and size go as strings, and the list answer is handled as a ConcernsBean in
            // update.
            ConcernsManager.getInstance().request(String.valueOf(page), String.valueOf(PAGE_SIZE), type, "");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Both list answer types carry a list of WorkBean.Plan; any other argument leaves rows
        // null.
        List<WorkBean.Plan> rows = arg instanceof WorkBean ? ((WorkBean) arg).list
                : arg instanceof ConcernsBean ? ((ConcernsBean) arg).list : null;
        if (arg instanceof WorkBean || arg instanceof ConcernsBean || arg instanceof String) {
            // Maps the sender to its tab index; an unknown sender gives -1.
            int from = o == AllFragmentManager.getInstance() ? 0 : o == AuditeFragmentManager.getInstance() ? 1
                    : o == ConcernsManager.getInstance() ? 2 : -1;
            // Example: switching tabs 0, 1, 0 quickly leaves pending[0] at 2. The first answer
            // brings it to 1 and is dropped, and the second brings it to 0 and fills the list. An
            // answer for a tab not shown still lowers its count but is dropped.
            if (from < 0 || pending[from] == 0 || --pending[from] > 0 || from != tab) {
                return;
            }
        }
        if (rows != null) {
            // A first page replaces the list, and later pages are appended.
            if (page == 1) {
                plans.clear();
            }
            plans.addAll(rows);
            // Exactly PAGE_SIZE rows allows another page on scroll; fewer ends paging.
            more = rows.size() == PAGE_SIZE;
            adapter.notifyDataSetChanged();
        } else if (arg instanceof String) {
            // A message passes the same filter as a list answer, so only the shown tab's last one
            // is shown.
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies only the fields the detail screens need; they look the plan up again in their own
        // manager's list by pk_planreport.
        WorkBean.Plan plan = plans.get(position);
        WorkItem item = new WorkItem();
        item.pk_planreport = plan.pk_planreport;
        item.startdate = plan.startdate;
        item.enddate = plan.enddate;
        item.type = plan.type;
        // Only 我的计划 opens the own-plan screen; both other tabs open the audit screen.
        Intent intent = new Intent(this, tab == 0 ? MyMoreworksActivity.class : SubordinateWorkDetaileActivity.class);
        intent.putExtra("work_item", item);
        intent.putExtra("type", plan.type);
        startActivity(intent);
    }
}
