/*
 * Fetches one docking station by id and converts the remote model into DockingStationDetails. The
 * conversion flattens the nested provider data into two plain fields and translates the
 * coordinates to domain coordinates.
 */
package fr.galrotec.data.aroundme.repositories

import fr.galrotec.data.geospatial.toDomainCoordinates
import fr.galrotec.domain.aroundme.model.DockingStationDetails
import fr.galrotec.domain.aroundme.repository.DockingStationRepository
import fr.galrotec.library.api.bff.generated.apis.DockingStationsDockingStationsApi
import fr.galrotec.library.api.bff.generated.models.RemoteDockingStationV2
import fr.galrotec.library.core.api.call.toResult

import javax.inject.Inject

import timber.log.Timber

class DockingStationRepositoryImpl
    @Inject
    constructor(
        private val dockingStationsApi: DockingStationsDockingStationsApi,
    ) : DockingStationRepository {
        // The provider icon is taken from provider.assets.pictoSausage.svg, and the
        // terms-and-conditions URL is exposed as providerUrl. The bike and stand counts are copied
        // unchanged.
        private fun RemoteDockingStationV2.toDockingStationDetails() =
            DockingStationDetails(
                id = this.id,
                name = this.displayName,
                accessibilityName = this.accessibilityName,
                providerIconUrl = this.provider.assets.pictoSausage.svg,
                providerUrl = this.provider.termsAndConditionsUrl,
                mechanicalBikesCount = this.mechanicalBikesCount,
                electricalBikesCount = this.electricalBikesCount,
                availableStandsCount = this.availableStandsCount,
                coordinates = this.coordinates.toDomainCoordinates(),
            )

        override suspend fun loadDockingStationDetails(stationId: String): Result<DockingStationDetails> =
            dockingStationsApi.dockingStationsV1(stationId).toResult().onFailure {
                Timber.e(it)
            }.mapCatching {
                it.toDockingStationDetails()
            }
    }
