/*
 * Shows the experience library list for one piece of equipment and lets the user filter it by
 * type. onCreate binds views, sets up the list and asks ExperienceLibManager for data behind a
 * progress dialog; the Observer callback dismisses the dialog and fills the adapter. Picking a
 * type in ExperienceTypeActivity stores its pk_type and repeats the query.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChoiceExperienceLibActivity extends TaldarexBaseActivity implements Observer{

    RecyclerView mRecyclerView;
    TextView mTvTypeName;
    TextView taldarex_title;
    ExpLibAdapter mAdapter;

    String mpk_equi;
    String mType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_experience_lib);
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so mpk_equi is already read from the intent and the observer is
        // registered; mType is still null for the first query.
        getData();
    }

    private void getData() {
        // The dialog stays up until update is called.
        showAtDialog();
        ExperienceLibManager.getInstance().requestList(mpk_equi,mType);
    }

    private void initView() {
        taldarex_title.setText("技术经验库");
        mpk_equi = getIntent().getStringExtra("pk_equi");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ExperienceLibManager.getInstance().addObserver(this);
        mAdapter = new ExpLibAdapter(R.layout.item_exp_lib);
        // The header reuses the item layout with its three cells recoloured, giving a title row
        // above the items.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_exp_lib,null);
        setBg(headerView.findViewById(R.id.tv_exp_lib_type));
        setBg(headerView.findViewById(R.id.tv_exp_lib_name));
        setBg(headerView.findViewById(R.id.tv_exp_lib_time));
        mAdapter.setHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Each passed view must be a TextView, or the cast throws ClassCastException.
     */
    private void setBg(View view){
        ((TextView)view).setBackgroundColor(getResources().getColor(R.color.inspection_btn));
        ((TextView)view).setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void update(Observable o, Object arg) {
        // Dismissed for every notification, whatever its argument.
        dismissAtDialog();
        if (o instanceof ExperienceLibManager){
            if (arg instanceof ExperienceLibBean){
                setData((ExperienceLibBean) arg);
            }
        }
    }

    private void setData(ExperienceLibBean bean) {
        List<ExpLibItem> data = bean.getData();
        mAdapter.setNewData(data);
    }

    public void choiceView(View view){
        switch (view.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.tv_choice_ex_lib_type:
                Intent intent = new Intent(this,ExperienceTypeActivity.class);
                // Request code 19875 must match the check in onActivityResult.
                startActivityForResult(intent,19875);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves mType and the list unchanged.
        if (requestCode == 19875 && resultCode == RESULT_OK && data != null){
            mType = data.getStringExtra("pk_type");
            String pk_name = data.getStringExtra("pk_name");
            mTvTypeName.setText(pk_name);
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the observer before super keeps the manager from calling back into a destroyed
        // activity.
        ExperienceLibManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
