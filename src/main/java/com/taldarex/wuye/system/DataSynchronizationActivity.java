/*
 * Lets the user pick which data sets to download for offline use, starts the matching downloads
 * through shared manager singletons, and shows progress and the end of the run in one text view.
 * onCreate registers the activity as an Observer of each manager, builds the check box list, and
 * pre-checks the box whose label equals the formName extra. Check box events keep the names list
 * of chosen labels. The submit click sets the static target mUpdateCount from that list and fires
 * the requests. Each manager notice reaches update, which raises mFinallCount, posts a success
 * label and sends CALL_BACK to mHandler; the run ends once the two counts are equal, and onDestroy
 * removes the observers.
 */
package com.taldarex.wuye.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldarex.wuye.EquipmentInformation.manager.EquipmentInformationManager;
import com.taldarex.wuye.Inspection.manager.CheckEquimentManager;
import com.taldarex.wuye.Inspection.manager.CommonInspectionLineManager;
import com.taldarex.wuye.Inspection.manager.CommonInspectionMannager;
import com.taldarex.wuye.Inspection.manager.CommonInspectionPointManager;
import com.taldarex.wuye.Inspection.manager.InspectionAddressManager;
import com.taldarex.wuye.MaintainWork.manager.DownOffLineDataManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DataSynchronizationTextViewUtils;
import com.taldarex.wuye.Utils.FileFormatUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsBean;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedCheckBean;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedAssetsManager;
import com.taldarex.wuye.V2.works.fixedassets.manager.FixedCheckManager;
import com.taldarex.wuye.V2.works.fixedassets.manager.OrgByOperatorActionManager;
import com.taldarex.wuye.V2.works.ownerinfomation.manager.QueryHouseInforManager;
import com.taldarex.wuye.renovation.bean.BaseRenovationBean;
import com.taldarex.wuye.renovation.bean.RenovationRecordsBean;
import com.taldarex.wuye.renovation.manager.ImageLoadManager;
import com.taldarex.wuye.renovation.manager.RenovationBaseManager;
import com.taldarex.wuye.renovation.manager.RenovationInspectionManager;
import com.taldarex.wuye.renovation.manager.RenovationRecordsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the listener for its own check boxes and its submit and back views, and as the Observer
 * of every manager singleton, so all these callbacks land in this one instance.
 */
public class DataSynchronizationActivity extends TaldarexBaseActivity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener, Observer {
	
	/**
	 * Shared singleton fetched in initData; its notices count as the "房产" download.
	 */
	private QueryHouseInforManager queryHouseInforManager;

    private CheckBox mCheckAll;
    /**
     * Every item box in layout order, filled by initView; the check-all box is not in it.
     * matchCheckBox and the check-all handler walk this list.
     */
    private List<CheckBox> checkboxs;
    private TextView submitSychoniza;
    /**
     * Manager singletons set in initData; each one starts a download and is also an Observable
     * whose notices reach update.
     */
    private DownOffLineDataManager mDownOffLineDataManager;
    private EquipmentInformationManager mEquipmentInformationManager;
    private CheckEquimentManager mCheckEquimentManager;
    private InspectionAddressManager mInspectionAddressManager;
    private CommonInspectionPointManager mCommonInspectionPointManager;
    private CommonInspectionMannager mCommonInspectionMannager;
    private CommonInspectionLineManager mCommonInspectionLineManager;
    private RenovationInspectionManager mRenovationInspectionManager;
    private RenovationRecordsManager mRenovationRecordsManager;
    private RenovationBaseManager mRenovationBaseManager;
    private FixedAssetsManager mFixedAssetsManager;
    private FixedCheckManager mFixedCheckManager;
    private ImageLoadManager mImageLoadManager;
    private View backView;
    /**
     * Selection panel shown at start; onClick hides it and shows the progress panel next to it.
     */
    private View mLayoutSelectLayout;
    private View mLayoutTextView;
    /**
     * Progress text that every manager call and every DataSynchronizationTextViewUtils call in
     * this class receives.
     */
    private TextView mUpdateTextView;

    /**
     * @param context
     * @param formName 请求数据字符串
     */
    public static void actionStart(Context context, String formName) {
        // formName is compared in matchCheckBox with the trimmed text of each box; a value
        // matching no label leaves all boxes unchecked.
        Intent intent = new Intent(context, DataSynchronizationActivity.class);
        intent.putExtra("formName", formName);
        context.startActivity(intent);
    }

    public static void actionStartForResult(Activity activity, String formName) {
        // Starts with request code 1012; finishThis returns RESULT_OK with the launching intent,
        // so the caller gets formName back in onActivityResult.
        Intent intent = new Intent(activity.getBaseContext(), DataSynchronizationActivity.class);
        intent.putExtra("formName", formName);
        activity.startActivityForResult(intent, 1012);
    }

    // CheckBox 实例
    private CheckBox mHousingEstates, mInspectionPoint, mDataDictionary, mLinkmanContacts, mFixedAssets, mEquipment,
            mFitUp, mOwerData, mClientData, mMaintain, mUpKeep, mEquipmentInspection, mFitment, mSafety,
            mFitmentChange, mConsumePolice, mKnowledgeBase, mGradeSystem, mDownloadPic;

    /**
     * Number of completions the current run waits for, set on submit; static, so it is shared by
     * every instance and can be read outside the class.
     */
    public static int mUpdateCount;

    /**
     * Raised in update as notices arrive; mHandler compares it with mUpdateCount.
     */
    private int mFinallCount;//更新完毕的个数

    /**
     * Trimmed labels of the chosen boxes; onClick decides which downloads start only by whether a
     * label is in this list.
     */
    private List<String> names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_synchronization);
        // initData only registers observers. initView must run before matchCheckBox, because
        // checkboxs and names are created there and checking a box calls onCheckedChanged, which
        // adds to names.
        initData();
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            // A null extra matches no label, since equals(null) is false.
            String formName = intent.getStringExtra("formName");
            matchCheckBox(formName);
        }
    }

    /**
     * Gets each manager singleton and registers this activity; each addObserver here has a
     * matching deleteObserver in onDestroy. OrgByOperatorActionManager is not observed, so its
     * download never counts toward completion.
     */
    private void initData() {
        mEquipmentInformationManager = EquipmentInformationManager.getInstance();
        mEquipmentInformationManager.addObserver(this);

        mCheckEquimentManager = CheckEquimentManager.getInstance();
        mCheckEquimentManager.addObserver(this);

        mInspectionAddressManager = InspectionAddressManager.getInstance();
        mInspectionAddressManager.addObserver(this);
        
        queryHouseInforManager = QueryHouseInforManager.getInstance();
        queryHouseInforManager.addObserver(this);

        mDownOffLineDataManager = DownOffLineDataManager.getInstance();
        mDownOffLineDataManager.addObserver(this);

        mCommonInspectionPointManager = CommonInspectionPointManager.getInstance();
        mCommonInspectionPointManager.addObserver(this);
        mCommonInspectionMannager = CommonInspectionMannager.getInstance();
        mCommonInspectionMannager.addObserver(this);
        mCommonInspectionLineManager = CommonInspectionLineManager.getInstance();
        mCommonInspectionLineManager.addObserver(this);

        mRenovationInspectionManager = RenovationInspectionManager.getInstance();
        mRenovationInspectionManager.addObserver(this);

        mRenovationRecordsManager = RenovationRecordsManager.getInstance();
        mRenovationRecordsManager.addObserver(this);

        mRenovationBaseManager = RenovationBaseManager.getInstance();
        mRenovationBaseManager.addObserver(this);

        mImageLoadManager = ImageLoadManager.getInstance();
        mImageLoadManager.addObserver(this);

        mFixedAssetsManager = FixedAssetsManager.getInstnce();
        mFixedAssetsManager.addObserver(this);

        mFixedCheckManager = FixedCheckManager.getInstnce();
        mFixedCheckManager.addObserver(this);
    }

    private void matchCheckBox(String formName) {
        // Checks every box whose trimmed label equals formName; setChecked fires onCheckedChanged,
        // which adds the label to names while check-all is off.
        for (int i = 0; i < this.checkboxs.size(); i++) {
            if (this.checkboxs.get(i).getText().toString().trim().equals(formName)) {
                this.checkboxs.get(i).setChecked(true);
            }
        }
    }

    private void initView() {
        backView = findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        backView.setOnClickListener(this);

        // Each box below goes into checkboxs in this order and gets this activity as its listener;
        // that order is the order in which check-all and matchCheckBox walk the boxes.
        names = new ArrayList<>();
        checkboxs = new ArrayList<>();
        mHousingEstates = (CheckBox) findViewById(R.id.data_sychonization_housing_estates);
        checkboxs.add(mHousingEstates);
        mHousingEstates.setOnCheckedChangeListener(this);

        mInspectionPoint = (CheckBox) findViewById(R.id.data_sychonization_inspection_point);
        checkboxs.add(mInspectionPoint);
        mInspectionPoint.setOnCheckedChangeListener(this);

        mDataDictionary = (CheckBox) findViewById(R.id.data_sychonization_data_dictionary);
        checkboxs.add(mDataDictionary);
        mDataDictionary.setOnCheckedChangeListener(this);

        mLinkmanContacts = (CheckBox) findViewById(R.id.data_sychonization_linkman_contacts);
        checkboxs.add(mLinkmanContacts);
        mLinkmanContacts.setOnCheckedChangeListener(this);

        mFixedAssets = (CheckBox) findViewById(R.id.data_sychonization_fixed_assets);
        checkboxs.add(mFixedAssets);
        mFixedAssets.setOnCheckedChangeListener(this);

        mEquipment = (CheckBox) findViewById(R.id.data_sychonization_equipment);
        checkboxs.add(mEquipment);
        mEquipment.setOnCheckedChangeListener(this);

        mFitUp = (CheckBox) findViewById(R.id.data_sychonization_fit_up);
        checkboxs.add(mFitUp);
        mFitUp.setOnCheckedChangeListener(this);

        mOwerData = (CheckBox) findViewById(R.id.data_sychonization_ower_data);
        checkboxs.add(mOwerData);
        mOwerData.setOnCheckedChangeListener(this);

        mClientData = (CheckBox) findViewById(R.id.data_sychonization_client_data);
        checkboxs.add(mClientData);
        mClientData.setOnCheckedChangeListener(this);

        mMaintain = (CheckBox) findViewById(R.id.data_sychonization_maintain);
        checkboxs.add(mMaintain);
        mMaintain.setOnCheckedChangeListener(this);

        mUpKeep = (CheckBox) findViewById(R.id.data_sychonization_up_keep);
        checkboxs.add(mUpKeep);
        mUpKeep.setOnCheckedChangeListener(this);

        mEquipmentInspection = (CheckBox) findViewById(R.id.data_sychonization_equipment_inspection);
        checkboxs.add(mEquipmentInspection);
        mEquipmentInspection.setOnCheckedChangeListener(this);

        mFitment = (CheckBox) findViewById(R.id.data_sychonization_fitment);
        checkboxs.add(mFitment);
        mFitment.setOnCheckedChangeListener(this);

        mSafety = (CheckBox) findViewById(R.id.data_sychonization_safety);
        checkboxs.add(mSafety);
        mSafety.setOnCheckedChangeListener(this);

        mFitmentChange = (CheckBox) findViewById(R.id.data_sychonization_fitment_change);
        checkboxs.add(mFitmentChange);
        mFitmentChange.setOnCheckedChangeListener(this);

        mConsumePolice = (CheckBox) findViewById(R.id.data_sychonization_consume_police);
        checkboxs.add(mConsumePolice);
        mConsumePolice.setOnCheckedChangeListener(this);

        mKnowledgeBase = (CheckBox) findViewById(R.id.data_sychonization_knowledge_base);
        checkboxs.add(mKnowledgeBase);
        mKnowledgeBase.setOnCheckedChangeListener(this);

        mGradeSystem = (CheckBox) findViewById(R.id.data_sychonization_grade_system);
        checkboxs.add(mGradeSystem);
        mGradeSystem.setOnCheckedChangeListener(this);

        mDownloadPic = (CheckBox) findViewById(R.id.data_sychonization_download_pic);
        checkboxs.add(mDownloadPic);
        mDownloadPic.setOnCheckedChangeListener(this);
        // 全选
        mCheckAll = (CheckBox) findViewById(R.id.data_sychonization_check_all);
        // The check-all box gets the same listener but is kept out of checkboxs, so the loops over
        // that list never touch it.
        mCheckAll.setOnCheckedChangeListener(this);
        submitSychoniza = (TextView) findViewById(R.id.data_synchonization_submit_btn);
        submitSychoniza.setOnClickListener(this);

        mLayoutSelectLayout = findViewById(R.id.taldarex_data_synchronization_select_layout);
        mLayoutTextView = findViewById(R.id.taldarex_data_synchronization_layout);
        // Start on the selection panel; onClick swaps to the progress panel.
        mLayoutSelectLayout.setVisibility(View.VISIBLE);
        mLayoutTextView.setVisibility(View.GONE);

        mUpdateTextView = (TextView) findViewById(R.id.taldarex_data_synchronization_text);
    }

    // 收集选中的值
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The check-all path rebuilds names from scratch.
        if (buttonView == mCheckAll) {
            names.clear();
            if (isChecked) {
                // Only labels that pass the test below are added and checked. Other boxes keep
                // their state, but clear has just dropped their labels, so they are not synced.
                // Each setChecked call re-enters this method for that box, and the else branch
                // does nothing while check-all is on, so no label is added twice.
                for (CheckBox chebox : checkboxs) {
                    Log.d("HSL", "onCheckedChanged: ");
                    String boxName = chebox.getText().toString().trim();
                    // Four tests use equals and four call endsWith on the literal, which is true
                    // when the box label is a suffix of that literal, for example the literal
                    // itself.
                    if ("巡检设备".equals(boxName) || "巡检点".equals(boxName)
                            || "设备".endsWith(boxName) || "房产".endsWith(boxName)
                            || "保养".endsWith(boxName) || "安全".endsWith(boxName)
                            || "装修".equals(boxName) || "装修整改".equals(boxName)) {
                        Log.i("HSL", "boxName == " + chebox.getText());
                        names.add(boxName);
                        chebox.setChecked(true);
                    }
                }
            } else {
                // Each unchecked box re-enters this method with check-all already off, so the
                // remove branch runs against a list that is already empty.
                for (CheckBox chebox : checkboxs) {
                    chebox.setChecked(false);
                }
            }
        } else {
            // Single box changes are only recorded while check-all is off; while it is on, names
            // stays as check-all built it.
            if (!mCheckAll.isChecked()) {
                String checkBoxName = buttonView.getText().toString().trim();
                if (isChecked) {//向list中添加选中数据的name值
                    names.add(checkBoxName);
                } else {
                    // remove(Object) drops only the first equal entry.
                    if (names.contains(checkBoxName)) {
                        names.remove(checkBoxName);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == submitSychoniza) {
            // With nothing selected the click is ignored and the selection panel stays.
            if (names.size() == 0) {
                return;
            }
            DataSynchronizationTextViewUtils.setUpdateBegin(mUpdateTextView);

            // Target starts at one completion per selected name. The checks below add one for each
            // name that yields more than one counted notice, and take one off for each name that
            // starts no download.
            mUpdateCount = names.size();
            Log.d("LYW", "onClick: " + mUpdateCount);

            // Counts once: InspectionAddressManager raises mFinallCount on every notice, String or
            // not.
            if (names.contains("巡检点")) {
                mInspectionAddressManager.postInspctionAddress(mUpdateTextView);
            }

            if (names.contains("巡检设备")) {
                // Counted when CheckEquimentManager notifies with a non-String, or with a String
                // other than "请求成功"; that exact string is not counted.
                mCheckEquimentManager.updateEquitmentData(this, mUpdateTextView);
            }
            
            if (names.contains("房产")) {
            	queryHouseInforManager.postQueryHouseInfo(mUpdateTextView);
            }

            if (names.contains("设备")) {
                // Each EquipmentInformationManager notice counts once.
                mEquipmentInformationManager.cacheEquitmentInformation(this, mUpdateTextView);
            }

            if (names.contains("固定资产")) {
                // Example: names ["固定资产", "维修"] gives 2, plus 1 here is 3, and minus 1 for "维修" is
                // 2, which matches the one FixedAssetsManager notice and the one FixedCheckManager
                // notice.
                mUpdateCount += 1;
                mFixedAssetsManager.downFixedAssetsData(mUpdateTextView);
                mFixedCheckManager.downFixedCheckData(mUpdateTextView);
                // The business units the asset applications and filters read offline.
                OrgByOperatorActionManager.getInstance().getOrgByOperatorAction();
            }

            if (names.contains("装修档案")) {
                mUpdateCount -= 1;
            }

            if (names.contains("数据词典")) {
                mUpdateCount -= 1;
            }

            if (names.contains("业户资料")) {
                mUpdateCount -= 1;
            }

            if (names.contains("联系人")) {
                mUpdateCount -= 1;
            }

            if (names.contains("客商资料")) {
                mUpdateCount -= 1;
            }

            if (names.contains("维修")) {
                mUpdateCount -= 1;
            }

            if (names.contains("保养")) {
                // DownOffLineDataManager counts every notice; an Integer argument also shows the
                // success label.
                mDownOffLineDataManager.requestOffLineData(mUpdateTextView);
            }

            if (names.contains("安全")) {
                // Reset before the inspection requests. update adds one for each line notice, each
                // String point notice and each inspection-content notice, and the second of these
                // gives the single completion for "安全". Example: the line notice makes 1, a
                // successful point notice starts the content request, and its notice makes 2 and
                // raises mFinallCount.
                requestSuccessSaveNum = 0;
                mCommonInspectionLineManager.requestLineData(mUpdateTextView);
                mCommonInspectionPointManager.postInspctionPoint("1", this, mUpdateTextView);
            }

            if (names.contains("装修")) {
                // Gives one completion either way: a BaseRenovationBean notice starts
                // RenovationInspectionManager, whose notice counts, and a String notice counts
                // directly.
                mRenovationBaseManager.getBaseRenovationData(mUpdateTextView);
            }

            if (names.contains("装修整改")) {
                // 先把本地装修整改文件的删除
                new File(FileFormatUtils.taldarex_renovation_path).delete();

                // Two record requests run, one for each status string. In update a bean notice
                // counts once and starts an image download that counts once more, while a String
                // notice counts twice, so either path adds two per request.
                mUpdateCount += 1;
                mRenovationRecordsManager.getRenovationRecordsDate("", "未完成", mUpdateTextView);
                mRenovationRecordsManager.getRenovationRecordsDate("", "已完成", mUpdateTextView);

            }

            if (names.contains("知识库")) {
                mUpdateCount -= 1;
            }

            if (names.contains("消费报警")) {
                mUpdateCount -= 1;
            }

            if (names.contains("评分体系")) {
                mUpdateCount -= 1;
            }

            if (names.contains("是否下载语音及图片?")) {
                mUpdateCount -= 1;
            }

            //显示同步进行界面
            this.mLayoutSelectLayout.setVisibility(View.GONE);
            this.mLayoutTextView.setVisibility(View.VISIBLE);
            // Only items that start no download were chosen, so no notice will come to end the run.
            if (mUpdateCount == 0) {
                DataSynchronizationTextViewUtils.setUpdateEnd(mUpdateTextView);
            }

        } else if (v == backView) {
            // The back view and the system back key both go through finishThis, so both return
            // RESULT_OK.
            finishThis();
        }
    }

    /**
     * The only message code mHandler handles.
     */
    public static final int CALL_BACK = 0;

    private int requestSuccessSaveNum;//巡检相关请求的返回次数
    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * posted labels and the end check run on that thread whatever thread calls update.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALL_BACK:
                    // Example: with a target of 2, the first notice makes 1 and nothing happens;
                    // the second makes 2 and setUpdateEnd runs.
                    if (mUpdateCount == mFinallCount) {
                        DataSynchronizationTextViewUtils.setUpdateEnd(mUpdateTextView);
                    }
                    break;
            }
        }
    };

    @Override
    public void update(Observable o, Object arg) {
        // One new message per notice; each branch sends it at most once, and some branches never
        // send it.
        Message msg = new Message();
        msg.what = CALL_BACK;
        // String arguments show no success label but still count, so the run can still reach its
        // target when a download does not succeed.
        if (o instanceof EquipmentInformationManager) {
            mFinallCount++;
            if (arg instanceof String) {
                mHandler.sendMessage(msg);
            } else {
                requestSuccess("设备资料");
                mHandler.sendMessage(msg);
            }
        } else if (o instanceof CheckEquimentManager) {
            if (arg instanceof String) {
                // A "请求成功" string is neither counted nor signalled.
                if (!"请求成功".equals((String) arg)) {
                    mFinallCount++;
                    mHandler.sendMessage(msg);
                }
            } else {
                requestSuccess("设备巡检");
                Log.i("LYW", "update:设备巡检 ");
                mFinallCount++;
                mHandler.sendMessage(msg);
            }
        } else if (o instanceof InspectionAddressManager) {
            mFinallCount++;
            if (arg instanceof String) {
                mHandler.sendMessage(msg);
            } else {
                requestSuccess("巡检点");
                mHandler.sendMessage(msg);
            }
        } else if (o instanceof QueryHouseInforManager) {
        	mFinallCount++;
        	if (arg instanceof String) {
                mHandler.sendMessage(msg);
            } else {
                requestSuccess("房产");
                mHandler.sendMessage(msg);
            }
        } else if (o instanceof DownOffLineDataManager) {
            mFinallCount++;
            if (arg instanceof Integer) {
                requestSuccess("保养");
                mHandler.sendMessage(msg);
            } else if (arg instanceof String) {
                mHandler.sendMessage(msg);
            }
        } else if (o instanceof CommonInspectionPointManager) {
            // A String here ends the point chain before any content request starts, so it fills
            // the slot that the content notice would take in the pair counted by
            // requestSuccessSaveNum.
            if (arg instanceof String) {
                requestSuccessSaveNum++;
                if (requestSuccessSaveNum == 2) {
                    mFinallCount++;
                }
                mHandler.sendMessage(msg);
            } else {
                // A success does not count yet; the content request is posted to the handler, and
                // its own notice counts.
                requestSuccess("巡检点");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCommonInspectionMannager.requestCommonInspection(
                                "1",
                                DataSynchronizationActivity.this,
                                mUpdateTextView);
                    }
                });
            }
        } else if (o instanceof CommonInspectionMannager) {
            // Every content notice advances the pair counter before the label is chosen.
            requestSuccessSaveNum++;
            if (requestSuccessSaveNum == 2) {
                mFinallCount++;
            }
            if (arg instanceof String) {
                mHandler.sendMessage(msg);
            } else {
                requestSuccess("巡检内容");
                mHandler.sendMessage(msg);
            }

        } else if (o instanceof CommonInspectionLineManager) {
            requestSuccessSaveNum++;
            if (requestSuccessSaveNum == 2) {
                mFinallCount++;
            }
            if (arg instanceof String) {
                mHandler.sendMessage(msg);
            } else {
                requestSuccess("巡检路线");
                mHandler.sendMessage(msg);
            }

        } else if (o instanceof RenovationInspectionManager) {
            // Fed by the request that the RenovationBaseManager bean branch posts; counts once.
            mFinallCount += 1;
            if (arg instanceof Integer) {
                requestSuccess("装修");
                mHandler.sendMessage(msg);
            } else if (arg instanceof String) {
                mHandler.sendMessage(msg);
            }
        } else if (o instanceof RenovationRecordsManager) {
            mFinallCount += 1;
            if (arg instanceof RenovationRecordsBean) {

                requestSuccess("装修整改");

                mHandler.sendMessage(msg);
                // The image download is posted after CALL_BACK and runs on the handler's thread
                // with the bean from this notice.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mImageLoadManager.downImage((RenovationRecordsBean) arg, mUpdateTextView);
                    }
                });

            } else if (arg instanceof String) {
                mFinallCount += 1;
                mHandler.sendMessage(msg);
            }
        } else if (o instanceof RenovationBaseManager) {
            if (arg instanceof BaseRenovationBean) {
                requestSuccess("装修基本数据");

                // A bean gives no count and no CALL_BACK; the completion comes from
                // RenovationInspectionManager's notice.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRenovationInspectionManager.getRenovationInspectionDate(mUpdateTextView);
                    }
                });
            } else if (arg instanceof String) {
                mFinallCount++;
                mHandler.sendMessage(msg);
            }
        } else if (o instanceof FixedAssetsManager) {
            // FixedAssetsManager and FixedCheckManager each count once, which gives the two
            // completions that the extra slot in onClick allows for.
            mFinallCount++;
            if (arg instanceof FixedAssetsBean) {
                requestSuccess("固定资产");
                mHandler.sendMessage(msg);
            } else if (arg instanceof String) {
                mHandler.sendMessage(msg);
            }
        } else if (o instanceof FixedCheckManager) {
            mFinallCount++;
            if (arg instanceof FixedCheckBean) {
                requestSuccess("固定资产盘点");
                mHandler.sendMessage(msg);
            } else if (arg instanceof String) {
                mHandler.sendMessage(msg);
            }
        } else if (o instanceof ImageLoadManager) {
            // These notices come from downloads started by record notices, and each one counts
            // once.
            mFinallCount++;
            if (arg instanceof Integer) {
                requestSuccess("图片下载");
                mHandler.sendMessage(msg);
            } else if (arg instanceof String) {
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Posts rather than writing directly, so the view is changed on the handler's thread; arg is
     * final so that the anonymous Runnable can use it.
     */
    private void requestSuccess(final String arg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DataSynchronizationTextViewUtils.setSaveSuccess(mUpdateTextView, arg);
            }
        });
    }

    // 重写返回
    @Override
    public void onBackPressed() {
        finishThis();
    }

    /**
     * 关闭此页面
     */
    private void finishThis() {
        // Returns the launching intent, so a caller that used actionStartForResult gets its
        // formName extra back.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Observers are added in initData and removed here, so the managers stop notifying this
        // activity once it is destroyed.
        mEquipmentInformationManager.deleteObserver(this);
        mCheckEquimentManager.deleteObserver(this);
        mInspectionAddressManager.deleteObserver(this);
        mDownOffLineDataManager.deleteObserver(this);
        queryHouseInforManager.deleteObserver(this);
        mCommonInspectionPointManager.deleteObserver(this);
        mCommonInspectionMannager.deleteObserver(this);
        mCommonInspectionLineManager.deleteObserver(this);
        mRenovationInspectionManager.deleteObserver(this);
        mRenovationBaseManager.deleteObserver(this);
        mFixedAssetsManager.deleteObserver(this);
        mFixedCheckManager.deleteObserver(this);
        if (mImageLoadManager != null) {
            mImageLoadManager.deleteObserver(this);
        }

        if (mRenovationRecordsManager != null) {
            mRenovationRecordsManager.deleteObserver(this);
        }
    }
}
