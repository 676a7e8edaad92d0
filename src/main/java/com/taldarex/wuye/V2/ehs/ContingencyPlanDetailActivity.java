/*
 * Shows the details of one contingency plan: the plan key is read from the launching intent, a
 * ContingencyPlanManager is asked for the details, and the answer comes back through the Observer
 * callback. onCreate binds the views, sets up an empty group list and the attachment fragment,
 * then starts the query behind a progress dialog. update closes the dialog, then either fills the
 * type name, group list and attachment fragment through putData or shows the error text as a
 * toast. Two arrow buttons collapse and expand the group list and the attachment frame, and each
 * button's tag holds its section's current state.
 */
package com.taldarex.wuye.V2.ehs;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.ContingencyGroupAdapter;
import com.taldarex.wuye.V2.ehs.bean.BilldocDetailBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanBean;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanDetailBean;
import com.taldarex.wuye.V2.ehs.fragment.AccessoryShowFragment;
import com.taldarex.wuye.V2.ehs.manager.ContingencyPlanManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.salient.artplayer.MediaPlayerManager;

/**
 * Description 预案详情
 */
public class ContingencyPlanDetailActivity extends TaldarexBaseActivity implements Observer {

    /**
     * These view fields are filled by the binding class when ButterKnife.bind runs in onCreate, so
     * they are null before that call.
     */
    TextView taldarex_title;

    TextView type_name_tv;

    RecyclerView mRecyclerView;

    ImageView btn_contingency_group;

    ImageView btn_accessory;

    FrameLayout mFrame_layout;

    TextView planGroup_tv;

    TextView accessory_tv;

    /**
     * Starts with an empty list; putData swaps in the real groups with setNewData.
     */
    private ContingencyGroupAdapter mAdapter;

    /**
     * Created in initData with this activity registered as its observer; onDestroy removes that
     * registration.
     */
    private ContingencyPlanManager contingencyPlanManager;

    /**
     * Reused from the fragment manager when it already holds one in mFrame_layout.
     */
    private AccessoryShowFragment accessoryfragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contingency_plan_detail);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        taldarex_title.setText("预案详情");
        // An empty list lets the RecyclerView have an adapter before the query answers.
        List<ContingencyPlanDetailBean.DatasBean.GroupDataBean> list = new ArrayList<>();
        mAdapter = new ContingencyGroupAdapter(R.layout.item_contingency_group, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // A tag of true means the section below the button is shown; onClick reads the tag and
        // flips it.
        btn_contingency_group.setTag(true);
        btn_accessory.setTag(true);

        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager may already hold the fragment, so
        // looking it up and checking isAdded keeps a second copy out of the frame.
        accessoryfragment = (AccessoryShowFragment) fm.findFragmentById(com.xinyuan.wuye.R.id.mFrame_layout);
        if (accessoryfragment == null) {
            accessoryfragment = new AccessoryShowFragment();
        }
        if (!accessoryfragment.isAdded()) {
            fm.beginTransaction()
                    .add(com.xinyuan.wuye.R.id.mFrame_layout, accessoryfragment)
                    .commit();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // The launcher must put a ContingencyPlanBean.DetailsBean under this key; only its plan
        // key is used.
        ContingencyPlanBean.DetailsBean bean = (ContingencyPlanBean.DetailsBean) intent.getSerializableExtra("ContingencyDetailsBean");
        String pk_contingencyplan = bean.getPk_contingencyplan();
        contingencyPlanManager = new ContingencyPlanManager();
        // The observer is registered before the query is sent, so any notification the query
        // causes reaches update.
        contingencyPlanManager.addObserver(this);
        contingencyPlanManager.queryContingencyPlanDetailByPk(pk_contingencyplan);
        // update closes this dialog for both a result and an error message.
        showAtDialog();
    }

    /**
     * Bound by the binding class to the back button and the two arrow buttons.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.btn_contingency_group) {
            // Example: with the tag true the list is hidden, the tag becomes false, and the arrow
            // turns 0 to 180 degrees; the next click shows it again and turns it back.
            Boolean aBoolean = (Boolean) btn_contingency_group.getTag();
            if (aBoolean) {
                mRecyclerView.setVisibility(View.GONE);
                btn_contingency_group.setTag(false);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                btn_contingency_group.setTag(true);
            }
            showViewAnimator(btn_contingency_group, aBoolean);
        } else if (id == R.id.btn_accessory) {
            Boolean aBoolean = (Boolean) btn_accessory.getTag();
            if (aBoolean) {
                mFrame_layout.setVisibility(View.GONE);
                btn_accessory.setTag(false);
            } else {
                mFrame_layout.setVisibility(View.VISIBLE);
                btn_accessory.setTag(true);
            }
            showViewAnimator(btn_accessory, aBoolean);
        }
    }

    /**
     * selected true turns the view from 0 to 180 degrees and false turns it back, each over 100
     * ms, so the arrow matches the section's new state.
     */
    public void showViewAnimator(View view, boolean selected) {
        ObjectAnimator rotationA;
        if (selected) {
            rotationA = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 180.0f);
        } else {
            rotationA = ObjectAnimator.ofFloat(view, "rotation", 180.0f, 0.0f);
        }

        rotationA.setDuration(100);
        rotationA.start();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ContingencyPlanManager) {
            // The dialog is closed for any argument from the manager, including one that is
            // neither a bean nor a string.
            dismissAtDialog();
            if (arg instanceof ContingencyPlanDetailBean) {
                ContingencyPlanDetailBean planBean = (ContingencyPlanDetailBean) arg;
                String type_name = planBean.getType_name();
                type_name_tv.setText(type_name);
                List<ContingencyPlanDetailBean.DatasBean> datasBeans = planBean.getDatas();
                putData(datasBeans);
            } else if (arg instanceof String) {
                String msg = (String) arg;
                CommonToast.getInstance(msg).show();
            }
        }
    }

    /**
     * Each entry fills one section: a non-empty planGroup fills the group header and list,
     * otherwise a non-empty billdoc fills the attachment header and fragment, and an entry with
     * neither is skipped. A later entry of the same kind overwrites an earlier one. Example:
     * planGroup "A" with count 3 shows "A(3)".
     */
    public void putData(List<ContingencyPlanDetailBean.DatasBean> datasBeans) {
        for (ContingencyPlanDetailBean.DatasBean datasBean : datasBeans) {
            String billdoc = datasBean.getBilldoc();
            String planGroup = datasBean.getPlanGroup();
            if (!TextUtils.isEmpty(planGroup)) {
                int planGroupCount = datasBean.getPlanGroupCount();
                planGroup_tv.setText(planGroup + "(" + planGroupCount + ")");
                List<ContingencyPlanDetailBean.DatasBean.GroupDataBean> groupData = datasBean.getGroupData();
                mAdapter.setNewData(groupData);
                mAdapter.notifyDataSetChanged();
            } else {
                if (!TextUtils.isEmpty(billdoc)) {
                    int billdocCount = datasBean.getBilldocCount();
                    accessory_tv.setText(billdoc + "(" + billdocCount + ")");
                    List<BilldocDetailBean> billdocDetail = datasBean.getBilldocDetail();
                    accessoryfragment.setData(billdocDetail);
                }
            }

        }
    }


    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback while the screen is not in front.
        MediaPlayerManager.instance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player views tied to this activity and stops listening to the manager.
        MediaPlayerManager.instance().releasePlayerAndView(this);
        contingencyPlanManager.deleteObserver(this);
    }
}
