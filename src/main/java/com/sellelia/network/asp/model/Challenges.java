package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// A challenge shown in the grid of the challenge details sheet.
public class Challenges implements Serializable {
    @SerializedName("name")
    private String name;
    /**
     * coins is 0 when the key is absent.
     */
    @SerializedName("coins")
    private int coins;

    public String getName() {
        return name;
    }

    public int getCoins() {
        return coins;
    }
}
