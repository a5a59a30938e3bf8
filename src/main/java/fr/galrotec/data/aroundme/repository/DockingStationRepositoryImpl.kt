/*
 * Fetches live availability for a bike docking station by POI id. It reduces the remote model to
 * the three counts the domain uses: electrical bikes, mechanical bikes and free stands.
 */
package fr.galrotec.data.aroundme.repository

import fr.galrotec.domain.aroundme.model.DockingStationDetails
import fr.galrotec.domain.aroundme.repository.DockingStationRepository
import fr.galrotec.library.api.bff.generated.apis.DockingStationsDockingStationsApi
import fr.galrotec.library.api.bff.generated.models.RemoteDockingStationV2
import fr.galrotec.library.core.api.call.toResult
import javax.inject.Inject
import timber.log.Timber

internal class DockingStationRepositoryImpl @Inject constructor(
    private val dockingStationsApi: DockingStationsDockingStationsApi
) : DockingStationRepository {

    private fun RemoteDockingStationV2.toDockingStationDetails() =
        DockingStationDetails(
            electricalBikesCount = electricalBikesCount,
            mechanicalBikesCount = mechanicalBikesCount,
            availableStandsCount = availableStandsCount
        )

    override suspend fun loadDockingStationDetails(poiId: String): Result<DockingStationDetails> =
        dockingStationsApi
            .dockingStationsV1(poiId)
            .toResult()
            .apply {
                // A failed call is logged and returned unchanged. Only a successful response
                // reaches mapCatching, which turns a mapping exception into a failure without
                // logging it.
                exceptionOrNull()?.let {
                    Timber.e(it)
                }
            }.mapCatching {
                it.toDockingStationDetails()
            }
}
