package com.evvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's state, kept in memory: the tree of stubs/server/seed.json (users, tasks, banners,
 * settings, ...), changed by the handlers; plus the login tokens. Handlers run one at a time
 * (StubServer locks the state), so no further locking is needed here.
 */
public class State {
    public final JsonObject root;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public State(JsonObject seed) {
        this.root = seed.deepCopy();
    }

    public static State load(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        // "$today" in the seed: the date of the server's start (e.g. a user who read today)
        text = text.replace("\"$today\"", "\"" + java.time.LocalDate.now() + "\"");
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    /** A top-level list of the seed (created empty when absent). */
    public JsonArray list(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** A top-level object of the seed (created empty when absent). */
    public JsonObject obj(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    public JsonObject settings() {
        return obj("settings");
    }

    public String setting(String key, String def) {
        JsonElement e = settings().get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    public JsonObject find(String listName, Predicate<JsonObject> p) {
        for (JsonElement e : list(listName)) {
            if (e.isJsonObject() && p.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject byId(String listName, int id) {
        return find(listName, o -> o.has("id") && o.get("id").getAsInt() == id);
    }

    /** Next id of a list: 1 + the largest "id" in it. */
    public int nextId(String listName) {
        int max = 0;
        for (JsonElement e : list(listName)) {
            if (e.isJsonObject() && e.getAsJsonObject().has("id")) {
                max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            }
        }
        return max + 1;
    }

    /** A new user made from the "newUser" template of the seed, added to "users". */
    public JsonObject newUser() {
        JsonObject u = obj("newUser").deepCopy();
        int id = nextId("users");
        u.addProperty("id", id);
        if (!u.has("nickname") || u.get("nickname").isJsonNull()) {
            u.addProperty("nickname", "用户" + id);
        }
        list("users").add(u);
        return u;
    }

    public String issueToken(JsonObject user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        String token = sb.toString();
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    public JsonObject userOfToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    public void dropTokensOf(JsonObject user) {
        if (user != null) {
            int id = user.get("id").getAsInt();
            tokens.values().removeIf(v -> v == id);
        }
    }

    public static int getInt(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    public static String getStr(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }
}
