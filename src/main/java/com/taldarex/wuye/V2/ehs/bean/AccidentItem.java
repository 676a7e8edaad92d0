package com.taldarex.wuye.V2.ehs.bean;

import java.util.List;

/**
 * An accident event of a project (pk_org its organisation): its type, time, place, state (处理中 until it is finished, then 已完成) and whether the
 * user may finish it (Show_button "Y"). The detail adds its course, the government's involvement and the
 * verdict, the injured people, damaged property and safety measures, and once finished the measures,
 * cause, outcome and opinion.
 */
public class AccidentItem {
    private String pk_accidentevent;
    private String pk_org;
    private String accident_type;
    private String happen_time;
    private String address;
    private String state;
    private String Show_button;
    private String creator;
    private String experience;
    private String government;
    private String verdict;
    private String measure;
    private String reason;
    private String finish_state;
    private String suggest;
    private List<AddAccident> injured;
    private List<AddAccident> property;
    private List<AddAccident> safe;

    public String getPk_accidentevent() {
        return pk_accidentevent;
    }

    public String getPk_org() {
        return pk_org;
    }

    public String getAccident_type() {
        return accident_type;
    }

    public String getHappen_time() {
        return happen_time;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public String getShow_button() {
        return Show_button;
    }

    public String getCreator() {
        return creator;
    }

    public String getExperience() {
        return experience;
    }

    public String getGovernment() {
        return government;
    }

    public String getVerdict() {
        return verdict;
    }

    public String getMeasure() {
        return measure;
    }

    public String getReason() {
        return reason;
    }

    public String getFinish_state() {
        return finish_state;
    }

    public String getSuggest() {
        return suggest;
    }

    public List<AddAccident> getInjured() {
        return injured;
    }

    public List<AddAccident> getProperty() {
        return property;
    }

    public List<AddAccident> getSafe() {
        return safe;
    }
}
