/*
 * Shows a user's quality-control work from the local LitePal database in one list, switching
 * between task records (QualityAgencyInfo) and check standards (QualityCheckStdBean, the QPI tab).
 * The navigation type, taken from the launching intent or the side drawer, picks the task slice
 * that getAgencyDatas loads, and that method stores the slice's base WHERE text and values in
 * mWhereSql and mSqlValue. The radio group flips isCheckStd between the task path and the QPI
 * path. The bottom selector popup fills filter lists held in fields through setRightAdapter, and
 * its confirm button runs setSelectOffLineData. That method puts the filters in front of the
 * stored base clause, or in QPI mode has setListSelectOffLineData build a multi-join raw query,
 * and each result refills or replaces the list adapter while item clicks are routed by adapter
 * type.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MapUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPIListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPISelectorLeftListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.TaskAgentsListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdSetBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityTypesBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.TaskAgencyCategory;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.TaskAgencyFrequency;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.TaskAgencyProject;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.TaskAgencySpecialty;
import com.taldarex.wuye.V2.works.qualitycontrol.utils.QPIBottomSelectListUtils;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.QPISelectorPopupWindow;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.tablemanager.Connector;

/**
 * Acts as the click listener for its own buttons and the selector's buttons, as the item listener
 * for its list and the selector's left column, and as the handler for the drawer menu.
 */
public class TaskAgentsActivity extends TaldarexBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, NavigationView.OnNavigationItemSelectedListener {

    private TextView mTitle;
    private RadioGroup mRadioGroup;
    private ListView mListView;
    private RadioButton mAgencyRadioBtn;
    private RadioButton mQpiRadioBtn;
    private QPIListAdapter mQpiListAdapter;
    private TaskAgentsListAdapter mTaskAgentsListAdapter;
    private QPISelectorPopupWindow mSelectorPopupWindow;
    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private Menu mNavMenu;
    private List<TaskAgencySpecialty> mTaskAgencySpecialties;
    private List<TaskAgencyFrequency> mTaskAgencyFrequencies;
    private List<TaskAgencyCategory> mTaskAgencyCategories;
    private List<TaskAgencyProject> mTaskAgencyProjects;
    /**
     * Subject filter in QPI mode; each entry whose isSelect is "1" adds its Pk_subject to the
     * qualitytypesbean join.
     */
    private List<QualityTypesBean> mQualityTypesBeens;
    /**
     * Frequency filter in QPI mode; any selected entries narrow the qualitystdsetbean join and
     * turn on isChoiceFrequency.
     */
    private List<QualityStdSetBean> mQualityStdSetBeens;
    /**
     * Project filter in QPI mode; any selected entries add the optional qualitystdprojectbean
     * join.
     */
    private List<QualityStdProjectBean> mQualityStdProjectBeens;
    /**
     * Second QualityTypesBean list, used as the type filter: selected Pk_type values go into the
     * WHERE clause, while mQualityTypesBeens filters by subject.
     */
    private List<QualityTypesBean> mQualityTypesBeens1;
    /**
     * Emphasis filter shared by both modes: only the first selected entry counts, and index 0
     * binds isemphasisproject to "Y" while any other index binds "N".
     */
    private List<TaskAgencySpecialty> mTaskAgencyS;
    private String mNavSelectType;
    private String userid;
    /**
     * -1 means not yet known, so initData reads it from the intent extra; after that, drawer
     * choices set it.
     */
    private int mNavType = -1;
    /**
     * True while the QPI tab is active. It decides which filter lists setRightAdapter fills and
     * which query setSelectOffLineData runs.
     */
    private boolean isCheckStd;
    /**
     * Only set by setSelectOffLineData; onDestroy closes it if it is still open.
     */
    private SQLiteDatabase mReadableDatabase;
    /**
     * Set when a frequency filter is applied, so getOffLineData drops rows whose frequency came
     * back empty.
     */
    private boolean isChoiceFrequency;
    /**
     * 0 on the task tab and 1 on the QPI tab; chooses the join type for the frequency table in the
     * filtered QPI query.
     */
    private int mCurrent = 0;
    /**
     * Project join fragment of the QPI query. It stays empty unless a project is selected, and
     * getOffLineData checks it to know whether a pk_project column is in the result.
     */
    private String project;
    /**
     * Base conditions of the current navigation slice, saved by getAgencyDatas so that filtered
     * queries keep them.
     */
    private String mWhereSql;
    /**
     * Values for the placeholders in mWhereSql, in the same order.
     */
    private List<String> mSqlValue = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // initData, because loading writes into mListView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_agents);
        initView();
        initData(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not stored with setIntent, so getIntent in initData still returns the
        // launching intent.
        super.onNewIntent(intent);
    }

    /**
     * Type 0 loads the task slice and type 1 loads the QPI standards, both keyed by mNavType. The
     * user id is refreshed from the application on every call, before either query binds it.
     */
    private void initData(int type) {
        Intent intent = getIntent();
        // Only the first call reads the extra, so a nav type chosen later in the drawer is not
        // overwritten by the original intent.
        if (mNavType == -1) {
            mNavType = intent.getIntExtra("quality_nav_type", -1);
        }
        userid = App.getMyApplication().getUserId_2();
        if (type == 0) {
            getAgencyDatas(mNavType);
        } else if (type == 1) {
            setQpiDatas(mNavType);
        }
    }

    /**
     * Only drafts (2) and finished (3) have QPI lists, and the state string equals the nav type.
     * Types 1 and 4 hide the radio group in getAgencyDatas, so the QPI tab cannot be reached there
     * and nothing loads.
     */
    private void setQpiDatas(int mNavType) {
        switch (mNavType) {
            case 2:
                initOffLineData("2");
                break;
            case 3:
                initOffLineData("3");
                break;
        }
    }

    /**
     * Builds the filtered QPI query from five pieces: the select list, the types join, the
     * frequency join, the optional project join and the WHERE clause. The bound values are
     * collected as one comma-joined string and must be appended in exactly the order their
     * placeholders appear in the final SQL, because rawQuery binds by position. Since the string
     * is later split on commas, no value may contain a comma. Example with subjects A and B
     * selected, user U and nav 2: args becomes A,B,U,U,U,2 for the six placeholders.
     */
    private void setListSelectOffLineData() {
        // Reset on each run; only a non-empty frequency selection below turns it back on.
        isChoiceFrequency = false;
        StringBuilder stringBuilder = new StringBuilder();
        // Default select list without pk_project; it is replaced further down when a project
        // filter is active.
        stringBuilder.append("SELECT qcsb.id, qcsb.state,qcsb.name ,qcsb.pk_std,qcsb.code,qcsb.isemphasisproject,qcsb.isupdategrade, qtba.subjectname,qtba.typename,qtba.zgwttype, qssb.frequency FROM qualitycheckstdbean qcsb ");
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append("INNER JOIN qualitytypesbean qtba\n");
        // The default types join binds only the user id.
        stringBuilder1.append("ON qtba.Pk_type = qcsb.Pk_type  and qtba.userid = ?");
        String joinType = "";
        // mCurrent 0 gives an INNER join on the frequency table, and 1 gives a LEFT join that also
        // keeps standards without a frequency row. Any other value leaves joinType empty, which SQLite
        // reads as a plain inner JOIN.
        switch (mCurrent) {
            case 0:
                joinType = "INNER";
                break;
            case 1:
                joinType = "LEFT";
                break;
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("" + joinType + " JOIN qualitystdsetbean qssb ");
        stringBuilder2.append("ON qssb.pk_std = qcsb.pk_std ");
        stringBuilder2.append("and qssb.userid = ?");

        // Cleared so that a project filter from an earlier call does not carry into this query.
        project = "";
        StringBuilder stringBuilder3 = new StringBuilder();
        // The trailing semicolon is a marker: the emphasis filter below inserts its condition by
        // replacing it.
        stringBuilder3.append("WHERE  qcsb.userid = ? and state = ?;");
        String args = "";
        // Selection flags are strings, and only "1" counts as chosen.
        if (mQualityTypesBeens != null && mQualityTypesBeens.size() > 0) {
            int questionBelong = 0;
            for (int i = 0; i < mQualityTypesBeens.size(); i++) {
                QualityTypesBean qualityTypesBean = mQualityTypesBeens.get(i);
                String selectFlag = qualityTypesBean.getIsSelect();
                if ("1".equals(selectFlag)) {
                    args += qualityTypesBean.getPk_subject() + ",";
                    questionBelong++;
                }
            }
            // The filtered join replaces the default one. Its IN-list placeholders come before its
            // user id placeholder, which matches the order the values were appended.
            if (questionBelong > 0) {
                String sub = makePlaceholders(questionBelong);
                stringBuilder1 = new StringBuilder();
                stringBuilder1.append("INNER JOIN qualitytypesbean qtba\n");
                stringBuilder1.append("ON qtba.Pk_type = qcsb.Pk_type AND qtba.Pk_subject IN (");
                stringBuilder1.append(sub);
                stringBuilder1.append(") and qtba.userid = ?");
            }
        }
        // User id for the types join. It is appended whether or not subjects were chosen, because
        // both versions of the join end with that placeholder.
        args = args + userid + ",";
        if (mQualityStdSetBeens != null && mQualityStdSetBeens.size() > 0) {
            int questionBelong = 0;
            for (int i = 0; i < mQualityStdSetBeens.size(); i++) {
                QualityStdSetBean qualityStdSetBean = mQualityStdSetBeens.get(i);
                String selectFlag = qualityStdSetBean.getIsSelect();
                if ("1".equals(selectFlag)) {
                    args += qualityStdSetBean.getFrequency() + ",";
                    questionBelong++;
                }
            }
            if (questionBelong > 0) {
                String sub = makePlaceholders(questionBelong);
                // The filtered join keeps joinType, so under a LEFT join, unmatched standards can
                // still come back with a null frequency; isChoiceFrequency lets getOffLineData
                // skip them.
                isChoiceFrequency = true;
                stringBuilder2 = new StringBuilder();
                stringBuilder2.append("" + joinType + " JOIN qualitystdsetbean qssb ");
                stringBuilder2.append("ON qssb.pk_std = qcsb.pk_std ");
                stringBuilder2.append(" and qssb.frequency IN (" + sub + ") and qssb.userid = ?");
            }
        }
        // User id for the frequency join, which both of its versions end with.
        args = args + userid + ",";
        if (mQualityStdProjectBeens != null && mQualityStdProjectBeens.size() > 0) {
            int id = 0;
            for (int i = 0; i < mQualityStdProjectBeens.size(); i++) {
                QualityStdProjectBean qualityStdProjectBean = mQualityStdProjectBeens.get(i);
                String selectFlag = qualityStdProjectBean.getIsSelect();
                if ("1".equals(selectFlag)) {
                    args += qualityStdProjectBean.getPk_project() + ",";
                    id++;
                }
            }
            // The project join is the only optional piece, so its user id is appended only here.
            // The select list is rebuilt to add qspb.pk_project.
            if (id > 0) {
                String sub1 = makePlaceholders(id);
                project = "INNER JOIN qualitystdprojectbean qspb\nON qspb.pk_std = qcsb.pk_std AND qspb.pk_project IN (" + sub1 + ") and qspb.userid = ?";
                args = args + userid + ",";
                stringBuilder = new StringBuilder();
                stringBuilder.append("SELECT qcsb.id, qcsb.state,qcsb.name ,qcsb.pk_std,qcsb.code,qcsb.isemphasisproject,qcsb.isupdategrade, qtba.subjectname,qtba.typename,qtba.zgwttype, qssb.frequency,qspb.pk_project FROM qualitycheckstdbean qcsb ");
            }
        }

        if (mQualityTypesBeens1 != null && mQualityTypesBeens1.size() > 0) {
            int questionBelong = 0;
            for (int i = 0; i < mQualityTypesBeens1.size(); i++) {
                QualityTypesBean qualityTypesBean1 = mQualityTypesBeens1.get(i);
                String selectFlag = qualityTypesBean1.getIsSelect();
                if ("1".equals(selectFlag)) {
                    args += qualityTypesBean1.getPk_type() + ",";
                    questionBelong++;
                }
            }
            // The type filter replaces the WHERE clause; its Pk_type placeholders come before the
            // user id and state placeholders.
            if (questionBelong > 0) {
                String where = makePlaceholders(questionBelong);
                stringBuilder3 = new StringBuilder();
                stringBuilder3.append("WHERE qcsb.Pk_type IN (");
                stringBuilder3.append(where);
                stringBuilder3.append(")  and qcsb.userid = ? and state = ? ;");
            }
        }
        // User id and state for the WHERE clause. The state is bound to the numeric nav type, so
        // drafts use 2 and finished use 3.
        args = args + userid + "," + mNavType + ",";
        if (mTaskAgencyS != null && mTaskAgencyS.size() > 0) {
            for (int i = 0; i < mTaskAgencyS.size(); i++) {
                TaskAgencySpecialty taskAgencySpecialty = mTaskAgencyS.get(i);
                if (taskAgencySpecialty.isSelect()) {
                    // Splices the condition in before the closing semicolon, so its value must be
                    // the last one appended.
                    String replace = stringBuilder3.toString().replace(";", " and isemphasisproject = ?;");
                    stringBuilder3.setLength(0);
                    stringBuilder3.append(replace);
                    // The first entry means emphasis "Y" and any later one means "N". The break
                    // keeps this to one condition even when several entries are selected.
                    args += (i == 0 ? "Y" : "N") + ",";
                    break;
                }
            }
        }
        // This concatenation order is the placeholder order the args string was built for.
        getOffLineData(args, stringBuilder.toString() + stringBuilder1.toString() + stringBuilder2.toString() + project + stringBuilder3.toString());
    }

    /**
     * Runs a QPI query, maps each row to a QualityCheckStdBean, and puts a new QPIListAdapter on
     * the list in place of whatever adapter was there.
     */
    private void getOffLineData(String args, String sql) {
        SQLiteDatabase readableDatabase = Connector.getReadableDatabase();
        // Drops the trailing comma that every append leaves; a string of one character is left as
        // it is.
        if (args.length() > 1)
            args = args.substring(0, args.length() - 1);
        // split turns the joined string back into positional bind values for the placeholders in
        // sql.
        Cursor cursor = readableDatabase.rawQuery(sql, args.split(","));
        String isemphasisproject;
        String isupdategrade;
        List<QualityCheckStdBean> qualityCheckStdBeens = new ArrayList<>();
        // A null cursor or an empty result still ends with a new, empty adapter replacing the old
        // one.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String pk_std = cursor.getString(cursor.getColumnIndex("pk_std"));
                String rowState = cursor.getString(cursor.getColumnIndex("state"));
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String subjectName = cursor.getString(cursor.getColumnIndex("subjectname"));
                String type = cursor.getString(cursor.getColumnIndex("typename"));
                String fr = cursor.getString(cursor.getColumnIndex("frequency"));
                // Inside do-while, continue jumps to the moveToNext check, so only this row is
                // skipped and the loop goes on.
                if (isChoiceFrequency && TextUtils.isEmpty(fr)) {
                    continue;
                }
                String code = cursor.getString(cursor.getColumnIndex("code"));
                isupdategrade = cursor.getString(cursor.getColumnIndex("isupdategrade"));
                isemphasisproject = cursor.getString(cursor.getColumnIndex("isemphasisproject"));
                Log.i("TaskAgents", "getOffLineData: " + isupdategrade + "======" + isemphasisproject);
                QualityCheckStdBean qualityCheckStdBean = new QualityCheckStdBean();
                // pk_project is in the select list only when a project join was added; without
                // that join this would look up a column that is not there.
                if (!TextUtils.isEmpty(project))
                    qualityCheckStdBean.setPk_project(cursor.getString(cursor.getColumnIndex("pk_project")));
                qualityCheckStdBean.setName(name);
                qualityCheckStdBean.setPk_std(pk_std);
                qualityCheckStdBean.setState(rowState);
                // The id column is parsed as an int, so a null or non-numeric id would throw here.
                qualityCheckStdBean.setId(Integer.parseInt(id));
                qualityCheckStdBean.setSubjectName(subjectName);
                qualityCheckStdBean.setTypeName(type);
                qualityCheckStdBean.setFrequency(fr);
                qualityCheckStdBean.setCode(code);
                qualityCheckStdBean.setZgwtType(cursor.getString(cursor.getColumnIndex("zgwttype")));
                qualityCheckStdBean.setIsupdategrade(isupdategrade);
                qualityCheckStdBean.setIsemphasisproject(isemphasisproject);
                qualityCheckStdBeens.add(qualityCheckStdBean);
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        mQpiListAdapter = new QPIListAdapter(this, qualityCheckStdBeens);
        mListView.setAdapter(mQpiListAdapter);
    }

    /**
     * Returns len question marks joined by commas for an IN list; for example, 3 gives "?,?,?".
     * The capacity 2*len-1 is exactly that length. Every caller passes a count above zero, and 0
     * or less throws.
     */
    private String makePlaceholders(int len) {
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the to-do slice is queried again on return, using the current filter selections;
        // the other slices keep the list they had.
        if (mNavType == 1) {
            setSelectOffLineData();
        }
    }

    /**
     * Maps the nav type to a task slice: 1 is to-do (state not 3, end time after today), 2 is
     * drafts (state 2, not yet ended), 3 is finished (state 3) and 4 is overdue (ended before
     * today, any state). Each case stores its WHERE text and values for setSelectOffLineData, then
     * starts the async load with the same values. Any other flag changes nothing.
     */
    private void getAgencyDatas(int flag) {
        // SQLite compares planendtime to this text, so both must use a format that sorts in time
        // order.
        String currentDate = Utils.getDate();
        switch (flag) {
            case 1:
                // Types 1 and 4 hide the radio group, so these slices never switch to the QPI tab.
                mRadioGroup.setVisibility(View.GONE);
                mTitle.setText("待办任务");
                mSqlValue.clear();
                mSqlValue.add(userid);
                mSqlValue.add("3");
                mSqlValue.add(currentDate);
                mWhereSql = "userid = ? and state != ? and planendtime > ?";
                // The values passed here match mSqlValue in the same order.
                setOffLineData("userid = ? and state != ? and planendtime > ?", userid, "3", currentDate);
                break;
            case 2:
                mRadioGroup.setVisibility(View.VISIBLE);
                mTitle.setText("草稿箱");
                mAgencyRadioBtn.setText("待办草稿");
                mQpiRadioBtn.setText("QPI草稿");
                mSqlValue.clear();
                mSqlValue.add(userid);
                mSqlValue.add("2");
                mSqlValue.add(currentDate);
                mWhereSql = "userid = ? and state = ? and planendtime > ?";
                setOffLineData("userid = ? and state = ? and planendtime > ?", userid, "2", currentDate);
                break;
            case 3:
                mRadioGroup.setVisibility(View.VISIBLE);
                mTitle.setText("已办任务");
                mAgencyRadioBtn.setText("已办任务");
                mQpiRadioBtn.setText("QPI已办");
                mSqlValue.clear();
                mSqlValue.add(userid);
                mSqlValue.add("3");
                mWhereSql = "userid = ? and state = ? ";
                // Uses the two-value overload, because this slice has no date condition.
                setOffLineData("userid = ? and state = ? ", userid, "3");
                break;
            case 4:
                mTitle.setText("过期任务");
                mRadioGroup.setVisibility(View.GONE);
                mSqlValue.clear();
                mSqlValue.add(userid);
                mSqlValue.add(currentDate);
                mWhereSql = "userid = ?  and planendtime < ?";
                setOffLineData("userid = ?  and planendtime < ?", userid, currentDate);
                break;
        }
    }

    /**
     * Asynchronous LitePal load for slices with two placeholders. In the callback, a non-empty
     * result is added to the task adapter if the list already shows it; otherwise a new adapter is
     * set. An empty result clears the task adapter's data.
     */
    private void setOffLineData(String where, String userid, String planendtime) {
        DataSupport.where(where, userid, planendtime).findAsync(QualityAgencyInfo.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                Log.i("TaskAgents", "onFinish: ------");
                if (list.size() > 0) {
                    Log.i("TaskAgents", "onFinish: ------" + list.size());
                    // Checks the adapter the list shows, not only the field, because the QPI path
                    // may have put a QPIListAdapter on the list while mTaskAgentsListAdapter still
                    // exists.
                    if (mListView.getAdapter() instanceof TaskAgentsListAdapter && mTaskAgentsListAdapter != null) {
                        mTaskAgentsListAdapter.addAll((List<QualityAgencyInfo>) list);
                    } else {
                        mTaskAgentsListAdapter = new TaskAgentsListAdapter(TaskAgentsActivity.this, (List<QualityAgencyInfo>) list);
                        mListView.setAdapter(mTaskAgentsListAdapter);
                    }
                } else {
                    // Only the task adapter's data is cleared; if the list is showing the QPI
                    // adapter, that list stays as it is.
                    if (mTaskAgentsListAdapter != null) mTaskAgentsListAdapter.clear();
                }
            }
        });
    }

    /**
     * Same as the overload above, for slices whose WHERE clause has three placeholders.
     */
    private void setOffLineData(String where, String userid, String spid, String planendtime) {
        DataSupport.where(where, userid, spid, planendtime).findAsync(QualityAgencyInfo.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> list) {
                Log.i("TaskAgents", "onFinish: ------");
                if (list.size() > 0) {
                    Log.i("TaskAgents", "onFinish: ------" + list.size());
                    if (mListView.getAdapter() instanceof TaskAgentsListAdapter && mTaskAgentsListAdapter != null) {
                        mTaskAgentsListAdapter.addAll((List<QualityAgencyInfo>) list);
                    } else {
                        mTaskAgentsListAdapter = new TaskAgentsListAdapter(TaskAgentsActivity.this, (List<QualityAgencyInfo>) list);
                        mListView.setAdapter(mTaskAgentsListAdapter);
                    }
                } else {
                    if (mTaskAgentsListAdapter != null) mTaskAgentsListAdapter.clear();
                }
            }
        });
    }

    /**
     * Loads the unfiltered QPI list for one state. Standards are joined with their type and,
     * through a LEFT JOIN, with any frequency row, so standards without one still appear with a
     * null frequency.
     */
    private void initOffLineData(String state) {
        SQLiteDatabase readableDatabase = Connector.getReadableDatabase();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT qcsb.id,qcsb.state,qcsb.name ,qcsb.pk_std,qcsb.code,qcsb.isemphasisproject,qcsb.isupdategrade, qtba.subjectname,qtba.typename, qtba.zgwttype,qssb.frequency FROM qualitycheckstdbean qcsb ");
        stringBuilder.append("\nINNER JOIN qualitytypesbean qtba\n");
        stringBuilder.append("ON qtba.Pk_type = qcsb.Pk_type and qtba.userid = ?");
        stringBuilder.append("\n");
        stringBuilder.append("LEFT JOIN qualitystdsetbean qssb \n");
        stringBuilder.append("ON qssb.pk_std = qcsb.pk_std  and qssb.userid = ?");
        stringBuilder.append("\nWHERE qcsb.userid = ?  and state = ?");
        String isemphasisproject;
        String isupdategrade;
        // Four values, one per placeholder in order: the types join, the frequency join, the WHERE
        // user id and the state.
        Cursor cursor = readableDatabase.rawQuery(stringBuilder.toString(), new String[]{userid, userid, userid, state});
        List<QualityCheckStdBean> qualityCheckStdBeens = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String pk_std = cursor.getString(cursor.getColumnIndex("pk_std"));
                String rowState = cursor.getString(cursor.getColumnIndex("state"));
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String subjectName = cursor.getString(cursor.getColumnIndex("subjectname"));
                String type = cursor.getString(cursor.getColumnIndex("typename"));
                String fre = cursor.getString(cursor.getColumnIndex("frequency"));
                String code = cursor.getString(cursor.getColumnIndex("code"));
                String zgwttype = cursor.getString(cursor.getColumnIndex("zgwttype"));
                isupdategrade = cursor.getString(cursor.getColumnIndex("isupdategrade"));
                isemphasisproject = cursor.getString(cursor.getColumnIndex("isemphasisproject"));
                QualityCheckStdBean qualityCheckStdBean = new QualityCheckStdBean();
                qualityCheckStdBean.setName(name);
                qualityCheckStdBean.setPk_std(pk_std);
                qualityCheckStdBean.setId(Integer.parseInt(id));
                qualityCheckStdBean.setState(rowState);
                qualityCheckStdBean.setSubjectName(subjectName);
                qualityCheckStdBean.setTypeName(type);
                qualityCheckStdBean.setFrequency(fre);
                qualityCheckStdBean.setCode(code);
                // Adding the bean before its last setters run is fine, because the list holds the
                // same object.
                qualityCheckStdBeens.add(qualityCheckStdBean);
                qualityCheckStdBean.setZgwtType(zgwttype);
                qualityCheckStdBean.setIsupdategrade(isupdategrade);
                qualityCheckStdBean.setIsemphasisproject(isemphasisproject);
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        // Each call replaces the list's adapter, even with an empty result.
        mQpiListAdapter = new QPIListAdapter(this, qualityCheckStdBeens);
        mListView.setAdapter(mQpiListAdapter);
    }

    /**
     * Wires up the views, the tab listener, the selector popup and the drawer. The popup must
     * exist before setBottomSelect fills it.
     */
    private void initView() {
        findViewById(R.id.taldarex_task_agent_selector).setOnClickListener(this);
        findViewById(R.id.taldarex_task_agent_list).setOnClickListener(this);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        mTitle = findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        mListView = findViewById(R.id.task_angents_activity_list);
        mListView.setOnItemClickListener(this);
        mRadioGroup = findViewById(R.id.taldarex_task_agent);
        mAgencyRadioBtn = findViewById(R.id.taldarex_task_agent_nor);
        mQpiRadioBtn = findViewById(R.id.taldarex_task_agent_qpi);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to tasks clears the QPI adapter's data and reloads the slice.
                // Switching to QPI sets isCheckStd first, so filter lists fill in QPI mode, and
                // then loads. mCurrent is set after loading, and only the filtered QPI query reads
                // it.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.taldarex_task_agent_nor:
                        if (mQpiListAdapter != null) {
                            mQpiListAdapter.clear();
                        }
                        initData(0);
                        mCurrent = 0;
                        isCheckStd = false;
                        break;
                    case R.id.taldarex_task_agent_qpi:
                        if (mTaskAgentsListAdapter != null) {
                            mTaskAgentsListAdapter.clear();
                        }
                        isCheckStd = true;
                        initData(1);
                        mCurrent = 1;
                        break;
                }
            }
        });
        // onClick handles the popup's cancel, confirm and clear ids, and onItemClick handles a
        // QPISelectorLeftListAdapter, so the activity is handed to the popup for each role.
        mSelectorPopupWindow = new QPISelectorPopupWindow(this, this, this);
        mNavigationView = (NavigationView) findViewById(R.id.taldarex_task_agent_navigation);
        // null keeps the menu icons in their own colors instead of tinting them.
        mNavigationView.setItemIconTintList(null);
        mNavigationView.setNavigationItemSelectedListener(this);
        mNavMenu = mNavigationView.getMenu();
        setBottomSelect();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.activity_task_agents);
        // The menu counts are recomputed each time the drawer opens, so they show the database as
        // it is at that moment.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setMenuTitle();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Refills the selector's left column with the labels from MapUtils for "1", then shows the
     * right-hand options for the first label; a null or empty list leaves the right side as it
     * was.
     */
    private void setBottomSelect() {
        List<String> mQpiSelectList = MapUtils.getQPITypeList("1");
        mSelectorPopupWindow.setLeftAdapterAddAll(mQpiSelectList);
        if (mQpiSelectList != null && mQpiSelectList.size() > 0) {
            String name = mQpiSelectList.get(0);
            setRightAdapter(name);
        }
    }

    /**
     * Picks the right-hand option list by matching the left label text, and by isCheckStd between
     * task filters and QPI filters. Each helper receives the field's current list, and its result
     * is stored back into the field that the query builders read. A label that matches none of the
     * five changes nothing.
     */
    public void setRightAdapter(String name) {
        if (!isCheckStd) {
            if ("所有专业".equals(name)) {
                mTaskAgencySpecialties = QPIBottomSelectListUtils.setTaskAgencySpecialty(this, mTaskAgencySpecialties, mSelectorPopupWindow);
            } else if ("所有频次".equals(name)) {
                mTaskAgencyFrequencies = QPIBottomSelectListUtils.setTaskAgencyFrequency(this, mTaskAgencyFrequencies, mSelectorPopupWindow);
            } else if ("所有类别".equals(name)) {
                mTaskAgencyCategories = QPIBottomSelectListUtils.setTaskAgencyCategory(this, mTaskAgencyCategories, mSelectorPopupWindow);
            } else if ("所有项目".equals(name)) {
                mTaskAgencyProjects = QPIBottomSelectListUtils.setTaskAgencyProject(this, mTaskAgencyProjects, mSelectorPopupWindow);
            } else if ("所有任务".equals(name)) {
                mTaskAgencyS = QPIBottomSelectListUtils.setTaskRightAdapter(this, mTaskAgencyS, mSelectorPopupWindow);
            }
        } else {
            if ("所有专业".equals(name)) {
                mQualityTypesBeens = QPIBottomSelectListUtils.setTypesRightAdapter(this, mQualityTypesBeens, mSelectorPopupWindow);
            } else if ("所有频次".equals(name)) {
                mQualityStdSetBeens = QPIBottomSelectListUtils.setFrequencyRightAdapter(this, mQualityStdSetBeens, mSelectorPopupWindow);
            } else if ("所有类别".equals(name)) {
                mQualityTypesBeens1 = QPIBottomSelectListUtils.setTypeNameRightAdapter(this, mQualityTypesBeens1, mSelectorPopupWindow);
            } else if ("所有项目".equals(name)) {
                mQualityStdProjectBeens = QPIBottomSelectListUtils.setProjectRightAdapter(this, mQualityStdProjectBeens, mSelectorPopupWindow);
            } else if ("所有任务".equals(name)) {
                // The emphasis list is shared, so its selection holds across both tabs.
                mTaskAgencyS = QPIBottomSelectListUtils.setTaskRightAdapter(this, mTaskAgencyS, mSelectorPopupWindow);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_task_agent_selector:
                showPopupWindow();
                break;
            case R.id.taldarex_task_agent_list:
                // The same button opens the drawer or closes it, depending on its current state.
                if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.openDrawer(Gravity.START);
                } else {
                    mDrawerLayout.closeDrawers();
                }

                break;
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_selector_cancle:
                mSelectorPopupWindow.dismiss();
                break;
            case R.id.taldarex_selector_confirm:
                // Confirm runs the filtered query first and then dismisses the popup.
                setSelectOffLineData();
                mSelectorPopupWindow.dismiss();
                break;
            case R.id.taldarex_selector_clear:
                // Clear drops every filter list of both modes, then reloads the current tab
                // without filters.
                mTaskAgencyProjects = null;
                mTaskAgencyFrequencies = null;
                mTaskAgencySpecialties = null;
                mTaskAgencyCategories = null;
                mQualityTypesBeens = null;
                mQualityStdProjectBeens = null;
                mQualityTypesBeens1 = null;
                mQualityStdSetBeens = null;
                mTaskAgencyS = null;
                mSelectorPopupWindow.dismiss();
                if (isCheckStd) initData(1);
                else initData(0);
                break;
        }

    }

    /**
     * In task mode, turns the selected specialties, frequencies, categories and projects into IN
     * lists, adds the emphasis condition, then appends mWhereSql. Values are bound in the same
     * order: filter values first, then mSqlValue. Example: specialty S and frequency F in the
     * finished slice give "subjectname in (?)and  frequency in (?) and userid = ? and state = ?"
     * with S, F, U, 3. QPI mode hands off to setListSelectOffLineData.
     */
    private void setSelectOffLineData() {
        if (!isCheckStd) {
            List<String> sqlValue = new LinkedList();
            String where = "";
            // These locals only shadow the fields for the null and size checks; the loops still
            // iterate the fields.
            List<TaskAgencySpecialty> mTaskAgencySpecialties = this.mTaskAgencySpecialties;
            if (mTaskAgencySpecialties != null && mTaskAgencySpecialties.size() > 0) {
                for (TaskAgencySpecialty taskAgencySpecialty : this.mTaskAgencySpecialties) {
                    if (taskAgencySpecialty.isSelect()) {
                        if (where.length() > 0) where += ",?";
                        else where += "subjectname in (?";
                        sqlValue.add(taskAgencySpecialty.getName());
                    }
                }
            }
            // Closes the specialty IN list; the later lists add their closing parenthesis when
            // they are merged in.
            if (where.length() > 0) where += ")";
            Log.i("TaskAgents", "setSelectOffLineData: 1" + where);
            List<TaskAgencyFrequency> mTaskAgencyFrequencies = this.mTaskAgencyFrequencies;
            if (mTaskAgencyFrequencies != null && mTaskAgencyFrequencies.size() > 0) {
                String where2 = "";
                for (TaskAgencyFrequency taskAgencyFrequency : this.mTaskAgencyFrequencies) {
                    if (taskAgencyFrequency.isSelect()) {
                        if (where2.length() > 0) where2 += ",?";
                        else where2 += " frequency in (?";
                        sqlValue.add(taskAgencyFrequency.getName());
                    }
                }
                // "and" directly after the closing parenthesis still parses, because SQL splits
                // tokens at ")".
                if (where.length() > 0) {
                    if (where2.length() > 0) where += "and " + where2 + ")";
                } else {
                    if (where2.length() > 0) where += where2 + ")";
                }
            }
            Log.i("TaskAgents", "setSelectOffLineData: 2" + where);
            List<TaskAgencyCategory> mTaskAgencyCategories = this.mTaskAgencyCategories;
            if (mTaskAgencyCategories != null && mTaskAgencyCategories.size() > 0) {
                String where2 = "";
                for (TaskAgencyCategory taskAgencyCategory : this.mTaskAgencyCategories) {
                    if (taskAgencyCategory.isSelect()) {
                        if (where2.length() > 0) where2 += ",?";
                        else where2 += " typename in (?";
                        sqlValue.add(taskAgencyCategory.getName());
                    }
                }
                if (where.length() > 0) {
                    if (where2.length() > 0) where += "and " + where2 + ")";
                } else {
                    if (where2.length() > 0) where += where2 + ")";
                }
            }
            Log.i("TaskAgents", "setSelectOffLineData: 3" + where);
            List<TaskAgencyProject> mTaskAgencyProjects = this.mTaskAgencyProjects;
            if (mTaskAgencyProjects != null && mTaskAgencyProjects.size() > 0) {
                String where2 = "";
                for (TaskAgencyProject taskAgencyProject : this.mTaskAgencyProjects) {
                    if (taskAgencyProject.isSelect()) {
                        if (where2.length() > 0) where2 += ",?";
                        else where2 += "projectname in (?";
                        sqlValue.add(taskAgencyProject.getName());
                    }
                }
                if (where.length() > 0) {
                    if (where2.length() > 0) where += "and " + where2 + ")";
                } else {
                    if (where2.length() > 0) where += where2 + ")";
                }
            }
            String where2 = "";
            if (mTaskAgencyS != null && mTaskAgencyS.size() > 0) {
                for (int i = 0; i < mTaskAgencyS.size(); i++) {
                    TaskAgencySpecialty taskAgencySpecialty = mTaskAgencyS.get(i);
                    if (taskAgencySpecialty.isSelect()) {
                        // Only the first selected entry is used: index 0 binds "Y" and any other
                        // index binds "N".
                        if (i == 0) sqlValue.add("Y");
                        else sqlValue.add("N");
                        where2 += "isemphasisproject = ?";
                        break;
                    }
                }
            }
            if (where.length() > 0) {
                if (where2.length() > 0) where += "and " + where2;
            } else {
                if (where2.length() > 0) where += where2;
            }
            Log.i("TaskAgents", "setSelectOffLineData: 4" + where);
            // The base slice conditions always come last, matching mSqlValue being added after the
            // filter values; they come from the latest getAgencyDatas call.
            if (where.length() > 0) where += " and " + mWhereSql;
            else where += mWhereSql;
            sqlValue.addAll(mSqlValue);
            mReadableDatabase = Connector.getReadableDatabase();
            String[] strings = new String[sqlValue.size()];
            String sql = "SELECT * FROM qualityagencyinfo  WHERE " + where;
            Log.i("TaskAgents", "setSelectOffLineData: " + sql + "  sqlValue");
            Cursor cursor = mReadableDatabase.rawQuery(sql, sqlValue.toArray(strings));
            List<QualityAgencyInfo> mQualityAgencyInfos = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String stdname = cursor.getString(cursor.getColumnIndex("stdname"));
                    String pk_bill = cursor.getString(cursor.getColumnIndex("pk_bill"));
                    String state = cursor.getString(cursor.getColumnIndex("state"));
                    String subjectname = cursor.getString(cursor.getColumnIndex("subjectname"));
                    String planendtime = cursor.getString(cursor.getColumnIndex("planendtime"));
                    String frequency = cursor.getString(cursor.getColumnIndex("frequency"));
                    String typename = cursor.getString(cursor.getColumnIndex("typename"));
                    String projectid = cursor.getString(cursor.getColumnIndex("pk_project"));
                    String code = cursor.getString(cursor.getColumnIndex("code"));
                    String id = cursor.getString(cursor.getColumnIndex("id"));
                    String zgwtype = cursor.getString(cursor.getColumnIndex("zgwttype"));
                    String isemphasisproject = cursor.getString(cursor.getColumnIndex("isemphasisproject"));
                    String isupdategrade = cursor.getString(cursor.getColumnIndex("isupdategrade"));
                    String projectname = cursor.getString(cursor.getColumnIndex("projectname"));
                    QualityAgencyInfo qualityAgencyInfo = new QualityAgencyInfo();
                    qualityAgencyInfo.setStdName(stdname);
                    qualityAgencyInfo.setState(state);
                    qualityAgencyInfo.setSubjectName(subjectname);
                    qualityAgencyInfo.setPlanEndTime(planendtime);
                    qualityAgencyInfo.setId(Integer.parseInt(id));
                    qualityAgencyInfo.setFrequency(frequency);
                    qualityAgencyInfo.setTypeName(typename);
                    qualityAgencyInfo.setCode(code);
                    qualityAgencyInfo.setPk_bill(pk_bill);
                    qualityAgencyInfo.setZgwtType(zgwtype);
                    qualityAgencyInfo.setPk_project(projectid);
                    qualityAgencyInfo.setIsemphasisproject(isemphasisproject);
                    qualityAgencyInfo.setIsupdategrade(isupdategrade);
                    qualityAgencyInfo.setProjectName(projectname);
                    mQualityAgencyInfos.add(qualityAgencyInfo);
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
            if (mTaskAgentsListAdapter != null) {
                mTaskAgentsListAdapter.addAll(mQualityAgencyInfos);
            } else {
                mTaskAgentsListAdapter = new TaskAgentsListAdapter(this, mQualityAgencyInfos);
                mListView.setAdapter(mTaskAgentsListAdapter);
            }
        } else {
            setListSelectOffLineData();
        }
    }

    /**
     * Shows the selector at the bottom of the root layout, then reloads the right column for the
     * first left label in the current mode.
     */
    private void showPopupWindow() {
        mSelectorPopupWindow.showAtLocation((View) findViewById(R.id.activity_task_agents), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            String name = mSelectorPopupWindow.mQpiSelectorLeftListAdapter.getItem(0);
            setRightAdapter(name);
        }
    }

    /**
     * Both the task list and the selector's left column send clicks here, so the adapter's type
     * decides the action.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        if (adapter instanceof TaskAgentsListAdapter) {
            // Reads from the field rather than the clicked adapter; in this class, the only
            // TaskAgentsListAdapter ever put on a list is the one held in the field.
            QualityAgencyInfo qualityAgencyInfo = (QualityAgencyInfo) mTaskAgentsListAdapter.getItem(position);
            Intent intent = new Intent(TaskAgentsActivity.this, QualityTaskDetailActivity.class);
            intent.putExtra("from", "TaskAgentsActivity");
            intent.putExtra("qualityAgencyInfo", qualityAgencyInfo);
            startActivity(intent);
        } else if (adapter instanceof QPIListAdapter) {
            Intent intent = new Intent(TaskAgentsActivity.this, QualityTaskDetailActivity.class);
            // Passes the standard's id, pk_std and pk_project; pk_project is only set when the
            // project join was part of the query.
            QualityCheckStdBean qualityCheckStdBean = (QualityCheckStdBean) ((QPIListAdapter) adapter).getItem(position);
            String pk_std = qualityCheckStdBean.getPk_std();
            intent.putExtra("quality_id", qualityCheckStdBean.getId());
            intent.putExtra("pk_std", pk_std);
            intent.putExtra("pk_project", qualityCheckStdBean.getPk_project());
            intent.putExtra("from", "TaskAgentsActivity");
            startActivity(intent);
        } else if (adapter instanceof QPISelectorLeftListAdapter) {
            QPISelectorLeftListAdapter qpiSelectorLeftListAdapter = (QPISelectorLeftListAdapter) adapter;
            // Marks the clicked label in the left column, then swaps the right column to match it.
            qpiSelectorLeftListAdapter.setClickPosition(position);
            String item = qpiSelectorLeftListAdapter.getItem(position);
            setRightAdapter(item);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.taldarex_commission:
                mNavSelectType = "1";
                mNavType = 1;
                isCheckStd = false;
                // setSelected only changes the view's selected state; it neither checks the button
                // nor fires the tab listener.
                mAgencyRadioBtn.setSelected(true);
                getAgencyDatas(mNavType);
                break;
            case R.id.taldarex_past_due:
                mNavSelectType = "4";
                mNavType = 4;
                isCheckStd = false;
                mAgencyRadioBtn.setSelected(true);
                getAgencyDatas(mNavType);
                break;
            case R.id.taldarex_draft:
                mNavSelectType = "2";
                mNavType = 2;
                // setChecked can fire the tab listener, which reloads through initData(0) with the
                // new mNavType before the explicit load below.
                mAgencyRadioBtn.setChecked(true);
                isCheckStd = false;
                getAgencyDatas(mNavType);
                break;
            case R.id.taldarex_finish:
                mNavSelectType = "3";
                mNavType = 3;
                mAgencyRadioBtn.setChecked(true);
                isCheckStd = false;
                getAgencyDatas(mNavType);
                break;
            case R.id.taldarex_abarbeitung:
                mNavSelectType = "6";
                Intent intent = new Intent(this, RecheckQualityActivity.class);
                intent.putExtra("quality_nav_type", 6);
                startActivity(intent);
                break;
            case R.id.taldarex_maintain:
                mNavSelectType = "5";
                Intent intent2 = new Intent(this, MaintainQualityActivity.class);
                intent2.putExtra("quality_nav_type", 5);
                startActivity(intent2);
                break;
            case R.id.taldarex_qpi:
                mNavSelectType = "7";
                Intent intent3 = new Intent(this, QPIListActivity.class);
                intent3.putExtra("quality_nav_type", 1);
                startActivity(intent3);
                break;
        }
        // Rebuilt after every choice, because isCheckStd may have changed which filter lists the
        // right column uses.
        setBottomSelect();
        mDrawerLayout.closeDrawers();
        return true;
    }

    /**
     * Counts records synchronously each time the drawer opens and writes the counts into the menu
     * titles. Draft and finished totals add task records and QPI standards in that state. To-do
     * and overdue use the same date conditions as getAgencyDatas, and the QPI count covers every
     * standard not in state 3.
     */
    private void setMenuTitle() {
        String currentDate = Utils.getDate();
        int agencyCount = DataSupport.where("userid = ? and planendtime > ? and state != ?", userid, currentDate, "3").count(QualityAgencyInfo.class);
        mNavMenu.findItem(R.id.taldarex_commission).setTitle("待办任务(" + agencyCount + ")");
        int qpiCount = DataSupport.where("userid = ? and state != ?", userid, "3").count(QualityCheckStdBean.class);
        mNavMenu.findItem(R.id.taldarex_qpi).setTitle("QPI列表(" + qpiCount + ")");
        int pDraft_count = DataSupport.where("userid = ? and state = ?", userid, "2").count(QualityAgencyInfo.class);
        int qDraft_count = DataSupport.where("userid = ? and state = ?", userid, "2").count(QualityCheckStdBean.class);
        mNavMenu.findItem(R.id.taldarex_draft).setTitle("草稿箱(" + (pDraft_count + qDraft_count) + ")");
        int pFinish_count = DataSupport.where("userid = ? and state = ?", userid, "3").count(QualityAgencyInfo.class);
        int qFinish_count = DataSupport.where("userid = ? and state = ?", userid, "3").count(QualityCheckStdBean.class);
        mNavMenu.findItem(R.id.taldarex_finish).setTitle("已办任务(" + (pFinish_count + qFinish_count) + ")");
        int pastDueCount = DataSupport.where("userid = ? and planendtime < ?", userid, currentDate).count(QualityAgencyInfo.class);
        mNavMenu.findItem(R.id.taldarex_past_due).setTitle("过期任务(" + pastDueCount + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle only if setSelectOffLineData opened one and it is still open.
        if (mReadableDatabase != null && mReadableDatabase.isOpen()) {
            mReadableDatabase.close();
        }
    }
}
