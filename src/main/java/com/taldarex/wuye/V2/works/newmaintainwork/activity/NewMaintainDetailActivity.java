/*
 * Reads the bill's keys from the intent, registers with five singleton Observable managers and
 * with EventBus, then loads the bill's equipment. Each button hands the ticked equipment pks to
 * one manager, and every answer comes back through update, which switches on the manager's type on
 * the UI thread. Calling for help takes two answers: the people list opens the pick dialogs, and
 * their confirm sends the call through the single-or-call manager. A take, a start or a changed
 * item screen sets isRefresh, so leaving this screen returns RESULT_OK.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPeopleBean;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPeopleInfo;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainTaskDetailAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainBeginManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainEquipManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainPeoleManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainRobOrDispatchBillManager;
import com.taldarex.wuye.V2.works.newmaintainwork.manager.NewMaintainSingleOrCallManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 保养详情: the equipment of one bill. From the pool (billsoure 0, supplier 3) the ticked equipment is
 * taken (抢单); from my tasks (billsoure 1) it is started (开始保养, which stores it with its items for
 * offline work) and help is called for (呼叫增援). A started or finished equipment opens its items.
 */
public class NewMaintainDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, Observer {

    private String mPk_maintaskbill;
    /**
     * "1" means the bill is in my tasks; any other value, null included, is treated as the pool.
     */
    private String mBillsoure;
    private String mPk_ran_m;
    /**
     * "锁单" hides every action button; the state is also passed on to the item screen.
     */
    private String mBillState;
    private boolean mIsSupplier;
    /**
     * Handed to the begin manager together with the selected pks when maintenance starts.
     */
    private MaintainWorkDetail mWorkDetail;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<MaintainEquipItemBean> mEquipItemBeans = new ArrayList<>();
    private NewMaintainTaskDetailAdapter mDetailAdapter;
    private TextView mSelectNum;
    /**
     * Read only in onBackPressed, to tell the previous screen that its list may be stale.
     */
    private boolean isRefresh;
    private NewMaintainEquipManager mEquipManager;
    private NewMaintainRobOrDispatchBillManager mRobManager;
    private NewMaintainBeginManager mBeginManager;
    private NewMaintainPeoleManager mPeopleManager;
    private NewMaintainSingleOrCallManager mSingleOrCallManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintain_detail);
        Intent intent = getIntent();
        mPk_maintaskbill = intent.getStringExtra("pk_maintaskbill");
        mBillsoure = intent.getStringExtra("billsoure");
        mPk_ran_m = intent.getStringExtra("pk_ran_m");
        mBillState = intent.getStringExtra("billState");
        mIsSupplier = intent.getBooleanExtra("isSupplier", false);
        mWorkDetail = (MaintainWorkDetail) intent.getSerializableExtra("workDetail");
        // Runs after the extras are read, because the button visibility depends on mBillsoure and
        // mBillState.
        initView();
        mEquipManager = NewMaintainEquipManager.getInstance();
        mRobManager = NewMaintainRobOrDispatchBillManager.getInstance();
        mBeginManager = NewMaintainBeginManager.getInstance();
        mPeopleManager = NewMaintainPeoleManager.getInstance();
        mSingleOrCallManager = NewMaintainSingleOrCallManager.getInstance();
        // Registered before request() so that the equipment answer reaches update.
        mEquipManager.addObserver(this);
        mRobManager.addObserver(this);
        mBeginManager.addObserver(this);
        mPeopleManager.addObserver(this);
        mSingleOrCallManager.addObserver(this);
        // Needed for onSelectEvent; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        request();
    }

    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("保养详情");
        findViewById(R.id.taldarex_right_title).setVisibility(View.GONE);
        mSelectNum = (TextView) findViewById(R.id.new_maintain_detail_select_num);
        // Example: billsoure "0" with any state other than 锁单 shows only the take button, "1"
        // shows start and call, and 锁单 shows none.
        boolean fromPool = !"1".equals(mBillsoure);
        boolean locked = "锁单".equals(mBillState);
        View rob = findViewById(R.id.new_maintain_detail_rob);
        View begin = findViewById(R.id.new_maintain_detail_begin);
        View call = findViewById(R.id.new_maintain_detail_call);
        rob.setVisibility(fromPool && !locked ? View.VISIBLE : View.GONE);
        begin.setVisibility(!fromPool && !locked ? View.VISIBLE : View.GONE);
        call.setVisibility(!fromPool && !locked ? View.VISIBLE : View.GONE);
        rob.setOnClickListener(this);
        begin.setOnClickListener(this);
        call.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_maintain_detail_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDetailAdapter = new NewMaintainTaskDetailAdapter(R.layout.new_maintain_task_detail_item, mEquipItemBeans);
        mDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaintainEquipItemBean bean = (MaintainEquipItemBean) adapter.getItem(position);
                // A row opens only after its maintenance has started; a missing state counts as
                // not started.
                if (TextUtils.isEmpty(bean.getBillstate()) || "未开始".equals(bean.getBillstate())) {
                    CommonToast.getInstance("请先开始保养").show();
                    return;
                }
                Intent intent = new Intent(NewMaintainDetailActivity.this, NewMaintainTaskDetailItemActivity.class);
                intent.putExtra("pk_maintaskbillequi", bean.getPk_maintaskbillequi());
                intent.putExtra("billState", mBillState);
                intent.putExtra("isSupplier", mIsSupplier);
                // Request code 1085 is matched in onActivityResult to mark the list for refresh.
                startActivityForResult(intent, 1085);
            }
        });
        recyclerView.setAdapter(mDetailAdapter);
    }

    private void request() {
        // pk_maintaskbill, billsoure, pk_ran_m
        mEquipManager.getPoolData(mPk_maintaskbill, mBillsoure, mPk_ran_m);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(MaintainEquipItemBean bean) {
        mSelectNum.setText("已选 " + mDetailAdapter.getSelectEquipNum() + " 台");
        mDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back needs no selection, so it is handled before the selected pks are checked.
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            onBackPressed();
            return;
        }
        String pks = mDetailAdapter.getSelectEquipPk();
        // Every action needs at least one ticked equipment, so an empty selection stops take,
        // start and call alike.
        if (TextUtils.isEmpty(pks)) {
            CommonToast.getInstance("请选择设备").show();
        } else if (id == R.id.new_maintain_detail_rob) {
            // pk_maintaskbillequis, type 0 = 抢单, pk_staff
            mRobManager.submitEquipPk(pks, "0", App.getMyApplication().getUserId_2());
        } else if (id == R.id.new_maintain_detail_begin) {
            // Its answer comes back in update, which reloads the list.
            mBeginManager.request(pks, mWorkDetail);
        } else if (id == R.id.new_maintain_detail_call) {
            // This only fetches the executors; the dialogs open when their list arrives in update.
            mPeopleManager.getPoolData(mPk_maintaskbill);
        }
    }

    /**
     * Picks the helper among the executors of the bill, then asks the share of the work (in %) and sends the call.
     */
    private void selectHelper(final List<NewInspectionPeopleBean> people) {
        // Also reached when the reply has no "Result", since peopleBeens is then null.
        if (people == null || people.isEmpty()) {
            CommonToast.getInstance("没有可呼叫的人员").show();
            return;
        }
        // The names are in the same order as people, so the dialog's index which picks the
        // matching person.
        String[] names = new String[people.size()];
        for (int i = 0; i < people.size(); i++) {
            names[i] = people.get(i).getPsnname();
        }
        new AlertDialog.Builder(this).setTitle("呼叫增援").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                askPercentage(people.get(which));
            }
        }).show();
    }

    private void askPercentage(final NewInspectionPeopleBean people) {
        final EditText editText = new EditText(this);
        // Digits only, so the share is sent as the typed whole number, for example "30" for 30 %.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint("工作量占比（%）");
        new AlertDialog.Builder(this).setTitle(people.getPsnname()).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selected pks are read again at confirm time and sent with the
                        // person's pk, so the current ticks decide which equipment the call
                        // covers.
                        String percentage = editText.getText().toString().trim();
                        // An empty entry shows a toast, and the dialog still closes because its
                        // positive button dismisses it.
                        if (TextUtils.isEmpty(percentage)) {
                            CommonToast.getInstance("请填写工作量占比").show();
                            return;
                        }
                        // type 1 = 呼叫增援, isagain N = first call
                        mSingleOrCallManager.request(mPk_maintaskbill, mDetailAdapter.getSelectEquipPk(), people.getPk_psn(),
                                "1", percentage, "N");
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an item screen that finished with RESULT_OK marks the list; a cancelled one leaves
        // isRefresh as it was.
        if (requestCode == 1085 && resultCode == RESULT_OK) {
            isRefresh = true;
        }
    }

    @Override
    public void onBackPressed() {
        if (isRefresh) {
            // Passes back the intent that opened this screen, with its extras, as the result data.
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Each manager is a singleton, so without deleteObserver it would keep this finished
        // activity and still call update on it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mEquipManager.deleteObserver(this);
        mRobManager.deleteObserver(this);
        mBeginManager.deleteObserver(this);
        mPeopleManager.deleteObserver(this);
        mSingleOrCallManager.deleteObserver(this);
    }

    @Override
    public void update(final Observable o, final Object arg) {
        // The begin manager reports from its worker thread after storing the equipment.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked before the manager types, so a String from any manager shows only that
                // text and skips the steps below.
                if (arg instanceof String) {
                    CommonToast.getInstance((String) arg).show();
                } else if (o instanceof NewMaintainEquipManager) {
                    mEquipItemBeans.clear();
                    // A non-String answer from the equipment manager is taken to be a
                    // MaintainEquipBean; a null list leaves the screen empty.
                    List<MaintainEquipItemBean> beans = ((MaintainEquipBean) arg).equipItemBeans;
                    if (beans != null) {
                        mEquipItemBeans.addAll(beans);
                    }
                    // The count restarts at 0 along with the new list.
                    mSelectNum.setText("已选 0 台");
                    mDetailAdapter.notifyDataSetChanged();
                } else if (o instanceof NewMaintainRobOrDispatchBillManager) {
                    CommonToast.getInstance("抢单成功").show();
                    isRefresh = true;
                    // After a take the screen closes at once and returns RESULT_OK, because
                    // isRefresh is now set.
                    onBackPressed();
                } else if (o instanceof NewMaintainBeginManager) {
                    CommonToast.getInstance("已开始保养").show();
                    isRefresh = true;
                    // Reloading shows the new states, so started equipment can then be opened.
                    request();
                } else if (o instanceof NewMaintainPeoleManager) {
                    // The call's first step ends here; the helper is then picked in the dialogs.
                    selectHelper(((NewInspectionPeopleInfo) arg).peopleBeens);
                } else if (o instanceof NewMaintainSingleOrCallManager) {
                    CommonToast.getInstance("呼叫成功").show();
                }
            }
        });
    }
}
