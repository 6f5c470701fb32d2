// Stand-in of the app's backend API, used by the tests and the Launch demo; not part of the app.
// MyItemsRoutes: the signed-in user's store cards, grouped from the store's state that bids,
// follows and redeems change (StoreRoutes) and the currency products ordered (ProductRoutes),
// less the cards the user deleted from the lists.
package com.sellelia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyItemsRoutes {
    private static final int PAGE_SIZE = 10;
    /** The groups, by the type names the app asks for. */
    private static final List<String> TYPES = List.of("bids", "followed", "won", "closed");

    private final StubData data;
    private final StoreRoutes store;
    private final ProductRoutes products;
    private final Map<Integer, Set<Integer>> deleted = new HashMap<>();

    MyItemsRoutes(StubData data, StoreRoutes store, ProductRoutes products) {
        this.data = data;
        this.store = store;
        this.products = products;
    }

    /** The routes under my-items, for the signed-in user. */
    JsonElement route(String method, String p, String query, String body, StubData.User user, String base) {
        synchronized (store) {
            Map<String, List<JsonObject>> groups = groups(user, base);
            if (p.equals("my-items/auctions") && method.equals("GET")) {
                JsonObject o = new JsonObject();
                o.add("placed_cards", array(groups.get("bids")));
                o.add("followed_cards", array(groups.get("followed")));
                o.add("won_cards", array(groups.get("won")));
                o.add("expired_cards", array(groups.get("closed")));
                return o;
            }
            if (p.equals("my-items/auctions/all") && method.equals("GET")) {
                String type = param(query, "type");
                if (type.isEmpty()) return array(all(groups));
                if (!groups.containsKey(type)) throw new StoreRoutes.Refusal(422, "Unknown type.", JsonNull.INSTANCE);
                return array(groups.get(type));
            }
            if (p.equals("my-items") && method.equals("GET")) {
                List<JsonObject> all = all(groups);
                int page = Math.max(1, parseInt(param(query, "page")));
                JsonObject o = new JsonObject();
                o.addProperty("last_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
                o.addProperty("total", all.size());
                int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
                o.add("items", array(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
                return o;
            }
            if (p.equals("my-items/delete") && method.equals("POST")) {
                Set<Integer> mine = new HashSet<>();
                for (JsonObject card : all(groups)) mine.add(card.get("card_id").getAsInt());
                List<Integer> ids = new ArrayList<>();
                try {
                    for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("card_ids")) {
                        ids.add(e.getAsInt());
                    }
                } catch (RuntimeException e) {
                    throw new StoreRoutes.Refusal(422, "The card_ids field is required.", JsonNull.INSTANCE);
                }
                if (ids.isEmpty() || !mine.containsAll(ids)) {
                    throw new StoreRoutes.Refusal(422, "Choose cards from your items.", JsonNull.INSTANCE);
                }
                deleted.computeIfAbsent(user.id, k -> new HashSet<>()).addAll(ids);
                return new JsonPrimitive("deleted");
            }
            throw new StoreRoutes.Refusal(404, "Not found.", JsonNull.INSTANCE);
        }
    }

    /**
     * Placed: auctions in progress that the user bid on. Followed: cards the user follows that
     * have not ended. Won: ended auctions whose last bid is the user's, and products (coin or
     * currency) the user bought. Closed: ended auctions the user bid on or followed and did not win.
     */
    private Map<String, List<JsonObject>> groups(StubData.User user, String base) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (String type : TYPES) groups.put(type, new ArrayList<>());
        Set<Integer> hidden = deleted.getOrDefault(user.id, Set.of());
        for (StoreRoutes.Item item : store.items()) {
            if (hidden.contains(item.cardId)) continue;
            JsonObject card = store.json(item, user, base);
            String status = card.get("status").getAsString();
            boolean ended = status.equals("won") || status.equals("expire");
            boolean bid = card.get("is_bid").getAsBoolean();
            boolean follows = card.get("is_notify").getAsBoolean();
            boolean lastBid = card.get("is_last_bid").getAsBoolean();
            if (status.equals("in_progress") && bid) groups.get("bids").add(card);
            if (follows && !ended) groups.get("followed").add(card);
            if ((ended && lastBid) || !card.get("order").isJsonNull()) groups.get("won").add(card);
            if (ended && !lastBid && (bid || follows)) groups.get("closed").add(card);
        }
        for (JsonObject card : products.ordered(user, base)) {
            if (!hidden.contains(card.get("card_id").getAsInt())) groups.get("won").add(card);
        }
        return groups;
    }

    /** The cards of all groups, each once. */
    private static List<JsonObject> all(Map<String, List<JsonObject>> groups) {
        Map<Integer, JsonObject> cards = new LinkedHashMap<>();
        for (List<JsonObject> group : groups.values()) {
            for (JsonObject card : group) cards.putIfAbsent(card.get("card_id").getAsInt(), card);
        }
        return new ArrayList<>(cards.values());
    }

    private static JsonArray array(List<JsonObject> cards) {
        JsonArray a = new JsonArray();
        cards.forEach(a::add);
        return a;
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name)) return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            }
        }
        return "";
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    // ---- state, for the tests ----

    /** Whether the user deleted that card from the lists. */
    public boolean deleted(String email, int cardId) {
        synchronized (store) {
            return data.users.stream().filter(u -> u.email.equalsIgnoreCase(email))
                    .anyMatch(u -> deleted.getOrDefault(u.id, Set.of()).contains(cardId));
        }
    }
}
