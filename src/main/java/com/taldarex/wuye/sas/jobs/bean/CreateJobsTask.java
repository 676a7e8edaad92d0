package com.taldarex.wuye.sas.jobs.bean;

import org.litepal.crud.DataSupport;

/**
 * 节点作业任务的本地缓存; cleared with the other user data at logout.
 */
public class CreateJobsTask extends DataSupport {

    private long id;
    private String taskJson;

    public long getId() {
        return id;
    }

    public String getTaskJson() {
        return taskJson;
    }

    public void setTaskJson(String taskJson) {
        this.taskJson = taskJson;
    }
}
