/*
 * Holds a knockout bracket from the round of 16 through the final, plus the winner. The early
 * rounds are split into an upper half and a lower half, and each slot is a Match. All fields are
 * filled by Gson and read through getters.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class KnockoutItems implements Serializable {
    /**
     * The round of 16 and the quarter-finals come as lists for each half, while from the
     * semi-finals on each slot holds a single Match.
     */
    @SerializedName("round16_upper")
    private ArrayList<Match> round16Upper;
    @SerializedName("round16_lower")
    private ArrayList<Match> round16Lower;
    @SerializedName("quarter_upper")
    private ArrayList<Match> quarterUpper;
    @SerializedName("quarter_lower")
    private ArrayList<Match> quarterLower;
    @SerializedName("semi_upper")
    private Match semiUpper;
    @SerializedName("semi_lower")
    private Match semiLower;
    /**
     * The third-place match, kept apart from the final.
     */
    @SerializedName("third")
    private Match third;
    /**
     * The JSON key is "final", which is a reserved word in Java, so the field and its getter use
     * another name.
     */
    @SerializedName("final")
    private Match jsonMemberFinal;
    /**
     * The champion is held as a Team, not a Match, and is null while the JSON has no winner key.
     */
    @SerializedName("winner")
    private Team winner;

    public ArrayList<Match> getRound16Upper() {
        return round16Upper;
    }

    public ArrayList<Match> getRound16Lower() {
        return round16Lower;
    }

    public ArrayList<Match> getQuarterUpper() {
        return quarterUpper;
    }

    public ArrayList<Match> getQuarterLower() {
        return quarterLower;
    }

    public Match getSemiUpper() {
        return semiUpper;
    }

    public Match getSemiLower() {
        return semiLower;
    }

    public Match getThird() {
        return third;
    }

    public Match getJsonMemberFinal() {
        return jsonMemberFinal;
    }

    public Team getWinner() {
        return winner;
    }
}
