/*
 * Holds the user shown in a leaderboard row: id, name, photo URL and coins held.
 */
package com.sellelia.network.asp.model.leaders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// The user of a leaderboard row.
public class User implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("photo")
    private String photo;
    /**
     * Read from the "bag_coins" key, and 0 when absent.
     */
    @SerializedName("bag_coins")
    private int bagCoins;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getBagCoins() {
        return bagCoins;
    }
}
