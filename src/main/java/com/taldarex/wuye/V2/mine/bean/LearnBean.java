/*
 * Holds one education entry of a staff record: school, major, level and time span. Gson fills it
 * as an element of UserDetail's learningHistory.
 */
package com.taldarex.wuye.V2.mine.bean;

/**
 * 学习经历: one school of the staff record.
 */
public class LearnBean {

    private String school;
    private String major;
    private String education;
    /**
     * Dates stay as the Strings received; nothing parses them or checks that startDate comes
     * before endDate.
     */
    private String startDate;
    private String endDate;

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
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
