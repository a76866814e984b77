/*
 * The backend stand-in's in-memory store: one JSONObject of named lists (jobs, employers, users,
 * ...), seeded from seed.json; the areas add and change rows as the calls ask.
 */
package com.torsavio.nrbjobs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

public class Store {

    public final JSONObject db;

    private Store(JSONObject db) {
        this.db = db;
    }

    static Store seeded() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/com/torsavio/nrbjobs/server/seed.json")),
                StandardCharsets.UTF_8);
        try {
            return new Store(new JSONObject(seed));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The named list, created empty if the seed has none. */
    public synchronized JSONArray list(String name) {
        JSONArray list = db.optJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            put(db, name, list);
        }
        return list;
    }

    /** The first row of the list whose key has the value (compared as text), or null. */
    public synchronized JSONObject find(String name, String key, Object value) {
        JSONArray list = list(name);
        for (int i = 0; i < list.length(); i++) {
            JSONObject row = list.optJSONObject(i);
            if (row != null && String.valueOf(value).equals(row.optString(key))) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row to the list with the next free "id" and returns it. */
    public synchronized JSONObject add(String name, JSONObject row) {
        JSONArray list = list(name);
        int max = 0;
        for (int i = 0; i < list.length(); i++) {
            max = Math.max(max, list.optJSONObject(i).optInt("id"));
        }
        put(row, "id", max + 1);
        list.put(row);
        return row;
    }

    /** Removes the rows of the list whose key has the value; returns how many went. */
    public synchronized int remove(String name, String key, Object value) {
        JSONArray list = list(name);
        int removed = 0;
        for (int i = list.length() - 1; i >= 0; i--) {
            if (String.valueOf(value).equals(list.optJSONObject(i).optString(key))) {
                list.remove(i);
                removed++;
            }
        }
        return removed;
    }

    public JSONObject userByToken(String token) {
        JSONObject session = find("sessions", "token", token);
        return session == null ? null : find("users", "id", session.optInt("user_id"));
    }

    public synchronized String newToken(JSONObject user) {
        String token = UUID.randomUUID().toString();
        list("sessions").put(obj("token", token, "user_id", user.optInt("id")));
        return token;
    }

    /** {"status": ok, "status_code": code, "message": message} */
    public static JSONObject status(int code, String message) {
        return obj("status", code == 200, "status_code", code, "message", message);
    }

    /** A JSONObject of key, value pairs. */
    public static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(o, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    public static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
