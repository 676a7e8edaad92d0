/*
 * Holds one material line of a work order: name, taxprice and outnum. All three are kept as
 * strings, so a caller must parse them before any arithmetic. LitePalSupport gives the class local
 * storage, and Serializable lets it be serialized whole.
 */
package com.taldarex.wuye.net.Bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 工单物料（单价、出库数量为文本），保存到本地
 */
public class MaterialItem extends LitePalSupport implements Serializable {

    private String materialname;
    private String taxprice;
    private String outnum;

    public String getMaterialname() {
        return materialname;
    }

    public void setMaterialname(String materialname) {
        this.materialname = materialname;
    }

    public String getTaxprice() {
        return taxprice;
    }

    public void setTaxprice(String taxprice) {
        this.taxprice = taxprice;
    }

    public String getOutnum() {
        return outnum;
    }

    public void setOutnum(String outnum) {
        this.outnum = outnum;
    }
}
