/*
 * Suspending use case that maps one input param to a Result.
 */
package fr.galrotec.library.core.domain.usecase

interface UseCaseWithParams<P, R> {
    suspend operator fun invoke(param: P): Result<R>
}
