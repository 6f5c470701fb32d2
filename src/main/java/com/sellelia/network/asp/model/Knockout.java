/*
 * Pairs a knockout bracket's id with its rounds, which are held in KnockoutItems.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Knockout implements Serializable {
    @SerializedName("id")
    private int id;
    /**
     * Null when the JSON has no "items" key.
     */
    @SerializedName("items")
    private KnockoutItems items;

    public int getId() {
        return id;
    }

    public KnockoutItems getItems() {
        return items;
    }
}
