package com.sellelia.network.asp.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionTypeObject implements Serializable {
    @SerializedName("icon")
    private String icon;

    public String getIcon() {
        return icon;
    }
}
