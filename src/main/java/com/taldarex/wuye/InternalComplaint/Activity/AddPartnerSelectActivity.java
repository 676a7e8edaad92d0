/*
 * Lets the user pick coworkers to add to a complaint work order. It reads the order from the
 * intent and shows the order's current people in a grid whose entries can be removed. It also
 * lists business units from an org tree saved on the device, and shows the saved people of
 * whichever unit is tapped. When no tree is saved for the current user, it fetches people and then
 * orgs over the network, stores both with LitePal and reloads. On confirm, the kept and newly
 * ticked person keys are joined into one comma list and posted through ComplaintAddPartnerManager,
 * whose reply closes the screen on success.
 */
package com.taldarex.wuye.InternalComplaint.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.InternalComplaint.Adapter.AddPartnerSelectPeopleAdapter;
import com.taldarex.wuye.InternalComplaint.Adapter.DeletePartnerGridViewAdapter;
import com.taldarex.wuye.InternalComplaint.Manager.ComplaintAddPartnerManager;
import com.taldarex.wuye.InternalComplaint.widget.ImageGridView;
import com.taldarex.wuye.Manager.QueryPersonManager;
import com.taldarex.wuye.Manager.UserOrgsManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.warehouse.adapter.SelectBussinessUnitAdapter;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsBean;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsItem;
import com.taldarex.wuye.V2.works.warehouse.response.UserOrgsResponse;
import com.taldarex.wuye.net.Bean.QueryPersonBean;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;
import com.taldarex.wuye.net.Bean.Repairpsns;
import com.taldarex.wuye.net.Bean.UserOrgsStrBean;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.Response.QueryPersonResponse;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * description: 添加同事页面
 */

public class AddPartnerSelectActivity extends TaldarexBaseActivity implements DeletePartnerGridViewAdapter.DeletePartnerCallBack, View.OnClickListener, Observer {

    private List<QueryPersonInfo> mQueryPersonInfos;
    private ImageGridView mGridView;
    private DeletePartnerGridViewAdapter mPartnerGridViewAdapter;
    private List<UserOrgsItem> mUserOrgsItems = new ArrayList<>();
    /**
     * Person keys already on the order, seeded from its repair people; deleting from the grid
     * drops a key here so it is left out of the submitted list.
     */
    private List<String> pkPsnList = new ArrayList<>();
    /**
     * People ticked in the list, kept in tick order and without duplicates by setContactChecked.
     */
    public List<QueryPersonInfo> mSelectPersonInfos = new ArrayList<>();
    private AddPartnerSelectPeopleAdapter mPeopleAdapter;
    private WorkOrderDetailItem mWorkOrderDetailItem;
    private ArrayList<Repairpsns> mRepairpsns;
    private SelectBussinessUnitAdapter mBussinessUnitAdapter;
    private String from;
    private int mPosition;
    private String pk_bill;
    private String entitytypeid;
    private LoadingDialog mLoadingDialog;
    private ComplaintAddPartnerManager addPartnerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_partner_select);

        Intent intent = getIntent();
        // The intent must carry "workDetailItem": the next lines dereference it and throw a
        // NullPointerException without it.
        mWorkOrderDetailItem = (WorkOrderDetailItem) intent.getSerializableExtra("workDetailItem");
        from = intent.getStringExtra("from");
        pk_bill = mWorkOrderDetailItem.getPk_bill();
        entitytypeid = mWorkOrderDetailItem.getEntitytypeid();
        mRepairpsns = mWorkOrderDetailItem.getRepairpsns();

        // A null or empty repair list leaves pkPsnList empty, so only newly ticked people are
        // submitted.
        if (mRepairpsns != null) {
            if (mRepairpsns.size() > 0) {
                for (Repairpsns i : mRepairpsns) {
                    pkPsnList.add(i.getPsnpk());
                }
            }
        }
        addPartnerManager = ComplaintAddPartnerManager.getInstance();
        // The activity registers here and unregisters in onDestroy, so a late submit reply does
        // not reach a destroyed screen.
        addPartnerManager.addObserver(this);

        initView();
        setData();
    }

    @Override
    protected void onDestroy() {
        addPartnerManager.deleteObserver(this);
        super.onDestroy();
    }

    private void setData() {
        queryDB();
    }

    /**
     * 查询usreorgsBean对象
     */
    private void queryDB() {
        // Looks for the org tree JSON saved for the current user id.
        UserOrgsStrBean userOrgsStrBean = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findFirst(UserOrgsStrBean.class);
        // Nothing saved on this device yet: the people are fetched first, then the orgs; update() saves both and
        // comes back here.
        if (userOrgsStrBean == null) {
            mLoadingDialog.setVisible();
            QueryPersonManager.getInstance().addObserver(this);
            QueryPersonManager.getInstance().queryPerson();
            return;
        }
        String userOrgStr = userOrgsStrBean.getUserOrgStr();
        // Rebuilds the response from the stored JSON string; the first unit's people are then
        // shown by default.
        final UserOrgsResponse userOrgsResponse = new UserOrgsResponse(userOrgStr);
        List<UserOrgsItem> result = userOrgsResponse.userOrgsBean.Result;
        // An empty result leaves both the unit list and the people list empty.
        if (result != null && result.size() > 0) {
            mUserOrgsItems.clear();
            mUserOrgsItems.addAll(result);
            mBussinessUnitAdapter.notifyDataSetChanged();
            selectPeopleFromOrg(result.get(0).getData().getPk_org());
        }
    }

    private void initView() {
        // The dialog is created here, before queryDB can show it, which is why onCreate calls
        // initView before setData.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("加载中...");
        ListView mBussinessUnitListView = (ListView) findViewById(R.id.add_partner_org_list);
        View back = findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        back.setOnClickListener(this);
        TextView submit = (TextView) findViewById(R.id.taldarex_right_title);
        submit.setText("确定");
        submit.setOnClickListener(this);

        mBussinessUnitAdapter = new SelectBussinessUnitAdapter(mUserOrgsItems, this);
        mBussinessUnitListView.setAdapter(mBussinessUnitAdapter);
        mBussinessUnitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap loads that unit's people and highlights the row, whether the row then
                // expands, collapses or neither.
                final UserOrgsItem item = mUserOrgsItems.get(position);
                selectPeopleFromOrg(item.getData().getPk_org());
                mPosition = position;
                mBussinessUnitAdapter.setSelectItemPosition(position);
                // Snapshot of the visible rows, so mUserOrgsItems can be rebuilt while the old
                // order is still read.
                List<UserOrgsItem> allBussinessUnits = new ArrayList<>();
                allBussinessUnits.addAll(mUserOrgsItems);

                //收缩展开
                if (!item.isOpen() && item.getChild().size() > 0) {
                    // Expand example: rows [A, B, C], tap B at position 1 with children b1 and b2,
                    // giving [A, B, b1, b2, C]; the children get B's level plus one.
                    item.setOpen(true);
                    mUserOrgsItems.clear();
                    for (int i = 0; i <= position; i++) {
                        mUserOrgsItems.add(allBussinessUnits.get(i));
                    }

                    for (UserOrgsItem x : item.getChild()) {
                        x.setLevel(item.getLevel() + 1);
                        mUserOrgsItems.add(x);
                    }

                    for (int i1 = position + 1; i1 < allBussinessUnits.size(); i1++) {
                        mUserOrgsItems.add(allBussinessUnits.get(i1));
                    }
                } else if (item.isOpen() && item.getChild().size() > 0) {
                    // Collapse removes every snapshot row whose parent chain reaches the tapped
                    // org, so all descendants disappear, not just direct children.
                    item.setOpen(false);
                    String isClickCode = (item.getData().getPk_org());

                    for (int i = 0; i < allBussinessUnits.size(); i++) {
                        UserOrgsItem itemsDTO1 = allBussinessUnits.get(i);
                        String pk_parent = itemsDTO1.getData().getPk_parent();
                        // Each pass either removes the row, when pk_parent is the clicked org, or
                        // moves pk_parent up to its own parent, at most one pass per row.
                        for (int iCrrentLevel = 0; iCrrentLevel <= allBussinessUnits.size(); iCrrentLevel++) {
                            // Example: tapping A removes a1, whose parent is A, on the first pass;
                            // a11, whose parent is a1, is first walked up to A and removed on a
                            // later pass. Removed rows are also marked closed, so they start
                            // collapsed when shown again.
                            if (isClickCode.equals(pk_parent)) {
                                itemsDTO1.setOpen(false);
                                mUserOrgsItems.remove(itemsDTO1);
                            } else {
                                // Scans the snapshot for the row whose pk_org equals pk_parent and
                                // replaces pk_parent with that row's parent, climbing toward the
                                // root.
                                for (int i2 = 0; i2 < allBussinessUnits.size(); i2++) {
                                    if (allBussinessUnits.get(i2).getData().getPk_org().equals(pk_parent)) {
                                        pk_parent = allBussinessUnits.get(i2).getData().getPk_parent();
                                    }
                                }
                            }
                        }
                    }
                }
                mBussinessUnitAdapter.notifyDataSetChanged();
            }
        });

        ListView mPeopleList = (ListView) findViewById(R.id.add_partner_people_list);
        mQueryPersonInfos = new ArrayList<>();
        mPeopleAdapter = new AddPartnerSelectPeopleAdapter(mQueryPersonInfos, this);
        mPeopleList.setAdapter(mPeopleAdapter);
        View headView = LayoutInflater.from(this).inflate(R.layout.add_partner_people_head_view, null);
        mGridView = (ImageGridView) headView.findViewById(R.id.delete_partner_grid_view);
        mPartnerGridViewAdapter = new DeletePartnerGridViewAdapter(this, mRepairpsns, this);
        mGridView.setAdapter(mPartnerGridViewAdapter);
        mPeopleList.addHeaderView(headView);
    }

    /**
     * 从组织查询人员
     */
    private void selectPeopleFromOrg(String pk_org) {
        // Asynchronous LitePal query, with eager loading, for the people saved under this user and
        // unit.
        DataSupport.where("userid = ? and pk_org = ?", App.getMyApplication().getUserId_2(), pk_org).findAsync(QueryPersonInfo.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // A null or empty result still clears the list, so the previous unit's people do
                // not linger.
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

    @Override
    public void deleteOnClickListener(int position) {
        // The key is read before removeItem, because the position refers to a different entry once
        // the row is gone.
        String psnpk = ((Repairpsns) mPartnerGridViewAdapter.getItem(position)).getPsnpk();
        if (pkPsnList.contains(psnpk)) {
            pkPsnList.remove(psnpk);
        }
        mPartnerGridViewAdapter.removeItem(position);
    }

    /**
     * 记录人员的选中状态
     */
    public void setContactChecked(QueryPersonInfo person, boolean isSelect) {
        if (isSelect) {
            // Duplicates are skipped by the list's contains check, so ticking the same person
            // twice adds them once.
            if (!mSelectPersonInfos.contains(person)) {
                mSelectPersonInfos.add(person);
            }
        } else {
            mSelectPersonInfos.remove(person);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.taldarex_right_title) {
            // Submitting is allowed only when the caller passed "投诉" as from; any other value just
            // shows a failure toast.
            if ("投诉".equals(from)) {
                // Example: existing keys [p1, p2] and ticked people p2 and p3 give "p1,p2,p3"; p2
                // is skipped the second time by the contains check.
                StringBuilder mAddPartnerList = new StringBuilder();
                for (String i : pkPsnList) {
                    mAddPartnerList.append(i).append(",");
                }
                for (QueryPersonInfo i : mSelectPersonInfos) {
                    String pk_psn = i.getPk_psn();
                    if (!pkPsnList.contains(pk_psn)) {
                        mAddPartnerList.append(pk_psn).append(",");
                    }
                }
                // 去掉末尾多余的逗号
                if (mAddPartnerList.length() > 0) {
                    mAddPartnerList.deleteCharAt(mAddPartnerList.length() - 1);
                }

                addPartnerManager.postAddPartner(pk_bill, "1", mAddPartnerList.toString());
                // The dialog is hidden again in update when the manager replies.
                mLoadingDialog.setVisible();
            } else {
                CommonToast.getInstance("提交失败,不是投诉单").show();
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof QueryPersonManager) {
            // The people query is observed for a single reply only.
            QueryPersonManager.getInstance().deleteObserver(this);
            // The reply is handled as a String. Text containing the network-error marker is
            // treated as failure and shown as it is; anything else is parsed as a person response.
            QueryPersonBean persons = ((String) arg).contains("网络请求出错") ? null : new QueryPersonResponse((String) arg).queryPersonBean;
            // A non-zero StateCode is a failure, and its ErrorMsg is shown.
            if (persons == null || persons.StateCode != 0) {
                mLoadingDialog.setGone();
                CommonToast.getInstance(persons == null ? (String) arg : persons.ErrorMsg).show();
                return;
            }
            // Deletes this user's stored people before saving the new ones, so repeated fetches do
            // not pile up copies.
            DataSupport.deleteAll(QueryPersonInfo.class, "userid = ?", App.getMyApplication().getUserId_2());
            DataSupport.saveAll(persons.Result);
            UserOrgsManager.getInstance().addObserver(this);
            // Org data is requested only after people are saved, so the later unit clicks find
            // people in the database.
            UserOrgsManager.getInstance().requesUserOrgsData("true");
        } else if (o instanceof UserOrgsManager) {
            UserOrgsManager.getInstance().deleteObserver(this);
            mLoadingDialog.setGone();
            // Success arrives as a UserOrgsBean. It is saved as JSON and queryDB runs again to
            // read the saved row; any other reply is shown as an error message.
            if (arg instanceof UserOrgsBean) {
                UserOrgsStrBean userOrgsStrBean = new UserOrgsStrBean();
                userOrgsStrBean.setUserOrgStr(GsonUtils.getGsson().toJson(arg));
                userOrgsStrBean.save();
                queryDB();
            } else {
                CommonToast.getInstance((String) arg).show();
            }
        } else if (o instanceof ComplaintAddPartnerManager) {
            mLoadingDialog.setGone();
            // A non-null arg is an error message; null means the people were added.
            if (arg != null) {
                CommonToast.getInstance(((String) arg)).show();
            } else {
                CommonToast.getInstance("增加成功").show();
                // Returns RESULT_OK with the original intent so the caller can refresh the order.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }
}
