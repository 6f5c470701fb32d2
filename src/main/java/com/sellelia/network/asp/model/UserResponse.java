/*
 * Holds a sign-in reply: the token type, expiry, access and refresh tokens, and the user.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserResponse implements Serializable {
    /**
     * The token type and expiry have no getters, so only the two tokens and the user can be read.
     */
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("expires_in")
    private int expiresIn;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("user")
    private UserData user;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public UserData getUser() {
        return user;
    }

    /**
     * Lets a freshly loaded UserData replace the one from sign-in.
     */
    public void setUser(UserData user) {
        this.user = user;
    }
}
