/*
 * Groups a pk_date string, a photo path, an org.json JSONArray and a list of
 * PostInspectionPlansParameter so they can be passed around as one object. Unlike the other
 * classes here, it has no @SerializedName keys and is not Serializable. JSONArray is not
 * Serializable either, so an instance cannot go into an Intent as a Serializable extra.
 */
package com.taldarex.wuye.Inspection.Bean;

import com.taldarex.wuye.Inspection.Parameter.PostInspectionPlansParameter;

import java.util.List;

import org.json.JSONArray;

public class PostContent {
    private String pk_date;
    private String photoPath;
    private JSONArray array;
    private List<PostInspectionPlansParameter> postInspectionPlansParameters;

    public String getPk_date() {
        return pk_date;
    }

    public void setPk_date(String pk_date) {
        this.pk_date = pk_date;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public JSONArray getArray() {
        return array;
    }

    public void setArray(JSONArray array) {
        this.array = array;
    }

    public List<PostInspectionPlansParameter> getPostInspectionPlansParameters() {
        return postInspectionPlansParameters;
    }

    public void setPostInspectionPlansParameters(List<PostInspectionPlansParameter> postInspectionPlansParameters) {
        this.postInspectionPlansParameters = postInspectionPlansParameters;
    }
}
