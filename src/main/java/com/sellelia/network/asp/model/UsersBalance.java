package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// The user's balance as the API sends it with the user: coins, level, progress to the next level
// (a fraction 0..1), the points that level needs, and the points.
public class UsersBalance implements Serializable {
    @SerializedName("coins")
    private int coins;
    /**
     * A fraction from 0 to 1. For example, 0.25 shows a quarter of the way to the next level.
     */
    @SerializedName("progress")
    private double progress;
    @SerializedName("levels")
    private int levels;
    /**
     * The points that level needs, according to the class contract. The getter and setter keep the
     * underscore name.
     */
    @SerializedName("level_points")
    private int level_points;
    @SerializedName("points")
    private int points;

    public int getCoins() {
        return coins;
    }

    /**
     * The setters let the app change the balance in place when a new one arrives, without
     * rebuilding UserData.
     */
    public void setCoins(int coins) {
        this.coins = coins;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getLevels() {
        return levels;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public int getLevel_points() {
        return level_points;
    }

    public void setLevel_points(int level_points) {
        this.level_points = level_points;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
