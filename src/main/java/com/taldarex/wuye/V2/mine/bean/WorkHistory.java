/*
 * Holds one former job of a staff record, filled by Gson as an element of UserDetail's
 * workHistory; plain fields with no logic.
 */
package com.taldarex.wuye.V2.mine.bean;

/**
 * 工作经历: one former employer of the staff record.
 */
public class WorkHistory {

    private String company;
    private String position;
    /**
     * Both dates are raw Strings, neither parsed nor checked against each other.
     */
    private String startDate;
    private String endDate;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
