/*
 * Holds one team's line in a league table, filled by Gson from the JSON keys. Every count is a
 * primitive int and reads as 0 when its key is missing. The team is a nested object that stays
 * null when missing.
 */
package com.sellelia.network.asp.model.table;

import com.google.gson.annotations.SerializedName;
import com.sellelia.network.asp.model.Team;
import java.io.Serializable;

public class TableRow implements Serializable {
    @SerializedName("position")
    private int position;
    @SerializedName("team")
    private Team team;
    @SerializedName("played")
    private int played;
    @SerializedName("won")
    private int won;
    @SerializedName("drawn")
    private int drawn;
    @SerializedName("lost")
    private int lost;
    /**
     * Can be negative, for example 10 goals scored against 14 conceded gives -4.
     */
    @SerializedName("goal_difference")
    private int goalDifference;
    @SerializedName("points")
    private int points;
    /**
     * A colour string, kept as text exactly as the server sends it.
     */
    @SerializedName("color")
    private String color;

    public int getPosition() {
        return position;
    }

    public Team getTeam() {
        return team;
    }

    public int getPlayed() {
        return played;
    }

    public int getWon() {
        return won;
    }

    public int getDrawn() {
        return drawn;
    }

    public int getLost() {
        return lost;
    }

    public int getGoalDifference() {
        return goalDifference;
    }

    public int getPoints() {
        return points;
    }

    public String getColor() {
        return color;
    }
}
