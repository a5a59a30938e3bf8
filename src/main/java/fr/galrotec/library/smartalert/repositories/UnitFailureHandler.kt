/*
 * Resumes a Unit result continuation with Result.failure when invoked with a non-null throwable,
 * and does nothing for null. It matches invokeOnCancellation's handler shape.
 */
package fr.galrotec.library.smartalert.repositories

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class UnitFailureHandler(
    private val continuation: CancellableContinuation<Result<Unit>>,
) : Function1<Throwable?, Unit> {
    fun handleFailure(throwable: Throwable?) {
        if (throwable != null) {
            continuation.resume(Result.failure(throwable))
        }
    }

    override fun invoke(throwable: Throwable?) = handleFailure(throwable)
}
