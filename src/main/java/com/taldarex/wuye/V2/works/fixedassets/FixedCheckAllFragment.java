/*
 * Fragment listing every asset line of one stocktake, identified by pk_stocktake, with
 * pull-to-refresh, keyword search, status filtering, select-all and a batch claim. Data arrives
 * from FixedCheckManager through Observer.update, which keeps only this stocktake's detail beans
 * in two lists: mFixedCheckDetailsLocalBeens as the full set and mFixedCheckDetailsBeens as the
 * shown subset behind the adapter. Search and filter query the local LitePal FixedAssetsItem
 * table, map the matches back onto the full set by pk_fixedasset, then sort. Claiming sends
 * comma-joined detail keys to the manager, whose replies come back through update.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedCheckDetailAllAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckData;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterSelectBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedCheckManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 全部Fragment
 */

public class FixedCheckAllFragment extends Fragment implements Observer {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerViewCheckList)
    RecyclerView recyclerViewCheckList;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;

    /**
     * Key of the stocktake shown here; update keeps only beans whose pk_fd_stocktake equals it,
     * compared with TextUtils.equals, so two nulls also match.
     */
    private String pk_stocktake;
    /**
     * Read once when the instance is created and used as the userid argument of searchAll's query.
     */
    private String userid = App.getMyApplication().getUserId_2();

    @BindView(R.id.cbSelect)
    CheckBox cbSelect;
    @BindView(R.id.fixed_get)
    TextView fixed_get;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;
    private LoadingDialog mLoadingDialog;
    private FixedCheckManager mFixedCheckManager;
    /**
     * Rows the adapter displays. This is the list passed to the adapter, so it is only cleared and
     * refilled in place and must never be reassigned.
     */
    private List<FixedCheckDetailsBean> mFixedCheckDetailsBeens;
    /**
     * Every bean of this stocktake from the last data notification. Search and filter pick from
     * it, so it holds the same objects as the shown list.
     */
    private List<FixedCheckDetailsBean> mFixedCheckDetailsLocalBeens;//本地
    private FixedCheckDetailAllAdapter mFixedCheckDetailAllAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The key is read from the arguments, so the fragment must be built through the String
        // constructor or be given arguments with this key; without arguments getArguments()
        // returns null.
        pk_stocktake = getArguments().getString("pk_stocktake");
        View view = inflater.inflate(R.layout.fragment_fixed_check_all, container, false);
        initView(view);
        // initView must run first: initData shows the loading dialog that initView creates, and
        // the notifications it leads to write into the bound views.
        initData();
        return view;
    }

    /**
     * The key is kept in the arguments as well, since the system recreates the fragment (after a
     * rotation or a restore) through the empty constructor and hands the arguments back.
     */
    public FixedCheckAllFragment(String pk_stocktake) {
        this.pk_stocktake = pk_stocktake;
        Bundle args = new Bundle();
        args.putString("pk_stocktake", pk_stocktake);
        setArguments(args);
    }

    public FixedCheckAllFragment() {
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.createLoadingDialog("正在加载中...");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts a new fetch, and update turns the spinner off when the
                // manager answers.
                getFixedCheckData();
            }
        });

        mFixedCheckDetailsLocalBeens = new ArrayList<>();
        mFixedCheckDetailsBeens = new ArrayList<>();
        recyclerViewCheckList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's callback refreshes the "(n)" counter each time a row's checkbox changes,
        // with n taken from the adapter's select list.
        mFixedCheckDetailAllAdapter = new FixedCheckDetailAllAdapter(R.layout.fixed_check_assets_list_item,
                mFixedCheckDetailsBeens, Executors.newSingleThreadExecutor(), new FixedCheckDetailAllAdapter.CBCheckedChangelistener() {
            @Override
            public void onCBCheckedChangelistener() {
                tv_select_num.setText("(" + mFixedCheckDetailAllAdapter.getSelectList().size() +")");
            }
        });
        recyclerViewCheckList.setAdapter(mFixedCheckDetailAllAdapter);

        mFixedCheckDetailAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FixedCheckDetailsBean fixedCheckDetailsBean = (FixedCheckDetailsBean) mFixedCheckDetailAllAdapter.getItem(position);
                Intent intent = new Intent(getContext(), FixedAssetsDetaileActivity.class);
                intent.putExtra("FixedCheckDetailsBean", fixedCheckDetailsBean);
                intent.putExtra("isLook", true);
                // Opens the asset detail in view mode (isLook true) for the tapped bean, using
                // request code 1078.
                startActivityForResult(intent, 1078);
            }
        });

    }

    /**
     * fliterUseSql calls this again when the filter is cleared. java.util.Observable.addObserver
     * ignores an observer that is already registered, so repeating it does not duplicate
     * notifications.
     */
    public void initData() {
        mFixedCheckManager = FixedCheckManager.getInstnce();
        mFixedCheckManager.addObserver(this);
        getFixedCheckData();
    }

    /**
     * 获取盘点数据
     */
    private void getFixedCheckData() {
        // The dialog stays up until update hides it on the manager's next notification.
        mLoadingDialog.setVisible();
        mFixedCheckManager.getFixedCheckData();
    }

    /**
     * 全部搜索
     */
    public void searchAll(String search) {
        // Matches asset items whose code or name contains search using SQL LIKE; an empty search
        // gives "%%", which matches every non-null value. The header counts matching asset items,
        // so it can be higher than the number of rows when some items have no bean in this
        // stocktake.
        mLoadingDialog.setVisible();
        DataSupport.where("userid = ?", userid).where("code like ? or fixedasset_name like ?",
                "%" + search + "%", "%" + search + "%").findAsync(FixedAssetsItem.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                mLoadingDialog.setGone();
                if (t == null) {
                    tv_count.setText("共0个固定资产");
                } else {
                    tv_count.setText("共" + t.size() + "个固定资产");
                }
                if (t != null && t.size() > 0) {
                    List<FixedCheckDetailsBean> upBeans = new ArrayList<>();
                    List<FixedAssetsItem> fixedAssetsItems = (List<FixedAssetsItem>) t;
                    // Each matched item is paired with the first bean in the full set that has the
                    // same pk_fixedasset, and items with no bean are dropped. Every bean visited
                    // on the way, the match included, has its selection cleared. Example: three
                    // matches, one of them with no bean here, give a header of 3 but two rows.
                    for (FixedAssetsItem assetsItem : fixedAssetsItems) {
                        String pk_fixedasset = assetsItem.getPk_fixedasset();
                        for (int i = 0; i < mFixedCheckDetailsLocalBeens.size(); i++) {
                            FixedCheckDetailsBean fixedCheckDetailsBean = mFixedCheckDetailsLocalBeens.get(i);
                            fixedCheckDetailsBean.setSelect(false);
                            if (pk_fixedasset.equals(fixedCheckDetailsBean.getPk_fixedasset())) {
                                upBeans.add(fixedCheckDetailsBean);
                                break;
                            }
                        }
                    }
                    mFixedCheckDetailsBeens.clear();
                    mFixedCheckDetailsBeens.addAll(upBeans);
                    sortListData();
                    mFixedCheckDetailAllAdapter.notifyDataSetChanged();
                } else {
                    mFixedCheckDetailsBeens.clear();
                    mFixedCheckDetailAllAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 固定资产状态筛选
     */
    private FixedFilterSelectBean selectLocalBean;

    /**
     * A null filter means no filter, so the full reload runs instead of a query. The bean is
     * stored first because setSelectData, which runs later in the async callback, reads its lists.
     */
    public void fliterUseSql(FixedFilterSelectBean selectLocalBean) {
        this.selectLocalBean = selectLocalBean;
        if (selectLocalBean == null) {
            initData();
            return;
        }
        // The conditions come from FixedFilterUtil, built from the filter bean alone (the second
        // argument is null); setSelectData then narrows the matching items further by claim and
        // stocktake state.
        DataSupport.where(FixedFilterUtil.fliterAllUseSql(selectLocalBean, null)).findAsync(FixedAssetsItem.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                setSelectData((List<FixedAssetsItem>) t);
            }
        });
    }

    private void setSelectData(List<FixedAssetsItem> fixedAssetsItems) {
        List<FixedCheckDetailsBean> upBeans = new ArrayList<>();
        for (FixedAssetsItem assetsItem : fixedAssetsItems) {
            String pk_fixedasset = assetsItem.getPk_fixedasset();
            for (int i = 0; i < mFixedCheckDetailsLocalBeens.size(); i++) {
                FixedCheckDetailsBean fixedCheckDetailsBean = mFixedCheckDetailsLocalBeens.get(i);
                fixedCheckDetailsBean.setSelect(false);
                if (pk_fixedasset.equals(fixedCheckDetailsBean.getPk_fixedasset())) {
                    // A receiver list of size 0 or 2 means none or both options are chosen, so
                    // claim state is not filtered. Otherwise its first entry decides: "已领取" keeps
                    // beans that have a pk_grabstockperson, and anything else keeps beans without
                    // one.
                    if (selectLocalBean.receiverSelectList.size() != 0 && selectLocalBean.receiverSelectList.size() != 2) {
                        if (selectLocalBean.receiverSelectList.get(0).equals("已领取")) {
                            if (!TextUtils.isEmpty(fixedCheckDetailsBean.getPk_grabstockperson())) {
                                // checkSelectList works the same way: size 0 or 2 passes every
                                // bean, otherwise "已盘点" keeps beans whose isstocktake equals it
                                // and any other entry keeps the rest. Example: receiver ["已领取"]
                                // with check ["未盘点"] keeps claimed beans that are not yet counted.
                                if (selectLocalBean.checkSelectList.size() != 0 && selectLocalBean.checkSelectList.size() != 2) {
                                    if (selectLocalBean.checkSelectList.get(0).equals("已盘点")) {
                                        if (fixedCheckDetailsBean.getIsstocktake().equals("已盘点")) {
                                            upBeans.add(fixedCheckDetailsBean);
                                        }
                                    } else {
                                        if (!fixedCheckDetailsBean.getIsstocktake().equals("已盘点")) {
                                            upBeans.add(fixedCheckDetailsBean);
                                        }
                                    }
                                } else {
                                    upBeans.add(fixedCheckDetailsBean);
                                }
                            }
                        } else {//未领取
                            if (TextUtils.isEmpty(fixedCheckDetailsBean.getPk_grabstockperson())) {
                                if (selectLocalBean.checkSelectList.size() != 0 && selectLocalBean.checkSelectList.size() != 2) {
                                    if (selectLocalBean.checkSelectList.get(0).equals("已盘点")) {
                                        if (fixedCheckDetailsBean.getIsstocktake().equals("已盘点")) {
                                            upBeans.add(fixedCheckDetailsBean);
                                        }
                                    } else {
                                        if (!fixedCheckDetailsBean.getIsstocktake().equals("已盘点")) {
                                            upBeans.add(fixedCheckDetailsBean);
                                        }
                                    }
                                } else {
                                    upBeans.add(fixedCheckDetailsBean);
                                }

                            }
                        }
                    } else {
                        // With no claim filter only the stocktake filter applies; for example, a
                        // check list of ["已盘点"] keeps every counted bean, claimed or not.
                        if (selectLocalBean.checkSelectList.size() != 0 && selectLocalBean.checkSelectList.size() != 2) {
                            if (selectLocalBean.checkSelectList.get(0).equals("已盘点")) {
                                if (fixedCheckDetailsBean.getIsstocktake().equals("已盘点")) {
                                    upBeans.add(fixedCheckDetailsBean);
                                }
                            } else {
                                if (!fixedCheckDetailsBean.getIsstocktake().equals("已盘点")) {
                                    upBeans.add(fixedCheckDetailsBean);
                                }
                            }
                        } else {
                            upBeans.add(fixedCheckDetailsBean);
                        }

                    }
                    // The loop stops at the first bean with this pk_fixedasset whether or not it
                    // passed the filters, so each item adds at most one row.
                    break;
                }
            }
        }
        // Unlike searchAll, the header here counts only the rows that survived every filter.
        tv_count.setText("共" + upBeans.size() + "个固定资产");
        mFixedCheckDetailsBeens.clear();
        mFixedCheckDetailsBeens.addAll(upBeans);
        sortListData();
        mFixedCheckDetailAllAdapter.notifyDataSetChanged();

        // After the list changes, the select-all box is unchecked and the counter is re-read from
        // the adapter.
        cbSelect.setChecked(false);
        tv_select_num.setText("(" + mFixedCheckDetailAllAdapter.getSelectList().size() +")");
    }

    @OnClick({R.id.ll_select, R.id.cbSelect, R.id.fixed_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select:
            case R.id.cbSelect:
                // A tap on the box itself has flipped it already; it is flipped back, so both taps
                // start from the state that was shown.
                if (view.getId() == R.id.cbSelect) {
                    cbSelect.setChecked(!cbSelect.isChecked());
                }
                // Only unclaimed beans (empty pk_grabstockperson) are toggled, and claimed ones
                // keep their state. The box's shown state sets the direction: checked clears them,
                // unchecked selects them, and then the box is flipped. Example: an unchecked box
                // with 3 unclaimed and 2 claimed rows selects the 3 and checks the box.
                for (int i = 0; i < mFixedCheckDetailsBeens.size(); i++) {
                    FixedCheckDetailsBean fixedCheckDetailsBean = mFixedCheckDetailsBeens.get(i);
                    if (TextUtils.isEmpty(fixedCheckDetailsBean.getPk_grabstockperson())) {
                        if (cbSelect.isChecked()) {
                            fixedCheckDetailsBean.setSelect(false);
                        } else {
                            fixedCheckDetailsBean.setSelect(true);
                        }
                    }
                }
                cbSelect.setChecked(!cbSelect.isChecked());
                mFixedCheckDetailAllAdapter.notifyDataSetChanged();

                tv_select_num.setText("(" + mFixedCheckDetailAllAdapter.getSelectList().size() +")");
                break;
            case R.id.fixed_get:
                List<FixedCheckDetailsBean> selectList = mFixedCheckDetailAllAdapter.getSelectList();
                StringBuffer pks = new StringBuffer();
                for (int i = 0; i < selectList.size(); i++) {
                    // Keys are joined with a trailing comma that the substring below removes: keys
                    // a and b give "a,b," and then "a,b".
                    pks.append(selectList.get(i).getPk_fd_stocktake_d()).append(",");
                }
                // An empty buffer means nothing was selected, so a toast is shown and no request
                // is sent.
                if (pks.length() > 0) {
                    //领取_多条
                    String pk_fd_stocktake_ds = pks.substring(0, pks.length() - 1);
                    mFixedCheckManager.getFixedCheckDataToMy(pk_fd_stocktake_ds);
                } else {
                    CommonToast.getInstance("请选择要领取的固定资产").show();
                }
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification ends the loading dialog, the refresh spinner and the select-all
        // state, whatever its payload.
        mLoadingDialog.setGone();
        swipeRefreshLayout.setRefreshing(false);
        cbSelect.setChecked(false);
        if (o instanceof FixedCheckManager) {
            // Payloads are told apart by type: a String is shown as a toast, a FixedCheckBean
            // replaces the data, and a Boolean starts a new fetch.
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else if (arg instanceof FixedCheckBean) {
                FixedCheckBean fixedCheckBean = (FixedCheckBean) arg;
                List<FixedCheckData> fdsDatas = fixedCheckBean.getFdsDatas();
                // The data is used only when at least one record came and the first record has a
                // detail list; otherwise the shown rows stay and only the header reads 0.
                if (fdsDatas != null && fdsDatas.size() > 0 && fdsDatas.get(0).getFixedCheckDetailsBeen() != null) {
                    List<FixedCheckDetailsBean> tempCheckBeens = new ArrayList<>();
                    for (FixedCheckData fixedCheckData : fdsDatas) {
                        tempCheckBeens.addAll(fixedCheckData.getFixedCheckDetailsBeen());
                    }
                    mFixedCheckDetailsLocalBeens.clear();
                    mFixedCheckDetailsBeens.clear();
                    //用于检索
                    for (FixedCheckDetailsBean fixedCheckDetailsBean : tempCheckBeens) {
                        if (TextUtils.equals(fixedCheckDetailsBean.getPk_fd_stocktake(), pk_stocktake)) {
                            mFixedCheckDetailsLocalBeens.add(fixedCheckDetailsBean);
                            mFixedCheckDetailsBeens.add(fixedCheckDetailsBean);
                        }
                    }
                    // This path does not call sortListData, so rows keep the order they arrived in
                    // until a search or filter sorts them.
                    mFixedCheckDetailAllAdapter.notifyDataSetChanged();
                    tv_count.setText("共" + mFixedCheckDetailsBeens.size() + "个固定资产");
                } else {
                    tv_count.setText("共0个固定资产");
                }
            } else if (arg instanceof Boolean) {
                getFixedCheckData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFixedCheckManager != null) {
            mFixedCheckManager.deleteObserver(this);
            // The loading dialog waits for an update that no longer comes (a fragment the system
            // recreated is replaced while it loads).
            mLoadingDialog.setGone();
        }
    }

    /**
     * Stable reordering into three groups: unclaimed beans first, then claimed ones whose
     * isstocktake is "未盘点", then every other claimed bean. Example: [claimed counted, unclaimed,
     * claimed uncounted] becomes [unclaimed, claimed uncounted, claimed counted].
     */
    private void sortListData() {
        List<FixedCheckDetailsBean> listWeiPan = new ArrayList<>();
        List<FixedCheckDetailsBean> listWeiLing = new ArrayList<>();
        List<FixedCheckDetailsBean> listYiPan = new ArrayList<>();
        for (int i = 0; i < mFixedCheckDetailsBeens.size(); i++) {
            FixedCheckDetailsBean fixedCheckDetailsBean = mFixedCheckDetailsBeens.get(i);
            if (!TextUtils.isEmpty(fixedCheckDetailsBean.getPk_grabstockperson())) {//已领取
                if (fixedCheckDetailsBean.getIsstocktake().equals("未盘点")) {
                    listWeiPan.add(fixedCheckDetailsBean);
                } else {//已盘点
                    listYiPan.add(fixedCheckDetailsBean);
                }
            } else {//未领取
                listWeiLing.add(fixedCheckDetailsBean);
            }
        }
        mFixedCheckDetailsBeens.clear();
        mFixedCheckDetailsBeens.addAll(listWeiLing);
        mFixedCheckDetailsBeens.addAll(listWeiPan);
        mFixedCheckDetailsBeens.addAll(listYiPan);
    }
}
