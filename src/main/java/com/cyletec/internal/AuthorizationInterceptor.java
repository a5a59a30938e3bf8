package com.cyletec.internal;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The authorization interceptor that {@link ApiHttpClient} adds at most once. It carries no
 * credentials of its own and passes the request on unchanged.
 */
public class AuthorizationInterceptor implements Interceptor {

    @Override
    public Response intercept(final Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
