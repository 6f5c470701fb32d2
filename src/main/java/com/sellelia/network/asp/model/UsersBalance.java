package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UsersBalance implements Serializable {
    @SerializedName("coins")
    private int coins;

    public int getCoins() {
        return coins;
    }
}
