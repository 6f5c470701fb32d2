/*
 * Groups the user's store items into four lists: placed, followed, won and expired. Gson fills
 * them from one response, and each getter returns its list.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

// The signed-in user's store cards in the four groups of the my-items overview.
public class ItemsForDigitalOffersItem {
    /**
     * Each list starts empty, so a group the response leaves out reads as an empty list, not null.
     */
    @SerializedName("placed_cards")
    private ArrayList<DigitalOffersItem> placedCards = new ArrayList<>();
    @SerializedName("followed_cards")
    private ArrayList<DigitalOffersItem> followedCards = new ArrayList<>();
    @SerializedName("won_cards")
    private ArrayList<DigitalOffersItem> wonCards = new ArrayList<>();
    @SerializedName("expired_cards")
    private ArrayList<DigitalOffersItem> expiredCards = new ArrayList<>();

    /**
     * Each getter returns the field itself, not a copy, so any change a caller makes to the list
     * shows up in this object.
     */
    public ArrayList<DigitalOffersItem> getPlacedCards() {
        return placedCards;
    }

    public ArrayList<DigitalOffersItem> getFollowedCards() {
        return followedCards;
    }

    public ArrayList<DigitalOffersItem> getWonCards() {
        return wonCards;
    }

    public ArrayList<DigitalOffersItem> getExpiredCards() {
        return expiredCards;
    }
}
