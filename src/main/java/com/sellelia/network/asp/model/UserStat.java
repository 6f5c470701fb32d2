package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// One of the user's figures (rank, points or coins) this week and all-time.
public class UserStat implements Serializable {
    /**
     * A long even for rank. Both figures read 0 when their keys are missing.
     */
    @SerializedName("this_week")
    private long thisWeek;
    @SerializedName("all_time")
    private long allTime;

    public long getThisWeek() {
        return thisWeek;
    }

    public long getAllTime() {
        return allTime;
    }
}
