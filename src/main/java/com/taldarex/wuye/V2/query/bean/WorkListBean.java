/*
 * Pairs a querytype string with one QueryWorkData result and the project list.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;
import java.util.List;

public class WorkListBean implements Serializable {

    public String querytype;
    public QueryWorkData data;
    public List<ProjectList> projectlist;


}
