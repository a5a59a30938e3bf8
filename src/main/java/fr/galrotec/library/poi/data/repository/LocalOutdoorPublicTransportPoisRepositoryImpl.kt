/*
 * Loads public transport stop points inside a latitude/longitude box from a local DAO and turns
 * them into map POIs. The filter is first turned into a set of group-of-lines ids for the query.
 * The query rows are then grouped by exact coordinates, so each group becomes one stop-point POI.
 * Each POI carries its lines, grouped by business mode, and the distinct directions served.
 */
package fr.galrotec.library.poi.data.repository

import android.graphics.Color
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.fromGroupOfLinesId
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.repositories.LocalOutdoorPublicTransportPoisRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.BusinessMode
import fr.galrotec.library.core.domain.GroupOfLinesIdComparable
import fr.galrotec.library.core.domain.LineCodeComparable
import fr.galrotec.library.core.extension.fromApixToBff
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.poi.data.datasource.LineEntity
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDao
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class LocalOutdoorPublicTransportPoisRepositoryImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val localPublicTransportsDao: LocalPublicTransportsDao,
) : LocalOutdoorPublicTransportPoisRepository {
    override suspend fun getTransportPois(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double,
        publicTransports: MapPoisFilter.PublicTransports?,
    ): List<MapPoi.PublicTransport> {
        // The DAO query runs on the io context from the provider. The grouping and mapping below
        // run on the caller's context.
        val stopPoints =
            withContext(coroutineContextProvider.io) {
                localPublicTransportsDao.allStopPointsInArea(
                    publicTransports.resolveGroupOfLinesIds(),
                    startLatitude,
                    startLongitude,
                    endLatitude,
                    endLongitude,
                )
            }
        // Stop points sharing the same position are merged into a single POI
        return stopPoints
            .groupBy { LatLng(it.stopPoint.stopPointLatitude, it.stopPoint.stopPointLongitude) }
            .values
            .mapNotNull { stopPointSet ->
                val mainStopPoint = stopPointSet.minByOrNull { it.stopPoint.stopAreaId } ?: return@mapNotNull null

                // Lines are de-duplicated before mapping. Lines whose group id is not mapped to a
                // business mode are dropped here.
                val allLines = stopPointSet.map { it.line }.distinct().mapLinesByBusinessMode()
                // Only rows whose line survived the business-mode mapping give directions. For
                // example, rows for lines in groups 5 and 9 yield directions only for the group-5
                // line. Identical directions are then collapsed.
                val filteredStopPointSet = stopPointSet.filter { pair -> allLines.values.flatten().map { line -> line.lineId }.distinct().contains(pair.line.id) }
                    .map { pair -> MapPoi.PublicTransport.Direction(pair.directionId.fromApixToBff(), pair.directionName, pair.line.id) }.distinct()
                // Ids, position and names come from the row with the smallest stopAreaId. groupBy
                // never yields an empty group, so minByOrNull always finds a row.
                MapPoi.PublicTransport.StopPoint(
                    id = mainStopPoint.stopPoint.stopPointId,
                    latitude = mainStopPoint.stopPoint.stopPointLatitude,
                    longitude = mainStopPoint.stopPoint.stopPointLongitude,
                    stopAreaId = mainStopPoint.stopPoint.stopAreaId,
                    directions = filteredStopPointSet,
                    city = MapPoi.PublicTransport.City(name = mainStopPoint.cityName, postalCode = mainStopPoint.cityPostalCode),
                    stopAreaName = mainStopPoint.stopPoint.stopAreaName,
                    linesByBusinessMode = allLines,
                    parking = null,
                )
            }
    }

    /**
     * A null filter, or one with no options, falls back to the same ids the two handled options
     * give together.
     */
    private fun MapPoisFilter.PublicTransports?.resolveGroupOfLinesIds(): Set<Int> =
        if (this == null || options.isEmpty()) {
            setOf(5, 7, 6)
        } else {
            // The ids of all options are merged into one set. If every option maps to an empty
            // set, the query gets an empty set.
            options.flatMap { it.toGroupOfLinesIds() }
                .toSet()
        }

    /**
     * Options other than these two contribute no ids.
     */
    private fun MapPoisFilter.PublicTransports.Option.toGroupOfLinesIds(): Set<Int> =
        when (this) {
            is MapPoisFilter.PublicTransports.Option.HasBusinessModeBus ->
                setOf(5, 7)

            is MapPoisFilter.PublicTransports.Option.HasBusinessModeNoctilien ->
                setOf(6)

            else -> emptySet()
        }

    /**
     * Lines are ordered by group-of-lines id, then by line code, before grouping. groupBy keeps
     * that order inside each business-mode list.
     */
    private fun List<LineEntity>.mapLinesByBusinessMode(): Map<BusinessMode, List<Line>> =
        sortedWith(compareBy(
            { GroupOfLinesIdComparable(it.groupOfLinesId) },
            { LineCodeComparable(it.code) },
        ))
            .mapNotNull {
                // Groups 5 and 7 both map to BUS, so their lines share one list.
                when (it.groupOfLinesId) {
                    5 -> BusinessMode.BUS to it.toLine()
                    6 -> BusinessMode.NOCTILIEN to it.toLine()
                    7 -> BusinessMode.BUS to it.toLine()
                    else -> {
                        // Lines from unsupported groups are logged and skipped rather than failing
                        // the whole POI.
                        Timber.i("[POI-DATA] Unsupported group of lines id `%s` for line id `%s`", it.groupOfLinesId, it.id)
                        null
                    }
                }
            }
            .groupBy({ it.first }, valueTransform = { it.second })
            .toMap()

    /**
     * The colour is packed from the entity's three RGB components.
     */
    private fun LineEntity.toLine() =
        Line(
            id,
            name,
            code,
            emptyList(),
            fromGroupOfLinesId(groupOfLinesId),
            "",
            "",
            color = Color.rgb(colorComponentRed, colorComponentGreen, colorComponentBlue),
        )
}
