/*
 * Lets the user pick a contract for a project and returns it to the caller. It reads the project
 * key from the extra "pk_project" and asks EnterExitManager for contracts, first with no keyword
 * and then with the text in the search box. A progress dialog shows while each request is pending.
 * The manager reports back through Observer.update, which fills the list with contract codes. It
 * also keeps the full beans so a tap can return the matching ContractItemBean under the extra of
 * that name.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.enter_exit.adapter.SeletedListAadapter;
import com.taldarex.wuye.V2.enter_exit.bean.ContractInfo;
import com.taldarex.wuye.V2.enter_exit.bean.ContractItemBean;
import com.taldarex.wuye.V2.enter_exit.manager.EnterExitManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ContractListActivity extends TaldarexBaseActivity implements BaseQuickAdapter.OnItemClickListener, Observer {
    RecyclerView mRecyclerView;
    EditText search_input_edit;
    private SeletedListAadapter seletedListAadapter;
    private EnterExitManager enterExitManager;
    private String pk_project;
    /**
     * Null until the first search, so the opening request passes no keyword.
     */
    private String searchkeywords;
    /**
     * Last contracts received. Row positions in the adapter match indexes in this list.
     */
    private List<ContractItemBean> mContracts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        pk_project = getIntent().getStringExtra("pk_project");
        enterExitManager = new EnterExitManager();
        // Registered before the first request so its reply reaches update; onDestroy removes it
        // again.
        enterExitManager.addObserver(this);
        // Created with no data; rows appear only after update calls setNewData.
        seletedListAadapter = new SeletedListAadapter(R.layout.enter_exit_project_item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(seletedListAadapter);
        seletedListAadapter.setOnItemClickListener(this);
        // Dismissed in update, which runs for every notification from the manager.
        showAtDialog();
        enterExitManager.requestContract(pk_project,searchkeywords);
    }

    public void onClick(View view) {
        switch (view.getId()){
            case com.xinyuan.wuye.R.id.back_btn:
                finish();
                break;
            case com.xinyuan.wuye.R.id.search_btn:
                // The text is trimmed, so input of only spaces counts as empty and sends no
                // request.
                searchkeywords = search_input_edit.getText().toString().trim();
                if(TextUtils.isEmpty(searchkeywords)){
                    CommonToast.getInstance("请输入商户名称").show();
                }else{

                    // Each search's reply replaces the whole list in update instead of narrowing
                    // the earlier results.
                    showAtDialog();
                    enterExitManager.requestContract(pk_project,searchkeywords);
                }

                break;

        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Rows were built from mContracts in the same order, so position maps straight to a bean;
        // tapping the first row returns mContracts.get(0).
        intent.putExtra("ContractItemBean",mContracts.get(position));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void update(Observable observable, Object o) {
        // The dialog is dismissed before the type checks, so even a notification that is not a
        // ContractInfo ends the wait.
        dismissAtDialog();
        if (observable instanceof EnterExitManager) {
            if(o instanceof ContractInfo){
                ContractInfo contractInfo = (ContractInfo)o;
                mContracts = contractInfo.getDatas();
                // An empty or null result clears the adapter and shows a toast, so results from an
                // earlier search do not stay on screen.
                if(mContracts!=null&&mContracts.size()>0){
                    ArrayList<String> list = new ArrayList<>();
                    for (ContractItemBean contractItemBean:mContracts){
                        list.add(contractItemBean.getContractcode());
                    }
                    seletedListAadapter.setNewData(list);
                }else{
                    seletedListAadapter.setNewData(null);
                    CommonToast.getInstance("没有合同的数据").show();
                }

            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the manager from calling update on a destroyed activity.
        enterExitManager.deleteObserver(this);
    }
}
