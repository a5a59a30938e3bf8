/*
 * Pairs an OkHttp request with parsing of its response into a typed result, and that parsing may
 * throw.
 */
package com.calvevel.legacy.requests;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

public interface CalvevelInternalRequest<T> {
    public abstract @NotNull Request getRequest();

    public abstract T parseResponse(@NotNull CalvevelResponse response) throws Exception;
}
