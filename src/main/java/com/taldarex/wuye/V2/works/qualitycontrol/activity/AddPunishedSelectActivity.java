/*
 * Lets the user pick people by business unit and returns the picked list to the activity that
 * started it. Org rows come from a tree cached in LitePal or, if there is no cache, from
 * UserOrgsManager. Only units matching the pk_org extra are listed, and the people for the tapped
 * unit are read from the LitePal QueryPersonInfo table. On a fetch, the org result and the person
 * result arrive separately: person parsing runs on a worker thread and reports back through
 * MyHandler. Two flags make sure the loading dialog closes, and the first unit's people load, only
 * after both results are in. Chosen people are kept in queryPersonInfos and shown in a grid header
 * above the people list.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.InternalComplaint.widget.ImageGridView;
import com.taldarex.wuye.Manager.QueryPersonManager;
import com.taldarex.wuye.Manager.UserOrgsManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.DeletePunishedGridViewAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.SelectPunishedAdapter;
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

public class AddPunishedSelectActivity extends TaldarexBaseActivity implements DeletePunishedGridViewAdapter.DeletePartnerCallBack,View.OnClickListener, Observer {
    private static final String TAG = "AddPunished";
    /**
     * Flattened org rows in display order, handed to mBussinessUnitAdapter. Expanding a row
     * splices its children in after it, and collapsing removes its descendants.
     */
    private List<UserOrgsItem> mUserOrgsItems = new ArrayList<>();
    private SelectBussinessUnitAdapter mBussinessUnitAdapter;
    private int mPosition;
    /**
     * People of the unit tapped last; selectPeopleFromOrg clears and refills this list.
     */
    public List<QueryPersonInfo> mQueryPersonInfos;
    private SelectPunishedAdapter mPeopleAdapter;
    private ImageGridView mGridView;
    private DeletePunishedGridViewAdapter mPartnerGridViewAdapter;
    /**
     * People already chosen. The list arrives in the "QueryPersonInfo" extra, is edited by the
     * checkboxes and the grid's delete, and goes back on confirm. It must be non-null, since its
     * methods are called directly.
     */
    public ArrayList<QueryPersonInfo> queryPersonInfos;
    private String pk_org;
    private MyHandler handler;
    private LoadingDialog loadingDialog;
    /**
     * Both flags must be true before the loading dialog is hidden. requestUserOrgsAndPerson resets
     * them and update sets the org flag. The person flag is set either on a network-error string
     * or when MyHandler receives the parse result.
     */
    private boolean requestUserOrgsFinish=false;
    private boolean requestPersonFinish=false;

    /**
     * Holds the activity only weakly, so messages from the parsing thread don't keep a finished
     * activity alive; if it has been collected, the message is dropped. setWeakReference must run
     * before the first message arrives.
     */
    public static class MyHandler extends Handler {
        private WeakReference<AddPunishedSelectActivity> weakReference;

        public void setWeakReference(WeakReference<AddPunishedSelectActivity> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AddPunishedSelectActivity activity = weakReference.get();
            if (activity != null) {
                // Any message means the person request is over, whether it succeeded or failed.
                activity.requestPersonFinish = true;
                if (activity.requestUserOrgsFinish) {
                    activity.loadingDialog.setGone();
                }
                // what 0 carries an error text in obj. what 1 means people were saved to the
                // database, so the first org row's people are reloaded from there.
                switch (msg.what) {
                    case 0:
                        CommonToast.getInstance((String) msg.obj).show();
                        break;
                    case 1:
                        if (activity.mUserOrgsItems.size() > 0) {
                            activity.selectPeopleFromOrg(activity.mUserOrgsItems.get(0).getData().getPk_org());
                        }
                        break;
                    default:
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_partner_select);
        Intent intent = getIntent();
        queryPersonInfos = (ArrayList<QueryPersonInfo>) intent.getSerializableExtra("QueryPersonInfo");
        pk_org=intent.getStringExtra("pk_org");
        handler = new MyHandler();
        handler.setWeakReference(new WeakReference<>(this));
        loadingDialog=new LoadingDialog(this);
        // Registered before any request is fired so no notification is missed; both registrations
        // are removed again in onDestroy.
        UserOrgsManager.getInstance().addObserver(this);
        QueryPersonManager.getInstance().addObserver(this);
        initView();
        // The org tree is cached per user as one raw response string. On a hit it is parsed
        // locally and people are read from the database, with no network request.
        UserOrgsStrBean userOrgsStrBean = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findFirst(UserOrgsStrBean.class);
        if (userOrgsStrBean != null) {
            String userOrgStr = userOrgsStrBean.getUserOrgStr();
            List<UserOrgsItem> listResult = new UserOrgsResponse(userOrgStr).userOrgsBean.Result;
            if (listResult != null && listResult.size() > 0) {
                selectOrg(pk_org,listResult);
                if(mUserOrgsItems.size()>0){
                    selectPeopleFromOrg(mUserOrgsItems.get(0).getData().getPk_org());
                }
            }
        } else {
            requestUserOrgsAndPerson();
        }
    }

    /**
     * <p>需要更加业务渊源空间查询所有的业务单元，以及对应的人员。</p>
     * */
    public void requestUserOrgsAndPerson(){
        // Without a connection only a toast is shown: the dialog never appears and both lists stay
        // empty.
        if (NetWorkUtils.isNetConnected(this)){
            loadingDialog.setVisible();
            // Both flags are reset before the calls because either result may come back first.
            requestUserOrgsFinish=false;
            requestPersonFinish=false;
            UserOrgsManager.getInstance().requesUserOrgsData("true");
            QueryPersonManager.getInstance().queryPerson();
        }else{
            CommonToast.getInstance("请检查您的网络").show();
        }
    }

    /**
     * 挑选出层级关系。
     */
    private List<UserOrgsItem> selectOrg(String pk_org, List<UserOrgsItem> userOrgsItems) {
        // Depth-first walk of the whole tree. Each node whose pk_org equals the argument is
        // appended to mUserOrgsItems, and children are always searched too, so matches at any
        // depth, duplicates included, are collected in visit order. pk_org must be non-null
        // because equals is called on it. The return value is always null; the result is the side
        // effect.
        if (userOrgsItems != null) {
            for (UserOrgsItem item : userOrgsItems) {
                if (pk_org.equals(item.getData().getPk_org())) {
                    mUserOrgsItems.add(item);
                }
                selectOrg(pk_org, item.getChild());
            }
        }
        return null;
    }

    private void initView() {
        ListView orListView = (ListView) findViewById(R.id.add_partner_org_list);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView ok = (TextView) findViewById(R.id.taldarex_right_title);
        ok.setText("确定");
        ok.setOnClickListener(this);
        // 业务单元
        mBussinessUnitAdapter = new SelectBussinessUnitAdapter(mUserOrgsItems, this);
        orListView.setAdapter(mBussinessUnitAdapter);
        orListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap always reloads the people for that unit, whether the row expands,
                // collapses or has no children.
                UserOrgsItem userOrgsItem = mUserOrgsItems.get(position);
                selectPeopleFromOrg(userOrgsItem.getData().getPk_org());
                mPosition = position;
                mBussinessUnitAdapter.setSelectItemPosition(position);
                List<UserOrgsItem> orList = new ArrayList<>();
                orList.addAll(mUserOrgsItems);
                // Expand keeps the rows up to the tapped one, adds its direct children one level
                // deeper, then the remaining rows. For example, [A, B, C] with B tapped at
                // position 1 and children x, y gives [A, B, x, y, C].
                if (userOrgsItem.isOpen() == false && userOrgsItem.getChild().size() > 0) {
                    userOrgsItem.setOpen(true);
                    mUserOrgsItems.clear();
                    for (int i = 0; i <= position; i++) {
                        mUserOrgsItems.add(orList.get(i));
                    }
                    for (UserOrgsItem oneBean : userOrgsItem.getChild()) {
                        oneBean.setLevel(userOrgsItem.getLevel() + 1);
                        mUserOrgsItems.add(oneBean);
                    }
                    for (int i = position + 1; i < orList.size(); i++) {
                        mUserOrgsItems.add(orList.get(i));
                    }
                } else if (userOrgsItem.isOpen() == true && userOrgsItem.getChild().size() > 0) {
                    // 点击的必定是展开的
                    userOrgsItem.setOpen(false);
                    // Collapse checks each snapshot row for being a descendant by climbing its
                    // pk_parent chain one level per j step. For example, for grandchild g under x
                    // under B: at j = 0 pk_parent is x, the k scan moves it to B, and at j = 1 it
                    // matches, so g is removed. The tapped row's chain starts above it, so the
                    // tapped row is kept.
                    String pkOrg = userOrgsItem.getData().getPk_org();
                    for (int i = 0; i < orList.size(); i++) {
                        UserOrgsItem nextBean = orList.get(i);
                        /*
                         * 父级
                         */
                        String pk_parent = nextBean.getData().getPk_parent();
                        for (int j = 0; j <= orList.size(); j++) {
                            if (pkOrg.equals(pk_parent)) {
                                // Marked closed as well, so a later tap on that row expands it
                                // instead of collapsing it.
                                nextBean.setOpen(false);
                                mUserOrgsItems.remove(nextBean);
                            } else {
                                for (int k = 0; k < orList.size(); k++) {
                                    UserOrgsItem userOrgsItem2 = orList.get(k);
                                    String pk = userOrgsItem2.getData().getPk_org();
                                    if (pk.equals(pk_parent)){
                                        pk_parent = orList.get(k).getData().getPk_parent();
                                    }
                                }
                            }
                        }
                    }
                }
                mBussinessUnitAdapter.notifyDataSetChanged();
            }
        });
        // 人员
        ListView peopleListView = (ListView) findViewById(R.id.add_partner_people_list);
        mQueryPersonInfos = new ArrayList<>();
        mPeopleAdapter = new SelectPunishedAdapter(mQueryPersonInfos, this);
        peopleListView.setAdapter(mPeopleAdapter);
        // Header holding the grid of already-chosen people, so that grid scrolls as part of the
        // people list.
        View head = LayoutInflater.from(this).inflate(R.layout.add_partner_people_head_view, null);
        mGridView = (ImageGridView) head.findViewById(R.id.delete_partner_grid_view);
        // this is passed as the delete callback, which lands in deleteOnClickListener.
        mPartnerGridViewAdapter = new DeletePunishedGridViewAdapter(this, queryPersonInfos, this);
        mGridView.setAdapter(mPartnerGridViewAdapter);
        peopleListView.addHeaderView(head);
    }

    /**
     * <p>
     * 选择对应业务单元的用户
     */
    private void selectPeopleFromOrg(String pk_org) {
        // Async LitePal query scoped to the current user and unit; true requests eager loading of
        // associations. The list is replaced on each result, or cleared when the unit has no
        // people, so the previous unit's people never linger.
        DataSupport.where("userid = ? and pk_org = ?",App.getMyApplication().getUserId_2(),pk_org).findAsync(QueryPersonInfo.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                if (t != null && t.size() > 0) {
                    mQueryPersonInfos.clear();
                    mQueryPersonInfos.addAll((Collection<? extends QueryPersonInfo>) t);
                    mPeopleAdapter.notifyDataSetChanged();
                }else{
                    mQueryPersonInfos.clear();
                    mPeopleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void deleteOnClickListener(int position) {
        // The grid position is mapped to an item through the adapter, and that object is removed
        // from the chosen list before the grid is refreshed.
        QueryPersonInfo item = (QueryPersonInfo) mPartnerGridViewAdapter.getItem(position);
        if (queryPersonInfos.contains(item)) {
            queryPersonInfos.remove(item);
        }
        mPartnerGridViewAdapter.notifyDataSetChanged();
    }

    /**
     * 人员 复选框点击
     */

    public void setContactChecked(QueryPersonInfo people, boolean check) {
        // Checking adds the person unless someone with the same pk_psn is already chosen.
        // Unchecking removes via List.remove, which matches with equals, not with pk_psn.
        if (check) {
            boolean flag = true;
            for (int i = 0; i < queryPersonInfos.size(); i++) {
                // 若头像集合中有重复的，则不添加
                if (queryPersonInfos.get(i).getPk_psn().equals(people.getPk_psn())) {
                    flag = false;
                }
            }
            if (flag) {
                queryPersonInfos.add(people);
            }
        } else {
            // 删除
            queryPersonInfos.remove(people);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                // Back returns without calling setResult, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.taldarex_right_title:
                // Reuses the launching intent, so its original extras travel back together with
                // the chosen people.
                Intent intent = getIntent();
                intent.putExtra("contactsItem", queryPersonInfos);
                // The caller reads the chosen people from "contactsItem".
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // A bean with rows rebuilds the org list from scratch through selectOrg, and a string is
        // an error text shown as a toast. In either case the org request counts as done.
        if(o instanceof UserOrgsManager) {
            requestUserOrgsFinish=true;
            if (arg instanceof UserOrgsBean) {
                UserOrgsBean userOrgsBean = (UserOrgsBean) arg;
                List<UserOrgsItem> listResult = userOrgsBean.Result;
                if (listResult != null && listResult.size() > 0) {
                    mUserOrgsItems.clear();
                    selectOrg(pk_org, listResult);
                    mBussinessUnitAdapter.notifyDataSetChanged();
                }
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }else if(o instanceof QueryPersonManager){
            if (arg instanceof String) {
                final String result = (String) arg;
                // A string containing this network-error text ends the person request at once. Any
                // other string is the raw response, which is parsed off the main thread and
                // finished through MyHandler.
                if (result.contains("网络请求出错")){
                    requestPersonFinish=true;
                    CommonToast.getInstance(result).show();
                }else{
                    new Thread() {
                        @Override
                        public void run() {
                            parsePersonData(result);
                        }
                    }.start();
                }
            }
        }
        // If MyHandler finished the person parse before the org result arrived, this is where the
        // dialog closes and the first unit's people load.
        if (requestUserOrgsFinish&&requestPersonFinish){
            loadingDialog.setGone();
            if (mUserOrgsItems.size()>0){
                selectPeopleFromOrg(mUserOrgsItems.get(0).getData().getPk_org());
            }
        }
    }

    /**
     * Runs on the worker thread started by update, and passes its outcome to the main thread
     * through handler.
     */
    public void parsePersonData(String result) {
        Log.d(TAG, "parsePersonData:解析联系人");
        QueryPersonBean queryPersonBean = new QueryPersonResponse(result).queryPersonBean;
        Message msg = Message.obtain();
        // StateCode 0 stores the result. StateCode 4 shows ErrorMsg or a fallback text. Any other
        // code, or a null bean, shows a generic message.
        if (queryPersonBean != null && queryPersonBean.StateCode == 0) {
            List<QueryPersonInfo> queryPersonInfos = queryPersonBean.Result;
            // Only the current user's stored people are replaced.
            DataSupport.deleteAll(QueryPersonInfo.class, "userid = ?", App.getMyApplication().getUserId_2());
            DataSupport.saveAll(queryPersonInfos);
            //此时应该请求界面
            msg.what = 1;
            handler.sendMessage(msg);
        } else if(queryPersonBean != null && queryPersonBean.StateCode == 4){
            // 联系人数据请求出错
            msg.obj = TextUtils.isEmpty(queryPersonBean.ErrorMsg) ? "联系人请求失败" : queryPersonBean.ErrorMsg;
            msg.what = 0;
            handler.sendMessage(msg);
        }else{
            msg.obj = "请求出错，请联系相关人员！";
            msg.what = 0;
            handler.sendMessage(msg);
        }
        Log.d(TAG, "parsePersonData: 解析联系人完毕");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the singleton managers from holding and notifying this activity
        // after it is destroyed.
        QueryPersonManager.getInstance().deleteObserver(this);
        UserOrgsManager.getInstance().deleteObserver(this);
    }
}
