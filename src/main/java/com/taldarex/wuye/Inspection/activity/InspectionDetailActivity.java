/*
 * Shows the unfinished inspection points passed in by id one page at a time, and lets the user
 * complete, skip or photograph each one, writing every change back to the LitePal store. The
 * matching records fill the pager adapter. The selected page drives both the task list adapter and
 * the shared imagePath list behind the photo grid. Tapping a task row opens a detail screen with
 * request code 1016; its answer marks that task as finished, and marks the whole point as finished
 * when no task is left at "N". The flag field records whether anything changed, and RESULT_OK is
 * returned on exit only when it is set.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Inspection.Adapter.InspectionDetailAdapter;
import com.taldarex.wuye.Inspection.Adapter.InspectionDetailViewPagerAdapter;
import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.Inspection.Bean.EquimentTaskInfo;
import com.taldarex.wuye.Inspection.Bean.EquimentTaskItem;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.CustomDialog;
import com.taldarex.wuye.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class InspectionDetailActivity extends TaldarexBaseActivity implements View.OnClickListener, InspectionDetailAdapter.InspectionDetailAdapterCallBack {

    public static int sCount;
    private TextView timeText;
    private String userid;
    private ViewPager pager;
    private InspectionDetailViewPagerAdapter pagerAdapter;
    private InspectionDetailAdapter inspectionDetailAdapter;
    /**
     * Index of the page last reported by the page listener added in initData. The arrow buttons,
     * the repair launch and the skip dialog all read it.
     */
    private int mPosition;
    private LoadingDialog mLoadingDialog;
    /**
     * Read back in onActivityResult to find the row to update, so it must be set before the detail
     * screen is started.
     */
    private int mpositionItem;//点击第一个子项的，下标
    private List<EquimentInspectionInfoItem> mInfoItemList;//巡检项集合
    private long[] ids;
    private EditText tempature;
    private String sTempature;
    private CustomDialog customDialog;
    /**
     * Set once anything has been saved or a repair has been started; thisFinish reports RESULT_OK
     * only when it is true.
     */
    private boolean flag;

    private TakePhotoGridAdapter mCheckFormAdapter;
    /**
     * Holds the photo paths of the current page and is shared by reference with the grid adapter.
     * It is therefore changed in place and followed by notifyDataSetChanged, never replaced.
     */
    private List<String> imagePath = new ArrayList<>();
    /**
     * Target file of the pending camera capture, set by checkTakephoto and read back in
     * onActivityResult.
     */
    private String mImageFilePath;
    /**
     * Number of ids received, counted before finished records are filtered out; it bounds the
     * right arrow.
     */
    private int mMaxPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_detail);
        // initView must run first, because initData fills the adapters and the pager that it
        // creates.
        initView();
        initData();
    }

    private void initData() {
        userid = App.getMyApplication().getUserIdString();
        timeText.setText(Utils.getCurrentYear() + "-" + Utils.getCurrentMonth() + "-" + Utils.getCurrentDay());

        //初始化巡检项数据
        Intent intent = getIntent();
        ids = intent.getLongArrayExtra("infoItems");
        mMaxPosition = ids.length;
        if (mMaxPosition > 0) {
            mInfoItemList = new ArrayList<>();
            // Keeps only records whose inspection is not yet finished, in the order findAll
            // returns them.
            checkList(mInfoItemList, ids);
            //viewPager副
            if (mInfoItemList != null && mInfoItemList.size() > 0) {
                pagerAdapter.addAll(mInfoItemList);
            }
            //vp初始化
            if (mInfoItemList != null && mInfoItemList.size() > 0) {
                EquimentInspectionInfoItem equimentInspectionInfoItem = mInfoItemList.get(0);
                if (equimentInspectionInfoItem != null) {
                    // ViewPager does not call onPageSelected for the initial page, so the first
                    // page's tasks and photos are loaded here by hand.
                    inspectionDetailAdapter.addAll(equimentInspectionInfoItem);
                    String photoPath = equimentInspectionInfoItem.getPhotoPath();
                    if (!TextUtils.isEmpty(photoPath)) {
                        // Stored paths are one comma-separated string; for example
                        // "/p/a.jpg,/p/b.jpg" gives two grid entries.
                        for (String aSplit : photoPath.split(",")) {
                            imagePath.add(aSplit);
                        }
                    }
                    mCheckFormAdapter.notifyDataSetChanged();
                }
            }

        }
        // Second of two page listeners, and both run on each page change. This one tracks
        // mPosition and reloads the task list from the in-memory item.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                EquimentInspectionInfoItem equimentInspectionInfoItem = pagerAdapter.getInfoItems().get(position);
                if (equimentInspectionInfoItem != null) {
                    inspectionDetailAdapter.addAll(equimentInspectionInfoItem);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    //去除已经巡检合理的数据
    public void checkList(List<EquimentInspectionInfoItem> list, long[] ids) {
        // With more than 1000 ids nothing is loaded, so the list stays empty and the screen shows
        // no pages.
        if(ids.length <= 1000){
            // Passing true loads associated rows eagerly, so getTask on each item works without
            // another query.
            List<EquimentInspectionInfoItem> info = DataSupport.findAll(EquimentInspectionInfoItem.class, true, ids);
            for (EquimentInspectionInfoItem item : info){
                if (!item.isFinishInspectionnum()) {
                    list.add(item);
                }
            }
        }

    }

    private void initView() {

        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("加载中...");
        ImageView taldarexBack = (ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        TextView textView = (TextView) findViewById(R.id.taldarex_inspection_submit1);
        taldarexBack.setOnClickListener(this);
        textView.setOnClickListener(this);
        timeText = (TextView) findViewById(R.id.taldarex_inspection_detail_time);
        pager = (ViewPager) findViewById(R.id.taldarex_inspection_detail_view_pager);
        pagerAdapter = new InspectionDetailViewPagerAdapter(new ArrayList<EquimentInspectionInfoItem>(), this);
        pager.setAdapter(pagerAdapter);
        // Reloads the item from the database on each page change, because photos saved in
        // onActivityResult update the stored row, not the copy held by the pager adapter.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("LYW", "onPageSelected: position" + position);
                EquimentInspectionInfoItem equimentInspectionInfoItem = DataSupport
                        .find(EquimentInspectionInfoItem.class, pagerAdapter.getInfoItems().get(position).getId(), true);
                String photoPath = equimentInspectionInfoItem.getPhotoPath();
                // Cleared first so the grid never mixes the photos of two points.
                imagePath.clear();
                if (!TextUtils.isEmpty(photoPath)) {
                    String[] split = photoPath.split(",");
                    for (String aSplit : split) {
                        imagePath.add(aSplit);
                    }
                }
                if (mCheckFormAdapter!=null){
                    mCheckFormAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ListView listView = (ListView) findViewById(R.id.taldarex_inspection_detail_list);
        //adapter
        inspectionDetailAdapter = new InspectionDetailAdapter(this, this);
        listView.setAdapter(inspectionDetailAdapter);

        ImageView leftImage = (ImageView) findViewById(R.id.taldarex_inspection_detail_image_left);
        leftImage.setOnClickListener(this);
        ImageView rightImage = (ImageView) findViewById(R.id.taldarex_inspection_detail_image_right);
        rightImage.setOnClickListener(this);
        TextView jumptext = (TextView) findViewById(R.id.taldarex_inspection_jump);
        jumptext.setOnClickListener(this);
        TextView tv_check_attention = (TextView) findViewById(R.id.taldarex_right_title);
        tv_check_attention.setText("操作规范");
        tv_check_attention.setOnClickListener(this);
        TextView finish = (TextView) findViewById(R.id.taldarex_inspection_finish_all);
        finish.setOnClickListener(this);
        RecyclerView rv_photo_grid = (RecyclerView) findViewById(R.id.taldarex_inspection_photo_grid);
        List<String> list = new ArrayList<>();
        // The grid adapter works directly on imagePath; the 8 passed here matches the photo limit
        // checked in onClickPhotoListener.
        mCheckFormAdapter = new TakePhotoGridAdapter(this, imagePath, 0, 8, new onClickPhotoListener(), true);
        rv_photo_grid.setLayoutManager(new GridLayoutManager(this, 5));
        rv_photo_grid.setAdapter(mCheckFormAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                thisFinish();
                break;
            case R.id.taldarex_inspection_detail_image_left:
                // Bounds keep the pager on its first and last pages.
                if (mPosition > 0) {
                    pager.setCurrentItem(mPosition - 1);
                }
                break;
            case R.id.taldarex_inspection_detail_image_right:
                if (mPosition < mMaxPosition - 1) {
                    pager.setCurrentItem(mPosition + 1);
                }
                break;
            case R.id.taldarex_inspection_jump:
                jumpDialog();
                break;
            case R.id.taldarex_right_title:
                CommonToast.getInstance("后台数据更新中").show();
                break;
            case R.id.taldarex_inspection_finish_all:
                //全部完成
                finishItemAll();
                break;
            case R.id.taldarex_inspection_submit1:
                // With no pages there is no item to report on.
                if (pagerAdapter.getInfoItems().isEmpty()) {
                    break;
                }
                // Starting a repair counts as a change, so leaving afterwards returns RESULT_OK.
                flag = true;
                Intent intent=new Intent(InspectionDetailActivity.this,StartRepairActivity.class);
                intent.putExtra("inspection_go_to_repair",pagerAdapter.getInfoItems().get(mPosition));
                intent.putExtra("FROM","1");//从巡检页面发起报修
                startActivity(intent);
                break;
        }
    }

    /**
     * 全部完成地方
     */
    private void finishItemAll() {
        if (pagerAdapter.getInfoItems().isEmpty()) {
            return;
        }
        mLoadingDialog.setVisible();
        EquimentInspectionInfoItem equimentInspectionInfoItem;
        EquimentInspectionInfoItem equimentInspectionInfoItems;
        List<EquimentInspectionInfoItem> equimentInspectionInfoItemList = pagerAdapter.getInfoItems();
        // Uses the pager's own current item rather than mPosition.
        int position = pager.getCurrentItem();
        equimentInspectionInfoItems = equimentInspectionInfoItemList.get(position);
        int id = equimentInspectionInfoItems.getId();
        // A fresh copy with its associations is loaded, so the update writes onto the stored row.
        // The pager's copy only gets its finished flag, for display.
        equimentInspectionInfoItem = DataSupport.find(EquimentInspectionInfoItem.class, id, true);
        List<EquimentTaskInfo> taskList = inspectionDetailAdapter.getInsppectionItems();
        for (int i1 = 0; i1 < taskList.size(); i1++) {
            EquimentTaskInfo equimentTaskInfo = taskList.get(i1);
            String isFinish = equimentTaskInfo.getIsFinish();
            // Only unfinished tasks are filled in; a task with an empty taskitem string is left
            // unfinished.
            if (!"Y".equals(isFinish)) {
                List<EquimentTaskItem> equimentInspectionInfo = new ArrayList<>();
                String taskitem = equimentTaskInfo.getTaskitem();
                if (!TextUtils.isEmpty(taskitem)) {
                    // Entries in taskitem are separated by ";" and fields by ",". For example,
                    // "k1,Normal,1;k2,Fault,2" yields two items keyed k1 and k2, with the first
                    // one, k1, preselected. Each entry needs at least three fields.
                    String[] item = taskitem.split(";");
                    for (int i = 0; i < item.length; i++) {
                        String[] strings = item[i].split(",");
                        EquimentTaskItem equimentTaskItem = new EquimentTaskItem();
                        equimentTaskItem.setKey(strings[0]);
                        equimentTaskItem.setName(strings[1]);
                        equimentTaskItem.setType(strings[2]);
                        equimentTaskItem.setUserid(userid);
                        if (i == 0) {
                            equimentTaskItem.setSelect(true);
                        }
                        equimentInspectionInfo.add(equimentTaskItem);
                    }
                    equimentTaskInfo.setIsFinish("Y");
                    //保存巡检item,回去创建任务时的名字。
                    DataSupport.saveAll(equimentInspectionInfo);
                    equimentTaskInfo.getTaskItems().addAll(equimentInspectionInfo);//返回去创建任务的源泉。
                    equimentTaskInfo.save();//保存巡检项源
                }
            }
        }
        equimentInspectionInfoItem.setFinishInspectionnum(true);
        equimentInspectionInfoItems.setFinishInspectionnum(true);
        equimentInspectionInfoItem.setFinishdate(Utils.getCurrentDate());
        equimentInspectionInfoItem.setFinishtime(Utils.getCurrentTimeHms());
        equimentInspectionInfoItem.setActu_end_time(Utils.getCurrentTimeHms());
        // The start time is filled in only if none was recorded, so a start time set in
        // clickListenerCallBack is kept.
        if (TextUtils.isEmpty(equimentInspectionInfoItem.getActu_start_time())) {
            equimentInspectionInfoItem.setActu_start_date(Utils.getCurrentDate());
            equimentInspectionInfoItem.setActu_start_time(Utils.getCurrentTimeHms());
        }
        // update(id) writes this copy's changed fields onto the row with that id.
        equimentInspectionInfoItem.update(id);
        inspectionDetailAdapter.sortNotify();
        pagerAdapter.notifyDataSetChanged();
        mLoadingDialog.setGone();
        flag = true;
    }

    private void jumpDialog() {
        EquimentInspectionInfoItem equimentInspectionInfoItem;
        // The pager's current item is used here, while the page advance after skipping uses
        // mPosition.
        int i = pager.getCurrentItem();
        if (pagerAdapter.getInfoItems().isEmpty()) {
            return;
        }
        equimentInspectionInfoItem = pagerAdapter.getInfoItems().get(i);
        View view = LayoutInflater.from(this).inflate(R.layout.taldarex_jumo_dialog, null);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(view);
        final CustomDialog customDialog = builder.create();
        customDialog.show();
        final EditText comtentEdit = (EditText) view.findViewById(R.id.taldarex_dialog_btn);
        TextView jump = (TextView) view.findViewById(R.id.taldarex_dialog_btn_left);
        TextView yes = (TextView) view.findViewById(R.id.taldarex_dialog_btn_right);
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.cancel();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only reasons trim to empty and are rejected with a toast.
                String trim = comtentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    int id = equimentInspectionInfoItem.getId();
                    equimentInspectionInfoItem.setCheckresult("跳过");
                    equimentInspectionInfoItem.setMemo(trim);
                    equimentInspectionInfoItem.setFinishInspectionnum(true);
                    equimentInspectionInfoItem.setFinishdate(Utils.getCurrentDate());
                    equimentInspectionInfoItem.setFinishtime(Utils.getCurrentTime());
                    equimentInspectionInfoItem.setActu_end_time(Utils.getCurrentTimeHms());
                    // Unlike finishItemAll, skipping always overwrites the start date and time.
                    equimentInspectionInfoItem.setActu_start_date(Utils.getCurrentDate());
                    equimentInspectionInfoItem.setActu_start_time(Utils.getCurrentTimeHms());
                    // The pager adapter's own object is changed and saved, so the page shows as
                    // finished without a reload.
                    equimentInspectionInfoItem.update(id);
                    pagerAdapter.notifyDataSetChanged();
                    inspectionDetailAdapter.sortNotify();
                    // Advances one page from mPosition, the page last selected.
                    pager.setCurrentItem(mPosition + 1);
                    customDialog.cancel();
                    flag = true;
                } else {
                    CommonToast.getInstance("跳过原因不能为空").show();
                }
            }
        });
    }

    /**
     * 清单
     * @param position
     */
    @Override
    public void clickListenerCallBack(int position) {
        // Remembers which task row the detail screen was opened for, so onActivityResult can
        // update it.
        mpositionItem = position;
        EquimentTaskInfo equimentTaskInfo = (EquimentTaskInfo) inspectionDetailAdapter.getItem(position);
        List<EquimentInspectionInfoItem> equimentInspectionInfoItemList = pagerAdapter.getInfoItems();
        Intent intent = new Intent(this, InspectionDetailActionActivity.class);
        EquimentInspectionInfoItem equimentInspectionInfoItem;
        int pger = pager.getCurrentItem();
        equimentInspectionInfoItem =  equimentInspectionInfoItemList.get(pger);
        boolean isTaskFinish = true;
        // isTaskFinish stays true only while none of the point's tasks is "Y", so the start time
        // is recorded only before the first task is done. Tasks "N","N" record it; tasks "Y","N"
        // do not.
        for (EquimentTaskInfo info : equimentInspectionInfoItem.getTask()){
            if ("Y".equals(info.getIsFinish())){
                isTaskFinish = false;
            }
        }
        if (isTaskFinish) {//只进来一次，或当点击思想是，才记录时间
            int id = equimentInspectionInfoItem.getId();
            equimentInspectionInfoItem.setActu_start_time(Utils.getCurrentTimeHms());
            equimentInspectionInfoItem.setActu_start_date(Utils.getCurrentDate());
            equimentInspectionInfoItem.update(id);
        }
        intent.putExtra("inspection_detail_activity_infoitem", equimentInspectionInfoItem);
        intent.putExtra("inspection_detail_activity_task_info", equimentTaskInfo);
        // 1016 is the request code matched in onActivityResult.
        startActivityForResult(intent, 1016);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1016 && resultCode == RESULT_OK) {
            flag = true;
            // Both extras are optional; an empty value leaves the stored field unchanged.
            String normal = data.getStringExtra("inspection_detail_activity_result");
            String explain = data.getStringExtra("inspection_detail_activity_result_explain");

            EquimentTaskInfo equimentTaskInfo = (EquimentTaskInfo) inspectionDetailAdapter.getItem(mpositionItem);
            int id = equimentTaskInfo.getId();
            if (!TextUtils.isEmpty(normal)) {
                equimentTaskInfo.setUnusualExplain(normal);
            }
            if(!TextUtils.isEmpty(explain)){
                equimentTaskInfo.setInspectionExplain(explain);
            }
            equimentTaskInfo.setIsFinish("Y");
            equimentTaskInfo.update(id);//巡检项数据返回
            inspectionDetailAdapter.sortNotify();

            EquimentInspectionInfoItem equimentInspectionInfoItem;
            int pager1 = pager.getCurrentItem();
            List<EquimentInspectionInfoItem> equimentInspectionInfoItemList = pagerAdapter.getInfoItems();
            equimentInspectionInfoItem = equimentInspectionInfoItemList.get(pager1);
            int id1 = equimentInspectionInfoItem.getId();

            // Re-read with its associations so the check below sees the task just saved as "Y".
            EquimentInspectionInfoItem original = DataSupport.find(EquimentInspectionInfoItem.class, id1, true);
            // This local shadows the field, which was already set above. A point counts as done
            // when none of its tasks is exactly "N"; any other value, including null, does not
            // block it.
            boolean flag = true;
            for (EquimentTaskInfo info : original.getTask()){
                if ("N".equals(info.getIsFinish())){
                    flag = false;
                }
            }
            if (flag) {
                original.setFinishInspectionnum(true);
                original.setFinishdate(Utils.getCurrentDate());
                original.setFinishtime(Utils.getCurrentTimeHms());
                original.setActu_end_time(Utils.getCurrentTimeHms());
                original.update(id1);//巡检项数据返回
            }

            //修改巡检项完成
            for (int i = 0; i < equimentInspectionInfoItemList.size(); i++) {
                EquimentInspectionInfoItem item = equimentInspectionInfoItemList.get(i);
                if (item.getId() == id1 && flag) {
                    equimentInspectionInfoItemList.get(i).setFinishInspectionnum(true);
                }
            }
            pagerAdapter.notifyDataSetChanged();

        }
        // Camera result: mImageFilePath was set by checkTakephoto before the capture started.
        if (requestCode == Constants.CAMERA_TAKE_PHOTO && resultCode == RESULT_OK) {
            imagePath.add(mImageFilePath);
            if (mCheckFormAdapter != null) {
                mCheckFormAdapter.notifyDataSetChanged();
            }

            int currentItem = pager.getCurrentItem();
            EquimentInspectionInfoItem find = DataSupport.find(EquimentInspectionInfoItem.class, pagerAdapter.getInfoItems().get(currentItem).getId(), true);

            // Two parallel strings are stored, bare file names and full paths. For example,
            // "/s/a.jpg" and "/s/b.jpg" give photoname "a.jpg,b.jpg" and photoPath
            // "/s/a.jpg,/s/b.jpg".
            StringBuilder fileApath = new StringBuilder();
            StringBuilder fileBpath = new StringBuilder();
            for (String s : imagePath) {
                String absPath = new File(s).getName();
                fileApath.append(absPath).append(",");
                fileBpath.append(s).append(",");
            }
            String fileApathStr = fileApath.toString();//后台文件名称
            String fileBpathStr = fileBpath.toString();//物理文件地址

            // Drops the trailing comma left by the loop. imagePath holds at least the photo just
            // added, so the string is not empty here.
            fileApathStr = fileApathStr.substring(0, fileApathStr.length() - 1);
            fileBpathStr = fileBpathStr.substring(0, fileBpathStr.length() - 1);
            find.setPhotoname(fileApathStr);
            find.setPhotoPath(fileBpathStr);
            find.update(find.getId());
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same exit check as the title back button.
        thisFinish();
    }

    /**
     * 提示对话框
     */
    private void thisFinish() {
        //  判断是否退出
        List<EquimentInspectionInfoItem> pagerList = pagerAdapter.getInfoItems();
        // Counts the points already finished on the pager's own objects.
        int i = 0;
        for (EquimentInspectionInfoItem item : pagerList) {
            if (item.isFinishInspectionnum()) {
                i++;
            }
        }
        // When every point is finished, which is also true when there are no pages, the screen
        // closes at once; otherwise the user is asked to confirm first.
        if (i == pagerList.size()) {
            if (flag) {
                setResult(RESULT_OK, getIntent());
            }
            finish();

        } else {
            DialogUtils.getInstence(new DialogInterface() {
                @Override
                public void onClickListener() {

                }

                @Override
                public void btnleftOnClickListener() {
                    //左
                    DialogUtils.robDialog.dismiss();
                }

                @Override
                public void btnrightOnClickListener() {
                    //右
                    DialogUtils.robDialog.dismiss();
                    if (flag) {
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            }).setDialog(2, this, "正在巡检是否退出", "取消", "确定");
        }
    }

    /**
     * Handles taps on the photo grid. Its last cell is treated as the add button while fewer than
     * 8 photos exist.
     */
    public class onClickPhotoListener implements TakePhotoGridAdapter.onClickItemListener {
        @Override
        public void click(int position) {
            if (position == mCheckFormAdapter.getItemCount() - 1) {
                if (imagePath.size() < 8) {
                    checkAddPhotoDialog();
                } else if (imagePath.size() == 8) {
                    ViewBigImageDetailActivity.startAction(InspectionDetailActivity.this, imagePath, position);
                }
            } else {
                ViewBigImageDetailActivity.startAction(InspectionDetailActivity.this, imagePath, position);
            }
        }

        @Override
        public void imgDeleteClick(int adapterPosition) {
            // The stored photo names and paths are rewritten from the remaining list.
            imagePath.remove(adapterPosition);
            mCheckFormAdapter.notifyDataSetChanged();
            // Loaded without associations, since only the two photo fields are written.
            EquimentInspectionInfoItem find = DataSupport.find(EquimentInspectionInfoItem.class, pagerAdapter.getInfoItems().get(pager.getCurrentItem()).getId());
            StringBuilder names = new StringBuilder();
            for (String s : imagePath) {
                // The separator is added only between names, so no trailing comma is left.
                // Removing the last photo stores two empty strings.
                names.append(names.length() > 0 ? "," : "").append(new File(s).getName());
            }
            find.setPhotoname(names.toString());
            find.setPhotoPath(TextUtils.join(",", imagePath));
            find.update(find.getId());
        }
    }

    private void checkAddPhotoDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照"}, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Only one choice exists, at index 0.
                        switch (which) {
                            case 0:
                                checkTakephoto();
                                break;
                        }
                    }
                });
        dialog.create().show();
    }

    private void checkTakephoto() {
        // Keeps the target path; the capture result arrives in onActivityResult under
        // Constants.CAMERA_TAKE_PHOTO.
        mImageFilePath = Utils.takePhoto(this);
    }


}
