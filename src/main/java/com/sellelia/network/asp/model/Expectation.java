/*
 * Holds the user's predicted score for a match as two integers read by Gson.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// The user's prediction for a match.
public class Expectation implements Serializable {
    /**
     * Uses the same keys as Match's result fields, and an absent key leaves 0.
     */
    @SerializedName("result_one")
    private int resultOne;
    @SerializedName("result_two")
    private int resultTwo;

    public int getResultOne() {
        return resultOne;
    }

    public int getResultTwo() {
        return resultTwo;
    }
}
