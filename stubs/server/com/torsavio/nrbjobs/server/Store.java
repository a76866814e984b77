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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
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

    // ------------------------------------------------------------------ helpers the areas share

    /** {"status": true, "status_code": 200, "message": message, "data": the one value, or {key, value, ...}} */
    public static JSONObject ok(String message, Object... data) {
        JSONObject answer = status(200, message);
        put(answer, "data", data.length == 1 ? data[0] : obj(data));
        return answer;
    }

    /** A refused request: the message, and "errors" as {field: message}. */
    public static JSONObject invalid(String field, String message) {
        JSONObject answer = status(400, message);
        put(answer, "errors", obj(field, message));
        return answer;
    }

    public static String today() {
        return LocalDate.now().toString();
    }

    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The rows of the list whose key is the user's id. */
    public static List<JSONObject> mine(Store s, String name, String key, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray list = s.list(name);
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i).optInt(key) == user.optInt("id")) {
                rows.add(list.optJSONObject(i));
            }
        }
        return rows;
    }

    /** The employer's row of a list kept by "employer_id" with that id, or null. */
    public static JSONObject own(Store s, String list, String id, JSONObject user) {
        JSONObject row = s.find(list, "id", id.trim());
        return row != null && row.optInt("employer_id") == user.optInt("id") ? row : null;
    }

    public static List<String> keys(JSONObject o) {
        List<String> keys = new ArrayList<>();
        o.keys().forEachRemaining(keys::add);
        return keys;
    }

    /** A dictionary of the seed's "resume_form" (languages, educationLevels, categorySkills, ...). */
    public static JSONObject dict(Store s, String name) {
        JSONObject form = s.db.optJSONObject("resume_form");
        JSONObject d = form == null ? null : form.optJSONObject(name);
        return d == null ? new JSONObject() : d;
    }

    /** Months of a CV's employment entry, from job_duration_form to job_duration_to (empty: today); 0 without dates. */
    public static int months(JSONObject e) {
        try {
            LocalDate from = LocalDate.parse(e.optString("job_duration_form").substring(0, 10));
            String to = e.optString("job_duration_to");
            Period p = Period.between(from, to.length() < 10 ? LocalDate.now() : LocalDate.parse(to.substring(0, 10)));
            return Math.max(0, p.getYears() * 12 + p.getMonths());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** Is the message in the user's folder: "inbox" (to me), "sent" or "draft" (from me)? */
    public static boolean in(JSONObject m, JSONObject user, String folder) {
        int me = user.optInt("id");
        return folder.equals("inbox") ? m.optInt("to_id") == me && !m.optBoolean("draft") && !m.optBoolean("to_deleted")
                : m.optInt("from_id") == me && m.optBoolean("draft") == folder.equals("draft") && !m.optBoolean("from_deleted");
    }
}
