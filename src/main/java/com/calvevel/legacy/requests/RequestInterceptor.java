package com.calvevel.legacy.requests;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface to intercept network requests, allowing pre- and post-processing of requests.
 */
public interface RequestInterceptor {
    /**
     * Called before request is sent to network
     *
     * @param request the request, if any
     * @param url the url of request
     */
    public abstract void onRequestStart(@Nullable Object request, @NotNull String url);

    /**
     * Called after request response
     *
     * @param request the request, if any
     * @param url the url of request
     * @param method the method of request
     * @param statusCode the status code of the response
     * @param responseString the response
     */
    public abstract void onRequestEnds(@Nullable Object request, @NotNull String url, @NotNull String method, int statusCode, @NotNull String responseString);
}
