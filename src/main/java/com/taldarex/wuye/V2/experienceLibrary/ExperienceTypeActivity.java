/*
 * Screen that lists the experience library types vertically. On creation it binds views, sets up
 * the RecyclerView and adapter, then registers on the shared ExperienceLibManager, shows a
 * progress dialog and requests the types. The reply arrives in update, which hides the dialog and
 * fills the adapter when the argument is a List. It unregisters in onDestroy so the singleton
 * stops holding and calling it.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.RecycleViewItemDeRection;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ExperienceTypeActivity extends TaldarexBaseActivity implements Observer{
    @BindView(com.xinyuan.wuye.R.id.taldarex_title)TextView tvTitle;
    @BindView(R.id.recycler_type)RecyclerView mRecyclerView;

    ExperienceTypeAdapter mTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_type);
        ButterKnife.bind(this);

        // initView runs first so mTypeAdapter exists before any reply can reach update.
        initView();
        initData();
    }

    private void initData() {
        ExperienceLibManager.getInstance().addObserver(this);
        showAtDialog();
        ExperienceLibManager.getInstance().requestTypes();
    }

    private void initView() {
        tvTitle.setText("技术库类别");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTypeAdapter = new ExperienceTypeAdapter(R.layout.activity_type);
        mRecyclerView.setAdapter(mTypeAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewItemDeRection(this, 1));
    }

    /**
     * Handles clicks on the back button; any other id does nothing.
     */
    public void choiceView(View view) {
        switch (view.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The dialog closes on every notification, including String error messages, which are not
        // shown. Only a List changes the adapter.
        dismissAtDialog();
        if (o instanceof ExperienceLibManager){
            if (arg instanceof List){
                List<ExperienceType> typeBeans = (List<ExperienceType>) arg;
                mTypeAdapter.setNewData(typeBeans);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExperienceLibManager.getInstance().deleteObserver(this);
    }
}
