/*
 * Holds one plan read by Gson, including its nested type object. Every field is read-only after
 * parsing.
 */
package com.sellelia.network.asp.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// A priced plan of a subscription type: "monthly" or "annually", bought as productIdAndroid on Play.
public class PlansItem implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("subscription_type")
    private String subscriptionType;
    @SerializedName("currency")
    private String currency;
    /**
     * Primitive doubles, so an absent cost or discount reads as 0.0 rather than null.
     */
    @SerializedName("cost")
    private double cost;
    @SerializedName("discount")
    private double discount;
    @SerializedName("product_id_android")
    private String productIdAndroid;
    /**
     * A nested object that Gson parses recursively; it stays null when the key is missing.
     */
    @SerializedName("subscription_type_object")
    private SubscriptionTypeObject subscriptionTypeObject;

    public int getId() {
        return id;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public String getCurrency() {
        return currency;
    }

    public double getCost() {
        return cost;
    }

    public double getDiscount() {
        return discount;
    }

    public String getProductIdAndroid() {
        return productIdAndroid;
    }

    public SubscriptionTypeObject getSubscriptionTypeObject() {
        return subscriptionTypeObject;
    }

    @Override
    public String toString() {
        // Prints only the identifying fields (id, type and store product id) and leaves out price,
        // currency and discount.
        return "PlansItem{id=" + id + ", subscriptionType=" + subscriptionType + ", productIdAndroid=" + productIdAndroid + "}";
    }
}
