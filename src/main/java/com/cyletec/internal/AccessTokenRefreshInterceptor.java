/*
 * Adds an Authorization bearer header to each outgoing OkHttp request, using the value that the
 * cached AccountRepository's getUserEmail yields as the token. When no value is available, the
 * request never reaches the network: a locally built 401 is returned and a failure metric is
 * recorded. Any 401, real or local, gets one retry, and only if isRegistered reports true; the
 * retry runs after confirmRegistration completes. The Rx chain runs with blockingGet on the
 * calling thread, and failures surface as IOException.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp interceptor that attaches access tokens and refreshes them when a request is rejected as unauthorized.
 */
public class AccessTokenRefreshInterceptor implements Interceptor {
    /**
     * Built once from the supplier and cached, so every request shares one repository; if the
     * supplier throws, Single.cache replays that error to later requests.
     */
    private final Single<AccountRepository> tokenSource;
    private static final int UNAUTHORIZED_CODE = 401;

    public AccessTokenRefreshInterceptor(final Supplier<AccountRepository> authenticator) {
        this.tokenSource = Single.fromCallable(authenticator::get).cache();
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        try {
            // The retry step is applied only once, so a second 401 from the retried request is
            // returned as is.
            return (Response) proceedWithToken(chain, originalRequest)
                    .flatMap(response -> refreshOnUnauthorized(chain, originalRequest, response))
                    .blockingGet();
        } catch (final Exception e) {
            final Throwable cause;
            // blockingGet wraps checked exceptions in a plain RuntimeException; the exact-class
            // check unwraps only that wrapper, so an IOException from chain.proceed reaches OkHttp
            // unchanged.
            if (e.getClass() == RuntimeException.class) {
                if (e.getCause() instanceof IOException) {
                    throw ((IOException) e.getCause());
                } else {
                    cause = e.getCause() != null ? e.getCause() : e;
                }
            } else {
                cause = e;
            }
            throw new IOException("Unexpected failure to refresh access token", cause);
        }
    }

    private SingleSource refreshOnUnauthorized(final Chain chain, final Request originalRequest, final Response response) {
        if (response.code() != UNAUTHORIZED_CODE) {
            return Single.just(response);
        }
        // When isRegistered emits false, the filter leaves the Maybe empty and the original 401 is
        // returned.
        return this.tokenSource.flatMap(AccountRepository::isRegistered)
                .filter(AccessTokenRefreshInterceptor::isTrue)
                .flatMapSingle(registered -> retryWithToken(chain, originalRequest, response, registered))
                .defaultIfEmpty(response);
    }

    /**
     * @return Whether the account is registered.
     */
    public Single<Boolean> isTokenValid() {
        return this.tokenSource.flatMap(AccountRepository::isRegistered);
    }

    private static boolean isTrue(final Boolean registered) {
        return registered;
    }

    private SingleSource retryWithToken(final Chain chain, final Request originalRequest, final Response response, final Boolean ignored) {
        return Single.defer(() -> refreshAndRetry(chain, originalRequest, response));
    }

    private SingleSource refreshAndRetry(final Chain chain, final Request originalRequest, final Response response) {
        // Registration is confirmed before the request is resent with a freshly read token; the
        // first 401 is closed whether the retry succeeds or fails.
        return this.tokenSource.flatMapCompletable(AccountRepository::confirmRegistration)
                .andThen(proceedWithToken(chain, originalRequest))
                .doFinally(response::close);
    }

    private Single<Response> proceedWithToken(final Chain chain, final Request originalRequest) {
        return this.tokenSource.flatMapMaybe(AccountRepository::getUserEmail)
                .map(accessToken -> proceedWithBearer(chain, originalRequest, accessToken))
                .switchIfEmpty(Single.fromCallable(() -> unregisteredResponse(originalRequest)).doOnSuccess(unauthorized -> logAuthenticatedFailure(chain, unauthorized)));
    }

    private static void logAuthenticatedFailure(final Chain chain, final Response unauthorized) {
        // Passing a Callable leaves building the metric to whoever invokes it.
        Caches.putValue((Callable<Metric>) () -> authFailureMessage(chain, unauthorized));
    }

    private Response proceedWithBearer(final Chain chain, final Request originalRequest, final String accessToken) throws IOException {
        return chain.proceed(addBearerHeader(originalRequest, accessToken));
    }

    private static Response unregisteredResponse(final Request originalRequest) {
        // Status 401, message "not registered", empty text/plain body, bound to the original
        // request so callers read it like a server reply.
        return new Response.Builder().request(originalRequest).protocol(Protocol.HTTP_1_1).code(401).message("not registered").body(ResponseBody.create(new byte[0], MediaType.parse("text/plain"))).build();
    }

    private static Metric authFailureMessage(final Chain chain, final Response unauthorized) {
        return new NetworkFailure.Builder(chain.call(), unauthorized).withComment("Authenticated Request terminated client side due to missing access token").markRetryable().build();
    }

    private Request addBearerHeader(final Request originalRequest, final String accessToken) {
        final Request.Builder builder = originalRequest.newBuilder();
        // addHeader appends, so an Authorization header already on the request stays alongside
        // this one.
        builder.addHeader("Authorization", "Bearer " + accessToken);
        return builder.build();
    }
}
