/*
 * Cancellation handler for a login call that logs the cause under TAG. When a cause is present, it
 * hands Result.failure to SmartAlertRepositoryImpl.finishRegister with the captured Method, so the
 * call is traced with an input text containing the id token.
 */
package fr.galrotec.library.smartalert.repositories

import java.lang.reflect.Method
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class RegisterCancelHandler(
    private val idToken: String,
    private val repository: SmartAlertRepositoryImpl,
    private val continuation: CancellableContinuation<Result<String>>,
    private val method: Method,
) : Function1<Throwable?, Unit> {
    fun handleFailure(throwable: Throwable?) {
        Timber.tag(TAG).d(throwable, "Register invokeOnCancellation exception")
        // A null cause is only logged, and the continuation is left as it is.
        if (throwable != null) {
            repository.finishRegister(
                continuation,
                Result.failure(throwable),
                method,
                "Bonjour idToken : $idToken",
            )
        }
    }

    override fun invoke(throwable: Throwable?) = handleFailure(throwable)
}
