// Stand-in of the app's backend API, used by the tests and the Launch demo; not part of the app.
// DeliveryRoutes: the countries of the delivery form's dial-code picker (from the seed's
// "countries") and their flags, served as plain one-colour images.
package com.sellelia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DeliveryRoutes {
    static final Pattern FLAG_PATH = Pattern.compile("flags/([A-Za-z]{2})\\.png");
    private final JsonArray countries;

    DeliveryRoutes(File seedFile) throws IOException {
        try (Reader r = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            countries = JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("countries");
        }
    }

    /** The countries in seed order: id, name, dial prefix and the URL of the flag. */
    JsonArray countries(String base) {
        JsonArray a = new JsonArray();
        for (JsonElement e : countries) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("name", c.get("name"));
            o.add("country_prefix", c.get("country_prefix"));
            o.addProperty("flag", base + "flags/" + c.get("code").getAsString() + ".png");
            a.add(o);
        }
        return a;
    }

    /** The flag of the country with that code (a path FLAG_PATH matches): its colour, or 404. */
    int sendFlag(HttpExchange ex, String path) throws IOException {
        Matcher m = FLAG_PATH.matcher(path);
        String colour = null;
        if (m.matches()) {
            for (JsonElement e : countries) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("code").getAsString().equalsIgnoreCase(m.group(1))) colour = c.get("colour").getAsString();
            }
        }
        if (colour == null) {
            send(ex, 404, "image/png", new byte[0]);
            return 404;
        }
        byte[] png = StubData.solidPng(colour, 48, 32);
        send(ex, 200, "image/png", png);
        return 200;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
