/*
 * Screen for entering a new safety accident record. It checks the typed fields, the chosen time
 * and type, and the injured-person and lost-property lists, then hands everything plus attachments
 * to the AccidentManager singleton and waits for its reply. The three entry lists are edited in
 * separate activities. On return they are reloaded from the local LitePal AddAccident table,
 * filtered by type 0, 1 or 2, and initView empties that table first so each visit starts blank.
 * Submission is asynchronous: clickId shows a dialog, and update(), called by the manager as an
 * Observer, closes it. On success it deletes local media files and finishes with RESULT_OK.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.adapter.AddAccidentAdapter;
import com.taldarex.wuye.V2.ehs.bean.AccessoryFileShowBean;
import com.taldarex.wuye.V2.ehs.bean.AddAccident;
import com.taldarex.wuye.V2.ehs.fragment.AccessoryAddFragment;
import com.taldarex.wuye.V2.ehs.manager.AccidentManager;
import com.taldarex.wuye.V2.system.TimeUtils;
import com.taldarex.wuye.widget.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;

/**安全管理-安全事故-新增事故*/
public class AddAccidentActivity extends TaldarexBaseActivity implements Observer{
    private String pk_org = "";
    private String pk_project;
    /**
     * Id of the accident type returned by the type picker (request 1006). It stays null until one
     * is picked and is passed as it is to addAccident.
     */
    String pk_accidenttype;
    /**
     * Mirror the two yes/no radio groups. They decide whether the matching list must be non-empty
     * on submit and are sent as "Y" or "N"; both start false.
     */
    boolean isInjured, isProperty;
    TextView mTitle, mTvTime;
    EditText mExperience, mGovernment, mVerdict, mAddress;
    RadioGroup mRgIllness, mRgProperty;
    RecyclerView mRecyclerViewIllness, mRecyclerViewProperty, mRecyclerViewSafe;
    TextView tv_accident_type;

    /**
     * Each list is the live backing list of its adapter, so onActivityResult clears and refills it
     * in place rather than replacing it.
     */
    private List<AddAccident> mIllnessList, mPropertyList, mSafeList;
    private AddAccidentAdapter mAdapterIllness, mAdapterProperty, mAdapterSafe;

    // 添加附件
    private AccessoryAddFragment accessoryAddFragment;
    private List<String> videos;//保存本地拍摄的路径，提交结束后，需要删掉视频

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_accident);
        // Binds the views and click handlers through the generated _ViewBinding; it must follow
        // setContentView because the binding searches the window's decor view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("新增事故事件");
        // Registers for the manager's submit results; deleteObserver in onDestroy undoes it.
        AccidentManager.getInstance().addObserver(this);
        // Wipes every stored AddAccident row so the three lists start empty; onActivityResult
        // rebuilds them from this table.
        DataSupport.deleteAll(AddAccident.class);

        Intent intent = getIntent();
        pk_org = intent.getStringExtra("pk_org");
        pk_project = intent.getStringExtra("pk_project");

        setAddFile();
        mRgIllness.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // With neither button checked, isInjured stays false, so no injured entries are
                // required on submit.
                switch (checkedId) {
                    case R.id.illness_n:
                        isInjured = false;
                        mRecyclerViewIllness.setVisibility(View.GONE);
                        break;
                    case R.id.illness_y:
                        isInjured = true;
                        mRecyclerViewIllness.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        mRgProperty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.property_n:
                        isProperty = false;
                        mRecyclerViewProperty.setVisibility(View.GONE);
                        break;
                    case R.id.property_y:
                        isProperty = true;
                        mRecyclerViewProperty.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        setRecyclerView();

        // 添加附件
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment the FragmentManager restored after recreation, so arguments are set
        // only on a fresh instance.
        accessoryAddFragment = (AccessoryAddFragment) fragmentManager.findFragmentById(R.id.add_accessory_layout);
        if (null == accessoryAddFragment) {
            accessoryAddFragment = new AccessoryAddFragment();
            Bundle bundle = new Bundle();
            bundle.putString("pk_org", pk_org);
            bundle.putBoolean("show_choice_pusher", true);
            accessoryAddFragment.setArguments(bundle);
        }
        // Keeps a restored fragment from being added a second time.
        if (!accessoryAddFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.add_accessory_layout, accessoryAddFragment).commit();
        }
    }

    /**设置FooterView*/
    private void setRecyclerView() {
        mRecyclerViewIllness.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewProperty.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewSafe.setLayoutManager(new LinearLayoutManager(this));

        mIllnessList = new ArrayList<>();
        mPropertyList = new ArrayList<>();
        mSafeList = new ArrayList<>();

        mAdapterIllness = new AddAccidentAdapter(R.layout.item_add_accident, mIllnessList);
        mAdapterProperty = new AddAccidentAdapter(R.layout.item_add_accident, mPropertyList);
        mAdapterSafe = new AddAccidentAdapter(R.layout.item_add_accident, mSafeList);

        mRecyclerViewIllness.setAdapter(mAdapterIllness);
        mRecyclerViewProperty.setAdapter(mAdapterProperty);
        mRecyclerViewSafe.setAdapter(mAdapterSafe);

        // Three separate inflations are needed because a View can have only one parent; each
        // adapter shows its own copy as a tappable footer row.
        final View emptyView1 = LayoutInflater.from(this).inflate(R.layout.task_detail_end_view, null);
        final View emptyView2 = LayoutInflater.from(this).inflate(R.layout.task_detail_end_view, null);
        final View emptyView3 = LayoutInflater.from(this).inflate(R.layout.task_detail_end_view, null);

        mAdapterIllness.addFooterView(emptyView1);
        mAdapterProperty.addFooterView(emptyView2);
        mAdapterSafe.addFooterView(emptyView3);

        // Footer taps open the editor without an AddAccident extra, so it starts a new entry.
        // Request codes 1003, 1004 and 1005 map to stored types 0, 1 and 2 in onActivityResult.
        emptyView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddAccidentActivity.this, AddUserActivity.class);
                intent.putExtra("isChange", true);
                startActivityForResult(intent, 1003);
            }
        });

        emptyView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddAccidentActivity.this, AddPropertyActivity.class);
                intent.putExtra("isChange", true);
                startActivityForResult(intent, 1004);
            }
        });

        emptyView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddAccidentActivity.this, AddSafeActivity.class);
                intent.putExtra("isChange", true);
                startActivityForResult(intent, 1005);
            }
        });

        // Item taps pass the tapped entry, so the editor opens that existing row; the same request
        // code triggers the same reload on return.
        mAdapterIllness.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivityForResult(new Intent(AddAccidentActivity.this, AddUserActivity.class)
                        .putExtra("AddAccident", (Serializable) mIllnessList.get(position))
                        .putExtra("isChange", true), 1003);
            }
        });

        mAdapterProperty.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivityForResult(new Intent(AddAccidentActivity.this, AddPropertyActivity.class)
                        .putExtra("AddAccident", (Serializable) mPropertyList.get(position))
                        .putExtra("isChange", true), 1004);
            }
        });

        mAdapterSafe.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivityForResult(new Intent(AddAccidentActivity.this, AddSafeActivity.class)
                        .putExtra("AddAccident", (Serializable) mSafeList.get(position))
                        .putExtra("isChange", true), 1005);
            }
        });
    }

    private void setAddFile() {
    }

    /**
     * One click handler serves all four views bound in the _ViewBinding.
     */
    public void clickId(View view) {
        switch (view.getId()) {
            case R.id.tv_add_accident_submit:

                String experience = mExperience.getText().toString();
                String time = mTvTime.getText().toString();
                String address = mAddress.getText().toString();
                String accident_type = tv_accident_type.getText().toString();
                String government = mGovernment.getText().toString();
                String verdict = mVerdict.getText().toString();

                // Checks run in this order and stop at the first failure with a toast; government
                // and verdict are optional.
                if (TextUtils.isEmpty(experience)) {
                    CommonToast.getInstance("请描述事件经过").show();
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    CommonToast.getInstance("请选择事发时间").show();
                    return;
                }
                if (TextUtils.isEmpty(accident_type)) {
                    CommonToast.getInstance("请选择事故事件类型").show();
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    CommonToast.getInstance("请输入发生地点").show();
                    return;
                }
                // A list is required only when its radio is set to yes; the safety-measure list is
                // never required.
                if (isInjured&&mIllnessList.size()==0){
                    CommonToast.getInstance("请添加选择的受伤或疾病人员").show();
                    return;
                }
                if (isProperty&&mPropertyList.size()==0){
                    CommonToast.getInstance("请添加损失的财产").show();
                    return;
                }

                String isInjured_s = isInjured ? "Y" : "N";
                String isProperty_s = isProperty ? "Y" : "N";

                // 添加附件
                List<String> files = accessoryAddFragment.getFiles();
                // Kept in the field so deleteFiles can remove these recordings after a successful
                // submit.
                videos = accessoryAddFragment.getVideos();
                List<String> pictures = accessoryAddFragment.getPictures();
                List<String> pushIds = accessoryAddFragment.getPushIds();
                // The dialog stays open until update() receives the manager's reply.
                showAtDialog();//显示dialog
                AccidentManager.getInstance()
                        .addAccident(pk_project, pk_accidenttype, time, address,
                                experience, government, verdict,
                                isInjured_s, mIllnessList,
                                isProperty_s, mPropertyList, mSafeList,
                                pushIds, files, videos, pictures);
                break;
            case R.id.rl_choice_happen_time:
                choiceTime();
                break;
            case R.id.rl_choice_accident_type:
                startActivityForResult(new Intent(this, ContingencyFilterTypeActivity.class), 1006);
                break;
            // Closes without submitting; rows already stored are cleared the next time initView
            // runs.
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
        }
    }

    //选择事发时间--年月日时分秒
    private void choiceTime() {
        Calendar calendar = Calendar.getInstance();
        // currentDate is fixed when the picker opens, so it is both the picker's starting value
        // and the bound used in the check below.
        final Date currentDate = new Date();
        calendar.setTime(currentDate);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A result of -1 leaves the text unchanged and shows the "not later than now"
                // toast. Any other result writes the date formatted by Utils.getLongParseString.
                if (TimeUtils.starTimeAndEndTime(currentDate, date) == -1) {
                    CommonToast.getInstance("选择时间不能大于当时时间").show();
                } else {
                    String timeText = Utils.getLongParseString(date.getTime());
                    mTvTime.setText(timeText);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification closes the dialog, including non-String ones.
        dismissAtDialog();
        if (arg instanceof String) {
            // Only this exact text counts as success. Any other String is shown as a toast, and
            // the form stays open for another try.
            if ("提交成功".equals(arg)) {
                deleteFiles();//删除本地文件
                setResult(RESULT_OK);
                finish();
            }
            // Shown in both cases, so success also shows a toast after finish() is requested.
            CommonToast.getInstance((String) arg).show();
        }
    }

    /**删除本地文件*/
    public void deleteFiles(){
        // Removes the video paths captured at submit time.
        FileUtil.deleteListFile(videos);
        List<AccessoryFileShowBean> list = accessoryAddFragment.getPictureLists();
        if (null != list && list.size() > 0) {
            for (AccessoryFileShowBean bean : list) {
                // Only pictures the fragment flags are deleted; the others stay on disk.
                if (bean.isDelete()) {
                    FileUtil.deleteFile(bean.getSrcfile());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor changes nothing, and the lists keep their current contents.
        if (resultCode == RESULT_OK) {
            List<AddAccident> list;
            switch (requestCode) {
                case 1003:
                    //查找出来的数据更新到列表
                    list = DataSupport.where("type =?", "0").find(AddAccident.class);
                    mIllnessList.clear();
                    mIllnessList.addAll(list);
                    mAdapterIllness.notifyDataSetChanged();
                    break;
                case 1004:
                    list = DataSupport.where("type =?", "1").find(AddAccident.class);
                    mPropertyList.clear();
                    mPropertyList.addAll(list);
                    mAdapterProperty.notifyDataSetChanged();
                    break;
                case 1005:
                    list = DataSupport.where("type =?", "2").find(AddAccident.class);
                    mSafeList.clear();
                    mSafeList.addAll(list);
                    mAdapterSafe.notifyDataSetChanged();
                    break;
                case 1006:
                    // pk_accidenttype takes whatever the picker returned, while the label changes
                    // only for a non-empty name.
                    if (null != data){
                        pk_accidenttype = data.getStringExtra("pk_accidenttype");
                        String type_name = data.getStringExtra("type_name");
                        if (!TextUtils.isEmpty(type_name)){
                            tv_accident_type.setText(type_name);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the singleton's observers so the singleton no longer holds or
        // notifies the destroyed screen.
        AccidentManager.getInstance().deleteObserver(this);
    }
}
