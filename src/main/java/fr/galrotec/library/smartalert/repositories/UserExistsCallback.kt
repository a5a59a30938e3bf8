/*
 * Success callback for a user check. It resumes the Boolean result continuation with
 * Result.success of the UserCheckResult's userExists(), and onSuccess simply forwards to
 * handleResult.
 */
package fr.galrotec.library.smartalert.repositories

import com.cyletec.model.api.VibeApiSingleCallback
import com.cyletec.model.domain.account.UserCheckResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class UserExistsCallback(
    private val continuation: CancellableContinuation<Result<Boolean>>,
) : VibeApiSingleCallback<UserCheckResult> {
    fun handleResult(result: UserCheckResult) {
        continuation.resume(Result.success(result.userExists()))
    }

    override fun onSuccess(t: UserCheckResult) = handleResult(t)
}
