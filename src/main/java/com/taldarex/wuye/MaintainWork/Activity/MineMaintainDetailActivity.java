/*
 * Shows and edits one equipment entry of a locally stored maintenance bill. The bill is loaded by
 * the id passed in the intent, and its equipment list fills a header ViewPager that first opens on
 * the entry whose pk_equip matches the intent extra. For each entry, the content items, before and
 * after photos and remark are read from the LitePal tables on a worker thread. The handler then
 * puts them into the list adapter, the two photo grids and the remark field. Paging stores the
 * current page as a draft, clears the shared lists and fields, then loads the next entry; the
 * finish button validates, stores the entry with state "2", recomputes the bill state and closes.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.MaintainWork.Adapter.MaintainEquipmentListAdapter;
import com.taldarex.wuye.MaintainWork.Adapter.MaintainWorkViewPagerAdapter;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkContentDatasInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.system.enclosure.EnclosureListActivity;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MineMaintainDetailActivity extends TaldarexBaseActivity implements View.OnClickListener {


    /**
     * What codes posted to handler by the loading thread: 1 carries the loaded entry in obj, 2
     * carries the requested id in arg1; the handler also takes a bare 3 for the delayed focus
     * request.
     */
    private static final int NONE_MAINTAIN_DATA = 2;
    private static final int ADD_OFFLINE_DATA = 1;
    /**
     * Request codes passed to Utils.takePhoto and matched in onActivityResult to decide which grid
     * receives the new photo.
     */
    private static final int BEFORE_TAKE_PHOTO = 998;//保养前拍照
    private static final int AFTER_TAKE_PHOTO = 999;//保养后拍照
    private int mId;//本地数据表id
    private MaintainWorkEquipmentInfo mWorkEquipmentInfo;//本地保养计划实体类
    private RecyclerView mBeforerPhotoGridView;//保养前
    private TakePhotoGridAdapter mBeforeAdapter;
    private RecyclerView mAfterPhotoGridView;//保养后
    private TakePhotoGridAdapter mAfterAdapter;
    /**
     * These lists are handed to the two grid adapters at construction and are only cleared and
     * refilled in place, each change followed by notifyDataSetChanged.
     */
    private List<String> mBeforeStrImage = new ArrayList<>();//保养前图片地址
    private List<String> mAfterStrImage = new ArrayList<>();//保养后图片地址
    /**
     * Path returned by Utils.takePhoto for the pending capture; it joins the matching list only
     * when the camera returns RESULT_OK.
     */
    private String mBeforeStr;
    private String mAfterStr;
    private EditText mContentEditText;
    private LoadingDialog mLoadingDialog;
    private MaintainWorkViewPagerAdapter mWorkViewPagerAdapter;
    private MaintainWorkBillDataInfo mMaintainWorkBillDataInfo;
    private ViewPager mViewPager;
    private String mPk_equip;
    private int mPosition;//选中
    /**
     * Set to the number of equipment entries in the bill; it bounds the arrow buttons and is
     * compared with the count of finished entries when the bill state is recomputed.
     */
    private int mMaxPosition;//0~mMaxPosition-1
    private MaintainEquipmentListAdapter mAdapter;
    private ListView mMaintainWorkListView;
    /**
     * Time of the first before-photo on the current page; reset to null on page change and written
     * as the begin date by both save paths.
     */
    private String mBeginDate;
    private int mListSize;
    /**
     * Id of the entry most recently requested through isHaveData; handler replies for any other id
     * are dropped.
     */
    private int mLoadingId;


    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_OFFLINE_DATA:
                    MaintainWorkEquipmentInfo info = (MaintainWorkEquipmentInfo) msg.obj;
                    // Drops a stale reply: if the user requested id 5 and then id 7 before the
                    // first load finished, mLoadingId is 7 and the reply for 5 is ignored, so an
                    // older entry never overwrites the visible one.
                    if (info.getId() != mLoadingId) {
                        break;
                    }
                    mLoadingDialog.setGone();
                    mWorkEquipmentInfo = info;
                    List<MaintainWorkContentDatasInfo> contentInfos = info.getMaintainWorkContentDatasInfos();

                    mListSize = contentInfos.size();
                    // A new adapter is built for each loaded entry, and saveData and saveDraft
                    // only run while mAdapter is non-null.
                    mAdapter = new MaintainEquipmentListAdapter(contentInfos, MineMaintainDetailActivity.this);
                    mMaintainWorkListView.setAdapter(mAdapter);

                    String beforeImages = mWorkEquipmentInfo.getBeforeImages();
                    String afterImages = mWorkEquipmentInfo.getAfterImages();
                    String maintainContent = mWorkEquipmentInfo.getMaintainContent();

                    mBeforeStrImage.clear();
                    if (beforeImages != null) {
                        if (!TextUtils.isEmpty(beforeImages)) {
                            // Stored photo paths are one comma-joined string, so "a,b" becomes two
                            // grid entries, while null or empty leaves the grid empty.
                            String[] split = beforeImages.split(",");
                            for (String path : split) {
                                Log.i("LYW", "handleMessage:1 " + path);
                                mBeforeStrImage.add(path);
                            }
                        }
                    }
                    mBeforeAdapter.notifyDataSetChanged();

                    mAfterStrImage.clear();
                    if (afterImages != null) {
                        if (!TextUtils.isEmpty(afterImages)) {
                            String[] split1 = afterImages.split(",");
                            for (String path1 : split1) {
                                Log.i("LYW", "handleMessage:2 " + path1);
                                mAfterStrImage.add(path1);
                            }
                        }
                    }
                    mAfterAdapter.notifyDataSetChanged();

                    // A null remark clears the field so that text from the previous entry does not
                    // stay.
                    if (maintainContent != null) {
                        mContentEditText.setText(maintainContent);
                    } else {
                        mContentEditText.setText("");
                    }

                    mLoadingDialog.setGone();
                    break;
                case NONE_MAINTAIN_DATA:
                    // Same staleness check as above, with the requested id carried in arg1.
                    if (msg.arg1 != mLoadingId) {
                        break;
                    }
                    mLoadingDialog.setGone();
                    CommonToast.getInstance("没有保养内容").show();
                    // Closes the screen when the current entry has no content items.
                    finish();
                    break;
                case 3:
                    // Posted 300 ms after a touch on the remark field, so the focus request runs
                    // after the list has processed that touch.
                    mContentEditText.requestFocus();
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_maintain_detail);

        Intent intent = getIntent();
        // The extra is the bill's row id in the local table, or -1 when it is absent; the eager
        // find also loads the bill's associated rows, which initData reads.
        mId = intent.getIntExtra("MaintainWorkBillDataInfo", -1);
        mPk_equip = intent.getStringExtra("pk_equip");

        mMaintainWorkBillDataInfo = DataSupport.find(MaintainWorkBillDataInfo.class, mId, true);


        initView();
        initData();

    }

    private void initView() {

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");

        // Header (title, attachment link, arrows, equipment pager) and footer (remark, photo
        // grids, finish and repair buttons) are attached to the ListView, so the content items
        // scroll between them.
        View headView = LayoutInflater.from(this).inflate(R.layout.taldarex_mine_maintain_detail_head, null, false);
        View footerView = LayoutInflater.from(this).inflate(R.layout.taldarex_mine_maintain_detail_footer, null, false);


        headView.findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        TextView title = (TextView) headView.findViewById(com.xinyuan.wuye.R.id.taldarex_title);
        title.setText("保养");

        headView.findViewById(R.id.taldarex_maintain_work_image_left).setOnClickListener(this);
        headView.findViewById(R.id.taldarex_maintain_work_image_right).setOnClickListener(this);
        footerView.findViewById(R.id.taldarex_maintain_work_finish).setOnClickListener(this);
        footerView.findViewById(R.id.taldarex_maintain_work_repair).setOnClickListener(this);

        mContentEditText = (EditText) footerView.findViewById(R.id.taldarex_maintain_work_content);

        mAfterPhotoGridView = (RecyclerView) footerView.findViewById(R.id.taldarex_maintain_work_after_photo);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mAfterPhotoGridView.setLayoutManager(gridLayoutManager);

        mBeforerPhotoGridView = (RecyclerView) footerView.findViewById(R.id.taldarex_maintain_work_before_photo);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        mBeforerPhotoGridView.setLayoutManager(gridLayoutManager1);

        mMaintainWorkListView = (ListView) findViewById(R.id.taldarex_maintain_work_list);
        // FOCUS_AFTER_DESCENDANTS lets focusable children such as the footer's remark field take
        // focus before the list itself does.
        mMaintainWorkListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        mContentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                handler.sendEmptyMessageDelayed(3, 300);
                return false;
            }
        });


        mMaintainWorkListView.addHeaderView(headView);
        mMaintainWorkListView.addFooterView(footerView);


        TextView check = (TextView) headView.findViewById(R.id.taldarex_right_title);
        check.setText("查看附件");
        check.setOnClickListener(this);

        mViewPager = (ViewPager) headView.findViewById(R.id.taldarex_maintain_work_view_pager);

        // Both grids follow the same rule: tapping the last cell while fewer than 8 photos exist
        // opens the photo dialog with type 1 (before) or 2 (after); at 8 photos, or on any other
        // cell, the big image viewer opens at that position.
        mBeforeAdapter = new TakePhotoGridAdapter(this, mBeforeStrImage, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                if (position == mBeforeAdapter.getItemCount() - 1) {
                    if (mBeforeStrImage.size() < 8) {
                        checkAddPhotoDialog(1);
                    } else if (mBeforeStrImage.size() == 8) {
                        ViewBigImageDetailActivity.startAction(MineMaintainDetailActivity.this, mBeforeStrImage, position);
                    }
                } else {
                    ViewBigImageDetailActivity.startAction(MineMaintainDetailActivity.this, mBeforeStrImage, position);
                }

            }

            @Override
            public void imgDeleteClick(int position) {

            }
        }, false);


        mAfterAdapter = new TakePhotoGridAdapter(this, mAfterStrImage, 0, 8, new TakePhotoGridAdapter.onClickItemListener() {
            @Override
            public void click(int position) {
                if (position == mAfterAdapter.getItemCount() - 1) {
                    if (mAfterStrImage.size() < 8) {
                        checkAddPhotoDialog(2);
                    } else if (mAfterStrImage.size() == 8) {
                        ViewBigImageDetailActivity.startAction(MineMaintainDetailActivity.this, mAfterStrImage, position);
                    }
                } else {
                    ViewBigImageDetailActivity.startAction(MineMaintainDetailActivity.this, mAfterStrImage, position);
                }
            }

            @Override
            public void imgDeleteClick(int position) {

            }
        }, false);
        mAfterPhotoGridView.setAdapter(mAfterAdapter);
        mBeforerPhotoGridView.setAdapter(mBeforeAdapter);
    }

    /**
     * Offers a single-item chooser; only index 0 is handled, and it passes type on to
     * checkTakephoto.
     */
    private void checkAddPhotoDialog(final int type) {
        new AlertDialog.Builder(this).setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    checkTakephoto(type);
                }
            }
        }).create().show();
    }

    /**
     * Type 1 starts a before capture and type 2 an after capture; any other type does nothing.
     */
    private void checkTakephoto(int type) {
        switch (type) {
            case 1:
                mBeforeStr = Utils.takePhoto(this, BEFORE_TAKE_PHOTO);
                break;
            case 2:
                mAfterStr = Utils.takePhoto(this, AFTER_TAKE_PHOTO);
                break;
        }
    }

    private void initData() {


        // Every entry whose pk_equip matches starts a load, and mPosition ends on the last match;
        // because mLoadingId keeps only the latest id, only that last entry is shown.
        List<MaintainWorkEquipmentInfo> maintainWorkEquipmentInfos = mMaintainWorkBillDataInfo.getMaintainWorkEquipmentInfos();


        if (maintainWorkEquipmentInfos != null && maintainWorkEquipmentInfos.size() > 0) {

            for (int i = 0; i < maintainWorkEquipmentInfos.size(); i++) {
                MaintainWorkEquipmentInfo maintainWorkEquipmentInfo = maintainWorkEquipmentInfos.get(i);

                if (mPk_equip.equals(maintainWorkEquipmentInfo.getPk_equip())) {//查询当前位置
                    mPosition = i;
                    int id = maintainWorkEquipmentInfo.getId();

                    mLoadingDialog.setVisible();
                    isHaveData(id);

                }
            }
        }
        mMaxPosition = maintainWorkEquipmentInfos.size();


        mWorkViewPagerAdapter = new MaintainWorkViewPagerAdapter(maintainWorkEquipmentInfos, this);
        mViewPager.setAdapter(mWorkViewPagerAdapter);
        //确定初始化位置
        mViewPager.setCurrentItem(mPosition);

        // The listener is added after setCurrentItem, so the initial placement is not handled
        // here; the first load comes from the loop above.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //查询当前的保养实体类
                mPosition = position;
                MaintainWorkEquipmentInfo maintainWorkEquipmentInfo = mWorkViewPagerAdapter.getInfoItems().get(position);

                // Stores the old page as a draft first.
                saveDraft();
                // Nulling these makes saveData, saveDraft and the repair button do nothing until
                // the new entry's load arrives, so the old page's fields cannot be written onto
                // the new entry.
                mAdapter = null;
                mWorkEquipmentInfo = null;
                mBeginDate = null;

                mBeforeStrImage.clear();
                mAfterStrImage.clear();
                mBeforeAdapter.notifyDataSetChanged();
                mAfterAdapter.notifyDataSetChanged();
                // Pending capture paths from the old page are dropped.
                mBeforeStr = "";
                mAfterStr = "";
                mContentEditText.setText("");

                mLoadingDialog.setVisible();
                isHaveData(maintainWorkEquipmentInfo.getId());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mLoadingDialog.setGone();


    }

    /**
     * Records id as the awaited entry before the thread starts, so the handler ignores any earlier
     * load that is still outstanding.
     */
    public void isHaveData(final int id) {

        mLoadingDialog.setVisible();
        mLoadingId = id;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread. The loaded equipment is handed to the handler, which
                // keeps it only if it is still the one last requested.
                MaintainWorkEquipmentInfo info = DataSupport.find(MaintainWorkEquipmentInfo.class, id, true);

                List<MaintainWorkContentDatasInfo> maintainWorkContentDatasInfos = info.getMaintainWorkContentDatasInfos();
                if (maintainWorkContentDatasInfos != null && maintainWorkContentDatasInfos.size() > 0) {
                    // An entry with at least one content item is posted with the object; otherwise
                    // only its id goes back in arg1.
                    Message msg = new Message();
                    msg.what = ADD_OFFLINE_DATA;
                    msg.obj = info;
                    handler.sendMessage(msg);
                } else {
                    handler.obtainMessage(NONE_MAINTAIN_DATA, id, 0).sendToTarget();
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful capture adds the pending path; a cancelled capture leaves the list
        // unchanged.
        if (requestCode == BEFORE_TAKE_PHOTO && resultCode == RESULT_OK) {

            // The first before-photo on a page stamps the begin date, and later ones keep it.
            if (mBeforeStrImage.size() == 0) {
                mBeginDate = Utils.getDate();
            }
            mBeforeStrImage.add(mBeforeStr);
            mBeforeAdapter.notifyDataSetChanged();
        } else if (requestCode == AFTER_TAKE_PHOTO && resultCode == RESULT_OK) {
            mAfterStrImage.add(mAfterStr);
            mAfterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_maintain_work_image_left:
                // The arrows only move the pager; loading and draft saving happen in
                // onPageSelected. With mMaxPosition 4, right moves while mPosition is below 3 and
                // left while it is above 0.
                if (mPosition > 0) {
                    mViewPager.setCurrentItem(mPosition - 1);
                }
                break;
            case R.id.taldarex_maintain_work_image_right:
                if (mPosition < mMaxPosition - 1) {
                    mViewPager.setCurrentItem(mPosition + 1);
                }
                break;
            case R.id.taldarex_maintain_work_finish:
                saveData();
                break;

            case R.id.taldarex_maintain_work_repair://故障
                // Ignored until an entry has loaded; the repair screen receives the entry's
                // pk_equip and local id with FROM "3".
                if (mWorkEquipmentInfo == null) {
                    break;
                }
                Intent intent = new Intent(this, StartRepairActivity.class);
                intent.putExtra("FROM", "3");
                intent.putExtra("PK_STD", mWorkEquipmentInfo.getPk_equip());
                intent.putExtra("MAINTAIN_WORK_BILL_ID", mWorkEquipmentInfo.getId());


                startActivity(intent);
                break;

            case R.id.taldarex_right_title:
                // Attachments are looked up by the bill's pk_std, not by the entry's.
                String pk_std = mMaintainWorkBillDataInfo.getPk_std();

                Intent intent2 = new Intent(this, EnclosureListActivity.class);
                intent2.putExtra("pk_std", pk_std);
                startActivity(intent2);

                break;
            default:
                break;
        }

    }

    /**
     * Final save of the current entry. The checks run in order: an entry must be loaded; if any
     * content item's state is not "2", a remark is required; then at least one before photo and
     * one after photo are required. Each failed check returns, some after a toast, and writes
     * nothing.
     */
    private void saveData() {
        boolean isFine = true;

        if (mAdapter == null) {
            return;
        }
        List<MaintainWorkContentDatasInfo> contentDatasInfos = mAdapter.getContentDatasInfos();
        for (MaintainWorkContentDatasInfo caInfo : contentDatasInfos) {
            if (!"2".equals(caInfo.getState())) {
                isFine = false;
                break;
            }
        }

        String content = mContentEditText.getText().toString().trim();
        if (!isFine) {
            if (TextUtils.isEmpty(content)) {
                CommonToast.getInstance("备注不能为空").show();
                return;
            }
        }


        StringBuilder stringBuilder = new StringBuilder();
        if (mBeforeStrImage.size() > 0) {
            for (String beforeStr : mBeforeStrImage) {
                stringBuilder.append(beforeStr);
                stringBuilder.append(",");
            }
        } else {
            CommonToast.getInstance("请保养前拍照").show();
            return;
        }
        String substring = stringBuilder.toString();
        // Joins with a trailing comma and then drops it: ["a","b"] becomes "a,b," and then "a,b".
        // The list is non-empty here, so the cut stays in range.
        String beforeStr = substring.substring(0, substring.length() - 1);


        StringBuilder stringBuilder1 = new StringBuilder();
        if (mAfterStrImage.size() > 0) {
            for (String afterStr : mAfterStrImage) {
                stringBuilder1.append(afterStr);
                stringBuilder1.append(",");
            }
        } else {
            CommonToast.getInstance("请保养后拍照").show();
            return;
        }


        mLoadingDialog.setVisible();
        DataSupport.saveAll(contentDatasInfos);//更新保养详情
        String substring2 = stringBuilder1.toString();
        String afterStr = substring2.substring(0, substring2.length() - 1);



        mWorkEquipmentInfo.setBeforeImages(beforeStr);
        mWorkEquipmentInfo.setAfterImages(afterStr);
        // Marks this entry as state "2" and stamps the end date; the begin date is the one set at
        // the first before-photo.
        mWorkEquipmentInfo.setState("2");
        mWorkEquipmentInfo.setMaintainContent(content);
        mWorkEquipmentInfo.setBeginDate(mBeginDate);
        mWorkEquipmentInfo.setEndDate(Utils.getDate());
        mWorkEquipmentInfo.update(mWorkEquipmentInfo.getId());


        //判断该单清单是否完成
        int count1 = DataSupport.where("userid = ? and maintainworkbilldatainfo_id = ? and state = ?",
                App.getMyApplication().getUserIdString(), String.valueOf(mId), "2")
                .count(MaintainWorkEquipmentInfo.class);

        // count1 counts this user's entries of this bill that are stored with state "2". If it
        // equals the entry count the bill gets "2", if it is some but not all the bill gets "3",
        // and if it is none the bill state stays as loaded; for example, 3 of 4 finished gives
        // "3".
        if (count1 == mMaxPosition) {
            mMaintainWorkBillDataInfo.setState("2");
        } else if (count1 > 0) {
            mMaintainWorkBillDataInfo.setState("3");
        }
        mMaintainWorkBillDataInfo.update(mId);
        mLoadingDialog.setGone();
        CommonToast.getInstance("保存成功").show();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs whenever the screen stops, including when the camera or another screen is opened on
        // top.
        saveDraft();
    }

    private void saveDraft() {
        // nothing was loaded yet, so there is nothing to store
        if (mAdapter == null) {
            return;
        }

        // Saves the current page as a draft when the screen stops or the page changes. Empty photo lists are
        // stored as "". The equipment state is not changed, but the bill state is recalculated
        // from the stored equipment states.
        List<MaintainWorkContentDatasInfo> contentDatasInfos = mAdapter.getContentDatasInfos();
        String content = mContentEditText.getText().toString().trim();

        StringBuilder stringBuilder = new StringBuilder();
        if (mBeforeStrImage.size() > 0) {
            for (String beforeStr : mBeforeStrImage) {
                stringBuilder.append(beforeStr);
                stringBuilder.append(",");
            }
        }
        String substring = stringBuilder.toString();
        // The emptiness check guards the trim, so an empty join stays "" instead of calling
        // substring(0, -1).
        if (!TextUtils.isEmpty(substring)){
            substring = substring.substring(0, substring.length() - 1);
        }

        StringBuilder stringBuilder1 = new StringBuilder();
        if (mAfterStrImage.size() > 0) {
            for (String afterStr : mAfterStrImage) {
                stringBuilder1.append(afterStr);
                stringBuilder1.append(",");
            }
        }
        DataSupport.saveAll(contentDatasInfos);
        String substring2 = stringBuilder1.toString();
        if (!TextUtils.isEmpty(substring2)) {
            substring2 = substring2.substring(0, substring2.length() - 1);
        }
        mWorkEquipmentInfo.setBeforeImages(substring);
        mWorkEquipmentInfo.setAfterImages(substring2);
        mWorkEquipmentInfo.setMaintainContent(content);
        // mBeginDate may be null when no before-photo was taken on this page.
        mWorkEquipmentInfo.setBeginDate(mBeginDate);
        mWorkEquipmentInfo.update(mWorkEquipmentInfo.getId());

        int count1 = DataSupport.where("userid = ? and maintainworkbilldatainfo_id = ? and state = ?",
                App.getMyApplication().getUserIdString(), String.valueOf(mId), "2")
                .count(MaintainWorkEquipmentInfo.class);

        // Same recount rule as in saveData, applied to whatever entry states are stored at this
        // point.
        if (count1 == mMaxPosition) {
            mMaintainWorkBillDataInfo.setState("2");
        } else if (count1 > 0) {
            mMaintainWorkBillDataInfo.setState("3");
        }
        mMaintainWorkBillDataInfo.update(mId);

    }



}
