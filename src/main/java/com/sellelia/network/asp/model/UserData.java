package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;
import com.sellelia.network.asp.model.subscription.SubscriptionUser;

import java.io.Serializable;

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
    @SerializedName("is_social_login")
    private int isSocialLogin;
    @SerializedName("user_balance")
    private UsersBalance userBalance;
    @SerializedName("subscription")
    private SubscriptionUser subscription;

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

    // 0: the user signs in with a password; otherwise through a social account.
    public int getIsSocialLogin() {
        return isSocialLogin;
    }

    public UsersBalance getUserBalance() {
        return userBalance;
    }

    public SubscriptionUser getSubscription() {
        return subscription;
    }

    public void setSubscription(SubscriptionUser subscription) {
        this.subscription = subscription;
    }
}
