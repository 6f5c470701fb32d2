package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// The reply to a redeem: the order the server made.
public class Redeem implements Serializable {
    /**
     * A string, so keep any leading zeros. It is null if the reply has no order.
     */
    @SerializedName("order_num")
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }
}
