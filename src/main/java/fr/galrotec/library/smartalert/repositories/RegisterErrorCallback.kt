/*
 * Error callback for a login call that logs a warning under TAG. It hands Result.failure(error) to
 * SmartAlertRepositoryImpl.finishRegister, which traces it against the given Method with an input
 * text containing the id token.
 */
package fr.galrotec.library.smartalert.repositories

import com.cyletec.model.api.VibeApiErrorCallback
import java.lang.reflect.Method
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class RegisterErrorCallback(
    private val idToken: String,
    private val repository: SmartAlertRepositoryImpl,
    private val continuation: CancellableContinuation<Result<String>>,
    private val method: Method,
) : VibeApiErrorCallback {
    override fun onError(error: Throwable) {
        Timber.tag(TAG).w(error, "Failed to register")
        repository.finishRegister(
            continuation,
            Result.failure(error),
            method,
            "Bonjour idToken : $idToken",
        )
    }
}
