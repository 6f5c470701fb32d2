/*
 * Holds the user's prediction record, all-time and for this week. Each period has a count of
 * correct predictions, a total and a rate.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// The user's predictions: right ones out of all, and the rate, all-time and this week.
public class UserExpectations implements Serializable {
    @SerializedName("all_time")
    private int allTime;
    @SerializedName("all_time_total")
    private int allTimeTotal;
    /**
     * The rate arrives as a string and is not computed here from the counts, so 12 right out of 20
     * shows whatever string the server sent, not a derived 60.
     */
    @SerializedName("all_time_percent")
    private String allTimePercent;
    /**
     * The week's pair mirrors the all-time pair, with its rate also kept as a string.
     */
    @SerializedName("this_week")
    private int thisWeek;
    @SerializedName("this_week_total")
    private int thisWeekTotal;
    @SerializedName("this_week_percent")
    private String thisWeekPercent;

    public int getAllTime() {
        return allTime;
    }

    public int getAllTimeTotal() {
        return allTimeTotal;
    }

    public String getAllTimePercent() {
        return allTimePercent;
    }

    public int getThisWeek() {
        return thisWeek;
    }

    public int getThisWeekTotal() {
        return thisWeekTotal;
    }

    public String getThisWeekPercent() {
        return thisWeekPercent;
    }
}
