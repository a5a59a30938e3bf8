/*
 * Builds a flow of Results from a caller value, turns upstream throwables into a single failure
 * emission, and moves upstream collection to the given context.
 */
package fr.galrotec.library.core.domain.usecase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCaseWithParameters<P: Any?, R: Any?>(
    private val coroutineContext: CoroutineContext
) {
    protected abstract fun execute(parameters: P): Flow<Result<R>>

    operator fun invoke(parameters: P): Flow<Result<R>> {
        return execute(parameters)
            .catch { emit(Result.failure(Exception(it))) }
            .flowOn(coroutineContext)
    }
}
