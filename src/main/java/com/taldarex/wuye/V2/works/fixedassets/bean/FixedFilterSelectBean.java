/*
 * Collects one filter choice: single project, building, floor and house keys, plus lists of the
 * chosen organisations, receivers, check, state and category values. No field is initialised, so
 * any of them may be null, including the lists.
 */
package com.taldarex.wuye.V2.works.fixedassets.bean;

import java.io.Serializable;
import java.util.List;

public class FixedFilterSelectBean implements Serializable{
    public String pk_project;//项目
    public String pk_build;    /*楼栋*/
    public String pk_floor;    /*楼层*/
    public String pk_houses;
    public List<OrgOperatorBean> orgSelectList;
    public List<String> receiverSelectList;
    public List<String> checkSelectList;
    public List<String> stateSelectList;
    public List<String> categorySelectList;
}
