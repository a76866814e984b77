package com.torsavio.nrbjobs.utility;

import android.util.Patterns;

import com.torsavio.nrbjobs.models.DropDownItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * Input checks shared by the forms. The server sends a missing value as the text "null", so the
 * null checks treat that text like an empty value.
 */
public class Tools {

    /**
     * At least 6 characters, the same lower bound the registration form uses.
     */
    public static boolean isPasswordValid(String password) {
        return password.length() >= 6;
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True for one or more digits and nothing else.
     */
    public static boolean isDigits(String text) {
        return text.matches("[0-9]+");
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty() || text.equals("null");
    }

    /**
     * Gives "" for a null, empty or "null" value, and the value itself otherwise.
     */
    public static String isNullOrEmptyString(String text) {
        return isNullOrEmpty(text) ? "" : text;
    }

    /**
     * True when the picked date is not after today; both are read with the given pattern. A date
     * that does not parse gives false.
     */
    public static boolean CheckDates(String today, String picked, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            return !dateFormat.parse(picked).after(dateFormat.parse(today));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The first key whose item holds the given value, or null when none does.
     */
    public static String getKeyFromMapValue(Map<String, DropDownItem> map, String value) {
        for (Map.Entry<String, DropDownItem> entry : map.entrySet()) {
            if (entry.getValue().getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
