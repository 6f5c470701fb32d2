package com.sellelia.network.asp.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// The user's subscription as the server confirmed it: the plan and its period.
public class SubscriptionUser implements Serializable {
    /**
     * A string, kept as sent.
     */
    @SerializedName("subscription_type")
    private String subscriptionType;
    /**
     * This is null when the server returns no plan.
     */
    @SerializedName("plan")
    private PlansItem plan;

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public PlansItem getPlan() {
        return plan;
    }
}
