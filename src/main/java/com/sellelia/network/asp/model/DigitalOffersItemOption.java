/*
 * Holds one product option, such as a size, with its list of choices and the choice the user has
 * made. Gson fills the id, name and sub-options, and the selected sub-option can come from the
 * server or be set on the client.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// An option of a currency product (e.g. size) with its sub-options; an order's option carries the chosen one.
public class DigitalOffersItemOption implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * Starts as an empty list, so a response without sub_options still yields a list to iterate
     * rather than null.
     */
    @SerializedName("sub_options")
    private List<DigitalOffersItemSubOption> subOptions = new ArrayList<>();
    /**
     * Null until the server sends one or setSelectedSubOption stores the user's pick, so readers
     * must handle null.
     */
    @SerializedName("selected_sub_option")
    private DigitalOffersItemSubOption selectedSubOption;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DigitalOffersItemSubOption> getSubOptions() {
        return subOptions;
    }

    public DigitalOffersItemSubOption getSelectedSubOption() {
        return selectedSubOption;
    }

    public void setSelectedSubOption(DigitalOffersItemSubOption selectedSubOption) {
        this.selectedSubOption = selectedSubOption;
    }
}
