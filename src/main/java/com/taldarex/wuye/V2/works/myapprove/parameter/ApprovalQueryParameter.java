/*
 * Carries the filters for an approval list query and turns them into an ApiParamMap of twelve
 * named entries when buildExterParameter is called. The account code and user id come from the
 * application object when the instance is created, while the other ten values are stored from the
 * constructor unchanged.
 */
package com.taldarex.wuye.V2.works.myapprove.parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

public class ApprovalQueryParameter extends ApiParameter {
	 /**
	  * Read once at construction, so a later change to the application's account code is not seen
	  * by this instance.
	  */
	 private String AccountCode= App.getMyApplication().getAccountCode();
	 private String UserID;
	 private String State;
	 private String Auditor;
	 private String Sponsor;
	 private String Type;
	 private String StartTime_B;
	 private String StartTime_E;
	 private String Auditdate_B;
	 private String Auditdate_E;
	 private String Page;
	 private String ListType;

	public ApprovalQueryParameter(String state, String auditor, String sponsor, String type, String startTime_b, String startTime_e, String auditdate_b, String auditdate_e, String page, String listType) {
		// The user id is taken from the application here and is not passed in by the caller.
		UserID=App.getMyApplication().getUserId_2();
		State = state;
		Auditor = auditor;
		Sponsor = sponsor;
		Type = type;
		StartTime_B = startTime_b;
		StartTime_E = startTime_e;
		Auditdate_B = auditdate_b;
		Auditdate_E = auditdate_e;
		Page = page;
		ListType = listType;
	}

	@Override
	public ApiParamMap buildExterParameter() {
		// Each key matches the field it is read from, and every field is put into the map, null
		// ones included, wrapped in ParamData.
		ApiParamMap params =new ApiParamMap();
		params.put("AccountCode", new ApiParamMap.ParamData(AccountCode));
		params.put("UserID", new ApiParamMap.ParamData(UserID));
		params.put("State", new ApiParamMap.ParamData(State));
		params.put("Auditor", new ApiParamMap.ParamData(Auditor));
		params.put("Sponsor", new ApiParamMap.ParamData(Sponsor));
		params.put("Type", new ApiParamMap.ParamData(Type));
		params.put("StartTime_B", new ApiParamMap.ParamData(StartTime_B));
		params.put("StartTime_E", new ApiParamMap.ParamData(StartTime_E));
		params.put("Auditdate_B", new ApiParamMap.ParamData(Auditdate_B));
		params.put("Auditdate_E", new ApiParamMap.ParamData(Auditdate_E));
		params.put("Page", new ApiParamMap.ParamData(Page));
		params.put("ListType", new ApiParamMap.ParamData(ListType));
		return params;
	}
}
