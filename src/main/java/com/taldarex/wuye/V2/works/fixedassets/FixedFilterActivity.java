/*
 * Shows a filter screen for fixed assets and hands the chosen filters back to the caller. After
 * the layout is set, initView binds the views and fills five grids: fixed state labels, receive
 * and check labels that depend on the launching intent's flags, organisations read from LitePal,
 * and the user's distinct categories from FixedAssetsItem. The address row opens a house picker
 * with request code 10003, and onActivityResult stores the picked location keys. OK packs every
 * adapter's selection and those keys into a FixedFilterSelectBean returned as the "SelectData"
 * extra, and Reset clears them all.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedFilterAdapter;
import com.taldarex.wuye.V2.works.fixedassets.adapter.FixedOperatOrgAdapter;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedFilterSelectBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.OrgOperatorBean;
import com.taldarex.wuye.V2.works.fixedassets.house.HouseListSelectOneActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

public class FixedFilterActivity  extends TaldarexBaseActivity {

    /**
     * Package-private rather than private because FixedFilterActivity_ViewBinding assigns these
     * fields directly; they stay null until ButterKnife.bind runs in initView.
     */
    TextView taldarex_title;
    RecyclerView recyclerViewState;
    RecyclerView recyclerViewReceiver;
    RecyclerView recyclerViewOrg;
    RecyclerView recyclerViewCheck;
    TextView tvAddress;
    RecyclerView recyclerViewCategory;
    TextView tvReset;
    TextView tvOk;
    LinearLayout ll_is_receiver;
    LinearLayout ll_is_check;
    LinearLayout ll_is_org;

    private List<FixedFilterBean> stateList = new ArrayList<FixedFilterBean>();
    private List<FixedFilterBean> receiverList = new ArrayList<FixedFilterBean>();
    private List<OrgOperatorBean> orgList = new ArrayList<OrgOperatorBean>();
    private List<FixedFilterBean> checkList = new ArrayList<FixedFilterBean>();
    private List<FixedFilterBean> categoryList = new ArrayList<FixedFilterBean>();

    private FixedFilterAdapter stateAdapter;
    private FixedFilterAdapter receiverAdapter;
    private FixedOperatOrgAdapter orgAdapter;
    private FixedFilterAdapter checkAdapter;
    private FixedFilterAdapter categoryAdapter;

    /**
     * Location keys from the house picker, where empty means no location filter; a picker result
     * without an extra leaves null here, which FixedFilterUtil treats like empty through
     * TextUtils.isEmpty.
     */
    private String pk_project = "";
    private String pk_build = "";
    private String pk_floor = "";
    private String pk_houses = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_filter);
        // setContentView has to run first, because the binding looks views up in the window's
        // decor view and throws if a required one is absent.
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        // MineCheck shows the check section and hides the receive section, while AllCheck only
        // shows the check section; MineCheck wins if both are set, and with neither the layout's
        // own visibility stays.
        if(getIntent().getBooleanExtra("MineCheck",false)){
            ll_is_check.setVisibility(View.VISIBLE);
            ll_is_receiver.setVisibility(View.GONE);
        }else if(getIntent().getBooleanExtra("AllCheck",false)){
            ll_is_check.setVisibility(View.VISIBLE);
        }
        taldarex_title.setText("筛选");
        recyclerViewState.setLayoutManager(new GridLayoutManager(this,4));
        stateList.add(new FixedFilterBean("在用",false));
        stateList.add(new FixedFilterBean("闲置",false));
        stateList.add(new FixedFilterBean("已报废",false));
        stateList.add(new FixedFilterBean("无",false));
        stateAdapter = new FixedFilterAdapter(R.layout.item_fixed_filter,stateList);
        recyclerViewState.setAdapter(stateAdapter);

        recyclerViewReceiver.setLayoutManager(new GridLayoutManager(this,4));
        // With AllCheck there are two receive and two check labels, otherwise two receive and
        // three check labels.
        if(getIntent().getBooleanExtra("AllCheck",false)) {
            receiverList.add(new FixedFilterBean("已领取", false));
            receiverList.add(new FixedFilterBean("未领取", false));
        }else{
            receiverList.add(new FixedFilterBean("已领用", false));
            receiverList.add(new FixedFilterBean("未领用", false));
        }

        receiverAdapter = new FixedFilterAdapter(R.layout.item_fixed_filter,receiverList);
        recyclerViewReceiver.setAdapter(receiverAdapter);

        // isSelectOrg only hides the org section; the list is still loaded and orgAdapter still
        // created, so it is never null when OK reads it.
        if(getIntent().getBooleanExtra("isSelectOrg",false)){
            ll_is_org.setVisibility(View.GONE);
        }
        recyclerViewOrg.setLayoutManager(new GridLayoutManager(this,4));
        // Every stored OrgOperatorBean row is shown, unfiltered; an empty table gives an empty
        // grid.
        orgList.addAll(DataSupport.findAll(OrgOperatorBean.class));
        orgAdapter = new FixedOperatOrgAdapter(R.layout.item_fixed_filter,orgList);
        recyclerViewOrg.setAdapter(orgAdapter);


        recyclerViewCheck.setLayoutManager(new GridLayoutManager(this,4));
        if(getIntent().getBooleanExtra("AllCheck",false)) {
            checkList.add(new FixedFilterBean("已盘点", false));
            checkList.add(new FixedFilterBean("未盘点", false));
        }else{
            checkList.add(new FixedFilterBean("盘点通过", false));
            checkList.add(new FixedFilterBean("盘点不通过", false));
            checkList.add(new FixedFilterBean("未盘点", false));
        }
        checkAdapter = new FixedFilterAdapter(R.layout.item_fixed_filter,checkList);
        recyclerViewCheck.setAdapter(checkAdapter);

        recyclerViewCategory.setLayoutManager(new GridLayoutManager(this,4));
        // getTypeList fills categoryList in place, so its return value is not needed; the adapter
        // is built afterwards so it starts with the categories.
        getTypeList(categoryList);
       categoryAdapter = new FixedFilterAdapter(R.layout.item_fixed_filter,categoryList);
       recyclerViewCategory.setAdapter(categoryAdapter);
    }


    /**
     * Queries the distinct category_name values of the current user in FixedAssetsItem and appends
     * one unselected FixedFilterBean per value to list, returning that same list. On an empty
     * result moveToFirst is false, the loop is skipped and list is unchanged; since it appends,
     * calling it twice on one list duplicates every category.
     */
    public List<FixedFilterBean> getTypeList(List<FixedFilterBean> list){
        SQLiteDatabase db = Connector.getReadableDatabase() ;
        String sql = "select distinct category_name from FixedAssetsItem where userid = ?" ;
        Cursor cursor = db.rawQuery(sql,new String[]{App.getMyApplication().getUserId_2()});
        if (cursor != null && cursor.moveToFirst()){
            do {
                String category_name = cursor.getString(cursor.getColumnIndex("category_name"));
                FixedFilterBean fixedFilterBean = new FixedFilterBean(category_name,false);
                list.add(fixedFilterBean);
            }while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * Called by the listeners that FixedFilterActivity_ViewBinding sets on taldarex_back, tvOk,
     * tvReset and tvAddress; any other id falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // taldarex_back is taken from com.xinyuan.wuye.R, the same R the binding class uses, so
            // the ids compare equal.
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.tvOk:
                //返回选择的筛选条件
                FixedFilterSelectBean bean = new FixedFilterSelectBean();
                bean.stateSelectList = stateAdapter.getSelectList();
                bean.receiverSelectList = receiverAdapter.getSelectList();
                bean.checkSelectList = checkAdapter.getSelectList();
                bean.categorySelectList = categoryAdapter.getSelectList();
                bean.orgSelectList = orgAdapter.getSelectList();
                bean.pk_project = pk_project;
                bean.pk_build = pk_build;
                bean.pk_floor = pk_floor;
                bean.pk_houses = pk_houses;

                // The bean travels as an Intent extra, so FixedFilterSelectBean has to be
                // Parcelable or Serializable.
                setResult(RESULT_OK,new Intent().putExtra("SelectData",bean));
                finish();
                break;
            case R.id.tvReset:
                //重置选择的筛选条件
                stateAdapter.reSet();
                receiverAdapter.reSet();
                checkAdapter.reSet();
                categoryAdapter.reSet();
                // The org adapter uses its own reset() and is then refreshed explicitly so its
                // grid redraws unticked.
                orgAdapter.reset();
                orgAdapter.notifyDataSetChanged();

                // Keys and address text are cleared together so the shown address matches the
                // filter; an empty key drops the location test in FixedFilterUtil.
                pk_project = "";
                pk_build = "";
                pk_floor = "";
                pk_houses = "";
                tvAddress.setText("");
                break;
            case R.id.tvAddress:
                // 10003 is the code onActivityResult checks; a result other than RESULT_OK leaves
                // the earlier address and keys.
                startActivityForResult(new Intent(this, HouseListSelectOneActivity.class),10003);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 10003 && resultCode == RESULT_OK){
            String houses = data.getStringExtra("housesName");
            tvAddress.setText(houses);
            pk_project = data.getStringExtra("pk_project");
            pk_build = data.getStringExtra("pk_build");
            pk_floor = data.getStringExtra("pk_floor");
            // The house key is read from housesKey, not pk_houses.
            pk_houses = data.getStringExtra("housesKey");
        }
    }
}
