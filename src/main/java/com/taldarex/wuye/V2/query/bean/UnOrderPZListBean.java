/*
 * Wraps the data list of UNOrderPZData records for UnOrderQualityAdapter.
 */
package com.taldarex.wuye.V2.query.bean;

import java.io.Serializable;
import java.util.List;

public class UnOrderPZListBean implements Serializable {

    public List<UNOrderPZData> data;

}
