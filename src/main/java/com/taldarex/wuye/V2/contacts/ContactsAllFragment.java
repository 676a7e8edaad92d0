/*
 * Shows a two-pane contacts screen: an expandable tree of business units, and the contacts stored
 * locally for the selected unit or matching a name search. On creation it rebuilds the unit list
 * from a cached unit string in the LitePal database, using the saved state passed in the arguments
 * when there is one. If nothing is cached, it asks two observable singleton managers for units and
 * contacts over the network. A contacts reply is parsed on a worker thread and written to the
 * database, and `MyHandler` reports back so the loading dialog closes once both replies are in.
 * Contact rows are always read back from the database filtered by the current user id, and a
 * contact click hands the current tree state to the host listener.
 */
package com.taldarex.wuye.V2.contacts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldarex.wuye.Adapter.ContactsAllPeopleAdapter;
import com.taldarex.wuye.Manager.QueryPersonManager;
import com.taldarex.wuye.Manager.UserOrgsManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.NetWorkUtils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.person_position.bean.SelectUserOrg;
import com.taldarex.wuye.V2.works.warehouse.adapter.SelectBussinessUnitAdapter;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsBean;
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsItem;
import com.taldarex.wuye.V2.works.warehouse.response.UserOrgsResponse;
import com.taldarex.wuye.net.Bean.QueryPersonBean;
import com.taldarex.wuye.net.Bean.QueryPersonInfo;
import com.taldarex.wuye.net.Bean.UserOrgsStrBean;
import com.taldarex.wuye.net.Response.QueryPersonResponse;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 类描述：通讯录的fragment显示
 **/
public class ContactsAllFragment extends Fragment implements Observer {
    private static final String TAG = "ContactsAllFragment";

    /**
     * 当前展示的业务单元列表
     */
    private ArrayList<UserOrgsItem> mUserOrgsItems = new ArrayList<>();

    private SelectBussinessUnitAdapter mBussinessUnitAdapter;   //选择业务单元的界面的列表适配器
    private ContactsAllPeopleAdapter mPeopleAdapter;            //显示联系人列表的适配器
    private EditText mSearchEditView;                           //查询联系人
    private LoadingDialog loadingDialog;

    /**
     * 两个请求都返回后才关闭加载框
     */
    private boolean requestUserOrgsFinish = false;       //业务单元请求是否已返回
    /**
     * Set directly in `update` only for the network-error reply; any other contacts reply sets it
     * later in `MyHandler` once parsing has finished.
     */
    private boolean requestPersonFinish = false;         //联系人请求是否已返回

    /**
     * The same list object is given to `mPeopleAdapter` and is only cleared and refilled, never
     * reassigned, as is `mUserOrgsItems` for the unit adapter.
     */
    private List<QueryPersonInfo> mQueryPersonInfos = new ArrayList<>();        //联系人列表
    private MyHandler handler;
    private ContactsAllFragmentListener contactsAllFragmentListener;
    /**
     * An index into the visible, flattened unit list, not into the tree, so it shifts meaning if
     * rows above it are expanded or collapsed later.
     */
    private int savePosition = 0;            //保存上次选中的业务单元位置
    /**
     * Written only when a unit is expanded or state is restored; collapsing never lowers it, and
     * it starts at 0.
     */
    private double maxOpen;

    /**
     * When no listener is set, clicks on contacts do nothing.
     */
    public void setContactsAllFragmentListener(ContactsAllFragmentListener contactsAllFragmentListener) {
        this.contactsAllFragmentListener = contactsAllFragmentListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts_all, container, false);
        initView(view);
        // Paired with the `deleteObserver` calls in `onDestroyView`, so replies stop reaching this
        // fragment after its view is gone.
        UserOrgsManager.getInstance().addObserver(this);
        QueryPersonManager.getInstance().addObserver(this);
        return view;
    }

    private void initView(View view) {
        handler = new MyHandler();
        // The handler holds the fragment only weakly, so a message queued by the parsing thread
        // does not keep the fragment reachable.
        handler.setWeakReference(new WeakReference(this));

        loadingDialog = new LoadingDialog(getActivity());
        ListView org_listView = view.findViewById(R.id.contacts_org_list);
        mBussinessUnitAdapter = new SelectBussinessUnitAdapter(mUserOrgsItems, getContext());
        org_listView.setAdapter(mBussinessUnitAdapter);
        org_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears any search first, so that a later contact click does not record a search
                // name that no longer matches the list shown.
                mSearchEditView.setText("");
                savePosition = position;
                UserOrgsItem onItem = mUserOrgsItems.get(position);         //得到当前点击项
                //根据当前点击项的pk_org查找数据库中所有pk_org下的人员
                setPeopleFromOrg(onItem.getData().getPk_org());
                mBussinessUnitAdapter.setSelectItemPosition(position);
                // Snapshot of the rows before the rebuild; the loops below read positions from
                // this copy while `mUserOrgsItems` is cleared and refilled.
                ArrayList<UserOrgsItem> lastmUserOrgsItems = new ArrayList<>();
                lastmUserOrgsItems.addAll(mUserOrgsItems);
                // Expanding example: visible rows [A, B, C], click B (position 1) with children b1
                // and b2; the list becomes [A, B, b1, b2, C], with b1 and b2 one level deeper than
                // B.
                if (!onItem.isOpen() && onItem.getChild().size() > 0) {    //当前item是关闭的.并点击的有子
                    onItem.setOpen(true);
                    mUserOrgsItems.clear();
                    //将点击了的这些item原本显示的数据展示
                    for (int i = 0; i <= position; i++) {
                        mUserOrgsItems.add(lastmUserOrgsItems.get(i));
                    }
                    //将要展开的子item设置level，并加入到当前展示的数据列表
                    for (UserOrgsItem child : onItem.getChild()) {
                        //得到当前父item的level,然后自增加一
                        child.setLevel(onItem.getLevel() + 1);
                        // maxOpen is one past the level of the most recently expanded children.
                        // For example, a parent at level 0 gives children level 1 and maxOpen 2.
                        // It is kept across restores through SelectUserOrg.
                        maxOpen = child.getLevel() + 1;
                        mUserOrgsItems.add(child);
                    }
                    //将点击了item后面未打开的item加入
                    for (int i = position + 1; i < lastmUserOrgsItems.size(); i++) {
                        mUserOrgsItems.add(lastmUserOrgsItems.get(i));
                    }
                } else if (onItem.isOpen() && onItem.getChild().size() > 0) {
                    onItem.setOpen(false);
                    String onItem_pk_org = onItem.getData().getPk_org();
                    //设置一个会按照层级遍历列表中的元素的办法，当能向上找到此父item,就移除产看
                    for (int i = 0; i < lastmUserOrgsItems.size(); i++) {
                        UserOrgsItem itemBean = lastmUserOrgsItems.get(i);
                        String itemBean_pkp = itemBean.getData().getPk_parent();
                        // Walk up the ancestor chain of each row, one pk_parent step per pass, at
                        // most one pass per row in the snapshot. A row is removed once an ancestor
                        // equals the collapsed item, so grandchildren and deeper rows close too.
                        for (int y = 0; y <= lastmUserOrgsItems.size(); y++) {
                            // Collapsing example: visible rows [A, B, b1, b1x, C], where b1x's
                            // parent is b1 and b1's parent is B. Collapsing B removes b1 on the
                            // first pass. For b1x, the first pass climbs to B, and the second pass
                            // matches and removes it. A and C never match, so they use up their
                            // passes and stay. A removed row is also marked closed, so it
                            // reappears collapsed when B is expanded again.
                            if (onItem_pk_org.equals(itemBean_pkp)) {       //此item是被展开的item的child，移除
                                itemBean.setOpen(false);
                                mUserOrgsItems.remove(itemBean);
                                break;
                            } else {
                                // Climbing only succeeds through ancestors present in the
                                // snapshot, because the parent lookup searches the visible rows
                                // only.
                                for (int z = 0; z < lastmUserOrgsItems.size(); z++) {
                                    if (lastmUserOrgsItems.get(z).getData().getPk_org().equals(itemBean_pkp)) {
                                        itemBean_pkp = lastmUserOrgsItems.get(z).getData().getPk_parent();
                                    }
                                }
                            }
                        }
                    }

                }
                mBussinessUnitAdapter.notifyDataSetChanged();

            }
        });
        ListView people_listView = view.findViewById(R.id.contacts_people_list);
        mPeopleAdapter = new ContactsAllPeopleAdapter(mQueryPersonInfos, getContext());
        people_listView.setAdapter(mPeopleAdapter);
        people_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QueryPersonInfo info = mQueryPersonInfos.get(position);
                if (contactsAllFragmentListener != null) {
                    String searchName = mSearchEditView.getText().toString().trim();
                    // Captures what the host needs to rebuild this screen later: the selected row,
                    // the flattened list with its open flags and levels, `maxOpen`, and any search
                    // text.
                    SelectUserOrg selectUserOrg = new SelectUserOrg();
                    selectUserOrg.setSelectPosition(savePosition);
                    selectUserOrg.setData(mUserOrgsItems);
                    selectUserOrg.setMaxOpen(maxOpen);
                    // The name is saved only when it is non-empty, so a restore falls back to
                    // loading the selected unit's contacts.
                    if (!TextUtils.isEmpty(searchName)) {
                        selectUserOrg.setSearchName(searchName);
                    }
                    contactsAllFragmentListener.onItemClick(info, selectUserOrg);
                }
            }
        });
        // Must run before the restore below, because `hasUserOrgData` may write the saved search
        // text into this view.
        mSearchEditView = (EditText) view.findViewById(R.id.main_contacts_search);

        mSearchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard before the search starts. Unlike the contact-click path,
                    // the search text is not trimmed here.
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    searchPeople(mSearchEditView.getText().toString());
                    return true;
                }
                return false;
            }
        });

        Bundle bundle = getArguments();
        SelectUserOrg selectUserOrg = null;
        if (bundle != null) {
            selectUserOrg = (SelectUserOrg) bundle.getSerializable("selectUserOrg");
        }
        // A network request is made only when no usable unit data is cached for this user.
        boolean hasUserOrgData = hasUserOrgData(selectUserOrg);
        if (!hasUserOrgData) {
            requestUserOrgsAndPerson();
        }

    }

    private void searchPeople(String s) {
        // The text is wrapped in % wildcards, so it matches any part of a name, and an empty
        // search lists every contact stored for the user.
        DataSupport.where("userid = ? and psnname like ?", App.getMyApplication().getUserId_2(), "%" + s + "%").findAsync(QueryPersonInfo.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> data) {
                // Both branches clear the list, so a search with no hits shows an empty list
                // rather than the previous one.
                if (data != null && data.size() > 0) {
                    mQueryPersonInfos.clear();
                    mQueryPersonInfos.addAll((List<QueryPersonInfo>) data);
                    mPeopleAdapter.notifyDataSetChanged();
                } else {
                    mQueryPersonInfos.clear();
                    mPeopleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //设置人员列表
    private void setPeopleFromOrg(String pk_org) {
        //找到数据库中所有pk_org相同的人员信息
        DataSupport.where("userid = ? and pk_org = ?", App.getMyApplication().getUserId_2(), pk_org).findAsync(QueryPersonInfo.class, true).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> data) {
                // Clearing comes first, so a unit without contacts shows an empty list.
                mQueryPersonInfos.clear();
                if (data != null && data.size() > 0) {
                    mQueryPersonInfos.addAll((List<QueryPersonInfo>) data);
                }
                mPeopleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 实现Observer接口
     */
    @Override
    public void update(Observable o, Object arg) {

        if (o instanceof UserOrgsManager) {     //当前是得到用户业务单元的数据的请求返回
            // Set for every reply from this manager, error text included, so the loading dialog
            // can still close.
            requestUserOrgsFinish = true;
            if (arg instanceof UserOrgsBean) {
                UserOrgsBean bean = (UserOrgsBean) arg;
                List<UserOrgsItem> userOrgsItems = bean.Result;
                // An empty or missing result keeps the rows already shown.
                if (userOrgsItems != null && userOrgsItems.size() > 0) {
                    mUserOrgsItems.clear();
                    mUserOrgsItems.addAll(userOrgsItems);
                    mBussinessUnitAdapter.notifyDataSetChanged();
                }
            } else if (arg instanceof String) {
                CommonToast.getInstance((String) arg).show();
            }

        } else if (o instanceof QueryPersonManager) {   //当前是和该用户业务单元有关的联系人数据的请求返回
            if (arg instanceof String) {
                String reply = (String) arg;
                // Only a reply containing this error text counts as finished here; any other text
                // is treated as response data and parsed on a worker thread.
                if (reply.contains("网络请求出错")) {        //网络请求出错，这是网络状态有问题
                    requestPersonFinish = true;
                    CommonToast.getInstance(reply).show();
                } else {
                    //在子线程中解析并保存联系人数据
                    new Thread() {
                        @Override
                        public void run() {
                            parsePersonData(reply);
                        }
                    }.start();
                }
            }
        }
        // Runs after every notification, so once both flags are set a later reply reloads the
        // first unit's contacts again. When the contacts reply is parsed successfully, `MyHandler`
        // does the closing and reloading instead.
        if (requestUserOrgsFinish && requestPersonFinish) {
            loadingDialog.setGone();
            //设置左侧列表返回第一个数据
            if (mUserOrgsItems.size() > 0) {
                //并默认获取默认选择第一个列表下的联系人列表
                setPeopleFromOrg(mUserOrgsItems.get(0).getData().getPk_org());
            }
        }
    }

    /**
     * 解析请求到的到联系人的联系人数据
     */

    public void parsePersonData(String result) {
        // Runs on the worker thread started in `update`. It sends what=1 after saving, or what=0
        // with an error text to show.
        Log.d(TAG, "parsePersonData:解析联系人");
        QueryPersonResponse queryPersonResponse = new QueryPersonResponse(result);
        QueryPersonBean queryPersonBean = queryPersonResponse.queryPersonBean;
        Message message = Message.obtain();
        // StateCode 0 saves the result; StateCode 4 shows the server's ErrorMsg, or a default text
        // when that is empty. Any other code, or no parsed bean, shows a generic message.
        if (queryPersonBean != null && queryPersonBean.StateCode == 0) {
            List<QueryPersonInfo> queryPersonInfoList = queryPersonBean.Result;

            /**
             * 联系人最新请求数据后，将数据库中当前用户的全部删除
             */
            DataSupport.deleteAll(QueryPersonInfo.class, "userid = ?", App.getMyApplication().getUserId_2());
            DataSupport.saveAll(queryPersonInfoList);
            message.what = 1;
            handler.sendMessage(message);
        } else if (queryPersonBean != null && queryPersonBean.StateCode == 4) {
            message.obj = TextUtils.isEmpty(queryPersonBean.ErrorMsg) ? "联系人请求失败" : queryPersonBean.ErrorMsg;
            message.what = 0;
            handler.sendMessage(message);
        } else {
            message.obj = "请求出错，请联系相关人员！";
            message.what = 0;
            handler.sendMessage(message);
        }
        Log.d(TAG, "parsePersonData: 解析联系人完毕");
    }

    /**
     * 判断是否有请求到的有用于展示的业务单元数据数据
     */
    public boolean hasUserOrgData(SelectUserOrg selectUserOrg) {
        // Returns true only when a cached unit string exists for the user and parses into a
        // non-empty list. In that case the unit list has already been filled.
        boolean result = false;
        UserOrgsStrBean userOrgsStrBean = DataSupport.where("userid = ?", App.getMyApplication().getUserId_2()).findFirst(UserOrgsStrBean.class);
        String dataStr = null;
        // With no cached row the method returns false, which leads the caller to request data over
        // the network.
        if (userOrgsStrBean == null) return result;
        else dataStr = userOrgsStrBean.getUserOrgStr();
        UserOrgsResponse userOrgsResponse = new UserOrgsResponse(dataStr);
        List<UserOrgsItem> userOrgsItems = userOrgsResponse.userOrgsBean.Result;
        if (userOrgsItems != null && userOrgsItems.size() > 0) {  //得到组织单元的数据进行展示
            // Without saved state, the cached top-level list is shown and the first unit's
            // contacts are loaded.
            if (selectUserOrg == null) {
                mUserOrgsItems.clear();
                mUserOrgsItems.addAll(userOrgsItems);
                mBussinessUnitAdapter.notifyDataSetChanged();
                //并默认获取默认选择第一个列表下的联系人列表
                setPeopleFromOrg(userOrgsItems.get(0).getData().getPk_org());
            } else {
                mUserOrgsItems.clear();
                ArrayList<UserOrgsItem> restoredUserOrgsItems = selectUserOrg.getData();
                int selectPosition = selectUserOrg.getSelectPosition();
                // On restore, the rows come from the saved state, not from the cache; the cache
                // only confirms that data exists.
                mUserOrgsItems.addAll(selectUserOrg.getData());
                String searchName = selectUserOrg.getSearchName();

                savePosition = selectPosition;
                maxOpen = selectUserOrg.getMaxOpen();
                mBussinessUnitAdapter.setSelectItemPosition(selectPosition);

                // Example: a saved search name "Li" runs `searchPeople("Li")` and puts "Li" back
                // in the box. With no name, the contacts of the row at `selectPosition` in the
                // restored list are loaded.
                if (TextUtils.isEmpty(searchName)) {
                    setPeopleFromOrg(restoredUserOrgsItems.get(selectPosition).getData().getPk_org());
                } else {
                    searchPeople(searchName);
                    mSearchEditView.setText(searchName);
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * 有网络时请求业务单元数据和联系人数据
     */
    public void requestUserOrgsAndPerson() {
        // Offline, only a toast is shown: no dialog appears, and the finish flags are left
        // unchanged.
        if (NetWorkUtils.isNetConnected(getContext())) {
            loadingDialog.setVisible();
            //默认选中第一个业务单元
            mBussinessUnitAdapter.setSelectItemPosition(0);
            // Both flags are reset before the requests start, so the dialog waits for both new
            // replies rather than stale ones.
            requestUserOrgsFinish = false;
            requestPersonFinish = false;
            UserOrgsManager.getInstance().requesUserOrgsData("true");
            QueryPersonManager.getInstance().queryPerson();
        } else CommonToast.getInstance("请检查您的网络").show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QueryPersonManager.getInstance().deleteObserver(this);
        UserOrgsManager.getInstance().deleteObserver(this);

    }

    /**
     * Implemented by the host; it receives the clicked contact and the state to pass back through
     * the "selectUserOrg" argument.
     */
    public interface ContactsAllFragmentListener {
        void onItemClick(QueryPersonInfo info, SelectUserOrg selectUserOrg);
    }

    /**
     * A static class holds no implicit reference to the fragment; it reaches the fragment only
     * through the weak reference.
     */
    public static class MyHandler extends Handler {
        private WeakReference<ContactsAllFragment> weakReference;

        public void setWeakReference(WeakReference<ContactsAllFragment> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reference must be set before any message arrives; `initView` does this right
            // after creating the handler.
            ContactsAllFragment fragment = weakReference.get();
            if (fragment != null) {
                // Any message, success or error, marks the contacts request as finished.
                fragment.requestPersonFinish = true;
                if (fragment.requestUserOrgsFinish) fragment.loadingDialog.setGone();

                switch (msg.what) {
                    case 0://联系人请求失败，提示错误信息
                        String message = (String) msg.obj;
                        CommonToast.getInstance(message).show();
                        break;
                    // The contacts table was just replaced, so the first unit's contacts are read
                    // again from the database.
                    case 1:     //联系人数据已保存
                        //设置左侧列表返回第一个数据
                        if (fragment.mUserOrgsItems.size() > 0) {
                            //获取第一个列表下的联系人列表
                            fragment.setPeopleFromOrg(fragment.mUserOrgsItems.get(0).getData().getPk_org());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
