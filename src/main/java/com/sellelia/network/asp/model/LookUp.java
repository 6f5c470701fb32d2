package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

// The lookup data the app loads at start.
public class LookUp implements Serializable {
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
        return discountMoney / sarExchange;
    }

    public String getDowngradeSubscriptionMsg() {
        return downgradeSubscriptionMsg;
    }

    public String getTelegram() {
        return telegram;
    }
}
