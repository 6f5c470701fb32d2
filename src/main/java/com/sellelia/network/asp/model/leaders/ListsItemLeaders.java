/*
 * Holds one leaderboard row: rank, user and total points.
 */
package com.sellelia.network.asp.model.leaders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// A row of the challenge's leaderboard.
public class ListsItemLeaders implements Serializable {
    /**
     * The rank comes from the server, not from the row's place in the list.
     */
    @SerializedName("rank")
    private int rank;
    @SerializedName("user")
    private User user;
    @SerializedName("total_points")
    private int totalPoints;

    public int getRank() {
        return rank;
    }

    public User getUser() {
        return user;
    }

    public int getTotalPoints() {
        return totalPoints;
    }
}
