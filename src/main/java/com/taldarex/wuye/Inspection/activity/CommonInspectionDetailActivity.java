/*
 * Shows the inspection items of one inspection point as pages of a ViewPager, with the current
 * page's task list and photo grid below it, and stores every change in the LitePal database.
 * initData loads the point by the code passed in the intent, filters its items into the pager and
 * fills the first page, and onPageSelected reloads tasks and photos from the database on each page
 * turn. Tapping a task opens an action screen for a result, and finishing a whole item fills in
 * its unfinished tasks directly. The fields imagePath, mArray and flag are shared by these paths,
 * and initView must run before initData because initData fills the adapters that initView creates.
 */
package com.taldarex.wuye.Inspection.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Inspection.Adapter.CommonInspectionDetailAdapter;
import com.taldarex.wuye.Inspection.Adapter.CommonInspectionDetailViewPagerAdapter;
import com.taldarex.wuye.Inspection.Bean.CommonInspectionItem;
import com.taldarex.wuye.Inspection.Bean.CommonPointInfoItem;
import com.taldarex.wuye.Inspection.Bean.CommonTaskItem;
import com.taldarex.wuye.Inspection.Bean.CommonTaskItemDetail;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineListInfo;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements the adapter callback, so a tap on a task row comes back to clickListenerCallBack with
 * the row position.
 */
public class CommonInspectionDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, CommonInspectionDetailAdapter.CommonInspectionDetailAdapterCallBack {

    private TextView         timeText;
    private ViewPager        pager;
    /**
     * Set once a task or item is finished or a repair is started; leaving returns RESULT_OK to the
     * caller only when it is set.
     */
    private boolean          flag;
    /**
     * True only when the type extra is "1" and the line extra is true; in that mode finished items
     * still get a page, and point states are written back on exit.
     */
    private boolean          mIsSavety;
    private String           xjtype;
    private boolean          mIfLine;
    private int              mPosition;//当前的位置
    private int              mMaxPosition;//总的点位
    private LoadingDialog    mLoadingDialog;
    private TakePhotoGridAdapter                mCheckFormAdapter;
    private List<CommonInspectionItem>          mInfoItemList;
    private CommonInspectionDetailViewPagerAdapter pagerAdapter;
    /**
     * Photo paths of the current page only; this same list is given to the grid adapter, so each
     * change is followed by notifyDataSetChanged, and it is cleared and refilled on each page
     * turn.
     */
    private List<String>                imagePath       = new ArrayList<>();
    /**
     * Per-page record, keyed by pager position, of whether the page has at least one photo; a
     * position never written reads as false, so it counts as having no photo.
     */
    private SparseBooleanArray          mArray          = new SparseBooleanArray();
    private CommonInspectionDetailAdapter commonInspectionDetailAdapter;
    /**
     * Row index of the task last tapped, kept so onActivityResult can find the same task when the
     * action screen returns.
     */
    private int mpositionItem;//点击位置
    /**
     * Path returned by the camera helper, held until the camera result arrives and the path can be
     * appended to imagePath.
     */
    private String  mImageFilePath;//拍照路径

    private List<CommonPointInfoItem> commonPointInfoItems;//首页传过来的数据
    /**
     * Forced-photo flag as left by checkList; with several points, only the last point's value is
     * kept.
     */
    private boolean mFoucePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_inspection_detail);
        Intent intent = getIntent();
        xjtype = intent.getStringExtra("common_inspection_fragment_intent");
        mIfLine = intent.getBooleanExtra("common_inspection_fragment_if_line_intent", false);
        mIsSavety = "1".equals(xjtype) && mIfLine;
        //获取从首页传过来的数据
        commonPointInfoItems = (List<CommonPointInfoItem>) intent.getSerializableExtra("comm_inspection_detail_item");
        initView();
        initData();
    }

    private void initData() {
        timeText.setText(Utils.getCurrentYear() + "-" + Utils.getCurrentMonth() + "-" + Utils.getCurrentDay());
        Intent intent = getIntent();
        //通过巡检点的code查找巡检点的详情
        String code = intent.getStringExtra("code");
        // The list read from the intent in onCreate is replaced here by the database result for
        // this user, point code and type; the true argument loads the associated inspection items
        // eagerly so checkList can read them.
        commonPointInfoItems = DataSupport.where("userid = ? and logo_encoding = ? and xjtype = ?", App.getMyApplication().getUserId_2(), code, xjtype).find(CommonPointInfoItem.class, true);
        mInfoItemList = new ArrayList<>();
        // checkList fills the new list from the loaded points and also sets mFoucePhoto, which the
        // first page's photo check below depends on.
        checkList(mInfoItemList);
        if (mInfoItemList != null && mInfoItemList.size() > 0) {
            pagerAdapter.addAll(mInfoItemList);
        }
        //实例化时总的数量
        mMaxPosition = mInfoItemList.size();
        //刚打开时的操作
        if (mInfoItemList.size() > 0) {
            //第一条数据
            CommonInspectionItem item = DataSupport.find(CommonInspectionItem.class, mInfoItemList.get(0).getId(), true);
            // The first item is read again from the database with its tasks loaded eagerly, so its
            // task list and photo path reflect the stored state.
            List<CommonTaskItem> tasks = item.getTasks();
            Log.i("LYW", "initData: " + tasks.size());
            if (tasks != null && tasks.size() > 0) {
                commonInspectionDetailAdapter.addAll(item);
                pagerAdapter.notifyDataSetChanged();
            }
            // The stored photo path is a comma-separated list of full paths, as written by
            // saveImages; splitting it restores the grid for page 0.
            String firstPhotoPath = item.getPhotoPath();
            if (!TextUtils.isEmpty(firstPhotoPath)) {
                for (String s : firstPhotoPath.split(",")) {
                    imagePath.add(s);
                }
            }
            mCheckFormAdapter.notifyDataSetChanged();
            // Photo state is recorded only for a forced-photo point; otherwise mArray stays empty,
            // and every check of it is also guarded by mFoucePhoto.
            if (mFoucePhoto) {
                mArray.put(0, imagePath.size() > 0);
            }
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //记录位置
                mPosition = position;
                //翻页时这个viewpager的item的数据显示
                CommonInspectionItem item = pagerAdapter.getInfoItems().get(position);
                // Each page turn reads the item fresh from the database, so tasks finished on
                // another page or in the action screen show their saved state. If the item has no
                // tasks, the task list keeps its previous contents.
                CommonInspectionItem itemInspection = DataSupport.find(CommonInspectionItem.class, item.getId(), true);
                List<CommonTaskItem> tasks = itemInspection.getTasks();
                if (tasks != null && tasks.size() > 0) {
                    commonInspectionDetailAdapter.addAll(itemInspection);
                }

                //初始化翻页时照片的数据
                imagePath.clear();
                // imagePath is cleared first so the previous page's photos do not carry over into
                // this page's grid.
                String photoPath = itemInspection.getPhotoPath();
                if (!TextUtils.isEmpty(photoPath)) {
                    String[] split = photoPath.split(",");
                    for (String s : split) {
                        imagePath.add(s);
                    }
                }
                if (mCheckFormAdapter != null) {
                    mCheckFormAdapter.notifyDataSetChanged();
                }

                //布尔值记录界面有没有照片
                if (mFoucePhoto) {//当前页数是否是强制拍照的
                    // For example, turning to page 2 with a stored path "/a/1.jpg" puts true at
                    // key 2, so finishing the item or tapping a task on that page passes the photo
                    // check.
                    if (imagePath.size() > 0) {
                        mArray.put(position, true);
                    } else {
                        mArray.put(position, false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    //筛选集合的方法
    private void checkList(List<CommonInspectionItem> mInfoItemList) {
        Log.i("LYW", "checkList: 1   " + commonPointInfoItems.size());
        // In safety mode every item of every point is kept; otherwise only items not yet finished
        // are added. For example, a point with item A (finished) and item B gives pages [A, B] in
        // safety mode and [B] otherwise.
        for (CommonPointInfoItem pointItem : commonPointInfoItems) {
            mFoucePhoto = pointItem.isForcedPhoto();
            List<CommonInspectionItem> commonInspectionItems = pointItem.getCommonInspectionItems();
            Log.i("LYW", "checkList: 2    " + commonInspectionItems.size());
            for (CommonInspectionItem item : commonInspectionItems) {
                if (mIsSavety) {
                    mInfoItemList.add(item);
                } else {
                    if (!item.isFinishInspectionnum()) {
                        mInfoItemList.add(item);
                    }
                }
            }
        }

    }

    private void initView() {
        // Created once here and shown only around the database work in finishItemAll.
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("加载中...");
        ImageView backImg = (ImageView) findViewById(R.id.taldarex_back_img);
        backImg.setOnClickListener(this);
        TextView text = (TextView) findViewById(R.id.taldarex_inspection_submit1);
        text.setOnClickListener(this);
        timeText = (TextView) findViewById(R.id.taldarex_inspection_detail_time);
        pager = (ViewPager) findViewById(R.id.taldarex_inspection_detail_view_pager);
        pagerAdapter = new CommonInspectionDetailViewPagerAdapter(new ArrayList<CommonInspectionItem>(), this);
        pager.setAdapter(pagerAdapter);

        ListView listView = (ListView) findViewById(R.id.taldarex_inspection_detail_list);
        commonInspectionDetailAdapter = new CommonInspectionDetailAdapter(this, this);
        listView.setAdapter(commonInspectionDetailAdapter);

        ImageView imageLeft = (ImageView) findViewById(R.id.taldarex_inspection_detail_image_left);
        imageLeft.setOnClickListener(this);
        ImageView imageRight = (ImageView) findViewById(R.id.taldarex_inspection_detail_image_right);
        imageRight.setOnClickListener(this);
        //操作标准
        TextView operation = (TextView) findViewById(R.id.taldarex_inspection_operation_standard);
        operation.setOnClickListener(this);
        //巡检项目完成点击事件
        TextView finishAll = (TextView) findViewById(R.id.taldarex_common_inspection_finish_all);
        finishAll.setOnClickListener(this);
        //巡检照片
        RecyclerView gridView = (RecyclerView) findViewById(R.id.taldarex_inspection_photo_grid);
        // The grid reads imagePath and is laid out in five columns; onClickPhotoListener treats
        // eight photos as full.
        mCheckFormAdapter = new TakePhotoGridAdapter(this, imagePath, 0, 8, new onClickPhotoListener(),true);
        gridView.setLayoutManager(new GridLayoutManager(this, 5));
        gridView.setAdapter(mCheckFormAdapter);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taldarex_back_img:
                backFinish();
                break;
            case R.id.taldarex_inspection_submit1:
                jump();
                break;
            case R.id.taldarex_inspection_detail_image_left://上一页
                // Paging is bounded by mPosition, which onPageSelected keeps in step with the
                // pager. With three items, the right arrow does nothing at position 2 and the left
                // arrow does nothing at position 0.
                if (mPosition > 0) {
                    pager.setCurrentItem(mPosition - 1);
                }
                break;
            case R.id.taldarex_inspection_detail_image_right://下一页
                if (mPosition < mMaxPosition - 1) {
                    pager.setCurrentItem(mPosition + 1);
                }
                break;
            case R.id.taldarex_inspection_operation_standard:
                CommonToast.getInstance("后台数据更新中").show();
                break;
            case R.id.taldarex_common_inspection_finish_all:
                finishItemAll();
                break;
        }
    }

    private void jump() {
        flag = true;
        Intent intent = new Intent(this, StartRepairActivity.class);
        intent.putExtra("FROM", "1");
        // Only the first loaded point is sent to the repair screen; flag is set first, so coming
        // back from there also makes leaving report RESULT_OK.
        intent.putExtra("common_inspection_go_to_repair", commonPointInfoItems.get(0));
        startActivity(intent);
    }

    private void backFinish() {
        // Counts finished items among the pages shown. When all are finished, including when there
        // are no pages at all, the screen closes at once; otherwise a confirm dialog asks first.
        List<CommonInspectionItem> infoItems = pagerAdapter.getInfoItems();
        int mSize = 0;
        for (CommonInspectionItem p : infoItems) {
            if (p.isFinishInspectionnum()) {
                mSize++;
            }
        }
        if (mSize == infoItems.size()) {
            // The result, and in safety mode the point state update, are written only if flag
            // shows that something changed.
            if (flag) {
                if (mIsSavety) {
                    setPointResult();
                }
                setResult(RESULT_OK, getIntent());
            }
            finish();
        } else {
            // The left button only closes the dialog; the right button runs the same exit steps as
            // the all-finished branch.
            DialogUtils.getInstence(new DialogInterface() {
                @Override
                public void btnleftOnClickListener() {
                    DialogUtils.robDialog.dismiss();
                }

                @Override
                public void btnrightOnClickListener() {
                    DialogUtils.robDialog.dismiss();
                    if (flag) {
                        if (mIsSavety) {
                            setPointResult();
                        }
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }

                @Override
                public void onClickListener() {

                }
            }).setDialog(2, this, "正在巡检是否退出", "取消", "确定");
        }
    }

    /**
     * 巡检结果的设置
     */
    private void setPointResult() {
        // For each loaded point, the items are read again from the database, so completions saved
        // during this session are counted.
        for (CommonPointInfoItem info : commonPointInfoItems) {
            CommonPointInfoItem item = DataSupport.find(CommonPointInfoItem.class, info.getId(), true);
            List<CommonInspectionItem> commonInspectionItems = item.getCommonInspectionItems();
            int finishedCount = 0;
            for (CommonInspectionItem s : commonInspectionItems) {
                if (s.isFinishInspectionnum()) {
                    finishedCount++;
                }
            }
            String state = null;
            // State "3" when every item is finished, "1" when none is, and "2" otherwise; for
            // example, 2 of 5 finished gives "2". A point with no items has 0 of 0 finished and
            // matches the first test, giving "3".
            if (finishedCount == commonInspectionItems.size()) {
                state = "3";
            } else if (finishedCount == 0) {
                state = "1";
            } else {
                state = "2";
            }
            String pk_patrolpoint = info.getPk_patrolpoint();
            String userId = App.getMyApplication().getUserId_2();
            //查找状态为2的巡检线路
            InspectionLineInfo lineInfo = DataSupport.where("userid = ? and state = ?", userId, "2").findFirst(InspectionLineInfo.class);
            String s = String.valueOf(lineInfo.getId());
            InspectionLineListInfo listInfo = DataSupport.where("userid = ? and inspectionlineinfo_id = ? and pk_point = ?", userId, s, pk_patrolpoint).findFirst(InspectionLineListInfo.class);
            listInfo.setState(state);
            listInfo.update(listInfo.getId());
            info.setState(state);
            info.update(info.getId());
        }
    }

    //巡检项目完成
    private void finishItemAll() {
        String userId = App.getMyApplication().getUserId_2();
        //巡检项目内的点数据更新
        int currentItem = pager.getCurrentItem();
        List<CommonInspectionItem> infoItems = pagerAdapter.getInfoItems();
        //当前页数是否是强制拍照的
        if (mFoucePhoto) {
            // On a forced-photo point, the whole item cannot be finished until its page has a
            // photo, as tracked in mArray.
            if (!mArray.get(currentItem)) {//当前页没有添加照片
                CommonToast.getInstance("每个巡检项目下的照片不能为空").show();
                return;
            }
        }
        mLoadingDialog.setVisible();
        long id = infoItems.get(currentItem).getId();
        CommonInspectionItem item = DataSupport.find(CommonInspectionItem.class, id, true);
        //点项目内的任务细项点完成
        for (CommonTaskItem taskItem : commonInspectionDetailAdapter.getCommonItems()) {
            if (!"Y".equals(taskItem.getIsFinish())) {
                //单个点的处理
                String typeList = taskItem.getTaskitem();
                List<CommonTaskItemDetail> itemList = new ArrayList<>();
                if (!TextUtils.isEmpty(typeList)) {
                    String[] split = typeList.split(";");
                    for (int i = 0; i < split.length; i++) {
                        // Each segment must hold at least three comma-separated fields, read as
                        // key, name and type in that order.
                        String[] t = split[i].split(",");
                        CommonTaskItemDetail detail = new CommonTaskItemDetail();
                        detail.setKey(t[0]);
                        detail.setName(t[1]);
                        detail.setType(t[2]);
                        detail.setUserid(userId);
                        if (i == 0) {
                            detail.setSelect(true);
                        }
                        itemList.add(detail);
                    }
                    DataSupport.saveAll(itemList);
                    taskItem.getTaskItems().addAll(itemList);
                    taskItem.setIsFinish("Y");
                    taskItem.save();
                }
            }
        }
        // The flag is set both on the database copy and on the pager's in-memory item, because
        // backFinish counts finished items from that in-memory list without reloading it.
        item.setFinishInspectionnum(true);
        infoItems.get(currentItem).setFinishInspectionnum(true);
        Log.i("LYW", "finishItemAll: "+item.isFinishInspectionnum());
        //设置巡检完成时间
        item.setFinishdate(Utils.getCurrentDate());
        item.setFinishtime(Utils.getCurrentTimeHms());
        item.setActu_end_time(Utils.getCurrentTimeHms());
        // The end time is stamped with the current moment. The start time is stamped only when
        // none was recorded when the first task was opened.
        if (TextUtils.isEmpty(item.getActu_start_time())) {
            item.setActu_start_time(Utils.getCurrentTimeHms());
            item.setActu_start_date(Utils.getCurrentDate());
        }
        item.update(id);
        // Refreshes the task list and the pager after the update; setting flag then makes leaving
        // report RESULT_OK.
        commonInspectionDetailAdapter.sortNotify();
        pagerAdapter.notifyDataSetChanged();
        flag = true;
        mLoadingDialog.setGone();
    }

    @Override
    public void clickListenerCallBack(int position) {
        mpositionItem = position;
        //1 找到点击的信息
        CommonTaskItem taskInfoItem = (CommonTaskItem) commonInspectionDetailAdapter.getItem(position);
        List<CommonInspectionItem> infoItems = pagerAdapter.getInfoItems();
        // The photo check applies only to tasks still marked "N"; a finished task can be reopened
        // without a photo.
        if (mFoucePhoto) {
            if (TextUtils.equals("N", taskInfoItem.getIsFinish())) {
                if (!mArray.get(pager.getCurrentItem())) {//当前页没有添加照片
                    CommonToast.getInstance("请先添加巡检照片").show();
                    return;
                }
            }
        }
        //2 需要发送的intent
        Intent intent = new Intent(this, CommonInspectionDetailActionActivity.class);
        //3 往intent中放入信息
        CommonInspectionItem item = infoItems.get(pager.getCurrentItem());
        // The item is reloaded with its tasks so the first-inspection check sees the saved task
        // states.
        CommonInspectionItem item1 = DataSupport.find(CommonInspectionItem.class, item.getId(), true);
        //当时点击开始巡检的时候保存开始巡检的时间
        boolean isFirstInspection = true;
        // If no task of the item is "Y" yet, this tap starts the inspection, so the start date and
        // time are stored now and later taps keep them. finishItemAll stamps them only if they are
        // still empty.
        for (CommonTaskItem item2 : item1.getTasks()) {
            if ("Y".equals(item2.getIsFinish())) {
                isFirstInspection = false;
            }
        }
        if (isFirstInspection) {
            int id = item1.getId();
            item1.setActu_start_time(Utils.getCurrentTimeHms());
            item1.setActu_start_date(Utils.getCurrentDate());
            item1.update(id);
        }
        intent.putExtra("inspection_detail_activity_infoitem", item1);
        intent.putExtra("inspection_detail_activity_task_info", taskInfoItem);
        // The request code 1016 is matched in onActivityResult, which then marks the tapped task
        // as finished.
        startActivityForResult(intent, 1016);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1016 && resultCode == RESULT_OK) {
            flag = true;
            // Each result text is stored only when it is non-empty, so an empty reply keeps any
            // earlier text.
            String inspection_detail_activity_result = data.getStringExtra("inspection_detail_activity_result");
            String inspection_detail_activity_result_explain = data.getStringExtra("inspection_detail_activity_result_explain");
            // The task is found again by the stored row index, so the list order must not change
            // between the tap and this result.
            CommonTaskItem taskItem = (CommonTaskItem) commonInspectionDetailAdapter.getItem(mpositionItem);
            int taskId = taskItem.getId();
            if (!TextUtils.isEmpty(inspection_detail_activity_result)) {
                taskItem.setUnusualExplain(inspection_detail_activity_result);
            }
            if (!TextUtils.isEmpty(inspection_detail_activity_result_explain)) {
                taskItem.setInspectionExplain(inspection_detail_activity_result_explain);
            }
            taskItem.setIsFinish("Y");
            taskItem.update(taskId);
            commonInspectionDetailAdapter.sortNotify();
            int currentItem = pager.getCurrentItem();
            List<CommonInspectionItem> infoItems = pagerAdapter.getInfoItems();
            CommonInspectionItem inspectionItem = infoItems.get(currentItem);
            long id = inspectionItem.getId();
            inspectionItem = DataSupport.find(CommonInspectionItem.class, id, true);
            boolean isFinish = true;
            // Only tasks whose flag equals "N" keep the item open. Once none remain, the item is
            // marked finished with date and times, both in the database and in the pager's list.
            for (CommonTaskItem item : inspectionItem.getTasks()) {
                if ("N".equals(item.getIsFinish())) {
                    isFinish = false;
                }
            }
            if (isFinish) {
                inspectionItem.setFinishInspectionnum(true);
                infoItems.get(currentItem).setFinishInspectionnum(true);
                inspectionItem.setFinishdate(Utils.getCurrentDate());
                inspectionItem.setFinishtime(Utils.getCurrentTimeHms());
                inspectionItem.setActu_end_time(Utils.getCurrentTimeHms());
                inspectionItem.update(id);
            }
            pagerAdapter.notifyDataSetChanged();
        } else if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            // The path kept by checkTakephoto is added, the page is marked as having a photo, and
            // the whole list is written back through saveImages.
            imagePath.add(mImageFilePath);
            if (mCheckFormAdapter != null) {
                mCheckFormAdapter.notifyDataSetChanged();
            }
            mArray.put(pager.getCurrentItem(), true);
            saveImages();
        }
    }

    /**
     * Rebuilds the item's stored photo fields from imagePath: photoname gets only the file names
     * and photoPath the full paths, both comma-separated. For example, ["/a/1.jpg"] stores "1.jpg"
     * and "/a/1.jpg".
     */
    private void saveImages() {
        int currentItem = pager.getCurrentItem();
        List<CommonInspectionItem> infoItems = pagerAdapter.getInfoItems();
        CommonInspectionItem inspectionItem = infoItems.get(currentItem);
        long id = inspectionItem.getId();
        inspectionItem = DataSupport.find(CommonInspectionItem.class, id, true);
        StringBuilder builder = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        for (String item : imagePath) {
            File file = new File(item);
            String name = file.getName();
            builder.append(name).append(",");
            builder2.append(item).append(",");
        }
        String photoNameString = builder.toString();
        String photoPathString = builder2.toString();
        // imagePath may be empty after a deletion, and then empty strings are stored. Otherwise
        // the trailing comma is trimmed. For example, "/a/1.jpg,/a/2.jpg," becomes
        // "/a/1.jpg,/a/2.jpg".
        String substring = photoNameString.length() > 0 ? photoNameString.substring(0, photoNameString.length() - 1) : "";
        String substring1 = photoPathString.length() > 0 ? photoPathString.substring(0, photoPathString.length() - 1) : "";
        inspectionItem.setPhotoname(substring);
        inspectionItem.setPhotoPath(substring1);
        inspectionItem.update(inspectionItem.getId());
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same all-finished check and confirm dialog as the back
        // image.
        backFinish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public class onClickPhotoListener implements TakePhotoGridAdapter.onClickItemListener {

        @Override
        public void click(int position) {
            // The last grid cell opens checkAddPhotoDialog while fewer than eight photos exist; at
            // eight photos it opens the image viewer, like every other cell.
            if (position == mCheckFormAdapter.getItemCount() - 1) {
                if (imagePath.size() < 8) {
                    checkAddPhotoDialog();
                } else if (imagePath.size() == 8) {
                    ViewBigImageDetailActivity.startAction(CommonInspectionDetailActivity.this, imagePath, position);
                }
            } else {
                ViewBigImageDetailActivity.startAction(CommonInspectionDetailActivity.this, imagePath, position);
            }
        }

        @Override
        public void imgDeleteClick(int position) {
            // The removal is saved at once. On a forced-photo point, the page's mArray entry is
            // reset, so deleting the last photo blocks finishing again.
            imagePath.remove(position);
            mCheckFormAdapter.notifyDataSetChanged();
            saveImages();
            if (mFoucePhoto) {
                if (imagePath.size() > 0) {
                    mArray.put(pager.getCurrentItem(), true);
                } else {
                    mArray.put(pager.getCurrentItem(), false);
                }
            }
        }
    }

    //拍照弹出
    private void checkAddPhotoDialog() {
        // Offers a single option, so only index 0 leads to the camera.
        new AlertDialog.Builder(this).setItems(new String[]{"拍照"}, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (which == 0) {
                    checkTakephoto();
                }
            }
        }).create().show();
    }

    private void checkTakephoto() {
        // The returned path is kept until the CAMERA_TAKE_PHOTO result arrives in
        // onActivityResult.
        mImageFilePath = Utils.takePhoto(this);
    }
}
