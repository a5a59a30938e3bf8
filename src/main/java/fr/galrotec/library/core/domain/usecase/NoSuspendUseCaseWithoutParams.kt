package fr.galrotec.library.core.domain.usecase

/**
 * A simple use case that returns the result directly. The result can be errors or results
 *
 * @param <R> Result
 */
interface NoSuspendUseCaseWithoutParams<R> {

    /**
     * The returned Result carries either a result or an error.
     */
    operator fun invoke(): Result<R>
}
