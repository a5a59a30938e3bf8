package fr.galrotec.library.core.domain.usecase;

import kotlin.Result;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * A flow use caes that returns data asynchronously
 *
 * @param <P> The type of parameters that takes the use case
 * @param <R> The type of the result that will be returned in the resulting Flow
 * @see [Flow] which the use case returns
 */
public interface FlowUseCaseWithParams<P, R> {
    /**
     * Not suspending: the flow comes back directly, and each item is a Result.
     */
    @NotNull
    Flow<Result<R>> invoke(P p);
}
