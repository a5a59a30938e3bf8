/*
 * Fetches the transit zones around a position for one schedules category and turns them into a
 * SchedulesZone. getSchedulesZone maps the category to the business modes the API filters on and
 * sends those modes with the position's coordinates. It then converts the API reply to a Result
 * and logs a failure as a warning. On success it converts each returned zone, using the reply's
 * shared line list and the colour provider, and orders the zones by distance.
 */
package fr.galrotec.data.schedules.repositories

import fr.galrotec.data.geospatial.toTransitZone
import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.domain.schedules.models.SchedulesZone
import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository
import fr.galrotec.library.api.bff.generated.apis.SchedulesSchedulesTransitsQueryApi
import fr.galrotec.library.api.bff.generated.models.RemoteBusinessModeV2
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesTransitsQueryRequestV2
import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesTransitsQueryResponseV3
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.map.utils.distanceMeters
import timber.log.Timber
import javax.inject.Inject

class SchedulesZoneRepositoryImpl @Inject constructor(
    private val scheduleTransitsApi: SchedulesSchedulesTransitsQueryApi,
    private val colorProvider: ColorProvider,
) : SchedulesZoneRepository {

    /**
     * Each category maps to a fixed list of modes, for example BUS to BUS and NOCTILIEN. Because
     * the when is used as a value, it must cover every SchedulesGroupExtra case, so a new category
     * needs its own branch here.
     */
    private fun businessModesFor(extra: SchedulesGroupExtra): List<RemoteBusinessModeV2> =
        when (extra) {
            SchedulesGroupExtra.TRAIN -> listOf(RemoteBusinessModeV2.RER, RemoteBusinessModeV2.TRANSILIEN, RemoteBusinessModeV2.TER)
            SchedulesGroupExtra.SUBWAY -> listOf(RemoteBusinessModeV2.METRO)
            SchedulesGroupExtra.TRAMWAY_CABLE -> listOf(RemoteBusinessModeV2.TRAM, RemoteBusinessModeV2.CABLE)
            SchedulesGroupExtra.BUS -> listOf(RemoteBusinessModeV2.BUS, RemoteBusinessModeV2.NOCTILIEN)
        }

    // Zones are sorted by their distance to the requested position, nearest first.
    private fun RemoteSchedulesTransitsQueryResponseV3.toSchedulesZone(position: Position): SchedulesZone =
        SchedulesZone(
            transitZones
                .map { it.toTransitZone(lines, colorProvider) }
                .sortedBy { Position(it.latitude, it.longitude).distanceMeters(position) },
            position,
        )

    /**
     * Only failures from the call itself are logged, because onFailure runs before mapCatching. An
     * exception thrown while converting or sorting the zones becomes a failed Result without being
     * logged.
     */
    override suspend fun getSchedulesZone(
        extra: SchedulesGroupExtra,
        position: Position,
    ): Result<SchedulesZone> =
        scheduleTransitsApi
            .schedulesTransitsQueryV3(
                RemoteSchedulesTransitsQueryRequestV2(
                    RemoteGeographicCoordinatesV1(
                        position.latitude,
                        position.longitude,
                    ),
                    businessModesFor(extra),
                ),
            ).toResult()
            .onFailure { Timber.w(it) }
            .mapCatching { it.toSchedulesZone(position) }
}
