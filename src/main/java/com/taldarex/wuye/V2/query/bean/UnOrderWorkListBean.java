/*
 * Wraps the data list of UnOrderWorkData records for UnOrderWorkListAdapter.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;
import java.util.List;

public class UnOrderWorkListBean implements Serializable {


    public List<UnOrderWorkData> data;


}
