/*
 * Lets the user pick a price package from a tree and returns it to the caller. onCreate places a
 * TreeDataFragment. When the fragment asks for data through initTreeData, this activity creates
 * SelectPriceManager, observes it and starts an unfiltered query. Results come back through update
 * and are pushed into the fragment. Opening a node shows its children without a new request, while
 * "全部" and searches start new queries. Checking an item ends the activity with that item as the
 * result.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.TreeDataView.bean.TreeBean;
import com.taldarex.wuye.V2.works.TreeDataView.bean.TreeType;
import com.taldarex.wuye.V2.works.TreeDataView.fragment.TreeDataFragment;
import com.taldarex.wuye.V2.works.workorders.manager.SelectPriceManager;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SelectPriceActivity extends TaldarexBaseActivity implements Observer, TreeDataFragment.TreeDataListener, TreeDataFragment.TreeDataSearchListener {

    private SelectPriceManager selectPriceManager;
    private TreeDataFragment treeDataFragment;
    private List<PricePackageBean> pricePackageBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_price);
        initView();
    }

    public void initView() {
        // The fragment drives this activity through the two listeners registered below.
        treeDataFragment = TreeDataFragment.newInstance("选择价格包", TreeType.MultiSingle, "\t\t");
        treeDataFragment.setTreeDataListener(this);
        treeDataFragment.setTreeDataSearchListener(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(com.xinyuan.wuye.R.id.mFrame_layout, treeDataFragment);
        transaction.commit();
    }

    /**
     * TreeDataView 的初始化数据回调
     */
    @Override
    public void initTreeData() {
        // The manager exists only after the fragment calls initTreeData; requestTreeData,
        // searchTreeData and onDestroy all rely on that having happened.
        selectPriceManager = new SelectPriceManager();
        selectPriceManager.addObserver(this);
        selectPriceManager.queryInBillDetails("");
        treeDataFragment.startLoading();
    }

    /**
     * 价格包请求回调
     */
    @Override
    public void update(Observable o, Object arg) {
        treeDataFragment.stopLoading();
        // Results that are not a List are ignored, apart from stopping the loading indicator; a
        // list is assumed to hold PricePackageBean nodes.
        if (arg instanceof List<?>) {
            pricePackageBeans = (List<PricePackageBean>) arg;
            treeDataFragment.setTreeData(pricePackageBeans);
        }
    }

    /**
     * 加载下一级的数据
     */
    @Override
    public void requestTreeData(TreeBean treeBean) {
        if (treeBean.getTreeNodeName().equals("全部")) {        //全部点击进行网络请求
            treeDataFragment.startLoading();
            selectPriceManager.queryInBillDetails("");

        } else {                                                //如果不是全部就设置成Adapter数据
            if (treeBean instanceof PricePackageBean) {
                PricePackageBean bean = (PricePackageBean) treeBean;
                List<PricePackageBean> child = bean.getChild();
                // Children come from the node already in memory, so drilling down needs no network
                // call.
                treeDataFragment.setTreeData(child);
            }
        }
    }

    /**
     * 搜索
     *
     * @param key 搜索内容
     */
    @Override
    public void searchTreeData(String key) {
        treeDataFragment.startLoading();
        // The key goes to the same query that initTreeData runs with an empty key.
        selectPriceManager.queryInBillDetails(key);
    }

    /**
     * 如果当前页面不是第一页，则设置跳转到上一级页面
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the activity closes depends entirely on
        // the fragment's handling.
        treeDataFragment.onBackPressed();
    }

    /**
     * 点击这个Item 选中回传当前数据
     */
    @Override
    public void itemChecked(TreeBean treeBean) {
        Intent intent = new Intent();
        // The caller reads the chosen node back under the "PricePackageBean" key.
        intent.putExtra("PricePackageBean",treeBean);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the manager from notifying this activity once it is destroyed.
        selectPriceManager.deleteObserver(this);
    }
}
