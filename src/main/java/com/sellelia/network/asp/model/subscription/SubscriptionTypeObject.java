/*
 * Holds the type summary nested in each PlansItem. Gson fills it and the getters only read it.
 */
package com.sellelia.network.asp.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Repeats a few of SubscriptionType's fields (id, type, image, icon) and adds sub_title, but holds
 * no plans or features.
 */
public class SubscriptionTypeObject implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    @SerializedName("image")
    private String image;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("icon")
    private String icon;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
