package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

import java.time.Duration;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Handles HTTP responses with cache headers: saves successful bodies and handles {@code 304} responses.
 */
public final class CacheRevalidation {

    private static final int NOT_MODIFIED_CODE = 304;

    private CacheRevalidation() {
    }

    /**
     * Same as {@link #revalidateWith(Response, ResponseSaver, ExpiryHandler)} and
     * {@link Completable#complete()} for expiry handling.
     */
    @CheckResult
    public static <T> Completable revalidate(final Response<T> response,
                                             final ResponseSaver<T> responseSaver) {

        // The default handler only completes, so a 304 response does no further work.
        return revalidateWith(response, responseSaver, CacheRevalidation::complete);
    }

    /**
     * Handles a response: a {@link Response#isSuccessful() successful} one is passed with its body to the
     * {@link ResponseSaver}.
     * <p>
     * In case of {@code 304} {@link Response#code() response code} an {@link ExpiryHandler} is called.
     *
     * @param response        the HTTP response.
     * @param responseSaver   a logic for saving a success body response. The {@code eTag} argument is taken from
     *                        the {@code eTag} response header if any.
     * @param expiryHandler   the {@link ExpiryHandler}
     *
     * @param <T> The type of successful body response.
     * @return {@link Completable} that completes when the response has been handled, or fails with an
     * {@link retrofit2.HttpException} for other response codes.
     */
    @CheckResult
    public static <T> Completable revalidateWith(final Response<T> response,
                                                 final ResponseSaver<T> responseSaver,
                                                 final ExpiryHandler expiryHandler) {

        // Deferred so the headers are read and the saver or handler is invoked only on
        // subscription, and again on each resubscription.
        return Completable.defer(() -> resolveResponse(response, responseSaver, expiryHandler));
    }

    private static CompletableSource resolveResponse(final Response response,
                                                     final ResponseSaver responseSaver,
                                                     final ExpiryHandler expiryHandler) {

        // OkHttp header lookup ignores case, so Cache-Control also matches. A missing header gives
        // a max age of zero.
        final String rawCacheDirective = response.headers()
                .get("cache-control");

        // Parsed before branching so the saver and the expiry handler receive the same max age.
        final Duration cacheMaxAge = rawCacheDirective == null ? Duration.ZERO :
                CacheControl.parse(rawCacheDirective)
                        .getMaxAge();

        if (response.isSuccessful()) {
            // Null when the response has no eTag header, and passed on as null.
            final String eTag = response.headers()
                    .get("eTag");

            // A successful response without a body ends in an error instead of calling the saver.
            return RxUtils.requireValue("Unexpected, missing response body", RxOperators.toMaybe(response::body))
                    .flatMapCompletable(body -> deferSave(responseSaver, eTag, cacheMaxAge, body));
        } else if (NOT_MODIFIED_CODE == response.code()) {
            // Retrofit counts only 2xx as successful, so a 304 reaches this branch. The handler
            // receives the max age from the 304's headers.
            return Completable.defer(() -> onExpired(expiryHandler, cacheMaxAge));
        } else {
            // Every other code, including other 3xx and all 4xx and 5xx codes, fails with an
            // HttpException carrying the response.
            return Completable.error(new HttpException(response));
        }
    }

    private static CompletableSource deferSave(final ResponseSaver saver,
                                               final String eTag,
                                               final Duration cacheMaxAge,
                                               final Object body) {

        return Completable.defer(() -> delegate(saver, body, eTag, cacheMaxAge));
    }

    private static CompletableSource delegate(final ResponseSaver saver,
                                              final Object body,
                                              final String eTag,
                                              final Duration cacheMaxAge) {

        return saver.save(body, eTag, cacheMaxAge);
    }

    private static Completable complete(final Duration ignored) {
        return Completable.complete();
    }

    private static CompletableSource onExpired(final ExpiryHandler handler, final Duration maxage) {
        return handler.onExpired(maxage);
    }

    /**
     * A callback for saving a successful HTTP response body.
     */
    @FunctionalInterface
    public interface ResponseSaver<T> {

        /**
         * eTag may be null, and maxage is zero when the response had no cache-control header.
         */
        @CheckResult
        Completable save(T response, String eTag, Duration maxage);
    }

    @FunctionalInterface
    public interface ExpiryHandler {

        /**
         * Called for a 304 response with that response's max age, or zero when it had no
         * cache-control header.
         */
        @CheckResult
        Completable onExpired(Duration maxage);
    }
}
