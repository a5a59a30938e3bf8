/*
 * Returns the public transport stations inside a map viewport, merging indoor and outdoor sources
 * and thinning them by zoom level and an optional user filter. getTransportPois starts the indoor
 * and outdoor lookups concurrently on the default context and concatenates them, indoor first.
 * Indoor stations are always queried but reduced at low zoom. Outdoor stations are queried only at
 * zoom 14 and above, and below 16 only when the filter asks for bus or Noctilien. The two constant
 * arrays feed the private extension helpers used by both paths.
 */
package fr.galrotec.library.poi.data.repository

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.repositories.LocalIndoorPublicTransportPoisRepository
import fr.galrotec.domain.poi.repositories.LocalOutdoorPublicTransportPoisRepository
import fr.galrotec.domain.poi.repositories.PublicTransportPoisRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.BusinessMode
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PublicTransportPoisRepositoryLegacyImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val indoorPoisRepository: LocalIndoorPublicTransportPoisRepository,
    private val outdoorPoisRepository: LocalOutdoorPublicTransportPoisRepository
) : PublicTransportPoisRepository {

    /**
     * Modes that count as main lines for hasMainLineMode, which only matters below zoom 13 in the
     * indoor path.
     */
    private val businessModes = arrayOf(BusinessMode.RER, BusinessMode.TER, BusinessMode.TRANSILIEN)

    /**
     * Options that unlock outdoor stations between zoom 14 and 16.
     */
    private val busAndNoctilienOptions = arrayOf(
        MapPoisFilter.PublicTransports.Option.HasBusinessModeBus,
        MapPoisFilter.PublicTransports.Option.HasBusinessModeNoctilien
    )

    /**
     * A station with only METRO and BUS keys returns false; one that also has an RER key returns
     * true.
     */
    private fun MapPoi.PublicTransport.hasMainLineMode(): Boolean {
        return this.lines.keys.any { businessMode ->
            businessMode in businessModes
        }
    }

    // The lower the zoom level, the fewer stations are kept: favorites, hubs and main line stations first.
    private suspend fun getIndoorTransportPois(
        northEast: LatLng,
        southWest: LatLng,
        zoomLevelInGoogleScale: Float,
        publicTransportsFilter: MapPoisFilter.PublicTransports?
    ) = indoorPoisRepository.getTransportPois(
        southWest.latitude,
        southWest.longitude,
        northEast.latitude,
        northEast.longitude
    ).run {
        // Branches are tried in order, so zoom 12 fails the first test and takes the second.
        when {
            // Below 11.5 the user filter is not consulted at all.
            zoomLevelInGoogleScale < 11.5f -> {
                filter { transport ->
                    transport.userFavoritePlace != null || transport.countLines() >= 3 || transport.hasMainLineMode()
                }
            }

            // Here a station that matches the filter is also kept. A null filter adds nothing
            // because it yields false, unlike the last branch where null keeps everything.
            zoomLevelInGoogleScale < 13f -> {
                filter { transport ->
                    transport.userFavoritePlace != null
                            || transport.countLines() >= 3
                            || transport.hasMainLineMode()
                            || (publicTransportsFilter?.let { transport.matchesFilter(it) } ?: false)
                }
            }

            else -> {
                // A null filter keeps every station, and so does a filter with an empty options
                // set, through matchesFilter.
                filter { transport -> publicTransportsFilter?.let { transport.matchesFilter(it) } ?: true }
            }
        }
    }

    private suspend fun getOutdoorTransportPois(
        northEast: LatLng,
        southWest: LatLng,
        zoomLevelInGoogleScale: Float,
        publicTransportsFilter: MapPoisFilter.PublicTransports?
    ): List<MapPoi.PublicTransport> {
        return when {
            // Below 14 the outdoor repository is never called.
            zoomLevelInGoogleScale < 14f -> {
                emptyList()
            }

            // A null filter gives an empty set here, so outdoor results are empty. At zoom 15 with
            // only HasBusinessModeMetro the result is also empty.
            zoomLevelInGoogleScale < 16f && !publicTransportsFilter
                ?.options
                .orEmpty()
                .hasBusOrNoctilienOption() -> {
                emptyList()
            }

            else -> {
                // The filter is passed to the repository and is then applied again by the trailing
                // filter, so results always satisfy matchesFilter.
                outdoorPoisRepository.getTransportPois(
                    southWest.latitude,
                    southWest.longitude,
                    northEast.latitude,
                    northEast.longitude,
                    publicTransportsFilter
                )
            }
        }.filter { transport -> publicTransportsFilter?.let { transport.matchesFilter(it) } ?: true }
    }

    /**
     * An empty set returns false.
     */
    private fun Set<MapPoisFilter.PublicTransports.Option>.hasBusOrNoctilienOption() = any { option ->
        option in busAndNoctilienOptions
    }

    /**
     * Matches when there are no options or when any option finds one of its modes among the line
     * keys. For example, keys {RER} with options {Metro, Rer} match through Rer. The Transilien
     * option also accepts TER.
     */
    private fun MapPoi.PublicTransport.matchesFilter(publicTransportsFilter: MapPoisFilter.PublicTransports) = with(publicTransportsFilter) {
        options.isEmpty()
                || options.any { option ->
            when (option) {
                is MapPoisFilter.PublicTransports.Option.HasBusinessModeTransilien -> this@matchesFilter.lines.containsKey(
                    BusinessMode.TRANSILIEN
                ) || this@matchesFilter.lines.containsKey(BusinessMode.TER)

                is MapPoisFilter.PublicTransports.Option.HasBusinessModeRer -> this@matchesFilter.lines.containsKey(BusinessMode.RER)
                is MapPoisFilter.PublicTransports.Option.HasBusinessModeMetro -> this@matchesFilter.lines.containsKey(BusinessMode.METRO)
                is MapPoisFilter.PublicTransports.Option.HasBusinessModeTramOrCable -> this@matchesFilter.lines.containsKey(BusinessMode.TRAM) || this@matchesFilter.lines.containsKey(BusinessMode.CABLE)
                is MapPoisFilter.PublicTransports.Option.HasBusinessModeBus -> this@matchesFilter.lines.containsKey(BusinessMode.BUS)
                is MapPoisFilter.PublicTransports.Option.HasBusinessModeNoctilien -> this@matchesFilter.lines.containsKey(
                    BusinessMode.NOCTILIEN
                )
            }
        }
    }

    /**
     * Counts line entries across all modes, not modes: {METRO: two lines, BUS: one line} gives 3,
     * which meets the hub threshold of 3.
     */
    private fun MapPoi.PublicTransport.countLines() = lines.values.flatten().size

    /**
     * Both async jobs start before either await, so the lookups can overlap. If either one throws,
     * await rethrows and the whole call fails.
     */
    override suspend fun getTransportPois(
        bounds: LatLngBounds,
        zoomLevelInGoogleScale: Float,
        publicTransportsFilter: MapPoisFilter.PublicTransports?
    ) = withContext(contextProvider.default) {
        (async {
            getIndoorTransportPois(bounds.northEast, bounds.southWest, zoomLevelInGoogleScale, publicTransportsFilter)
        }).let { indoorTransportPois ->
            (async {
                getOutdoorTransportPois(
                    bounds.northEast,
                    bounds.southWest,
                    zoomLevelInGoogleScale,
                    publicTransportsFilter
                )
            }).let { outdoorTransportPois ->
                indoorTransportPois.await() + outdoorTransportPois.await()
            }
        }
    }
}
