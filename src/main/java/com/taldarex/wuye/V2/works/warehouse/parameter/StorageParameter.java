package com.taldarex.wuye.V2.works.warehouse.parameter;

/**
 *  @Package: com.taldarex.wuye.V2.works.warehouse.parameter
 *  @Description: 入库明细数据项
 */
public class StorageParameter {
    /**
     * pk_invbasedoc,3
     * pk_invcl,A
     * quantity,2
     * price,10.00
     * amount,20.00
     * taxrate,20.00
     */
    //pk_invbasedoc //存货ID
    private String pk_invbasedoc = "";
    //quantity //主数量
    private String quantity = "0";
    //price //不含税单价
    private String price = "0";
    //taxrate //税率
    private String taxrate = "0";
    //amount //实付金额
    private String amount = "0";
    //pk_invcl  //存货一级分类ID
    private String pk_invcl = "";
    //taxprice //含税单价
    private String taxprice = "0";
    //pk_measdoc //主计量
    private String pk_measdoc = "";

    /**
     * Gson writes these field names as the keys of each details entry, and the values stay
     * strings, e.g. quantity "2" rather than 2. pk_invcl is the sixth argument, not the second.
     */
    public StorageParameter(String pk_invbasedoc, String quantity, String price, String taxrate, String amount, String pk_invcl, String taxprice, String pk_measdoc) {
        this.pk_invcl = pk_invcl;
        this.pk_invbasedoc = pk_invbasedoc;
        this.quantity = quantity;
        this.price = price;
        this.taxrate = taxrate;
        this.amount = amount;
        this.taxprice = taxprice;
        this.pk_measdoc = pk_measdoc;
    }
}
