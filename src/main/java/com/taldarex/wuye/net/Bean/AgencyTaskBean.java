/*
 * Response wrapper made of a status code, an error text, and the task groups in Result.
 */
package com.taldarex.wuye.net.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 待办任务接口返回：StateCode 0 成功，4 出错（ErrorMsg）
 */
public class AgencyTaskBean implements Serializable {

    public int StateCode;
    public String ErrorMsg;
    public List<AgencyTaskInfo> Result;
}
