/*
 * Completes a pending store lookup. It maps each business location from the SDK to a domain Store
 * and resumes the caller with the list, labelled with the community id and position.
 */
package fr.galrotec.library.smartalert.repositories

import com.cyletec.model.api.VibeApiSingleCallback
import com.cyletec.model.domain.place.BusinessLocation
import fr.galrotec.domain.smartalert.models.Store
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.smartalert.mappers.toDomain
import kotlinx.coroutines.CancellableContinuation
import java.lang.reflect.Method

internal class StoresCallback(
    private val communityId: String,
    private val position: Position,
    private val repository: SmartAlertRepositoryImpl,
    private val continuation: CancellableContinuation<Result<List<Store>>>,
    private val method: Method,
) : VibeApiSingleCallback<List<BusinessLocation>> {
    override fun onSuccess(businessLocations: List<BusinessLocation>) {
        // Locations map one to one and keep their order, so an empty input gives a successful
        // empty list.
        val stores = businessLocations.map { location -> location.toDomain() }
        repository.resumeWithResult(
            continuation,
            Result.success(stores),
            method,
            "communityId : $communityId, position : $position"
        )
    }
}
