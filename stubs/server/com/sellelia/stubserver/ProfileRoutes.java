// Stand-in of the app's backend API, used by the tests and the Launch demo; not part of the app.
// ProfileRoutes: the signed-in user's profile (balance, predictions, ranks, players), profile
// updates and photo uploads, on top of the seed's "profiles" and "players".
package com.sellelia.stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProfileRoutes {
    private static final int PAGE_SIZE = 20;
    private static final int OVERVIEW_PLAYERS = 5;
    private static final Pattern PLAYER_PHOTO = Pattern.compile("photos/player-(\\d+)\\.png");

    /** An answer other than 200: its code and message. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Profile {
        int userId; int weekPoints; int weekCoins; int expected; int expectedTotal; int weekExpected; int weekExpectedTotal;
        List<Integer> playerIds = List.of();
    }

    static final class Player { int id; String name; int teamId; }

    private static final class Seed { List<Profile> profiles = List.of(); List<Player> players = List.of(); }

    private final StubData data;
    private final Map<Integer, Profile> profiles = new HashMap<>();
    private final Map<Integer, Player> players = new HashMap<>();
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();

    ProfileRoutes(StubData data) throws IOException {
        this.data = data;
        Seed seed;
        try (Reader r = Files.newBufferedReader(data.seedFile.toPath(), StandardCharsets.UTF_8)) {
            seed = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(r, Seed.class);
        }
        for (Player p : seed.players) {
            data.team(p.teamId);
            players.put(p.id, p);
        }
        for (Profile p : seed.profiles) {
            if (data.userById(p.userId) == null) throw new IllegalStateException("stub-api seed: profile of unknown user " + p.userId);
            for (int id : p.playerIds) {
                if (!players.containsKey(id)) throw new IllegalStateException("stub-api seed: unknown player " + id);
            }
            profiles.put(p.userId, p);
        }
    }

    /** The user's balance as the API sends it with the user: progress is the share of the level's points. */
    static JsonObject balanceJson(StubData.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("coins", u.coins);
        o.addProperty("progress", u.levelPoints <= 0 ? 0 : Math.min(1.0, (double) u.points / u.levelPoints));
        o.addProperty("levels", u.level);
        o.addProperty("level_points", u.levelPoints);
        o.addProperty("points", u.points);
        return o;
    }

    private Profile profileOf(StubData.User u) {
        return profiles.computeIfAbsent(u.id, id -> {
            Profile p = new Profile();
            p.userId = id;
            return p;
        });
    }

    /** A new prediction of the user counts in the user's predictions, this week and all-time. */
    synchronized void countPrediction(StubData.User u) {
        Profile p = profileOf(u);
        p.expectedTotal++;
        p.weekExpectedTotal++;
    }

    /** The full user info: the user, predictions, ranks (computed over all users), points, coins and a few players. */
    JsonObject user(StubData.User u, StubData.Ctx c) {
        Profile p = profileOf(u);
        JsonObject o = StubData.userJson(u);
        JsonObject exp = new JsonObject();
        exp.addProperty("all_time", p.expected);
        exp.addProperty("all_time_total", p.expectedTotal);
        exp.addProperty("all_time_percent", percent(p.expected, p.expectedTotal));
        exp.addProperty("this_week", p.weekExpected);
        exp.addProperty("this_week_total", p.weekExpectedTotal);
        exp.addProperty("this_week_percent", percent(p.weekExpected, p.weekExpectedTotal));
        o.add("expectations", exp);
        int rankWeek = 1, rankAll = 1;
        for (StubData.User other : data.users) {
            if (profileOf(other).weekPoints > p.weekPoints) rankWeek++;
            if (other.points > u.points) rankAll++;
        }
        o.add("rank", pair(rankWeek, rankAll));
        o.add("points", pair(p.weekPoints, u.points));
        o.add("coins", pair(p.weekCoins, u.coins));
        JsonArray list = new JsonArray();
        for (int id : p.playerIds.subList(0, Math.min(OVERVIEW_PLAYERS, p.playerIds.size()))) list.add(playerJson(players.get(id), c));
        o.add("players", list);
        return o;
    }

    private static String percent(int part, int total) {
        return (total == 0 ? 0 : Math.round(part * 100f / total)) + "%";
    }

    private static JsonObject pair(int thisWeek, int allTime) {
        JsonObject o = new JsonObject();
        o.addProperty("this_week", thisWeek);
        o.addProperty("all_time", allTime);
        return o;
    }

    private JsonObject playerJson(Player p, StubData.Ctx c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("photo", c.base() + "photos/player-" + p.id + ".png");
        o.add("team", data.teamJson(p.teamId, c));
        return o;
    }

    /** One page of the user's players (query "page", from 1). */
    JsonObject players(StubData.User u, StubData.Ctx c, String query) {
        int page = 1;
        if (query != null) {
            Matcher m = Pattern.compile("(?:^|&)page=(\\d+)").matcher(query);
            if (m.find()) page = Math.max(1, Integer.parseInt(m.group(1)));
        }
        List<Integer> ids = profileOf(u).playerIds;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) items.add(playerJson(players.get(ids.get(i)), c));
        JsonObject o = new JsonObject();
        o.addProperty("last_page", Math.max(1, (ids.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        o.addProperty("total", ids.size());
        o.add("items", items);
        return o;
    }

    /**
     * Saves the name and, when sent, the username: refused when the user may no longer change it or
     * another user holds it. A changed username locks further changes (is_change_username 1).
     */
    JsonObject update(StubData.User u, StubData.Ctx c, String body) {
        JsonObject in;
        try {
            JsonElement e = JsonParser.parseString(body);
            in = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            in = new JsonObject();
        }
        String name = text(in, "name");
        String username = text(in, "username");
        if (name == null) throw new Refused(422, "The name field is required.");
        synchronized (data.users) {
            if (username != null && !username.equalsIgnoreCase(u.username)) {
                if (u.isChangeUsername == 1) throw new Refused(422, "The username can no longer be changed.");
                if (!username.matches("[A-Za-z0-9_.]{3,30}")) throw new Refused(422, "The username may hold only letters, digits, _ and . (3 to 30).");
                for (StubData.User other : data.users) {
                    if (other != u && other.username.equalsIgnoreCase(username)) throw new Refused(422, "The username has already been taken.");
                }
                u.username = username;
                u.isChangeUsername = 1;
            }
            u.name = name;
        }
        return user(u, c);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    /** Keeps the multipart part "photo" (an image) as the user's photo and serves it at a new URL. */
    JsonObject upload(StubData.User u, StubData.Ctx c, HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (m == null || !type.startsWith("multipart/form-data") || !m.find()) throw new Refused(422, "The photo field is required.");
        byte[] photo = part(ex.getRequestBody().readAllBytes(), m.group(1), "photo");
        if (photo == null || photo.length == 0) throw new Refused(422, "The photo field is required.");
        if (ImageIO.read(new ByteArrayInputStream(photo)) == null) throw new Refused(422, "The photo must be an image.");
        String name = "user-" + u.id + "-" + uploads.incrementAndGet() + ".jpg";
        photos.put(name, photo);
        u.photo = c.base() + "photos/" + name;
        return user(u, c);
    }

    /** The content of the form-data part with that name, or null. */
    private static byte[] part(byte[] body, String boundary, String name) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) return null;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            if (headers.matches("(?is).*content-disposition:[^\r\n]*\\bname=\"" + Pattern.quote(name) + "\".*")) {
                int from = headersEnd + 4;
                int to = next - 2;
                byte[] content = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, content, 0, content.length);
                return content;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Serves an uploaded photo, or a player's picture (a plain square in the player's team colour). */
    int sendPhoto(HttpExchange ex, String path) throws IOException {
        byte[] body;
        String type;
        Matcher m = PLAYER_PHOTO.matcher(path);
        if (m.matches()) {
            Player p = players.get(Integer.parseInt(m.group(1)));
            if (p == null) throw new Refused(404, "Not found.");
            body = StubData.solidPng(data.team(p.teamId).colour, 64, 64);
            type = "image/png";
        } else {
            body = photos.get(path.substring("photos/".length()));
            if (body == null) throw new Refused(404, "Not found.");
            type = "image/jpeg";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        return 200;
    }

    // ---- for the tests: the server's state ----

    private StubData.User byEmail(String email) {
        return data.users.stream().filter(x -> x.email.equalsIgnoreCase(email)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no seed user " + email));
    }

    public String name(String email) {
        return byEmail(email).name;
    }

    public String username(String email) {
        return byEmail(email).username;
    }

    /** The URL of the user's photo (null when none). */
    public String photoUrl(String email) {
        return byEmail(email).photo;
    }

    /** The bytes of the user's uploaded photo (null when none was uploaded). */
    public byte[] photo(String email) {
        String url = byEmail(email).photo;
        return url == null ? null : photos.get(url.substring(url.lastIndexOf('/') + 1));
    }
}
