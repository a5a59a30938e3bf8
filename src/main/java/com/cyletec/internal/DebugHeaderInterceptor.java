/*
 * An OkHttp interceptor that adds an "x-debug: true" header to each outgoing request while the
 * flag set by setDebugEnabled is on; otherwise requests pass through unchanged.
 */
package com.cyletec.internal;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds a debug header, if configured
 *
 */
public class DebugHeaderInterceptor implements Interceptor {

    private boolean debugEnabled;

    public void setDebugEnabled(final boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        if (debugEnabled) {
            return chain.proceed(request.newBuilder().addHeader("x-debug", "true").build());
        }
        return chain.proceed(request);
    }
}
