/*
 * Filter entry of the inspection response. Gson maps index, the data object and the child list of
 * contracts, and LitePal can persist it through DataSupport. userid is read from the application
 * object each time an instance is built.
 */
package com.taldarex.wuye.V2.works.examine.bean;

import com.google.gson.annotations.SerializedName;
import com.taldarex.wuye.V2.App;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ExamineProject extends DataSupport implements Serializable {
    private String fromValue;

    public String getFromValue() {
        return fromValue;
    }

    public void setFromValue(String fromValue) {
        this.fromValue = fromValue;
    }

    /**
     * The field initializer calls App.getMyApplication() on every construction, Gson's included,
     * so the application must be set up first. This field has no accessor.
     */
    private String userid = App.getMyApplication().getUserId_2();

    /**
     * An int id, unlike the long ids of the other beans.
     */
    private int id;

    @SerializedName("index")
    private int index;

    @SerializedName("data")
    private ExamineProjectDetail  projectDetails ;

    @SerializedName("child")
    private List<Examinecontract> examinecontracts;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Examinecontract> getExaminecontracts() {
        return examinecontracts;
    }

    public void setExaminecontracts(List<Examinecontract> examinecontracts) {
        this.examinecontracts = examinecontracts;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ExamineProjectDetail getProjectDetails() {
        return projectDetails;
    }

    public void setProjectDetails(ExamineProjectDetail projectDetails) {
        this.projectDetails = projectDetails;
    }
}
