/*
 * Header of a quality-check form with three parts: a text field filled by typing or by speech
 * recognition, a project picker, and a six-column grid of photo and video paths. On construction
 * it starts live location and keeps the first fix. comparePosition uses that fix to pick the
 * project nearest the user from the list given to setProjectListAddAll. Tapping the grid either
 * previews a path or opens a dialog to take a photo, record a video or pick from the album, within
 * limits set by setImgSize, setmCanJump and setIsTakeAlbum. Capture is launched from the hosting
 * activity, which pushes the resulting path list back in through updateGridView.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.taldarex.wuye.Activity.Work.ViewBigImageDetailActivity;
import com.taldarex.wuye.Activity.Work.ViewShowVideoDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.FileUtil;
import com.taldarex.wuye.Utils.LocationUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.Utils.XunFeiUtils;
import com.taldarex.wuye.V2.works.examine.bean.VideoPathBean;
import com.taldarex.wuye.V2.works.newInspection.adapter.TakePhotoGridAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.Interface.QualityDeleteImg;
import com.taldarex.wuye.V2.works.qualitycontrol.Interface.SelectProjectCallBack;
import com.taldarex.wuye.V2.works.qualitycontrol.adapter.QPIProjectListAdapter;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityStdProjectBean;
import com.taldarex.wuye.system.TaldarexSingleSelectPopupWindow;
import com.taldarex.wuye.widget.CommonToast;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;
import com.mingyuechunqiu.recordermanager.feature.record.RecorderManagerFactory;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class QualityHeadView extends LinearLayout
{

    /**
     * Fields without modifiers are filled by QualityHeadView_ViewBinding when ButterKnife.bind
     * runs in setView, so they are null before that.
     */
    EditText mTakePhotoPersonalInput;

    RecyclerView mImagRecycler;

    TextView mTakePhotoProjectName;

    TextView mTakePhotoSelectLocation;

    private List<String> dataList = new ArrayList<>();
    /**
     * The photo adapter is built on this exact list object, so it is only changed in place, never
     * reassigned.
     */
    private List<String> imagepathList = new ArrayList<>();
    /**
     * Path returned by Utils.takePhoto for the most recent camera launch; it is public so the host
     * can read it.
     */
    public String mImageFilePath;

    private QualityStdProjectBean mQualityStdProjectBean;

    private TakePhotoGridAdapter mPhotoGridAdapter;
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Both stay empty until the first location fix; comparePosition checks for empty before
     * parsing them as doubles.
     */
    public String mLatitude = "";
    public String mLongitude = "";

    private SelectProjectCallBack mSelectProjectCallBack;

    /**
     * When true, a video recording may start, and a tap on the last cell at the photo limit
     * reopens the add dialog. When false, recording only shows a toast and that tap previews the
     * file instead.
     */
    private boolean mCanJump = true;

    /**
     * Path count at which the add dialog stops allowing new photos; it is 5 unless setImgSize
     * changes it.
     */
    private int imgSize = 5;

    /**
     * When true, the add dialog lists a third item, the album.
     */
    private boolean isTakeAlbum = false;

    private QPIProjectListAdapter mQpiProjectListAdapter;
    private TaldarexSingleSelectPopupWindow mCommonPopupWindow;

    /**
     * Lets the location callback store only the first non-null fix; all later fixes are ignored.
     */
    private boolean mFirstShow = true;

    private QualityDeleteImg deleteCallBack;

    public QualityHeadView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Location starts here, in the constructor, before the layout exists; the callback only
        // writes the coordinate fields, so it does not depend on the views.
        LocationUtil.getInstance().setInTimeLocation();
        LocationUtil.getInstance().setBDLocationListener(new LocationUtil.BDLocationCallBack()
        {
            @Override
            public void callBack(BDLocation latlonPoint)
            {
                if (null != latlonPoint && mFirstShow) {
                    // Coordinates are kept as strings (31.23 becomes "31.23") and parsed back in
                    // comparePosition.
                    mLatitude = "" + latlonPoint.getLatitude();
                    mLongitude = "" + latlonPoint.getLongitude();
                    mFirstShow = false;
                }
            }
        });
        LocationUtil.getInstance().startInTimeLocation();
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        setView();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // The screen is going: the location started above stops, and the singleton drops the
        // callback that holds this view.
        LocationUtil.getInstance().stopCallBack();
        LocationUtil.getInstance().stopInTimeLocation();
    }

    public void setDeleteImgCallBack(QualityDeleteImg deleteCallBack)
    {
        this.deleteCallBack = deleteCallBack;
    }

    private void setView()
    {
        // Inflation must come before ButterKnife.bind, which looks up the ids among these
        // children; the binding throws if a required id is missing.
        layoutInflater.inflate(R.layout.quality_head_view, this);
        ButterKnife.bind(this);
        // 照片
        mPhotoGridAdapter = new TakePhotoGridAdapter(mContext, imagepathList, 0, 8,
                new TakePhotoGridAdapter.onClickItemListener()
                {
                    @Override
                    public void click(int pos)
                    {
                        // The last grid position is handled specially. Below imgSize paths it
                        // opens the full dialog. At or over the limit, with mCanJump true, it
                        // opens the dialog with photos blocked; with mCanJump false it previews
                        // that position's file.
                        if (pos == mPhotoGridAdapter.getItemCount() - 1) {
                            if (imagepathList.size() < imgSize) {
                                checkAddPhotoDialog(true);
                            }
                            else {
                                if (mCanJump) {
                                    checkAddPhotoDialog(false);
                                }
                                else {
                                    String oldName = imagepathList.get(pos);
                                    // The extension is the text after the last dot, compared
                                    // case-sensitively: "a/b.mp4" opens the video viewer, while
                                    // "b.MP4" goes to the image viewer along with the whole list.
                                    if (oldName.substring(oldName.lastIndexOf(".") + 1, oldName.length()).equals("mp4")) {
                                        ViewShowVideoDetailActivity.startAction(mContext, oldName);
                                    }
                                    else {
                                        ViewBigImageDetailActivity.startAction(mContext, imagepathList, pos);
                                    }
                                }
                            }
                        }
                        else {
                            String oldName = imagepathList.get(pos);
                            if (oldName.substring(oldName.lastIndexOf(".") + 1, oldName.length()).equals("mp4")) {
                                ViewShowVideoDetailActivity.startAction(mContext, oldName);
                            }
                            else {
                                ViewBigImageDetailActivity.startAction(mContext, imagepathList, pos);
                            }
                        }
                    }

                    @Override
                    public void imgDeleteClick(int pos)
                    {
                        // deleteCallBack is used without a null check, so setDeleteImgCallBack
                        // must be called before any delete tap; imagepathList itself is not
                        // changed here.
                        deleteCallBack.deleteItem(pos);
                    }
                }, true);
        mImagRecycler.setLayoutManager(new GridLayoutManager(mContext, 6));
        mImagRecycler.setAdapter(mPhotoGridAdapter);
        initPopupWindow();
    }

    public void onViewClicked(View view)
    {
        int id = view.getId();
        if (id == R.id.quality_head_project_name) {
            // onViewClicked is reached through the debounced listeners that
            // QualityHeadView_ViewBinding sets up.
            mCommonPopupWindow.show();
        }
        else if (id == R.id.taldarex_start_repair_xunfei) {
            XunFeiUtils.getInstance().getXunFeiResult(mContext, new XunFeiUtils.XunFeiCallBack()
            {
                @Override
                public void printResult(String cmd, boolean isLast)
                {
                    // Only the final recognition result is appended, with no separator: "Leak"
                    // followed by "at door" becomes "Leakat door".
                    if (isLast) {
                        String oldText = mTakePhotoPersonalInput.getText().toString();
                        String tempText = oldText + cmd;
                        mTakePhotoPersonalInput.setText(tempText);
                    }
                }
            });
        }
    }

    public void setSelectProjectCallBack(SelectProjectCallBack mSelectProjectCallBack)
    {
        this.mSelectProjectCallBack = mSelectProjectCallBack;
    }

    private void initPopupWindow()
    {
        mCommonPopupWindow = new TaldarexSingleSelectPopupWindow(mContext, mTakePhotoProjectName);
        ListView listView = mCommonPopupWindow.getListView();
        List<QualityStdProjectBean> list = new ArrayList<>();
        // The project list starts empty; setProjectListAddAll fills it.
        mQpiProjectListAdapter = new QPIProjectListAdapter(mContext, R.layout.floor_name_item, list);
        listView.setAdapter(mQpiProjectListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // A tap stores the chosen bean so getProjectBean returns it, shows its name,
                // notifies the optional callback, then closes the popup.
                mQualityStdProjectBean = (QualityStdProjectBean) mQpiProjectListAdapter.getItem(position);
                mTakePhotoProjectName.setText(mQualityStdProjectBean.getProjectName());
                if (null != mSelectProjectCallBack) {
                    mSelectProjectCallBack.selectProjectCallBack(mQualityStdProjectBean);
                }
                mCommonPopupWindow.dismiss();
            }
        });
    }

    /**
     * Returns the bean chosen in the popup or the one last picked by getProjectBeanDefault; it is
     * null if neither has happened.
     */
    public QualityStdProjectBean getProjectBean()
    {
        if (mQualityStdProjectBean != null) {
            return mQualityStdProjectBean;
        }
        else {
            return null;
        }
    }

    public QualityStdProjectBean getProjectBeanDefault()
    {
        // Returns null when the list is empty or its first item is null; otherwise the project is
        // picked by distance.
        if (mQpiProjectListAdapter.getCount() > 0) {
            if (mQpiProjectListAdapter.getItem(0) != null) {
                return comparePosition();
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }
    }

    private QualityStdProjectBean comparePosition()
    {
        // Starts from the first item, so without a location fix the first project is returned.
        QualityStdProjectBean projectBean = null;
        if (mQpiProjectListAdapter.getItem(0) != null) {
            projectBean = mQpiProjectListAdapter.getItem(0);
            if (!TextUtils.isEmpty(mLongitude) && !TextUtils.isEmpty(mLatitude)) {
                // The project's coordinate_x is passed as longitude and coordinate_y as latitude.
                double distance1 = getDistance(Double.parseDouble(mLongitude), Double.parseDouble(mLatitude),
                        mQpiProjectListAdapter.getItem(0).getCoordinate_x(),
                        mQpiProjectListAdapter.getItem(0).getCoordinate_y());
                // Index 0 is measured again, and the strict comparison keeps the earlier item on
                // ties; distances of 120, 80 and 80 metres select index 1.
                for (int i = 0; i < mQpiProjectListAdapter.getCount(); i++) {
                    QualityStdProjectBean temp = mQpiProjectListAdapter.getItem(i);
                    double tempDistance = getDistance(Double.parseDouble(mLongitude), Double.parseDouble(mLatitude),
                            temp.getCoordinate_x(), temp.getCoordinate_y());
                    if (distance1 > tempDistance) {
                        distance1 = tempDistance;
                        projectBean = temp;
                    }
                }
            }
        }
        // The result also becomes the selected project, so later getProjectBean calls return it.
        return mQualityStdProjectBean = projectBean;
    }

    // Great-circle distance in metres (spherical law of cosines)
    public static double getDistance(double currentLng, double currentLat, double orgLng, double orgLat)
    {
        // Two points on the equator one degree of longitude apart give acos(cos 1°) = 0.017453
        // rad, times 6371000, about 111195 m; identical points give 0.
        double radLat1 = currentLat * (Math.PI / 180);
        double radLat2 = orgLat * (Math.PI / 180);

        return Math.acos(Math.sin(radLat1) * Math.sin(radLat2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.cos(orgLng * (Math.PI / 180) - currentLng * (Math.PI / 180))) * 6371.0 * 1000.0;
    }

    public void setProjectListAddAll(List<QualityStdProjectBean> data)
    {
        // Replaces the list contents; a bean picked earlier stays in mQualityStdProjectBean even
        // if the new list lacks it.
        mQpiProjectListAdapter.clear();
        mQpiProjectListAdapter.addAll(data);
    }

    public void setProjectClickable(boolean clickable)
    {
        // With clicks off, the name view no longer opens the picker.
        mTakePhotoProjectName.setClickable(clickable);
    }

    public void setProjectName(String name)
    {
        mTakePhotoProjectName.setText(name);
    }

    public String getEditText()
    {
        // Trimmed, so input of only spaces returns "".
        return mTakePhotoPersonalInput.getText().toString().trim();
    }

    public void setEditText(String text)
    {
        mTakePhotoPersonalInput.setText(text);
    }

    public void setGridGone()
    {
        mImagRecycler.setVisibility(View.GONE);
    }

    private void checkAddPhotoDialog(final boolean ifPhoto)
    {
        // The item index drives the switch below: 0 is photo, 1 is video and 2 is album, which is
        // listed only when isTakeAlbum is true. ifPhoto false means the photo limit is reached, so
        // photo and album only show a toast while video is still allowed.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setItems(isTakeAlbum ? new String[]{"拍照", "录频", "相册"} : new String[]{"拍照", "录频"},
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                switch (i) {
                                    case 0:
                                        if (ifPhoto) {
                                            checkTakephoto();
                                        }
                                        else {
                                            CommonToast.getInstance("只能拍5张").show();
                                        }
                                        break;
                                    case 1:
                                        // Stored VideoPathBean rows are counted asynchronously; 10
                                        // or more block recording, while 9 still allow it if
                                        // mCanJump is true.
                                        DataSupport.findAllAsync(VideoPathBean.class).listen(new FindMultiCallback()
                                        {
                                            @Override
                                            public <T > void onFinish(List < T > list)
                                            {
                                                if (list != null && list.size() > 9) {
                                                    CommonToast.getInstance("视频最多10个").show();
                                                }
                                                else {
                                                    if (mCanJump) {
                                                        jumpToRecord();
                                                    }
                                                    else {
                                                        CommonToast.getInstance("只能一个视频").show();
                                                    }
                                                }
                                            }
                                        });
                                        break;
                                    case 2:
                                        if (ifPhoto) {
                                            takePhotoFromAlbum();
                                        }
                                        else {
                                            CommonToast.getInstance("只能5张").show();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).create();
        dialog.show();
    }

    private void jumpToRecord()
    {
        RecordVideoRequestOption option = new RecordVideoRequestOption();
        option.setMaxDuration(4);
        // The file name is the current time in milliseconds, so each recording gets a new name
        // under /taldarex/Media.
        option.setFilePath(FileUtil.createFilePath("/taldarex/Media", null, Long.toString(System.currentTimeMillis())));
        // The context must be a FragmentActivity or this cast throws; the recording is started
        // from that activity with request code 1074, which its result handling must match.
        FragmentActivity appCompatActivity = (FragmentActivity) mContext;
        RecorderManagerFactory.getRecordVideoRequest()
                .startRecordVideo(appCompatActivity, 1074, option);
    }

    private void checkTakephoto()
    {
        // The context must be an Activity or this cast throws.
        mImageFilePath = Utils.takePhoto((Activity) mContext);
    }

    private void takePhotoFromAlbum()
    {
        Utils.takePhotoFromAlbum((Activity) mContext);
    }

    public void updateGridView(List<String> pathList)
    {
        // Cleared and refilled in place because the adapter holds this same list; the elements are
        // copied, so later changes to pathList are not seen.
        imagepathList.clear();
        imagepathList.addAll(pathList);
        mPhotoGridAdapter.notifyDataSetChanged();
    }

    public void setmCanJump(boolean mCanJump)
    {
        this.mCanJump = mCanJump;
    }

    public void setImgSize(int imgSize)
    {
        // Takes effect on the next tap of the last cell; paths already above a lowered limit are
        // kept.
        this.imgSize = imgSize;
    }

    public void setIsTakeAlbum(boolean isTakeAlbum)
    {
        this.isTakeAlbum = isTakeAlbum;
    }
}
