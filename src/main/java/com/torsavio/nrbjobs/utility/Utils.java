package com.torsavio.nrbjobs.utility;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;

/**
 * Helpers for reading the server's responses.
 */
public class Utils {

    public Utils() {
    }

    /**
     * The first message in the response's "errors", which is either an array of messages or an
     * object of field names to a message or an array of messages. Without "errors" the response's
     * "message" is given.
     */
    public static String getErrorParse(JSONObject response) {
        Object errors = response.opt("errors");
        if (errors instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) errors).keys();
            if (keys.hasNext()) {
                errors = ((JSONObject) errors).opt(keys.next());
            }
        }
        if (errors instanceof JSONArray && ((JSONArray) errors).length() > 0) {
            return ((JSONArray) errors).optString(0);
        }
        if (errors instanceof String) {
            return (String) errors;
        }
        return response.optString("message");
    }

    /**
     * Gives the date part of a server date ("2019-05-01" or "2019-05-01 10:20:00") as yyyy-MM-dd,
     * and "" for a value that is not a date.
     */
    public static String conbDateFormat(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return dateFormat.format(dateFormat.parse(date));
        } catch (ParseException e) {
            return "";
        }
    }
}
