/*
 * Works through the AccidentManager singleton, an Observable. onCreate registers this activity,
 * and load() shows a progress dialog and requests the detail. update() then gets either an
 * AccidentItem to display or a String message. The pk_org held from the last item is forwarded
 * with the event key when 完成 is tapped. A result from that screen triggers a fresh load.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.AccidentDetailAdapter;
import com.taldarex.wuye.V2.ehs.bean.AccidentItem;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;
import com.taldarex.wuye.V2.ehs.manager.AccidentManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 事故详情: one accident, opened from the list or from push 17 with pk_accidentevent: its facts, the injured
 * people, damaged property and safety measures, and once finished how it was handled. While it waits for
 * the user (Show_button "Y") 完成 opens FinishAccidentActivity; a finished accident is shown again and the
 * list is told to reload.
 */
public class AccidentDetailActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {
    private String pk_accidentevent;
    /**
     * Null until a detail has arrived; it is taken from the loaded item and forwarded to
     * FinishAccidentActivity.
     */
    private String pk_org;
    private View mFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accident_detail);
        ((TextView) findViewById(R.id.taldarex_title)).setText("事故详情");
        // The back id comes from com.xinyuan.wuye.R, and onClick compares against the same class,
        // so both must change together.
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        mFinish = findViewById(R.id.tv_finish);
        mFinish.setOnClickListener(this);
        pk_accidentevent = getIntent().getStringExtra("pk_accidentevent");
        // Registers before load() runs, so the reply delivered through update() cannot arrive
        // before this screen is listening.
        AccidentManager.getInstance().addObserver(this);
        load();
    }

    private void load() {
        showAtDialog();
        AccidentManager.getInstance().getAccidentDetail(pk_accidentevent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (view.getId() == R.id.tv_finish) {
            startActivityForResult(new Intent(this, FinishAccidentActivity.class)
                    .putExtra("pk_accidentevent", pk_accidentevent)
                    .putExtra("pk_org", pk_org), 101);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any notification, whatever its type, closes the progress dialog first.
        dismissAtDialog();
        if (arg instanceof AccidentItem) {
            AccidentItem item = (AccidentItem) arg;
            pk_org = item.getPk_org();
            setText(R.id.tv_accident_type, item.getAccident_type());
            setText(R.id.tv_title_state, item.getState());
            setText(R.id.tv_choice_time, item.getHappen_time());
            setText(R.id.et_address, item.getAddress());
            setText(R.id.et_experience, item.getExperience());
            setText(R.id.et_government, item.getGovernment());
            setText(R.id.et_verdict, item.getVerdict());
            setText(R.id.et_measure, item.getMeasure());
            setText(R.id.et_reason, item.getReason());
            setText(R.id.et_finish_state, item.getFinish_state());
            setText(R.id.et_finish_suggest, item.getSuggest());
            setList(R.id.recycler_illness, item.getInjured());
            setList(R.id.recycler_property, item.getProperty());
            setList(R.id.recycler_safe_measure, item.getSafe());
            // Only Show_button exactly "Y" shows 完成. Null, "N" or any other value hides it.
            mFinish.setVisibility(TextUtils.equals("Y", item.getShow_button()) ? View.VISIBLE : View.GONE);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * Builds a new adapter on every update, so a reload replaces the rows instead of adding to
     * them. hideDelete(true) is set on each one, as rows here are only shown.
     */
    private void setList(int id, List<AddAccident> entries) {
        RecyclerView recyclerView = findViewById(id);
        AccidentDetailAdapter adapter = new AccidentDetailAdapter(R.layout.item_add_accident, entries);
        adapter.hideDelete(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request made in onClick. On RESULT_OK the caller gets RESULT_OK too, so
        // it can reload, and the detail is fetched again to show the new state.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton. Without this, the manager would keep this finished
        // activity and still call update() on it.
        AccidentManager.getInstance().deleteObserver(this);
    }
}
