/*
 * Builds indoor stop-area map POIs from the local database. getTransportPois queries stop-area
 * rows inside a bounding box on the IO context and groups them by stop area. For each stop area,
 * its distinct line rows are turned into Line models, sorted and keyed by business mode.
 * Directions are then kept only for lines that survived that mapping, so each stop area's
 * directions match its lines map.
 */
package fr.galrotec.library.poi.data.repository

import android.graphics.Color
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.fromGroupOfLinesId
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.repositories.LocalIndoorPublicTransportPoisRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.BusinessMode
import fr.galrotec.library.core.extension.fromApixToBff
import fr.galrotec.library.poi.data.datasource.LineEntity
import fr.galrotec.library.poi.data.datasource.LocalPublicTransportsDao
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class LocalIndoorPublicTransportPoisRepositoryImpl
    @Inject
    constructor(
        private val coroutineContextProvider: CoroutineContextProvider,
        private val localPublicTransportsDao: LocalPublicTransportsDao,
    ) : LocalIndoorPublicTransportPoisRepository {
        // Converts a database row into the domain Line, leaving branches empty and
        // knowledgeReference and pictogram as empty strings. Color.rgb packs the stored components
        // with full alpha, e.g. red 255, green 0, blue 0 gives 0xFFFF0000.
        private fun toLine(lineEntity: LineEntity) =
            Line(
                lineId = lineEntity.id,
                lineName = lineEntity.name,
                lineCode = lineEntity.code,
                branches = emptyList(),
                groupOfLine =
                    fromGroupOfLinesId(
                        lineEntity.groupOfLinesId,
                    ),
                knowledgeReference = "",
                pictogram = "",
                color = lineEntity.run { Color.rgb(colorComponentRed, colorComponentGreen, colorComponentBlue) },
            )

        // Sorting runs before grouping, and groupBy keeps encounter order, so keys and each mode's
        // list follow group id and then line code. Only group ids 1 to 4 map to a mode; other ids
        // are dropped, so the map holds only modes that have lines and can be empty.
        private fun groupByBusinessMode(lines: List<LineEntity>): Map<BusinessMode, List<Line>> {
            return lines
                .sortedWith(compareBy(GroupOfLinesIdSelector, LineCodeSelector))
                .mapNotNull {
                    return@mapNotNull when (it.groupOfLinesId) {
                        1 -> BusinessMode.METRO to toLine(it)
                        2 -> BusinessMode.RER to toLine(it)
                        3 -> BusinessMode.TRANSILIEN to toLine(it)
                        4 -> BusinessMode.TRAM to toLine(it)
                        else -> {
                            // Unsupported groups are logged at info level and skipped, so one
                            // unknown line never fails the whole stop area.
                            Timber.i(
                                "[POI-DATA] Unsupported group of lines id `%s` for line id `%s`",
                                it.groupOfLinesId,
                                it.id,
                            )
                            null
                        }
                    }
                }
                .groupBy(
                    keySelector = { it.first },
                    valueTransform = { it.second },
                )
                .toMap()
        }

        // The four coordinates go straight to the DAO as the corners of the search area, and no
        // order between them is enforced here.
        override suspend fun getTransportPois(
            latitude1: Double,
            longitude1: Double,
            latitude2: Double,
            longitude2: Double,
        ): List<MapPoi.PublicTransport> {
            // Only the query runs on the IO context; grouping and mapping run on the caller's
            // context. Rows are grouped by the stopArea value itself, so they form one StopArea
            // only when their stopArea objects compare equal.
            return withContext(coroutineContextProvider.io) {
                localPublicTransportsDao.allStopAreasInArea(
                    lineIds = setOf(1, 2, 3, 4),
                    latitude1 = latitude1,
                    longitude1 = longitude1,
                    latitude2 = latitude2,
                    longitude2 = longitude2,
                )
            }
                .groupBy(
                    keySelector = { it.stopArea },
                    valueTransform = { it },
                )
                .map { (stopArea, stopAreaQueryResults) ->
                    val linesByBusinessMode = groupByBusinessMode(stopAreaQueryResults.map { it.line }.distinct())
                    // Flattening follows the map's key order and then each list's sort order.
                    val lines = linesByBusinessMode.values.flatten()
                    // These are the ids of lines that passed the business-mode mapping. Directions
                    // of lines that were dropped are filtered out with them.
                    val linesId = lines.map { it.lineId }.distinct()
                    // A stop area whose lines are all unsupported is still emitted, with an empty
                    // lines map and no directions. stopPoints is always null here.
                    MapPoi.PublicTransport.StopArea(
                        id = stopArea.id,
                        directions =
                            stopAreaQueryResults
                                .filter { linesId.contains(it.line.id) }
                                .map {
                                    // The direction id is converted with fromApixToBff. The
                                    // distinct() below merges rows that produce equal Direction
                                    // values, so a repeated direction is listed once per stop
                                    // area.
                                    MapPoi.PublicTransport.Direction(
                                        directionId = it.directionId.fromApixToBff(),
                                        directionName = it.directionName,
                                        lineId = it.line.id,
                                    )
                                }
                                .distinct(),
                        city =
                            MapPoi.PublicTransport.City(
                                cityName = stopArea.cityName,
                                cityPostalCode = stopArea.cityPostalCode,
                            ),
                        latitude = stopArea.latitude,
                        longitude = stopArea.longitude,
                        name = stopArea.name,
                        lines = linesByBusinessMode,
                        stopPoints = null,
                    )
                }
        }
    }
