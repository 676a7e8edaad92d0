/*
 * Describes one finished inspection plan as eighteen string values and exposes them as a flat map
 * with one key per field. The content items arrive as a list and are serialized with Gson in the
 * constructor, so contents holds a JSON string. When PostInspectionParameter serializes a list of
 * these objects, contents is therefore embedded as a string within the plans JSON, not as nested
 * objects.
 */
package com.taldarex.wuye.Inspection.Parameter;

import com.google.gson.Gson;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

import java.util.List;

public class PostInspectionPlansParameter extends ApiParameter {

    private String pk_org;
    private String pk_patrolpoint;
    private String pk_astype;
    private String pk_std_job;
    private String std_job_name;
    private String pk_woplan;
    private String pk_assetscard;
    private String finishtime;
    private String finishdate;
    private String batchno;
    private String pendtime;
    private String pstarttime;
    private String plandate;
    private String finishman;
    private String checkresult;
    private String memo;
    private String contents;
    private String  photoName;

    /**
     * The constructor takes seventeen String arguments plus one list, all positional. Their order
     * must match the field meanings, since the compiler cannot catch a swap between two strings.
     */
    public PostInspectionPlansParameter( String pk_org,String pk_patrolpoint, String pk_astype, String pk_std_job,
                                        String std_job_name, String pk_woplan, String pk_assetscard, String finishtime,
                                        String finishdate, String batchno, String pendtime, String pstarttime,
                                        String plandate, String finishman, String checkresult, String memo, List<PostInspectionContentParameter> contentParameters, String photoName) {

        this.pk_org = pk_org;
        this.pk_patrolpoint = pk_patrolpoint;
        this.pk_astype = pk_astype;
        this.pk_std_job = pk_std_job;
        this.std_job_name = std_job_name;
        this.pk_woplan = pk_woplan;
        this.pk_assetscard = pk_assetscard;
        this.finishtime = finishtime;
        this.finishdate = finishdate;
        this.batchno = batchno;
        // The pendtime, pstarttime and plandate arguments are stored as passed.
        this.pendtime = pendtime;
        this.pstarttime = pstarttime;
        this.plandate = plandate;
        this.finishman = finishman;
        this.checkresult = checkresult;
        this.memo = memo;
        // The list is serialized now, so items added to contentParameters afterwards are not sent,
        // and a null list yields the string null.
        this.contents = new Gson().toJson(contentParameters);
        this.photoName = photoName;
    }


    @Override
    public ApiParamMap buildExterParameter() {

        ApiParamMap map = new ApiParamMap();
        // Each key matches its field name exactly, and the same names are the JSON keys Gson
        // produces when this object is serialized inside a plans list.
        map.put("pk_org", new ApiParamMap.ParamData(pk_org));
        map.put("pk_patrolpoint", new ApiParamMap.ParamData(pk_patrolpoint));
        map.put("pk_astype", new ApiParamMap.ParamData(pk_astype));//设备分类
        map.put("pk_std_job", new ApiParamMap.ParamData(pk_std_job));
        map.put("std_job_name", new ApiParamMap.ParamData(std_job_name));
        map.put("pk_woplan", new ApiParamMap.ParamData(pk_woplan));
        map.put("pk_assetscard", new ApiParamMap.ParamData(pk_assetscard));//设备主键
        map.put("finishtime", new ApiParamMap.ParamData(finishtime));
        map.put("finishdate", new ApiParamMap.ParamData(finishdate));
        map.put("batchno", new ApiParamMap.ParamData(batchno));
        map.put("pendtime", new ApiParamMap.ParamData(pendtime));
        map.put("pstarttime", new ApiParamMap.ParamData(pstarttime));
        map.put("plandate", new ApiParamMap.ParamData(plandate));
        map.put("finishman", new ApiParamMap.ParamData(finishman));
        map.put("checkresult", new ApiParamMap.ParamData(checkresult));
        map.put("memo", new ApiParamMap.ParamData(memo));
        map.put("contents", new ApiParamMap.ParamData(contents));
        // photoName is sent as the given string; no file is read or attached here.
        map.put("photoName", new ApiParamMap.ParamData(photoName));

        return map;
    }
}
