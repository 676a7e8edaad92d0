/*
 * Holds the floors of one building as BuildDetailVOsBean items, each with its houses, and serves
 * as the detail object inside MeterReadingBuildBean. It extends LitePal's DataSupport and is
 * Serializable.
 */
package com.taldarex.wuye.V2.works.enertgymeter.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MeterReadingInfo extends DataSupport implements Serializable{
    private List<BuildDetailVOsBean> buildDetailVOs;
    private long id;

    public List<BuildDetailVOsBean> getBuildDetailVOs() {
        return buildDetailVOs;
    }

    public void setBuildDetailVOs(List<BuildDetailVOsBean> buildDetailVOs) {
        this.buildDetailVOs = buildDetailVOs;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
