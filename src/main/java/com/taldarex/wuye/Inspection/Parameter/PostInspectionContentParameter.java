/*
 * Holds one inspection result item as ten string fields and maps each field to a key of the same
 * name. PostInspectionPlansParameter also serializes lists of these objects with Gson. Gson reads
 * the private fields by name, so the field names here also become the JSON keys in that payload.
 */
package com.taldarex.wuye.Inspection.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class PostInspectionContentParameter extends ApiParameter {

    /**
     * Unlike the other fields, this one has no empty-string default. The constructor assigns all
     * ten fields anyway, so each one ends up equal to what the caller passed, null included.
     */
    private String pk_std_job_task;
    private String job_content = "";
    private String check_means = "";
    private String std_need = "";
    private String pk_stdjobtaskitem = "";
    private String test_results = "";
    private String actu_start_date = "";
    private String actu_start_time = "";
    private String cmemo = "";
    private String unusual = "";

    /**
     * All ten arguments are positional Strings, so swapping two of them, such as actu_start_date
     * and actu_start_time, compiles without error.
     */
    public PostInspectionContentParameter(String pk_std_job_task, String job_content, String check_means, String std_need,
                                          String pk_stdjobtaskitem, String test_results, String actu_start_date, String actu_start_time,
                                          String cmemo, String unusual) {
        this.pk_std_job_task = pk_std_job_task;
        this.job_content = job_content;
        this.check_means = check_means;
        this.std_need = std_need;
        this.pk_stdjobtaskitem = pk_stdjobtaskitem;
        this.test_results = test_results;
        this.actu_start_date = actu_start_date;
        this.actu_start_time = actu_start_time;
        this.cmemo = cmemo;
        this.unusual = unusual;
    }

    @Override
    public ApiParamMap buildExterParameter() {

        ApiParamMap map = new ApiParamMap();
        map.put("pk_std_job_task", new ApiParamMap.ParamData((pk_std_job_task)));
        map.put("job_content", new ApiParamMap.ParamData(job_content));
        map.put("check_means", new ApiParamMap.ParamData(check_means));
        map.put("std_need", new ApiParamMap.ParamData(std_need));
        map.put("pk_stdjobtaskitem", new ApiParamMap.ParamData(pk_stdjobtaskitem));
        map.put("test_results", new ApiParamMap.ParamData(test_results));
        map.put("actu_start_date", new ApiParamMap.ParamData(actu_start_date));
        map.put("actu_start_time", new ApiParamMap.ParamData(actu_start_time));
        map.put("cmemo", new ApiParamMap.ParamData(cmemo));
        map.put("unusual", new ApiParamMap.ParamData(unusual));

        return map;
    }
}
