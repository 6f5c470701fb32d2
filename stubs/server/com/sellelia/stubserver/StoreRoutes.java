// Stand-in of the app's backend API, used by the tests and the Launch demo; not part of the app.
// StoreRoutes: the store's items (coin products and auctions) with their state, loaded from
// stubs/server/store.json: bids, follows, redeems and orders, per user.
package com.sellelia.stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StoreRoutes {
    private static final Pattern CARD_PATH = Pattern.compile("store/cards/(\\d+)(/follow)?");
    private static final Pattern IMAGE_PATH = Pattern.compile("/api/store/images/([\\w-]+)\\.png");

    /** A refused call: its HTTP code, message and, for bids, the current item. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final transient JsonElement data;

        Refusal(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    static final class Bid { int userId; int coins; }
    static class Order { int userId; String orderNum; int coins; String status; String purchaseAt; }
    static final class Item {
        int id; int cardId; String type; String title; String colour; String description = ""; String terms = "";
        String website; int coins; int increasePercent; long endsInSeconds; int quantity;
        List<Bid> bids = new ArrayList<>(); Set<Integer> followers = new HashSet<>(); List<Order> orders = new ArrayList<>();
        List<String> plans = List.of();
        transient long endsAtMillis;
    }
    private static final class Seed { String telegram; List<Item> items; }

    private final StubData data;
    private final Seed seed;
    private int nextOrder = 2001;

    StoreRoutes(StubData data) throws IOException {
        this.data = data;
        File file = new File(System.getProperty("user.dir"), "stubs/server/store.json");
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(r, Seed.class);
        }
        for (Item i : seed.items) i.endsAtMillis = System.currentTimeMillis() + i.endsInSeconds * 1000;
    }

    String telegram() {
        return seed.telegram;
    }

    /** The store's routes under store/, for the signed-in user. */
    synchronized JsonElement route(String method, String p, String body, StubData.User user, String base) {
        if (p.equals("store/bid") && method.equals("POST")) {
            JsonObject o = object(body);
            return bid(user, card(integer(o, "card_id")), integer(o, "coins"), base);
        }
        if (p.equals("store/redeem") && method.equals("POST")) {
            JsonObject o = object(body);
            return redeem(user, integer(o, "product_id"), base);
        }
        Matcher m = CARD_PATH.matcher(p);
        if (m.matches()) {
            Item item = card(Integer.parseInt(m.group(1)));
            if (m.group(2) == null && method.equals("GET")) return itemJson(item, user, base);
            if (m.group(2) != null && method.equals("POST")) {
                if (item.followers.remove(user.id)) return new JsonPrimitive("unfollowed");
                item.followers.add(user.id);
                return new JsonPrimitive("followed");
            }
        }
        throw new Refusal(404, "Not found.", JsonNull.INSTANCE);
    }

    private JsonElement bid(StubData.User user, Item item, int coins, String base) {
        if (!"auction".equals(item.type)) throw new Refusal(422, "This item is not an auction.", JsonNull.INSTANCE);
        if (!inProgress(item)) throw new Refusal(408, "This auction has ended.", itemJson(item, user, base));
        requirePlan(user, item);
        Bid top = top(item);
        int minimum = top == null ? item.coins : top.coins + item.increasePercent;
        if (coins < minimum) throw new Refusal(409, "A higher bid came first.", itemJson(item, user, base));
        int held = top != null && top.userId == user.id ? top.coins : 0;
        if (user.coins + held < coins) throw new Refusal(422, "You do not have enough coins.", itemJson(item, user, base));
        // the coins of the bid leading until now go back to its bidder
        if (top != null) data.userById(top.userId).coins += top.coins;
        user.coins -= coins;
        Bid bid = new Bid();
        bid.userId = user.id;
        bid.coins = coins;
        item.bids.add(bid);
        return itemJson(item, user, base);
    }

    private JsonElement redeem(StubData.User user, int productId, String base) {
        Item item = seed.items.stream().filter(i -> i.id == productId && "product".equals(i.type)).findFirst()
                .orElseThrow(() -> new Refusal(404, "Not found.", JsonNull.INSTANCE));
        requirePlan(user, item);
        if (item.quantity <= 0) throw new Refusal(408, "This product is sold out.", JsonNull.INSTANCE);
        if (user.coins < item.coins) throw new Refusal(422, "You do not have enough coins.", JsonNull.INSTANCE);
        user.coins -= item.coins;
        item.quantity--;
        Order order = new Order();
        order.userId = user.id;
        order.orderNum = "ORD-" + nextOrder++;
        order.coins = item.coins;
        order.status = "pending";
        order.purchaseAt = StubData.DATE.format(LocalDateTime.now(ZoneOffset.UTC));
        item.orders.add(order);
        return orderJson(order);
    }

    /** 410 when the item lists plans and the user's plan, if any, is not one of them. */
    private static void requirePlan(StubData.User user, Item item) {
        String type = user.subscription == null ? null
                : user.subscription.getAsJsonObject("plan").getAsJsonObject("subscription_type_object").get("type").getAsString();
        if (!item.plans.isEmpty() && !item.plans.contains(type)) {
            throw new Refusal(410, "This product is for premium members: choose a plan to redeem it.", JsonNull.INSTANCE);
        }
    }

    private Item card(Integer cardId) {
        return seed.items.stream().filter(i -> cardId != null && i.cardId == cardId).findFirst()
                .orElseThrow(() -> new Refusal(404, "Not found.", JsonNull.INSTANCE));
    }

    private static boolean inProgress(Item item) {
        return System.currentTimeMillis() < item.endsAtMillis;
    }

    private static Bid top(Item item) {
        return item.bids.isEmpty() ? null : item.bids.get(item.bids.size() - 1);
    }

    private JsonObject itemJson(Item item, StubData.User user, String base) {
        Bid top = top(item);
        String status;
        String statusTitle;
        if ("product".equals(item.type)) {
            status = item.quantity > 0 ? "in_stock" : "sold_out";
            statusTitle = item.quantity > 0 ? item.quantity + " left" : "Sold out";
        } else if (inProgress(item)) {
            long s = (item.endsAtMillis - System.currentTimeMillis()) / 1000;
            status = "in_progress";
            statusTitle = String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        } else if (top != null) {
            status = "won";
            statusTitle = "Won by " + data.userById(top.userId).name;
        } else {
            status = "expire";
            statusTitle = "Expired";
        }
        // the bidders, the latest first; three show and the rest are counted
        List<Integer> bidders = new ArrayList<>();
        for (int i = item.bids.size() - 1; i >= 0; i--) {
            if (!bidders.contains(item.bids.get(i).userId)) bidders.add(item.bids.get(i).userId);
        }
        JsonArray users = new JsonArray();
        for (int id : bidders.subList(0, Math.min(3, bidders.size()))) users.add(personJson(data.userById(id)));
        JsonObject o = new JsonObject();
        o.addProperty("id", item.id);
        o.addProperty("card_id", item.cardId);
        o.addProperty("type", item.type);
        o.addProperty("status", status);
        o.addProperty("status_title", statusTitle);
        o.addProperty("title", item.title);
        o.addProperty("image", base + "store/images/card-" + item.cardId + ".png");
        o.addProperty("description", item.description);
        o.addProperty("terms", item.terms);
        o.addProperty("website", item.website);
        o.addProperty("coins", item.coins);
        o.addProperty("last_bid_price", top == null ? 0 : top.coins);
        o.addProperty("increase_percent", item.increasePercent);
        o.addProperty("last_winner_bid_price", top == null ? 0 : top.coins);
        o.addProperty("bid_counts", item.bids.size());
        o.addProperty("quantity", item.quantity);
        o.addProperty("remain_user_counts", bidders.size() - users.size());
        o.add("users", users);
        JsonArray plans = new JsonArray();
        for (String plan : item.plans) {
            JsonObject icon = new JsonObject();
            icon.addProperty("icon", base + "store/images/plan-" + plan + ".png");
            plans.add(icon);
        }
        o.add("subscription_type_object", plans);
        Order order = null;
        for (Order x : item.orders) if (x.userId == user.id) order = x;
        o.add("order", order == null ? JsonNull.INSTANCE : orderJson(order));
        o.add("last_auction_bid", top == null ? JsonNull.INSTANCE : personJson(data.userById(top.userId)));
        o.addProperty("is_notify", item.followers.contains(user.id));
        o.addProperty("is_bid", item.bids.stream().anyMatch(b -> b.userId == user.id));
        o.addProperty("is_last_bid", top != null && top.userId == user.id);
        o.addProperty("is_show", false);
        o.addProperty("is_red", false);
        JsonObject currency = new JsonObject();
        currency.addProperty("code", "FANZ_COIN");
        currency.addProperty("name", "Coins");
        o.add("currency", currency);
        return o;
    }

    private static JsonObject personJson(StubData.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("photo", u.photo);
        return o;
    }

    static JsonObject orderJson(Order order) {
        JsonObject o = new JsonObject();
        o.addProperty("order_num", order.orderNum);
        o.addProperty("coins", order.coins);
        o.addProperty("status", order.status);
        o.addProperty("status_title", order.status.substring(0, 1).toUpperCase() + order.status.substring(1));
        o.addProperty("purchase_at", order.purchaseAt);
        return o;
    }

    private static JsonObject object(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not JSON: refused below
        }
        throw new Refusal(422, "The request body must be a JSON object.", JsonNull.INSTANCE);
    }

    private static int integer(JsonObject o, String field) {
        try {
            return o.get(field).getAsInt();
        } catch (RuntimeException e) {
            throw new Refusal(422, "The " + field + " field is required.", JsonNull.INSTANCE);
        }
    }

    /** GET store/images/{name}.png: a plain square in the item's colour (grey for others). */
    void sendImage(HttpExchange ex) throws IOException {
        Matcher m = IMAGE_PATH.matcher(ex.getRequestURI().getPath());
        String colour = "#9E9E9E";
        for (Item i : seed.items) if (m.matches() && m.group(1).equals("card-" + i.cardId)) colour = i.colour;
        byte[] png = StubData.solidPng(colour, 64, 64);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(m.matches() ? 200 : 404, png.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(png);
        }
    }

    /** The items and their JSON as the user sees them, for the my-items routes. */
    List<Item> items() {
        return seed.items;
    }

    JsonObject json(Item item, StubData.User user, String base) {
        return itemJson(item, user, base);
    }

    // ---- state, for the tests ----

    public synchronized int quantity(int cardId) {
        return card(cardId).quantity;
    }

    public synchronized int lastBid(int cardId) {
        Bid top = top(card(cardId));
        return top == null ? 0 : top.coins;
    }

    public synchronized boolean follows(String email, int cardId) {
        return card(cardId).followers.contains(user(email).id);
    }

    public synchronized int orders(String email, int cardId) {
        int id = user(email).id;
        return (int) card(cardId).orders.stream().filter(o -> o.userId == id).count();
    }

    public synchronized int coins(String email) {
        return user(email).coins;
    }

    /** A bid of that user as another device would place it. */
    public synchronized void placeBid(String email, int cardId, int coins) {
        bid(user(email), card(cardId), coins, "");
    }

    /** Ends the auction now (its last bid wins). */
    public synchronized void end(int cardId) {
        card(cardId).endsAtMillis = System.currentTimeMillis();
    }

    private StubData.User user(String email) {
        return data.users.stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no seed user " + email));
    }
}
