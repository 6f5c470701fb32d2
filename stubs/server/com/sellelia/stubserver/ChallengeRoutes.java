// Stand-in of the app's backend API, used by the tests and the Launch demo; not part of the app.
// ChallengeRoutes: match predictions (POST expectations), the prediction quota and prices of the
// lookup data, and a challenge's details computed from the seed's "challenge" and "prediction".
package com.sellelia.stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class ChallengeRoutes {
    /** A refused request: the HTTP code and the API's message. */
    static final class Refused extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        Refused(int code, String message) { super(message); this.code = code; }
    }

    /** One saved prediction. */
    public record Prediction(int fixtureId, int resultOne, int resultTwo, int level) { }

    private static final class Quota {
        String maxWeeklyExpectation; String maxWeeklyExpectationOther;
        int expecting; int expectingLevel2; int expectingLevel3; int editExpectationBalance;
        int points; int coins;
    }
    private static final class Leader { int id; String name; int bagCoins; int points; }
    private static final class Challenge {
        String name; String description; int coins; String weekWinnerTerms;
        List<String> winners = List.of(); List<Leader> leaders = List.of(); List<JsonObject> challenges = List.of();
    }
    private static final class Seed { Quota prediction; Challenge challenge; }

    private final StubData data;
    private final Quota quota;
    private final Challenge challenge;
    /** user id -> fixture id -> that user's prediction. */
    private final Map<Integer, Map<Integer, Prediction>> predictions = new ConcurrentHashMap<>();
    private Consumer<StubData.User> newPrediction = u -> { };

    ChallengeRoutes(StubData data) throws IOException {
        this.data = data;
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        try (Reader r = Files.newBufferedReader(data.seedFile.toPath(), StandardCharsets.UTF_8)) {
            Seed seed = gson.fromJson(r, Seed.class);
            quota = seed.prediction;
            challenge = seed.challenge;
        }
    }

    /** Told of each new (not edited) prediction: the profile counts it. */
    void onNewPrediction(Consumer<StubData.User> listener) {
        newPrediction = listener;
    }

    /** The prediction quota and prices, added to GET lookups. */
    void addLookups(JsonObject o) {
        o.addProperty("max_weekly_expectation", quota.maxWeeklyExpectation);
        o.addProperty("max_weekly_expectation_other", quota.maxWeeklyExpectationOther);
        o.addProperty("expecting", quota.expecting);
        o.addProperty("expecting_level2", quota.expectingLevel2);
        o.addProperty("expecting_level3", quota.expectingLevel3);
        o.addProperty("edit_expectation_balance", quota.editExpectationBalance);
    }

    /** A match as GET matches/{id} sends it: what a right prediction earns and the user's own prediction. */
    JsonElement withExpectation(JsonElement match, StubData.User user) {
        if (!match.isJsonObject()) return match;
        JsonObject reward = new JsonObject();
        reward.addProperty("points", quota.points);
        reward.addProperty("coins", quota.coins);
        match.getAsJsonObject().add("points_coins_expected", reward);
        Prediction p = user == null ? null : predictionsOf(user.id).get(match.getAsJsonObject().get("id").getAsInt());
        match.getAsJsonObject().add("expectation", p == null ? JsonNull.INSTANCE : json(p));
        return match;
    }

    /** POST expectations {fixture_id, result_one, result_two, level}: saves or replaces the user's prediction. */
    JsonElement setExpectation(StubData.User user, String body) throws Refused {
        JsonObject form;
        try {
            JsonElement root = JsonParser.parseString(body);
            form = root.isJsonObject() ? root.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            form = new JsonObject();
        }
        int fixtureId = number(form, "fixture_id", Integer.MAX_VALUE);
        int one = number(form, "result_one", 99);
        int two = number(form, "result_two", 99);
        int level = form.has("level") ? number(form, "level", 3) : 0;
        StubData.Match m = data.matchById.get(fixtureId);
        if (m == null) throw new Refused(422, "The selected fixture id is invalid.");
        if (!"upcoming".equals(m.status) || !m.startAt.isAfter(LocalDateTime.now(ZoneOffset.UTC))) {
            throw new Refused(422, "The match has already started.");
        }
        Map<Integer, Prediction> mine = predictionsOf(user.id);
        Prediction old = mine.get(fixtureId);
        // An edit may leave the level unset (0): it keeps the level of the first prediction.
        if (level == 0 && old != null) level = old.level();
        if (level < 1 || level > 3) throw new Refused(422, "The selected level is invalid.");
        // the price the sheet shows: the edit price, or the level's price for a new prediction
        int price = old != null ? quota.editExpectationBalance
                : level == 1 ? quota.expecting : level == 2 ? quota.expectingLevel2 : quota.expectingLevel3;
        if (user.coins < price) throw new Refused(422, "You do not have enough coins.");
        user.coins -= price;
        Prediction p = new Prediction(fixtureId, one, two, level);
        mine.put(fixtureId, p);
        if (old == null) newPrediction.accept(user);
        return json(p);
    }

    private static int number(JsonObject form, String field, int max) throws Refused {
        JsonElement e = form.get(field);
        String name = field.replace('_', ' ');
        if (e == null || !e.isJsonPrimitive() || e.getAsString().isBlank()) throw new Refused(422, "The " + name + " field is required.");
        try {
            double d = Double.parseDouble(e.getAsString().trim());
            if (d < 0 || d != Math.rint(d) || d > max) throw new NumberFormatException();
            return (int) d;
        } catch (NumberFormatException ex) {
            throw new Refused(422, "The " + name + " must be a whole number from 0 to " + max + ".");
        }
    }

    private static JsonObject json(Prediction p) {
        JsonObject o = new JsonObject();
        o.addProperty("fixture_id", p.fixtureId());
        o.addProperty("result_one", p.resultOne());
        o.addProperty("result_two", p.resultTwo());
        o.addProperty("level", p.level());
        return o;
    }

    private Map<Integer, Prediction> predictionsOf(int userId) {
        return predictions.computeIfAbsent(userId, k -> new ConcurrentHashMap<>());
    }

    /** The predictions of that seed user, by fixture id. */
    public Map<Integer, Prediction> predictions(String email) {
        StubData.User u = data.findLogin(email);
        return u == null ? Map.of() : Map.copyOf(predictionsOf(u.id));
    }

    /** The challenge's details as the server sends them: leaders ranked by points, photos under base. */
    public JsonObject details(String base) {
        List<JsonObject> rows = new ArrayList<>();
        for (Leader l : challenge.leaders) {
            StubData.User u = data.userById(l.id);
            JsonObject user = new JsonObject();
            user.addProperty("id", l.id);
            user.addProperty("name", u != null ? u.name : l.name);
            user.add("photo", u != null && u.photo != null ? new JsonPrimitive(u.photo) : JsonNull.INSTANCE);
            user.addProperty("bag_coins", u != null ? u.coins : l.bagCoins);
            JsonObject row = new JsonObject();
            row.add("user", user);
            row.addProperty("total_points", l.points);
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> -r.get("total_points").getAsInt()));
        JsonArray list = new JsonArray();
        JsonArray top = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", i + 1);
            list.add(rows.get(i));
            if (i < 3) top.add(rows.get(i));
        }
        JsonArray winners = new JsonArray();
        for (String w : challenge.winners) winners.add(base + w);
        JsonArray challenges = new JsonArray();
        challenge.challenges.forEach(challenges::add);
        JsonObject o = new JsonObject();
        o.addProperty("name", challenge.name);
        o.addProperty("description", challenge.description);
        o.addProperty("coins", challenge.coins);
        o.addProperty("week_winner_terms", challenge.weekWinnerTerms);
        o.add("winners", winners);
        o.add("top_leaders", top);
        o.add("list", list);
        o.add("challenges", challenges);
        return o;
    }
}
