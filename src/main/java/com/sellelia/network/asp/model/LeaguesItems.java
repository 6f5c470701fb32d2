/*
 * Holds a league from the lookup data: id, name, logo and type from JSON, plus a selection flag
 * the client sets.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaguesItems implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    /**
     * Kept as the raw string sent, with no parsing into an enum here.
     */
    @SerializedName("league_type")
    private String leagueType;
    // Chosen on the league strip; not sent by the API.
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLeagueType() {
        return leagueType;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only sets this one flag, and no other league in a list is cleared here.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
