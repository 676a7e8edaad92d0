/*
 * Lets the user pick one contact for quality rectification and returns it to the caller as the
 * "contactsItem" extra. initView first builds the expandable list and its adapter. initData then
 * registers with the shared PeopleContactManager and either requests contacts over the network,
 * which arrive in update(), or loads the contacts stored locally with LitePal for the current user
 * id. setContactChecked keeps at most one selected contact. The confirm button returns that
 * contact with RESULT_OK, or returns RESULT_CANCELED when none is chosen.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.taldarex.wuye.Adapter.ContactsSelectExpandableAdapter;
import com.taldarex.wuye.Interface.DialogInterface;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.DialogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.works.qualitycontrol.manager.PeopleContactManager;
import com.taldarex.wuye.net.Bean.ContactsClientItem;
import com.taldarex.wuye.net.Bean.ContactsItem;
import com.taldarex.wuye.net.Bean.ContactsListInfo;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 质检整改人员选择
 */

public class PersonToContactActivity extends TaldarexBaseActivity implements View.OnClickListener, java.util.Observer {

    private ExpandableListView mContactListview;
    private ContactsSelectExpandableAdapter mContactAdapter;
    /**
     * Passed to the adapter when it is created; later data reaches the adapter through
     * setClientItems.
     */
    private ContactsClientItem[] mContactItems;
    private EditText mSearchEditView;
    private PeopleContactManager mPeopleContactManager;
    private LoadingDialog mLoadingDialog;
    private Context mContext;
    /**
     * Holds at most one contact, because checking a contact clears the list before adding it.
     */
    public ArrayList<ContactsItem> mSelectContacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_to_contact);
        mContext = this;
        // initView must run first, because initData uses the loading dialog and the adapter that
        // it creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removes the observer before teardown so the singleton manager stops notifying this
        // activity.
        mPeopleContactManager.deleteObserver(this);
        super.onDestroy();
    }

    private void initData() {
        mPeopleContactManager = PeopleContactManager.getInstance();
        mPeopleContactManager.addObserver(this);
        // When online, contacts come back through update(). When offline, they are read from the
        // local database, filtered by the current user id.
        if (Utils.isNetConnect(mContext)) {
            mPeopleContactManager.requestPeopleContact();
            mLoadingDialog.setVisible();
        } else {
           // The true argument asks LitePal to load associated records eagerly with each
           // ContactsClientItem. The callback fills the adapter, or shows a toast asking the user
           // to sync when nothing is stored.
           DataSupport.where("userid = ?", App.getMyApplication().getUserIdString()).findAsync(ContactsClientItem.class, true)
                    .listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> data) {
                            if (data != null && data.size() > 0) {
                                ContactsClientItem[] items = data.toArray(new ContactsClientItem[data.size()]);
                                mContactAdapter.setClientItems(items);
                            } else {
                                CommonToast.getInstance("本地无数据，请联网同步").show();
                            }
                        }
                    });

        }
    }

    /**
     * Runs the same local lookup as the offline branch, but offers a dialog when nothing is
     * stored. The left button only closes the dialog. The right button starts a network request,
     * shows the loading dialog and then closes the dialog.
     */
    private void initOffLineData() {
        DataSupport.where("userid = ?", App.getMyApplication().getUserIdString()).findAsync(ContactsClientItem.class, true)
                .listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> data) {
                        if (data != null && data.size() > 0) {
                            ContactsClientItem[] items = data.toArray(new ContactsClientItem[data.size()]);
                            mContactAdapter.setClientItems(items);
                        } else {
                            DialogUtils.getInstence(new DialogInterface() {
                                @Override
                                public void btnleftOnClickListener() {
                                    DialogUtils.robDialog.cancel();
                                }

                                @Override
                                public void btnrightOnClickListener() {
                                    mPeopleContactManager.requestPeopleContact();
                                    mLoadingDialog.setVisible();
                                    DialogUtils.robDialog.cancel();
                                }

                                @Override
                                public void onClickListener() {

                                }
                            }).setDialog(2, PersonToContactActivity.this,
                                    "没有联系人数据，是否去同步", "取消", "确定");
                        }
                    }
                });
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");
        mSearchEditView = (EditText) findViewById(R.id.select_contacts_search);
        mSearchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the search action is consumed, and it hides the soft keyboard; other
                // actions return false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.select_contacts_confirm_btn).setOnClickListener(this);
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        ((TextView)findViewById(com.xinyuan.wuye.R.id.taldarex_title)).setText("");
        mContactListview = (ExpandableListView) findViewById(R.id.select_contacts_expandable_list);
        mContactAdapter = new ContactsSelectExpandableAdapter(this, mContactItems);
        mContactListview.setAdapter(mContactAdapter);
        // Passing null removes the default expand indicator drawn beside each group.
        mContactListview.setGroupIndicator(null);
    }


    /**
     * 选择联系人
     */
    public void setContactChecked(ContactsItem contactsItem, boolean isCheck) {
        // Checking replaces any earlier choice, so selection is single, and notifyDataSetChanged
        // redraws the rows so the previous check disappears. Unchecking only removes the item,
        // with no redraw.
        if (isCheck) {
            mSelectContacts.clear();
            mSelectContacts.add(contactsItem);
            mContactAdapter.notifyDataSetChanged();
        } else {
            mSelectContacts.remove(contactsItem);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            this.finish();
        } else if (id == R.id.select_contacts_confirm_btn) {
            // The launching intent is reused as the result data and carries the selected
            // ContactsItem under "contactsItem".
            Intent i = getIntent();
            if (mSelectContacts != null && mSelectContacts.size() > 0) {
                i.putExtra("contactsItem", mSelectContacts.get(0));
                setResult(Activity.RESULT_OK, i);
                this.finish();
            }else {
                setResult(Activity.RESULT_CANCELED, i);
            }
            this.finish();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PeopleContactManager) {
            // The dialog is hidden for any notification from the manager, but only a
            // ContactsListInfo payload changes the list.
            mLoadingDialog.setGone();
            if (arg instanceof ContactsListInfo) {
                setData((ContactsListInfo) arg);
            }
        }
    }

    private void setData(ContactsListInfo contactsListInfo) {
        List<ContactsClientItem> temp = contactsListInfo.getDetails();
        // Turns the details list into the array the adapter takes; an empty list gives an empty
        // array and so an empty contact list.
        ContactsClientItem[] mContactItems = temp.toArray(new ContactsClientItem[temp.size()]);
        mContactAdapter.setClientItems(mContactItems);
    }
}
