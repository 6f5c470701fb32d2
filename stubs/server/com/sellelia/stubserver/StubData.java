// Stand-in of the app's backend API, used by the tests and the Launch demo; not part of the app.
// StubData: the seed (read-only after loading) and the JSON views computed from it.
package com.sellelia.stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class StubData {
    /** A plain PNG of one colour, the stand-in art of logos, flags, photos and plan images. */
    static byte[] solidPng(String colour, int width, int height) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        int id; String name; String username; String email; String password; String photo;
        int isChangeUsername; int isSocialLogin; String typeTitle; int level; int points; int levelPoints; int coins;
        List<Integer> favoriteTeamIds = List.of();
        transient JsonObject subscription; // set by PremiumRoutes
    }
    static final class Team { int id; String name; String shortName; String colour; }
    static final class Label { int from; int to; String title; String color; }
    static final class Bracket {
        List<Integer> round16Upper, round16Lower, quarterUpper, quarterLower;
        Integer semiUpper, semiLower, third;
        @SerializedName("final") Integer finalId;
        Integer winnerId;
    }
    static final class League {
        int id; String name; String type; String colour;
        List<Integer> teamIds = List.of(); List<Label> labels = List.of(); Bracket knockout;
    }
    static final class Goal { String player; int teamId; }
    static final class Match {
        int id; int leagueId; int homeId; int awayId; int day; String time; String status;
        int resultOne; int resultTwo; Integer minute; Integer winnerId; List<Goal> goals = List.of();
        transient LocalDateTime startAt;
    }
    private static final class Seed { List<User> users; List<Team> teams; List<League> leagues; List<Match> matches; }

    /** Request context: absolute base URL (from the Host header) and the user (null for a guest). */
    record Ctx(String base, User user) { }

    final List<User> users;
    final File seedFile;
    final List<League> leagues;
    final Map<Integer, Team> teams = new HashMap<>();
    final Map<Integer, League> leagueById = new HashMap<>();
    final Map<Integer, Match> matchById = new LinkedHashMap<>();

    StubData(File seedFile) throws IOException {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        Seed seed;
        try (Reader r = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(r, Seed.class);
        }
        users = seed.users;
        this.seedFile = seedFile;
        leagues = seed.leagues;
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (Team t : seed.teams) teams.put(t.id, t);
        for (League l : leagues) {
            leagueById.put(l.id, l);
            l.teamIds.forEach(this::team);
        }
        for (Match m : seed.matches) {
            check(leagueById.containsKey(m.leagueId), "match " + m.id + ": unknown league");
            team(m.homeId); team(m.awayId);
            check(Set.of("ended", "live", "upcoming").contains(m.status), "match " + m.id + ": bad status");
            m.startAt = today.plusDays(m.day).atTime(LocalTime.parse(m.time));
            long home = m.goals.stream().filter(g -> g.teamId == m.homeId).count();
            long away = m.goals.stream().filter(g -> g.teamId == m.awayId).count();
            check(home == m.resultOne && away == m.resultTwo && home + away == m.goals.size(),
                    "match " + m.id + ": goal scorers do not match the result");
            check(m.winnerId == null || m.winnerId == m.homeId || m.winnerId == m.awayId, "match " + m.id + ": bad winner_id");
            check(matchById.put(m.id, m) == null, "duplicate match id " + m.id);
        }
        for (League l : leagues) {
            if (l.knockout == null) continue;
            Bracket b = l.knockout;
            List<Integer> all = new ArrayList<>();
            for (List<Integer> ids : List.of(b.round16Upper, b.round16Lower, b.quarterUpper, b.quarterLower)) all.addAll(ids);
            for (Integer id : new Integer[]{b.semiUpper, b.semiLower, b.third, b.finalId}) if (id != null) all.add(id);
            for (Integer id : all) check(matchById.containsKey(id), "league " + l.id + ": bracket names unknown match " + id);
            if (b.winnerId != null) team(b.winnerId);
        }
    }

    private static void check(boolean ok, String what) {
        if (!ok) throw new IllegalStateException("stub-api seed: " + what);
    }

    Team team(int id) {
        Team t = teams.get(id);
        check(t != null, "unknown team " + id);
        return t;
    }

    User findLogin(String login) {
        for (User u : users) {
            if (u.email.equalsIgnoreCase(login) || u.username.equalsIgnoreCase(login)) return u;
        }
        return null;
    }

    User userById(int id) {
        return users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    static int winnerOf(Match m) {
        if (!"ended".equals(m.status)) return 0;
        if (m.resultOne > m.resultTwo) return m.homeId;
        if (m.resultTwo > m.resultOne) return m.awayId;
        return m.winnerId == null ? 0 : m.winnerId;
    }

    // ---- JSON views ----

    static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("username", u.username);
        o.addProperty("email", u.email);
        o.add("photo", u.photo == null ? JsonNull.INSTANCE : new JsonPrimitive(u.photo));
        o.addProperty("is_change_username", u.isChangeUsername);
        o.addProperty("is_social_login", u.isSocialLogin);
        o.addProperty("type_title", u.typeTitle);
        o.add("user_balance", ProfileRoutes.balanceJson(u));
        o.add("subscription", u.subscription == null ? JsonNull.INSTANCE : u.subscription);
        return o;
    }

    JsonObject teamJson(int id, Ctx c) {
        Team t = team(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("name", t.name);
        o.addProperty("short_name", t.shortName);
        o.addProperty("logo", c.base() + "logos/" + t.id + ".png");
        o.addProperty("is_favorite", c.user() != null && c.user().favoriteTeamIds.contains(t.id) ? 1 : 0);
        return o;
    }

    static JsonObject leagueJson(League l, Ctx c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("name", l.name);
        o.addProperty("logo", c.base() + "logos/league-" + l.id + ".png");
        o.addProperty("league_type", l.type);
        return o;
    }

    JsonElement matchJson(Integer id, Ctx c) {
        Match m = id == null ? null : matchById.get(id);
        if (m == null) return JsonNull.INSTANCE;
        boolean played = !"upcoming".equals(m.status);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.add("home_team", teamJson(m.homeId, c));
        o.add("away_team", teamJson(m.awayId, c));
        o.addProperty("status", m.status);
        o.addProperty("result_one", played ? m.resultOne : 0);
        o.addProperty("result_two", played ? m.resultTwo : 0);
        o.addProperty("start_at", DATE.format(m.startAt));
        o.addProperty("match_time", "live".equals(m.status) && m.minute != null ? m.minute : 0);
        o.addProperty("team_win_id", winnerOf(m));
        o.addProperty("league_id", m.leagueId);
        return o;
    }

    private List<Match> matchesOf(League l) {
        List<Match> list = new ArrayList<>();
        for (Match m : matchById.values()) if (m.leagueId == l.id) list.add(m);
        list.sort(Comparator.comparing((Match m) -> m.startAt).thenComparingInt(m -> m.id));
        return list;
    }

    /** GET leagues/{id}/table: one group for a league, [] for a cup. */
    JsonArray table(League l, Ctx c) {
        JsonArray out = new JsonArray();
        if (!"league".equals(l.type)) return out;
        Map<Integer, int[]> s = new LinkedHashMap<>(); // played, won, drawn, lost, gf, ga, pts
        for (int id : l.teamIds) s.put(id, new int[7]);
        for (Match m : matchesOf(l)) {
            if (!"ended".equals(m.status)) continue;
            add(s.computeIfAbsent(m.homeId, k -> new int[7]), m.resultOne, m.resultTwo);
            add(s.computeIfAbsent(m.awayId, k -> new int[7]), m.resultTwo, m.resultOne);
        }
        List<Integer> order = new ArrayList<>(s.keySet());
        order.sort(Comparator.comparingInt((Integer id) -> -s.get(id)[6])
                .thenComparingInt(id -> -(s.get(id)[4] - s.get(id)[5]))
                .thenComparingInt(id -> -s.get(id)[4])
                .thenComparing(id -> team(id).name));
        int n = order.size();
        JsonArray rows = new JsonArray();
        for (int i = 0; i < n; i++) {
            int pos = i + 1;
            int[] v = s.get(order.get(i));
            JsonObject r = new JsonObject();
            r.addProperty("position", pos);
            r.add("team", teamJson(order.get(i), c));
            r.addProperty("played", v[0]);
            r.addProperty("won", v[1]);
            r.addProperty("drawn", v[2]);
            r.addProperty("lost", v[3]);
            r.addProperty("goals_for", v[4]);
            r.addProperty("goals_against", v[5]);
            r.addProperty("goal_difference", v[4] - v[5]);
            r.addProperty("points", v[6]);
            String color = null;
            for (Label lb : l.labels) {
                int from = lb.from < 0 ? n + 1 + lb.from : lb.from, to = lb.to < 0 ? n + 1 + lb.to : lb.to;
                if (pos >= from && pos <= to) { color = lb.color; break; }
            }
            r.add("color", color == null ? JsonNull.INSTANCE : new JsonPrimitive(color));
            rows.add(r);
        }
        JsonArray labels = new JsonArray();
        for (Label lb : l.labels) {
            JsonObject o = new JsonObject();
            o.addProperty("title", lb.title);
            o.addProperty("color", lb.color);
            labels.add(o);
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", 1);
        group.addProperty("title", l.name);
        group.add("items", rows);
        group.add("labels", labels);
        out.add(group);
        return out;
    }

    private static void add(int[] v, int gf, int ga) {
        v[0]++;
        if (gf > ga) { v[1]++; v[6] += 3; } else if (gf == ga) { v[2]++; v[6] += 1; } else v[3]++;
        v[4] += gf;
        v[5] += ga;
    }

    /** GET leagues/{id}/fixture: matches grouped by UTC day, days ascending. */
    JsonArray fixture(League l, Ctx c) {
        Map<LocalDate, List<Match>> days = new TreeMap<>();
        for (Match m : matchesOf(l)) days.computeIfAbsent(m.startAt.toLocalDate(), d -> new ArrayList<>()).add(m);
        JsonArray out = new JsonArray();
        int n = 0;
        for (List<Match> day : days.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", ++n);
            o.addProperty("date", DATE.format(day.get(0).startAt));
            JsonArray items = new JsonArray();
            for (Match m : day) items.add(matchJson(m.id, c));
            o.add("items", items);
            out.add(o);
        }
        return out;
    }

    /** GET leagues/{id}/stats: "Top scorers" and "Team goals" from goal scorers of ended and live matches. */
    JsonArray stats(League l, Ctx c) {
        Map<String, int[]> players = new LinkedHashMap<>(); // key player|team -> {teamId, goals}
        Map<Integer, Integer> teamGoals = new LinkedHashMap<>();
        for (int id : l.teamIds) teamGoals.put(id, 0);
        for (Match m : matchesOf(l)) {
            if ("upcoming".equals(m.status)) continue;
            for (Goal g : m.goals) {
                players.computeIfAbsent(g.player + "|" + g.teamId, k -> new int[]{g.teamId, 0})[1]++;
                teamGoals.merge(g.teamId, 1, Integer::sum);
            }
        }
        JsonArray scorers = new JsonArray();
        players.entrySet().stream()
                .sorted(Comparator.comparingInt((Map.Entry<String, int[]> e) -> -e.getValue()[1]).thenComparing(Map.Entry::getKey))
                .forEach(e -> scorers.add(statItem(e.getKey().substring(0, e.getKey().lastIndexOf('|')), e.getValue()[0], e.getValue()[1], c)));
        JsonArray teamsOut = new JsonArray();
        teamGoals.entrySet().stream()
                .sorted(Comparator.comparingInt((Map.Entry<Integer, Integer> e) -> -e.getValue()).thenComparing(e -> team(e.getKey()).name))
                .forEach(e -> teamsOut.add(statItem(team(e.getKey()).name, e.getKey(), e.getValue(), c)));
        JsonArray out = new JsonArray();
        out.add(group(1, "Top scorers", scorers));
        out.add(group(2, "Team goals", teamsOut));
        return out;
    }

    private JsonObject statItem(String name, int teamId, int value, Ctx c) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("team", teamJson(teamId, c));
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject group(int id, String title, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.add("items", items);
        return o;
    }

    /** GET leagues/{id}/knockout: one element for a cup, [] for a league. */
    JsonArray knockout(League l, Ctx c) {
        JsonArray out = new JsonArray();
        if (!"cup".equals(l.type)) return out;
        Bracket b = l.knockout == null ? new Bracket() : l.knockout;
        JsonObject items = new JsonObject();
        items.add("round16_upper", slots(b.round16Upper, 4, c));
        items.add("round16_lower", slots(b.round16Lower, 4, c));
        items.add("quarter_upper", slots(b.quarterUpper, 2, c));
        items.add("quarter_lower", slots(b.quarterLower, 2, c));
        items.add("semi_upper", matchJson(b.semiUpper, c));
        items.add("semi_lower", matchJson(b.semiLower, c));
        items.add("third", matchJson(b.third, c));
        items.add("final", matchJson(b.finalId, c));
        items.add("winner", b.winnerId == null ? JsonNull.INSTANCE : teamJson(b.winnerId, c));
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.add("items", items);
        out.add(o);
        return out;
    }

    private JsonArray slots(List<Integer> ids, int size, Ctx c) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < size; i++) a.add(matchJson(ids != null && i < ids.size() ? ids.get(i) : null, c));
        return a;
    }
}
