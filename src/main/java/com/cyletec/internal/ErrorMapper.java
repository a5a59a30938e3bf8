/*
 * Converts a failure from a reactive call into a Single: an HTTP error, thrown directly or wrapped
 * as an IOException's cause, goes to the caller's handler with its status code, and anything else
 * is re-emitted unchanged as an error.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public final class ErrorMapper {
    private static final String TAG = "y8";

    private ErrorMapper() {
        // util
    }

    public static <T> Single<T> mapError(final Throwable error, final HttpErrorHandler<T> httpErrorHandler)
    {
        if (error instanceof HttpException) {
            final var httpException = (HttpException) error;
            return httpErrorHandler.onHttpError(httpException.code(), httpException.getMessage());
        }

        // A socket timeout is itself an IOException, so it is passed on here before the cause
        // check below.
        if (error instanceof SocketTimeoutException) {
            return Single.error(error);
        }

        // an IOException may wrap an HttpException as its cause
        if (error instanceof IOException) {
            Throwable cause = error.getCause();
            if (cause != null && cause instanceof HttpException) {
                final var httpException = (HttpException) cause;
                // The status code comes from the wrapped exception, but the reason text comes from
                // the wrapping IOException.
                return httpErrorHandler.onHttpError(httpException.code(), error.getMessage());
            }

        }

        return Single.error(error);
    }

    @FunctionalInterface
    public interface HttpErrorHandler<T> {

        Single<T> onHttpError(int statusCode, String errorReason);
    }
}
