package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

// The lookup data the app loads at start.
public class LookUp implements Serializable {
    @SerializedName("leagues")
    private ArrayList<LeaguesItems> leagues;
    // The store's Telegram account, where orders are followed up.
    @SerializedName("telegram")
    private String telegram;

    public ArrayList<LeaguesItems> getLeagues() {
        return leagues;
    }

    public void setLeagues(ArrayList<LeaguesItems> leagues) {
        this.leagues = leagues;
    }

    public String getTelegram() {
        return telegram;
    }
}
