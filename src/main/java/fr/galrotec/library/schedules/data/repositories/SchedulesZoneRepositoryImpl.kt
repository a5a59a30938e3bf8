/*
 * Builds, for one transport group, the list of transit zones around a map position and keeps
 * next-stop previews inside it up to date. updateLocation pushes a position into a state flow, and
 * getEntitiesFlowForGroup turns each position into a zone list, taken from cache or from the
 * transits query API. getSchedulesZone combines that list with refresh ticks and the latest
 * stop-point request from notifyStopPointToFetchNextStop. Transits already in nextStopsCache are
 * swapped in from there, requested ones are enriched through NextStopsRepository and cached, and
 * the rest pass through unchanged.
 */
package fr.galrotec.library.schedules.data.repositories

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.domain.nextstops.models.nextStopsRealTimeWithFallback
import fr.galrotec.domain.nextstops.repositories.NextStopsRepository
import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.domain.schedules.models.SchedulesZone
import fr.galrotec.domain.schedules.models.StopPointParameters
import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository
import fr.galrotec.domains.lines.models.Line
import fr.galrotec.domains.lines.models.toLineMode
import fr.galrotec.library.api.bff.generated.apis.SchedulesSchedulesTransitsQueryApi
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV1
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesTransitsQueryRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesTransitsQueryResponseV1
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.map.utils.distanceMeters
import fr.galrotec.library.schedules.data.NextStopsRefreshTimeFlow
import fr.galrotec.library.schedules.data.models.NextStopToRefresh
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements SchedulesZoneRepository on top of the transits query API, with two in-memory caches:
 * the zone cache in this class and the injected NextStopsCache.
 */
internal class SchedulesZoneRepositoryImpl
@Inject constructor(
    private val scheduleTransitsApi: SchedulesSchedulesTransitsQueryApi,
    private val nextStopRepository: NextStopsRepository,
    private val nextStopsCache: NextStopsCache,
    @get:VisibleForTesting val nextStopsRefreshTimeFlow: NextStopsRefreshTimeFlow,
) : SchedulesZoneRepository {

    // Latest map position, null until updateLocation is first called; while null,
    // getEntitiesFlowForGroup emits null.
    @VisibleForTesting
    val locationFilterParamFlow = MutableStateFlow<Position?>(null)

    // Latest stop-point request; while null, no transit is enriched with next stops.
    @VisibleForTesting
    val nextStopToFetchFlow = MutableStateFlow<NextStopToRefresh?>(null)

    // Keyed by position, then by group. It holds at most one position at a time, because
    // fetchSchedulesZone clears it whenever a new position is stored.
    private val schedulesZoneCache: MutableMap<Position, MutableMap<SchedulesGroupExtra, SchedulesZone>> =
        mutableMapOf()

    // The `when` covers every group, and one group can ask for several remote modes; for example,
    // Train queries RER, TRANSILIEN and TER together.
    private fun toBusinessModes(schedulesGroup: SchedulesGroupExtra): List<RemoteBusinessModeV1> =
        when (schedulesGroup) {
            is SchedulesGroupExtra.Bus -> listOf(RemoteBusinessModeV1.BUS, RemoteBusinessModeV1.NOCTILIEN)
            is SchedulesGroupExtra.Train -> listOf(RemoteBusinessModeV1.RER, RemoteBusinessModeV1.TRANSILIEN, RemoteBusinessModeV1.TER)
            is SchedulesGroupExtra.Subway -> listOf(RemoteBusinessModeV1.METRO)
            is SchedulesGroupExtra.Tramway -> listOf(RemoteBusinessModeV1.TRAM)
        }

    private suspend fun fetchTransitsQueryResponse(
        schedulesGroup: SchedulesGroupExtra,
        locationFilterParam: Position
    ): RemoteSchedulesTransitsQueryResponseV1? {
        val request =
          RemoteSchedulesTransitsQueryRequestV1(
            coordinates =
              RemoteGeographicCoordinatesV1(
                latitude = locationFilterParam.latitude,
                longitude = locationFilterParam.longitude,
              ),
            businessModes = toBusinessModes(schedulesGroup),
          )
        // Any failure reported by toResult is logged and turned into null, so the caller returns
        // null and leaves the cache untouched.
        return scheduleTransitsApi.schedulesTransitsQueryV1(request).toResult()
            .getOrElse {
                Timber.w(it)
                null
            }
    }

    // Zones are sorted by their distance in meters from the query position, nearest first, and
    // that position is kept on the result.
    private fun toSchedulesZone(
        response: RemoteSchedulesTransitsQueryResponseV1,
        locationFilterParam: Position
    ): SchedulesZone =
        SchedulesZone(
            transitZones = response.toTransitZones().sortedBy {
                Position(it.latitude, it.longitude).distanceMeters(locationFilterParam)
            },
            position = locationFilterParam
        )

    private fun RemoteSchedulesTransitsQueryResponseV1.toTransitZones(): List<TransitZone> =
        transitZones.map {
          // mapNotNull drops any transit whose lineId matches no entry in the response's lines, so
          // a zone can end up with an empty transit list.
          TransitZone(
            name = it.labels.displayName,
            latitude = it.coordinates.latitude,
            longitude = it.coordinates.longitude,
            listTransit = it.transits.mapNotNull { transit ->
                val relatedLine = this.lines.firstOrNull { line -> line.id == transit.lineId }
                    ?: return@mapNotNull null
                // When icon assets are missing, tag and iconName fall back to empty strings, and
                // color is always left empty.
                val tag = relatedLine.assets?.icon?.svg ?: ""
                val iconName = relatedLine.assets?.icon?.name ?: ""
                val line = Line(
                  lineId = relatedLine.id,
                  displayName = relatedLine.labels.displayName,
                  displayCode = relatedLine.displayCode,
                  color = emptyList(),
                  mode = relatedLine.businessMode.toLineMode(),
                  iconName = iconName,
                  tag = tag,
                )
                Transit(
                  transitId = transit.id,
                  displayName = transit.directionDisplayName,
                  accessibilityName = transit.accessibilityName,
                  line = line,
                  stopAreaId = transit.poiId,
                  latitude = transit.coordinates.latitude,
                  longitude = transit.coordinates.longitude,
                )
            },
          )
        }

    private suspend fun enrichWithNextStops(
        transit: Transit,
    ): Transit {
        // The preview is looked up by transit id, using an empty string when the id is null.
        val nextStopsPreview = nextStopRepository.getNextStopsPreview(
            transitId = transit.transitId ?: "",
        )
        // If there is no preview, next stops and disruption level both become null; isLoading is
        // set to false either way, so the transit no longer shows as loading.
        val nextStops = nextStopsPreview?.nextStopsRealTimeWithFallback()
        val disruptionLevel = nextStopsPreview?.disruption?.disruptionLevel
        return transit.copy(
            nextStops = nextStops,
            isLoading = false,
            disruptionLevel = disruptionLevel,
        )
    }

    // Returns null without calling the API when there is no position, and also when the request
    // fails.
    @VisibleForTesting
    suspend fun fetchSchedulesZone(
        schedulesGroup: SchedulesGroupExtra,
        locationParam: Position?,
    ): SchedulesZone? {
        if (locationParam == null) {
            return null
        }
        val response =
            fetchTransitsQueryResponse(
                schedulesGroup = schedulesGroup,
                locationFilterParam = locationParam
            )
                ?: return null
        val schedulesZone =
            toSchedulesZone(response, locationParam)
        // A new position discards everything cached for earlier positions, while the same position
        // adds or replaces only this group's entry. For example, Bus then Train at A keeps both,
        // and Bus at B then drops A.
        if (schedulesZoneCache[locationParam] == null) {
            schedulesZoneCache.clear()
            schedulesZoneCache[locationParam] = mutableMapOf(schedulesGroup to schedulesZone)
        } else {
            schedulesZoneCache[locationParam]?.put(schedulesGroup, schedulesZone)
        }
        return schedulesZone
    }

    @VisibleForTesting
    fun getEntitiesFlowForGroup(
        schedulesGroup: SchedulesGroupExtra,
    ):
        Flow<SchedulesZone?> {
        // A null position, or one with no cached groups, counts as a miss. fetchSchedulesZone then
        // returns null for a null position without making a request.
        return locationFilterParamFlow.map { locationFilterParam ->
            val schedulesZoneFromCache =
                if (locationFilterParam == null || schedulesZoneCache[locationFilterParam].isNullOrEmpty()) null
                else schedulesZoneCache[locationFilterParam]?.get(schedulesGroup)
            if (schedulesZoneFromCache != null) {
                Timber.d("$LOG_TAG Get entities fromCache")
                return@map schedulesZoneFromCache
            } else {
                Timber.d("$LOG_TAG Get entities from DB")
                return@map fetchSchedulesZone(schedulesGroup, locationFilterParam)
            }
        }
    }

    // The inner combine re-emits the latest request on every tick and on every new request. The
    // outer combine emits nothing until the tick flow, the request flow and the zone flow have
    // each produced a value, and it rebuilds the whole zone on each emission.
    override fun getSchedulesZone(schedulesGroup: SchedulesGroupExtra) =
        combine(
            combine(
                // Continuously fetch next stops on each refresh tick
                nextStopsRefreshTimeFlow
                    .map { Timber.d("$LOG_TAG tick") },
                nextStopToFetchFlow
            ) { _, nextStopToFetch ->
                 Timber.d("$LOG_TAG First combine with nextStopToFetchFlow")
                 // The tick will unblock the 2nd combine below
                 nextStopToFetch
            },
            getEntitiesFlowForGroup(schedulesGroup),
        ) { nextStopToFetch, getEntitiesFlowForGroup ->
            if (getEntitiesFlowForGroup == null) return@combine null
            // Each transit is keyed by stop area, line, direction and transit id, with empty
            // strings in place of null ids. This key is how the request and the next-stops cache
            // identify it.
            val transitZones = getEntitiesFlowForGroup.transitZones.map { transitZone ->
                val transits = transitZone.listTransit.map { transit ->
                    val stopPointParameterCurrentTransit = StopPointParameters(
                        stopPointId = transit.stopAreaId ?: "",
                        lineId = transit.line.lineId,
                        directionId = transit.directionId ?: "",
                        transitId = transit.transitId ?: "",
                    )
                    val nextStopsFromCache =
                        nextStopsCache[stopPointParameterCurrentTransit]
                    // A cached entry wins, so this code does not fetch the transit again while the
                    // entry remains, even on later ticks.
                    if (nextStopsFromCache != null) {
                        nextStopsFromCache
                        // Found in cache
                    } else {
                        // Check if it's been asked
                        if (nextStopToFetch?.stopPointParameters
                            ?.contains(stopPointParameterCurrentTransit) == true) {
                            // Requested transits are fetched one after another inside the combine
                            // lambda, so the emission waits for all of them. Each result is stored
                            // so later emissions reuse it.
                            enrichWithNextStops(transit).also {
                                nextStopsCache[stopPointParameterCurrentTransit] = it
                            }
                            // Fetch needed
                        } else {
                            // Transits that are neither cached nor requested are returned as
                            // parsed, without next stops.
                            transit
                        }
                    }

                }
                // Only the transit list is replaced; name and coordinates are kept.
                transitZone.copy(listTransit = transits)
            }

            getEntitiesFlowForGroup.copy(transitZones = transitZones)
        }

    override fun notifyStopPointToFetchNextStop(
        stopPointParameters: List<StopPointParameters>,
    ) {
        // Replaces any previous request completely and stamps it with the current time.
        nextStopToFetchFlow.value = NextStopToRefresh(System.currentTimeMillis(), stopPointParameters)
    }

    override fun updateLocation(position: Position) {
        Timber.d("$LOG_TAG Map location changed")
        // MutableStateFlow does not re-emit a value equal to the current one, so repeating the
        // same position starts no new lookup.
        locationFilterParamFlow.value = position
    }

    companion object {
        /**
         * Prefix for this repository's debug log messages.
         */
        const val LOG_TAG = "[Schedules]"
    }
}
