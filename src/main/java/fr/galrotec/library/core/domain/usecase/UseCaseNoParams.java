package fr.galrotec.library.core.domain.usecase;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UseCaseNoParams<R> {
    /**
     * Suspending call that completes with a Result holding either R or a failure.
     */
    @Nullable
    Object invoke_IoAF18A(@NotNull Continuation<? super Result<? extends R>> $completion);
}
