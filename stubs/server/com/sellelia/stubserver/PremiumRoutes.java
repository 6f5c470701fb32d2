// Stand-in of the app's backend API, used by the tests and the Launch demo; not part of the app.
// PremiumRoutes: subscription types and plans (stubs/server/premium.json), the users' subscriptions.
package com.sellelia.stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PremiumRoutes {
    private static final Pattern TYPE_PATH = Pattern.compile("subscription-types/(\\d+)");
    private static final Pattern IMAGE_PATH = Pattern.compile("premium/([a-z]+)(-icon)?\\.png");

    /** A refused request: ApiServer answers it with this code and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    private static final class Feature { String title; String details; }
    private static final class Plan {
        int id; String subscriptionType; String currency; double cost; double discount; String productIdAndroid;
        transient Type type;
    }
    private static final class Type {
        int id; String type; String title; String subTitle; String colour; String terms;
        List<Feature> features = List.of(); List<Plan> plans = List.of();
    }
    private static final class Subscriber { int userId; int planId; String purchaseToken; }
    private static final class Seed { String downgradeSubscriptionMsg; List<Type> types; List<Subscriber> subscribers = List.of(); }

    private final StubData data;
    private final String base;
    private final Seed seed;
    private final Map<Integer, Plan> planById = new HashMap<>();
    private final Map<Integer, Plan> planOfUser = new HashMap<>();
    private final Map<String, Integer> subscriberOfDevice = new HashMap<>();
    private final Map<String, Integer> userOfToken = new HashMap<>();
    private final List<String> received = new ArrayList<>();

    PremiumRoutes(StubData data, String base) {
        this.data = data;
        this.base = base;
        File file = new File(System.getProperty("user.dir"), "stubs/server/premium.json");
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Type t : seed.types) {
            for (Plan p : t.plans) {
                p.type = t;
                planById.put(p.id, p);
            }
        }
        for (Subscriber s : seed.subscribers) {
            subscribe(data.userById(s.userId), planById.get(s.planId));
            userOfToken.put(s.purchaseToken, s.userId);
        }
    }

    String downgradeMsg() {
        return seed.downgradeSubscriptionMsg;
    }

    boolean handles(String p) {
        return p.equals("subscription-types") || p.equals("subscriptions") || TYPE_PATH.matcher(p).matches();
    }

    /** The reply to a premium route; params: the query (GET) or the form (POST). */
    synchronized JsonElement route(String method, String p, StubData.User user, Map<String, String> params) {
        String device = params.getOrDefault("device_id", "");
        if (p.equals("subscription-types")) {
            requireMethod(method, "GET");
            JsonArray a = new JsonArray();
            for (Type t : seed.types) a.add(typeJson(t, user, device));
            return a;
        }
        Matcher m = TYPE_PATH.matcher(p);
        if (m.matches()) {
            requireMethod(method, "GET");
            for (Type t : seed.types) if (t.id == Integer.parseInt(m.group(1))) return typeJson(t, user, device);
            throw new Fail(404, "Not found.");
        }
        if (p.equals("subscriptions")) {
            requireMethod(method, "POST");
            return subscription(user, params);
        }
        throw new Fail(404, "Not found.");
    }

    // POST subscriptions: plan_id, purchase_token (the store's receipt), device_id.
    private JsonElement subscription(StubData.User user, Map<String, String> form) {
        if (user == null) throw new Fail(401, "Unauthenticated.");
        Plan plan = planById.get(parseInt(form.get("plan_id")));
        if (plan == null) throw new Fail(422, "The selected plan is invalid.");
        String token = form.get("purchase_token");
        received.add(token);
        if (token == null || token.isBlank()) throw new Fail(422, "The purchase token field is required.");
        Integer owner = userOfToken.putIfAbsent(token, user.id);
        if (owner != null && owner != user.id) throw new Fail(422, "This purchase belongs to another account.");
        String device = form.get("device_id");
        if (device != null && !device.isBlank()) subscriberOfDevice.put(device, user.id);
        return subscribe(user, plan);
    }

    private JsonObject subscribe(StubData.User user, Plan plan) {
        planOfUser.put(user.id, plan);
        JsonObject o = new JsonObject();
        o.addProperty("subscription_type", plan.subscriptionType);
        o.add("plan", planJson(plan));
        user.subscription = o;
        return o;
    }

    /** The PNG of a plan's image or icon, or null when p names none. */
    byte[] image(String p) {
        Matcher m = IMAGE_PATH.matcher(p);
        if (!m.matches()) return null;
        Type type = seed.types.stream().filter(t -> t.type.equals(m.group(1))).findFirst().orElse(null);
        if (type == null) return null;
        int size = m.group(2) == null ? 96 : 32;
        return StubData.solidPng(type.colour, size, size);
    }

    /** Test view: the plan id the server holds for that user, or null. */
    public synchronized Integer planIdOf(String email) {
        StubData.User u = data.findLogin(email);
        Plan p = u == null ? null : planOfUser.get(u.id);
        return p == null ? null : p.id;
    }

    /** Test view: the purchase tokens that subscription calls have brought. */
    public synchronized List<String> purchaseTokens() {
        return new ArrayList<>(received);
    }

    private JsonObject typeJson(Type t, StubData.User user, String device) {
        JsonObject o = typeObjectJson(t);
        o.addProperty("title", t.title);
        o.addProperty("terms", t.terms);
        Integer subscriber = subscriberOfDevice.get(device);
        o.addProperty("device_has_subscription", subscriber != null && (user == null || subscriber != user.id) ? 1 : 0);
        JsonArray features = new JsonArray();
        for (Feature f : t.features) {
            JsonObject fo = new JsonObject();
            fo.addProperty("icon", base + "premium/" + t.type + "-icon.png");
            fo.addProperty("title", f.title);
            fo.addProperty("details", f.details);
            features.add(fo);
        }
        o.add("features", features);
        JsonArray plans = new JsonArray();
        for (Plan p : t.plans) plans.add(planJson(p));
        o.add("plans", plans);
        return o;
    }

    private JsonObject typeObjectJson(Type t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("type", t.type);
        o.addProperty("sub_title", t.subTitle);
        o.addProperty("icon", base + "premium/" + t.type + "-icon.png");
        o.addProperty("image", base + "premium/" + t.type + ".png");
        return o;
    }

    private JsonObject planJson(Plan p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("subscription_type", p.subscriptionType);
        o.addProperty("currency", p.currency);
        o.addProperty("cost", p.cost);
        o.addProperty("discount", p.discount);
        o.addProperty("product_id_android", p.productIdAndroid);
        o.add("subscription_type_object", typeObjectJson(p.type));
        return o;
    }

    private static void requireMethod(String actual, String expected) {
        if (!expected.equals(actual)) throw new Fail(405, "Method not allowed.");
    }

    private static Integer parseInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
