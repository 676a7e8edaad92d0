/*
 * Passes a complaint-type JSON reply unchanged to ResponseData's constructor.
 */
package com.taldarex.wuye.InternalComplaint.Response;

import com.taldarex.wuye.net.ResponseData;

public class ComplaintTypeResponse extends ResponseData {
    public ComplaintTypeResponse(String json) {
        super(json);
    }
}
