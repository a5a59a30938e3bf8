package com.melrodex.nfclib.ws;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one client of the NFC service platform's web service.
 */
public final class MelrodexServiceHolder {
    /** The platform's address is not in this tree: a placeholder stands in for it. */
    private static final String BASE_URL = "https://melrodex.example/";

    private static MelrodexService service;

    private MelrodexServiceHolder() {}

    public static synchronized void init(Context context) {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(MelrodexService.class);
        }
    }

    public static MelrodexService getService() {
        return service;
    }
}
