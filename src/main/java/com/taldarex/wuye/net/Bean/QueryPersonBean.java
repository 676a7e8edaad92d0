/*
 * Gson target for the contact reply: StateCode, ErrorMsg and the Result list of QueryPersonInfo.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 联系人接口返回：StateCode 0 成功，4 出错（ErrorMsg）
 */
public class QueryPersonBean implements Serializable {

    public int StateCode;
    public String ErrorMsg;
    public List<QueryPersonInfo> Result;
}
