/*
 * Shows a list of maintenance equipment items passed in the launching intent one at a time, and
 * lets the user page through them with left and right buttons. For the item on screen, setListData
 * loads its detail rows from LitePal asynchronously into a list shared with the RecyclerView
 * adapter, fills the header text, and loads the item's saved photo paths into a grid in the
 * footer. The footer's save button checks each detail's result against that detail's range text
 * through checkValueInNormalRange and sets its abnormal flag to Y or N. It requires a memo for
 * abnormal rows, persists each row, then stores the comma-joined photo paths and an end time on
 * the equipment bean. Photos come from the camera, and the path of the pending shot is kept in the
 * saved instance state across recreation.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.adapter.NewMaintainDetaileItemAdapter;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemBean;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainEquipItemDetail;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;
import com.taldarex.wuye.widget.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * Handles clicks for the back button and the two paging buttons itself; every other listener is an
 * anonymous class built in initView.
 */
public class NewMaintainScanEquipsActivity extends TaldarexBaseActivity implements View.OnClickListener {
    private TextView mEquipTextCurrent;
    /**
     * Number of equipment items received in the intent, and the upper bound for paging.
     */
    private int mMax;
    /**
     * Index into mEquipItemBeens of the item on screen; onClick keeps it within 0..mMax-1 and
     * setListData reads it.
     */
    private int mPosition = 0;
    private List<MaintainEquipItemBean> mEquipItemBeens;
    private TextView mEquipName;
    private TextView mLocation;
    /**
     * The item on screen, replaced by setListData; the save handler reads and writes it, and the
     * async query callback compares against it to drop stale results.
     */
    private MaintainEquipItemBean mMaintainEquipItemBean;
    /**
     * This same list instance is given to the detail adapter, so it is refilled in place with
     * clear and addAll and never reassigned, which keeps the adapter pointing at the live data.
     */
    private List<MaintainEquipItemDetail> mDetaileInfos = new ArrayList<>();
    private TextView mHeadPoint;
    private TextView mHeadName;
    private TextView mFooterPisition;
    private TakePhotoGridAdapter mPhotoGridAdapter;
    private RecyclerView photoView;
    /**
     * Set when the camera is launched and read in onActivityResult, so it must outlive an activity
     * recreation that happens in between.
     */
    private String mImageFilePath;
    private TextView mPhotoPosition;
    /**
     * Shared with the photo grid adapter in the same way as mDetaileInfos; the grid click handler
     * only offers to add a photo while it holds fewer than 8 entries.
     */
    private List<String> mPhotoPaths = new ArrayList<>();
    private NewMaintainDetaileItemAdapter mDetaileItemAdapter;
    private String TAG = getClass().getSimpleName();
    /**
     * Created on the first call to showStdNeed and reused by later calls.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be recreated while the camera app is in front; restoring the path here
        // lets onActivityResult still add the new photo.
        if (savedInstanceState != null) {
            mImageFilePath = savedInstanceState.getString("imageFilePath");
        }
        setContentView(R.layout.activity_new_maintain_scan_equips);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Counterpart of the restore in onCreate.
        outState.putString("imageFilePath", mImageFilePath);
    }

    /**
     * Builds the list with its header and footer and both adapters, then ends with setListData,
     * because setListData writes into the header views and notifies mPhotoGridAdapter, both of
     * which must exist first.
     */
    private void initView() {
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        findViewById(R.id.new_maintain_left_equip).setOnClickListener(this);
        findViewById(R.id.new_maintain_right_equip).setOnClickListener(this);
        mEquipTextCurrent = ((TextView) findViewById(R.id.new_maintain_equip_current));
        // The list must be non-empty, since setListData reads index 0 as soon as initView
        // finishes.
        mEquipItemBeens = (List<MaintainEquipItemBean>) getIntent().getSerializableExtra("maintainEquipItemBeen");
        mMax = mEquipItemBeens.size();
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_maintain_equip_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with the still-empty shared list; rows appear when the async query in
        // setListData refills it.
        mDetaileItemAdapter = new NewMaintainDetaileItemAdapter(R.layout.new_inspection_detail_title_item, mDetaileInfos, "");
        mDetaileItemAdapter.setShowPopupListener(new NewMaintainDetaileItemAdapter.ShowPopupStdNeedListener() {
            @Override
            public void showPopupStdNeed(String stdNeed) {
                // The popup is shown centred over the outer list and displays the text passed from
                // the row.
                showStdNeed(recyclerView,stdNeed);
            }
        });
        LayoutInflater inflater = LayoutInflater.from(this);
        View headView = inflater.inflate(R.layout.new_inspection_scan_point_head, null);
        TextView detail_item_count_name = (TextView) headView.findViewById(R.id.detail_item_count_name);
        detail_item_count_name.setText("设备序号 : ");
        mHeadPoint = ((TextView) headView.findViewById(R.id.new_inspectionb_detail_item_count));

        TextView scan_detail_item_name = (TextView) headView.findViewById(R.id.scan_detail_item_name);
        scan_detail_item_name.setText("保养任务名称 : ");
        mHeadName = ((TextView) headView.findViewById(R.id.new_inspectionb_detail_item_name));

        TextView scan_detail_item_position = (TextView) headView.findViewById(R.id.scan_detail_item_position);
        scan_detail_item_position.setText("设备名称 : ");
        mEquipName = ((TextView) headView.findViewById(R.id.new_inspectionb_detail_item_position));
        TextView scan_detail_item_time = (TextView) headView.findViewById(R.id.scan_detail_item_time);
        scan_detail_item_time.setText("设备位置 : ");
        mLocation = ((TextView) headView.findViewById(R.id.new_inspectionb_detail_item_time));

        // Header and footer are added to the detail adapter, so they scroll with the rows.
        mDetaileItemAdapter.addHeaderView(headView);
        //搭建FootView
        View footerView = inflater.inflate(R.layout.new_inspection_detail_footer_view, null);
        TextView footerText = (TextView) footerView.findViewById(R.id.new_detail_item_text);
        mPhotoPosition = (TextView) footerView.findViewById(R.id.new_inspectionb_detail_item_position);
        footerText.setText("保养照片");
        photoView = ((RecyclerView) footerView.findViewById(R.id.new_inspection_detail_item_explain_photo));
        GridLayoutManager photoManager = new GridLayoutManager(this, 3);
        photoView.setLayoutManager(photoManager);

        // Save: validates every detail row in order, stops at the first failure with a toast that
        // names the 1-based row number, then saves photos and the end time on the current
        // equipment bean.
        footerView.findViewById(R.id.new_inspection_detail_item_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mDetaileInfos.size(); i++) {
                    MaintainEquipItemDetail detail = mDetaileInfos.get(i);
                    String testResult = detail.getTest_results();
                    String itemCheckPk = detail.getCheckPk();
                    String explain = detail.getMemo();
                    String isUnusual = detail.getIsunusual();
                    // A row that has a checkPk and is already flagged Y needs a memo no matter
                    // what its test result is.
                    if(!TextUtils.isEmpty(itemCheckPk)&&"Y".equals(isUnusual)){
                        if(TextUtils.isEmpty(explain)){
                            CommonToast.getInstance("第" + (i+1) + "个异常情况，请填写保养说明").show();
                            return;
                        }
                    }
                    String normalRange = detail.getUnusualscope();
                    Log.i(TAG, "onClick: " + testResult + "  position " + i +" checkPk "+itemCheckPk+" explain "+explain +" unusualscope "+normalRange);
                    // A non-empty result is tested against the row's unusualscope text; for
                    // example, with bounds parsed as min 100 and no max, a result of 120 returns
                    // true and sets the flag to Y.
                    if (!TextUtils.isEmpty(testResult)){
                        boolean b;
                        try {
                            // Double.valueOf throws NumberFormatException when either the result
                            // or a bound in the range text is not numeric, and that aborts the
                            // save at this row.
                            b = checkValueInNormalRange(testResult, normalRange);
                        } catch (NumberFormatException e) {
                            CommonToast.getInstance("第" + (i+1) + "个保养值格式有误，请检查保养内容").show();
                            return;
                        }
                        // True means the value lies in the abnormal range, so the row is flagged Y
                        // and must carry a memo.
                        if (b) {
                            detail.setIsunusual("Y");
                            if(TextUtils.isEmpty(explain)){
                                CommonToast.getInstance("第" + (i+1) + "个保养值处于异常范围，请填写保养说明").show();
                                return;
                            }
                        }else {
                            detail.setIsunusual("N");
                        }
                    }else if(TextUtils.isEmpty(testResult)&&TextUtils.isEmpty(itemCheckPk)){
                        CommonToast.getInstance("第" + (i+1) + "个保养内容为空，请填写保养内容").show();
                        return;
                    }
                    // Rows are written one by one as they pass, so an early return leaves earlier
                    // rows saved and later rows untouched; the Y set above for a failing row stays
                    // in memory only.
                    detail.update(detail.getId());
                }
                // Joins paths with commas and drops the last one: ["a","b"] builds "a,b," of
                // length 4, and substring(0, 3) gives "a,b". With no photos, the bean's photoPath
                // is left as it was.
                if (mPhotoPaths.size() > 0){
                    StringBuilder builder = new StringBuilder();
                    for (String str : mPhotoPaths) {
                        builder.append(str);
                        builder.append(",");
                    }
                    String filePath = builder.toString();
                    String substring = filePath.substring(0, builder.length() - 1);
                    Log.i(TAG, "onClick: " + substring);
                    mMaintainEquipItemBean.setPhotoPath(substring);
                }
                // The end time is refreshed on every successful save, then the bean row is updated
                // by its id.
                mMaintainEquipItemBean.setDetailEndtime(Utils.getCurrentTime());
                mMaintainEquipItemBean.update(mMaintainEquipItemBean.getId());
                CommonToast.getInstance("保存成功").show();
            }
        });
        // The last grid cell is the add cell. The handler launches the camera dialog only below 8
        // photos; at exactly 8, the last cell opens the image viewer like any other cell.
        mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int pos) {
                if (pos == mPhotoGridAdapter.getItemCount()-1) {
                    // 显示拍照，发起拍照
                    if (mPhotoPaths.size() < 8) {
                        checkAddPhotoDialog();
                    } else if (mPhotoPaths.size() == 8) {
                        //照片已满，查看大图
                        ViewBigImageDetailActivity.startAction(NewMaintainScanEquipsActivity.this, mPhotoPaths, pos);
                    }
                } else {
                    ViewBigImageDetailActivity.startAction(NewMaintainScanEquipsActivity.this, mPhotoPaths, pos);
                }
            }

            @Override
            public void imgDeleteClick(int pos) {
                // Removes from the shared list, then refreshes the grid so the add cell comes back
                // if the list drops below 8.
                mPhotoPaths.remove(pos);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }, true);
        photoView.setAdapter(mPhotoGridAdapter);

        mDetaileItemAdapter.addFooterView(footerView);
        recyclerView.setAdapter(mDetaileItemAdapter);
        // Fills the screen for position 0.
        setListData();
    }

    /**
     * Shows the item at mPosition: it updates the counter text, starts the async detail query,
     * loads the photo paths, and reads the job name synchronously.
     */
    private void setListData() {
        mEquipTextCurrent.setText("共"+mMax+"个保养设备，当前第" + (mPosition + 1) + "个");
        mMaintainEquipItemBean = mEquipItemBeens.get(mPosition);
        // findAsync returns before onFinish runs. The counts that depend on mDetaileInfos are
        // therefore set in onFinish, once this query has returned.
        final MaintainEquipItemBean queriedBean = mMaintainEquipItemBean;
        // Selects detail rows by the foreign key to the current bean; the second argument asks
        // LitePal to load their associations eagerly.
        DataSupport.where("maintainequipitembean_id = ?", String.valueOf(mMaintainEquipItemBean.getId())).findAsync(
                MaintainEquipItemDetail.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                // If the user paged to another item before this query returned, the result belongs
                // to the old item and is dropped, so it cannot overwrite the newer rows.
                if (queriedBean != mMaintainEquipItemBean) {
                    return;
                }
                // Cleared even when the query returns nothing, so the previous item's rows never
                // stay on screen.
                mDetaileInfos.clear();
                if (t != null && t.size() > 0) {
                    mMaintainEquipItemBean.setDetailts((List<MaintainEquipItemDetail>) t);
                    mDetaileInfos.addAll((List<MaintainEquipItemDetail>) t);
                }
                mDetaileItemAdapter.notifyDataSetChanged();
                // Both views show the number of loaded detail rows plus one.
                mPhotoPosition.setText(String.valueOf(mDetaileInfos.size()+1));
                mHeadPoint.setText(String.valueOf(mDetaileInfos.size()+1));
            }
        });
        // Rebuilds the photo list from the bean's comma-separated text; an empty or null value
        // leaves the grid with only the add cell.
        String equipPhotoPaths = mMaintainEquipItemBean.getPhotoPath();
        mPhotoPaths.clear();
        if (!TextUtils.isEmpty(equipPhotoPaths)) {
            String[] paths = equipPhotoPaths.split(",");
            List<String> photoPaths = new ArrayList<>(Arrays.asList(paths));
            mPhotoPaths.addAll(photoPaths);
        }
        mPhotoGridAdapter.notifyDataSetChanged();

        // A synchronous lookup on the UI thread by the bean's work detail id, used only for the
        // header job name.
        MaintainWorkDetail workDetail = DataSupport.find(MaintainWorkDetail.class,mMaintainEquipItemBean.getMaintainworkdetail_id());
        mHeadName.setText(workDetail.getStd_job_name());
        mEquipName.setText(mMaintainEquipItemBean.getEquiname());
        mLocation.setText(mMaintainEquipItemBean.getEquilocation());
    }
    /**
     * Offers a single option, so index 0 is the only case; it stores the path returned by
     * Utils.takePhoto for onActivityResult.
     */
    private void checkAddPhotoDialog() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                mImageFilePath = Utils.takePhoto(NewMaintainScanEquipsActivity.this);
                                break;
                        }
                    }
                }).create().show();
    }
    /**
     * Adds the stored path only for the camera request code with RESULT_OK; a cancelled shot
     * leaves the list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.CAMERA_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                mPhotoPaths.add(mImageFilePath);
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * The cast needs the passed list's class to implement Serializable, such as ArrayList, or it
     * throws ClassCastException before the intent is sent.
     */
    public static void startAction(Context context, List<MaintainEquipItemBean> equipItemBeans) {
        Intent intent = new Intent(context, NewMaintainScanEquipsActivity.class);
        intent.putExtra("maintainEquipItemBeen", ((Serializable) equipItemBeans));
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.new_maintain_left_equip) {
            // Already on the first item: nothing happens.
            if (mPosition!=0) {
                mPosition--;
                setListData();
            }
        } else if (id == R.id.new_maintain_right_equip) {
            // Already on the last item (mMax-1): nothing happens.
            if (mPosition<(mMax-1)) {
                mPosition++;
                setListData();
            }
        }
    }

    // 判断保养值是否落在异常范围内
    private boolean checkValueInNormalRange(String testResult, String normalRange) {
        // Parses range text made of segments separated by ';', each comparing "value" with a
        // number, into a lower bound, an upper bound and a single exact value, then tests the
        // result against them. A null range returns false, so the caller flags the row N.
        if (normalRange != null) {
            String[] ranges;
            String value;
            // A null lower bound means "not set". For the upper bound and the single value, zero
            // also means "not set", so either of exactly 0 is handled by the checks below the same
            // way as having no bound at all.
            Double nummax = 0.0;
            Double nummin = null;
            Double numstOne = 0.0;
            // Every segment runs through each check below in turn; they are not exclusive, so a
            // later match overwrites a bound set earlier.
            ranges = normalRange.split(";");
            for (String str : ranges) {
                //找最小值
                if (str.contains(">") && !str.contains("<") && !str.contains("=")) {
                    // With "value" first, the number is the text after the operator up to, but not
                    // including, the segment's last character. With "value" last, it is the text
                    // before the character just ahead of the operator, so for "3 >value" that is
                    // "3".
                    if (str.startsWith("value")) {
                        int index = str.indexOf(">");
                        // Strict ">" with "value" first sets the lower bound.
                        value = str.substring(index + 1, str.length() - 1);
                        nummin = Double.valueOf(value);
                    } else if (str.endsWith("value")) {
                        int index1 = str.indexOf(">");
                        value = str.substring(0, index1 - 1);
                        // "N >value" reads as value below N, so here the number becomes the upper
                        // bound.
                        nummax = Double.valueOf(value);
                    } else {
                        // A segment with ">" but without "value" at either end yields two numbers:
                        // the one after the last ">" becomes the lower bound and the one before
                        // the first ">" the upper bound.
                        int index = str.lastIndexOf(">");
                        value = str.substring(index + 1, str.length() - 1);
                        nummin = Double.valueOf(value);
                        int index1 = str.indexOf(">");
                        value = str.substring(0, index1 - 1);
                        nummax = Double.valueOf(value);
                    }
                }

                //找最大值
                if (str.contains("<") && !str.contains(">") && !str.contains("=")) {
                    if (str.startsWith("value")) {
                        int index = str.indexOf("<");
                        value = str.substring(index + 1, str.length() - 1);
                        // Strict "<" with "value" first sets the upper bound; with "value" last,
                        // below, the number is a lower bound.
                        nummax = Double.valueOf(value);
                    } else if (str.endsWith("value")) {
                        int index1 = str.indexOf("<");
                        value = str.substring(0, index1 - 1);
                        nummin = Double.valueOf(value);
                    } else {
                        int index = str.lastIndexOf("<");
                        value = str.substring(index + 1, str.length() - 1);
                        nummax = Double.valueOf(value);
                        int index1 = str.indexOf("<");
                        value = str.substring(0, index1 - 1);
                        nummin = Double.valueOf(value);
                    }
                }
                //找最大值最小值
                if (str.contains("<") && str.contains(">") && !str.contains("=")) {
                    if (str.startsWith("value")) {
                        // The segment is known to contain '<' here, so the first inner branch is
                        // the one taken, and it reads the number after the first '<' as the upper
                        // bound.
                        if (str.contains("<")) {
                            int index = str.indexOf("<");
                            value = str.substring(index + 1, str.length() - 1);
                            nummax = Double.valueOf(value);
                        } else {
                            int index = str.indexOf(">");
                            value = str.substring(index + 1, str.length() - 1);
                            nummin = Double.valueOf(value);
                        }
                    } else {
                        if (str.contains("<")) {
                            int index1 = str.indexOf("<");
                            value = str.substring(0, index1 - 1);
                            nummin = Double.valueOf(value);
                        } else {
                            int index = str.indexOf(">");
                            value = str.substring(0, index - 1);
                            nummax = Double.valueOf(value);
                        }
                    }
                }

                //找=最大值
                if (str.contains("<=") && !str.contains(">=")) {
                    if (str.startsWith("value")) {
                        int index = str.indexOf("=");
                        value = str.substring(index + 1, str.length() - 1);
                        // "value<=N" gives an inclusive upper bound N; "N<=value" below gives a
                        // lower bound.
                        nummax = Double.valueOf(value);
                    } else if (str.endsWith("value")) {
                        int index1 = str.indexOf("<");
                        value = str.substring(0, index1 - 1);
                        nummin = Double.valueOf(value);
                    } else {
                        int index = str.lastIndexOf("=");
                        value = str.substring(index + 1, str.length() - 1);
                        nummax = Double.valueOf(value);
                        int index1 = str.indexOf("<");
                        value = str.substring(0, index1 - 1);
                        nummin = Double.valueOf(value);
                    }
                }

                //找=最小值
                if (str.contains(">=") && !str.contains("<=")) {
                    if (str.startsWith("value")) {
                        int index = str.indexOf("=");
                        value = str.substring(index + 1, str.length() - 1);
                        // "value>=N" gives a lower bound; "N>=value" below gives an upper bound.
                        nummin = Double.valueOf(value);
                    } else if (str.endsWith("value")) {
                        int index1 = str.indexOf(">");
                        value = str.substring(0, index1 - 1);
                        nummax = Double.valueOf(value);
                    } else {
                        int index = str.lastIndexOf("=");
                        value = str.substring(index + 1, str.length() - 1);
                        nummin = Double.valueOf(value);
                        int index1 = str.indexOf(">");
                        value = str.substring(0, index1 - 1);
                        nummax = Double.valueOf(value);
                    }
                }
                //  有>=和<=
                if (str.contains(">=")
                        && str.contains("<=")) {
                    if (str.startsWith("value")) {
                        // The segment contains "<=", so the first inner branch is taken, reading
                        // the number after the first '=' as the upper bound.
                        if (str.contains("<")) {
                            int index = str.indexOf("=");
                            value = str.substring(index + 1, str.length() - 1);
                            nummax = Double.valueOf(value);
                        } else {
                            int index = str.indexOf("=");
                            value = str.substring(index + 1, str.length() - 1);
                            nummin = Double.valueOf(value);
                        }
                    } else {
                        if (str.contains("<")) {
                            int index1 = str.indexOf("<");
                            value = str.substring(0, index1 - 1);
                            nummin = Double.valueOf(value);
                        } else {
                            int index = str.indexOf(">");
                            value = str.substring(0, index - 1);
                            nummax = Double.valueOf(value);
                        }
                    }
                }

                //只有=，取单个数值
                if (str.contains("=")
                        && !str.contains("<")
                        && !str.contains(">")) {

                    // An '=' with no '<' or '>' sets the single exact value, which the final test
                    // checks before any bound.
                    if (str.startsWith("value")) {
                        int index = str.indexOf("=");
                        value = str.substring(index + 1, str.length() - 1);
                        numstOne = Double.valueOf(value);
                    } else {
                        int index1 = str.indexOf("=");
                        value = str.substring(0, index1 - 1);
                        numstOne = Double.valueOf(value);
                    }
                }
            }
            // Throws NumberFormatException for a non-numeric result; the save handler catches it.
            Double subone = Double.valueOf(testResult);
            Log.d(TAG, "onClick: " + "nummin"+nummin+"nummax"+nummax+"value"+subone);
            // Inclusive comparisons are used whenever '=' appears anywhere in the whole range
            // text, even if only one segment has it.
            if (normalRange.contains("=")) {
                // A non-zero exact value wins: the result is true only for an exact match, e.g.
                // 5.0 against 5.0.
                if (numstOne - 0.0 != 0.0) {   //只有数字没有区间
                    return subone - numstOne == 0.0;
                } else {
                    if (nummin == null) {   // 无下限
                        // With no lower bound and the upper bound left at 0, this becomes subone
                        // <= 0.
                        return subone <= nummax;
                    } else {
                        if (nummax - 0.0 == 0.0) {
                            return subone >= nummin;
                        } else {
                            if (normalRange.contains(";")) {
                                // Two segments combine as either side, e.g. min 80 and max 20 flag
                                // 10 and 90 but not 50.
                                return subone >= nummin || subone <= nummax;
                            } else {
                                // One segment with both bounds means between them inclusive, e.g.
                                // min 10 and max 20 flag 15.
                                return subone >= nummin && subone <= nummax;
                            }
                        }
                    }
                }
            } else {
                if (nummin == null) {   // 无下限
                    // The strict counterpart of the checks above; with no bounds set, the result
                    // is subone < 0.
                    return subone < nummax;
                } else {
                    if (nummax - 0.0 == 0.0) {
                        return subone > nummin;
                    } else {
                        if (normalRange.contains(";")) {
                            return subone > nummin || subone < nummax;
                        } else {
                            return subone > nummin && subone < nummax;
                        }
                    }
                }
            }
        }
        // Reached only when normalRange is null.
        return false;
    }
    /**
     * Shows the text in a full-width popup and dims the window behind it to half opacity until the
     * popup is dismissed.
     */
    private void showStdNeed(View anchor,String stdneed) {
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.text_content, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView tvContent = (TextView) popupWindow.getContentView().findViewById(R.id.tvContent);
        tvContent.setText(stdneed);
        // Dismissal restores the window alpha to 1; the listener is set again on each call, so it
        // always applies to the shared popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // With a background set and focusable and outside-touchable enabled, a touch outside the
        // popup dismisses it, which fires the listener above.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        popupWindow.update();
        // The dimming is applied after showing; the dismiss listener undoes it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }
}
