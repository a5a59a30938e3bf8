/*
 * Builds the OkHttp client behind the Apix calls and adds an interceptor that rewrites every
 * request before it is sent. For each request it appends the path segment read from Configuration
 * at that moment and a keyapp query value, then adds a charset header. The logging interceptor is
 * added first, so it runs before the rewrite and logs the request without the key, segment and
 * header.
 */
package com.bramero.mobile.services.api.retrofit.clients;

import com.lansavo.ratp.util.Configuration;
import com.bramero.mobile.services.api.retrofit.calls.RetrofitApixCalls;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitApixClient extends RetrofitClient<RetrofitApixCalls> {

    private String mApixKey;

    /**
     * The super constructor already calls getClient before mApixKey is set; this still works
     * because the interceptor reads mApixKey only when a request runs.
     */
    public RetrofitApixClient(String baseUrl, long connectTimeoutMs, long readTimeoutMs, String apixKey) {
        super(baseUrl, connectTimeoutMs, readTimeoutMs);
        mApixKey = apixKey;
    }

    @Override
    public Class<?> getCallsClass() {
        return RetrofitApixCalls.class;
    }

    /**
     * Creates a {@link OkHttpClient}
     * @return {@link OkHttpClient} that will be used by this {@link Retrofit} client
     */
    @Override
    protected OkHttpClient getClient() {
        Interceptor apixInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Customize the request
                String pathSegment = Configuration.getInstance().getApix().getPathSegment();
                // For example, a base URL ending in api/ with the call path ?cmd=getItinerary
                // becomes api/ plus the segment, keeping the cmd query and gaining keyapp.
                HttpUrl url = original.url().newBuilder()
                        .addPathSegment(pathSegment)
                        .addQueryParameter("keyapp", mApixKey)
                        .build();
                Request request = original.newBuilder()
                        .url(url)
                        .addHeader(
                                "charset",
                                "utf-8")
                        .build();

                Response response = chain.proceed(request);
                return response;
            }
        };

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(getLoggingInterceptor())
                .addInterceptor(apixInterceptor)
                .connectTimeout(getConnectTimeoutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(getReadTimeoutMs(), TimeUnit.MILLISECONDS)
                .build();
        return client;
    }

}
