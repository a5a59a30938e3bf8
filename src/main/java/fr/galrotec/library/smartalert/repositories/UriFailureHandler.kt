/*
 * Resumes a Uri result continuation with Result.failure when invoked with a non-null throwable; a
 * null argument does nothing. It has the Throwable?-to-Unit handler shape that
 * invokeOnCancellation takes.
 */
package fr.galrotec.library.smartalert.repositories

import android.net.Uri
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class UriFailureHandler(
    private val continuation: CancellableContinuation<Result<Uri>>,
) : Function1<Throwable?, Unit> {
    fun handleFailure(throwable: Throwable?) {
        if (throwable != null) {
            continuation.resume(Result.failure(throwable))
        }
    }

    override fun invoke(throwable: Throwable?) = handleFailure(throwable)
}
