/*
 * Shows the current user's share of one fixed-asset stocktake check, read from the LitePal local
 * store, and lets the user search, filter, open, remove and submit its items. initData loads the
 * check with its details and keeps the user's details in mFixedCheckDetailsLocalBeens, the base
 * list. searchMine, fliterUseSql and bindingCode map asset rows back onto that base list, so they
 * depend on initData having finished first. The adapter shows mFixedCheckDetailsBeens, which is
 * refilled in place after each change, reordered by sortListData, and then notified. Removal and
 * submission go through observable managers, and their results come back through update(), which
 * reloads the list.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedCheckDetailMineAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckData;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckDetailsBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterSelectBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedRemoveManager;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedSubmitManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

public class FixedCheckMineFragment extends Fragment implements Observer {

    private FixedFilterSelectBean selectLocalBean;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned; each refill is followed by notifyDataSetChanged.
     */
    private List<FixedCheckDetailsBean> mFixedCheckDetailsBeens;
    private FixedCheckDetailMineAdapter mFixedCheckDetailMineAdapter;
    private LoadingDialog mLoadingDialog;
    private FixedCheckData mFixedCheckData;
    /**
     * Filled by checkSubmitData with the ids it sends; setSubmitData marks the local rows with
     * these ids as submitted once the server accepts them.
     */
    private List<String> pk_stocktake_dList = new ArrayList<>();
    private FixedSubmitManager mFixedSubmitManager;
    private FixedRemoveManager mFixedRemoveManager;
    /**
     * Read once when the fragment is created, and used as the user filter in the local SQL
     * queries.
     */
    private String userid = App.getMyApplication().getUserId_2();
    /**
     * Every detail of this check that is assigned to the current user. It is set only when
     * initData's query returns a check, and searches and filters narrow it without changing it.
     */
    private List<FixedCheckDetailsBean> mFixedCheckDetailsLocalBeens;
    /**
     * Assigned by FixedCheckMineFragment_ViewBinding when ButterKnife.bind runs.
     */
    TextView mSubmitBtn;
    /**
     * Also bound by the ViewBinding; sortListData writes the item counts into it.
     */
    TextView tv_count;

    /**
     * The check passed in supplies the id and pk_stocktake used for every local query and for the
     * submit. It is kept in the arguments as well, since the system recreates the fragment (after
     * a rotation or a restore) through the empty constructor and hands the arguments back.
     */
    public FixedCheckMineFragment(FixedCheckData mFixedCheckData) {
        this.mFixedCheckData = mFixedCheckData;
        Bundle args = new Bundle();
        args.putSerializable("FixedCheckData", mFixedCheckData);
        setArguments(args);
    }

    /**
     * Needed for recreation by the system; onCreateView takes the check from the arguments, so
     * this path depends on those arguments having been saved before.
     */
    public FixedCheckMineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading from the arguments rather than the field means an instance rebuilt through the
        // empty constructor still has its check.
        mFixedCheckData = (FixedCheckData) getArguments().getSerializable("FixedCheckData");
        View view = inflater.inflate(R.layout.fragment_fixed_check_mine, container, false);
        // Binding must come before initData, because sortListData writes to tv_count, which only
        // the binding sets.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        // The remove manager is a shared instance that outlives this fragment, while the submit
        // manager is created per fragment; onDestroy detaches from both.
        mFixedRemoveManager = FixedRemoveManager.getInstnce();
        mFixedRemoveManager.addObserver(this);
        mFixedSubmitManager = new FixedSubmitManager();
        mFixedSubmitManager.addObserver(this);
        return view;
    }

    private void initView(View view) {
        // One loading dialog is created here and then shown or hidden around each asynchronous
        // query.
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.createLoadingDialog("正在加载中...");
        RecyclerView fixed_check_detail_list = (RecyclerView) view.findViewById(R.id.fixed_check_detail_list);
        fixed_check_detail_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mFixedCheckDetailsBeens = new ArrayList<>();
        mFixedCheckDetailMineAdapter = new FixedCheckDetailMineAdapter(R.layout.fixed_check_assets_list_item,
                mFixedCheckDetailsBeens, Executors.newSingleThreadExecutor());
        fixed_check_detail_list.setAdapter(mFixedCheckDetailMineAdapter);
        mFixedCheckDetailMineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items showing the counted label open in look-only mode through the isLook extra;
                // request code 1078 is the one onActivityResult checks before reloading.
                FixedCheckDetailsBean mFixedCheckDetailsBean = (FixedCheckDetailsBean) mFixedCheckDetailMineAdapter.getItem(position);
                Intent intent = new Intent(getContext(), FixedAssetsDetaileActivity.class);
                intent.putExtra("FixedCheckDetailsBean", mFixedCheckDetailsBean);
                if (mFixedCheckDetailsBean.getIsstocktake().equals("已盘点")) {
                    intent.putExtra("isLook", true);
                }
                startActivityForResult(intent, 1078);
            }
        });
    }

    public void initData() {
        mLoadingDialog.setVisible();
        // The true flag makes LitePal load the associated detail rows eagerly along with the
        // check, which is looked up by its local id.
        DataSupport.findAsync(FixedCheckData.class, mFixedCheckData.getId(), true).listen(new FindCallback() {

            @Override
            public <T> void onFinish(T t) {
                mLoadingDialog.setGone();
                // A null result only hides the dialog and leaves the shown list as it was.
                if (t != null) {
                    FixedCheckData checkData = (FixedCheckData) t;
                    List<FixedCheckDetailsBean> fixedCheckDetailsBeen = checkData.getFixedCheckDetailsBeen();
                    List<FixedCheckDetailsBean> mychecklistBeens = new ArrayList<>();
                    for (FixedCheckDetailsBean mFixedCheckDetailsBean : fixedCheckDetailsBeen) {
                        // Keeps only the details whose grabbing-person id equals the current user
                        // id.
                        if (mFixedCheckDetailsBean.getPk_grabstockperson().equals(App.getMyApplication().getUserId_2())) {
                            mychecklistBeens.add(mFixedCheckDetailsBean);
                        }
                    }
                    // The base list and the shown list are separate objects, so clearing the shown
                    // list later does not empty the base that searches read.
                    mFixedCheckDetailsLocalBeens = mychecklistBeens;
                    mFixedCheckDetailsBeens.clear();
                    mFixedCheckDetailsBeens.addAll(mFixedCheckDetailsLocalBeens);
                    sortListData();
                    mFixedCheckDetailMineAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Matches assets whose code or name contains the text anywhere; for example, "A1" matches the
     * code "XA12". The matching asset rows are then mapped back to this user's details.
     */
    public void searchMine(String search) {
        mLoadingDialog.setVisible();
        DataSupport.where("userid = ?", userid)
                .where("code like ? or fixedasset_name like ?", "%" + search + "%", "%" + search + "%")
                .findAsync(FixedAssetsItem.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                mLoadingDialog.setGone();
                if (t != null && t.size() > 0) {
                    List<FixedAssetsItem> fixedAssetsItems = (List<FixedAssetsItem>) t;
                    List<FixedCheckDetailsBean> mFixedCheckDetailsBeens1 = new ArrayList<>();
                    // For each asset, scans the base list and adds the first detail with the same
                    // pk_fixedasset. Each detail passed along the way has its selection flag
                    // cleared, so a search also resets the picks that removal reads.
                    for (FixedAssetsItem assetsItem : fixedAssetsItems) {
                        String pk_fixedasset = assetsItem.getPk_fixedasset();
                        for (FixedCheckDetailsBean mFixedCheckDetailsBean : mFixedCheckDetailsLocalBeens) {
                            mFixedCheckDetailsBean.setSelect(false);
                            if (pk_fixedasset.equals(mFixedCheckDetailsBean.getPk_fixedasset())) {
                                mFixedCheckDetailsBeens1.add(mFixedCheckDetailsBean);
                                break;
                            }
                        }
                    }
                    mFixedCheckDetailsBeens.clear();
                    mFixedCheckDetailsBeens.addAll(mFixedCheckDetailsBeens1);
                    sortListData();
                    mFixedCheckDetailMineAdapter.notifyDataSetChanged();
                } else {
                    mFixedCheckDetailsBeens.clear();
                    mFixedCheckDetailMineAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Remembers the filter. A null filter reloads the full list; otherwise FixedFilterUtil turns
     * the bean into the where arguments for the asset query.
     */
    public void fliterUseSql(final FixedFilterSelectBean selectBean) {
        selectLocalBean = selectBean;
        if (selectBean == null) {
            initData();
        } else {
            String[] sql = FixedFilterUtil.fliterUseSql(selectBean, null);
            DataSupport.where(sql).findAsync(FixedAssetsItem.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    // Passes on both the matched assets and the status labels chosen in the
                    // filter.
                    setSelectData((List<FixedAssetsItem>) t, selectBean.checkSelectList);
                }
            });
        }
    }

    /**
     * For each chosen status label, in order, adds the details that match both an asset's id and
     * that status: isPass "2" for the pass label, isPass "1" for the fail label, and isFinish
     * other than "2" for the not-counted label. With no labels chosen, every matched detail is
     * added. A detail that meets two chosen labels is added once for each label. Example: labels
     * [pass, fail], with asset A at isPass "2" and asset B at "1", gives A and then B before
     * sorting.
     */
    private void setSelectData(List<FixedAssetsItem> fixedAssetsItems, List<String> statusList) {
        List<FixedCheckDetailsBean> mFixedCheckDetailsBeens1 = new ArrayList<>();
        String[] array = statusList.toArray(new String[statusList.size()]);
        if (statusList.size() > 0) {
            for (int j = 0; j < array.length; j++) {
                if (array[j].equals("盘点通过")) {
                    for (FixedAssetsItem assetsItem : fixedAssetsItems) {
                        String pk_fixedasset = assetsItem.getPk_fixedasset();
                        for (FixedCheckDetailsBean mFixedCheckDetailsBean : mFixedCheckDetailsLocalBeens) {
                            mFixedCheckDetailsBean.setSelect(false);
                            // The break runs only when both the id test and the status test pass,
                            // so the scan continues past a detail with the same id but a different
                            // status.
                            if (pk_fixedasset.equals(mFixedCheckDetailsBean.getPk_fixedasset())
                                    && "2".equals(mFixedCheckDetailsBean.getIsPass())) {
                                mFixedCheckDetailsBeens1.add(mFixedCheckDetailsBean);
                                break;
                            }
                        }
                    }
                }
                if (array[j].equals("盘点不通过")) {
                    for (FixedAssetsItem assetsItem : fixedAssetsItems) {
                        String pk_fixedasset = assetsItem.getPk_fixedasset();
                        for (FixedCheckDetailsBean mFixedCheckDetailsBean : mFixedCheckDetailsLocalBeens) {
                            mFixedCheckDetailsBean.setSelect(false);
                            if (pk_fixedasset.equals(mFixedCheckDetailsBean.getPk_fixedasset())
                                    && "1".equals(mFixedCheckDetailsBean.getIsPass())) {
                                mFixedCheckDetailsBeens1.add(mFixedCheckDetailsBean);
                                break;
                            }
                        }
                    }
                }
                if (array[j].equals("未盘点")) {
                    for (FixedAssetsItem assetsItem : fixedAssetsItems) {
                        String pk_fixedasset = assetsItem.getPk_fixedasset();
                        for (FixedCheckDetailsBean mFixedCheckDetailsBean : mFixedCheckDetailsLocalBeens) {
                            mFixedCheckDetailsBean.setSelect(false);
                            if (pk_fixedasset.equals(mFixedCheckDetailsBean.getPk_fixedasset())
                                    && !"2".equals(mFixedCheckDetailsBean.getIsFinish())) {
                                mFixedCheckDetailsBeens1.add(mFixedCheckDetailsBean);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            for (FixedAssetsItem assetsItem : fixedAssetsItems) {
                String pk_fixedasset = assetsItem.getPk_fixedasset();
                for (FixedCheckDetailsBean mFixedCheckDetailsBean : mFixedCheckDetailsLocalBeens) {
                    mFixedCheckDetailsBean.setSelect(false);
                    if (pk_fixedasset.equals(mFixedCheckDetailsBean.getPk_fixedasset())) {
                        mFixedCheckDetailsBeens1.add(mFixedCheckDetailsBean);
                        break;
                    }
                }
            }
        }

        mFixedCheckDetailsBeens.clear();
        mFixedCheckDetailsBeens.addAll(mFixedCheckDetailsBeens1);
        sortListData();
        mFixedCheckDetailMineAdapter.notifyDataSetChanged();
    }

    /**
     * Both the submit button and the remove button are routed here by the ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fixed_submit:
                submit();
                break;
            case R.id.tvRemove:
                List<FixedCheckDetailsBean> selectList = mFixedCheckDetailMineAdapter.getSelectList();
                // Joins the pk_fd_stocktake_d values of the selected items with commas; for
                // example, ids "a" and "b" build "a,b,", and the substring below removes the
                // trailing comma to give "a,b".
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < selectList.size(); i++) {
                    stringBuffer.append(selectList.get(i).getPk_fd_stocktake_d());
                    stringBuffer.append(",");
                }

                // An empty selection leaves the buffer empty, so a toast is shown and no request
                // is sent.
                if (stringBuffer.length() > 0) {
                    mLoadingDialog.setVisible();
                    // The outcome arrives later in update(): a Boolean triggers a reload, and a
                    // String is shown as a message.
                    mFixedRemoveManager.removeData(stringBuffer.substring(0, stringBuffer.length() - 1));
                } else {
                    CommonToast.getInstance("请选择移除的固定资产").show();
                }

                break;
        }
    }

    /**
     * Asks for confirmation first. The right button closes the dialog and starts checkSubmitData,
     * and the left button only closes it.
     */
    private void submit() {
        DialogUtils.getInstence(new DialogInterface() {
            @Override
            public void onClickListener() {

            }

            @Override
            public void btnleftOnClickListener() {
                DialogUtils.robDialog.cancel();
            }

            @Override
            public void btnrightOnClickListener() {
                DialogUtils.robDialog.cancel();
                checkSubmitData();
            }
        }).setDialog(2, getContext(), "是否提交当前盘点内容", "取消", "确定");
    }

    private void checkSubmitData() {
        // Selects this check's rows for this user that have isfinish "2" and issubmit "1".
        DataSupport.where("fixedcheckdata_id = ? and userid = ? and isfinish = ? and issubmit = ?",
                String.valueOf(mFixedCheckData.getId()), userid, "2", "1")
                .findAsync(FixedCheckDetailsBean.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                if (t != null && t.size() > 0) {
                    List<FixedCheckDetailsBean> detailsBeans = (List<FixedCheckDetailsBean>) t;
                    JSONArray submitArray = new JSONArray();
                    try {
                        // Each row becomes an object such as
                        // {"pk_fd_stocktake_d":"x","stocktakeresult":false,"unreason":"..."};
                        // "unreason" is added only when the result is false.
                        for (FixedCheckDetailsBean mFixedCheckDetailsBean : detailsBeans) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("pk_fd_stocktake_d", mFixedCheckDetailsBean.getPk_fd_stocktake_d());
                            pk_stocktake_dList.add(mFixedCheckDetailsBean.getPk_fd_stocktake_d());
                            String isPass = mFixedCheckDetailsBean.getIsPass();
                            if ("2".equals(isPass)) {
                                jsonObject.put("stocktakeresult", true);
                            } else if ("1".equals(isPass)) {
                                jsonObject.put("stocktakeresult", false);
                                jsonObject.put("unreason", mFixedCheckDetailsBean.getFalseReason());
                            } else {
                                CommonToast.getInstance("数据查询失败").show();
                                return;
                            }
                            submitArray.put(jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mLoadingDialog.setVisible();
                    mFixedSubmitManager.submitData(mFixedCheckData.getPk_stocktake(), "", submitArray.toString());

                } else {
                    CommonToast.getInstance("没有可以提交数据").show();
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        mLoadingDialog.setGone();
        if (o instanceof FixedSubmitManager) {
            if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            } else {
                CommonToast.getInstance("提交成功").show();
                // On a successful submit, the dialog stays up while the local rows are updated and
                // reloaded.
                mLoadingDialog.setVisible("更新数据...");
                setSubmitData();
            }
        } else if (o instanceof FixedRemoveManager) {
            if (arg instanceof Boolean) {
                initData();
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }
        }
    }

    /**
     * Runs the same query as checkSubmitData and marks each row whose id was sent with issubmit
     * "2" and the counted label, saving each row by its id.
     */
    private void setSubmitData() {
        DataSupport.where("fixedcheckdata_id = ? and userid = ? and isfinish = ? and issubmit = ?",
                String.valueOf(mFixedCheckData.getId()), userid, "2", "1")
                .findAsync(FixedCheckDetailsBean.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                if (t != null && t.size() > 0) {
                    List<FixedCheckDetailsBean> detailsBeans = (List<FixedCheckDetailsBean>) t;
                    for (FixedCheckDetailsBean mCheckDetailsBean : detailsBeans) {
                        for (String pk_stocktake_d : pk_stocktake_dList) {
                            if (mCheckDetailsBean.getPk_fd_stocktake_d().equals(pk_stocktake_d)) {
                                mCheckDetailsBean.setIsSubmit("2");
                                mCheckDetailsBean.setIsstocktake("已盘点");
                                mCheckDetailsBean.update(mCheckDetailsBean.getId());
                            }
                        }
                    }
                }
                // The reload runs whether or not any row matched, so the list refreshes either
                // way.
                initData();
                mLoadingDialog.setGone();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen opened with code 1078 returns RESULT_OK.
        if (requestCode == 1078 && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops the managers from calling update() on a destroyed fragment; this matters
        // most for the shared remove manager.
        if (mFixedSubmitManager != null) {
            mFixedSubmitManager.deleteObserver(this);
        }
        if (mFixedRemoveManager != null) {
            mFixedRemoveManager.deleteObserver(this);
        }
    }

    public void bindingCode(String code) {
        // Looks up the asset synchronously, on the calling thread, by exact code match for this
        // user.
        FixedAssetsItem fixedAssetsItem = DataSupport.where("userid = ? and code = ?", userid, code).findFirst(FixedAssetsItem.class);
        if (fixedAssetsItem != null) {
            FixedCheckDetailsBean mFixedCheckDetailsBean = null;
            String pk_fixedasset = fixedAssetsItem.getPk_fixedasset();
            // There is no break, so if several details share the asset id, the last one in the
            // base list is used.
            for (FixedCheckDetailsBean mFixedCheckDetailsBean1 : mFixedCheckDetailsLocalBeens) {
                if (pk_fixedasset.equals(mFixedCheckDetailsBean1.getPk_fixedasset())) {
                    mFixedCheckDetailsBean = mFixedCheckDetailsBean1;
                }
            }
            if (mFixedCheckDetailsBean != null) {
                // Unlike opening an item by click, this never sets isLook, so a counted item also
                // opens in edit mode.
                Intent intent = new Intent(getActivity(), FixedAssetsDetaileActivity.class);
                intent.putExtra("FixedCheckDetailsBean", mFixedCheckDetailsBean);
                startActivityForResult(intent, 1078);
            } else {
                CommonToast.getInstance("该固定资产不在盘点列表中").show();
            }
        } else {
            CommonToast.getInstance("二维码匹配失败").show();
        }

    }

    /**
     * Splits the shown list into done items (isFinish "2" or the counted label) and pending items,
     * then puts the pending items first; each group keeps its order. Example: five items with two
     * done give three pending items followed by the two done ones, and the label counts 5 in total
     * and 2 counted. Callers notify the adapter afterwards.
     */
    private void sortListData() {
        List<FixedCheckDetailsBean> mFixedCheckDetailsBeans = new ArrayList<>();
        List<FixedCheckDetailsBean> mFixedCheckDetailsBeans2 = new ArrayList<>();
        for (FixedCheckDetailsBean mFixedCheckDetailsBean : mFixedCheckDetailsBeens) {
            if (mFixedCheckDetailsBean.getIsFinish() != null && mFixedCheckDetailsBean.getIsFinish().equals("2"))
                mFixedCheckDetailsBeans.add(mFixedCheckDetailsBean);
            else if (mFixedCheckDetailsBean.getIsstocktake().equals("已盘点"))
                mFixedCheckDetailsBeans.add(mFixedCheckDetailsBean);
            else mFixedCheckDetailsBeans2.add(mFixedCheckDetailsBean);
        }
        mFixedCheckDetailsBeens.clear();
        mFixedCheckDetailsBeens.addAll(mFixedCheckDetailsBeans2);
        mFixedCheckDetailsBeens.addAll(mFixedCheckDetailsBeans);
        tv_count.setText("共" + mFixedCheckDetailsBeens.size() + "个固定资产，已盘点" + mFixedCheckDetailsBeans.size() + "个");
    }
}
