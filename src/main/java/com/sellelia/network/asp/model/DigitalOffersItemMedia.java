/*
 * Holds one gallery entry, a media type and a URL, filled by Gson and read through getters.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// One photo or video of a currency product's gallery.
public class DigitalOffersItemMedia implements Serializable {
    public enum MediaType {
        @SerializedName("photo")
        PHOTO,
        @SerializedName("video")
        VIDEO
    }

    @SerializedName("type")
    private MediaType type;
    @SerializedName("url")
    private String url;

    public MediaType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
