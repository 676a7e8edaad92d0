/*
 * Loads the three-level repair-type tree (category, group, type) from the server or, when offline,
 * from the local LitePal tables, and shows it in a first-level and a second-level view. onCreate
 * reads the intent to choose between the equipment and project paths and to learn whether a repair
 * type is preset. A preset type hides search and narrows the display to that one category. Online,
 * requestWarrantyTypeData posts the request, and on success localSave writes the tree on a worker
 * thread. The tree is shown straight from the response when no type is preset. Otherwise localSave
 * reloads the filtered tree through getDataFormLocal and posts setData back to the UI thread.
 */
package com.taldarex.wuye.Activity.Work;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.WarrantyTypeDetailInfo;
import com.taldarex.wuye.net.Bean.WarrantyTypeInfo;
import com.taldarex.wuye.net.Bean.WarrantyTypeListBean;
import com.taldarex.wuye.net.Bean.WarrantyTypeThirdInfo;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.WarrantyTypeParameter;
import com.taldarex.wuye.net.Response.WarryantyTypeResponse;
import com.taldarex.wuye.net.ResponseData;
import com.taldarex.wuye.widget.CommonToast;
import com.taldarex.wuye.widget.LoadingDialog;
import com.taldarex.wuye.widget.WarrantyTypeSecondView;
import com.taldarex.wuye.widget.WarrantyTypeView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WarrantyTypeActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();

    /**
     * 返回button
     */
    private ImageView mBackImgView;

    /**
     * 一级目录布局
     */
    public WarrantyTypeView mWarrayTypeView;

    /**
     * 二级目录布局
     */
    public WarrantyTypeSecondView mWarrayTypeSecondView;

    /**
     * 确定按钮
     */
    public Button mSureBtn;

    /**
     * true设备报修
     */
    private boolean mIsChoiceEquipment;

    /**
     * acity与activity 传递 固定资产 保修
     */
    private String mPk_assetscard;

    /**
     * acity与activity 传递 项目报修
     */
    private String mPk_project;

    /**
     * 搜索布局
     */
    private RelativeLayout mWarrayTypeSearchLayout;

    /**
     * 搜索框
     */
    private EditText mSearchEditText;

    /**
     * Shown at the start of each request and hidden in both the success and failure callbacks.
     */
    private LoadingDialog mLoadingDialog;

    private boolean canSaved = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taldarex_warranty_type_layout);
        setChilcView();

        // Created after the views are bound but before any request, because
        // requestWarrantyTypeData shows it at once.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.createLoadingDialog("正在加载...");

        Intent intent = getIntent();
        /**
         * 根据标志来判断 是设备中的固定资产保修 还是 项目报修
         * 1.定义mIsChoiceEquipment 为标志
         * 2.传递标志值和id值
         */
        mIsChoiceEquipment = intent.getBooleanExtra("IsChoiceEquipment", false);
        // The same extra key fills either the asset-card field or the project field. Only
        // mPk_project is sent with the request, so the equipment path sends null.
        if (mIsChoiceEquipment) {
            mPk_assetscard = intent.getStringExtra("start_repair_select_type");
            mPk_project = null;
        } else {
            mPk_project = intent.getStringExtra("start_repair_select_type");
        }

        // Null when the extra is absent. Later checks use TextUtils.isEmpty, which treats null and
        // "" alike.
        pk_repairtype = intent.getStringExtra("pk_repairtype");

        mWarrayTypeSecondView.setMyIntent(intent);

        // With a preset repair type only that category is shown, so searching is hidden.
        if(!TextUtils.isEmpty(pk_repairtype)){
            mWarrayTypeSearchLayout.setVisibility(View.GONE);
        }

        if (Utils.isNetConnect(this)) {
            requestWarrantyTypeData("");
        } else {
            // Falls back to the tree last saved by localSave. If nothing was ever saved, it asks
            // the user to sync first and leaves the views empty.
            WarrantyTypeListBean warrantyTypeListBean = getDataFormLocal();
            if (warrantyTypeListBean == null) {
                CommonToast.getInstance("请先联网同步报修类型数据！").show();
                return;
            }
            setData(warrantyTypeListBean);
        }
    }

    /**
     * Rebuilds the tree by hand from the LitePal tables, linking each level through its lowercase
     * "<parent>_id" foreign-key column. It is called both on the main thread (offline onCreate)
     * and on localSave's worker thread.
     */
    private WarrantyTypeListBean getDataFormLocal() {
        List<WarrantyTypeListBean> tempList = DataSupport.findAll(WarrantyTypeListBean.class);
        WarrantyTypeListBean warrantyTypeListBean = null;
        if (tempList != null && tempList.size() > 0) {
            // Each successful request saves a new list row, so the last row returned by findAll is
            // taken as the current tree.
            warrantyTypeListBean = tempList.get(tempList.size() - 1);
            List<WarrantyTypeInfo> categoryList = DataSupport.where("warrantytypelistbean_id = ?", String.valueOf(warrantyTypeListBean.getId())).find(WarrantyTypeInfo.class);
            for (int j = 0; j < categoryList.size(); j++) {
                WarrantyTypeInfo categoryItem = categoryList.get(j);
                List<WarrantyTypeDetailInfo> repairTypeGroupList = DataSupport.where("warrantytypeinfo_id = ?", String.valueOf(categoryItem.getId())).find(WarrantyTypeDetailInfo.class);

                for (WarrantyTypeDetailInfo repairTypeGroup : repairTypeGroupList) {
                    List<WarrantyTypeThirdInfo> repairTypeList = DataSupport.where("warrantytypedetailinfo_id = ?", String.valueOf(repairTypeGroup.getId())).find(WarrantyTypeThirdInfo.class);
                    repairTypeGroup.setDetails(repairTypeList);
                }

                categoryItem.setDetails(repairTypeGroupList);

                // Records the index of the category whose pk_doc matches the preset type. If
                // several match, the last one wins.
                if (pk_repairtype!=null&&pk_repairtype.equals(categoryItem.getPk_doc())){
                    categoryNum = j;
                }

            }
            // categoryNum is a field that is not reset here, so a match found on an earlier call
            // still applies. For example, a match at index 2 gives subList(2, 3), a one-element
            // list backed by categoryList.
            if (categoryNum!=-1) {
                List<WarrantyTypeInfo> details = categoryList.subList(categoryNum, categoryNum + 1);
                warrantyTypeListBean.setDetails(details);
            }else {
                warrantyTypeListBean.setDetails(categoryList);
            }
        }
        return warrantyTypeListBean;
    }

    private String pk_repairtype = "";
    /**
     * -1 means no category has matched pk_repairtype, so the whole category list is shown.
     */
    private int categoryNum = -1;

    /**
     * 设置布局控件
     */
    private void setChilcView() {
        // 返回键
        mBackImgView = (ImageView) findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        mBackImgView.setOnClickListener(this);

        // 搜索功能
        mWarrayTypeSearchLayout = (RelativeLayout) findViewById(R.id.warranty_search_relativelayout);
        mSearchEditText = (EditText) findViewById(R.id.taldarex_search_edit);
        // The keyboard search action hides the keyboard and requests only for a non-empty keyword.
        // It returns true either way so the action is consumed.
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String keyWord = mSearchEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        requestWarrantyTypeData(keyWord);
                    }
                    return true;
                }
                return false;
            }
        });
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable (left, top, right,
                // bottom). With no icon, false lets normal touch handling continue.
                Drawable drawable = mSearchEditText.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }

                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A touch counts as a tap on the clear icon when x lies within the icon's width at
                // the right edge, inside the padding. Example: width 600, paddingRight 20 and icon
                // width 40 give a hit for x > 540.
                if (event.getX() > mSearchEditText.getWidth() - mSearchEditText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    // 清除输入框内容
                    mSearchEditText.setText("");
                    // 刷新清除以后的原始页面
                    requestWarrantyTypeData("");
                    return true;
                }

                return false;
            }
        });

        // 第一级布局
        mWarrayTypeView = (WarrantyTypeView) findViewById(R.id.taldarex_warranty_type_view);

        // 确定按钮
        mSureBtn = (Button) findViewById(R.id.taldarex_search_sure_btn);
        mSureBtn.setOnClickListener(this);

        // 第二级布局
        mWarrayTypeSecondView = (WarrantyTypeSecondView) findViewById(R.id.taldarex_warranty_type_second_view);
    }

    /**
     * 按钮点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (id == R.id.taldarex_search_sure_btn) {
            String keyWord = mSearchEditText.getText().toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                CommonToast.getInstance("搜索内容不能为空").show();
            } else {
                if (!Utils.isNetConnect(this)) {
                    CommonToast.getInstance(getResources().getString(R.string.taldarex_net_fail)).show();
                    return;
                }
                requestWarrantyTypeData(keyWord);
            }
        }
    }

    /**
     * 请求网络获取数据
     *
     * @param keyWord 搜索匹配字符串
     */
    public void requestWarrantyTypeData(String keyWord) {
        mLoadingDialog.setVisible();
        String user_id = App.getMyApplication().getUserId_2();
        com.taldarex.wuye.Utils.LogUtils.i("HSL", "userid==" + user_id);
        // A non-empty keyword is sent as the string form of its bytes in the platform default
        // charset. For example, "ab" becomes "[97, 98]". An empty keyword stays "".
        if(!keyWord.equals("")) {
            keyWord = Arrays.toString(keyWord.getBytes());
        }
        LogUtils.d("LYW", "requestWarrantyTypeData: encode" + keyWord);
        WarrantyTypeParameter parameter = new WarrantyTypeParameter(user_id, 1, keyWord, mPk_project);
        // The parameters are appended to the URL string even though the request is sent as POST.
        String requestStr = ApiContant.getPmAddress() + ApiContant.REQUEST_WARRANTY_TYPE_URL + parameter.getRequestString();
        StringRequest mRequest = new StringRequest(requestStr);
        mRequest.setMethod(HttpMethods.Post);
        mRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                mLoadingDialog.setGone();
                com.taldarex.wuye.Utils.LogUtils.i("HSL", "warrytype == " + data);
                WarryantyTypeResponse warryantyTypeResponse = new WarryantyTypeResponse(data);
                // Only an explicit fail code counts as failure. A null result code goes down the
                // success path.
                if (warryantyTypeResponse.mResult != null && Utils.isStringEquals(warryantyTypeResponse.mResult, ResponseData.CODE_FAIL)) {
                    CommonToast.getInstance("获取工单类型失败！", Toast.LENGTH_SHORT).show();
                } else {
                    WarrantyTypeListBean warrantyTypeListBean = warryantyTypeResponse.warrantyTypeListBean;
                    // Every successful response is saved, including search results, so the offline
                    // path later shows whatever was fetched last.
                    localSave(warrantyTypeListBean);
                    // With a preset type, display is left to localSave, which reloads from the
                    // database so that getDataFormLocal's category filter applies.
                    if (TextUtils.isEmpty(pk_repairtype)) {
                        setData(warrantyTypeListBean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                mLoadingDialog.setGone();
                com.taldarex.wuye.Utils.LogUtils.d("HSL", "onFailure");
                // The dialog is hidden before the toast, so the screen is not left blocked after a
                // failed request.
                CommonToast.getInstance("获取工单类型失败！", Toast.LENGTH_SHORT).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(mRequest);
    }

    /**
     * Requires a non-null list bean. The first-level view gets the whole list, and the
     * second-level view starts on the first category. If there are no categories, only the
     * first-level view is updated.
     */
    private void setData(WarrantyTypeListBean warrantyTypeListBean) {
        List<WarrantyTypeInfo> warrantyTypeInfos = warrantyTypeListBean.getDetails();
        Log.i("HSL", "details.size == " + (warrantyTypeInfos == null ? 0 : warrantyTypeInfos.size()));
        mWarrayTypeView.setData(warrantyTypeListBean);
        if (warrantyTypeInfos != null && warrantyTypeInfos.size() > 0) {
            mWarrayTypeSecondView.setData(warrantyTypeListBean.getDetails().get(0));
        }
    }

    private void localSave(final WarrantyTypeListBean warrantyTypeListBean) {
        // Null details become an empty list, so the loops do nothing and only the list bean itself
        // is saved.
        final List<WarrantyTypeInfo> details = warrantyTypeListBean.getDetails() == null ? new ArrayList<WarrantyTypeInfo>() : warrantyTypeListBean.getDetails();
        // The saves run on a new thread so the database writes stay off the UI thread. Any view
        // update is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // save all model
                for (WarrantyTypeInfo warrantyTypeInfo : details) {
                    for (WarrantyTypeDetailInfo warrantyTypeDetailInfo : warrantyTypeInfo.getDetails()) {
                        for (WarrantyTypeThirdInfo warrantyTypeThirdInfo : warrantyTypeDetailInfo.getDetails()) {
                            warrantyTypeThirdInfo.save();
                        }
                        warrantyTypeDetailInfo.save();
                    }
                    warrantyTypeInfo.save();
                }
                warrantyTypeListBean.save();
                if (!TextUtils.isEmpty(pk_repairtype)) {
                    // Read after the save on the same worker thread, so the reload sees the rows
                    // just written.
                    final WarrantyTypeListBean dataFormLocal = getDataFormLocal();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setData(dataFormLocal);
                        }
                    });
                }
            }
        }).start();
    }
}
