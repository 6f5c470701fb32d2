/*
 * Gson fills the fields by the JSON keys in @SerializedName, so a field may be renamed in Java but
 * a key string must match the API. Fields the JSON lacks keep their Java defaults: 0, false, null,
 * or the empty users list. Only the flags notify and red and the buyer's payment and delivery
 * fields have setters. Being Serializable, an item can go into a Bundle only if each nested type
 * it holds is Serializable too.
 */
package com.sellelia.network.asp.model;

import com.google.gson.annotations.SerializedName;
import com.sellelia.network.asp.model.subscription.SubscriptionTypeObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// A store item: a coin product (type "product") or an auction (type "auction"), as the API sends it.
public class DigitalOffersItem implements Serializable {
    /**
     * The store calls in FanzApi take a card id (bid's "card_id" key, follow, getProductAuction,
     * deleteCard), which is this field rather than id.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("card_id")
    private int cardId;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    @SerializedName("status_title")
    private String statusTitle;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("description")
    private String description;
    @SerializedName("terms")
    private String terms;
    @SerializedName("website")
    private String website;
    @SerializedName("coins")
    private int coins;
    /**
     * Missing int values arrive as 0, so 0 here cannot be told apart from an absent price.
     */
    @SerializedName("last_bid_price")
    private int lastBidPrice;
    @SerializedName("increase_percent")
    private int increasePercent;
    @SerializedName("last_winner_bid_price")
    private int lastWinnerBidPrice;
    @SerializedName("bid_counts")
    private int bidCounts;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("remain_user_counts")
    private int remainUserCounts;
    /**
     * Starts empty, so a response without the key yields an empty list; an explicit null in the
     * JSON still replaces it with null.
     */
    @SerializedName("users")
    private List<UserData> users = new ArrayList<>();
    /**
     * No initializer here or on media and options, so each is null when its key is missing.
     */
    @SerializedName("subscription_type_object")
    private List<SubscriptionTypeObject> subscriptionTypeObject;
    @SerializedName("order")
    private DigitalOffersItemOrder order;
    @SerializedName("last_auction_bid")
    private UserData lastAuctionBid;
    /**
     * The JSON key is_notify maps to notify, hence the isNotify getter; setNotify lets the app
     * change the flag locally, e.g. after follow toggles the card.
     */
    @SerializedName("is_notify")
    private boolean notify;
    @SerializedName("is_bid")
    private boolean bid;
    @SerializedName("is_last_bid")
    private boolean lastBid;
    @SerializedName("is_show")
    private boolean show;
    @SerializedName("is_red")
    private boolean red;
    @SerializedName("currency")
    private DigitalOffersItemCurrency currency;
    @SerializedName("media")
    private List<DigitalOffersItemMedia> media;
    @SerializedName("options")
    private List<DigitalOffersItemOption> options;
    // What the buyer pays for a currency product: coins of the discount, money left, chosen options (JSON).
    @SerializedName("coins_to_pay")
    private int coinsToPay;
    @SerializedName("money_to_pay")
    private double moneyToPay;
    @SerializedName("selected_options")
    private String selectedOptions;
    @SerializedName("delivery_info_full_name")
    private String deliveryInfoFullName;
    @SerializedName("delivery_info_mobile")
    private String deliveryInfoMobile;
    @SerializedName("delivery_info_email_address")
    private String deliveryInfoEmailAddress;

    public int getId() {
        return id;
    }

    public int getCardId() {
        return cardId;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getTerms() {
        return terms;
    }

    public String getWebsite() {
        return website;
    }

    public int getCoins() {
        return coins;
    }

    public int getLastBidPrice() {
        return lastBidPrice;
    }

    public int getIncreasePercent() {
        return increasePercent;
    }

    public int getLastWinnerBidPrice() {
        return lastWinnerBidPrice;
    }

    public int getBidCounts() {
        return bidCounts;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRemainUserCounts() {
        return remainUserCounts;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it change this item.
     */
    public List<UserData> getUsers() {
        return users;
    }

    public List<SubscriptionTypeObject> getSubscriptionTypeObject() {
        return subscriptionTypeObject;
    }

    public DigitalOffersItemOrder getOrder() {
        return order;
    }

    public UserData getLastAuctionBid() {
        return lastAuctionBid;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isBid() {
        return bid;
    }

    public boolean isLastBid() {
        return lastBid;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }

    public DigitalOffersItemCurrency getCurrency() {
        return currency;
    }

    public List<DigitalOffersItemMedia> getMedia() {
        return media;
    }

    public List<DigitalOffersItemOption> getOptions() {
        return options;
    }

    /**
     * The payment setters have no matching getters here; if Gson serializes the item, these values
     * are written under coins_to_pay, money_to_pay and selected_options.
     */
    public void setCoinsToPay(int coinsToPay) {
        this.coinsToPay = coinsToPay;
    }

    public void setMoneyToPay(double moneyToPay) {
        this.moneyToPay = moneyToPay;
    }

    public void setSelectedOptions(String selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    /**
     * Likewise, these values are written under the delivery_info_ keys if Gson serializes the
     * item.
     */
    public void setDeliveryInfoFullName(String deliveryInfoFullName) {
        this.deliveryInfoFullName = deliveryInfoFullName;
    }

    public void setDeliveryInfoMobile(String deliveryInfoMobile) {
        this.deliveryInfoMobile = deliveryInfoMobile;
    }

    public void setDeliveryInfoEmailAddress(String deliveryInfoEmailAddress) {
        this.deliveryInfoEmailAddress = deliveryInfoEmailAddress;
    }
}
