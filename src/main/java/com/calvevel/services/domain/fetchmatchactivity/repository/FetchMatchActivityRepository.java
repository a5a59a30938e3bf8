/*
 * Declares the suspending check that returns a Boolean for an id, a type and a start and end
 * string.
 */
package com.calvevel.services.domain.fetchmatchactivity.repository;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchMatchActivityRepository {
    /**
     * Start and end are strings, not dates, and IOException is declared, so Java callers must
     * catch or rethrow it.
     */
    Object fetch(@NotNull String id, @NotNull String type, @NotNull String start, @NotNull String end, @NotNull Continuation<? super Boolean> continuation) throws IOException;
}
