/*
 * Sends one inspection category under the key Inspectioncategory, added to the map inherited from
 * NewBaseParameter.
 */
package com.taldarex.wuye.Inspection.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class ProjectIsFinishParameter extends NewBaseParameter {

    private String Inspectioncategory;

    public ProjectIsFinishParameter(String inspectioncategory) {
        Inspectioncategory = inspectioncategory;

    }

    @Override
    public ApiParamMap buildExterParameter() {
        // Adds to and returns the inherited mMap instead of building a new map.
        mMap.put("Inspectioncategory", new ApiParamMap.ParamData(Inspectioncategory));

        return mMap;
    }

}
