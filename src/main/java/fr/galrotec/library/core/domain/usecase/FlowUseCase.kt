/*
 * Wraps a subclass's flow of Results so that upstream errors become one failure item and the
 * upstream work runs on the given dispatcher.
 */
package fr.galrotec.library.core.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCase<R>(
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    protected abstract fun execute(): Flow<Result<R>>

    operator fun invoke(): Flow<Result<R>> {
        return execute()
            .catch { emit(Result.failure(Exception(it))) }
            .flowOn(coroutineDispatcher)
    }
}
