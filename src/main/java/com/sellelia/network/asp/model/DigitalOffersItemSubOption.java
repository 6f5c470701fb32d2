package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// A choice of an option, and what it adds to the product's price (in the product's currency).
public class DigitalOffersItemSubOption implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * An int, so a fractional extra cannot be held. It is 0 when the key is absent.
     */
    @SerializedName("price_extra")
    private int priceExtra;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPriceExtra() {
        return priceExtra;
    }
}
