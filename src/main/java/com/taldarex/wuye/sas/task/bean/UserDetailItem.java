package com.taldarex.wuye.sas.task.bean;

import com.taldarex.wuye.V2.mine.bean.LearnBean;
import com.taldarex.wuye.V2.mine.bean.WorkHistory;

/**
 * One row of the staff record list: type 1 学习经历 title, 2 工作经历 title, 3 a school, 4 an employer.
 */
public class UserDetailItem {

    private int type;
    private LearnBean learnBean;
    private WorkHistory workBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LearnBean getLearnBean() {
        return learnBean;
    }

    public void setLearnBean(LearnBean learnBean) {
        this.learnBean = learnBean;
    }

    public WorkHistory getWorkBean() {
        return workBean;
    }

    public void setWorkBean(WorkHistory workBean) {
        this.workBean = workBean;
    }
}
