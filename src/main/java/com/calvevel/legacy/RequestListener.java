/*
 * Receives the outcome of a request: either a non-null error or its typed result.
 */
package com.calvevel.legacy;

import org.jetbrains.annotations.NotNull;

public interface RequestListener<RESULT> {
    public abstract void onRequestFailure(@NotNull Throwable error);

    public abstract void onRequestSuccess(RESULT result);
}
