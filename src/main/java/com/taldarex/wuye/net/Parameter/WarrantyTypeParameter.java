/*
 * Builds the request map for type lookups in three shapes, one per constructor: by level with
 * keyword and project, by level with isall, or by doctype with project and keyword. Each
 * constructor fills only its own fields. buildExterParameter adds the optional keys only when they
 * are non-null.
 */
package com.taldarex.wuye.net.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * 报修类型（工单类型）查询参数
 */
public class WarrantyTypeParameter extends ApiParameter {
    /**
     * Read from the application when the object is built.
     */
    String accountcode = App.getMyApplication().getAccountCode();
    String userid;
    String level;
    String keyword;
    String pk_project;
    String isall;
    String doctype;

    /**
     * 按关键字和项目查询某一级类型
     */
    public WarrantyTypeParameter(String userid, int level, String keyword, String pk_project) {
        this.userid = userid;
        // The int is turned into text, for example 2 becomes "2", so it sits in the same String
        // field that the second constructor fills directly.
        this.level = String.valueOf(level);
        this.keyword = keyword;
        this.pk_project = pk_project;
    }

    /**
     * 查询某一级的全部类型（isall 为 Y 时）
     */
    public WarrantyTypeParameter(String userid, String level, String isall) {
        this.userid = userid;
        this.level = level;
        this.isall = isall;
    }

    /**
     * 按档案类型（doctype）查询，领料的物料分类用
     */
    public WarrantyTypeParameter(String userid, String doctype, String pk_project, String keyword) {
        // Every argument here is a String, so arguments passed in the wrong order still compile.
        // The order is userid, doctype, pk_project, keyword.
        this.userid = userid;
        this.doctype = doctype;
        this.pk_project = pk_project;
        this.keyword = keyword;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        // Only the values a constructor set are sent.
        ApiParamMap map = new ApiParamMap();
        // userid, accountcode and level are always put, even when null. The doctype constructor
        // never sets level, so that shape sends level as a null value.
        map.put("userid", new ApiParamMap.ParamData(userid));
        map.put("accountcode", new ApiParamMap.ParamData(accountcode));
        map.put("level", new ApiParamMap.ParamData(level));
        if (keyword != null) {
            map.put("keyword", new ApiParamMap.ParamData(keyword));
        }
        if (pk_project != null) {
            map.put("pk_project", new ApiParamMap.ParamData(pk_project));
        }
        if (isall != null) {
            map.put("isall", new ApiParamMap.ParamData(isall));
        }
        if (doctype != null) {
            map.put("doctype", new ApiParamMap.ParamData(doctype));
        }
        return map;
    }
}
