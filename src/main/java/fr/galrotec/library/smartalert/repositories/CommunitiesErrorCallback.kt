/*
 * Ends a pending rewards request with a failure when the communities lookup fails. It logs the
 * error and hands it to the repository, with the onHome flag as context.
 */
package fr.galrotec.library.smartalert.repositories

import com.cyletec.model.api.VibeApiErrorCallback
import fr.galrotec.domain.smartalert.models.Reward
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import java.lang.reflect.Method

internal class CommunitiesErrorCallback(
    private val onHome: Boolean,
    private val repository: SmartAlertRepositoryImpl,
    private val continuation: CancellableContinuation<Result<List<Reward>>>,
    private val method: Method,
) : VibeApiErrorCallback {
    override fun onError(error: Throwable) {
        Timber.tag("[SmartAlert]").e("Error communities: $error")
        // The same continuation and method let the repository finish the suspended caller. The
        // label matches the one RewardsCommunitiesCallback passes.
        repository.resumeWithResult(
            continuation,
            Result.failure(error),
            method,
            "fetchRewards onHome : $onHome"
        )
    }
}
