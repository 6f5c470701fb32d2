/*
 * Holds a titled stats table, with an id and its list of StatItem entries.
 */
package com.sellelia.network.asp.model.stats;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class StatsItems implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * Null when the key is absent, because this list has no initial value.
     */
    @SerializedName("items")
    private ArrayList<StatItem> items;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<StatItem> getItems() {
        return items;
    }
}
