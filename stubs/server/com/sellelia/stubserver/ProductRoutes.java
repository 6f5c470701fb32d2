// Stand-in of the app's backend API, used by the tests and the Launch demo; not part of the app.
// ProductRoutes: the store's currency products (priced in a real currency, with photos, options
// with priced sub-options and a coin discount), loaded from stubs/server/products.json, served as
// store cards, and the users' orders of them.
package com.sellelia.stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProductRoutes {
    private static final Pattern CARD_PATH = Pattern.compile("store/cards/(\\d+)");
    private static final Pattern IMAGE_PATH = Pattern.compile("/api/products/images/(\\d+)(?:-(\\d+))?\\.png");

    static final class Currency { String code; String name; double sarExchange; }
    static final class Media { String type; String colour; }
    static final class SubOption { int id; String name; int priceExtra; }
    static final class Option { int id; String name; List<SubOption> subOptions = List.of(); }
    static final class Chosen { int optionId; int subOptionId; }
    static final class Order extends StoreRoutes.Order {
        double productPrice; double totalCost; String deliveryAddress; List<Chosen> options = List.of();
    }
    static final class Product {
        int id; int cardId; String title; String label; String colour; String description = ""; String terms = "";
        Currency currency; int coins; int increasePercent; int quantity;
        List<Media> media = List.of(); List<Option> options = List.of(); List<Order> orders = new ArrayList<>();
    }
    private static final class Discount { double maxDiscountCoins; double maxDiscountCoinsGold; double discountCoins; double discountMoney; }
    private static final class Seed { Discount discount; List<Product> products; }

    private final Seed seed;

    ProductRoutes() throws IOException {
        File file = new File(System.getProperty("user.dir"), "stubs/server/products.json");
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(r, Seed.class);
        }
    }

    /** The coin discount settings of the lookup data. */
    void addLookUp(JsonObject lookUp) {
        lookUp.addProperty("max_discount_coins", seed.discount.maxDiscountCoins);
        lookUp.addProperty("max_discount_coins_gold", seed.discount.maxDiscountCoinsGold);
        lookUp.addProperty("discount_coins", seed.discount.discountCoins);
        lookUp.addProperty("discount_money", seed.discount.discountMoney);
    }

    /** GET store/cards/{id} of a currency product, for that user; null for any other path. */
    synchronized JsonElement route(String method, String p, StubData.User user, String base) {
        Matcher m = CARD_PATH.matcher(p);
        if (!m.matches() || !method.equals("GET")) return null;
        Product product = product(Integer.parseInt(m.group(1)));
        return product == null ? null : productJson(product, user, base);
    }

    private Product product(int cardId) {
        return seed.products.stream().filter(x -> x.cardId == cardId).findFirst().orElse(null);
    }

    private static JsonObject productJson(Product product, StubData.User user, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", product.id);
        o.addProperty("card_id", product.cardId);
        o.addProperty("type", "product");
        o.addProperty("status", product.quantity > 0 ? "in_stock" : "sold_out");
        o.addProperty("status_title", product.label);
        o.addProperty("title", product.title);
        o.addProperty("image", base + "products/images/" + product.cardId + ".png");
        o.addProperty("description", product.description);
        o.addProperty("terms", product.terms);
        o.addProperty("coins", product.coins);
        o.addProperty("increase_percent", product.increasePercent);
        o.addProperty("quantity", product.quantity);
        o.addProperty("remain_user_counts", 0);
        o.add("users", new JsonArray());
        o.add("subscription_type_object", new JsonArray());
        JsonObject currency = new JsonObject();
        currency.addProperty("code", product.currency.code);
        currency.addProperty("name", product.currency.name);
        currency.addProperty("sar_exchange", product.currency.sarExchange);
        o.add("currency", currency);
        JsonArray media = new JsonArray();
        for (int i = 0; i < product.media.size(); i++) {
            JsonObject one = new JsonObject();
            one.addProperty("type", product.media.get(i).type);
            one.addProperty("url", base + "products/images/" + product.cardId + "-" + i + ".png");
            media.add(one);
        }
        o.add("media", media);
        JsonArray options = new JsonArray();
        for (Option option : product.options) options.add(optionJson(option, null));
        o.add("options", options);
        Order order = null;
        for (Order x : product.orders) if (x.userId == user.id) order = x;
        o.add("order", order == null ? JsonNull.INSTANCE : orderJson(product, order));
        return o;
    }

    private static JsonObject optionJson(Option option, SubOption chosen) {
        JsonObject o = new JsonObject();
        o.addProperty("id", option.id);
        o.addProperty("name", option.name);
        JsonArray subs = new JsonArray();
        for (SubOption sub : option.subOptions) subs.add(subOptionJson(sub));
        o.add("sub_options", subs);
        o.add("selected_sub_option", chosen == null ? JsonNull.INSTANCE : subOptionJson(chosen));
        return o;
    }

    private static JsonObject subOptionJson(SubOption sub) {
        JsonObject o = new JsonObject();
        o.addProperty("id", sub.id);
        o.addProperty("name", sub.name);
        o.addProperty("price_extra", sub.priceExtra);
        return o;
    }

    private static JsonObject orderJson(Product product, Order order) {
        JsonObject o = StoreRoutes.orderJson(order);
        o.addProperty("product_price", order.productPrice);
        o.addProperty("total_cost", order.totalCost);
        o.addProperty("delivery_address", order.deliveryAddress);
        JsonArray options = new JsonArray();
        for (Chosen c : order.options) {
            for (Option option : product.options) {
                if (option.id != c.optionId) continue;
                for (SubOption sub : option.subOptions) if (sub.id == c.subOptionId) options.add(optionJson(option, sub));
            }
        }
        o.add("product_options", options);
        return o;
    }

    /** GET products/images/{card}.png or {card}-{n}.png: a plain square in the product's or photo's colour. */
    void sendImage(HttpExchange ex) throws IOException {
        Matcher m = IMAGE_PATH.matcher(ex.getRequestURI().getPath());
        Product product = m.matches() ? product(Integer.parseInt(m.group(1))) : null;
        String colour = null;
        if (product != null && m.group(2) == null) colour = product.colour;
        if (product != null && m.group(2) != null && Integer.parseInt(m.group(2)) < product.media.size()) {
            colour = product.media.get(Integer.parseInt(m.group(2))).colour;
        }
        byte[] png = StubData.solidPng(colour == null ? "#9E9E9E" : colour, 64, 64);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(colour == null ? 404 : 200, png.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(png);
        }
    }

    /** The products that user ordered, as cards, for the my-items routes. */
    synchronized List<JsonObject> ordered(StubData.User user, String base) {
        List<JsonObject> cards = new ArrayList<>();
        for (Product product : seed.products) {
            if (product.orders.stream().anyMatch(o -> o.userId == user.id)) cards.add(productJson(product, user, base));
        }
        return cards;
    }

    // ---- state, for the tests ----

    /** A new price, as the store's staff would set it. */
    public synchronized void setPrice(int cardId, int coins) {
        product(cardId).coins = coins;
    }

    public synchronized int orders(int userId, int cardId) {
        return (int) product(cardId).orders.stream().filter(o -> o.userId == userId).count();
    }
}
