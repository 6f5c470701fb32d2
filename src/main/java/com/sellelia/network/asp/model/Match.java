/*
 * Holds one match: its two teams, status, scores, start time, winner, the user's prediction and
 * the reward for a correct prediction. Gson fills it, and unlike most models here nearly every
 * field also has a setter, so the client can build or change a Match. The teamWinId and
 * pointsCoinsExpected fields have no setter and change only when the match is read again.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Match implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("home_team")
    private Team homeTeam;
    @SerializedName("away_team")
    private Team awayTeam;
    /**
     * Kept as the raw status string, with no enum mapping.
     */
    @SerializedName("status")
    private String status;
    /**
     * The two scores as sent, using the same keys as the prediction in Expectation, and 0 when
     * absent.
     */
    @SerializedName("result_one")
    private int resultOne;
    @SerializedName("result_two")
    private int resultTwo;
    /**
     * The start time is kept as the unparsed string, so any date handling happens elsewhere.
     */
    @SerializedName("start_at")
    private String startAt;
    @SerializedName("match_time")
    private int matchTime;
    /**
     * The id of the winning Team, to compare with getHomeTeam().getId() or getAwayTeam().getId(),
     * and 0 when the key is absent.
     */
    @SerializedName("team_win_id")
    private int teamWinId;
    /**
     * Null when the user has made no prediction, and setExpectation replaces it in place.
     */
    @SerializedName("expectation")
    private Expectation expectation;
    /**
     * Null when the JSON has no "points_coins_expected" key.
     */
    @SerializedName("points_coins_expected")
    private PointsCoinsExpected pointsCoinsExpected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Team getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(Team homeTeam) {
        this.homeTeam = homeTeam;
    }

    public Team getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(Team awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getResultOne() {
        return resultOne;
    }

    public void setResultOne(int resultOne) {
        this.resultOne = resultOne;
    }

    public int getResultTwo() {
        return resultTwo;
    }

    public void setResultTwo(int resultTwo) {
        this.resultTwo = resultTwo;
    }

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public int getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(int matchTime) {
        this.matchTime = matchTime;
    }

    public int getTeamWinId() {
        return teamWinId;
    }

    public Expectation getExpectation() {
        return expectation;
    }

    public void setExpectation(Expectation expectation) {
        this.expectation = expectation;
    }

    public PointsCoinsExpected getPointsCoinsExpected() {
        return pointsCoinsExpected;
    }
}
