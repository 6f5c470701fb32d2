/*
 * Holds one entry in a stats table: a name, the team and an integer value.
 */
package com.sellelia.network.asp.model.stats;

import com.google.gson.annotations.SerializedName;
import com.sellelia.network.asp.model.Team;
import java.io.Serializable;

public class StatItem implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("team")
    private Team team;
    /**
     * A whole number, so fractional values cannot be held here.
     */
    @SerializedName("value")
    private int value;

    public String getName() {
        return name;
    }

    public Team getTeam() {
        return team;
    }

    public int getValue() {
        return value;
    }
}
