package com.sellelia.network.asp.model;

import java.io.Serializable;

// A purchase token kept until the server has taken it (AppSharedData.setSubscriptionLocal).
public class SubscriptionLocal implements Serializable {
    /**
     * There are no getters. The fields come back through serialization.
     */
    private int id;
    private String type;
    private String token;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
