/*
 * Builds the HTTP stack used to reach the back end. A lazily created singleton hands out an
 * OkHttpClient, preferring one supplied in Config.OK_HTTP_CLIENT. It then wraps that client in a
 * Retrofit client whose base URL is Config.BACK_END_ENDPOINT and whose bodies go through Jackson.
 */
package com.cysafen.sdk.ugap.events.sdk.network;

import com.cysafen.sdk.ugap.events.sdk.config.Config;
import com.cysafen.sdk.ugap.events.sdk.utils.UtilsMethods;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class NetworkFactory {

    private static NetworkFactory sharedInstance;
    private NetworkFactory(){

    }

    private OkHttpClient getDefaultOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    public static NetworkFactory getInstance() {
        if (sharedInstance == null)
            sharedInstance = new NetworkFactory();

        return sharedInstance;
    }

    /**
     * When no client is configured, each call builds a fresh default client, so default clients
     * are not shared between calls.
     */
    public OkHttpClient createOkHttpClient() {
        if (Config.OK_HTTP_CLIENT != null) {
            UtilsMethods.debugi("SDK is now using provided OkHttpClient");
            return Config.OK_HTTP_CLIENT;
        } else {
            UtilsMethods.debugi("SDK is now using default OkHttpClient");
            return getDefaultOkHttpClient();
        }
    }

    public Retrofit createRetrofitClient() {
        Gson gson =
                new GsonBuilder()
                        .setLenient()
                        .create();

        // Retrofit needs the base URL to end in a slash, so that relative paths such as event
        // resolve under it.
        Retrofit retrofitInstance = new Retrofit.Builder()
                .baseUrl(Config.BACK_END_ENDPOINT)
                .client(getInstance().createOkHttpClient())
                .addConverterFactory(JacksonConverterFactory.create())
                .build();

        return retrofitInstance;
    }
}
