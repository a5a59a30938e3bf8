package fr.galrotec.library.core.domain.usecase;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * A no suspend use case that takes no parameters and has no result
 *
 * @param <R> the type of the result inside the flow
 */
public interface NoSuspendFlowUseCaseNoResultNoParams<R> {
    /**
     * Plain call that returns a flow of bare R values with no Result.
     */
    @NotNull
    Flow<R> invoke();
}
