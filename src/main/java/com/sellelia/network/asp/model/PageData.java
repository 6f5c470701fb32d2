package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

// The data of a paged list: one page of items, the last page number and the count of all items.
public class PageData<T> {
    /**
     * Not Serializable, unlike the models it wraps.
     */
    @SerializedName("last_page")
    private int lastPage;
    @SerializedName("total")
    private int total;
    /**
     * T is the whole items value, for example ArrayList<Match>, not one element.
     */
    @SerializedName("items")
    private T items;

    public int getLastPage() {
        return lastPage;
    }

    public int getTotal() {
        return total;
    }

    public T getItems() {
        return items;
    }
}
