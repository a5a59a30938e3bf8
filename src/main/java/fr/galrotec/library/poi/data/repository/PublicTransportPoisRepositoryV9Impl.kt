/*
 * Fetches public transport stops inside a map area from the points-of-interest API and turns them
 * into domain map POIs. getTransportPois builds the request and expands each filter option into
 * one or more remote business modes. On a successful response, toPublicTransportPois indexes the
 * response's lines by id, keeps only transport POIs of the three stop types, and calls
 * buildLinesByMode to group each stop's line ids by domain mode. API failures, unsuccessful
 * responses and missing bodies all give an empty list, and unknown POI types or line modes are
 * logged and dropped.
 */
package fr.galrotec.library.poi.data.repository

import android.graphics.Color

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option.HasBusinessModeBus
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option.HasBusinessModeMetro
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option.HasBusinessModeNoctilien
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option.HasBusinessModeRer
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option.HasBusinessModeTram
import fr.galrotec.domain.poi.models.MapPoisFilter.PublicTransports.Option.HasBusinessModeTransilien
import fr.galrotec.domain.poi.models.PublicTransportPoiLine
import fr.galrotec.domain.poi.models.PublicTransportPoiLineMode
import fr.galrotec.domain.poi.repositories.PublicTransportPoisRepository
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryPoisApi
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV1
import fr.galrotec.library.api.bff.generated.models.RemoteLineV10
import fr.galrotec.library.api.bff.generated.models.RemotePoisV10
import fr.galrotec.library.api.bff.generated.models.RemoteQueryPoisRequestV3
import fr.galrotec.library.api.bff.generated.models.RemoteTransportPoiTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteTransportPoiV4
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

import javax.inject.Inject

import timber.log.Timber

/**
 * Holds no mutable state; each call works only on its own request and response objects.
 */
class PublicTransportPoisRepositoryV9Impl @Inject constructor(
    private val colorProvider: ColorProvider,
    private val poisQueryApi: PointsOfInterestQueryPoisApi,
) : PublicTransportPoisRepository {

    /**
     * Looks up each id of lines in linesMap, turns it into a (mode, line) pair or drops it, then
     * groups the pairs by mode, keeping first-seen mode order and the original line order within a
     * mode. For example, ids [a, b, c] where a and c are METRO and b is not in the map give
     * {Metro=[a, c]}. A mode with no lines is absent from the map rather than mapped to an empty
     * list.
     */
    private fun buildLinesByMode(
        lines: List<String>,
        linesMap: Map<String, RemoteLineV10>
    ): Map<PublicTransportPoiLineMode, List<PublicTransportPoiLine>> = lines
        .mapNotNull { lineId ->
            when (val remoteLine = linesMap[lineId]) {
                // The id has no matching line in this response, so it is logged with a null mode
                // and contributes nothing.
                null -> {
                    Timber.i(
                        "[POI-DATA] Unsupported line business mode `%s` for line id `%s`",
                        null,
                        lineId
                    )
                    null
                }
                else -> when (remoteLine.businessMode) {
                    // Each handled remote mode maps to its same-named domain mode; TER stays
                    // separate from Transilien here, even though the request filter groups them
                    // together.
                    RemoteBusinessModeV1.RER -> PublicTransportPoiLineMode.Rer to remoteLine.toPublicTransportLine()
                    RemoteBusinessModeV1.TER -> PublicTransportPoiLineMode.Ter to remoteLine.toPublicTransportLine()
                    RemoteBusinessModeV1.TRANSILIEN -> PublicTransportPoiLineMode.Transilien to remoteLine.toPublicTransportLine()
                    RemoteBusinessModeV1.METRO -> PublicTransportPoiLineMode.Metro to remoteLine.toPublicTransportLine()
                    RemoteBusinessModeV1.BUS -> PublicTransportPoiLineMode.Bus to remoteLine.toPublicTransportLine()
                    RemoteBusinessModeV1.NOCTILIEN -> PublicTransportPoiLineMode.Noctilien to remoteLine.toPublicTransportLine()
                    RemoteBusinessModeV1.TRAM -> PublicTransportPoiLineMode.Tram to remoteLine.toPublicTransportLine()
                    else -> {
                        // Any other business mode value is logged at info level and that line is
                        // left out of the stop.
                        Timber.i(
                            "[POI-DATA] Unsupported line business mode `%s` for line id `%s`",
                            remoteLine.businessMode,
                            lineId
                        )
                        null
                    }
                }
            }
        }.groupBy({ it.first }, { it.second })
        .toMap()

    /**
     * The colour falls back to Color.BLACK both when the line has no background and when
     * colorProvider cannot parse it.
     */
    private fun RemoteLineV10.toPublicTransportLine(): PublicTransportPoiLine =
        PublicTransportPoiLine(
            id = id,
            name = displayName,
            code = displayCode,
            color = color.background?.let { colorProvider.parseColorOrNull(it) } ?: Color.BLACK,
        )

    private fun RemotePoisV10.toPublicTransportPois(): List<MapPoi.PublicTransport> {
        // The index is built once per response, so each stop's line lookup is a map access; if two
        // lines share an id, associateBy keeps the last one.
        val linesMap: Map<String, RemoteLineV10> = lines.associateBy { it.id }

        // Only RemoteTransportPoiV4 entries are considered; other POI kinds in the list are
        // skipped without any log.
        return pois.filterIsInstance<RemoteTransportPoiV4>()
            .mapNotNull { poi ->
                when (poi.type) {
                    // The three stop branches build different subtypes from identical fields, and
                    // distance is always null from this repository.
                    RemoteTransportPoiTypeV1.STOP_POINT -> MapPoi.PublicTransport.StopPoint(
                        id = poi.id,
                        latitude = poi.coordinates.latitude,
                        longitude = poi.coordinates.longitude,
                        name = poi.displayName,
                        linesByMode = buildLinesByMode(poi.lineAcivIds, linesMap),
                        distance = null,
                    )

                    RemoteTransportPoiTypeV1.STOP_PLACE -> MapPoi.PublicTransport.StopPlace(
                        id = poi.id,
                        latitude = poi.coordinates.latitude,
                        longitude = poi.coordinates.longitude,
                        name = poi.displayName,
                        linesByMode = buildLinesByMode(poi.lineAcivIds, linesMap),
                        distance = null,
                    )

                    RemoteTransportPoiTypeV1.STOP_AREA -> MapPoi.PublicTransport.StopArea(
                        id = poi.id,
                        latitude = poi.coordinates.latitude,
                        longitude = poi.coordinates.longitude,
                        name = poi.displayName,
                        linesByMode = buildLinesByMode(poi.lineAcivIds, linesMap),
                        distance = null,
                    )

                    else -> {
                        // Any other transport POI type is logged at warning level with the whole
                        // POI, and that POI is excluded from the result.
                        Timber.w(
                            "[POI-DATA] Unsupported POI type `%s`; ignoring POI %s",
                            poi.type,
                            poi,
                        )
                        null
                    }
                }
            }
    }

    /**
     * The Transilien option expands to both TRANSILIEN and TER, so selecting it also requests TER
     * lines. The when has no else branch, so it compiles only while these six cases cover every
     * Option, and a new option needs its own branch here.
     */
    private fun PublicTransports.Option.toBusinessModes(): List<RemoteBusinessModeV1> =
        when (this) {
            is HasBusinessModeRer -> listOf(RemoteBusinessModeV1.RER)
            is HasBusinessModeTransilien -> listOf(
                RemoteBusinessModeV1.TRANSILIEN,
                RemoteBusinessModeV1.TER
            )
            is HasBusinessModeMetro -> listOf(RemoteBusinessModeV1.METRO)
            is HasBusinessModeTram -> listOf(RemoteBusinessModeV1.TRAM)
            is HasBusinessModeBus -> listOf(RemoteBusinessModeV1.BUS)
            is HasBusinessModeNoctilien -> listOf(RemoteBusinessModeV1.NOCTILIEN)
        }

    /**
     * Reports errors as an empty list, so callers cannot tell an area with no stops from a failed
     * call.
     */
    override suspend fun getTransportPois(
        bounds: LatLngBounds,
        zoomLevelInGoogleScale: Float,
        publicTransportsFilter: PublicTransports?
    ): List<MapPoi.PublicTransport> {
        // A null filter leaves businessModes null, while a filter with no options sends an empty
        // list. For example, options [Rer, Transilien] send [RER, TRANSILIEN, TER].
        val request = RemoteQueryPoisRequestV3(
            northEastLatitude = bounds.northWest.latitude,
            northEastLongitude = bounds.northWest.longitude,
            southWestLatitude = bounds.southEast.latitude,
            southWestLongitude = bounds.southEast.longitude,
            zoomLevel = zoomLevelInGoogleScale.toDouble(),
            businessModes = publicTransportsFilter
                ?.options
                ?.flatMap { option -> option.toBusinessModes() },
        )
        // Only a Response whose isSuccessful is true can produce stops; ApiResult.Failure and
        // unsuccessful responses both end in an empty list.
        return when (val result = poisQueryApi.queryPoisV9(request)) {
            is ApiResult.Response -> when {
                // The body is cast to a nullable RemotePoisV10, so a null body becomes an empty
                // list through orEmpty.
                result.response.isSuccessful -> (result.response.body() as RemotePoisV10?)?.toPublicTransportPois().orEmpty()
                else -> emptyList()
            }

            is ApiResult.Failure -> emptyList()
        }
    }
}
