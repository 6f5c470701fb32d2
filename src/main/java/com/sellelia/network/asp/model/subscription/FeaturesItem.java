/*
 * Holds one feature read by Gson from the keys icon, title and details. It has no setters, so Gson
 * fills the fields and the getters only read them; a missing key leaves its field null.
 */
package com.sellelia.network.asp.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// One benefit of a subscription type (a row of ItemPlanBenefitsAdapter).
public class FeaturesItem implements Serializable {
    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    @SerializedName("details")
    private String details;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }
}
