/*
 * Suspending use case without input whose outcome, value or error, is a Result.
 */
package fr.galrotec.library.core.domain.usecase

interface UseCaseNoParams<R> {
    suspend operator fun invoke(): Result<R>
}
