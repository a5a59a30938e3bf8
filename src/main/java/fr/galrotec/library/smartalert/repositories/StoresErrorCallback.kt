/*
 * Fails a pending store lookup when the SDK reports an error. It logs a warning and passes the
 * throwable to the repository, with the community id and position as context.
 */
package fr.galrotec.library.smartalert.repositories

import com.cyletec.model.api.VibeApiErrorCallback
import fr.galrotec.domain.smartalert.models.Store
import fr.galrotec.library.core.geo.Position
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import java.lang.reflect.Method

internal class StoresErrorCallback(
    private val communityId: String,
    private val position: Position,
    private val repository: SmartAlertRepositoryImpl,
    private val continuation: CancellableContinuation<Result<List<Store>>>,
    private val method: Method,
) : VibeApiErrorCallback {
    override fun onError(error: Throwable) {
        Timber.tag("[SmartAlert]").w(error, "Failed to fetch stores of reward")
        // The label is the same as the one StoresCallback passes for the same request.
        repository.resumeWithResult(
            continuation,
            Result.failure(error),
            method,
            "communityId : $communityId, position : $position"
        )
    }
}
