/*
 * Holds one top leader: the user and total points, with no rank field, unlike ListsItemLeaders.
 */
package com.sellelia.network.asp.model.leaders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// One of the challenge's top three.
public class TopLeadersItem implements Serializable {
    /**
     * The same User type as the leaderboard rows.
     */
    @SerializedName("user")
    private User user;
    @SerializedName("total_points")
    private int totalPoints;

    public User getUser() {
        return user;
    }

    public int getTotalPoints() {
        return totalPoints;
    }
}
