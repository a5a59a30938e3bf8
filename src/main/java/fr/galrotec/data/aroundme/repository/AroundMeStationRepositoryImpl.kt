/*
 * Loads bus and rail station details for Around Me from BFF endpoints and maps the remote models
 * to domain models. Each load method calls its API and turns the response into a Result with
 * toResult. It logs any failure with Timber without changing it, then maps a success with
 * mapCatching, so an exception thrown while mapping also ends as a failed Result. Both mappings
 * use the injected ColorProvider when converting transits.
 */
package fr.galrotec.data.aroundme.repository

import fr.galrotec.data.geospatial.toDomainFacilities
import fr.galrotec.data.geospatial.toDomainLabels
import fr.galrotec.data.geospatial.toDomainTransits
import fr.galrotec.domain.aroundme.model.AroundMeBusStationDetails
import fr.galrotec.domain.aroundme.model.AroundMeRailStationDetails
import fr.galrotec.domain.aroundme.repository.AroundMeStationRepository
import fr.galrotec.library.api.bff.generated.apis.AroundMeGetBusStationAroundMeApi
import fr.galrotec.library.api.bff.generated.apis.AroundMeGetRailStationAroundMeApi
import fr.galrotec.library.api.bff.generated.models.RemoteBusStationV2
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationV2
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import javax.inject.Inject
import timber.log.Timber

internal class AroundMeStationRepositoryImpl @Inject constructor(
    private val aroundMeBusStationApi: AroundMeGetBusStationAroundMeApi,
    private val aroundMeRailStationApi: AroundMeGetRailStationAroundMeApi,
    private val colorProvider: ColorProvider,
) : AroundMeStationRepository {

    /**
     * Transits are resolved against this station's own lines list, with colors taken from
     * colorProvider.
     */
    private fun RemoteBusStationV2.toBusStationDetails() =
        AroundMeBusStationDetails(
            labels = nameLabels.toDomainLabels(),
            transits = transits.toDomainTransits(this.lines, colorProvider)
        )

    private fun RemoteRailStationV2.toRailStationDetails() =
        AroundMeRailStationDetails(
            labels = nameLabels.toDomainLabels(),
            transits = this.transits.toDomainTransits(this.lines, colorProvider),
            facilities = this.facilities?.toDomainFacilities() ?: emptyList()
        )

    override suspend fun loadBusStationDetails(
        stopAreaId: String,
        stopPointId: String,
        lineIds: List<String>,
        directionIds: List<String>
    ): Result<AroundMeBusStationDetails> =
        aroundMeBusStationApi
            .getBusStationAroundMeV1(stopPointId)
            .toResult()
            .apply {
                // Logging runs before mapping, so an exception thrown by toBusStationDetails
                // inside mapCatching is returned in the Result but is not logged.
                exceptionOrNull()?.let {
                    Timber.e(it)
                }
            }.mapCatching {
                it.toBusStationDetails()
            }

    override suspend fun loadRailStationDetails(
        stopAreaId: String,
        lineIds: List<String>,
        directionIds: List<String>
    ): Result<AroundMeRailStationDetails> =
        aroundMeRailStationApi
            .getRailStationAroundMeV1(stopAreaId)
            .toResult()
            .apply {
                exceptionOrNull()?.let {
                    Timber.e(it)
                }
            }.mapCatching {
                it.toRailStationDetails()
            }
}
