// Stand-in of the app's backend API, used by the tests and the Launch demo; not part of the app.
// ApiServer: HTTP routes, tokens and per-user league order, on top of the seed in StubData.
package com.sellelia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs an in-process HTTP server on the loopback address and turns each request under /api/ into
 * either a binary reply (logos, photos, premium images, flags) or a JSON envelope with status,
 * code, message and data. handle strips the prefix and one trailing slash and tries the image
 * routes first. It hands every other path to route, which tries fixed paths, then the league and
 * match patterns, then delegates prefixes to the route objects built in the constructor. Those
 * objects share one StubData, while access and refresh tokens live in maps here. Each refusal
 * exception is caught in handle and written as an envelope carrying its code.
 */
public final class ApiServer {
    /**
     * serializeNulls keeps "data": null in error envelopes instead of dropping the key;
     * disableHtmlEscaping leaves characters such as < and = as they are in messages.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Matched against the path after /api/ with the trailing slash removed, e.g. leagues/7/table
     * gives group 1 "7" and group 2 "table"; group 1 is not checked to be numeric here.
     */
    private static final Pattern LEAGUE_PATH = Pattern.compile("leagues/([^/]+)/(table|fixture|stats|knockout)");
    private static final Pattern MATCH_PATH = Pattern.compile("matches/([^/]+)");
    /**
     * Group 1 tells league logos from team logos: logos/league-3.png is league 3, logos/3.png is
     * team 3; a digit string too long for an int makes Integer.parseInt throw, which handle
     * answers with a 500.
     */
    private static final Pattern LOGO_PATH = Pattern.compile("logos/(league-)?(\\d+)\\.png");

    /**
     * expiresAtMillis is epoch wall-clock time; optionalUser compares it with
     * System.currentTimeMillis, so a token is refused from that instant on.
     */
    private record Access(int userId, long expiresAtMillis) { }

    /**
     * handle writes code as both the HTTP status and the envelope's "code", and the message as
     * "message"; refusals from the other route classes are converted into this in route.
     */
    private static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    private final StubData data;
    private final ProductRoutes products;
    private final MyItemsRoutes myItems;
    private final ChallengeRoutes challenge;
    private final ProfileRoutes profile;
    private final PremiumRoutes premium;
    private final StoreRoutes store;
    private final HttpServer server;
    private final ExecutorService executor;
    /**
     * Access token to user and expiry; tokens are random UUIDs and are not removed in this class,
     * so expired entries stay in the map but fail the time check.
     */
    private final Map<String, Access> accessTokens = new ConcurrentHashMap<>();
    /**
     * Refresh token to user id; each one is single-use because the refresh grant removes it before
     * issuing a new pair, and unlike access tokens it has no expiry.
     */
    private final Map<String, Integer> refreshTokens = new ConcurrentHashMap<>();
    /**
     * Saved league order per user id, stored as an immutable list; no entry means the seed order
     * from data.leagues.
     */
    private final Map<Integer, List<Integer>> leagueOrders = new ConcurrentHashMap<>();
    private final DeliveryRoutes delivery = new DeliveryRoutes(new File(System.getProperty("user.dir"), "stubs/server/seed.json"));
    /**
     * Read once per token grant, so a change affects only tokens issued afterwards; volatile makes
     * a change from the caller's thread visible to the handler threads.
     */
    private volatile long tokenLifetimeSeconds = 3600;
    private final AccountRoutes accounts;

    private ApiServer(StubData data) throws IOException {
        this.data = data;
        this.challenge = new ChallengeRoutes(data);
        this.profile = new ProfileRoutes(data);
        // Gives ChallengeRoutes profile.countPrediction as its onNewPrediction callback, so
        // profile must already exist at this point.
        challenge.onNewPrediction(profile::countPrediction);
        this.accounts = new AccountRoutes(data);
        this.store = new StoreRoutes(data);
        this.products = new ProductRoutes();
        this.myItems = new MyItemsRoutes(data, store, products);
        // Port 0 asks the OS for a free port; the real port is read back from getAddress in
        // baseUrl and ctx. Backlog 0 uses the system default.
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Four handler threads serve requests in parallel, which is why the shared maps are
        // concurrent; they are daemon threads so they alone don't keep the JVM running.
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        // HttpServer picks the context with the longest matching path prefix, so product and store
        // image URLs go to their own senders and everything else reaches handle.
        server.createContext("/", this::handle);
        server.createContext("/api/products/images/", products::sendImage);
        // Needs the bound port through baseUrl, so it can only be built after HttpServer.create.
        premium = new PremiumRoutes(data, baseUrl());
        server.createContext("/api/store/images/", store::sendImage);
    }

    /** Binds 127.0.0.1 on a free port, loads stubs/server/seed.json (relative to the working dir) and starts. */
    public static ApiServer start() throws IOException {
        // Set before any AWT class loads, since the headless flag is read once at that point.
        System.setProperty("java.awt.headless", "true");
        ApiServer s = new ApiServer(new StubData(new File(System.getProperty("user.dir"), "stubs/server/seed.json")));
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /**
     * Applies from the next token grant; 0 or a negative value makes new access tokens expire at
     * once, since the expiry check uses >=.
     */
    public void setTokenLifetimeSeconds(long seconds) {
        tokenLifetimeSeconds = seconds;
    }

    /** The saved league order of that user, or the seed order. */
    public List<Integer> leagueOrder(String email) {
        // The email match ignores case; an unknown email throws IllegalArgumentException rather
        // than falling back to the seed order.
        StubData.User u = data.users.stream().filter(x -> x.email.equalsIgnoreCase(email)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no seed user " + email));
        // Copied so the caller gets an unmodifiable list even when orderOf built a fresh seed
        // list.
        return List.copyOf(orderOf(u));
    }

    /** The currency products (and their orders). */
    public ProductRoutes products() {
        return products;
    }

    /** Predictions and the challenge's details (ChallengeRoutes). */
    public ChallengeRoutes challenge() {
        return challenge;
    }

    /** The profile part of the server's state. */
    public ProfileRoutes profile() {
        return profile;
    }

    /** The premium plans part of the server's state. */
    public PremiumRoutes premium() {
        return premium;
    }

    /** Deactivation and reset codes (the mailbox). */
    public AccountRoutes accounts() {
        return accounts;
    }

    /** The store's state (items, bids, follows, orders). */
    public StoreRoutes store() {
        return store;
    }

    /** The cards users deleted from their my-items lists. */
    public MyItemsRoutes myItems() {
        return myItems;
    }

    public void stop() {
        // Stops without waiting for open exchanges to finish, then interrupts the worker threads.
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start();
        // Printed so whoever runs main can find the randomly chosen port.
        System.out.println(s.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int code;
        try {
            // Any path outside /api/, the bare root included, gets the JSON 404 envelope, because
            // this handler's context is registered at /.
            if (!path.startsWith("/api/")) throw new ApiError(404, "Not found.");
            String p = path.substring("/api/".length());
            // Only one trailing slash is removed, so user/ routes like user but user// does not.
            if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            Matcher logo = LOGO_PATH.matcher(p);
            // Binary routes are tried before JSON ones and skip sendJson; each branch records the
            // status it sent for the log line.
            if (logo.matches()) {
                requireMethod(method, "GET");
                code = sendLogo(ex, logo.group(1) != null, Integer.parseInt(logo.group(2)));
            } else if (p.startsWith("photos/")) {
                requireMethod(method, "GET");
                code = profile.sendPhoto(ex, p);
            } else if (premium.image(p) != null) {
                requireMethod(method, "GET");
                ex.getResponseHeaders().set("Content-Type", "image/png");
                send(ex, 200, premium.image(p));
                code = 200;
            } else if (DeliveryRoutes.FLAG_PATH.matcher(p).matches()) {
                requireMethod(method, "GET");
                code = delivery.sendFlag(ex, p);
            } else {
                // Every other path answers in JSON; a route that returns normally always reports
                // 200 and "OK".
                code = sendJson(ex, 200, "OK", route(ex, method, p));
            }
        } catch (ApiError e) {
            code = sendJson(ex, e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (ProfileRoutes.Refused e) {
            code = sendJson(ex, e.code, e.getMessage(), JsonNull.INSTANCE);
        } catch (StoreRoutes.Refusal e) {
            // Store refusals carry their own data in the error envelope; the other refusals send
            // null.
            code = sendJson(ex, e.code, e.getMessage(), e.data);
        } catch (RuntimeException e) {
            // Any other runtime failure in a route, such as a bad number or a null lookup, becomes
            // a 500 with its stack trace on stderr; an IOException leaves handle without a reply.
            e.printStackTrace();
            code = sendJson(ex, 500, "Server error.", JsonNull.INSTANCE);
        }
        // One log line per request, with the status that was sent.
        System.out.println("stub-api: " + method + " " + path + " -> " + code);
    }

    /**
     * Exact paths come first, then the league and match patterns, then prefix routes in a fixed
     * order: store/ paths go to ProductRoutes, then premium is checked, and StoreRoutes gets
     * store/ only when ProductRoutes returned null; anything left is a 404.
     */
    private JsonElement route(HttpExchange ex, String method, String p) throws ApiError, IOException {
        Matcher m;
        switch (p) {
            case "oauth/token":
                requireMethod(method, "POST");
                // The token endpoint reads a form-encoded body, not JSON.
                return token(parseForm(readBody(ex)), ex);
            case "user":
                requireMethod(method, "GET");
                return profile.user(requireUser(ex), ctx(ex, null));
            case "user/players":
                requireMethod(method, "GET");
                return profile.players(requireUser(ex), ctx(ex, null), ex.getRequestURI().getQuery());
            case "user/profile":
                requireMethod(method, "POST");
                return profile.update(requireUser(ex), ctx(ex, null), readBody(ex));
            case "user/photo":
                requireMethod(method, "POST");
                return profile.upload(requireUser(ex), ctx(ex, null), ex);
            case "lookups": {
                requireMethod(method, "GET");
                JsonObject o = new JsonObject();
                // Leagues come in the caller's saved order when a valid token is sent, else in
                // seed order; a bad token fails the whole lookup with 401.
                o.add("leagues", leaguesJson(optionalUser(ex), ex));
                products.addLookUp(o);
                challenge.addLookups(o);
                o.addProperty("downgrade_subscription_msg", premium.downgradeMsg());
                o.addProperty("telegram", store.telegram());
                return o;
            }
            case "leagues":
                requireMethod(method, "GET");
                return leaguesJson(optionalUser(ex), ex);
            case "countries":
                requireMethod(method, "GET");
                // Only the base URL of the context is used, but optionalUser still runs, so a bad
                // token gives 401 here too.
                return delivery.countries(ctx(ex, optionalUser(ex)).base());
            case "leagues/order":
                requireMethod(method, "POST");
                return saveOrder(requireUser(ex), readBody(ex), ex);
            case "expectations":
                requireMethod(method, "POST");
                try {
                    return challenge.setExpectation(requireUser(ex), readBody(ex));
                } catch (ChallengeRoutes.Refused e) {
                    throw new ApiError(e.code, e.getMessage());
                }
            case "user/deactivate":
            case "password/forget":
            case "password/verify":
            case "password/resend":
            case "password/reset":
                requireMethod(method, "POST");
                try {
                    // Only deactivation needs a signed-in user; the password routes pass null and
                    // find the user by the email in the body.
                    return accounts.route(p, p.equals("user/deactivate") ? requireUser(ex) : null, readBody(ex));
                } catch (AccountRoutes.Refused e) {
                    throw new ApiError(e.code, e.getMessage());
                }
            default:
                break;
        }
        if ((m = LEAGUE_PATH.matcher(p)).matches()) {
            requireMethod(method, "GET");
            StubData.Ctx c = ctx(ex, optionalUser(ex));
            StubData.League l = data.leagueById.get(parseId(m.group(1)));
            // An id that is missing from the seed gives 404 before any table, fixture, stats or
            // knockout work.
            if (l == null) throw new ApiError(404, "Not found.");
            switch (m.group(2)) {
                case "table": return data.table(l, c);
                case "fixture": return data.fixture(l, c);
                case "stats": return data.stats(l, c);
                default: return data.knockout(l, c);
            }
        }
        if ((m = MATCH_PATH.matcher(p)).matches()) {
            requireMethod(method, "GET");
            StubData.Ctx c = ctx(ex, optionalUser(ex));
            Integer id = parseId(m.group(1));
            if (id == null || !data.matchById.containsKey(id)) throw new ApiError(404, "Not found.");
            // The match JSON is passed along with the caller, who may be null, so ChallengeRoutes
            // can add that user's expectation.
            return challenge.withExpectation(data.matchJson(id, c), c.user());
        }
        // For store/ paths a token is required before either store router runs, so an anonymous
        // store call is 401 even for a path neither one serves.
        JsonElement product = p.startsWith("store/") ? products.route(method, p, requireUser(ex), ctx(ex, null).base()) : null;
        if (product != null) return product;
        if (premium.handles(p)) {
            // POST reads the form from the body, other methods from the raw query, which parseForm
            // decodes; a missing query becomes an empty form.
            String params = "POST".equals(method) ? readBody(ex) : ex.getRequestURI().getRawQuery();
            try {
                return premium.route(method, p, optionalUser(ex), parseForm(params == null ? "" : params));
            } catch (PremiumRoutes.Fail f) {
                throw new ApiError(f.code, f.getMessage());
            }
        }
        if (p.startsWith("store/")) return store.route(method, p, readBody(ex), requireUser(ex), ctx(ex, null).base());
        // The body is read before requireUser runs, because argument expressions are evaluated
        // left to right.
        if (p.startsWith("my-items")) return myItems.route(method, p, ex.getRequestURI().getRawQuery(), readBody(ex), requireUser(ex), ctx(ex, null).base());
        throw new ApiError(404, "Not found.");
    }

    private static void requireMethod(String actual, String expected) throws ApiError {
        if (!expected.equals(actual)) throw new ApiError(405, "Method not allowed.");
    }

    private static Integer parseId(String s) {
        try {
            // Returns null instead of throwing for non-numeric or out-of-range ids, so callers can
            // answer 404.
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        // Decodes the whole body as UTF-8; an empty body gives an empty string.
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        // Empty pairs from && are skipped, a pair without = maps its key to "", and a repeated key
        // keeps its last value, e.g. a=1&&b&a=2 gives a=2, b="". URLDecoder turns + into a space
        // and throws on a bad % escape, which handle answers with a 500.
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.put(k, v);
        }
        return form;
    }

    private int sendJson(HttpExchange ex, int code, String message, JsonElement payload) throws IOException {
        JsonObject o = new JsonObject();
        // status is true only for 200.
        o.addProperty("status", code == 200);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", payload);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        return code;
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        // The exact body length is declared; for HttpServer a length of 0 means a chunked reply,
        // which here carries an empty body.
        ex.sendResponseHeaders(code, body.length);
        // Closing the body stream ends the exchange.
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private int sendLogo(HttpExchange ex, boolean league, int id) throws IOException, ApiError {
        String colour;
        if (league) {
            StubData.League l = data.leagueById.get(id);
            if (l == null) throw new ApiError(404, "Not found.");
            colour = l.colour;
        } else {
            StubData.Team t = data.teams.get(id);
            if (t == null) throw new ApiError(404, "Not found.");
            colour = t.colour;
        }
        // Each request builds a fresh 64 by 64 PNG from the league's or team's stored colour.
        byte[] png = StubData.solidPng(colour, 64, 64);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        send(ex, 200, png);
        return 200;
    }

    // ---- auth ----

    private JsonElement token(Map<String, String> form, HttpExchange ex) throws ApiError {
        // The password grant requires all six fields to be non-blank but checks only the password;
        // the refresh grant spends the old refresh token, so replaying it gives 422.
        String grant = required(form, "grant_type");
        StubData.User user;
        if ("password".equals(grant)) {
            String login = required(form, "username");
            String password = required(form, "password");
            // These four fields must be present but their values are not checked.
            for (String f : new String[]{"client_id", "client_secret", "device_type", "device_id"}) required(form, f);
            user = data.findLogin(login);
            if (user == null || !user.password.equals(password)) {
                throw new ApiError(422, "The user credentials were incorrect.");
            }
        } else if ("refresh_token".equals(grant)) {
            String refresh = required(form, "refresh_token");
            required(form, "client_id");
            required(form, "client_secret");
            // remove makes the refresh token single-use even when the grant fails afterwards for a
            // deactivated account.
            Integer userId = refreshTokens.remove(refresh);
            if (userId == null) throw new ApiError(422, "The refresh token is invalid.");
            user = data.userById(userId);
        } else {
            throw new ApiError(422, "The authorization grant type is not supported.");
        }
        // Applies to both grants, after the refresh token has already been spent.
        if (!accounts.isActive(user.id)) throw new ApiError(422, "This account has been deactivated.");
        // Read once so expires_in matches the stored expiry, e.g. 3600 gives now plus 3,600,000
        // ms.
        long lifetime = tokenLifetimeSeconds;
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Access(user.id, System.currentTimeMillis() + lifetime * 1000));
        refreshTokens.put(refresh, user.id);
        JsonObject o = new JsonObject();
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", lifetime);
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        o.add("user", StubData.userJson(user));
        return o;
    }

    private static String required(Map<String, String> form, String field) throws ApiError {
        String v = form.get(field);
        // Blank counts as missing, e.g. username=%20 decodes to a space and fails.
        if (v == null || v.isBlank()) throw new ApiError(422, "The " + field + " field is required.");
        return v;
    }

    /** The token's user; null when there is no Authorization header; 401 when the token is unknown or expired. */
    private StubData.User optionalUser(HttpExchange ex) throws ApiError {
        // Only the first Authorization header is read.
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null) return null;
        // The Bearer prefix is matched without regard to case; any other scheme becomes an empty
        // token, which is never a stored UUID key and so gives 401.
        String token = h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : "";
        Access a = accessTokens.get(token);
        // A token that is sent but bad gives 401 even on routes that also serve anonymous callers.
        if (a == null || System.currentTimeMillis() >= a.expiresAtMillis()) {
            throw new ApiError(401, "Unauthenticated.");
        }
        // Checked on every request, so deactivation shuts out tokens that were already issued.
        if (!accounts.isActive(a.userId())) throw new ApiError(401, "Unauthenticated.");
        return data.userById(a.userId());
    }

    private StubData.User requireUser(HttpExchange ex) throws ApiError {
        StubData.User u = optionalUser(ex);
        if (u == null) throw new ApiError(401, "Unauthenticated.");
        return u;
    }

    // ---- leagues ----

    private StubData.Ctx ctx(HttpExchange ex, StubData.User user) {
        // Taken from the request's Host header so that URLs in responses point where the client
        // connected; without it, the loopback address and bound port are used.
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isBlank()) host = "127.0.0.1:" + server.getAddress().getPort();
        return new StubData.Ctx("http://" + host + "/api/", user);
    }

    private List<Integer> orderOf(StubData.User u) {
        // A saved order comes back as its stored immutable list; otherwise a fresh list of league
        // ids in seed order is built, and a null user always gets that.
        List<Integer> saved = u == null ? null : leagueOrders.get(u.id);
        if (saved != null) return saved;
        List<Integer> seed = new ArrayList<>();
        for (StubData.League l : data.leagues) seed.add(l.id);
        return seed;
    }

    private JsonArray leaguesJson(StubData.User u, HttpExchange ex) {
        StubData.Ctx c = ctx(ex, u);
        JsonArray a = new JsonArray();
        // Every id in an order is expected to exist in leagueById; saveOrder stores only ids it
        // has checked.
        for (int id : orderOf(u)) a.add(StubData.leagueJson(data.leagueById.get(id), c));
        return a;
    }

    /**
     * Takes a JSON body {"ids":[...]} naming the leagues to put first; the others keep their
     * current relative order after them, e.g. current [1,2,3,4] with ids [3,1] saves [3,1,2,4].
     */
    private JsonElement saveOrder(StubData.User u, String body, HttpExchange ex) throws ApiError {
        JsonElement ids;
        try {
            JsonElement root = JsonParser.parseString(body);
            ids = root.isJsonObject() ? root.getAsJsonObject().get("ids") : null;
        } catch (RuntimeException e) {
            ids = null;
        }
        // A body that isn't JSON, lacks an ids array or has an empty one gets 422.
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) {
            throw new ApiError(422, "The ids field is required.");
        }
        LinkedHashSet<Integer> order = new LinkedHashSet<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            Integer id = null;
            // Whole-valued numbers are accepted, so 3 and 3.0 are league 3; strings like "3" and
            // values like 3.5 are refused.
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
                double d = e.getAsDouble();
                if (d == Math.rint(d)) id = (int) d;
            }
            if (id == null || !data.leagueById.containsKey(id)) throw new ApiError(422, "The selected ids are invalid.");
            // The LinkedHashSet drops duplicates and keeps first positions, so [2,2,1] becomes
            // [2,1].
            order.add(id);
        }
        // Reading the current order and writing the new one happen under one lock, so concurrent
        // saves build on each other's result.
        synchronized (leagueOrders) {
            // Appends the current order after the chosen ids; ids already in the set keep their
            // earlier place.
            order.addAll(orderOf(u));
            leagueOrders.put(u.id, List.copyOf(order));
        }
        // Answers with the full league list in the new order.
        return leaguesJson(u, ex);
    }
}
