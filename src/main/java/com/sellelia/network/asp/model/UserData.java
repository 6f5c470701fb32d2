package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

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
}
