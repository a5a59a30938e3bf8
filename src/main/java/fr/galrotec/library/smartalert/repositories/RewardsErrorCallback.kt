/*
 * Fails a pending rewards request when the SDK reports an error. It logs a warning and resumes the
 * caller through the repository.
 */
package fr.galrotec.library.smartalert.repositories

import com.cyletec.model.api.VibeApiErrorCallback
import fr.galrotec.domain.smartalert.models.Reward
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import java.lang.reflect.Method

internal class RewardsErrorCallback(
    private val onHome: Boolean,
    private val repository: SmartAlertRepositoryImpl,
    private val continuation: CancellableContinuation<Result<List<Reward>>>,
    private val method: Method,
) : VibeApiErrorCallback {
    override fun onError(error: Throwable) {
        Timber.tag("[SmartAlert]").w(error, "Failed to show rewards")
        // Its context label is only the onHome flag, without the "fetchRewards" prefix the other
        // rewards callbacks use.
        repository.resumeWithResult(
            continuation,
            Result.failure(error),
            method,
            "onHome : $onHome"
        )
    }
}
