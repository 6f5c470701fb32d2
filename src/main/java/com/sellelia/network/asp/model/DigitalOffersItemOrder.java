package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// The user's order of an item: present once the item is bought or won.
public class DigitalOffersItemOrder implements Serializable {
    @SerializedName("order_num")
    private String orderNum;
    @SerializedName("coins")
    private int coins;
    @SerializedName("status")
    private String status;
    @SerializedName("status_title")
    private String statusTitle;
    @SerializedName("purchase_at")
    private String purchaseAt;

    public String getOrderNum() {
        return orderNum;
    }

    public int getCoins() {
        return coins;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getPurchaseAt() {
        return purchaseAt;
    }
}
