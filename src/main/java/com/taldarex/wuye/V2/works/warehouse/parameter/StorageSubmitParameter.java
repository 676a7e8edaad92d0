/*
 * Turns the submission fields into request parameters. The constructor copies the scalar fields
 * and serializes the detail list to a JSON string right away. buildExterParameter writes nine
 * fixed keys, plus two optional ones, into the inherited map. StorageSubmitManager builds one of
 * these for each submission and reads its request string.
 */
package com.taldarex.wuye.V2.works.warehouse.parameter;

import android.text.TextUtils;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParamMap.ParamData;
import com.taldarex.wuye.system.NewBaseParameter;

import java.util.List;

/**
 *  @Package: com.taldarex.wuye.V2.works.warehouse.parameter
 *  @Description: 入库提交——参数
 */
public class StorageSubmitParameter extends NewBaseParameter {
    // 入库或者领用标识
    private String mOutOrIn = "";
    //所属组织id
    private String mPk_org = "";
    //仓库id
    private String mPk_store = "";
    //交易时间
    private String mBussiTime = "";
    //交易类型
    private String mBussiType = "";
    //供应商ID
    private String mPk_supplier = "";
    //部门ID
    private String mPK_dept = "";
    /**
     * Sent unchanged as withTax; nothing here checks its value.
     */
    private String mWithTax = "";
    // 明细数据(JSON)
    private String mDetails = "";

    /**
     * Optional bill pk, sent as pk_bill only when it is non-empty.
     */
    private String pkbill;

    private String entitytypeid;

    public StorageSubmitParameter(String outOrIn, String pk_org, String pk_store, String bussiTime, String bussiType, String pk_supplier, String pK_dept, String withTax, List<StorageParameter> details, String pkbill, String entitytypeid) {
        this.mOutOrIn = outOrIn;
        mPk_org = pk_org;
        mPk_store = pk_store;
        mBussiTime = bussiTime;
        mBussiType = bussiType;
        this.mPk_supplier = pk_supplier;
        this.mPK_dept = pK_dept;
        this.mWithTax = withTax;
        // The list is serialized here, so changes made to it after construction are not sent; an
        // empty list becomes "[]".
        mDetails = GsonUtils.getGsson().toJson(details);
        this.pkbill = pkbill;
        this.entitytypeid = entitytypeid;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        mMap.put("outOrIn", new ParamData(mOutOrIn));
        mMap.put("pk_org", new ParamData(mPk_org));
        mMap.put("pk_store", new ParamData(mPk_store));
        mMap.put("bussiTime", new ParamData(mBussiTime));
        mMap.put("bussiType", new ParamData(mBussiType));
        mMap.put("pk_supplier", new ParamData(mPk_supplier));
        // The field mPK_dept is sent under the lowercase key pk_dept.
        mMap.put("pk_dept", new ParamData(mPK_dept));
        mMap.put("withTax", new ParamData(mWithTax));
        mMap.put("details", new ParamData(mDetails));
        // TextUtils.isEmpty treats null and "" alike, so either one leaves pk_bill out of the
        // request entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(pkbill)) {
            mMap.put("pk_bill", new ParamData(pkbill));
        }
        if (!TextUtils.isEmpty(entitytypeid)) {
            mMap.put("entitytypeid", new ParamData(entitytypeid));
        }
        return mMap;
    }
}
