package fr.galrotec.library.core.domain.usecase;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * A no suspend flow use case that takes parameters and returns no result
 *
 * @param <P> the type of the parameters
 * @param <R> the type of the result inside the flow
 */
public interface NoSuspendFlowUseCaseNoResultWithParams<P, R> {
    /**
     * Plain call, and the flow for p emits bare R values.
     */
    @NotNull
    Flow<R> invoke(P p);
}
