/*
 * Screen for requesting materials against a work order: it loads a category tree on the left,
 * shows the chosen category's inventory on the right and keeps a cart at the bottom.
 * requestMaterial fetches the categories, flattens them into expandable LevelItems and loads the
 * first top-level category's inventory; tapping a category loads that one instead. Adding a right
 * item raises its count and puts it in the cart, and the cart's own buttons raise or lower counts.
 * setBottomView recomputes the totals after each change. Submitting hands the cart and bill id to
 * MateriaRequstManager, and the result comes back through applyforSuccess or applyforFail.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taldarex.wuye.Adapter.ExpandableItemAdapter;
import com.taldarex.wuye.Adapter.MaterialRequisitionRightAdapter;
import com.taldarex.wuye.Adapter.MaterialRequistionBottomAdapter;
import com.taldarex.wuye.Interface.MaterialRequistionManagerInterface;
import com.taldarex.wuye.Manager.MateriaRequstManager;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.LogUtils;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.net.Bean.InventoryInfo;
import com.taldarex.wuye.net.Bean.LevelItem;
import com.taldarex.wuye.net.Bean.MaterialBean;
import com.taldarex.wuye.net.Bean.MaterialDetails;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;
import com.taldarex.wuye.net.LiteHttpManager;
import com.taldarex.wuye.net.Parameter.MaterialRequisitionParameter;
import com.taldarex.wuye.net.Parameter.WarrantyTypeParameter;
import com.taldarex.wuye.net.Response.InventoryResponse;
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
import java.util.Locale;

/**
 * 申请领料
 */
public class MaterialRequisitionActivity extends TaldarexBaseActivity implements View.OnClickListener, MaterialRequisitionRightAdapter.MaterialRightCallBack, MaterialRequistionBottomAdapter.MaterialBottomCallBack, MaterialRequistionManagerInterface {

    private String TAG = this.getClass().getName();
    private List<MultiItemEntity> leftListBean;//存放左边部位分类信息显示
    private ExpandableItemAdapter leftAdapter;

    private ListView rightList;//右边信息显示
    private List<InventoryInfo.InventoryItem> rightItems;
    private MaterialRequisitionRightAdapter rightAdapter;

    private ListView buyList;//底部购物车显示
    private MaterialRequistionBottomAdapter bottomAdapter;
    /**
     * Cart entries, which are the InventoryItem objects taken from the right list; add keeps at
     * most one entry per inv_id.
     */
    private List<InventoryInfo.InventoryItem> buyMaterial;
    private TextView mRequestMaterialView;
    private MaterialBean materialBean;
    //底部购物车显示信息
    private TextView kindText;//种类
    private TextView priceText;//价格
    private TextView pieceText;//件数

    private LinearLayout buyLayout;

    /**
     * Cart totals, rebuilt from scratch by setBottomView on every change.
     */
    private int kind;
    private int piece;
    private double price;
    /**
     * Fixed document type and empty search text, both sent with the category request.
     */
    private String doctype = "2";
    private String searchcontent = "";
    /**
     * Scratch list of the cart's inv_ids, rebuilt on every add call.
     */
    private List<String> invId = new ArrayList<>();
    private String  userid;
    public LoadingDialog mLoadingDialog;
    private TextView mFaileText;
    /**
     * Bill of the work order being supplied; it is sent with inventory queries and with the
     * submission.
     */
    private String billId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_requisition);
        initView();
        requestMaterial();
        if (materialBean != null && materialBean.details != null && materialBean.details.size() >0)
        requestMaterialDetail("",materialBean.details.get(0).pk_doc);
        // The intent must carry a WorkOrderDetailItem under "material_requistion". Its bill id
        // ties inventory lookups and the final submission to that order.
        billId = ((WorkOrderDetailItem)getIntent().getSerializableExtra("material_requistion")).getPk_bill();
        LogUtils.i(TAG, "onCreate: "+billId);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        buyMaterial = new ArrayList<>();
        //返回按钮
        ImageView mBack = findViewById(com.xinyuan.wuye.R.id.taldarex_back);
        mBack.setOnClickListener(this);
        mFaileText = findViewById(R.id.taldarex_material_right_false);
        //设置loading框
        mLoadingDialog = new LoadingDialog(this).createLoadingDialog("数据加载中...");
        mLoadingDialog.setVisible();


        //初始化左边类型的列表
        RecyclerView mLeftList = findViewById(R.id.taldarex_material_left_list);
        mLeftList.setLayoutManager(new LinearLayoutManager(this));

        //申请领料按钮
        mRequestMaterialView = findViewById(R.id.taldarex_material_requst);
        mRequestMaterialView.setOnClickListener(this);

        //右边的数据显示列表
        rightList = findViewById(R.id.taldarex_material_right_list);
        leftListBean = new ArrayList<>();
        leftAdapter = new ExpandableItemAdapter(leftListBean);
        mLeftList.setAdapter(leftAdapter);
        // Loads inventory for whatever string the adapter reports for a tapped category, in the
        // same slot that requestMaterial fills with pk_doc.
        leftAdapter.setClickCallback(new ExpandableItemAdapter.ClickCallbackListener() {
            @Override
            public void clickCallback(String content) {
                requestMaterialDetail("",content);
            }
        });

        rightItems = new ArrayList<>();
        rightAdapter = new MaterialRequisitionRightAdapter(this,rightItems,this);
        rightList.setAdapter(rightAdapter);
        rightList.setVerticalScrollBarEnabled(false);
        rightList.setFastScrollEnabled(false);


        //购物车
        buyList = findViewById(R.id.taldarex_material_buy_list);
        bottomAdapter = new MaterialRequistionBottomAdapter(this,buyMaterial,this);
        buyList.setVerticalScrollBarEnabled(false);
        buyList.setFastScrollEnabled(false);
        buyList.setAdapter(bottomAdapter);
        //底部信息显示
        kindText = findViewById(R.id.taldarex_material_kind);
        //查看按钮
        findViewById(R.id.taldarex_material_watch).setOnClickListener(this);
        priceText = findViewById(R.id.taldarex_material_price);
        pieceText = findViewById(R.id.taldarex_material_piece);
        //购物车部分
        buyLayout = findViewById(R.id.taldarex_material_buy_layout);
        buyLayout.setOnClickListener(this);
    }

    /**
     * 请求领料的详细数据
     */
    private void requestMaterialDetail(String string,String pk_id) {
        MaterialRequisitionParameter parameter = new MaterialRequisitionParameter(string,pk_id,billId);
        String datas = parameter.getRequestString();
        String url = ApiContant.getPmAddress() + ApiContant.REQUEST_QUERYINV_BASEDOCACTION_URL + datas;
        StringRequest stringRequest = new StringRequest(url);
        stringRequest.setMethod(HttpMethods.Post);
        stringRequest.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                    super.onSuccess(s, response);
                InventoryResponse inventoryResponse = new InventoryResponse(s);
                String result = inventoryResponse.info.result;
                if (result!= null && Utils.isStringEquals(result,ResponseData.CODE_FAIL)){
                    mFaileText.setText(inventoryResponse.info.failmessage);
                    rightList.setVisibility(View.GONE);
                    mFaileText.setVisibility(View.VISIBLE);
                }else {
                    List<InventoryInfo.InventoryItem> detailItems = inventoryResponse.info.details;
                    rightAdapter.addAll(detailItems);
                    rightList.setVisibility(View.VISIBLE);
                    mFaileText.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                CommonToast.getInstance("查询失败").show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(stringRequest);
    }

    //请求所有的数据
    private void requestMaterial() {
        mLoadingDialog.setVisible();
        userid = App.getMyApplication().getUserId_2();
        WarrantyTypeParameter parameter = new WarrantyTypeParameter(userid,doctype,"",searchcontent);
        String requestJson = parameter.getRequestString();
        String url = ApiContant.getPmAddress() + ApiContant.REQUEST_WARRANTY_TYPE_URL + requestJson;
        StringRequest request = new StringRequest(url);
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                mLoadingDialog.setGone();
                LogUtils.i(TAG, "onSuccess: "+s);
                ResponseData data = new ResponseData(s);
                if (data.mResult!= null && Utils.isStringEquals(data.mResult,ResponseData.CODE_FAIL)){
                    CommonToast.getInstance(data.mMsg).show();
                }else if (Utils.isStringEquals(data.mResult,ResponseData.CODE_OK)){
                    materialBean = GsonUtils.getGsson().fromJson(s,MaterialBean.class);
                    leftListBean.clear();
                    if (materialBean != null)
                    leftListBean.addAll(assembleData(materialBean.details,-1));
                    leftAdapter.notifyDataSetChanged();
                    if (materialBean != null && materialBean.details != null && materialBean.details.size() >0)
                    requestMaterialDetail("",materialBean.details.get(0).pk_doc);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                mLoadingDialog.setGone();
                LogUtils.i(TAG, "onFailure");
                CommonToast.getInstance(e.toString(),Toast.LENGTH_SHORT).show();
            }
        });
        LiteHttpManager.getInstance().executeAsync(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.xinyuan.wuye.R.id.taldarex_back:
                finish();
                break;
            // The watch button toggles the cart panel; tapping the panel itself can only hide it.
            case R.id.taldarex_material_watch:
                if (buyLayout.getVisibility() == View.VISIBLE){
                    buyLayout.setVisibility(View.GONE);
                }else {
                    buyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.taldarex_material_buy_layout:
                if (buyLayout.getVisibility() == View.VISIBLE){
                    buyLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.taldarex_material_requst:
                //申请领料操作，申请物料的请求
                if (buyMaterial != null && buyMaterial.size()>0){
                    MateriaRequstManager.getInstance().postMaterial(this,this,billId,buyMaterial);
                }else {
                    CommonToast.getInstance("没有申请物料不能提交").show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void add(int posi) {
        InventoryInfo.InventoryItem item = (InventoryInfo.InventoryItem) rightAdapter.getItem(posi);
        item.count +=1;
        String inv_id = item.inv_id;
        // Rebuilt from the cart on each call, so entries removed by subtractMaterial are no longer
        // counted as present.
        invId.clear();
        for (InventoryInfo.InventoryItem inventoryItem :buyMaterial){
            String _inv_id = inventoryItem.inv_id;
            invId.add(_inv_id);
        }
        if (!invId.contains(inv_id)){
            buyMaterial.add(item);
        }

        setBottomView();
        bottomAdapter.notifyDataSetChanged();

    }

    /**
     * 购物车添加物料
     */
    @Override
    public void addMaterial(int posi) {
        InventoryInfo.InventoryItem item = (InventoryInfo.InventoryItem) bottomAdapter.getItem(posi);
        item.count +=1;
        String inv_id = item.inv_id;
        setBottomView();
        bottomAdapter.notifyDataSetChanged();
    }

    /**
     * 减少物料
     */
    @Override
    public void subtractMaterial(int posi) {
        InventoryInfo.InventoryItem item = (InventoryInfo.InventoryItem) bottomAdapter.getItem(posi);
        item.count -=1;
        String inv_id = item.inv_id;
        if (item.count == 0 && buyMaterial.contains(item)){
            buyMaterial.remove(item);
        }
        setBottomView();
        bottomAdapter.notifyDataSetChanged();

    }

    /**
     * Sums the cart: kind counts entries, piece adds the counts, and price adds taxprice times
     * count, shown with two decimals. Example: taxprice "2.5" at count 3 plus "10" at count 1
     * gives kind 2, piece 4 ("共4件") and "17.50元". Every taxprice must parse as a double.
     */
    public void setBottomView(){
        kind = 0;
        piece = 0;
        price = 0;
        for (InventoryInfo.InventoryItem item:buyMaterial){
            int num = item.count;
            price +=Double.parseDouble(item.taxprice)*num;
            kind ++;
            piece +=num;
        }
        kindText.setText(String.valueOf(kind));
        pieceText.setText("共"+piece+"件");
        String p = String.format(Locale.CHINA,"%.2f",price);
        priceText.setText(p+"元");
    }

    @Override
    public void applyforSuccess() {
        mLoadingDialog.setGone();
        setResult(RESULT_OK,new Intent(this,WorkOrderDetailActivity.class));
        finish();
    }

    @Override
    public void applyforFail(String msg) {
         mLoadingDialog.setGone();
        CommonToast.getInstance(msg).show();
    }

    /**
     * Recursively converts the server's nested MaterialDetails into LevelItems for the expandable
     * adapter. Each depth raises the level by one, so a call with -1 gives top-level items level
     * 0, their children level 1, and so on. size records how many direct children an item got. A
     * null or empty list yields an empty list, which leaves the item with no children.
     */
    private List<LevelItem> assembleData(List<MaterialDetails> details,int level) {
        List<LevelItem> items = new ArrayList<>();
        if (details != null && details.size() >0){
            level +=1;
            for (MaterialDetails detail : details){
                LevelItem item = new LevelItem();
                item.code = detail.code;
                item.name = detail.name;
                item.pk_doc = detail.pk_doc;
                item.islast = detail.islast;
                item.level = level;
                List<LevelItem> sub = assembleData(detail.details,level);
                if (sub != null  && sub.size() >0){
                    for (LevelItem subItem : sub){
                        item.addSubItem(subItem);
                    }
                    item.size = sub.size();
                }
                items.add(item);
            }
        }
        return items;
    }
}
