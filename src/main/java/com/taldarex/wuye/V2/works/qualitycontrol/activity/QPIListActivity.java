/*
 * Shows the signed-in user's QPI check standards, read from the local LitePal SQLite store, as a
 * list that can be narrowed by a search keyword, a "my tasks / all tasks" toggle and a bottom
 * filter popup. Data always flows from a SQL query into QualityCheckStdBean objects and then into
 * mQpiListAdapter. The plain loads run on a worker thread through initOffLineData, while the popup
 * filter builds its own SQL and runs it on the calling thread through getOffLineData. The popup's
 * per-category selection lists live in fields filled by setRightAdapter and read by
 * setListSelectOffLineData. A navigation drawer shows per-state task counts and opens sibling
 * quality screens.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.MapUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPIListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPISelectorLeftListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityAgencyInfo;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdSetBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityTypesBean;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.TaskAgencySpecialty;
import com.taldarex.wuye.V2.works.qualitycontrol.utils.QPIBottomSelectListUtils;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.QPISelectorPopupWindow;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * QPI列表
 */

public class QPIListActivity extends TaldarexBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Shared handle, reassigned from Connector.getReadableDatabase() before each query, on either
     * the worker or the UI thread.
     */
    private SQLiteDatabase database;
    private DrawerLayout mDrawerLayout;
    private EditText mSearchEditText;

    private ListView mXListView;
    private QPIListAdapter mQpiListAdapter;
    private QPISelectorPopupWindow mSelectorPopupWindow;
    private NavigationView mNavigationView;
    private Menu mNavMenu;
    private LoadingDialog mLoadingDialog;

    /**
     * Navigation type code; "7" is the value the QPI menu item sets, and setBottomSelect passes it
     * to MapUtils to choose the popup's left-hand categories.
     */
    private String mNavSelectType = "7";
    /**
     * Holds the project JOIN clause while a project filter is active and is empty otherwise;
     * getOffLineData reads it to know whether the pk_project column exists in the result.
     */
    private String project;
    /**
     * Subject selections from the "所有专业" list; selected entries contribute Pk_subject values to
     * the type JOIN.
     */
    private List<QualityTypesBean> mQualityTypesBeens;
    /**
     * Category selections from the "所有类别" list; selected entries contribute Pk_type values to the
     * WHERE clause.
     */
    private List<QualityTypesBean> mQualityTypesBeens1;
    private List<QualityStdSetBean> mQualityStdSetBeens;
    private List<QualityStdProjectBean> mQualityStdProjectBeens;
    private List<TaskAgencySpecialty> mTaskAgencySpecialties;
    private String userid;
    /**
     * Set by setListSelectOffLineData when at least one frequency is selected, so getOffLineData
     * drops rows whose frequency came back empty.
     */
    private boolean isChoiceFrequency;
    private int mCurrent = 0;//0  我的任务  1 所有任务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qpilist);
        initView();
        // The first load uses "my tasks" mode and no extra condition.
        initOffLineData(mCurrent, "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initView builds a new adapter and popup, so the list is filled again from scratch after
        // re-entry.
        initView();
        initOffLineData(mCurrent, "");
    }

    /**
     * Indexed by mCurrent: index 0 INNER JOINs the frequency table, keeping only standards that
     * have a frequency row; index 1 LEFT JOINs it, keeping all standards with a possibly null
     * frequency. Both end in "state != ?" with no semicolon, so a caller's extra condition, which
     * must start with "and", can be appended. Arguments bind in order: type userid, frequency
     * userid, check-standard userid, excluded state.
     */
    private String[] sqls = {"SELECT qcsb.id,qcsb.state,qcsb.name ,qcsb.pk_std,qcsb.code,qcsb.isemphasisproject,qcsb.isupdategrade, qtba.subjectname,qtba.typename,qtba.zgwttype, qssb.frequency FROM qualitycheckstdbean qcsb \n" +
            "INNER JOIN qualitytypesbean qtba\n" +
            "ON qtba.Pk_type = qcsb.Pk_type and qtba.userid = ?\n" +
            "INNER JOIN qualitystdsetbean qssb \n" +
            "ON qssb.pk_std = qcsb.pk_std  and qssb.userid = ?\n" +
            "WHERE qcsb.userid = ?  and state != ?",

            "SELECT qcsb.id,qcsb.state,qcsb.name ,qcsb.pk_std,qcsb.code,qcsb.isemphasisproject,qcsb.isupdategrade, qtba.subjectname,qtba.typename,qtba.zgwttype, qssb.frequency FROM qualitycheckstdbean qcsb \n" +
                    "INNER JOIN qualitytypesbean qtba\n" +
                    "ON qtba.Pk_type = qcsb.Pk_type and qtba.userid = ?\n" +
                    "LEFT JOIN qualitystdsetbean qssb \n" +
                    "ON qssb.pk_std = qcsb.pk_std  and qssb.userid = ?\n" +
                    "WHERE qcsb.userid = ?  and state != ?",
    };

    /**
     * @param currentPage 0:  我的任务， 1：所有任务
     */
    private void initOffLineData(final int currentPage, final String sqlWhere) {
        // The dialog is hidden again in the UI-thread callback once the rows are in the adapter.
        mLoadingDialog.setVisible();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // userid is assigned here on the worker thread; setMenuTitle and
                // setListSelectOffLineData later read the same field.
                userid = App.getMyApplication().getUserId_2();
                database = Connector.getReadableDatabase();
                // State "3" is excluded, the same value the drawer counts as finished. sqlWhere
                // must add no placeholders, because exactly four arguments are bound.
                Cursor cursor = database.rawQuery(sqls[currentPage] + sqlWhere, new String[]{userid, userid, userid, "3"});
                final List<QualityCheckStdBean> list = new ArrayList<>();
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String pk_std = cursor.getString(cursor.getColumnIndex("pk_std"));
                        String state = cursor.getString(cursor.getColumnIndex("state"));
                        String id = cursor.getString(cursor.getColumnIndex("id"));
                        String subjectName = cursor.getString(cursor.getColumnIndex("subjectname"));
                        String typeName = cursor.getString(cursor.getColumnIndex("typename"));
                        String frequency = cursor.getString(cursor.getColumnIndex("frequency"));
                        String code = cursor.getString(cursor.getColumnIndex("code"));
                        String zgwt_type = cursor.getString(cursor.getColumnIndex("zgwttype"));
                        String isupdategrade = cursor.getString(cursor.getColumnIndex("isupdategrade"));
                        String isemphasisproject = cursor.getString(cursor.getColumnIndex("isemphasisproject"));
                        QualityCheckStdBean qualityCheckStdBean = new QualityCheckStdBean();
                        qualityCheckStdBean.setName(name);
                        qualityCheckStdBean.setPk_std(pk_std);
                        // id is parsed as an int, so a row whose id is not numeric makes parseInt
                        // throw on this thread.
                        qualityCheckStdBean.setId(Integer.parseInt(id));
                        qualityCheckStdBean.setState(state);
                        qualityCheckStdBean.setSubjectName(subjectName);
                        qualityCheckStdBean.setTypeName(typeName);
                        qualityCheckStdBean.setFrequency(frequency);
                        qualityCheckStdBean.setCode(code);
                        list.add(qualityCheckStdBean);
                        qualityCheckStdBean.setZgwtType(zgwt_type);
                        qualityCheckStdBean.setIsupdategrade(isupdategrade);
                        qualityCheckStdBean.setIsemphasisproject(isemphasisproject);
                    } while (cursor.moveToNext());
                }
                // The cursor is closed before the UI callback; the list holds plain beans, so the
                // adapter never touches the cursor.
                if (cursor != null) cursor.close();
                // Adapter and dialog changes must happen on the main thread, hence the hand-off.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mQpiListAdapter.addAll(list);
                        mLoadingDialog.setGone();
                    }
                });
            }
        }).start();

    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.taldarex_search_btn).setOnClickListener(this);
        mSearchEditText = findViewById(R.id.taldarex_search_edit);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden first. An empty keyword reloads without a condition,
                // which clears any earlier search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击了搜索
                    final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String keyword = mSearchEditText.getText().toString();
                    // escape quotes so the keyword stays inside the SQL string literal
                    if (!TextUtils.isEmpty(keyword)) initOffLineData(mCurrent, "and qcsb.name like  '%" + keyword.replace("'", "''") + "%'");
                    else initOffLineData(mCurrent, "");
                    return true;
                }
                return false;
            }
        });
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, used here as a clear
                // button.
                Drawable drawable = mSearchEditText.getCompoundDrawables()[2];
                if (drawable == null) return false;
                if (event.getAction() != MotionEvent.ACTION_UP) return false;
                // A release counts as hitting the drawable when it lands in its strip at the right
                // edge; for example, width 600, right padding 20 and drawable width 40 give a
                // threshold of 540, so x = 560 clears the text and x = 500 does not.
                if (event.getX() > mSearchEditText.getWidth()
                        - mSearchEditText.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    // Only the text is cleared; the list is not reloaded until the next search.
                    mSearchEditText.setText("");
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.taldarex_qpi_list_selector).setOnClickListener(this);
        findViewById(R.id.taldarex_qpi_list_list).setOnClickListener(this);
        mXListView = findViewById(R.id.taldarex_qpi_list);
        mQpiListAdapter = new QPIListAdapter(this, new ArrayList<QualityCheckStdBean>());
        mXListView.setAdapter(mQpiListAdapter);
        mXListView.setOnItemClickListener(this);
        // The activity is both the click and item-click listener for the popup, so its buttons
        // reach onClick and its left list reaches onItemClick.
        mSelectorPopupWindow = new QPISelectorPopupWindow(this, this, this);

        mNavigationView = findViewById(R.id.taldarex_quality_navigation);
        // A null tint list keeps the menu icons in their own colors instead of the default tint.
        mNavigationView.setItemIconTintList(null);
        mNavigationView.setNavigationItemSelectedListener(this);
        mNavMenu = mNavigationView.getMenu();
        // Fills the popup's left list for the current mNavSelectType and its right list for the
        // first entry.
        setBottomSelect();
        mDrawerLayout = findViewById(R.id.activity_qpilist);
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Counts are queried again each time the drawer opens, so they reflect changes
                // made in other screens.
                setMenuTitle();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        RadioGroup radioGroup = findViewById(R.id.taldarex_qpi_list_radiogroup);
        //设置监听 RadioGroup
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching mode reloads with an empty condition, dropping any search keyword and
                // popup filter from the shown list.
                int radioButtonId = group.getCheckedRadioButtonId();
                switch (radioButtonId) {
                    case R.id.taldarex_qpi_list_all_radiobtn:
                        mCurrent = 1;
                        initOffLineData(mCurrent, "");
                        break;
                    case R.id.taldarex_qpi_list_my_radiobtn:
                        mCurrent = 0;
                        initOffLineData(mCurrent, "");
                        break;
                }
            }
        });
    }

    private void setMenuTitle() {
        // planendtime is compared with this value using SQL string comparison.
        String end_time = Utils.getDate();
        // Pending: tasks whose planned end is still ahead and whose state is not "3".
        int count = DataSupport.where("userid = ? and planendtime > ? and state != ?", userid, end_time, "3").count(QualityAgencyInfo.class);
        MenuItem item = mNavMenu.findItem(R.id.taldarex_commission);
        item.setTitle("待办任务(" + count + ")");

        count = DataSupport.where("userid = ? and state != ?", userid, "3").count(QualityCheckStdBean.class);
        item = mNavMenu.findItem(R.id.taldarex_qpi);
        item.setTitle("QPI列表" + "(" + count + ")");

        // Drafts count state "2" rows from both tables, and finished tasks below count state "3"
        // the same way.
        int count1 = DataSupport.where("userid = ? and state = ?", userid, "2").count(QualityAgencyInfo.class);
        int count2 = DataSupport.where("userid = ? and state = ?", userid, "2").count(QualityCheckStdBean.class);
        item = mNavMenu.findItem(R.id.taldarex_draft);
        item.setTitle("草稿箱(" + (count1 + count2) + ")");

        count1 = DataSupport.where("userid = ? and state = ?", userid, "3").count(QualityAgencyInfo.class);
        count2 = DataSupport.where("userid = ? and state = ?", userid, "3").count(QualityCheckStdBean.class);
        item = mNavMenu.findItem(R.id.taldarex_finish);
        item.setTitle("已办任务(" + (count1 + count2) + ")");

        // Overdue counts every task whose planned end has passed, whatever its state.
        count = DataSupport.where("userid = ? and planendtime < ?", userid, end_time).count(QualityAgencyInfo.class);
        item = mNavMenu.findItem(R.id.taldarex_past_due);
        item.setTitle("过期任务(" + count + ")");
    }

    private void setBottomSelect() {
        // "所有任务" is appended only when MapUtils did not already return it, so the emphasis filter
        // is always offered once.
        List<String> list = MapUtils.getQPITypeList(mNavSelectType);
        if (!list.contains("所有任务")) list.add("所有任务");
        mSelectorPopupWindow.setLeftAdapterAddAll(list);
        // The right-hand list starts on the first category so the popup never opens with an empty
        // right side.
        if (list.size() > 0) setRightAdapter(list.get(0));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_selector_cancle:
                mSelectorPopupWindow.dismiss();
                break;
            case R.id.taldarex_selector_clear:
                // Dropping all five selection lists means the next setRightAdapter calls receive
                // null for them, and the reload below shows the unfiltered list.
                mQualityTypesBeens = null;
                mQualityStdProjectBeens = null;
                mQualityTypesBeens1 = null;
                mQualityStdSetBeens = null;
                mTaskAgencySpecialties = null;
                mSelectorPopupWindow.dismiss();
                initOffLineData(mCurrent, "");
                break;
            case R.id.taldarex_selector_confirm:
                // The query is built from the current selections before the popup closes.
                setListSelectOffLineData();
                mSelectorPopupWindow.dismiss();
                break;
            case R.id.taldarex_search_btn://顶部搜索框点击搜索
                String keyword = mSearchEditText.getText().toString();
                if (!TextUtils.isEmpty(keyword))
                    initOffLineData(mCurrent, "and qcsb.name like '%" + keyword.replace("'", "''") + "%'");
                else initOffLineData(mCurrent, "");
                break;
            case R.id.taldarex_qpi_list_selector://筛选
                showPopupWindow();
                break;
            case R.id.taldarex_qpi_list_list:
                // One button toggles the drawer: it opens when closed and closes otherwise.
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.START))
                    mDrawerLayout.openDrawer(GravityCompat.START);
                else mDrawerLayout.closeDrawers();
                break;
        }
    }

    /**
     * Builds one SQL statement from the popup selections, with the same column list and join shape
     * as sqls, and collects its arguments in a comma-terminated string in exactly the order the
     * placeholders appear: subject PKs, type userid, frequencies, frequency userid, project PKs
     * with project userid, category PKs, check-standard userid, "3", then the optional Y/N. For
     * example, with two subjects S1 and S2 selected and nothing else, the argument string becomes
     * "S1,S2,u,u,u,3," for userid u, matching the six question marks. The search keyword is not
     * part of this query.
     */
    private void setListSelectOffLineData() {
        String joinOn = "";
        // Mirrors the two sqls variants, so the frequency join is INNER in "my tasks" mode and
        // LEFT in "all tasks" mode.
        if (mCurrent == 0) joinOn = "INNER";
        else if (mCurrent == 1) joinOn = "LEFT";
        // Reset on every build so a frequency filter from an earlier confirm does not carry over.
        isChoiceFrequency = false;
        String joinTypes;
        String WHERE = "WHERE  qcsb.userid = ? and state != ?;";
        String Codition = "";
        String typeJoin = "INNER JOIN qualitytypesbean qtba\n" +
                "ON qtba.Pk_type = qcsb.Pk_type  and qtba.userid = ?";
        String frequencyJoinOn = joinOn + " JOIN qualitystdsetbean qssb ON qssb.pk_std = qcsb.pk_std ";
        String frequencyJoin = frequencyJoinOn + "and qssb.userid = ?";
        String selectSql = "SELECT qcsb.id, qcsb.state,qcsb.name ,qcsb.pk_std,qcsb.code,qcsb.isemphasisproject,qcsb.isupdategrade, qtba.subjectname,qtba.typename,qtba.zgwttype, qssb.frequency " +
                "FROM qualitycheckstdbean qcsb ";
        // Cleared so getOffLineData does not look for pk_project unless this build adds the
        // project join.
        project = "";
        int count = 0;
        if (mQualityTypesBeens != null && mQualityTypesBeens.size() > 0) {
            for (int i = 0; i < mQualityTypesBeens.size(); i++) {
                QualityTypesBean qualityTypesBean = mQualityTypesBeens.get(i);
                // Only entries marked "1" count as selected; if none are, the join keeps its
                // userid-only form and no subject arguments are added.
                if ("1".equals(qualityTypesBean.getIsSelect())) {
                    joinTypes = qualityTypesBean.getPk_subject();
                    Codition += joinTypes + ",";
                    count++;
                }
            }
            if (count > 0)
                typeJoin = "INNER JOIN qualitytypesbean qtba\n" +
                        "ON qtba.Pk_type = qcsb.Pk_type AND qtba.Pk_subject" + " IN (" + makePlaceholders(count) + ") and qtba.userid = ?";
        }

        // This userid binds to qtba.userid, which follows the subject IN list.
        String Codition1 = Codition + userid + ",";
        if (mQualityStdSetBeens != null && mQualityStdSetBeens.size() > 0) {
            count = 0;
            database = Connector.getReadableDatabase();
            for (int i = 0; i < mQualityStdSetBeens.size(); i++) {
                QualityStdSetBean qualityStdSetBean = mQualityStdSetBeens.get(i);
                if ("1".equals(qualityStdSetBean.getIsSelect())) {
                    joinTypes = qualityStdSetBean.getFrequency();
                    Codition1 += joinTypes + ",";
                    count++;
                }
            }
            // With a LEFT JOIN a frequency test in the ON clause cannot remove a standard, only
            // null its frequency, which is why the flag makes getOffLineData skip such rows.
            if (count > 0) {
                isChoiceFrequency = true;
                frequencyJoin = frequencyJoinOn + " and qssb.frequency" + " IN (" + makePlaceholders(count) + ") and qssb.userid = ?";
            }
        }
        // This userid binds to qssb.userid, which follows the frequency IN list.
        String Codition2 = Codition1 + userid + ",";
        if (mQualityStdProjectBeens != null && mQualityStdProjectBeens.size() > 0) {
            count = 0;
            database = Connector.getReadableDatabase();
            for (int i = 0; i < mQualityStdProjectBeens.size(); i++) {
                QualityStdProjectBean qualityStdSetBean = mQualityStdProjectBeens.get(i);
                if ("1".equals(qualityStdSetBean.getIsSelect())) {
                    joinTypes = qualityStdSetBean.getPk_project();
                    Codition2 += joinTypes + ",";
                    count++;
                }
            }
            if (count > 0) {
                // Adding this join also switches the column list to include qspb.pk_project, which
                // the detail screen receives.
                project = "INNER JOIN qualitystdprojectbean qspb\n" +
                        "ON qspb.pk_std = qcsb.pk_std AND qspb.pk_project IN (" + makePlaceholders(count) + ") and qspb.userid = ?";
                Codition2 += userid + ",";
                selectSql = "SELECT qcsb.id, qcsb.state,qcsb.name ,qcsb.pk_std,qcsb.code,qcsb.isemphasisproject,qcsb.isupdategrade, qtba.subjectname,qtba.typename,qtba.zgwttype, qssb.frequency,qspb.pk_project " +
                        "FROM qualitycheckstdbean qcsb ";
            }
        }
        String typeWhere = "";
        if (mQualityTypesBeens1 != null && mQualityTypesBeens1.size() > 0) {
            count = 0;
            for (int i = 0; i < mQualityTypesBeens1.size(); i++) {
                QualityTypesBean qualityTypesBean = mQualityTypesBeens1.get(i);
                if ("1".equals(qualityTypesBean.getIsSelect())) {
                    joinTypes = qualityTypesBean.getPk_type();
                    Codition2 += joinTypes + ",";
                    count++;
                }
            }
            // A category selection replaces the default WHERE, keeping the userid and state tests
            // after the Pk_type list so the arguments added next still line up.
            if (count > 0)
                typeWhere = "WHERE qcsb.Pk_type IN (" + makePlaceholders(count) + ")  and qcsb.userid = ? and state != ?;";
        }
        if (TextUtils.isEmpty(typeWhere)) {
            WHERE = "WHERE  qcsb.userid = ?" +
                    " and state != ?;";
        } else {
            WHERE = typeWhere;
        }
        // These bind to qcsb.userid and the excluded state, which end both WHERE forms.
        Codition2 += userid + "," + "3" + ",";
        if (mTaskAgencySpecialties != null && mTaskAgencySpecialties.size() > 0) {
            //重点项目 非重点项目
            for (int i = 0; i < mTaskAgencySpecialties.size(); i++) {
                TaskAgencySpecialty specialty = mTaskAgencySpecialties.get(i);
                // Only the first selected entry counts because of the break: index 0 filters on
                // "Y", any later index on "N".
                if (specialty.isSelect()) {
                    // The condition goes in front of the trailing semicolon, so its argument comes
                    // after "3".
                    WHERE = WHERE.replace(";", " and isemphasisproject = ?;");
                    Codition2 += (i == 0 ? "Y" : "N") + ",";
                    break;
                }
            }
        }
        // The join pieces are concatenated in the same order as the arguments above.
        getOffLineData(Codition2, selectSql + typeJoin + frequencyJoin + project + WHERE);
    }

    /**
     * Runs on the calling thread, so it blocks the UI while the query runs. args is a
     * comma-separated list whose values must not contain commas themselves, because it is split on
     * commas into bind arguments.
     */
    private void getOffLineData(String args, String sql) {
        database = Connector.getReadableDatabase();
        // Drops the trailing comma each appender leaves, e.g. "u,u,u,3," becomes "u,u,u,3".
        if (args.length() > 1) {
            args = args.substring(0, args.length() - 1);
        }
        Log.i("LYW", "getOffLineData: " + sql + "  args" + args);
        Cursor cursor = database.rawQuery(sql, args.split(","));
        final List<QualityCheckStdBean> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String pk_std = cursor.getString(cursor.getColumnIndex("pk_std"));
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String state = cursor.getString(cursor.getColumnIndex("state"));
                String subjectName = cursor.getString(cursor.getColumnIndex("subjectname"));
                String typeName = cursor.getString(cursor.getColumnIndex("typename"));
                String frequency = cursor.getString(cursor.getColumnIndex("frequency"));
                if (isChoiceFrequency) {
                    // continue in a do-while still evaluates moveToNext, so skipped rows do not
                    // stop the loop.
                    if (TextUtils.isEmpty(frequency)) continue;
                }
                String code = cursor.getString(cursor.getColumnIndex("code"));
                String zgwt_type = cursor.getString(cursor.getColumnIndex("zgwttype"));
                String isupdategrade = cursor.getString(cursor.getColumnIndex("isupdategrade"));
                String isemphasisproject = cursor.getString(cursor.getColumnIndex("isemphasisproject"));
                QualityCheckStdBean qualityCheckStdBean = new QualityCheckStdBean();
                // pk_project only exists in the result when the project join was added; otherwise
                // getColumnIndex would find no column.
                if (!TextUtils.isEmpty(project)) {
                    String pk_project = cursor.getString(cursor.getColumnIndex("pk_project"));
                    qualityCheckStdBean.setPk_project(pk_project);
                }

                qualityCheckStdBean.setName(name);
                qualityCheckStdBean.setState(state);
                qualityCheckStdBean.setPk_std(pk_std);
                qualityCheckStdBean.setId(Integer.parseInt(id));
                qualityCheckStdBean.setSubjectName(subjectName);
                qualityCheckStdBean.setTypeName(typeName);
                qualityCheckStdBean.setFrequency(frequency);
                qualityCheckStdBean.setCode(code);
                qualityCheckStdBean.setZgwtType(zgwt_type);
                qualityCheckStdBean.setIsupdategrade(isupdategrade);
                qualityCheckStdBean.setIsemphasisproject(isemphasisproject);
                list.add(qualityCheckStdBean);
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        mQpiListAdapter.addAll(list);
    }

    /**
     * Returns len comma-separated question marks, e.g. 3 gives "?,?,?" with a buffer sized 2*3-1 =
     * 5. Callers only call it after counting at least one selected entry, so the exception path is
     * not reached from this class.
     */
    private String makePlaceholders(int len) {
        if (len < 1) {
            // It will lead to an invalid query anyway ..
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


    private void showPopupWindow() {
        mSelectorPopupWindow.showAtLocation((View) findViewById(R.id.activity_qpilist), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Each time the popup opens, the right side goes back to the first left-hand category.
        if (mSelectorPopupWindow.mQpiSelectorLeftListAdapter != null) {
            QPISelectorLeftListAdapter leftAdapter = mSelectorPopupWindow.mQpiSelectorLeftListAdapter;
            setRightAdapter(leftAdapter.getItem(0));
            mSelectorPopupWindow.cancelFocus();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both the main list and the popup's left list, and the adapter type
        // tells them apart.
        Adapter adapter = parent.getAdapter();
        if (adapter instanceof QPISelectorLeftListAdapter) {
            QPISelectorLeftListAdapter leftAdapter = (QPISelectorLeftListAdapter) adapter;
            String item = leftAdapter.getItem(position);
            // The clicked position is recorded before the right side is rebuilt for that category.
            leftAdapter.setClickPosition(position);
            setRightAdapter(item);
        } else if (adapter instanceof QPIListAdapter) {
            Intent intent = new Intent(this, QualityTaskDetailActivity.class);
            QualityCheckStdBean item = (QualityCheckStdBean) ((QPIListAdapter) adapter).getItem(position);
            String pk_std = item.getPk_std();
            intent.putExtra("quality_update_grade", item.getIsupdategrade());
            intent.putExtra("pk_std", pk_std);
            intent.putExtra("pk_project", item.getPk_project());
            intent.putExtra("quality_id", item.getId());
            intent.putExtra("from", "QPIListActivity");
            // Request code 1062 is matched in onActivityResult to reload the list after the detail
            // screen reports RESULT_OK.
            startActivityForResult(intent, 1062);
        }
    }

    /**
     * Maps a left-hand label to the helper that fills the popup's right list. The current
     * selection list goes in and the returned list is stored, so choices survive switching
     * categories. Labels outside these five leave everything unchanged.
     */
    public void setRightAdapter(String type) {
        if ("所有专业".equals(type)) {
            mQualityTypesBeens = QPIBottomSelectListUtils.setTypesRightAdapter(this, mQualityTypesBeens, mSelectorPopupWindow);
        } else if ("所有频次".equals(type)) {
            mQualityStdSetBeens = QPIBottomSelectListUtils.setFrequencyRightAdapter(this, mQualityStdSetBeens, mSelectorPopupWindow);
        } else if ("所有类别".equals(type)) {
            mQualityTypesBeens1 = QPIBottomSelectListUtils.setTypeNameRightAdapter(this, mQualityTypesBeens1, mSelectorPopupWindow);
        } else if ("所有项目".equals(type)) {
            mQualityStdProjectBeens = QPIBottomSelectListUtils.setProjectRightAdapter(this, mQualityStdProjectBeens, mSelectorPopupWindow);
        } else if ("所有任务".equals(type)) {
            mTaskAgencySpecialties = QPIBottomSelectListUtils.setTaskRightAdapter(this, mTaskAgencySpecialties, mSelectorPopupWindow);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.taldarex_maintain:
                // mNavSelectType is updated even when another activity is launched, so the popup
                // categories follow the last drawer choice.
                mNavSelectType = "5";
                Intent intent1 = new Intent(this, MaintainQualityActivity.class);
                intent1.putExtra("quality_nav_type", 5);
                startActivity(intent1);
                break;
            case R.id.taldarex_abarbeitung:
                mNavSelectType = "6";
                Intent intent2 = new Intent(this, RecheckQualityActivity.class);
                intent2.putExtra("quality_nav_type", 6);
                startActivity(intent2);
                break;
            case R.id.taldarex_commission:
                mNavSelectType = "1";
                Intent intent3 = new Intent(this, TaskAgentsActivity.class);
                intent3.putExtra("quality_nav_type", 1);
                startActivity(intent3);
                break;
            case R.id.taldarex_qpi:
                // Selecting the QPI entry stays on this screen and only resets the popup
                // categories.
                mNavSelectType = "7";
                break;
            case R.id.taldarex_draft:
                mNavSelectType = "2";
                Intent intent5 = new Intent(this, TaskAgentsActivity.class);
                intent5.putExtra("quality_nav_type", 2);
                startActivity(intent5);
                break;
            case R.id.taldarex_finish:
                mNavSelectType = "3";
                Intent intent6 = new Intent(this, TaskAgentsActivity.class);
                intent6.putExtra("quality_nav_type", 3);
                startActivity(intent6);
                break;
            case R.id.taldarex_past_due:
                mNavSelectType = "4";
                Intent intent7 = new Intent(this, TaskAgentsActivity.class);
                intent7.putExtra("quality_nav_type", 4);
                startActivity(intent7);
                break;
        }
        // Rebuilds the popup lists for the chosen type before the drawer closes.
        setBottomSelect();
        mDrawerLayout.closeDrawers();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1062 && resultCode == Activity.RESULT_OK) {
            // initView replaces the adapter and popup, so the reload below repopulates a fresh
            // list in the current mode.
            initView();
            initOffLineData(mCurrent, "");
        }
    }
}
