package com.sellelia.network.asp.model.country;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A country of the dial-code picker: its name, dial prefix (e.g. "+966") and flag image URL. */
public class CodeCountry implements Serializable {
    /**
     * Parsed but never exposed. Only the name, prefix and flag are read.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * The prefix keeps its plus sign, so it is joined to the number as it is.
     */
    @SerializedName("country_prefix")
    private String countryPrefix;
    @SerializedName("flag")
    private String flag;

    public String getName() {
        return name;
    }

    public String getCountryPrefix() {
        return countryPrefix;
    }

    public String getFlag() {
        return flag;
    }
}
