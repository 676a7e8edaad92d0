/*
 * Runs the work home tab. For company users it loads the operation modules, the pending and
 * approval task counts, and the work-order pool count. Modules come from AppMoudleManager when
 * online, or from the local LitePal table when offline or after an error. The fragment registers
 * as an Observer on three singleton managers and removes itself in onDestroy. Results arrive
 * through update, which passes module lists to setData and task beans to setAgencyData. setData
 * removes certain module codes from the grid and sets hasWorkPoolPermission, which gates every
 * work-order count request. Non-company users only get a welcome line and an identification
 * dialog.
 */
package com.taldarex.wuye.V2.works;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldarex.wuye.Activity.Work.StartRepairActivity;
import com.taldarex.wuye.Adapter.MainWorkOperationAdapter;
import com.taldarex.wuye.Base.HSFragment;
import com.taldarex.wuye.CameraView.Capture2Activity;
import com.taldarex.wuye.Manager.AgencyTaskManager;
import com.taldarex.wuye.Manager.AppMoudleManager;
import com.taldarex.wuye.Manager.OperationManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Constants;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.LearnDialog;
import com.taldarex.wuye.Utils.LearnUtil;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.attendance.activity.NewClockInActivity;
import com.taldarex.wuye.V2.attendance.listener.RepeatFilterClickListener;
import com.taldarex.wuye.V2.login.bean.SelectedStaffServerBean;
import com.taldarex.wuye.V2.sign.SignInActivity;
import com.taldarex.wuye.V2.works.workorders.OrderListActivity;
import com.taldarex.wuye.V2.works.workorders.WorkOrdersActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.AgencyTaskBean;
import com.taldarex.wuye.net.Bean.AgencyTaskInfo;
import com.taldarex.wuye.net.Bean.AgencyTaskItem;
import com.taldarex.wuye.net.Bean.ModulesBean;
import com.taldarex.wuye.net.Bean.WorkOrdersListInfo;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WorkOrdersApiParameter;
import com.taldarex.wuye.net.ResponseDataCode;
import com.taldarex.wuye.system.DataSynchronizationActivity;
import com.taldarex.wuye.system.SpUtils;
import com.taldarex.wuye.widget.CommonExceptionToast;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 工作主页面
 */
public class MainWorkFragment extends HSFragment implements View.OnClickListener, Observer, SwipeRefreshLayout.OnRefreshListener {


    public static final String MAINWORK_FRAGMENT = "MainWorkFragment";
    /**
     * Passed as the "from" extra when the scanner is opened from this fragment.
     */
    public static final String TAG = MAINWORK_FRAGMENT;

    /**
     * The view fields below are package-private, so MainWorkFragment_ViewBinding in the same
     * package can assign them from the layout and null them on unbind. This one shows the pool
     * count as "<n>单" and is written only by requestWorkOrderList's success callback.
     */
    TextView mWorkOrderNumberView;

    GridView mItemGridView;

    /**
     * Hold the summed item counts of the "待办任务" and "审批任务" groups, written by setAgencyItemData.
     */
    TextView mDaibanCount;
    TextView mShenPiCount;

    LinearLayout main_fragment_shenpi;
    LinearLayout main_fragment_daiban;


    LinearLayout iv_scan;

    LinearLayout iv_take_photo;

    LinearLayout iv_sign_in;

    LinearLayout btn_step_ahead;

    Button step_ahead_btn;

    LinearLayout iv_synchronization;

    LinearLayout fit_layout;

    TextView name_tv;

    SwipeRefreshLayout swipeRefreshLayout;

    TextView sign_tv;


    private AgencyTaskManager mAgencyTaskManager;

    private AppMoudleManager mAppMoudleManager;

    /**
     * Observed alongside mAppMoudleManager; update handles its String and List notifications
     * exactly like AppMoudleManager's.
     */
    private OperationManager mAppMoudleManagerOld;

    /**
     * Module list after setData has removed the special codes. step_ahead_btn also checks it,
     * where an empty list means no module data has arrived yet.
     */
    private ArrayList<ModulesBean> mAppRolesList = new ArrayList<>();
    private MainWorkOperationAdapter mWorkOperaAdapter;

    private LoadingDialog mLoadingDialog;

    /**
     * Path returned by Utils.takePhoto, kept until onActivityResult passes it to
     * StartRepairActivity as "ImageUrl".
     */
    private String mImageFilePath;

    private Context mContext;

    /**
     * Last bean pushed by AgencyTaskManager, passed unchanged to OrderListActivity; stays null
     * until the first update with a bean.
     */
    private AgencyTaskBean mAgencyTaskBean;

    /**
     * Epoch millis of the last requestWorkOrderList call; 0 means no request yet, which
     * allowRequest treats as allowed at once.
     */
    private long currentRequestTime = 0;

    //是否拥有工单池权限
    private boolean hasWorkPoolPermission = false;

    //是否为企业用户
    private boolean isCompanyUser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Read once on attach and cached; every later company-user check in this fragment uses
        // this value.
        isCompanyUser = LearnUtil.isCompanyUser();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_work;
    }

    @Override
    protected void initPresenter() {
        mAgencyTaskManager = AgencyTaskManager.getInstance();
        // Each addObserver here has a matching deleteObserver in onDestroy; the managers are
        // singletons, so they outlive this fragment.
        mAgencyTaskManager.addObserver(this);

        mAppMoudleManager = AppMoudleManager.getInstance();
        mAppMoudleManager.addObserver(this);

        mAppMoudleManagerOld = OperationManager.getInstance();
        mAppMoudleManagerOld.addObserver(this);
    }

    @Override
    protected void initView() {
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.createLoadingDialog("正在加载中.......");
        // The grid starts empty; setData later replaces its contents through setAppItem.
        ArrayList<ModulesBean> mModulesBeen = new ArrayList<>();

        mWorkOperaAdapter = new MainWorkOperationAdapter(getContext(), 1);

        mWorkOperaAdapter.setmAppRolesList(mModulesBeen);
        mItemGridView.setAdapter(mWorkOperaAdapter);
        mItemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items include the "更多" placeholder with code default_0 built in setAppItem, so
                // Utils.mainOperation can receive that entry too.
                ModulesBean mBean = (ModulesBean) mWorkOperaAdapter.getItem(position);
                Utils.mainOperation(getContext(), mBean);
            }
        });

        main_fragment_shenpi.setOnClickListener(this);
        main_fragment_daiban.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        iv_take_photo.setOnClickListener(this);
        btn_step_ahead.setOnClickListener(this);
        step_ahead_btn.setOnClickListener(this);

        iv_synchronization.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Sign-in has its own listener instead of going through onClick, and toSignPage(false)
        // opens SignInActivity rather than the clock-in screen.
        iv_sign_in.setOnClickListener(new RepeatFilterClickListener() {
            @Override
            public void _onClick(View view) {
                if(!isCompanyUser){
                    //个人用户提示用企业身份登录
                    LearnDialog.showIdentificationDialog(getActivity());
                }else{
                    toSignPage(false);
                }


            }
        });

    }


    @Override
    protected void initData() {
        if (isCompanyUser) {
            // Online, this shows the loading dialog and the modules come back later through
            // update; offline, it reads them from LitePal instead.
            getAppMoudle();

            if (mAgencyTaskManager != null) {//新代办数量接口
                mAgencyTaskManager.getAgencyTask();
            }
            // Uses the last stored SelectedStaffServerBean row; with no row or an empty name the
            // greeting falls back to plain "欢迎你".
            SelectedStaffServerBean selectedStaffServerBean = LitePal.findLast(SelectedStaffServerBean.class);

            if(selectedStaffServerBean != null && !TextUtils.isEmpty(selectedStaffServerBean.getName())){
                name_tv.setText("欢迎你," + selectedStaffServerBean.getName() + "~");
            }else{
                name_tv.setText("欢迎你");
            }
        } else {
            name_tv.setText("欢迎你");
        }
    }

    @Override
    public void onRefresh() {
        // Each branch that starts no request must stop the spinner itself; when a request is sent,
        // its success or failure callback stops it.
        if (isCompanyUser) {
            if (hasWorkPoolPermission) {
                requestWorkOrderList();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void fragmentVisible() {
        setFitsSystemWindows(fit_layout, true);
        // Visibility refreshes the count only with work-pool permission and at most once per five
        // minutes, as decided by allowRequest.
        if (isCompanyUser && allowRequest()) {
            this.requestWorkOrderList();
        }
    }

    @Override
    protected void onFragmentRestart() {
        if (isCompanyUser && allowRequest()) {
            this.requestWorkOrderList();
        }
    }

    @Override
    protected void fragmentInvisible() {
        setFitsSystemWindows(fit_layout, false);
    }

    /**
     * 是否允许请求工单数目
     */
    public boolean allowRequest() {
        //当前用户是否拥有工单池权限
        if (!hasWorkPoolPermission) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        if (currentRequestTime == 0) {
            return true;
        } else {
            // Elapsed minutes as a float. For example, 330000 ms since the last request gives 5.5,
            // which passes; exactly 300000 ms gives 5.0, which fails because the test is strictly
            // greater.
            float diffMinut = (currentTime - currentRequestTime) / (1000 * 60f);
            if (diffMinut > 5) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void getOffLineData() {
        // Without a user id the grid is emptied directly. Otherwise that user's saved module rows
        // are loaded asynchronously and passed to setData.
        if (TextUtils.isEmpty(App.getMyApplication().getUserId_2())) {
            mAppRolesList.clear();
            mWorkOperaAdapter.setmAppRolesList(mAppRolesList);
        } else {

            LitePal.where("userid = ?", App.getMyApplication().getUserId_2()).findAsync(ModulesBean.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> list) {
                    // The cast relies on findAsync(ModulesBean.class) returning ModulesBean rows.
                    setData((List<ModulesBean>) list);
                }
            });
        }

    }

    private void setData(List<ModulesBean> list) {
        // Called for both online and offline results, so it hides the loading dialog for either
        // path.
        mLoadingDialog.setGone();
        mAppRolesList.clear();
        if (list.size() > 0) {
            mAppRolesList.addAll(list);
        }
        // Index loop so removals can skip the increment: after remove(i) the next item has shifted
        // into position i. For [A, app_0064, B]: A is kept and i becomes 1, app_0064 is removed at
        // 1, and B is then found at 1.
        int i = 0;
        while (i < mAppRolesList.size()) {
            String code = mAppRolesList.get(i).getCode();
            switch (code) {
                case "app_0018001":
                    // Stores "1" under can_repair_self and drops this module from the grid.
                    SpUtils.writeStrConfig("can_repair_self", "1", getActivity());
                    mAppRolesList.remove(i);
                    //删除后当前位置已是下一项,不再递增
                    continue;
                case "app_0018003"://隐藏工单池功能
                    mAppRolesList.remove(i);
                    // The flag comes only from this code being present and is never reset to false
                    // here, so once seen it stays true for the fragment's life.
                    hasWorkPoolPermission = true;

                    //如果拥有功工单池权限,就请求工单数
                    if (isCompanyUser) {
                        // Requests the count as soon as modules load instead of waiting for
                        // visibility; each occurrence of this code sends another request.
                        requestWorkOrderList();
                    }
                    continue;
                case "app_0064":
                    // Stores false under can_start_repair when this code is present, then drops
                    // the module.
                    SpUtils.writeBoolConfig("can_start_repair", false, getActivity());
                    mAppRolesList.remove(i);
                    continue;
            }
            // Only kept items advance the index.
            i = i + 1;
        }
        setAppItem();
    }

    private void setAppItem() {
        // At most eight cells are shown: up to seven modules as they are, or the first seven plus
        // a "更多" placeholder. For example, 10 modules give 7 real items plus the placeholder,
        // while exactly 7 give all 7 with no placeholder.
        if (mAppRolesList.size() <= 7) {
            mWorkOperaAdapter.setmAppRolesList(mAppRolesList);
        } else {
            List<ModulesBean> mList = new ArrayList<>();
            int i = 0;
            while (i < 7) {
                mList.add(mAppRolesList.get(i));
                ++i;
            }
            ModulesBean mBean = new ModulesBean();
            mBean.setName("更多");
            mBean.setCode("default_0");
            mList.add(mBean);
            mWorkOperaAdapter.setmAppRolesList(mList);
        }
    }

    private void getAppMoudle() {
        // Both conditions are needed for the online path. An error String later received in update
        // also falls back to getOffLineData.
        if (Utils.isNetConnect(getContext()) &&
                mAppMoudleManager != null) {
            mLoadingDialog.setVisible();
            mAppMoudleManager.getOperationDate();
        } else {
            getOffLineData();
        }
    }


    @Override
    public void onClick(View view) {
        // Every button routed here is blocked for non-company users before the view id is looked
        // at.
        if(!isCompanyUser){//个人用户提示用企业身份登录
            LearnDialog.showIdentificationDialog(getActivity());
            return;
        }
        int id = view.getId();
        if (id == com.taldarex.wuye.R.id.iv_scan) {
            // If the camera is not usable, the tap does nothing.
            if (Utils.IsCameraUseable()) {
                Intent mIntent = new Intent(getActivity(), Capture2Activity.class);
                mIntent.putExtra("from", MainWorkFragment.TAG);
                startActivity(mIntent);
            }
        } else if (id == com.taldarex.wuye.R.id.iv_take_photo) {
            // The path is stored so onActivityResult can read it when a
            // Constants.CAMERA_TAKE_PHOTO result arrives.
            mImageFilePath = Utils.takePhoto(getActivity());
        } else if (id == com.taldarex.wuye.R.id.btn_step_ahead) {
            // Unlike step_ahead_btn below, this opens WorkOrdersActivity with no module or
            // permission check.
            startActivity(new Intent(getActivity(), WorkOrdersActivity.class));
        } else if (id == com.taldarex.wuye.R.id.step_ahead_btn) {

            // An empty module list means setData has not run on real data, so
            // hasWorkPoolPermission would not yet reflect the user's modules.
            if (mAppRolesList.size() == 0) {
                CommonToast.getInstance("未获取到节点数据").show();
                return;
            }
            if (hasWorkPoolPermission) {
                startActivity(new Intent(getActivity(), WorkOrdersActivity.class));
            } else {
                CommonToast.getInstance("没有工单池权限").show();
            }

        } else if (id == com.taldarex.wuye.R.id.iv_synchronization) {
            startActivity(new Intent(getActivity(), DataSynchronizationActivity.class));

        } else if (id == com.taldarex.wuye.R.id.main_fragment_shenpi) {
            // The two task tabs pass the same bean and differ only in the title string.
            OrderListActivity.startAction(getContext(), "审批任务", mAgencyTaskBean);
        } else if (id == com.taldarex.wuye.R.id.main_fragment_daiban) {
            OrderListActivity.startAction(getContext(), "待办任务", mAgencyTaskBean);
        }
    }

    /**
     * 跳转到签到界面
     *
     * @param isClockIn 是否跳转到打卡
     */
    public void toSignPage(boolean isClockIn) {

        Class<?> target = isClockIn ? NewClockInActivity.class : SignInActivity.class;

        startActivityForResult(new Intent(getActivity(), target), 1095);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result opens StartRepairActivity, carrying the path stored when
        // the photo was started.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.CAMERA_TAKE_PHOTO) {
                Intent mIntent = new Intent(mContext, StartRepairActivity.class);
                mIntent.putExtra("ImageUrl", mImageFilePath);
                startActivity(mIntent);
            }
        }
    }

    /**
     * 加载工单数目界面
     */
    private void requestWorkOrderList() {
        // The timestamp is set before sending, so allowRequest's five-minute window counts from
        // the attempt, whether it succeeds or fails.
        currentRequestTime = System.currentTimeMillis();
        // The listener holds the fragment only weakly, so a pending request does not keep it
        // reachable; both callbacks skip the UI work when it has been collected.
        final WeakReference<MainWorkFragment> weakReference = new WeakReference<MainWorkFragment>(this);
        String requestInterface = ApiContant.REQUEST_WORKBILLSINGLE_POOL_URL;
        WorkOrdersApiParameter parameter = new WorkOrdersApiParameter("0", "1", "1");

        StringBuilder url = new StringBuilder();
        // The URL is the base address, then the pool endpoint, then the parameter's query string;
        // the request is still sent as POST.
        url.append(ApiContant.getPmAddress())
                .append(requestInterface)
                .append(parameter.getRequestString());

        StringRequest request = new StringRequest(url.toString());
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                MainWorkFragment fragmentWeak = weakReference.get();
                if (fragmentWeak == null) {
                    return;
                }
                try {
                    // The spinner is stopped before parsing, so it ends even if the parsing below
                    // throws into the catch.
                    fragmentWeak.swipeRefreshLayout.setRefreshing(false);
                    ResponseDataCode code = new ResponseDataCode(data);
                    // The body is parsed before the state code is checked.
                    WorkOrdersListInfo workOrdersListInfo = GsonUtils.getGsson().fromJson(code.result, WorkOrdersListInfo.class);

                    if (code.mStateCode != 0) {
                        //代码报错信息
                        CommonToast.getInstance(code.mErrorMsg).show();
                    } else {
                        // billcount is a String shown as it is, so "12" displays "12单". A
                        // non-numeric value makes Integer.valueOf throw into the catch, leaving
                        // the previous text on screen.
                        if (Integer.valueOf(workOrdersListInfo.billcount) == 0) {
                            fragmentWeak.mWorkOrderNumberView.setText("0单");
                        } else {
                            fragmentWeak.mWorkOrderNumberView.setText(workOrdersListInfo.billcount + "单");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // The error toast is shown even when the fragment has already been collected; only
                // the spinner reset depends on it.
                CommonExceptionToast.getInstance(e.toString()).show();
                MainWorkFragment fragmentWeak = weakReference.get();
                if (fragmentWeak != null) {
                    fragmentWeak.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    @Override
    public void update(Observable o, Object arg) {

        // AgencyTaskManager sends one of three things: a result bean, the string
        // "getAgencyTaskOld" asking this fragment to call getAgencyTaskOld, or any other string,
        // which is shown as a message.
        if (o instanceof AgencyTaskManager) {
            if (arg instanceof AgencyTaskBean) {
                mAgencyTaskBean = (AgencyTaskBean) arg;
                setAgencyData(mAgencyTaskBean);
            } else if (arg instanceof String) {
                if (arg.equals("getAgencyTaskOld")) {
                    mAgencyTaskManager.getAgencyTaskOld();
                } else {
                    String mStr = (String) arg;
                    CommonToast.getInstance(mStr).show();
                }
            }
        } else if (o instanceof AppMoudleManager || o instanceof OperationManager) {
            // Any String from either module manager is treated as an error message: it is shown,
            // and the offline copy from LitePal is loaded instead.
            if (arg instanceof String) {
                String mStr = (String) arg;
                CommonToast.getInstance(mStr).show();
                getOffLineData();
            } else if (arg instanceof List) {
                @SuppressWarnings("unchecked")
                List<ModulesBean> mList = (List<ModulesBean>) arg;
                setData(mList);
            }
        }
    }

    /**
     * 设置代办件数
     */
    private void setAgencyData(AgencyTaskBean bean) {
        // Only the first two Result entries are read; each one is matched to a count view by its
        // order title, not by its position.
        List<AgencyTaskInfo> mResult = bean.Result;
        if (mResult != null && mResult.size() > 0) {
            setAgencyItemData(mResult.get(0));
            if (mResult.size() > 1) {
                setAgencyItemData(mResult.get(1));
            }
        }
    }

    private void setAgencyItemData(AgencyTaskInfo mInfo) {
        String mOrder = mInfo.order;
        int number = 0;
        List<AgencyTaskItem> mList = mInfo.list;
        // Counts are parsed and summed, so items with "2" and "3" give 5. An empty list gives 0,
        // which still overwrites the shown number.
        for (AgencyTaskItem item : mList) {
            number += Integer.parseInt(item.count);
        }
        // A title other than these two is summed but shown nowhere.
        if ("待办任务".equals(mOrder)) {
            mDaibanCount.setText(String.valueOf(number));
        } else if ("审批任务".equals(mOrder)) {
            mShenPiCount.setText(String.valueOf(number));
        }
    }

    @Override
    public String getTitle() {
        return "工作";
    }


    @Override
    public void onStop() {
        // Hides the loading dialog on stop, so it does not stay up while a module request is still
        // pending.
        mLoadingDialog.setGone();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The null checks cover managers that were never assigned because initPresenter did not
        // run.
        if (mAppMoudleManager != null) {
            mAppMoudleManager.deleteObserver(this);
        }
        if (mAgencyTaskManager != null) {
            mAgencyTaskManager.deleteObserver(this);
        }
        if (mAppMoudleManagerOld != null) {
            mAppMoudleManagerOld.deleteObserver(this);
        }
        super.onDestroy();
    }

}
