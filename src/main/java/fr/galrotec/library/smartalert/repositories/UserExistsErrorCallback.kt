/*
 * Error callback for a user check that logs a warning under TAG. It then resumes the Boolean
 * result continuation with Result.failure carrying that same error.
 */
package fr.galrotec.library.smartalert.repositories

import com.cyletec.model.api.VibeApiErrorCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class UserExistsErrorCallback(
    private val continuation: CancellableContinuation<Result<Boolean>>,
) : VibeApiErrorCallback {
    override fun onError(error: Throwable) {
        Timber.tag(TAG).w(error, "Failed to check user if exists")
        continuation.resume(Result.failure(error))
    }
}
