/*
 * Holds one table legend entry, a title and a colour string, filled by Gson and read only through
 * getters.
 */
package com.sellelia.network.asp.model.table;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TableLabel implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("color")
    private String color;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }
}
