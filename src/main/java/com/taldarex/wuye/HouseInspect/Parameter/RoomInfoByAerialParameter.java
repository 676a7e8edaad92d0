/*
 * Collects the filters for a paged room lookup: project, house type, page number, page size, and a
 * building-or-unit key with its code. All six are kept as strings in constructor order and copied
 * unchanged into the inherited mMap by buildExterParameter, which returns that map.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.system.NewBaseParameter;

public class RoomInfoByAerialParameter extends NewBaseParameter {

    public RoomInfoByAerialParameter(String pkProject,
                                     String pkHouseType,
                                     String page,
                                     String pageSize,
                                     String buildPKOrUnitPK,
                                     String buildOrUnitCode) {
        this.pkProject = pkProject;
        this.pkHouseType = pkHouseType;
        this.page = page;
        this.pageSize = pageSize;
        this.buildPKOrUnitPK = buildPKOrUnitPK;
        this.buildOrUnitCode = buildOrUnitCode;
    }

    private String pkProject;
    private String pkHouseType;
    private String page;
    private String pageSize;
    private String buildPKOrUnitPK;
    private String buildOrUnitCode;


    @Override
    public ApiParamMap buildExterParameter() {

                mMap.put("PkProject", new ApiParamMap.ParamData(pkProject));
                mMap.put("PkHouseType", new ApiParamMap.ParamData(pkHouseType));
                // The paging keys here are capitalised Page and PageSize, whereas
                // HouseInspectListParameter sends lowercase page and pageSize.
                mMap.put("Page", new ApiParamMap.ParamData(page));
                mMap.put("PageSize", new ApiParamMap.ParamData(pageSize));
                mMap.put("BuildPKOrUnitPK", new ApiParamMap.ParamData(buildPKOrUnitPK));
                mMap.put("BuildOrUnitCode", new ApiParamMap.ParamData(buildOrUnitCode));

        return mMap;
    }
}
