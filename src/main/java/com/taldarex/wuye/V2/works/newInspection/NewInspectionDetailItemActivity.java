/*
 * Shows one inspection point's check items, lets the user enter values and take up to eight
 * photos, and saves the result to the local LitePal database before returning RESULT_OK to the
 * caller. startAction passes the point and its flags as extras. initView builds a header and
 * footer around the item list and starts a location listener that keeps only its first fix. The
 * list is filled at once, or, when from is "2", the point is reloaded from the database on a
 * worker thread and setListData is posted back to the main thread. On save, each item's value is
 * checked against its scope through checkValueInNormalRange, each item is written, and then the
 * point is written with its joined photo paths, end time and coordinates; mPhotoPaths is shared by
 * the photo grid adapter, the camera result and the save step.
 */
package com.taldarex.wuye.V2.works.newInspection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.NewInspectionDetaileItemAdapter;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileInfo;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionDetaileItem;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 巡检任务
 */

public class NewInspectionDetailItemActivity extends TaldarexBaseActivity implements View.OnClickListener{

    private NewInspectionDetaileItemAdapter mDetaileItemAdapter;
    /**
     * Backing list of the item adapter. It is cleared and refilled in place by setListData and the
     * filter toggle, so the adapter always holds this same list object. The save button walks this
     * list, so it checks only the items currently shown.
     */
    private List<NewInspectionDetaileItem> mDetaileInfos = new ArrayList<>();
    /**
     * Full item list of the point, replaced from the loaded info in setListData; the filter's 全部
     * state refills the shown list from it.
     */
    private List<NewInspectionDetaileItem> inspectionDetaileItems = new ArrayList<>();
    /**
     * Items whose isabnormal is "Y", collected in setListData and shown when the filter is
     * switched to 异常.
     */
    private List<NewInspectionDetaileItem> abnormalInfos = new ArrayList<>();
    private String TAG = getClass().getSimpleName();
    private RecyclerView photosGrid;
    /**
     * Created on the first showStdNeed call and reused afterwards; only its text changes between
     * calls.
     */
    private PopupWindow popupWindow;
    private View footerView;
    /**
     * Holds the save button; it is hidden when the footer only shows already taken photos.
     */
    private View footerBtnView;
    private TextView mFooterPisition;
    private TextView filter_tv;

    /**
     * Latitude and longitude of the first location fix, as text. They stay null until a fix
     * arrives and are saved onto the point as they are.
     */
    private String mLatitude;
    private String mLongitude;
    /**
     * Read from the extras and passed on unchanged to the abnormal event screen.
     */
    private String inspectionType;

    /**
     * The context is cast to Activity, so it must be one. The caller gets RESULT_OK for request
     * code 1081 in its onActivityResult after a successful save.
     */
    public static void startAction(Context context, final boolean isAbnormalRepair, final NewInspectionDetaileInfo inspectionDetaileInfo,
                                   String from,boolean isOrder,String inspectionType ,String ljmemo,String billstatus){

        Intent intent = new Intent(context, NewInspectionDetailItemActivity.class);
        intent.putExtra("isAbnormalRepair",isAbnormalRepair);
        intent.putExtra("inspectionType",inspectionType);
        intent.putExtra("from",from);
        intent.putExtra("isOrder",isOrder);
        intent.putExtra("ljmemo",ljmemo);
        intent.putExtra("billstatus",billstatus);
        intent.putExtra("NewInspectionDetaileInfo",inspectionDetaileInfo);
        ((Activity)context).startActivityForResult(intent, 1081);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inspection_detail_item);
        inspectionType = getIntent().getStringExtra("inspectionType");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops the location callbacks started in initView before the activity is torn down.
        LocationUtil.getInstance().stopCallBack();
        super.onDestroy();
    }

    private void initView() {

        filter_tv = (TextView)findViewById(R.id.filter_tv);
        filter_tv.setText("全部");
        filter_tv.setOnClickListener(this);
        //实例化百度地址定位
        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack() {
            @Override
            public void callBack(BDLocation mLocation) {
                // mFirstShow lets only the first non-null fix be stored; later fixes are ignored,
                // so the saved coordinates are where the screen was first located.
                if(mLocation != null && mFirstShow ){
                    mLatitude = mLocation.getLatitude() + "";
                    mLongitude = mLocation.getLongitude() + "";
                    mFirstShow = false;
                }
            }
        });
        LocationUtil.getInstance().startInTimeLocation();
        findViewById(R.id.taldarex_back).setOnClickListener(this);

        rightTitle = (TextView) findViewById(R.id.taldarex_right_title);
        rightTitle.setText("异常事件");
        rightTitle.setOnClickListener(this);

        TextView titleTv = (TextView) findViewById(R.id.taldarex_title);
        titleTv.setText("巡检任务");

        Intent intent = getIntent();
        boolean isAbnormalRepair = intent.getBooleanExtra("isAbnormalRepair", false);
         mFrom = intent.getStringExtra("from");
         mIsOrder = intent.getBooleanExtra("isOrder",false);
         // Must not be null: the header reads its dwycmemo right below, before any data is loaded.
         mInspectionDetaileInfo = (NewInspectionDetaileInfo) intent.getSerializableExtra("NewInspectionDetaileInfo");
        String ljmemo = intent.getStringExtra("ljmemo");
        String billstatus = intent.getStringExtra("billstatus");

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.new_inspection_detail_item_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDetaileItemAdapter = new NewInspectionDetaileItemAdapter(R.layout.new_inspection_detail_title_item,mDetaileInfos);
        // Tapping an item's standard requirement opens the shared popup, centred on the list.
        mDetaileItemAdapter.setShowPopupListener(new NewInspectionDetaileItemAdapter.ShowPopupStdNeedListener() {
            @Override
            public void showPopupStdNeed(final String stdNeed) {
                showStdNeed(recyclerView,stdNeed);
            }
        });
        LayoutInflater inflater = LayoutInflater.from(this);
        final View headView = inflater.inflate(R.layout.new_inspection_detail_item_headview, null);
        View viewPerson = headView.findViewById(R.id.nwe_inspection_detail_item_head_person);
        final LinearLayout reasonLayout = (LinearLayout) headView.findViewById(R.id.reason_layout);
        final TextView reasonTv = (TextView) headView.findViewById(R.id.reason_tv);
        final TextView reasonContentTV = (TextView) headView.findViewById(R.id.reason_content_tv);
        // The abnormal memo takes precedence: when both memos are set, only 异常原因 is shown, and the
        // layout is hidden when neither is set.
        String dwycmemo = mInspectionDetaileInfo.getDwycmemo();
        if(!TextUtils.isEmpty(dwycmemo)){
            reasonLayout.setVisibility(View.VISIBLE);
            reasonTv.setText("异常原因:");
            reasonContentTV.setText(dwycmemo);
        }else if(!TextUtils.isEmpty(ljmemo)){
            reasonLayout.setVisibility(View.VISIBLE);
            reasonTv.setText("漏检原因:");
            reasonContentTV.setText(ljmemo);
        }else{
            reasonLayout.setVisibility(View.GONE);
        }

        if("已完成".equals(billstatus)){//巡检结束筛选全部和异常
            filter_tv.setVisibility(View.VISIBLE);
        }else{
            filter_tv.setVisibility(View.GONE);
        }
        // The header is added before the footer and before the adapter is attached to the list.
        mDetaileItemAdapter.addHeaderView(headView);
        footerView = inflater.inflate(R.layout.new_inspection_detail_footer_view, null);
        mFooterPisition = (TextView) footerView.findViewById(R.id.new_inspectionb_detail_item_position);
        footerBtnView = footerView.findViewById(R.id.new_inspection_detail_item_btn);
        View saveBtn = footerBtnView.findViewById(R.id.new_inspection_detail_item_save_btn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one photo is required before any item is checked or written.
                if(mPhotoPaths.size() == 0){
                    CommonToast.getInstance("请添加照片").show();
                    return;
                }
                // Each item is written with update as soon as it passes, so if a later item fails
                // validation and returns, the earlier ones are already stored. The toast numbers
                // items from 1.
                for(int i = 0;i<mDetaileInfos.size();i++) {
                    NewInspectionDetaileItem detaileItem = mDetaileInfos.get(i);
                    String content = detaileItem.getContent();
                    String checkPk = detaileItem.getCheckPk();
                    String explain = detaileItem.getExplain();
                    String isunusual = detaileItem.getIsunusual();
                    // An item with a checkPk that is already flagged "Y" needs an explanation,
                    // whether or not a value was typed.
                    if(!TextUtils.isEmpty(checkPk) && "Y".equals(isunusual) && TextUtils.isEmpty(explain)){
                       CommonToast.getInstance("第"+(i+1)+"个异常情况，请填写巡检说明").show();
                        return;
                    }
                    String unusualscope = detaileItem.getUnusualscope();
                    Log.i(TAG, "onClick: " + content+"  position "+i+" checkPk "+checkPk+
                            " explain "+explain+" unusualscope "+unusualscope);
                    // A typed value decides isunusual: for example, with scope "value < 10 ;value
                    // > 100 ", 5 gives true and marks "Y", while 50 marks "N". Non-numeric text
                    // throws NumberFormatException and stops the save.
                    if(!TextUtils.isEmpty(content)){
                        boolean isInScope;
                        try {
                            isInScope = checkValueInNormalRange(content,unusualscope);
                        } catch (NumberFormatException e) {
                            CommonToast.getInstance("第"+(i+1)+"个巡检值请输入数字").show();
                            return;
                        }
                        // A true result means the value falls inside unusualscope, so the item is
                        // flagged abnormal and needs an explanation.
                        if(isInScope){
                            detaileItem.setIsunusual("Y");
                            if (TextUtils.isEmpty(explain)){
                                CommonToast.getInstance("第"+(i+1)+"个巡检值处于异常范围，请填写巡检说明").show();
                                return;
                            }
                        }else{
                            detaileItem.setIsunusual("N");
                        }
                    }else if(TextUtils.isEmpty(content) && TextUtils.isEmpty(checkPk)){
                        CommonToast.getInstance("第"+(i+1)+"个巡检内容为空，请填写巡检内容").show();
                        return;
                    }
                    detaileItem.update(detaileItem.getId());
                }
                // Photos are joined with commas, and the last character is cut off to drop the
                // trailing comma: ["a","b"] gives "a,b," and then "a,b". setListData splits this
                // string back on commas.
                if(mPhotoPaths.size()>0){
                StringBuilder sb = new StringBuilder();
                for (String s : mPhotoPaths) {
                     sb.append(s).append(",");
                }
                String photoPath = sb.toString().substring(0, sb.length() - 1);
                    Log.i(TAG, "onClick: "+photoPath);
                mInspectionDetaileInfo.setPhotoPath(photoPath);
                }
                // The point is marked finished as not abnormal, with the first location fix, which
                // may still be null.
                mInspectionDetaileInfo.setDetailEndtime(Utils.getCurrentTime());
                mInspectionDetaileInfo.setIsabnormal("N");
                mInspectionDetaileInfo.setLatitude(mLatitude);
                mInspectionDetaileInfo.setLongitude(mLongitude);
                mInspectionDetaileInfo.update(mInspectionDetaileInfo.getId());
                // Returns the intent this screen was started with, so the caller gets its own
                // extras back.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });

        photosGrid = (RecyclerView) footerView.findViewById(R.id.new_inspection_detail_item_explain_photo);
        // The photo grid has three columns.
        GridLayoutManager manager = new GridLayoutManager(this,3);
        photosGrid.setLayoutManager(manager);
        mDetaileItemAdapter.addFooterView(footerView);

        // Loading with LitePal's eager flag fills the point's items, and each item is then
        // reloaded eagerly so that its task items are filled too. This runs off the main thread,
        // and the result is handed back through handler.
        if("2".equals(mFrom)){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NewInspectionDetaileInfo newInspectionDetaileInfo = DataSupport.find(NewInspectionDetaileInfo.class,
                            mInspectionDetaileInfo.getId(), true);
                    List<NewInspectionDetaileItem> stdjobtaskBeens = newInspectionDetaileInfo.getStdjobtaskBeens();
                    if(stdjobtaskBeens != null){
                        for (NewInspectionDetaileItem detaileItem : stdjobtaskBeens) {
                             NewInspectionDetaileItem detaileItem2 = DataSupport.find(NewInspectionDetaileItem.class,
                                     detaileItem.getId(), true);
                              detaileItem.setTaskItems(detaileItem2.getTaskItems());
                        }
                    }
                    // The field is replaced on the worker thread; the lists and photo grid are
                    // built from it only once the posted setListData runs.
                    mInspectionDetaileInfo = newInspectionDetaileInfo;
                    // The start time is set only if it is still empty. It is stored when the save
                    // button writes the point.
                    if(TextUtils.isEmpty(mInspectionDetaileInfo.getDetailStarttime())){
                        mInspectionDetaileInfo.setDetailStarttime(Utils.getCurrentTime());
                    }
                    // handler was created with the activity on the main thread, so setListData
                    // runs there and may touch views.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setListData();
                        }
                    });
                }
            }).start();
        }else{
            setListData();
        }

        // "1" is read-only: the person row, the right title and the footer are hidden.
        if("1".equals(mFrom)){//已完成
            viewPerson.setVisibility(View.GONE);
            rightTitle.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        }else if("2".equals(mFrom)){
            // For an abnormal repair, photos are treated as done, and mFrom is rewritten to "1"
            // while the right title stays 异常事件.
            if(isAbnormalRepair) {//异常事件 是否已拍照完成
                viewPerson.setVisibility(View.GONE);
                rightTitle.setVisibility(View.VISIBLE);
                isFinishPhoto = true;
                mFrom = 1+"";
            }else{
                viewPerson.setVisibility(View.GONE);
                rightTitle.setVisibility(View.VISIBLE);
                rightTitle.setText("报修");
            }
        }
        // Here isFinishPhoto reflects isAbnormalRepair. When from is not "2", it also reflects
        // stored photo URLs, because setListData already ran synchronously. The footer is then
        // shown with its save button hidden, which also re-shows the footer hidden for "1".
        if(isFinishPhoto){
             footerView.setVisibility(View.VISIBLE);
             footerBtnView.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(mDetaileItemAdapter);
    }

    private TakePhotoGridAdapter mPhotoGridAdapter;
    /**
     * Set just before the camera is launched and read in onActivityResult, because the camera
     * result intent itself is not used.
     */
    private String mImageFilePath;
    private boolean isFinishPhoto;
    /**
     * Photo paths shown in the grid and joined on save. The add flow stops at eight entries.
     */
    private List<String> mPhotoPaths = new ArrayList<>();
    /**
     * Merges stored photo URLs and the comma-separated photoPath into mPhotoPaths, fills the item
     * lists, and then creates the photo adapter. It must run on the main thread, since it notifies
     * adapters and sets the grid adapter.
     */
    private void setListData() {
        List<String> photoUrls = mInspectionDetaileInfo.getPhotoUrls();
        // Any stored URL means the photos were already uploaded, so the grid switches to its
        // display-only mode below.
        if (photoUrls != null && photoUrls.size() > 0) {
            isFinishPhoto = true;
            mPhotoPaths.addAll(photoUrls);
            // On the first call mPhotoGridAdapter is still null, so this step is skipped; the
            // adapter created at the end picks the list up anyway.
            if (mPhotoGridAdapter != null) {
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }
        // May be null, in which case the shown and abnormal lists stay empty.
        inspectionDetaileItems = mInspectionDetaileInfo.getStdjobtaskBeens();

        if (inspectionDetaileItems != null && inspectionDetaileItems.size() > 0) {
            mDetaileInfos.addAll(inspectionDetaileItems);
            if (mDetaileItemAdapter != null) {
                mDetaileItemAdapter.notifyDataSetChanged();
            }
            for (NewInspectionDetaileItem item : inspectionDetaileItems) {
                // Filters on isabnormal, which the save button never sets; save only sets
                // isunusual.
                if ("Y".equals(item.getIsabnormal())) {
                    abnormalInfos.add(item);
                }
            }
        }
        // 拍照
        String photoPath = mInspectionDetaileInfo.getPhotoPath();
        if(!TextUtils.isEmpty(photoPath)){
            // Splits the string built by the save button, e.g. "a,b" adds "a" and "b" after any
            // URLs already added.
            String[] split = photoPath.split(",");
            mPhotoPaths.addAll(new ArrayList<String>(Arrays.asList(split)));
            if (mPhotoGridAdapter != null) {
                mPhotoGridAdapter.notifyDataSetChanged();
            }
        }
        if(isFinishPhoto){//巡检已完成,只显示照片
            // The 8 matches the limit checked in onClickPhotoListener.click.
            mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 1,8, new onClickPhotoListener(),true);
         }else{
            Log.i(TAG, "setListData:adapter ");
            mPhotoGridAdapter = new TakePhotoGridAdapter(this, mPhotoPaths, 0,8, new onClickPhotoListener(),true);
         }
        photosGrid.setAdapter(mPhotoGridAdapter);
    }

    /**
     * The dialog has a single entry, so only index 0 is handled.
     */
    private void checkAddPhotoDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // The path returned for the new photo is kept in a field until the
                                // camera reports back.
                                mImageFilePath = Utils.takePhoto(NewInspectionDetailItemActivity.this);
                                break;
                        }
                    }
                }).create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result adds the path stored before the camera was launched.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            mPhotoPaths.add( mImageFilePath);
            mPhotoGridAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Receives taps from the photo grid. Positions map directly onto mPhotoPaths, except for the
     * last cell while fewer than eight photos are held.
     */
    public class onClickPhotoListener implements TakePhotoGridAdapter.onClickItemListener{

        @Override
        public void click(int position) {
            // With fewer than 8 photos, the last position acts as the add cell. With exactly 8, a
            // tap there opens the viewer at that position, like any other photo.
            if(position == mPhotoGridAdapter.getItemCount()-1){ //添加
                if(mPhotoPaths.size()< 8) {
                     checkAddPhotoDialog();
                }else if(mPhotoPaths.size() == 8){
                     ViewBigImageDetailActivity.startAction(NewInspectionDetailItemActivity.this,mPhotoPaths,position);
                }
            }else{
                ViewBigImageDetailActivity.startAction(NewInspectionDetailItemActivity.this,mPhotoPaths,position);
            }
        }

        @Override
        public void imgDeleteClick(int position) {
            // Removes by grid position, which must equal the index in mPhotoPaths.
            mPhotoPaths.remove(position);
            mPhotoGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true when value lies inside ldscope, the scope whose match marks an item abnormal. A
     * null scope returns false without parsing value, so text goes through unchecked. Parts are
     * split on ";" and each one sets min, max or equ; the comparison then treats 0 as an unset
     * bound.
     */
    private  boolean checkValueInNormalRange(String value,String ldscope){
        if(null != ldscope){
            String[] split = ldscope.split(";");
            // 0 doubles as "no bound", so a bound that parses to exactly 0 is treated as absent.
            // An empty scope sets nothing, and only values below 0 then return true.
            Double max = 0.0;
            Double min = 0.0;
            double equ = 0.0;
            for(String s : split){
                // Each number after an operator is taken up to the part's last character, which is
                // dropped. A number before an operator ends one character before it, e.g. "100 >
                // value" gives substring(0,3) = "100". Double.valueOf trims surrounding spaces.
                if(s.contains(">") && !s.contains("<") && !s.contains("=")){//>100
                    if(s.startsWith("value")){//value>100
                        // For "value > 100 ": indexOf(">") is 6, and substring(7,11) is " 100", so
                        // min is 100.
                        min = Double.valueOf(s.substring(s.indexOf(">")+1,s.length()-1));
                    }else if(!s.endsWith("value")){//100>value>10
                        // Two-sided form: the text after the last ">" is the lower bound and the
                        // text before the first ">" is the upper bound.
                        min= Double.valueOf(s.substring(s.lastIndexOf(">")+1,s.length()-1));
                        max= Double.valueOf(s.substring(0,s.indexOf(">")-1));
                    }else{//100>value
                        max = Double.valueOf(s.substring(0, s.indexOf(">") - 1));
                    }
                }
                if(s.contains("<") && !s.contains(">") && !s.contains("=")){//<100
                    if(s.startsWith("value")) {//value<100
                        max = Double.valueOf(s.substring(s.indexOf("<") + 1, s.length() - 1));
                    }else if(!s.endsWith("value")){//10<value<100
                        // Two-sided form: the text after the last "<" is the upper bound and the
                        // text before the first "<" is the lower bound.
                        max= Double.valueOf(s.substring(s.lastIndexOf("<")+1,s.length()-1));
                        min= Double.valueOf(s.substring(0,s.indexOf("<")-1));
                    }else{//100<value
                        min =Double.valueOf(s.substring(0,s.indexOf("<")-1));
                    }
                }
                // Mixed "<" and ">" without "=": since "<" is present, a part starting with
                // "value" sets max from after the first "<", and any other part sets min from
                // before it.
                if(s.contains("<") && s.contains(">") && !s.contains("=")){
                    if(s.startsWith("value")){
                        if(s.contains("<")){
                            max = Double.valueOf(s.substring(s.indexOf("<")+1,s.length()-1));
                        }else {
                            min = Double.valueOf(s.substring(s.indexOf(">")+1,s.length()-1));
                        }
                    }else{
                        if(s.contains("<")){
                            min = Double.valueOf(s.substring(0,s.indexOf("<")-1));
                        }else{
                            max = Double.valueOf(s.substring(0,s.indexOf(">")-1));
                        }
                    }
                }
                // Inclusive upper forms; the number after the operator starts after the first "=".
                if(s.contains("<=") && !s.contains(">=")){//<=
                    if(s.startsWith("value")) {//value<=100
                        max = Double.valueOf(s.substring(s.indexOf("=") + 1, s.length() - 1));
                    }else if(!s.endsWith("value")){//10<=value<=100
                        max = Double.valueOf(s.substring(s.lastIndexOf("=") + 1, s.length() - 1));
                        min = Double.valueOf(s.substring(0, s.indexOf("<") - 1));
                    }else{//100<=value
                        min =Double.valueOf(s.substring(0,s.indexOf("<")-1));
                    }
                }
                // Inclusive lower forms, mirroring the "<=" handling above.
                if(s.contains(">=") && !s.contains("<=")){
                    if(s.startsWith("value")) {//value>=100
                        min = Double.valueOf(s.substring(s.indexOf("=") + 1, s.length() - 1));
                    }else if(!s.endsWith("value")){//100>=value>=10
                        min= Double.valueOf(s.substring(s.lastIndexOf("=")+1,s.length()-1));
                        max= Double.valueOf(s.substring(0,s.indexOf(">")-1));
                    }else{//100>=value
                        max =Double.valueOf(s.substring(0,s.indexOf(">")-1));
                    }
                }
                // Parts holding both "<=" and ">=": because "<" is present, a part starting with
                // "value" sets max from after the first "=", and any other part sets min from
                // before the first "<".
                if(s.contains(">=") && s.contains("<=")){
                    if(s.startsWith("value")){
                        if(s.contains("<")){
                            max = Double.valueOf(s.substring(s.indexOf("=")+1,s.length()-1));
                        }else {
                            min = Double.valueOf(s.substring(s.indexOf("=")+1,s.length()-1));
                        }
                    }else{
                        if(s.contains("<")){
                            min = Double.valueOf(s.substring(0,s.indexOf("<")-1));
                        }else{
                            max = Double.valueOf(s.substring(0,s.indexOf(">")-1));
                        }
                    }
                }
                // A plain equality sets equ, which then overrides min and max in the comparison
                // below.
                if(s.contains("=") && !s.contains("<") && !s.contains(">")){
                    if(s.startsWith("value")){  //value =100
                        equ = Double.valueOf(s.substring(s.indexOf("=")+1,s.length()-1));
                    }else{  //100 = value
                        equ = Double.valueOf(s.substring(0,s.indexOf("=")-1));
                    }
                }
            }
            // The content must parse as a number. Double.valueOf throws NumberFormatException
            // otherwise, and the save button asks for a number again.
            Double aDouble = Double.valueOf(value);
            Log.d(TAG, "onClick: nummin"+min+"nummax"+max+"value"+aDouble);

            // Any "=" in the whole scope makes every bound inclusive. A non-zero equ means exact
            // match. Otherwise a zero min leaves only value <= max, and a zero max leaves only
            // value >= min. With both set, a scope containing ";" is read as two open ends joined
            // by OR, and a scope without it as a closed range.
            if(ldscope.contains("=")){
                return equ-0.0 != 0 ? aDouble-equ==0 :  min - 0.0 == 0 ?  aDouble <= max :
                        max - 0.0 == 0 ? aDouble >= min : ldscope.contains(";") ?
                     aDouble >= min || aDouble <= max : aDouble >= min && aDouble <= max;
            }else {
                // The same choice with strict bounds, e.g. min 100 and max 10 with ";" gives value
                // > 100 || value < 10.
                return min - 0.0 == 0 ?  aDouble < max :
                        max - 0.0 == 0 ? aDouble > min : ldscope.contains(";") ?
                        aDouble > min || aDouble < max : aDouble > min && aDouble < max;
            }
        }
        // Reached only for a null scope.
        return false;
    }
    /**
     * Cleared by the location callback once the first fix has been stored.
     */
    private boolean mFirstShow = true;
    /**
     * "1" means read-only and "2" means reload from the database. initView rewrites "2" to "1" for
     * an abnormal repair.
     */
    public String mFrom;
    /**
     * When true, the 异常事件 action only shows a toast asking to inspect in order.
     */
    private boolean mIsOrder;
    private NewInspectionDetaileInfo mInspectionDetaileInfo;
    private Handler handler = new Handler();
    /**
     * Its text decides the action on tap: 报修 opens the repair screen, and any other text opens the
     * abnormal event flow.
     */
    private TextView rightTitle;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.filter_tv:
                // The label names the list now shown: tapping while it reads 全部 switches to the
                // abnormal items and changes the label to 异常, and tapping again restores all
                // items.
                String str = filter_tv.getText().toString();
                mDetaileInfos.clear();
                if(str.equals("全部")){
                    filter_tv.setText("异常");
                    mDetaileInfos.addAll(abnormalInfos);
                }else{
                    filter_tv.setText("全部");
                    mDetaileInfos.addAll(inspectionDetaileItems);
                }
                mDetaileItemAdapter.notifyDataSetChanged();
                break;
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_right_title:
                // The repair screen gets the current point and FROM "1".
                if("报修".equals(rightTitle.getText())){
                    Intent intent = new Intent(this,
                            StartRepairActivity.class);
                    intent.putExtra("inspectionDetaileInfo",mInspectionDetaileInfo);
                    intent.putExtra("FROM", "1");
                    startActivity(intent);
                }else{
                    if(mIsOrder){
                        CommonToast.getInstance("请按顺序进行巡检").show();
                    }else {
                        NewInspectionAbnormalEventActivity.startAction(this,mInspectionDetaileInfo,inspectionType);
                    }
                }
                break;
        }
    }

    // 点击标准要求显示PopupWindow
    private void showStdNeed(View v, String stdNeed) {

        WindowManager.LayoutParams lp;
        // The popup is inflated once, full width and as tall as its text, and then reused.
        if (popupWindow == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.text_content, null);
            popupWindow =
                    new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView tvStdContent = (TextView) popupWindow.getContentView().findViewById(R.id.tvContent);
        tvStdContent.setText(stdNeed);
        // Dismissing the popup restores full window opacity, undoing the dimming applied at the
        // end of this method.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
        // A background is set together with focus and outside touch so that a tap outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);             // 设置POPupWindow可获得焦点
        popupWindow.setOutsideTouchable(true);      // 设置除POPUPWindow之外的区域可触
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        popupWindow.update();
        lp = getWindow().getAttributes();
        // The window behind the popup is dimmed to half opacity until the dismiss listener resets
        // it.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }
}
