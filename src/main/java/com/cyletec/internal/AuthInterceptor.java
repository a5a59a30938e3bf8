/*
 * Adds an application id and an API key header to each outgoing OkHttp request, or answers locally
 * with a 401 when no key is available. intercept blocks on the supplier's Maybe, runs the rest of
 * the chain through proceedWithApiKey and withVibeHeaders, then unwraps RxJava's exception
 * wrapping so callers see an IOException.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.io.IOException;
import java.util.function.Supplier;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthInterceptor implements Interceptor {

    private static final int UNAUTHORIZED_CODE = 401;
    private final SessionInfo credentialStore;
    /**
     * The string this Maybe emits becomes the x-vibe-api-key value; an empty Maybe means no key.
     */
    private final Supplier<Maybe<String>> baseUrlSupplier;

    public AuthInterceptor(SessionInfo credentialStore,
        Supplier<Maybe<String>> baseUrlSupplier) {
        this.credentialStore = credentialStore;
        this.baseUrlSupplier = baseUrlSupplier;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            // When the Maybe completes empty, defaultIfEmpty returns a synthetic 401 with an empty
            // text/plain body and chain.proceed is never called, so nothing goes over the network.
            return this.baseUrlSupplier.get()
                .flatMapSingle(apiKey -> this.proceedWithApiKey(chain, request, apiKey))
                .defaultIfEmpty(new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(UNAUTHORIZED_CODE)
                    .message("no api key provided")
                    .body(ResponseBody.create("", MediaType.parse("text/plain")))
                    .build())
                .blockingGet();
        } catch (Exception e) {
            Throwable cause = e;
            // blockingGet wraps checked errors, such as an IOException from chain.proceed, in a
            // plain RuntimeException; subclasses such as IllegalStateException skip this branch
            // and become the cause directly.
            if (cause.getClass() == RuntimeException.class) { // from RxJava, not our exceptions
                if (cause.getCause() instanceof IOException) {
                    throw (IOException) cause.getCause();
                } else if (cause.getCause() != null) { // unknown failure, need to unpack
                    cause = cause.getCause();
                }
                // if no inner cause, propagate wrapping exception
            }
            // Example: RuntimeException(SQLException) becomes an IOException caused by the
            // SQLException, while an exception of any other class is wrapped as it is.
            throw new IOException("Unexpected failure to lookup base url", cause);
        }
    }

    private SingleSource<Response> proceedWithApiKey(Chain chain, Request request,
        String apiKey) throws IOException {
        // chain.proceed runs synchronously inside the flatMapSingle lambda, so the Single only
        // carries a response that has already arrived.
        return Single.just(
            chain.proceed(this.withVibeHeaders(request, this.credentialStore.getPackageName(), apiKey)));
    }

    private Request withVibeHeaders(Request request, String applicationId, String apiKey) {
        Request.Builder newRequest = request.newBuilder();
        // addHeader appends, so any values the request already has under these names stay
        // alongside the new ones.
        newRequest.addHeader("x-vibe-app-id", applicationId);
        newRequest.addHeader("x-vibe-api-key", apiKey);
        return newRequest.build();
    }
}
