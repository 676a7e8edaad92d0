package com.taldarex.wuye.V2.ehs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The type tree of accidents and contingency plans: the first-level types, each with its children.
 */
public class ContingencyTypeResultBean implements Serializable {
    private List<ContingencyTypeBean> typeDetail;

    public List<ContingencyTypeBean> getTypeDetail() {
        return typeDetail;
    }
}
