/*
 * Builds stop-area and bus-stop map items for the visible region from the local referential
 * database. addTaskJobs registers up to two loader lambdas, chosen by the constructor flags. Each
 * loader queries ReferentialDao for flat rows inside visibleRegion and groups them into one item
 * per stop area, or per stop point position and stop area. It then passes each group's line,
 * direction and svg triples through groupLinesByIcon, which merges the directions of one line into
 * a colored ReferentialLine held in a sorted map. Stop area items are also matched to address
 * bookmarks by exact coordinates.
 */
package fr.galrotec.feature.aroundme.repository

import android.graphics.Color

import androidx.annotation.ColorInt

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.domain.poi.repositories.PoiTask
import fr.galrotec.feature.aroundme.model.BusStopItem
import fr.galrotec.feature.aroundme.model.LineType
import fr.galrotec.feature.aroundme.model.LineTypeWithIcon
import fr.galrotec.feature.aroundme.model.ReferentialDirection
import fr.galrotec.feature.aroundme.model.ReferentialLine
import fr.galrotec.feature.aroundme.model.StopAreaItem
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider
import fr.galrotec.library.core.extension.fromApixToBff
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.database.referential.dao.ReferentialDao
import fr.galrotec.library.database.referential.entity.Direction
import fr.galrotec.library.database.referential.entity.Line
import fr.galrotec.library.database.referential.entity.StopAreaWithCity
import fr.galrotec.library.database.referential.entity.Svg
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

import java.util.SortedMap
import java.util.concurrent.Executor

class ReferentialTask(
    executor: Executor,
    private val referentialDao: ReferentialDao,
    private val bookmarkRepository: BookmarkRepository,
    private val distinctGroupOfLinesIconProvider: GroupOfLinesDrawableProvider,
    private val visibleRegion: LatLngBounds,
    private val loadStopAreas: Boolean,
    private val loadBusStops: Boolean,
    private val loadNoctilienStops: Boolean,
    private val transportIconManager: TransportIconManager
) : PoiTask(executor) {

    /**
     * Holds one row's line, direction and optional svg, so that bus stop rows and stop area rows,
     * which come from different query results, can share groupLinesByIcon.
     */
    private data class LineDirectionSvg(
        val line: Line,
        val direction: Direction,
        val svg: Svg?
    )

    // Groups directions by line and icon, then files each line under its line type
    private fun groupLinesByIcon(lineDirections: List<LineDirectionSvg>): SortedMap<LineTypeWithIcon, MutableList<ReferentialLine>> {
        /**
         * A sorted map needs LineTypeWithIcon keys to be comparable, and iteration follows that
         * ordering, not query order.
         */
        val result = sortedMapOf<LineTypeWithIcon, MutableList<ReferentialLine>>()

        /**
         * The key is the line together with its svg, so a line seen with two different svgs yields
         * two ReferentialLine entries; for example rows (L1, dirA, s) and (L1, dirB, s) give one
         * line with two directions.
         */
        lineDirections
            .groupBy { Pair(it.line, it.svg) }
            .mapValues { it.value.map { lineDirIcon -> lineDirIcon.direction } }
            .forEach {
                val line = it.key.first
                val lineType = LineTypeWithIcon(
                    lineType = LineType.fromId(line.groupOfLinesId),
                    icon = distinctGroupOfLinesIconProvider.getWithoutBackground(line.groupOfLinesId)
                )
                val lineItem = ReferentialLine(
                    id = line.id.fromApixToBff(),
                    name = line.name,
                    code = line.code,
                    color = line.lineColor(),
                    lineDrawable = transportIconManager.transformSvgToDrawable(
                        it.key.second?.content,
                        line.code
                    ),
                    directions = it.value.map { direction ->
                        ReferentialDirection(
                            direction.id.fromApixToBff(),
                            direction.name
                        )
                    }
                )
                // Lines that share a type and icon are appended to the same list.
                result.getOrPut(lineType) { mutableListOf() }.add(lineItem)
            }

        return result
    }

    @ColorInt
    private fun Line.lineColor(): Int {
        // Makes an opaque color from the line's r, v and b channel fields.
        return Color.rgb(r, v, b)
    }

    private fun loadBusStopItems(groupOfLinesIds: IntArray): Collection<BusStopItem> {
        return buildList {
            // Rows are grouped first by exact stop point position and then by stop area, so three
            // rows at one position, two in area A and one in B, yield two BusStopItems.
            referentialDao.allBusStopsInArea(
                groupOfLinesIds,
                topY = visibleRegion.latitudeSouth,
                topX = visibleRegion.longitudeWest,
                bottomY = visibleRegion.latitudeNorth,
                bottomX = visibleRegion.longitudeEast
            ).groupBy {
                LatLng(
                    it.stopPointLatitude,
                    it.stopPointLongitude
                )
            }
                .forEach { (_, busStopGroup) ->
                    busStopGroup.groupBy { it.stopAreaId }
                        .forEach { (_, group) ->
                            val lineDirections = group.map {
                                LineDirectionSvg(it.line, it.direction, it.svg)
                            }

                            // groupBy never produces an empty group, so group[0] always exists,
                            // and the identity and location fields come from the group's first
                            // row.
                            add(
                                BusStopItem(
                                    id = group[0].stopPointId.fromApixToBff(),
                                    stopAreaId = group[0].stopAreaId.fromApixToBff(),
                                    stopAreaName = group[0].stopAreaName,
                                    latitude = group[0].stopPointLatitude,
                                    longitude = group[0].stopPointLongitude,
                                    city = group[0].city.city,
                                    postalCode = group[0].city.postalCode,
                                    lines = groupLinesByIcon(lineDirections)
                                )
                            )
                        }
                }
        }
    }

    private fun loadStopAreaItems(): Collection<StopAreaItem> {
        // If several bookmarks share the same coordinates, associateBy keeps the last one.
        val bookmarksMap = bookmarkRepository.allAddressBookmarkPointSync.associateBy { bookmark ->
            bookmark.coordinates
        }

        // The id set for stop areas is fixed here, unlike bus stops, whose set is chosen in
        // addTaskJobs.
        return referentialDao.allStopAreasInArea(
            stopAreaIds = intArrayOf(1, 2, 3, 4),
            topY = visibleRegion.latitudeSouth,
            topX = visibleRegion.longitudeWest,
            bottomY = visibleRegion.latitudeNorth,
            bottomX = visibleRegion.longitudeEast
        ).groupBy { StopAreaWithCity(it.stopArea, it.city) }
            .map {
                val stopArea = it.key.stopArea
                val city = it.key.city

                StopAreaItem(
                    id = stopArea.id.fromApixToBff(),
                    name = stopArea.name,
                    latitude = stopArea.latitude,
                    longitude = stopArea.longitude,
                    city = city.city,
                    postalCode = city.postalCode,
                    lines = groupLinesByIcon(it.value.map { stopAreaData ->
                        LineDirectionSvg(
                            stopAreaData.line,
                            stopAreaData.direction,
                            stopAreaData.svg
                        )
                    }),
                    bookmarkPoint = bookmarksMap[AddressBookmark.Coordinates(
                        stopArea.latitude,
                        stopArea.longitude
                    )]
                )
            }
    }

    /**
     * This only registers loader lambdas and runs no query; zero to two jobs are added, depending
     * on the flags.
     */
    override fun addTaskJobs(taskJobs: MutableCollection<() -> Collection<IsPoiItem>>) {
        if (loadStopAreas) {
            taskJobs.add { loadStopAreaItems() }
        }

        // With both bus flags set, one query over 5, 6 and 7 replaces two separate jobs, so no
        // stop is loaded twice.
        if (loadBusStops && loadNoctilienStops) {
            taskJobs.add { loadBusStopItems(intArrayOf(5, 6, 7)) }
        } else if (loadBusStops) {
            taskJobs.add { loadBusStopItems(intArrayOf(5, 7)) }
        } else if (loadNoctilienStops) {
            taskJobs.add { loadBusStopItems(intArrayOf(6)) }
        }
    }
}
