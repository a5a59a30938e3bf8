package com.bramero.mobile.services.api.retrofit.clients;

import com.lansavo.ratp.util.Configuration;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Abstract class for Retrofit clients
 * @param <T> Calls object linked with the concrete implementation
 */
public abstract class RetrofitClient<T>{

    /**
     * Timeouts are in milliseconds, and OkHttp treats 0 as no timeout.
     */
    private long mConnectTimeoutMs;
    private long mReadTimeoutMs;
    private String mBaseUrl;
    private T mCalls;

    /**
     * The fields are set first because getClient() reads them while Retrofit is built. Subclass
     * fields are still unset here, since this runs before the subclass constructor body.
     */
    public RetrofitClient(String baseUrl, long connectTimeoutMs, long readTimeoutMs) {
        mConnectTimeoutMs = connectTimeoutMs;
        mReadTimeoutMs = readTimeoutMs;
        mBaseUrl = baseUrl;

        // Retrofit requires a base URL whose path ends in '/'; otherwise build() throws.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // This cast is unchecked. getCallsClass() must return the interface matching T, or a
        // mismatch surfaces only where the result is used as T.
        mCalls = (T) retrofit.create(getCallsClass());
    }

    public long getConnectTimeoutMs() {
        return mConnectTimeoutMs;
    }

    public long getReadTimeoutMs() {
        return mReadTimeoutMs;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    /**
     * Called from the constructor, so overrides must not depend on subclass fields.
     */
    public abstract Class<?> getCallsClass();

    /**
     * Creates a {@link HttpLoggingInterceptor}
     * @return {@link HttpLoggingInterceptor} used by this {@link Retrofit} client and its {@link OkHttpClient}
     */
    protected HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // Debug mode logs request and response headers only, never bodies. Otherwise nothing is
        // logged.
        if (Configuration.getInstance().isDebugMode()) {
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return logging;
    }

    /**
     * Creates a {@link OkHttpClient}
     * @return {@link OkHttpClient} that will be used by this {@link Retrofit} client
     */
    protected OkHttpClient getClient() {
        // Also called from the constructor, so overrides can rely only on fields this class has
        // already set.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(getLoggingInterceptor())
                .connectTimeout(getConnectTimeoutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(getReadTimeoutMs(), TimeUnit.MILLISECONDS)
                .build();
        return client;
    }

    /**
     * mCalls is assigned once in the constructor and never changed afterwards.
     */
    public synchronized T getCalls() {
        return mCalls;
    }

}
