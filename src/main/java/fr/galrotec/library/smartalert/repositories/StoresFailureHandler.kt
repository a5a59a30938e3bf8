/*
 * A function object that fails the stores continuation through the repository when called with a
 * non-null throwable, with the community id and position as context.
 */
package fr.galrotec.library.smartalert.repositories

import fr.galrotec.domain.smartalert.models.Store
import fr.galrotec.library.core.geo.Position
import kotlinx.coroutines.CancellableContinuation
import java.lang.reflect.Method

internal class StoresFailureHandler(
    private val communityId: String,
    private val position: Position,
    private val repository: SmartAlertRepositoryImpl,
    private val continuation: CancellableContinuation<Result<List<Store>>>,
    private val method: Method,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // Calling it with null does nothing, so the continuation must be resumed elsewhere.
        if (error != null) {
            repository.resumeWithResult(
                continuation,
                Result.failure(error),
                method,
                "communityId : $communityId, position : $position"
            )
        }
    }
}
