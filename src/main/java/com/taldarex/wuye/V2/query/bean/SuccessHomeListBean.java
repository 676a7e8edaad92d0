/*
 * Wraps the data list of SuccessData rows shown by SuccessListAdapter.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;
import java.util.List;

public class SuccessHomeListBean implements Serializable {
    public List<SuccessData> data;
}
