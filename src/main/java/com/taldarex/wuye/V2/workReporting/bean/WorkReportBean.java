package com.taldarex.wuye.V2.workReporting.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The work reports of one person on the track day, as the line-points query returns them.
 */
public class WorkReportBean implements Serializable {

    private List<WorkReportInfoBean> workreportinfo;

    public List<WorkReportInfoBean> getWorkreportinfo() {
        return workreportinfo;
    }

    public void setWorkreportinfo(List<WorkReportInfoBean> workreportinfo) {
        this.workreportinfo = workreportinfo;
    }
}
