/*
 * Holds one league table as Gson reads it: the id, a title, the team rows and the coloured labels.
 */
package com.sellelia.network.asp.model.table;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class TablItems implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * These lists have no initializer, so unlike SubscriptionType's lists they are null when the
     * key is absent.
     */
    @SerializedName("items")
    private ArrayList<TableRow> items;
    @SerializedName("labels")
    private ArrayList<TableLabel> labels;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<TableRow> getItems() {
        return items;
    }

    public ArrayList<TableLabel> getLabels() {
        return labels;
    }
}
