/*
 * Holds the signed-in user's profile as the API sends it: identity fields, the balance, prediction
 * stats, rank, points and coins, held players and subscription. Gson fills the whole graph, and
 * only the balance and subscription have setters, so those two parts can be replaced without
 * reloading the user. Because the class is Serializable, every nested type it holds must be
 * Serializable too.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;
import com.sellelia.network.asp.model.subscription.SubscriptionUser;

import java.io.Serializable;
import java.util.ArrayList;

public class UserData implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("username")
    private String username;
    @SerializedName("email")
    private String email;
    @SerializedName("photo")
    private String photo;
    /**
     * An int flag as sent, and 0 when absent.
     */
    @SerializedName("is_change_username")
    private int isChangeUsername;
    @SerializedName("type_title")
    private String typeTitle;
    /**
     * Replaceable through setUserBalance, unlike the other nested objects.
     */
    @SerializedName("user_balance")
    private UsersBalance userBalance;
    @SerializedName("expectations")
    private UserExpectations expectations;
    /**
     * Rank, points and coins share the UserStat shape, each with a this-week and an all-time
     * value.
     */
    @SerializedName("rank")
    private UserStat rank;
    @SerializedName("points")
    private UserStat points;
    @SerializedName("coins")
    private UserStat coins;
    @SerializedName("players")
    private ArrayList<Player> players;
    /**
     * The one nested object besides the balance that has a setter.
     */
    @SerializedName("subscription")
    private SubscriptionUser subscription;
    @SerializedName("is_social_login")
    private int isSocialLogin;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    public int getIsChangeUsername() {
        return isChangeUsername;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    // 0: the user signs in with a password; otherwise through a social account.
    public int getIsSocialLogin() {
        return isSocialLogin;
    }

    public UsersBalance getUserBalance() {
        return userBalance;
    }

    /**
     * Swaps the whole object, so a caller that still holds the old UsersBalance keeps seeing the
     * old numbers.
     */
    public void setUserBalance(UsersBalance userBalance) {
        this.userBalance = userBalance;
    }

    public UserExpectations getExpectations() {
        return expectations;
    }

    public UserStat getRank() {
        return rank;
    }

    public UserStat getPoints() {
        return points;
    }

    public UserStat getCoins() {
        return coins;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public SubscriptionUser getSubscription() {
        return subscription;
    }

    /**
     * Swaps the whole subscription object, so earlier references keep the old state.
     */
    public void setSubscription(SubscriptionUser subscription) {
        this.subscription = subscription;
    }
}
