package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * The EHS projects of the user; the first is the one a screen starts with.
 */
public class EhsProjectBean {
    private List<EhsProject> projectDetail;

    public List<EhsProject> getProjectDetail() {
        return projectDetail;
    }
}
