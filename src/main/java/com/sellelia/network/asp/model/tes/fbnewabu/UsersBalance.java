package com.sellelia.network.asp.model.tes.fbnewabu;

import java.io.Serializable;

// The balance as a realtime push carries it (and as the app keeps it in AppSharedData).
public class UsersBalance implements Serializable {
    private int coins;
    private double progress;
    private int levels;
    private int level_points;
    private int points;

    public int getCoins() {
        return coins;
    }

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
