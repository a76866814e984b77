package com.torsavio.nrbjobs.network;

/**
 * An error the server answered with (see RetrofitErrorUtils), or the default one when no answer
 * came.
 */
public class RetrofitAPIError {
    private boolean status;
    private int statusCode;
    private String message;

    public RetrofitAPIError() {
    }

    public RetrofitAPIError(boolean status, int statusCode, String message) {
        this.status = status;
        this.statusCode = statusCode;
        this.message = message;
    }

    /**
     * Sets the contents used when the server could not be reached.
     */
    public void defaultError() {
        status = false;
        statusCode = 201;
        message = "Error connecting to the server";
    }
}
