/*
 * Passes one caller-supplied value to execute, runs it in the given coroutine context, and returns
 * either its value or the caught Exception as a Result.
 */
package fr.galrotec.library.core.domain.usecase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class BaseUseCaseWithParameters<P: Any?, R: Any?>(
    private val coroutineContext: CoroutineContext
) {
    @Throws(RuntimeException::class)
    protected abstract suspend fun execute(parameters: P): R

    /**
     * P may be nullable, so a null argument reaches execute unchanged.
     */
    suspend operator fun invoke(parameters: P): Result<R> {
        return try {
            withContext(coroutineContext) {
                Result.success(execute(parameters))
            }
        } catch (e: Exception) {
            Timber.d(e)
            Result.failure(e)
        }
    }
}
