/*
 * A function object that fails the rewards continuation through the repository whenever it is
 * called with a non-null throwable.
 */
package fr.galrotec.library.smartalert.repositories

import fr.galrotec.domain.smartalert.models.Reward
import kotlinx.coroutines.CancellableContinuation
import java.lang.reflect.Method

internal class RewardsResumeCallback(
    private val onHome: Boolean,
    private val repository: SmartAlertRepositoryImpl,
    private val continuation: CancellableContinuation<Result<List<Reward>>>,
    private val method: Method,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // A null argument is ignored, so the continuation must be resumed by another callback.
        if (error != null) {
            repository.resumeWithResult(
                continuation,
                Result.failure(error),
                method,
                "fetchRewards onHome : $onHome"
            )
        }
    }
}
