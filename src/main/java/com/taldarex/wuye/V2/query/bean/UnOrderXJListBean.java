/*
 * Wraps a data list of NewInspectionPoolBean items, the type that UnOrderInspectionAdapter binds
 * to rows.
 */
package com.taldarex.wuye.V2.query.bean;

import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionPoolBean;

import java.io.Serializable;
import java.util.List;

public class UnOrderXJListBean implements Serializable {

    public List<NewInspectionPoolBean> data;
}
