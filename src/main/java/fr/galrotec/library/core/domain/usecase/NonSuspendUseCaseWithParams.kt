package fr.galrotec.library.core.domain.usecase

/**
 * A simple use case that takes input parameters and returns the result directly.
 * The result can be errors or results.
 *
 * @param <P> Input param
 * @param <R> Result
 */
interface NonSuspendUseCaseWithParams<P, R> {

    /**
     * The returned Result carries either a result or an error for p.
     */
    operator fun invoke(param: P): Result<R>
}
