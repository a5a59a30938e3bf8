/*
 * Runs a subclass's execute on the given dispatcher and turns its return value, or any thrown
 * Exception, into a Result.
 */
package fr.galrotec.library.core.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class BaseUseCase<R>(
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    @Throws(RuntimeException::class)
    protected abstract suspend fun execute(): R

    suspend operator fun invoke(): Result<R> {
        return try {
            withContext(coroutineDispatcher) {
                Result.success(execute())
            }
        } catch (e: Exception) {
            Timber.d(e)
            Result.failure(e)
        }
    }
}
