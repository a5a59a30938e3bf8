/*
 * Resumes a Boolean result continuation with Result.failure when invoked with a non-null
 * throwable. A null argument leaves the continuation untouched.
 */
package fr.galrotec.library.smartalert.repositories

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class BooleanFailureHandler(
    private val continuation: CancellableContinuation<Result<Boolean>>,
) : Function1<Throwable?, Unit> {
    fun handleFailure(throwable: Throwable?) {
        if (throwable != null) {
            continuation.resume(Result.failure(throwable))
        }
    }

    /**
     * Has the Throwable?-to-Unit shape that CancellableContinuation.invokeOnCancellation accepts
     * as a handler.
     */
    override fun invoke(throwable: Throwable?) = handleFailure(throwable)
}
