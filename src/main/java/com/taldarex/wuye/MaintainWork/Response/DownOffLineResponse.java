/*
 * Wraps the offline-download reply: the base class parses the raw string, then Gson deserialises
 * its result field into an OffLineMaintainWorkDataInfo tree.
 */
package com.taldarex.wuye.MaintainWork.Response;

import com.taldarex.wuye.MaintainWork.Bean.OffLineMaintainWorkDataInfo;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.ResponseDataCode;

public class DownOffLineResponse extends ResponseDataCode {
	public  OffLineMaintainWorkDataInfo offLineMaintainWorkDataInfo;
	public DownOffLineResponse(String response) {
		super(response);
		offLineMaintainWorkDataInfo = GsonUtils.getGsson().fromJson(result, OffLineMaintainWorkDataInfo.class);
	}
}
