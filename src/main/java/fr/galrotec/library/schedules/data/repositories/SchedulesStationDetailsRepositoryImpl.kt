/*
 * Loads the details of a rail stop area or a bus stop point from the generated API clients and
 * maps the remote models into SchedulesStationDetails. Each load turns the API response into a
 * Result, logs a failed call, then maps it with mapCatching, so an exception thrown while mapping
 * also ends as a failed Result. Both paths share the transit conversion, which resolves each
 * transit's line from the station's own line list. They also share the summary builder, which
 * turns those transits into one string of line codes grouped by mode. Only the rail path passes
 * true as the flag and converts facilities.
 */
package fr.galrotec.library.schedules.data.repositories

import fr.galrotec.domain.geospatial.models.BusinessType
import fr.galrotec.domain.geospatial.models.CameraUpdate
import fr.galrotec.domain.geospatial.models.FacilityType
import fr.galrotec.domain.geospatial.models.StationFacility
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.schedules.models.SchedulesStationDetails
import fr.galrotec.domain.schedules.repositories.SchedulesStationDetailsRepository
import fr.galrotec.domains.lines.models.Line
import fr.galrotec.domains.lines.models.toLineMode
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetBusStationSchedulesApi
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesRailStationApi
import fr.galrotec.library.api.bff.generated.models.RemoteBusStationV1
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteLineV13
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilitiesV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilityServiceTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilityServiceV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilityShopV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationFacilityShoppingTypeV1
import fr.galrotec.library.api.bff.generated.models.RemoteRailStationV1
import fr.galrotec.library.api.bff.generated.models.RemoteTransitV1
import fr.galrotec.library.core.api.call.toResult
import timber.log.Timber
import javax.inject.Inject

/**
 * Written after every line code, including the last one, so buildLineSummary strips only the final
 * occurrence.
 */
private const val separator = ", "

internal class SchedulesStationDetailsRepositoryImpl @Inject constructor(
    private val busStationSchedulesApi: SchedulesGetBusStationSchedulesApi,
    private val railStationSchedulesApi: SchedulesGetSchedulesRailStationApi,
) : SchedulesStationDetailsRepository {

    override suspend fun loadStopAreaStationDetails(
        stopAreaId: String,
        lineIds: List<String>,
        directionIds: List<String>,
    ): Result<SchedulesStationDetails> {
        // The request sends stopAreaId alone. onFailure runs before mapCatching, so it logs only
        // call failures, not exceptions thrown while mapping.
        return railStationSchedulesApi.getSchedulesRailStationV1(
            stopAreaId,
        ).toResult()
            .onFailure { Timber.w(it) }
            .mapCatching { toRailStationDetails(it) }
    }

    override suspend fun loadStopPointStationDetails(
        stopAreaId: String, stopPointId: String,
        lineIds: List<String>,
        directionIds: List<String>,
    ): Result<SchedulesStationDetails> {
        // The bus request is keyed by stopPointId, and stopAreaId is not sent.
        return busStationSchedulesApi.getBusStationSchedulesV1(
            stopPointId,
        ).toResult()
            .onFailure { Timber.w(it) }
            .mapCatching { toBusStationDetails(it) }
    }

    private fun toBusStationDetails(station: RemoteBusStationV1): SchedulesStationDetails {
        // The transits are built once so the summary and the transit list come from the same data.
        val transits = station.transits.toTransits(station.lines)
        return SchedulesStationDetails(
            station.id,
            station.displayName,
            transits.buildLineSummary(),
            false,
            station.coordinates.toCameraUpdate(),
            transits,
        )
    }

    private fun toRailStationDetails(station: RemoteRailStationV1): SchedulesStationDetails {
        val transits = station.transits.toTransits(station.lines)
        return SchedulesStationDetails(
            station.id,
            station.displayName,
            transits.buildLineSummary(),
            true,
            station.coordinates.toCameraUpdate(),
            transits,
            station.facilities?.toStationFacilities().orEmpty(),
        )
    }

    private fun List<RemoteTransitV1>.toTransits(lines: List<RemoteLineV13>): List<Transit> {
        return map {
            // first throws NoSuchElementException when no line matches the transit's lineId, which
            // mapCatching turns into a failed Result. If several lines share an id, the first one
            // wins.
            val line = lines.first { line -> line.id == it.lineId }
            // A missing assets or icon gives empty strings for the icon name and svg, and the line
            // is built with an empty list argument.
            val l = Line(
                line.id,
                line.labels.displayName,
                line.displayCode,
                emptyList(),
                line.businessMode.toLineMode(),
                line.assets?.icon?.name.orEmpty(),
                line.assets?.icon?.svg.orEmpty(),
            )
            Transit(
                l,
                it.directionDisplayName,
                it.accessibilityName,
                it.id,
                it.poiId,
                it.coordinates.latitude,
                it.coordinates.longitude,
            )
        }
    }

    private fun RemoteRailStationFacilitiesV1.toStationFacilities(): List<StationFacility> {
        // Services come before shops in the result, and a null list on either side adds nothing.
        return services?.map { it.toServiceFacility() }
            .orEmpty() +
                shops?.map { it.toShopFacility() }
                    .orEmpty()
    }

    private fun RemoteRailStationFacilityServiceV1.toServiceFacility(): StationFacility {
        return StationFacility.ServiceFacility(
            when (type) {
                RemoteRailStationFacilityServiceTypeV1.TOILET -> FacilityType.TOILET
                RemoteRailStationFacilityServiceTypeV1.NAVIGO_CONTACT -> FacilityType.CONTACT_NAVIGO
                RemoteRailStationFacilityServiceTypeV1.RATP_AGENCY -> FacilityType.AGENCY_RATP
                RemoteRailStationFacilityServiceTypeV1.PHOTO_BOOTH -> FacilityType.PHOTO_BOOTH
            },
            title,
            description,
            highlighted?.joinToString("\n"),
        )
    }

    private fun RemoteRailStationFacilityShopV1.toShopFacility(): StationFacility {
        return StationFacility.ShopFacility(
            when (type) {
                RemoteRailStationFacilityShoppingTypeV1.GROCERY -> BusinessType.FOOD
                RemoteRailStationFacilityShoppingTypeV1.FASHION -> BusinessType.MODE
                RemoteRailStationFacilityShoppingTypeV1.CULTURE -> BusinessType.CULTURE
                RemoteRailStationFacilityShoppingTypeV1.BEAUTY -> BusinessType.BEAUTY
                RemoteRailStationFacilityShoppingTypeV1.SERVICES -> BusinessType.SERVICES
                RemoteRailStationFacilityShoppingTypeV1.MEDICAL -> BusinessType.MEDICAL
            },
            title,
            count,
        )
    }

    private fun RemoteGeographicCoordinatesV1.toCameraUpdate(): CameraUpdate =
        CameraUpdate(latitude, longitude, 17f)

    // Distinct lines grouped by mode: each group starts with the mode name, followed by the line codes.
    private fun List<Transit>.buildLineSummary(): String {
        // groupBy keeps the order in which each mode first appears. For example, transits on lines
        // A (RER), B (RER), A again and 7 (METRO) dedupe to A, B, 7. These group as RER[A, B] and
        // METRO[7], which builds "RER A, B, METRO 7, " and is trimmed to "RER A, B, METRO 7". An
        // empty transit list gives "".
        return this
            .map { it.line }
            .distinctBy { it.lineId }
            .groupBy { it.mode }
            .values
            .fold(StringBuilder()) { ssb, lines -> ssb.apply { appendLineCodes(lines) } }
            .toString()
            .removeSuffix(separator)
    }

    private fun StringBuilder.appendLineCodes(lines: List<Line>) {
        lines.forEachIndexed { index, line ->
            if (index == 0) {
                // The mode name is written only once, before the first code of each group.
                append(line.mode.name).append(" ")
            }
            append(line.lineCode).append(separator)
        }
    }
}
