package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

// The lookup data the app loads at start.
public class LookUp implements Serializable {
    /**
     * Gson leaves this null when the key is absent, so callers check before iterating.
     */
    @SerializedName("leagues")
    private ArrayList<LeaguesItems> leagues;
    @SerializedName("downgrade_subscription_msg")
    private String downgradeSubscriptionMsg;
    // The store's Telegram account, where orders are followed up.
    @SerializedName("telegram")
    private String telegram;
    // The coin discount on currency products: at most this percent of the price (gold users: the
    // gold percent), at discount_coins coins for each discount_money SAR.
    @SerializedName("max_discount_coins")
    private double maxDiscountCoins;
    /**
     * Read instead of maxDiscountCoins for gold users. Like it, it is a percent cap on the price.
     */
    @SerializedName("max_discount_coins_gold")
    private double maxDiscountCoinsGold;
    @SerializedName("discount_coins")
    private double discountCoins;
    @SerializedName("discount_money")
    private double discountMoney;

    public ArrayList<LeaguesItems> getLeagues() {
        return leagues;
    }

    public void setLeagues(ArrayList<LeaguesItems> leagues) {
        this.leagues = leagues;
    }

    public double getMaxDiscountCoins() {
        return maxDiscountCoins;
    }

    public double getMaxDiscountCoinsGold() {
        return maxDiscountCoinsGold;
    }

    public double getDiscountCoins() {
        return discountCoins;
    }

    // The discount money in a currency worth sarExchange SAR a unit.
    public double getDiscountMoney(double sarExchange) {
        // A price in another currency. For example, discountMoney 10 SAR with sarExchange 3.75
        // gives about 2.67 units. A zero sarExchange gives Infinity, or NaN when discountMoney is
        // 0, and never throws.
        return discountMoney / sarExchange;
    }

    // The weekly prediction quota (sent as strings) and the coins each level and an edit cost.
    @SerializedName("max_weekly_expectation")
    private String maxWeeklyExpectation;
    /**
     * The quota for users the main quota does not cover. Callers parse it like the other one.
     */
    @SerializedName("max_weekly_expectation_other")
    private String maxWeeklyExpectationOther;
    @SerializedName("expecting")
    private int expecting;
    @SerializedName("expecting_level2")
    private int expectingLevel2;
    @SerializedName("expecting_level3")
    private int expectingLevel3;
    /**
     * A coin cost, like the expecting levels. Every int here reads 0 when its key is missing.
     */
    @SerializedName("edit_expectation_balance")
    private int editExpectationBalance;

    /**
     * This comes as a string, so a value that is not a number fails where the caller parses it,
     * not in Gson.
     */
    public String getMaxWeeklyExpectation() {
        return maxWeeklyExpectation;
    }

    public String getMaxWeeklyExpectationOther() {
        return maxWeeklyExpectationOther;
    }

    public int getExpecting() {
        return expecting;
    }

    public int getExpectingLevel2() {
        return expectingLevel2;
    }

    public int getExpectingLevel3() {
        return expectingLevel3;
    }

    public int getEditExpectationBalance() {
        return editExpectationBalance;
    }

    public String getDowngradeSubscriptionMsg() {
        return downgradeSubscriptionMsg;
    }

    public String getTelegram() {
        return telegram;
    }
}
