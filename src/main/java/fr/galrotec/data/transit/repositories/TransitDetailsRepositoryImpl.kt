/*
 * Loads a transit layer from the backend by transit id and builds TransitDetails from it.
 * loadTransitDetails calls the private fetch, which logs any failure as a warning. It then
 * converts the response with an extension that needs the injected color provider to map the line.
 */
package fr.galrotec.data.transit.repositories

import fr.galrotec.data.geospatial.toDomainLabels
import fr.galrotec.data.geospatial.toDomainLine
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.geospatial.models.TransitDetails
import fr.galrotec.domain.transit.repositories.TransitDetailsRepository
import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitLayerApi
import fr.galrotec.library.api.bff.generated.models.RemoteTransitLayerV2
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import timber.log.Timber
import javax.inject.Inject

class TransitDetailsRepositoryImpl @Inject constructor(
    private val transitLayerApi: TransitGetTransitLayerApi,
    private val colorProvider: ColorProvider,
) : TransitDetailsRepository {

    /**
     * Logs a failure with Timber at warning level and still returns the failed Result, so callers
     * see the error.
     */
    private suspend fun getTransitLayer(transitId: String): Result<RemoteTransitLayerV2> {
        return transitLayerApi.getTransitLayerV2(transitId).toResult()
            .also { result -> result.exceptionOrNull()?.let { Timber.w(it) } }
    }

    private fun RemoteTransitLayerV2.toTransitDetails(transitId: String): TransitDetails {

        // The fourth Transit argument is always null here. The id is the requested transitId,
        // while coordinates and the line-end flag come straight from the response.
        val transit = Transit(
            this.line.toDomainLine(colorProvider),
            this.direction.directionName.toDomainLabels(),
            transitId,
            null,
            this.coordinates.latitude,
            this.coordinates.longitude,
            this.isLineEnd,
        )

        // Zone title labels go through the same label mapper as the direction name.
        return TransitDetails(
            transit,
            this.zoneTitle.toDomainLabels(),
        )

    }

    /**
     * An exception thrown during conversion becomes a failed Result through mapCatching.
     */
    override suspend fun loadTransitDetails(transitId: String): Result<TransitDetails> {
        return getTransitLayer(transitId).mapCatching { response ->
            response.toTransitDetails(transitId)
        }
    }

}
