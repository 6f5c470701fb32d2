/*
 * Holds a currency as Gson reads it from JSON: its code, display name and exchange rate against
 * SAR, all read-only through getters.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DigitalOffersItemCurrency implements Serializable {
    @SerializedName("code")
    private CurrencyCode code;
    @SerializedName("name")
    private String name;
    /**
     * LookUp.getDiscountMoney divides by this value, so a missing key, which leaves 0, makes that
     * result infinite.
     */
    @SerializedName("sar_exchange")
    private double sarExchange;

    public CurrencyCode getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getSarExchange() {
        return sarExchange;
    }
}
