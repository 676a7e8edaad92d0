/*
 * Lets the user pick one contact, or several when isMultiSelect is set, from people grouped under
 * an organisation tree, and returns the choice to the caller. Organisations come from a locally
 * saved response if one exists, otherwise from a network request; people for a tapped organisation
 * are always read from the local LitePal table. Network results arrive through update(), because
 * the activity observes the two managers. The people JSON is parsed and saved on a worker thread,
 * and MyHandler brings the outcome back. The two finish flags make sure the loading dialog closes
 * only after both requests have reported.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Manager.QueryPersonManager;
import com.taldarex.wuye.Manager.UserOrgsManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.SelectPeopleAdapter;
import com.taldarex.wuye.V2.works.warehouse.adapter.SelectBussinessUnitAdapter;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsBean;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsItem;
import com.taldarex.wuye.V2.works.warehouse.response.UserOrgsResponse;
import com.taldarex.wuye.net.Bean.QueryPersonBean;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;
import com.taldarex.wuye.net.Bean.UserOrgsStrBean;
import com.taldarex.wuye.net.Response.QueryPersonResponse;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 质量管理 --选择联系人/多选联系人
 */
public class QualitySelectPersonActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {


    private static final String TAG = "QualitySelect";
    /**
     * Flat list shown by the organisation ListView; expanding and collapsing rows inserts or
     * removes children in place, so the list order must keep every child right after its parent.
     */
    private List<UserOrgsItem> mUserOrgsItems = new ArrayList<>();
    private SelectBussinessUnitAdapter mBussinessUnitAdapter;

    private ArrayList<QueryPersonInfo> mQueryPersonInfos = new ArrayList<>();
    private SelectPeopleAdapter mPeopleAdapter;
    private String pk_org;
    private int mPosition;
    private boolean isMultiSelect;


    /**
     * Current selection; the Intent result is built from this list, not from the people adapter's
     * data.
     */
    public ArrayList<QueryPersonInfo> queryPersonInfos = new ArrayList<>();
    /**
     * Set to false when a request starts and to true once each source has reported, whether it
     * succeeded or failed.
     */
    private boolean requestUserOrgsFinish = false;
    private boolean requestPersonFinish = false;
    private LoadingDialog loadingDialog;
    private MyHandler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_select_person);

        Intent intent = getIntent();
        pk_org = intent.getStringExtra("pk_org");
        isMultiSelect = intent.getBooleanExtra("isMultiSelect", false);
        handler = new MyHandler();
        handler.setWeakReference(new WeakReference<>(this));
        loadingDialog = new LoadingDialog(this);
        // Observers are registered before any request is sent, so no manager notification can be
        // missed; onDestroy removes them.
        UserOrgsManager.getInstance().addObserver(this);
        QueryPersonManager.getInstance().addObserver(this);
        initView();

        //优先使用本地保存的组织数据，没有时再请求网络
        UserOrgsStrBean userOrgsStrBean = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findFirst(UserOrgsStrBean.class);
        // With a cached organisation string no network request is made and the loading dialog is
        // never shown; people are then loaded from the local table when an organisation is tapped.
        if (userOrgsStrBean != null) {
            String userOrgsStr = userOrgsStrBean.getUserOrgStr();
            UserOrgsResponse response = new UserOrgsResponse(userOrgsStr);
            List<UserOrgsItem> results = response.userOrgsBean.Result;
            if (results != null && results.size() > 0) {
                // With isSelectSolver the whole top level of the tree is listed; otherwise only
                // the organisation matching pk_org, found at any depth by selectOrg.
                if (this.getIntent().getBooleanExtra("isSelectSolver", false)) {
                     mUserOrgsItems.addAll(results);
                } else {
                     selectOrg(pk_org, results);
                }

            }
        } else {
            requestUserOrgsAndPerson();
        }
    }

    /**
     * 选择指定的组织单位
     *
     * @param pkOrg  想要选择的组织编码
     * @param result 所有数据
     */
    private List<UserOrgsItem> selectOrg(String pkOrg, List<UserOrgsItem> result) {

        if(result!=null){
            // Depth-first walk that keeps searching the children even after a match, so every node
            // whose pk_org matches is appended in tree order. Example: a tree A{B{C}} with pkOrg B
            // adds only B, with C reachable by expanding it.
            for (UserOrgsItem r : result) {
                if (pkOrg.equals(r.getData().getPk_org())) {
                     mUserOrgsItems.add(r);
                }
                selectOrg(pkOrg, r.getChild());
            }
        }
        return null;
    }



    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("");
        findViewById(R.id.select_people_btn).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.people_org_list);
        mBussinessUnitAdapter = new SelectBussinessUnitAdapter(mUserOrgsItems, this);
        listView.setAdapter(mBussinessUnitAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final UserOrgsItem item = mUserOrgsItems.get(position);
                // People for the tapped organisation are loaded on every tap, whether the row then
                // expands, collapses or has no children.
                selectPeopleFromOrg(item.getData().getPk_org());

                mPosition = position;
                mBussinessUnitAdapter.setSelectItemPosition(position);
                // Snapshot taken before mUserOrgsItems is cleared or edited, because both rebuild
                // branches read rows from their old positions.
                List<UserOrgsItem> copyLists = new ArrayList<UserOrgsItem>();
                copyLists.addAll(mUserOrgsItems);
                //展开
                if (!item.isOpen() && item.getChild().size() > 0) {
                    item.setOpen(true);
                    mUserOrgsItems.clear();
                    //我们需要重新改变dataList的内容
                    for (int i = 0; i <= position; ++i) {
                        mUserOrgsItems.add(copyLists.get(i));
                    }
                    //将所有的子加进去
                    for (UserOrgsItem userOrgsItem : item.getChild()) {
                        userOrgsItem.setLevel(item.getLevel() + 1);
                        mUserOrgsItems.add(userOrgsItem);
                    }
                    //最后将后面的数据从copyList加入dataList
                    for (int i = position + 1; i < copyLists.size(); ++i) {
                        mUserOrgsItems.add(copyLists.get(i));
                    }
                }
                //收缩
                else if (item.isOpen() && item.getChild().size() > 0) {
                    // Clearing isOpen means the next tap on this row takes the expand branch and
                    // re-inserts its direct children from getChild().
                    item.setOpen(false);
                    //关闭_如何关闭子
                    String pkOrg = item.getData().getPk_org();
                    // Collapse: a row is removed once following its pk_parent links reaches the
                    // tapped org, one lookup per pass. Example: collapsing B removes b1 (parent B) at
                    // once, and b1x (parent b1) after one lookup rewrites fid to B.
                    for (int i = 0; i < copyLists.size(); i++) {
                        // Descendants are marked closed as they are removed, so expanding the
                        // tapped row again later shows only its direct children and not the deeper
                        // levels that were open before.
                        UserOrgsItem nextBean = copyLists.get(i);
                        String fid = nextBean.getData().getPk_parent();
                        for (int j = 0; j <= copyLists.size(); j++) {
                            if (pkOrg.equals(fid)) {
                                //nextBean的状态改为false
                                nextBean.setOpen(false);
                                mUserOrgsItems.remove(nextBean);
                            } else {//寻找当前节点的父节点_继续寻找
                                for (int k = 0; k < copyLists.size(); k++) {
                                    if (copyLists.get(k).getData().getPk_org().equals(fid)) {
                                        fid = copyLists.get(k).getData().getPk_parent();
                                    }
                                }
                            }
                        }
                    }
                }
                mBussinessUnitAdapter.notifyDataSetChanged();
            }
        });
        //设置联系人界面
        ListView listViewPeople = (ListView) findViewById(R.id.people_list);
        // The adapter shares mQueryPersonInfos, which is why selectPeopleFromOrg refills that list
        // in place instead of replacing it.
        mPeopleAdapter = new SelectPeopleAdapter(mQueryPersonInfos, this);
        listViewPeople.setAdapter(mPeopleAdapter);
    }

    /**
     * 请求数据
     */
    public void requestUserOrgsAndPerson() {
        if (NetWorkUtils.isNetConnected(this)) {
            loadingDialog.setVisible();
            // Both flags are reset before the two requests start, so the dialog stays up until
            // both managers have reported. When offline, a toast is shown and the dialog never
            // opens.
            requestUserOrgsFinish = false;
            requestPersonFinish = false;
            UserOrgsManager.getInstance().requesUserOrgsData("true");
            QueryPersonManager.getInstance().queryPerson();
        } else {
            CommonToast.getInstance("请检查您的网络").show();
        }
    }


    /**
     * 根据某个组织id查询人员信息
     *
     * @param pk_org 组织id
     */
    private void selectPeopleFromOrg(String pk_org) {
        // Both callback branches clear the list, so people from the previously tapped organisation
        // never remain, and an organisation with no saved rows shows an empty list.
        DataSupport.where("userid = ? and pk_org = ?", App.getMyApplication().getUserId_2(), pk_org).findAsync(QueryPersonInfo.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        if (t != null && t.size() > 0) {
                            mQueryPersonInfos.clear();
                            mQueryPersonInfos.addAll((List<QueryPersonInfo>) t);
                            mPeopleAdapter.notifyDataSetChanged();
                        } else {
                            mQueryPersonInfos.clear();
                            mPeopleAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * 设置联系人被选中
     *
     * @param queryPersonInfo
     * @param isChecked
     */
    public void setContactChecked(QueryPersonInfo queryPersonInfo, boolean isChecked) {
        // In single-select mode the list is emptied first, so it holds at most one person after a
        // check. Example: checking P1 and then P2 leaves [P2], while multi-select leaves [P1, P2].
        if (isChecked) {
            if (!isMultiSelect) {
                queryPersonInfos.clear();
            }
            queryPersonInfos.add(queryPersonInfo);
            mPeopleAdapter.notifyDataSetChanged();
        } else {
            queryPersonInfos.remove(queryPersonInfo);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.select_people_btn) {
            // The launching Intent itself is returned as the result, so the caller gets back its
            // own extras along with contactsItem.
            Intent intent = getIntent();
            if (queryPersonInfos != null && queryPersonInfos.size() > 0) {
                // Multi-select returns the whole ArrayList under contactsItem; single-select
                // returns only its first element under the same key, so the caller must read it as
                // a single object.
                if (isMultiSelect) {
                    intent.putExtra("contactsItem", queryPersonInfos);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    intent.putExtra("contactsItem", queryPersonInfos.get(0));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                // An empty selection still returns RESULT_OK, just without a contactsItem extra.
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }


    /**
     * 网络请求回调接口
     *
     * @param o
     * @param arg
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof UserOrgsManager) {
            // Marked finished on any notification from this manager, success or error, so a failed
            // organisation request cannot leave the dialog open.
            requestUserOrgsFinish = true;
            if (arg instanceof UserOrgsBean) {
                List<UserOrgsItem> results =  ((UserOrgsBean) arg).Result;
                if (results != null && results.size() > 0) {
                    // Cleared before it is refilled, so a repeated response replaces the list
                    // instead of appending duplicates.
                    mUserOrgsItems.clear();

                    if (this.getIntent().getBooleanExtra("isSelectSolver", false)) {
                        mUserOrgsItems.addAll(results);
                    } else {
                        selectOrg(pk_org, results);
                    }
                    mBussinessUnitAdapter.notifyDataSetChanged();

                }
            } else if (arg instanceof String) {
                CommonToast.getInstance(((String) arg)).show();
            }
        } else if (o instanceof QueryPersonManager) {
            if (arg instanceof String) {
                final String result = (String) arg;
                // Only a string containing this error text counts as a failed people request; any
                // other string is taken as JSON and parsed off the UI thread, and its outcome
                // arrives later through MyHandler.
                if (result.contains("网络请求出错")) {
                    requestPersonFinish = true;
                    CommonToast.getInstance(result).show();
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            parsePersonData(result);
                        }
                    }.start();
                }
            }
        }
        // Whichever response arrives last closes the dialog here and loads the people for the
        // first listed organisation. When people parsing finishes last, MyHandler does this
        // instead.
        if (requestUserOrgsFinish && requestPersonFinish) {
            loadingDialog.setGone();
            if (mUserOrgsItems.size() > 0) {
                selectPeopleFromOrg(mUserOrgsItems.get(0).getData().getPk_org());
            }
        }
    }

    /**
     * 解析返回的联系人信息
     *
     * @param result 返回的json
     */
    public void parsePersonData(String result) {
        Log.d(TAG, "parsePersonData:解析联系人");
        QueryPersonResponse response = new QueryPersonResponse(result);
        QueryPersonBean info = response.queryPersonBean;
        Message msg = Message.obtain();
        if (info != null && info.StateCode == 0) {
            List<QueryPersonInfo> results = info.Result;
            // Only the current user's cached contacts are dropped before the new result is saved.
            DataSupport.deleteAll(QueryPersonInfo.class, "userid = ?", App.getMyApplication().getUserId_2());
            // The saved rows are what selectPeopleFromOrg later queries by userid and pk_org.
            DataSupport.saveAll(results);
            msg.what = 1;
            handler.sendMessage(msg);
        } else if (info != null && info.StateCode == 4) {
            // Falls back to a fixed message when the server's ErrorMsg is empty.
            msg.obj = TextUtils.isEmpty(info.ErrorMsg) ? "联系人请求失败" : info.ErrorMsg;
            msg.what = 0;
            handler.sendMessage(msg);
        } else {
            msg.obj = "请求出错，请联系相关人员！";
            msg.what = 0;
            handler.sendMessage(msg);
        }
        Log.d(TAG, "parsePersonData: 解析联系人完毕");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the two observers registered in onCreate, so the singleton managers stop calling
        // back into a destroyed activity.
        QueryPersonManager.getInstance().deleteObserver(this);
        UserOrgsManager.getInstance().deleteObserver(this);
    }


    /**
     * Static, and holds the activity only through a WeakReference, so a pending message does not
     * keep the activity alive; if the activity has already been collected, the message is ignored.
     * Created in onCreate, so it handles messages on the main thread.
     */
    public static class MyHandler extends Handler {

        private WeakReference<QualitySelectPersonActivity> weakReference;

        public void setWeakReference(WeakReference<QualitySelectPersonActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QualitySelectPersonActivity activity = weakReference.get();
            if (activity != null) {
                // Marks the people request as done, then closes the dialog only if the
                // organisation request has also reported, the same rule update applies.
                activity.requestPersonFinish = true;
                if (activity.requestUserOrgsFinish)
                    activity.loadingDialog.setGone();
                switch (msg.what) {
                    case 0:
                        CommonToast.getInstance((String) msg.obj).show();
                        break;
                    case 1:
                        // After a successful save, the first organisation's people are read back
                        // from the table that was just refreshed.
                        if (activity.mUserOrgsItems.size() > 0) {
                            activity.selectPeopleFromOrg(activity.mUserOrgsItems.get(0).getData().getPk_org());
                        }
                        break;
                }
            }
        }
    }
}
