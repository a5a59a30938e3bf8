/*
 * Fetches the transit lines around a coordinate from the around-me API and turns them into domain
 * Line objects. The single method builds the request, converts the call outcome into a Kotlin
 * Result, logs any failure and then maps each remote line.
 */
package fr.galrotec.data.aroundme.repositories

import fr.galrotec.data.geospatial.toDomainLine
import fr.galrotec.domain.aroundme.repository.NearbyLinesRepository
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.api.bff.generated.apis.AroundMeQueryLinesAroundMeApi
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteQueryLinesAroundMeRequestV2
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.core.geo.LatLng

import javax.inject.Inject

import timber.log.Timber

class NearbyLinesRepositoryImpl @Inject constructor(
    private val aroundMeApi: AroundMeQueryLinesAroundMeApi,
    private val colorProvider: ColorProvider,
) : NearbyLinesRepository {

    /**
     * Only the center's latitude and longitude go into the request. A failed call is logged and
     * returned unchanged. An exception thrown while converting any line also becomes a failure, so
     * a partial list is never returned.
     */
    override suspend fun loadNearbyLines(center: LatLng, bounds: Double): Result<List<Line>> =
        aroundMeApi.queryLinesAroundMeV2(
            request = RemoteQueryLinesAroundMeRequestV2(
                RemoteGeographicCoordinatesV1(
                    latitude = center.latitude,
                    longitude = center.longitude
                )
            )
        ).toResult().onFailure { Timber.e(it) }.mapCatching { lines ->
            lines.lines.map { it.toDomainLine(colorProvider) }
        }

}
