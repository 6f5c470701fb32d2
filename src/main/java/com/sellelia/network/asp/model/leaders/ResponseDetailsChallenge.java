/*
 * Holds a challenge's details: name, description, coin prize and winner terms, plus four lists.
 * Those are the past winners as strings, the top leaders, the full leaderboard and other
 * challenges. Gson fills them all from one response.
 */
package com.sellelia.network.asp.model.leaders;

import com.google.gson.annotations.SerializedName;
import com.sellelia.network.asp.model.Challenges;

import java.io.Serializable;
import java.util.List;

// A challenge's details: prize, past winners' photos, top leaders, the leaderboard and more challenges.
public class ResponseDetailsChallenge implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * The coin prize as an int, and 0 when absent.
     */
    @SerializedName("coins")
    private int coins;
    @SerializedName("week_winner_terms")
    private String weekWinnerTerms;
    /**
     * Plain strings, one for each past winner.
     */
    @SerializedName("winners")
    private List<String> winners;
    /**
     * The top leaders use TopLeadersItem, which has no rank field, while the rows in list carry
     * one.
     */
    @SerializedName("top_leaders")
    private List<TopLeadersItem> topLeaders;
    /**
     * The JSON key is "list", and each row here has its own rank.
     */
    @SerializedName("list")
    private List<ListsItemLeaders> list;
    /**
     * Null when the key is absent.
     */
    @SerializedName("challenges")
    private List<Challenges> challenges;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getCoins() {
        return coins;
    }

    public String getWeekWinnerTerms() {
        return weekWinnerTerms;
    }

    public List<String> getWinners() {
        return winners;
    }

    public List<TopLeadersItem> getTopLeaders() {
        return topLeaders;
    }

    public List<ListsItemLeaders> getList() {
        return list;
    }

    public List<Challenges> getChallenges() {
        return challenges;
    }
}
