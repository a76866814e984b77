package com.torsavio.nrbjobs.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for RetrofitAPIInterface. The server's address is the system
 * property "nrbjobs.baseUrl" when it is set, else the production host; a client is rebuilt only
 * when that address changes.
 */
public class RetrofitAPIClient {
    private static final String BASE_URL = "https://api.jobs-portal.example/";
    private static Retrofit retrofit;
    private static String retrofitUrl;

    public static Retrofit getClient() {
        String baseUrl = System.getProperty("nrbjobs.baseUrl", BASE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit;
    }
}
