/*
 * Declares one suspend search as Java sees it. It takes the environment and the search text. It
 * returns Object because the call can finish with AddressesDomain directly or suspend and resume
 * through the Continuation.
 */
package com.elrotor.domain.search;

import com.elrotor.domain.appconfig.model.AppEnvironment;
import com.elrotor.domain.search.model.AddressesDomain;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchRepository {
    @Nullable Object fetch(@NotNull AppEnvironment appEnvironment, @NotNull String search, @NotNull Continuation<? super @NotNull AddressesDomain> $completion);
}
