/*
 * Lets the user check contacts in an expandable list of contact groups and then acts on them
 * according to the "from" extra. The list comes from PeopleContactManager, which this screen
 * observes, when online, or from the cached ContactsClientItem table when offline. The adapter's
 * check boxes call setContactChecked, which keeps mSelectContacts. The confirm button then opens
 * WorkSelectHelpActivity, posts a turn or appoint request, or returns the first contact to the
 * caller. The observer added in initData is removed in onDestroy.
 */
package com.taldarex.wuye.Personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.taldarex.wuye.Adapter.ContactsSelectExpandableAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.PeopleContactManager;
import com.taldarex.wuye.V2.works.workorders.WorkSelectHelpActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.ContactsClientItem;
import com.taldarex.wuye.net.Bean.ContactsItem;
import com.taldarex.wuye.net.Bean.ContactsListInfo;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.AppointWorkOrderParameter;
import com.taldarex.wuye.net.Parameter.WorkSelectTurnParameter;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 选择处理人: picks contacts for a work order. "from" decides what the choice does: 派单 and
 * 转单 (single choice) send the order to the chosen person, 增援 (several) goes on to the
 * call-for-help screen with the chosen contacts.
 */
public class SelectContactActivity extends TaldarexBaseActivity implements View.OnClickListener, java.util.Observer {

    private static final String TURN_WORK_BILL = "/LsInterfaceServer/phoneServer/workOperationTurn";
    private static final String APPOINT_WORK_BILL = "/LsInterfaceServer/phoneServer/appointWorkBill";
    private ContactsSelectExpandableAdapter mContactAdapter;
    private PeopleContactManager mPeopleContactManager;
    private LoadingDialog mLoadingDialog;
    private Context mContext;
    /**
     * True unless the caller passes single_select_contact=false. It decides whether a new check
     * replaces the earlier ones.
     */
    private boolean isSingleSelect;
    /**
     * The caller's mode label. It also becomes the screen title and the first word of the result
     * toasts.
     */
    private String from;
    /**
     * The order being acted on. The 转单, 派单 and 增援 modes read it, so callers of those modes must
     * pass workDetailItem.
     */
    private WorkOrderDetailItem mWorkOrderDetailItem;
    /**
     * The checked contacts; the adapter reads it to draw the check boxes.
     */
    public ArrayList<ContactsItem> mSelectContacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        mContext = this;
        Intent intent = getIntent();
        // Single choice is the default when the extra is absent.
        isSingleSelect = intent.getBooleanExtra("single_select_contact", true);
        from = intent.getStringExtra("from");
        mWorkOrderDetailItem = (WorkOrderDetailItem) intent.getSerializableExtra("workDetailItem");
        initView();
        initData();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // The dialog is built once here. Loading and posting only show and hide it with setVisible
        // and setGone.
        mLoadingDialog.createLoadingDialog("正在加载...");
        findViewById(R.id.select_contacts_confirm_btn).setOnClickListener(this);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.taldarex_title)).setText(from == null ? "选择联系人" : from);
        ExpandableListView listView = (ExpandableListView) findViewById(R.id.select_contacts_expandable_list);
        // The adapter starts with no groups. setClientItems fills it once contacts arrive from the
        // manager or from the cache.
        mContactAdapter = new ContactsSelectExpandableAdapter(this, null);
        listView.setAdapter(mContactAdapter);
        listView.setGroupIndicator(null);
    }

    private void initData() {
        mPeopleContactManager = PeopleContactManager.getInstance();
        // The observer is registered before the request starts, so the reply delivered through
        // update() cannot arrive before it is listening.
        mPeopleContactManager.addObserver(this);
        if (Utils.isNetConnect(mContext)) {
            mLoadingDialog.setVisible();
            // The reply comes back through update(), which also hides the dialog.
            mPeopleContactManager.requestPeopleContact();
        } else {
            // Offline path: reads the cached contact groups of the current user. The true argument
            // asks LitePal to load their associated records eagerly.
            DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findAsync(ContactsClientItem.class, true)
                    .listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> data) {
                            if (data != null && data.size() > 0) {
                                mContactAdapter.setClientItems(data.toArray(new ContactsClientItem[data.size()]));
                            } else {
                                // An empty or missing cache leaves the list empty and only shows a
                                // toast.
                                CommonToast.getInstance("本地无数据，请联网同步").show();
                            }
                        }
                    });
        }
    }

    /**
     * 选择联系人; with single choice a new check replaces the earlier one.
     */
    public void setContactChecked(ContactsItem contactsItem, boolean isCheck) {
        if (isCheck) {
            if (isSingleSelect) {
                mSelectContacts.clear();
                mSelectContacts.add(contactsItem);
                // In single mode the adapter must redraw so the previously checked contact's box
                // appears unchecked. Multi mode adds without a redraw, and the contains check
                // keeps duplicates out by ContactsItem equality.
                mContactAdapter.notifyDataSetChanged();
            } else if (!mSelectContacts.contains(contactsItem)) {
                mSelectContacts.add(contactsItem);
            }
        } else {
            // Unchecking a contact that is not in the list changes nothing.
            mSelectContacts.remove(contactsItem);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.taldarex_back) {
            finish();
        } else if (id == R.id.select_contacts_confirm_btn) {
            // Confirm needs at least one checked contact; otherwise the user only gets a toast and
            // the screen stays open.
            if (mSelectContacts.isEmpty()) {
                CommonToast.getInstance("请选择人员").show();
                return;
            }
            if ("增援".equals(from)) {
                Intent intent = new Intent(this, WorkSelectHelpActivity.class);
                intent.putExtra("workDetailItem", mWorkOrderDetailItem);
                // The whole selection goes as a single Serializable extra, so every ContactsItem
                // in it must be serializable.
                intent.putExtra("contacts_item", mSelectContacts);
                startActivity(intent);
                finish();
            } else if ("转单".equals(from)) {
                // Only the first checked contact is used. The parameters are appended to the URL
                // by getRequestString, and the POST carries no body.
                postOperation(ApiContant.getPmAddress() + TURN_WORK_BILL + new WorkSelectTurnParameter(mWorkOrderDetailItem.getPk_bill(),
                        mWorkOrderDetailItem.getEntitytypeid(), mSelectContacts.get(0).getPk_psn()).getRequestString());
            } else if ("派单".equals(from)) {
                // Also uses only the first checked contact, together with the account code and an
                // empty fourth argument.
                postOperation(ApiContant.getPmAddress() + APPOINT_WORK_BILL + new AppointWorkOrderParameter(App.getMyApplication().getAccountCode(),
                        mWorkOrderDetailItem.getPk_bill(), mSelectContacts.get(0).getPk_psn(), "").getRequestString());
            } else {
                // With any other mode, the first contact goes back to the caller in the launching
                // intent, which is reused as the result data.
                Intent intent = getIntent();
                intent.putExtra("contactsItem", mSelectContacts.get(0));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * 派单/转单: success closes the screen with RESULT_OK.
     */
    private void postOperation(String url) {
        // The dialog stays up until either callback hides it. The screen closes with RESULT_OK
        // only on success.
        mLoadingDialog.setVisible();
        StringRequest request = new StringRequest(url);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                mLoadingDialog.setGone();
                ResponseData responseData = new ResponseData(data);
                // Only an mResult equal to CODE_FAIL counts as failure. A null mResult falls
                // through to the success branch, shows "成功！" and finishes.
                if (responseData.mResult != null && Utils.isStringEquals(responseData.mResult, ResponseData.CODE_FAIL)) {
                    CommonToast.getInstance(from + "失败！").show();
                } else {
                    CommonToast.getInstance(from + "成功！").show();
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                mLoadingDialog.setGone();
                // A network failure keeps the screen and the selection, so the user can confirm
                // again.
                CommonToast.getInstance(from + "失败！").show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only events from PeopleContactManager are handled. Any argument that is not a
        // ContactsListInfo just hides the dialog and leaves the list as it was.
        if (o instanceof PeopleContactManager) {
            mLoadingDialog.setGone();
            if (arg instanceof ContactsListInfo) {
                List<ContactsClientItem> temp = ((ContactsListInfo) arg).getDetails();
                // getDetails must be non-null here, since its size is read directly.
                mContactAdapter.setClientItems(temp.toArray(new ContactsClientItem[temp.size()]));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPeopleContactManager != null) {
            // Without this, the shared manager would keep the finished activity as an observer and
            // keep calling update on it.
            mPeopleContactManager.deleteObserver(this);
        }
    }
}
