package fr.galrotec.library.core.domain.usecase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Flow use case with no parameters and no result
 *
 * @param <R> Result type
 */
public interface FlowUseCaseNoResultNoParams<R> {
    /**
     * Items arrive as bare R values with no Result around them, unlike FlowUseCaseNoParams.
     */
    @Nullable
    Object invoke(@NotNull Continuation<? super Flow<? extends R>> $completion);
}
