/*
 * Holds the reward for a correct match prediction: points and coins.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// What a right prediction of a match earns.
public class PointsCoinsExpected implements Serializable {
    /**
     * Both counts default to 0 when their keys are absent.
     */
    @SerializedName("points")
    private int points;
    @SerializedName("coins")
    private int coins;

    public int getPoints() {
        return points;
    }

    public int getCoins() {
        return coins;
    }
}
