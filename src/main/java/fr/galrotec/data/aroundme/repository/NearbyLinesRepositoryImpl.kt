/*
 * Fetches transit lines near a coordinate from the around-me API and turns them into domain Line
 * objects wrapped in a Result. The request is built from the coordinate's latitude and longitude.
 * The response's lines are then mapped one by one with the injected color provider.
 */
package fr.galrotec.data.aroundme.repository

import fr.galrotec.data.geospatial.toDomainLine
import fr.galrotec.domain.aroundme.repository.NearbyLinesRepository
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.api.bff.generated.apis.AroundMeQueryLinesAroundMeApi
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteQueryLinesAroundMeRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteQueryLinesAroundMeResponseV1
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.core.geo.LatLng
import javax.inject.Inject
import timber.log.Timber

internal class NearbyLinesRepositoryImpl @Inject constructor(
    private val aroundMeApi: AroundMeQueryLinesAroundMeApi,
    private val colorProvider: ColorProvider,
) : NearbyLinesRepository {

    /**
     * A failed call is logged first. Then getOrThrow rethrows its exception inside runCatching, so
     * it comes back as a failure. On success, any exception thrown while mapping the lines also
     * becomes a failure instead of escaping.
     */
    override suspend fun loadNearbyLines(
        latLng: LatLng,
        radius: Double,
    ): Result<List<Line>> = aroundMeApi.queryLinesAroundMeV1(
        RemoteQueryLinesAroundMeRequestV1(
            RemoteGeographicCoordinatesV1(latLng.latitude, latLng.longitude),
        ),
    )
        .toResult()
        .onFailure { Timber.e(it) }
        .runCatching { getOrThrow().toDomainLines() }

    /**
     * The lines keep the response's order, and an empty list gives an empty result.
     */
    private fun RemoteQueryLinesAroundMeResponseV1.toDomainLines() = lines.map { it.toDomainLine(colorProvider) }
}
