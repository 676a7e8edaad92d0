/*
 * Wraps the DMTasks JSON array so Gson can parse it into a list of DMTasksInfo in one step.
 */
package com.taldarex.wuye.MaintainWork.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MaintainInfo implements Serializable {
    @SerializedName("DMTasks")
    private List<DMTasksInfo> DMTasks;

    public List<DMTasksInfo> getDMTasks() {
        return DMTasks;
    }

    public void setDMTasks(List<DMTasksInfo> DMTasks) {
        this.DMTasks = DMTasks;
    }

}
