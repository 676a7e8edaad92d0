/*
 * Work counts for one project: unfinishing, finishing and sumnum totals, plus ListBean pairs that
 * QueryListAdapter can display.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;
import java.util.List;

public class QueryWorkData implements Serializable {

    public String pk_project;
    public String project_name;
    public int unfinishing;
    public int finishing;
    public int sumnum;
    public List<ListBean> list;
}
