package fr.galrotec.library.core.domain.usecase;

import org.jetbrains.annotations.NotNull;

/**
 * A simple use case that returns the result directly. The result can be errors or results
 *
 * @param <R> Result
 */
public interface NoSuspendUseCaseWithoutParams<R> {

    /**
     * The returned Object carries either a result or an error and is never null.
     */
    @NotNull
    Object invoke_d1pmJ48();
}
