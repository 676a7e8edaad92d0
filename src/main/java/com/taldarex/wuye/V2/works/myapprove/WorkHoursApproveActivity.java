/*
 * Lists approval records page by page and lets the user switch the record type and the list tab.
 * Every filter change, pull-to-refresh or load-more goes through responseData, which asks the
 * shared ApprovalQueryManager for a page using the current type, list type and page number. The
 * reply arrives in update as an observer callback, which stops the list animations. setData then
 * hands the rows to the adapter through addAll or addItems, depending on the isRefresh and
 * isLoading flags set before the request. mPage advances after each successful page, so every
 * filter change resets it to 1.
 */
package com.taldarex.wuye.V2.works.myapprove;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.myapprove.adapter.WorkHoursListAdapter;
import com.taldarex.wuye.V2.works.myapprove.bean.ApprovalQueryInfo;
import com.taldarex.wuye.V2.works.myapprove.bean.ApprovalQueryItem;
import com.taldarex.wuye.V2.works.myapprove.manager.ApprovalQueryManager;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.XListView.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class WorkHoursApproveActivity extends TaldarexBaseActivity implements RadioGroup.OnCheckedChangeListener,XListView.IXListViewListener,Observer{

    private TextView mSelectType;
    private PopupWindow selectTypePopupWindow;
    private RadioGroup radioGroup;
    private WorkHoursListAdapter mWorkHouesListAdapter;
    private XListView mXList;
    /**
     * Only the first entry, an empty string, is ever sent as the state filter.
     */
    private String[] mState = {"","0","1","2"};
    private String mAuditor = "";
    private String mSponsor = "";
    /**
     * Indexed by mCurrentType: index 0 sends an empty type, and indexes 1 to 3 send "0" to "2".
     * For example, choosing "延时申请" sets index 3, which sends "2".
     */
    private String[] mType={"","0","1","2"};
    private int mCurrentType = 0;
    private String mStartTimeBegin = "";
    private String mStartTimeEnd = "";
    private String mAuditDateBegin = "";
    private String mAuditDateEnd = "";
    /**
     * When true, the next reply goes to the adapter's addAll; update clears it.
     */
    private boolean isRefresh;
    /**
     * When true, the next reply goes to the adapter's addItems; update clears it.
     */
    private boolean isLoading;
    /**
     * Page to request next; update increments it after each successful page.
     */
    private int mPage = 1;
    private ApprovalQueryManager mApprovalQueryManager;
    private LoadingDialog mLoadingDialog;
    /**
     * Tab filter: "1" for the finish button, "0" for the my button, and "2" for the wait button,
     * which is also the starting value.
     */
    private String mListType = "2";
    private ApprovalQueryInfo mApprovalQueryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_hours_approve);
        initView();
        Intent intent = getIntent();
        // Type index from the launcher; the default 0 means no type filter is sent.
        mCurrentType= intent.getIntExtra("currentType",0);
        String name = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(name))
        mSelectType.setText(name);
        initData();
    }

    /**
     * Lets callers start this screen with a type index and the title text to show in the selector.
     */
    public static void mainActivityActionStart(Context context, int currentType,String name){
        Intent intent = new Intent(context, WorkHoursApproveActivity.class);
        intent.putExtra("currentType",currentType);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }

    private void initData() {
        mApprovalQueryManager = ApprovalQueryManager.getInstance();
        // Registered before the first request so that the first page reaches update.
        mApprovalQueryManager.addObserver(this);
        Log.d("LYW", "initData: type"+mType[mCurrentType]+mListType);
        // The first load is handled as a refresh.
        isRefresh =true;
        responseData();
    }

    private void initView() {
        findViewById(R.id.work_hours_back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSelectType = (TextView) findViewById(R.id.work_hours_approve);
        mSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupSelectType();
            }
        });
        radioGroup = (RadioGroup) findViewById(R.id.taldarex_work_hours_approval_group);
        radioGroup.setOnCheckedChangeListener(this);

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载中...");
        mXList = (XListView) findViewById(R.id.taldarex_work_hours_approval_xlist);
        List<ApprovalQueryItem> list = new ArrayList<>();
        mWorkHouesListAdapter = new WorkHoursListAdapter(list,this,mListType);
        mXList.setAdapter(mWorkHouesListAdapter);
        // Both pull gestures are enabled, and they call back into onRefresh and onLoadMore.
        mXList.setPullLoadEnable(true);
        mXList.setPullRefreshEnable(true);
        mXList.setXListViewListener(this);
    }

    private void showPopupSelectType() {
        //1.加载popup布局
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup is inflated anew each time the selector is tapped.
        View popview = inflater.inflate(R.layout.taldarex_work_approve_select, null);
        //2.生成popupWindow 对象
        selectTypePopupWindow = new PopupWindow(popview, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A transparent background is set so that outside touches can dismiss the popup.
        selectTypePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        selectTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the popup closes, the arrow icon goes back to its closed-state drawable.
                Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_open);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mSelectType.setCompoundDrawables(null,null,drawable,null);
            }
        });
        final LinearLayout popupAddHours = (LinearLayout) popview.findViewById(R.id.approve_add_work_hours);
        popupAddHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option sets the type index, shows its label, closes the popup, and reloads
                // from page 1 as a refresh.
                mCurrentType = 1;
                TextView textView = (TextView) popupAddHours.getChildAt(0);
                String name = textView.getText().toString();
                mSelectType.setText(name);
                selectTypePopupWindow.dismiss();
                isRefresh = true;
                mPage= 1;
                responseData();
            }
        });
        final LinearLayout popupIfFree = (LinearLayout) popview.findViewById(R.id.approve_if_free);
        popupIfFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentType = 2;
                TextView textView1 = (TextView) popupIfFree.getChildAt(0);
                String name1 = textView1.getText().toString();
                mSelectType.setText(name1);
                selectTypePopupWindow.dismiss();
                isRefresh = true;
                mPage= 1;
                responseData();
            }
        });
        popview.findViewById(R.id.apply_for).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentType = 3;
                mSelectType.setText("延时申请");
                selectTypePopupWindow.dismiss();
                isRefresh = true;
                mPage= 1;
                responseData();
            }
        });
        //3.控制显示隐藏
        selectTypePopupWindow.showAsDropDown(mSelectType,-100, 20);
        // Focus and outside touch are set after showing, and update applies them to the window
        // already on screen.
        selectTypePopupWindow.setFocusable(true);
        selectTypePopupWindow.setOutsideTouchable(true);
        selectTypePopupWindow.update();
        // Switches the arrow icon while the popup is open; onDismiss switches it back.
        Drawable drawable = getResources().getDrawable(R.mipmap.list_icon_stop);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mSelectType.setCompoundDrawables(null,null,drawable,null);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Reads the checked button from the group instead of checkedId. Each tab updates the
        // adapter's list type, resets to page 1, and reloads as a refresh.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.taldarex_work_hours_approval_btn_finish:
                mListType ="1";
                mWorkHouesListAdapter.setListType(mListType);
                mPage = 1;
                isRefresh =true;
                responseData();
                break;
            case R.id.taldarex_work_hours_approval_btn_my:
                mListType="0";
                mWorkHouesListAdapter.setListType(mListType);
                mPage = 1;
                isRefresh = true;
                responseData();
                break;
            case R.id.taldarex_work_hours_approval_btn_wait:
                mListType="2";
                mWorkHouesListAdapter.setListType(mListType);
                mPage = 1;
                isRefresh = true;
                responseData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pulling down restarts at page 1 as a refresh.
        isRefresh =true;
        mPage=1;
        responseData();
    }

    public void responseData(){
        mLoadingDialog.setVisible();
            // Only the type, page and list type vary here; all other filters keep their empty
            // starting values. The loading dialog stays up until update.
            mApprovalQueryManager.requestApprovalQuery(mState[0],mAuditor,mSponsor,mType[mCurrentType],mStartTimeBegin,mStartTimeEnd,mAuditDateBegin,mAuditDateEnd,String.valueOf(mPage),mListType);
            Log.d("LYW", "responseData: listTYpe"+mListType);


    }

    @Override
    public void onLoadMore() {
        // Load-more is refused when no page has arrived yet (a null mApprovalQueryInfo throws and
        // is caught) or when the next page is empty. In both cases the animations stop and a toast
        // is shown.
        try {
            if(TextUtils.isEmpty(mApprovalQueryInfo.getNextPage())){
                CommonToast.getInstance("没有更多数据").show();
                mXList.stopRefresh();
                mXList.stopLoadMore();
                return;
            }
        } catch (Exception e) {
            CommonToast.getInstance("没有更多数据").show();
            mXList.stopRefresh();
            mXList.stopLoadMore();
            return;
        }
        // Marks the next reply as an append, requesting the already advanced mPage.
        isLoading = true;
        responseData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the pull animations when the screen leaves the foreground.
        mXList.stopRefresh();
        mXList.stopLoadMore();
    }

    @Override
    protected void onDestroy() {
        mApprovalQueryManager.deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object o) {
        mLoadingDialog.setGone();
        mXList.stopRefresh();
        mXList.stopLoadMore();
        // An ApprovalQueryInfo hands over the rows and advances the page: after page 1 arrives,
        // mPage is 2, so the next load-more asks for page 2. A String shows an error toast and
        // keeps the page. Any other payload clears the list.
        if(o instanceof ApprovalQueryInfo){
            setData(o);
            mPage++;
        }else if (o instanceof  String) {
            CommonToast.getInstance((String) o).show();
        } else {
            mWorkHouesListAdapter.clearAll();
        }
        // Both flags are cleared whatever the outcome, so a stale flag cannot affect the next
        // reply.
        isRefresh = false;
        isLoading = false;
    }

    private void setData(Object o){
        mApprovalQueryInfo =  (ApprovalQueryInfo)o;
        List<ApprovalQueryItem> datas = mApprovalQueryInfo.getDatas();
        // Refresh replies go through addAll; load-more replies go through addItems.
        if (isRefresh) {
            // 设置工单列表数据
            Log.d("LYW", "setData: ");
            mWorkHouesListAdapter.addAll(datas);
        }
        if (isLoading) {
            // 添加工单列表下页数据
            mWorkHouesListAdapter.addItems(datas);
        }
    }
}
