/*
 * Lets the user pick one person from an organisation tree and returns that person to the caller as
 * the activity result. On start, the org tree comes from a per-user LitePal cache. When nothing is
 * cached, it comes from two network requests made through the UserOrgsManager and
 * QueryPersonManager singletons, which report back through update. Person data is parsed and
 * stored on a worker thread, and the outcome is posted to MyHandler; the loading dialog is hidden
 * only when both the org flag and the person flag are set. Clicking an org row expands or
 * collapses its children in the flat list and fills the people list from the database.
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
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.SelectPrincipalAdapter;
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
import java.util.Collection;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 *  质检 -选择被检人
 **/
public class QualitySelectPrincipalActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private static final String TAG = "QualitySelect";
    private SelectPrincipalAdapter mPeopleAdapter;
    private SelectBussinessUnitAdapter mBussinessUnitAdapter;
    /**
     * Flat list backing the org ListView. Expanded children sit directly after their parent, so a
     * row's position is its index here. The list is changed in place before each
     * notifyDataSetChanged.
     */
    private List<UserOrgsItem> mUserOrgsItems = new ArrayList<>();
    private int mPosition;
    /**
     * Current selection. setContactChecked keeps it to at most one entry, and the confirm button
     * returns element 0.
     */
    public ArrayList<QueryPersonInfo> queryPersonInfos = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Set by update for orgs, and by update or MyHandler for persons; both must be true before the
     * loading dialog is hidden.
     */
    private boolean requestUserOrgsFinish = false;
    private boolean requestPersonFinish = false;
    private MyHandler handler;
    /**
     * Backing list of the people ListView, refilled with the clicked org's people by
     * selectPeopleFromOrg.
     */
    private ArrayList<QueryPersonInfo> mQueryPersonInfos;
    private String pk_old;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_select_person);
        pk_old = getIntent().getStringExtra("pk");
        // Created in onCreate on the main thread, so messages sent from the parse thread are
        // handled on the UI thread. The weak reference lets the activity be collected while
        // messages are still pending.
        handler = new MyHandler();
        handler.setWeakReference(new WeakReference<>(this));
        loadingDialog = new LoadingDialog(this);
        // Registered before any request is sent so that no notification is missed; both observers
        // are removed again in onDestroy.
        UserOrgsManager.getInstance().addObserver(this);
        QueryPersonManager.getInstance().addObserver(this);
        initView();
        // When an org string is cached for this user, no network request is made, and the people
        // list stays empty until a row is clicked.
        UserOrgsStrBean agentData = DataSupport.where("userid = ?",
                App.getMyApplication().getUserId_2())
                .findFirst(UserOrgsStrBean.class);
        if (agentData != null) {
            String userOrgsStr = agentData.getUserOrgStr();
            UserOrgsResponse userOrgsResponse = new UserOrgsResponse(userOrgsStr);
            final UserOrgsBean bean = userOrgsResponse.userOrgsBean;
            final List<UserOrgsItem> orgsItems = bean.Result;
            if (orgsItems != null && orgsItems.size() > 0) {
                mUserOrgsItems.addAll(orgsItems);
            }
        } else {
            requestUserOrgsAndPerson();
        }
    }

    private List<UserOrgsItem> selectOrg(String pk_old, List<UserOrgsItem> userOrgsItems) {
        if (userOrgsItems != null) {
            for (UserOrgsItem orgItem : userOrgsItems) {
                if (pk_old.equals(orgItem.getData().getPk_org())) {
                    mUserOrgsItems.add(orgItem);
                }
                selectOrg(pk_old, orgItem.getChild());
            }
        }
        return null;
    }


    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView taldarex_title = (TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        taldarex_title.setText("");
        findViewById(R.id.select_people_btn).setOnClickListener(this);
        ListView peopleOrgList = (ListView) findViewById(R.id.people_org_list);
        mBussinessUnitAdapter = new SelectBussinessUnitAdapter(mUserOrgsItems, this);
        peopleOrgList.setAdapter(mBussinessUnitAdapter);
        peopleOrgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every click, on a leaf or a branch, reloads the people list for that org
                // asynchronously.
                final UserOrgsItem orgsItem = mUserOrgsItems.get(position);
                selectPeopleFromOrg(orgsItem.getData().getPk_org());
                mPosition = position;
                mBussinessUnitAdapter.setSelectItemPosition(position);
                // Snapshot of the rows before the change; the loops below read it while
                // mUserOrgsItems is being edited.
                List<UserOrgsItem> tempList = new ArrayList<>();
                tempList.addAll(mUserOrgsItems);
                // Three cases: an open node with children collapses; a leaf, or an open node
                // without children, only refreshes the highlight; a closed node with children
                // expands.
                if (orgsItem.isOpen() || orgsItem.getChild().size() <= 0) {
                    if (orgsItem.isOpen() && orgsItem.getChild().size() > 0) {
                        orgsItem.setOpen(false);
                        String pk_org = orgsItem.getData().getPk_org();
                        // Every row is tested, so descendants of any depth are removed and marked
                        // closed, and the next expand of this node shows only its direct children.
                        for (int j = 0; j < tempList.size(); j++) {
                            UserOrgsItem orgsItem1 = tempList.get(j);
                            String pk_parent = orgsItem1.getData().getPk_parent();
                            // Each pass moves pk_parent one step up the ancestor chain. A row is
                            // removed once some ancestor matches the closed node.
                            // Repeated removes of the same row do nothing more.
                            for (int k = 0; k <= tempList.size(); k++) {
                                if (pk_org.equals(pk_parent)) {
                                    orgsItem1.setOpen(false);
                                    mUserOrgsItems.remove(orgsItem1);
                                } else { //父主键与界面上主键不相等
                                    // Finds the row whose pk_org equals the current pk_parent and
                                    // climbs to that row's parent. If no row matches, pk_parent
                                    // stays the same for the remaining passes.
                                    for (int m = 0; m < tempList.size(); m++) {
                                        String pk_org1 = tempList.get(m).getData().getPk_org();
                                        if (pk_org1.equals(pk_parent)) {
                                            pk_parent = tempList.get(m).getData().getPk_parent();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mBussinessUnitAdapter.notifyDataSetChanged();
                } else {
                    // Example: opening a level 0 row at position 2 with three children puts them
                    // at positions 3 to 5 with level 1.
                    orgsItem.setOpen(true);
                    // The list is rebuilt as the rows up to the clicked one, then its children,
                    // then the remaining rows.
                    mUserOrgsItems.clear();
                    for (int i = 0; i <= position; i++) {
                        mUserOrgsItems.add(tempList.get(i));
                    }
                    for (UserOrgsItem userOrgsItem : orgsItem.getChild()) {
                        userOrgsItem.setLevel(orgsItem.getLevel() + 1);
                        mUserOrgsItems.add(userOrgsItem);
                    }
                    for (int i = position + 1; i < tempList.size(); i++) {
                        mUserOrgsItems.add(tempList.get(i));
                    }
                    mBussinessUnitAdapter.notifyDataSetChanged();
                }
            }
        });
        ListView peopleList = (ListView) findViewById(R.id.people_list);
        mQueryPersonInfos = new ArrayList<>();
        mPeopleAdapter = new SelectPrincipalAdapter(mQueryPersonInfos, this);
        peopleList.setAdapter(mPeopleAdapter);
    }

    public void requestUserOrgsAndPerson() {
        // Without a network only a toast is shown; the dialog is not opened and the flags keep
        // their values.
        if (NetWorkUtils.isNetConnected(this)) {
            loadingDialog.setVisible();
            // Both flags are reset before either request is sent, so the dialog waits for both
            // replies.
            requestUserOrgsFinish = false;
            requestPersonFinish = false;
            UserOrgsManager.getInstance().requesUserOrgsData("true");
            QueryPersonManager.getInstance().queryPerson();
        } else {
            CommonToast.getInstance("请检查您的网络").show();
        }
    }

    private void selectPeopleFromOrg(String pk_org) {
        // Lists only this user's people in that org whose issatrap is Y; the true argument to
        // findAsync loads associated models eagerly.
        DataSupport.where("userid = ? and pk_org = ? and issatrap = ?",
                App.getMyApplication().getUserId_2(), pk_org, "Y")
                .findAsync(QueryPersonInfo.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        // A null or empty result still clears the list, so an org with no matching
                        // people shows an empty list instead of the previous org's people.
                        if (t != null && t.size() > 0) {
                            mQueryPersonInfos.clear();
                            mQueryPersonInfos.addAll((Collection<? extends QueryPersonInfo>) t);
                            mPeopleAdapter.notifyDataSetChanged();
                        } else {
                            mQueryPersonInfos.clear();
                            mPeopleAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void setContactChecked(QueryPersonInfo contactsItem, boolean checked) {

        // Checking replaces any earlier choice and redraws, so other rows drop their check;
        // unchecking only removes the item.
        if (checked) {
            queryPersonInfos.clear();
            queryPersonInfos.add(contactsItem);
            mPeopleAdapter.notifyDataSetChanged();
        } else {
            queryPersonInfos.remove(contactsItem);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.select_people_btn) {
            // The launching intent is reused as the result, so its extras go back with it. With no
            // selection, RESULT_OK is still returned, just without contactsItem.
            Intent data = getIntent();
            if (queryPersonInfos != null && queryPersonInfos.size() > 0) {
                QueryPersonInfo item = queryPersonInfos.get(0);//  获取选中被检人信息
                data.putExtra("contactsItem", item);
                setResult(RESULT_OK, data);
                finish();
            } else {
                setResult(RESULT_OK, data);
            }
            finish();
        }
    }

    @Override
    public void update(Observable o, Object data) {
        // The org request counts as finished on any notification from its manager, including an
        // error string.
        if (o instanceof UserOrgsManager) {
            requestUserOrgsFinish = true;
            if (data instanceof UserOrgsBean) {
                UserOrgsBean bean = (UserOrgsBean) data;
                List<UserOrgsItem> userOrgsItems = bean.Result;
                // A null or empty result leaves the current rows in place.
                if (userOrgsItems != null && userOrgsItems.size() > 0) {
                    mUserOrgsItems.clear();
                    mUserOrgsItems.addAll(userOrgsItems);
                    mBussinessUnitAdapter.notifyDataSetChanged();
                }
            } else if (data instanceof String) {
                CommonToast.getInstance((String) data).show();
            }
        } else if (o instanceof QueryPersonManager) {
            if (data instanceof String) {
                final String result = (String) data;
                // A network error string ends the person request here. Any other string is the raw
                // response, which is parsed on a new thread because parsing writes to the
                // database; the finished flag is set later by MyHandler.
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
        // Example: if the orgs arrive after MyHandler has already handled the person message, this
        // branch hides the dialog and loads the first row's people.
        if (requestUserOrgsFinish && requestPersonFinish) {
            loadingDialog.setGone();
            if (mUserOrgsItems.size() > 0) {
                selectPeopleFromOrg(mUserOrgsItems.get(0).getData().getPk_org());
            }
        }
    }

    public void parsePersonData(String data) {
        Log.d(TAG, "parsePersonData:解析联系人");
        QueryPersonResponse response = new QueryPersonResponse(data);
        final QueryPersonBean personBean = response.queryPersonBean;
        Message msg = Message.obtain();
        // StateCode 0 replaces this user's cached people with the new list. StateCode 4 reports
        // the server's message, or a default when it is empty. Anything else, including a reply
        // that parsed to null, reports a generic error. Each branch sends exactly one message, so
        // the person flag always gets set.
        if ((personBean != null) && (personBean.StateCode == 0)) {
            List<QueryPersonInfo> result = personBean.Result;
            DataSupport.deleteAll(QueryPersonInfo.class, "userid = ?", App.getMyApplication().getUserId_2());
            DataSupport.saveAll(result);
            msg.what = 1;
            handler.sendMessage(msg);
        } else if (personBean != null && (personBean.StateCode == 4)) {
            msg.obj = TextUtils.isEmpty(personBean.ErrorMsg) ?
                    "联系人请求失败" : personBean.ErrorMsg;
            msg.what = 0;
            handler.sendMessage(msg);
        } else {
            msg.obj = "请求出错，请联系相关人员！";
            msg.what = 0;
            handler.sendMessage(msg);
        }
        Log.d(TAG, "parsePersonData: 解析联系人完毕");
    }

    /**
     * Static, so pending messages don't hold the activity; messages that arrive after the activity
     * is collected are ignored.
     */
    public static class MyHandler extends Handler {
        private WeakReference<QualitySelectPrincipalActivity> weakReference;

        public void setWeakReference(WeakReference<QualitySelectPrincipalActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QualitySelectPrincipalActivity principalActivity = this.weakReference.get();
            if (principalActivity != null) {
                // Each message ends the person request, whether it reports success or failure.
                principalActivity.requestPersonFinish = true;
                if (principalActivity.requestUserOrgsFinish) {
                    principalActivity.loadingDialog.setGone();
                }
                switch (msg.what) {
                    case 0:
                        CommonToast.getInstance((String) msg.obj).show();
                        break;
                    // what 1 means people were saved; the first org row's people are then read
                    // from the database.
                    case 1:
                        if (principalActivity.mUserOrgsItems.size() > 0) {
                            principalActivity.selectPeopleFromOrg(principalActivity.mUserOrgsItems.get(0).getData().getPk_org());
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observers stops the singleton managers from calling into this activity, and
        // they no longer hold a reference to it.
        QueryPersonManager.getInstance().deleteObserver(this);
        UserOrgsManager.getInstance().deleteObserver(this);
    }
}
