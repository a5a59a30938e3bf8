/*
 * Resumes a RegistrationType result continuation with Result.failure when invoked with a non-null
 * throwable, and does nothing for null. It has the handler shape that invokeOnCancellation takes.
 */
package fr.galrotec.library.smartalert.repositories

import com.cyletec.model.domain.account.RegistrationType
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class RegistrationTypeFailureHandler(
    private val continuation: CancellableContinuation<Result<RegistrationType>>,
) : Function1<Throwable?, Unit> {
    fun handleFailure(throwable: Throwable?) {
        if (throwable != null) {
            continuation.resume(Result.failure(throwable))
        }
    }

    override fun invoke(throwable: Throwable?) = handleFailure(throwable)
}
