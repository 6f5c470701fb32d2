// Stand-in of the app's backend API, used by the tests and the Launch demo; not part of the app.
// AccountRoutes: deactivation and the password reset by a 4-digit code that the server's log
// carries as its stand-in mailbox.
package com.sellelia.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountRoutes {
    /** A refused request: the HTTP code and the API's message. */
    static final class Refused extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        Refused(int code, String message) { super(message); this.code = code; }
    }

    private final StubData data;
    private final SecureRandom random = new SecureRandom();
    private final Set<Integer> deactivated = ConcurrentHashMap.newKeySet();
    /** The one reset code that stands for each user id. */
    private final Map<Integer, String> codes = new ConcurrentHashMap<>();

    AccountRoutes(StubData data) {
        this.data = data;
    }

    boolean isActive(int userId) {
        return !deactivated.contains(userId);
    }

    /** True once that user has deactivated the account. */
    public boolean isDeactivated(String email) {
        StubData.User u = byEmail(email);
        return u != null && !isActive(u.id);
    }

    /** The last reset code mailed to that email, or null. */
    public String mailedCode(String email) {
        StubData.User u = byEmail(email);
        return u == null ? null : codes.get(u.id);
    }

    /** POST user/deactivate, password/forget, password/verify, password/resend, password/reset. */
    JsonElement route(String p, StubData.User signedIn, String body) throws Refused {
        if (p.equals("user/deactivate")) {
            deactivated.add(signedIn.id);
            codes.remove(signedIn.id);
            return new JsonPrimitive("Your account has been deactivated.");
        }
        JsonObject form = parse(body);
        StubData.User u = byEmail(required(form, "email"));
        switch (p) {
            case "password/forget":
                if (u == null || !isActive(u.id)) throw new Refused(422, "We can't find a user with that email address.");
                mail(u);
                return new JsonPrimitive("We have emailed your reset code.");
            case "password/resend":
                if (u == null || !isActive(u.id) || !String.valueOf(u.id).equals(number(required(form, "user_id")))) {
                    throw new Refused(422, "We can't find a user with that email address.");
                }
                mail(u);
                return new JsonPrimitive("We have emailed a new reset code.");
            case "password/verify":
                checkCode(u, required(form, "code"));
                return new JsonPrimitive("The code is valid.");
            default: // password/reset
                String code = required(form, "code");
                String password = required(form, "password");
                checkCode(u, code);
                if (password.length() < 6) throw new Refused(422, "The password must be at least 6 characters.");
                u.password = password;
                codes.remove(u.id, code);
                return new JsonPrimitive("Your password has been changed.");
        }
    }

    private void mail(StubData.User u) {
        String old = codes.get(u.id), code;
        do {
            code = String.format(Locale.ROOT, "%04d", random.nextInt(10_000));
        } while (code.equals(old));
        codes.put(u.id, code);
        System.out.println("stub-api mailbox: to " + u.email + ": your reset code is " + code);
    }

    private void checkCode(StubData.User u, String code) throws Refused {
        if (u == null || !isActive(u.id) || !code.equals(codes.get(u.id))) {
            throw new Refused(422, "The code is invalid.");
        }
    }

    private StubData.User byEmail(String email) {
        for (StubData.User u : data.users) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private static JsonObject parse(String body) throws Refused {
        try {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not JSON: refused below
        }
        throw new Refused(422, "The request body must be a JSON object.");
    }

    private static String required(JsonObject form, String field) throws Refused {
        JsonElement v = form.get(field);
        if (v == null || !v.isJsonPrimitive() || v.getAsString().isBlank()) {
            throw new Refused(422, "The " + field + " field is required.");
        }
        return v.getAsString();
    }

    /** A JSON number as the server writes ids ("3" for 3 and 3.0). */
    private static String number(String s) {
        try {
            double d = Double.parseDouble(s);
            return d == Math.rint(d) ? String.valueOf((long) d) : s;
        } catch (NumberFormatException e) {
            return s;
        }
    }
}
