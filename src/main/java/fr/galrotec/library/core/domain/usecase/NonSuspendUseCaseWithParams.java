package fr.galrotec.library.core.domain.usecase;

import org.jetbrains.annotations.NotNull;

/**
 * A simple use case that takes input parameters and returns the result directly.
 * The result can be errors or results.
 *
 * @param <P> Input param
 * @param <R> Result
 */
public interface NonSuspendUseCaseWithParams<P, R> {

    /**
     * The returned Object carries either a result or an error for p and is never null.
     */
    @NotNull
    Object invoke_IoAF18A(P p);
}
