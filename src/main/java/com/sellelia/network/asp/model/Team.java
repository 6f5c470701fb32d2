/*
 * Holds a team's id, full and short names, logo URL and favourite flag, filled by Gson and read
 * through getters.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Team implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("short_name")
    private String shortName;
    @SerializedName("logo")
    private String logo;
    /**
     * Sent as an int rather than a boolean and returned as is, so callers test it as a number, and
     * it is 0 when the key is absent.
     */
    @SerializedName("is_favorite")
    private int isFavorite;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLogo() {
        return logo;
    }

    public int getIsFavorite() {
        return isFavorite;
    }
}
