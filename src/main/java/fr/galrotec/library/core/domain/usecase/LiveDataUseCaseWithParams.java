package fr.galrotec.library.core.domain.usecase;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

/**
 * Feature UseCase that takes parameters and returns a LiveData of the result.
 *
 * @param <P> the type of parameters
 * @param <R> the type of the result of executing the use case
 */
public interface LiveDataUseCaseWithParams<P, R> {
    /**
     * Returns immediately, and results reach observers through the returned LiveData.
     */
    @NotNull
    LiveData<R> invoke(P p);
}
