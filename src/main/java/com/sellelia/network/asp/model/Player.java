/*
 * Holds a player the user has: name, photo URL and team.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// A player the user holds.
public class Player implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("photo")
    private String photo;
    /**
     * A full Team object, so the player's team logo and name are available without another lookup.
     */
    @SerializedName("team")
    private Team team;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public Team getTeam() {
        return team;
    }
}
