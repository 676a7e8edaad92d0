package com.taldarex.wuye.V2.rentControl.house.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a payment order request: the QR code URL to show and the order id to poll.
 */
public class PayResult {

    @SerializedName("url")
    private String url;
    @SerializedName("order_id")
    private String order_id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
