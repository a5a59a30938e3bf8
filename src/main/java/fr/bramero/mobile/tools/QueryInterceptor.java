/*
 * Rewrites each outgoing OkHttp request so that its URL carries the fixed query parameters given
 * at construction, then passes it on down the chain.
 */
package fr.bramero.mobile.tools;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the same query parameters to every request. */
public class QueryInterceptor implements Interceptor {

    private final Map<String, String> mQueries;

    public QueryInterceptor(Map<String, String> queries) {
        mQueries = queries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> query : mQueries.entrySet()) {
            // addQueryParameter appends, so a name already in the URL ends up with two values
            // rather than being replaced.
            url.addQueryParameter(query.getKey(), query.getValue());
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
