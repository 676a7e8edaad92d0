/*
 * Describes one standard job from JSON: its key and name, a list of OperationDetailBean rows under
 * Datas and a list of OperationImageBean entries under Images. @SerializedName maps the
 * capitalised JSON keys onto camel-case fields. Renaming a field therefore leaves parsing
 * unchanged, but editing an annotation changes which key is read.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OperationBean implements Serializable {

    @SerializedName("Pk_std_job")
    private String pkStdJob;
    @SerializedName("Std_job_name")
    private String stdJobName;

    /**
     * Despite its name, holds the whole Datas list. An absent key leaves it null rather than
     * empty.
     */
    @SerializedName("Datas")
    private List<OperationDetailBean> detailBean;

    @SerializedName("Images")
    private List<OperationImageBean> images;

    public String getPkStdJob() {
        return pkStdJob;
    }

    public void setPkStdJob(String pkStdJob) {
        this.pkStdJob = pkStdJob;
    }

    public String getStdJobName() {
        return stdJobName;
    }

    public void setStdJobName(String stdJobName) {
        this.stdJobName = stdJobName;
    }

    public List<OperationImageBean> getImages() {
        return images;
    }

    public void setImages(List<OperationImageBean> images) {
        this.images = images;
    }

    public List<OperationDetailBean> getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(List<OperationDetailBean> detailBean) {
        this.detailBean = detailBean;
    }
}
