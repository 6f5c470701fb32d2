package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

// The user's order of an item: present once the item is bought or won.
public class DigitalOffersItemOrder implements Serializable {
    /**
     * purchaseAt is kept as the raw string the API sends, with no date parsing here.
     */
    @SerializedName("order_num")
    private String orderNum;
    /**
     * coins is an int, while the money fields below are doubles.
     */
    @SerializedName("coins")
    private int coins;
    @SerializedName("status")
    private String status;
    @SerializedName("status_title")
    private String statusTitle;
    @SerializedName("purchase_at")
    private String purchaseAt;
    // A currency product's order: its price, the total paid, where it goes and the options chosen.
    @SerializedName("product_price")
    private double productPrice;
    @SerializedName("total_cost")
    private double totalCost;
    @SerializedName("delivery_address")
    private String deliveryAddress;
    /**
     * No default list, so this is null when the key is absent.
     */
    @SerializedName("product_options")
    private List<DigitalOffersItemOption> productOptions;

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

    public double getProductPrice() {
        return productPrice;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public List<DigitalOffersItemOption> getProductOptions() {
        return productOptions;
    }
}
