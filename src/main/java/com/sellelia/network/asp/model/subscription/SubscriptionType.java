/*
 * Describes a tier as Gson reads it, with nested lists of PlansItem and FeaturesItem. The getters
 * hand out the stored lists themselves, so a caller that changes them changes this object.
 */
package com.sellelia.network.asp.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// A premium tier (bronze, silver, gold) with its plans and features.
public class SubscriptionType implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("icon")
    private String icon;
    @SerializedName("image")
    private String image;
    /**
     * The implicit no-arg constructor runs these initializers, so an absent key keeps the empty
     * default; an explicit JSON null still overwrites it with null.
     */
    @SerializedName("terms")
    private String terms = "";
    /**
     * The empty list lets callers iterate plans and features without a null check when the key is
     * missing.
     */
    @SerializedName("plans")
    private List<PlansItem> plans = new ArrayList<>();
    @SerializedName("features")
    private List<FeaturesItem> features = new ArrayList<>();
    // 1 when this device's store account already holds a subscription.
    @SerializedName("device_has_subscription")
    private int deviceHasSubscription;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getTerms() {
        return terms;
    }

    public List<PlansItem> getPlans() {
        return plans;
    }

    public List<FeaturesItem> getFeatures() {
        return features;
    }

    /**
     * A primitive int, so a missing key reads as 0, the same as "no subscription".
     */
    public int getDeviceHasSubscription() {
        return deviceHasSubscription;
    }
}
