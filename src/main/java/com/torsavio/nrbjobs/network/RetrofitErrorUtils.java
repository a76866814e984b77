/*
 * Turns a failed Retrofit response into a RetrofitAPIError by reading the JSON error body's
 * "status", "status_code" and "message" fields, and falls back to fixed defaults when the body
 * can't be read or parsed.
 */
package com.torsavio.nrbjobs.network;

import org.json.JSONObject;

import retrofit2.Response;

public class RetrofitErrorUtils {

    public static RetrofitAPIError parseError(Response<?> response) {

        // These defaults (status false, code 201) are what callers get whenever parsing fails.
        int  statusCode = 201;
        boolean status = false;
        String message;

        try {
            String stringResponse = response.errorBody().string();
            if (stringResponse != null) {
                JSONObject jObjError = new JSONObject(stringResponse);
                // status and code are only taken once all fields were read
                boolean parsedStatus = jObjError.getBoolean("status");
                int parsedStatusCode = jObjError.getInt("status_code");
                message = jObjError.getString("message");
                status = parsedStatus;
                statusCode = parsedStatusCode;
            } else {
                message = "Unable to parse error";
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = "Unable to parse error";
        }
        return new RetrofitAPIError(status, statusCode, message);
    }
}
