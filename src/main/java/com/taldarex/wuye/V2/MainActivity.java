/*
 * Hosts the app's main screen: four bottom tabs whose fragments sit in a fixed-order list and are
 * swapped through TabUtils, plus a pop-up menu leading to the repair and offline work-order
 * screens. initView builds the tabs and registers a screen on/off receiver that holds a partial
 * wake lock. initData uses positionPresenter, so initPresenter must have run before it. initData
 * fires the version, location-cycle, attendance and fence requests, whose replies come back
 * through the Observer update callback and the PersonPositionView callbacks. A version reply flows
 * through configVersion, a dialog, updateApp, the install-permission check and finally
 * DownLoadService, and onDestroy detaches the observers and the receiver.
 */
package com.taldarex.wuye.V2;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.taldarex.wuye.Activity.Work.RepairOrderListActivity;
import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Activity.Work.manager.UpdateAppVersionManager;
import com.taldarex.wuye.Activity.bean.UpdateVersionInfo;
import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.LocationService.receiver.AlarmLocationReceiver;
import com.taldarex.wuye.Manager.UserOrgsManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DownLoadService;
import com.taldarex.wuye.Utils.FileDownloader;
import com.taldarex.wuye.Utils.LearnDialog;
import com.taldarex.wuye.Utils.LearnUtil;
import com.taldarex.wuye.Utils.PermissionUtils;
import com.taldarex.wuye.Utils.TabUtils;
import com.taldarex.wuye.V2.attendance.bean.AttendanceStateBean;
import com.taldarex.wuye.V2.attendance.view.AttendanceStateView;
import com.taldarex.wuye.V2.learn.LearnFragment;
import com.taldarex.wuye.V2.login.bean.UserInfoItem;
import com.taldarex.wuye.V2.message.NotifyFragment;
import com.taldarex.wuye.V2.mine.PersonFragment;
import com.taldarex.wuye.V2.person_position.presenter.OrgPersonPresenter;
import com.taldarex.wuye.V2.person_position_v2.bean.UserFence;
import com.taldarex.wuye.V2.person_position_v2.model.PersonPositionModel;
import com.taldarex.wuye.V2.person_position_v2.presenter.PersonPositionPresenter;
import com.taldarex.wuye.V2.person_position_v2.presenter.UploadAbnormalPresenter;
import com.taldarex.wuye.V2.person_position_v2.util.PersonLocationUtil;
import com.taldarex.wuye.V2.person_position_v2.view.PersonPositionView;
import com.taldarex.wuye.V2.system.AppManager;
import com.taldarex.wuye.V2.system.Jpush.ForegroundService;
import com.taldarex.wuye.V2.works.MainWorkFragment;
import com.taldarex.wuye.V2.works.workorders.OfflineWorkOrderActivity;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

public class MainActivity extends BaseActivity implements View.OnClickListener, Observer, AttendanceStateView, PersonPositionView {
    private String TAG = this.getClass().getSimpleName();
    private Context context = this;
    /**
     * Static, so it is shared by every instance; the first back press sets it and a timer clears
     * it 2000 ms later.
     */
    private static Boolean isExit = false;
    private FragmentManager fragmentManager;
    private PopupWindow popupWindow;
    @BindView(R.id.main_works_layout)
    LinearLayout main_works_layout;
    @BindView(R.id.main_message_layout)
    LinearLayout main_message_layout;
    @BindView(R.id.main_learn_layout)
    LinearLayout main_learn_layout;
    @BindView(R.id.main_mine_layout)
    LinearLayout main_mine_layout;

    @BindView(R.id.main_works_imageview)
    ImageView mTab1;
    @BindView(R.id.main_message_imageview)
    ImageView mTab2;
    @BindView(R.id.main_learn_imageview)
    ImageView mTab3;
    @BindView(R.id.main_mine_imageview)
    ImageView mTab4;
    @BindView(R.id.main_more_imageview)
    ImageView mMoreImg;//右上角操作的imageview
    /**
     * Index order is work 0, notify 1, learn 2, person 3, matching the indexes passed to
     * TabUtils.switchFragment; onNewIntent casts index 2 to LearnFragment, so reordering this list
     * breaks that cast.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private UpdateAppVersionManager updateAppVersionManager;
    /**
     * These three values go unchanged to postUpdateVersion as the version request parameters.
     */
    private String osType = "1";
    private String osFlag = "com.xinyuan.wuye";
    private String lesoftname = "taldarex_saas";
    private UpdateVersionInfo updateVersionInfo;
    /**
     * Records whether initData already started the version check, so a later permission grant does
     * not start it again.
     */
    private boolean isUpdateAppVersion = false;
    /**
     * Request code for the unknown-sources settings screen; onActivityResult starts the download
     * only when this code comes back.
     */
    private static final int INSTALL_PERMISSION_CODE = 1001;
    private PersonPositionPresenter positionPresenter;

    /**
     * Person positioning for one package name waits until both this flag and locationCycleSuccess
     * are true; each is set by a separate asynchronous reply.
     */
    private boolean attendanceStateSuccess=false;
    private boolean locationCycleSuccess=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        /**
         *是否可以报修的标志位，默认可以
         */
        SpUtils.writeBoolConfig("can_start_repair", true, this);

        fragmentManager = getSupportFragmentManager();
        //设置监听
        main_works_layout.setOnClickListener(this);
        main_message_layout.setOnClickListener(this);
        main_learn_layout.setOnClickListener(this);
        main_mine_layout.setOnClickListener(this);
        mMoreImg.setOnClickListener(this);

        //创建工作事项，消息，学习，个人中心的Fragment对象，通过TabUtils切换Fragment
        MainWorkFragment workFragment = new MainWorkFragment();
        NotifyFragment notifyFragment = new NotifyFragment();
        LearnFragment learnFragment = new LearnFragment();
        PersonFragment personInfoFragment = new PersonFragment();
        mFragments.add(workFragment);
        mFragments.add(notifyFragment);
        mFragments.add(learnFragment);
        mFragments.add(personInfoFragment);
        TabUtils.switchFragment(fragmentManager, mFragments, R.id.mFragment_layout, 0);

        PowerManager mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock is only created here and handed to the receiver; its tag is built from the
        // package name.
        PowerManager.WakeLock mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getPackageName() + ":location");
        alarmLocationReceiver = new AlarmLocationReceiver(mWakeLock);
        IntentFilter filter = new IntentFilter();
        // 屏幕灭屏广播
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // 屏幕亮屏广播
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered for screen off and on broadcasts; onDestroy unregisters it, so the two calls
        // must stay paired.
        registerReceiver(alarmLocationReceiver, filter);
    }

    @Override
    protected void setSatusBarColor(boolean isFullScreen) {
        // Ignores the argument and always passes true to the base class.
        super.setSatusBarColor(true);
    }

    @Override
    public void initPresenter() {
        positionPresenter = new PersonPositionPresenter();
        // The presenter gets this activity as its view, so getAttendanceState and getUserLocation
        // below receive its results.
        positionPresenter.initPresenter(new PersonPositionModel(), this);
    }

    @Override
    public void initData() {

        /**
         * 只有大业主的机构才请求这几个接口
         * 获取用户的所有机构,不仅仅是大业主机构，大业主机构只是其中一项
         */
        attendanceStateSuccess=false;
        locationCycleSuccess=false;
        // When the table is empty, one default row with state "false" is saved, so at least one
        // AttendanceStateBean row exists afterwards.
        if (!LitePal.isExist(AttendanceStateBean.class)) {
            AttendanceStateBean bean = new AttendanceStateBean();
            bean.setState("false");
            bean.save();
        }

        if (LearnUtil.isCompanyUser()) {
            UserOrgsManager manager = UserOrgsManager.getInstance();
            // The observer is added before queryLocationCycle so that the UserInfoItem reply
            // reaches update().
            manager.addObserver(this);
            manager.queryLocationCycle();
            //查询组织机构人员，等于搜索所有
            OrgPersonPresenter.INSTANCE.initView(null);
            OrgPersonPresenter.INSTANCE.queryOrgAndPsn(true);

            positionPresenter.getAttendanceState();
            positionPresenter.getUserLocation();
        }

        //如果有读写权限，获取版本
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isUpdateAppVersion = true;
            setUpdateAppVersion();
        } else {
            isUpdateAppVersion = false;
        }

        /**
         * 一进来主界面申请所有权限
         */
        setPermission();
    }

    /**
     * 设置权限,6.0以下默认有读写权限
     */
    private void setPermission() {
        // Below API 23 the permissions come with installation, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any one of the seven is missing, all seven are requested under code 1; the result
            // indexes follow this order: 2 is read storage, 3 is write storage and 6 is fine
            // location.
            if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(this, perms, 1);
            }
        }
    }

    //返回权限申请的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: seven results with indexes 2 and 3 granted call saveDownloadDB and, if initData
        // skipped it, setUpdateAppVersion; index 6 granted calls startPersonPosition, which for
        // one package name still waits on both flags.
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0) {
                // The count checks guard the fixed indexes; a shorter array skips the branches
                // that need those indexes, while the else branch still shows the toast.
                int count = grantResults.length;
                /**
                 * 申请文件读写权限,重新缓存未完成的文件下载，并写入数据库
                 */
                if (count >= 4 && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    FileDownloader.getInstance().saveDownloadDB();
                } else {
                    Toast.makeText(this, "禁止权限会影响正常使用，请打开", Toast.LENGTH_LONG).show();
                }
                /**
                 * 申请读写权限,如果没有申请则申请更新
                 */
                if (count >= 4) {
                    if (grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                        if (!isUpdateAppVersion) {
                            setUpdateAppVersion();
                        }
                    }
                }

                if (count>=7){
                    if (grantResults[6] == PackageManager.PERMISSION_GRANTED){
                        Log.d(TAG, "onRequestPermissionsResult: ");
                        startPersonPosition();
                    }
                }
            }

        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //从考试栏点击下载过来的学习栏目,加载页面可能会慢一点
        boolean isToLearn = intent.getBooleanExtra("isToLearn", false);
        //处理急救中心进来的答卷
        boolean isToAnswer = intent.getBooleanExtra("isToAnswer", false);
        // Either flag selects the learn tab: the other icons are reset, fragment 2 is shown and
        // LearnFragment is told which of the two modes to open.
        if (isToLearn || isToAnswer) {
            mTab1.setImageDrawable(getResources().getDrawable(R.mipmap.main_works_normal));
            mTab2.setImageDrawable(getResources().getDrawable(R.mipmap.main_message_normal));
            mTab4.setImageDrawable(getResources().getDrawable(R.mipmap.main_mine_normal));
            TabUtils.switchFragment(fragmentManager, mFragments, R.id.mFragment_layout, 2);
            mTab3.setImageDrawable(getResources().getDrawable(R.mipmap.main_learn_select));
            ((LearnFragment) mFragments.get(2)).setIndexStatus(isToLearn, isToAnswer);
        }
    }

    @Override
    public void onClick(View v) {
        //将所有的图标全设置成未选择
        mTab1.setImageDrawable(getResources().getDrawable(R.mipmap.main_works_normal));
        mTab2.setImageDrawable(getResources().getDrawable(R.mipmap.main_message_normal));
        mTab3.setImageDrawable(getResources().getDrawable(R.mipmap.main_learn_normal));
        mTab4.setImageDrawable(getResources().getDrawable(R.mipmap.main_mine_normal));

        // Every icon was reset above, so each case only needs to mark its own tab as selected.
        switch (v.getId()) {
            case R.id.main_works_layout:
                //工作事项栏目
                TabUtils.switchFragment(fragmentManager, mFragments, R.id.mFragment_layout, 0);
                mTab1.setImageDrawable(getResources().getDrawable(R.mipmap.main_works_select));
                break;
            case R.id.main_message_layout:
                //消息栏目
                TabUtils.switchFragment(fragmentManager, mFragments, R.id.mFragment_layout, 1);
                mTab2.setImageDrawable(getResources().getDrawable(R.mipmap.main_message_select));
                break;
            case R.id.main_learn_layout:
                //学习栏目
                if (!LearnUtil.isCompanyUser()) {
                    LearnDialog.showIdentificationDialog(this);
                    return;
                }
                TabUtils.switchFragment(fragmentManager, mFragments, R.id.mFragment_layout, 2);
                mTab3.setImageDrawable(getResources().getDrawable(R.mipmap.main_learn_select));
                break;
            case R.id.main_mine_layout:
                //个人中信
                TabUtils.switchFragment(fragmentManager, mFragments, R.id.mFragment_layout, 3);
                mTab4.setImageDrawable(getResources().getDrawable(R.mipmap.main_mine_select));
                break;
            case R.id.main_more_imageview:
                /**
                 * 只有大业主的机构才有权限开启报修
                 */
                if (!LearnUtil.isCompanyUser()) {
                    LearnDialog.showIdentificationDialog(this);
                    return;
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // The pop-up is built once on first use and then reused, so its listeners are
                // attached only during that first build.
                if (popupWindow == null) {
                    //显示主pop窗口
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View popView = layoutInflater.inflate(R.layout.main_work_popmenu, null);
                    popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //设置背景透明色
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    //设置动画，在这里使用style形式
                    popupWindow.setAnimationStyle(R.style.popup_animation);

                    //监听消失，设置透明度为初始状态
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            // Restores full opacity, undoing the 0.5 dimming applied when the
                            // pop-up is shown.
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                        }
                    });

                    //报修
                    popView.findViewById(R.id.main_work_pop_menu_repair).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, RepairOrderListActivity.class);
                            startActivity(intent);
                            popupWindow.dismiss();
                        }
                    });
                    //退出popmenu
                    popView.findViewById(R.id.main_work_pop_dismiss).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    //新增报修
                    popView.findViewById(R.id.main_work_pop_menu_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /**
                             * 每次被拒绝就都不会有报修的权限了
                             */
                            if (SpUtils.readBoolConfig("can_start_repair", MainActivity.this, true)) {
                                Intent intent = new Intent(MainActivity.this, StartRepairActivity.class);
                                intent.putExtra("FROM", "0");
                                startActivity(intent);
                                popupWindow.dismiss();
                            } else {
                                CommonToast.getInstance("没有报修权限").show();
                            }

                            popupWindow.dismiss();
                        }
                    });
                    //离线工单
                    popView.findViewById(R.id.main_work_offline_work_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, OfflineWorkOrderActivity.class);
                            startActivity(intent);
                            popupWindow.dismiss();
                        }
                    });
                }

                //显示窗口
                popupWindow.showAtLocation(mMoreImg, Gravity.BOTTOM, 0, 0);
                // These are set after showAtLocation, and update() applies them to the window
                // already on screen.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();

                //设置背景半透明,设置alpha半透明之后，popup弹出之后Activity还是亮着，只不过是没有灰色遮罩,这个时候需要设置activity的window的透明代码,popup消失回调中设置
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                break;
            default:
                break;
        }
    }

    private void setUpdateAppVersion() {
        updateAppVersionManager = UpdateAppVersionManager.getInstance();
        // java.util.Observable ignores an observer that is already registered, so calling this
        // twice does not double the callbacks.
        updateAppVersionManager.addObserver(this);
        updateAppVersionManager.postUpdateVersion(osType, osFlag, lesoftname);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is routed to exitBy2Click, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();//退出
        }
        return false;
    }

    /**
     * 再按一次退出应用
     */
    private void exitBy2Click() {
        // Example: presses at 0 s and 1.5 s exit the app; presses at 0 s and 2.5 s only show the
        // toast again, because the timer cleared the flag at 2 s. A new Timer is created for each
        // first press, and its task runs off the main thread.
        if (!isExit) {
            isExit = true;
            CommonToast.getInstance("再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; //取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            AppManager.getAppManager().AppExit();
        }


    }

    @Override
    public void update(Observable o, Object arg) {

        // The two checks are independent, because update() receives replies from both the version
        // manager and UserOrgsManager.
        if (arg instanceof UpdateVersionInfo) {
            updateVersionInfo = (UpdateVersionInfo) arg;
            configVersion();
        }
        if (arg instanceof UserInfoItem) {
            UserInfoItem infoItem = (UserInfoItem) arg;
            // A positive cycle time marks the location cycle as ready and tries to start
            // positioning; zero or a negative value starts the notification foreground service
            // instead.
            if (infoItem.getCycleTime() > 0) {
                locationCycleSuccess=true;
                startPersonPosition();
            } else {
                ForegroundService.startNotificationService(this);
            }
        }
    }

    /**
     * 开启人员定位
     * @param attendanceState
     */
    @Override
    public void getAttendanceState(AttendanceStateBean attendanceState) {
        // The bean's contents are not read; the reply arriving is what sets the flag.
        attendanceStateSuccess=true;
        startPersonPosition();
    }

    @Override
    public void getUserLocation(List<UserFence>lous) {
        // 把用户围栏转成坐标，供异常上报使用
        List<LatLng>latLngList= PersonLocationUtil.INSTANCE.getLatLngs(lous);
        UploadAbnormalPresenter.INSTANCE.setUserFenceList(latLngList);

    }

    private void startPersonPosition(){
        // For this one package name, both replies are required first; for any other package,
        // positioning starts on each call, and this method is called from three places.
        if (getPackageName().equals("com.xinyuan.wuye")){
            if (attendanceStateSuccess&&locationCycleSuccess){
                PersonLocationUtil.INSTANCE.startPersonPosition(this);
            }
        }else{
            PersonLocationUtil.INSTANCE.startPersonPosition(this);
        }
    }

    /**
     * 版本升级
     */
    private void configVersion() {
        // Example: a server versioncode of "2250" parses to 2250, which is greater than 2243, so a
        // dialog appears; "2243" or lower shows nothing. parseInt throws NumberFormatException on
        // a null or non-numeric value.
        int versionCodeinfo = 2243;
        int serviceCode = Integer.parseInt(updateVersionInfo.versioncode);
        if (versionCodeinfo < serviceCode) {
            // TextUtils.equals accepts null; any value other than exactly "Y" gives the optional
            // dialog.
            if (TextUtils.equals(updateVersionInfo.isUpgrade, "Y")) {
                showForceUpdateDilaog();
            } else {
                showUpdateDialog();
            }
        }
    }

    /**
     * 非强制升级
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("版本升级");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //开始下载,用DownLoadService服务下载,下载完之后需要安装
                updateApp();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 强制升级
     */
    private void showForceUpdateDilaog() {
        // The positive button gets a null listener here and is rewired in onShow, so tapping it
        // runs updateApp without closing the dialog; with cancelling disabled, the dialog stays on
        // screen.
        final AlertDialog mDialog = new AlertDialog.Builder(this)
                .setTitle("强制版本升级")
                .setPositiveButton("确定", null)
                .create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // getButton returns the button only once the dialog is shown, which is why it is
                // wired in the show listener.
                Button positiveButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateApp();
                    }

                });
            }
        });
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();

    }

    /**
     * 更新应用
     */
    private void updateApp() {
        // 是否需要安装未知应用权限，是则跳转到相关界面开启，否则提示
        if (isHasInstallPermissionWithO()) {
            startDownLoadService();
        } else {
            // The negative choice does nothing, so a forced-update dialog stays open and the user
            // can tap again.
            TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this, "应用内更新需要未知应用安装权限,是否允许?", new TwoButtonDialog.DialogClickListener() {
                @Override
                public void sureBtnClick() {
                    startInstallPermissionSettingActivity();
                }

                @Override
                public void negativeClick() {

                }
            });
            twoButtonDialog.showDialog();
        }

    }

    //开始下载
    private void startDownLoadService() {
        // Returns without doing anything if no version reply has been stored yet.
        if (updateVersionInfo == null) return;
        //如果app存在也开始下载,覆盖app，升级
        //1.准备g好url
        //2.传入service中
        Intent intent = new Intent(this, DownLoadService.class);

        // DownLoadService reads these two extras by key, so the key strings must match there.
        intent.putExtra("downloadurl", updateVersionInfo.url);
        intent.putExtra("isForceUpdate", updateVersionInfo.isUpgrade);
        startService(intent);
        CommonToast.getInstance("要开始更新了").show();
    }

    /**
     * 判断是否打开了允许安装未知来源
     *
     * @return
     */
    private boolean isHasInstallPermissionWithO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * 跳转到设置界面
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent();
        //进入允许安装未知来源应用的设置界面
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, INSTALL_PERMISSION_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for the install-permission request starts the download.
        if (requestCode == INSTALL_PERMISSION_CODE && resultCode == RESULT_OK) {
            startDownLoadService();
        }
    }

    /**
     * Created and registered in initView and unregistered in onDestroy.
     */
    private AlarmLocationReceiver alarmLocationReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        UserOrgsManager manager = UserOrgsManager.getInstance();
        // Observable.deleteObserver does nothing when this activity was never added, as happens
        // for users who are not company users.
        manager.deleteObserver(this);
        AppManager.getAppManager().finishActivity(this);
        if (updateAppVersionManager != null) {
            updateAppVersionManager.deleteObserver(this);
        }

        unregisterReceiver(alarmLocationReceiver);
        positionPresenter.onDestroy();
    }







}
