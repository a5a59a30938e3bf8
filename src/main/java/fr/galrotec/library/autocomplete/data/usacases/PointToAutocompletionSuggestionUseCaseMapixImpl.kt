/*
 * Converts a saved history point into an autocompletion suggestion, picking the suggestion variant
 * from the point's type. Latitude and longitude are checked first, and any missing required field
 * returns a failed Result instead of throwing. Stop-area suggestions list their lines from stop
 * point details held on the instance. Those details start empty and are replaced through
 * setStopPoints, so that call must come before invoke or the stop area gets an empty line map.
 */
package fr.galrotec.library.autocomplete.data.usacases

import android.graphics.Color
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.PointToAutocompletionSuggestionUseCase
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.geospatial.models.StopPointDetails
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.fromGroupOfLinesId
import fr.galrotec.domain.lines.models.toBusinessMode
import fr.galrotec.library.core.domain.GroupOfLinesIdComparable
import fr.galrotec.library.core.domain.LineCodeComparable
import fr.galrotec.library.core.extension.toApixId

import javax.inject.Inject

/** Convert a [HistoryPoint] to an [AutocompletionSuggestion]. */
@Deprecated("Use PointToAutocompletionSuggestionUseCaseBffImpl instead")
class PointToAutocompletionSuggestionUseCaseMapixImpl
@Inject
constructor() : PointToAutocompletionSuggestionUseCase {

    // Mutable shared state read only by the stop-area branch; replaced as a whole by
    // setStopPoints.
    private var stopPoints: List<StopPointDetails> = emptyList()

    override suspend operator fun invoke(
        param: HistoryPoint,
    ): Result<AutocompletionSuggestion> {
        // Each `?: return Result.failure` leaves the whole invoke function, not just the
        // expression, so no suggestion is built once a required value is null.
        val lat = param.coordinates.latitude
            ?: return Result.failure(IllegalArgumentException("missing coordinates.latitude"))
        val lon = param.coordinates.longitude
            ?: return Result.failure(IllegalArgumentException("missing coordinates.longitude"))

        return when (param.type) {
            HistoryPoint.Type.STOP_AREA -> {
                // The converted id is thrown away. Only its null check matters, rejecting
                // stop-area ids that toApixId cannot convert, while the unconverted originId is
                // still used as stopAreaId.
                param.originId.toApixId()
                    ?: return Result.failure(
                        IllegalArgumentException("originId for stop area must be apix")
                    )

                AutocompletionSuggestion.StopArea(
                    stopAreaId = param.originId,
                    displayName = param.name.simple,
                    postalCode = param.addressHistoryPoint.addressPostalCode
                        ?: return Result.failure(
                            IllegalArgumentException("missing addressHistoryPoint.addressPostalCode")
                        ),
                    city = param.addressHistoryPoint.addressCity
                        ?: return Result.failure(
                            IllegalArgumentException("missing addressHistoryPoint.addressCity")
                        ),
                    lat = lat,
                    lon = lon,
                    linesByMode = buildMap {
                        // The map call is used only for its put side effect. Each key's business
                        // mode id goes through fromGroupOfLinesId and then toBusinessMode. Because
                        // put replaces an existing entry, two mode ids that give the same business
                        // mode keep only the later group's lines.
                        groupStopPointsByMode(stopPoints, param).map { (key, value) ->
                            put(
                                key.first.fromGroupOfLinesId().toBusinessMode(),
                                value.map {
                                    // The line id comes from the stop point's lineId, the display
                                    // name from its lineCode and the icon from its lineIcon. Code,
                                    // colors, group id and color stay empty, and the background is
                                    // black.
                                    Line(
                                        lineId = it.first,
                                        code = "",
                                        displayName = it.second.name,
                                        colors = emptyList(),
                                        mode = key.first.fromGroupOfLinesId(),
                                        groupOfLinesId = "",
                                        color = "",
                                        icon = it.second.svgContent,
                                        bgColor = Color.BLACK,
                                    )
                                }
                            )
                        }
                    }
                ) .let { Result.success(it) }
            }

            // Only coordinates are required here; address, postal code and city pass through even
            // when null.
            HistoryPoint.Type.POI -> {
                AutocompletionSuggestion.Place(
                    originId = param.originId,
                    displayName = param.name.simple,
                    address = param.addressHistoryPoint.address,
                    postalCode = param.addressHistoryPoint.addressPostalCode,
                    city = param.addressHistoryPoint.addressCity,
                    category = AutocompletionSuggestion.Place.Category(
                        id = param.categoryHistoryPoint.categoryId,
                        displayName = param.categoryHistoryPoint.category,
                    ),
                    subCategory = AutocompletionSuggestion.Place.Category(
                        id = param.categoryHistoryPoint.subCategoryId,
                        displayName = param.categoryHistoryPoint.subCategory,
                    ),
                    lat = lat,
                    lon = lon,
                ) .let { Result.success(it) }
            }

            // The street address is required, while postal code and city may be null.
            HistoryPoint.Type.ADDRESS -> {
                AutocompletionSuggestion.Address(
                    originId = param.originId,
                    address = param.addressHistoryPoint.address
                        ?: return Result.failure(
                            IllegalArgumentException("missing param.addressHistoryPoint.address")
                        ),
                    postalCode = param.addressHistoryPoint.addressPostalCode,
                    city = param.addressHistoryPoint.addressCity,
                    lat = lat,
                    lon = lon,
                ) .let { Result.success(it) }
            }

            // Bicycle and car stations need only coordinates, using originId as the station id and
            // the simple name for display.
            HistoryPoint.Type.BICYCLE_STATION ->
                AutocompletionSuggestion.BicycleStation(
                    stationId = param.originId,
                    displayName = param.name.simple,
                    lat = lat,
                    lon = lon,
                ) .let { Result.success(it) }

            HistoryPoint.Type.CAR_STATION ->
                AutocompletionSuggestion.CarStation(
                    stationId = param.originId,
                    displayName = param.name.simple,
                    lat = lat,
                    lon = lon,
                ) .let { Result.success(it) }

            // These types yield an UnsupportedOperationException failure whose message embeds the
            // point's toString.
            HistoryPoint.Type.EVENT,
            HistoryPoint.Type.STOP_PLACE,
            HistoryPoint.Type.BUS_STOP,
            HistoryPoint.Type.NO_HISTORY,
            HistoryPoint.Type.UNKNOWN,
                ->
                Result.failure(
                    UnsupportedOperationException(
                        "Cannot convert point into autocompletion suggestion: $param"
                    )
                )
        }
    }

    // Keeps the stop points whose stop area id equals the point's originId, then the first one per
    // lineId, and sorts them by mode and then by line code. groupBy keeps first-seen order, so
    // modes 1 and 2 with lines "2" and "1" under mode 1 give mode 1 → [line "1", line "2"]
    // followed by mode 2. The key also holds the mode's name and icon, so one mode id with
    // differing names makes separate groups.
    private fun groupStopPointsByMode(
        stopPoints: List<StopPointDetails>,
        historyPoint: HistoryPoint,
    ): Map<Pair<Int, NamedIcon>, List<Pair<String, NamedIcon>>> {
        return stopPoints
            .asSequence()
            .filter { it.stopArea?.id == historyPoint.originId }
            .distinctBy { it.lineId }
            .sortedWith(
                compareBy<StopPointDetails>(
                    { GroupOfLinesIdComparable(it.businessModeId) },
                    { LineCodeComparable(it.lineCode) },
                )
            )
            .groupBy({ Pair(it.businessModeId, NamedIcon(it.businessModeName, it.businessModeIcon)) }, { Pair(it.lineId, NamedIcon(it.lineCode, it.lineIcon)) })
    }
    // Must be called before invoke for stop areas to show lines; a later call replaces the list
    // used by later conversions.
    override fun setStopPoints(stopPoints: List<StopPointDetails>) {
        this.stopPoints = stopPoints
    }
    
    // Pairs a display name with optional SVG content, used both for a mode (its name and icon) and
    // for a line (its code and icon). As a data class, it compares both fields when used inside a
    // group key.
    private data class NamedIcon(
        val name: String,
        val svgContent: String?
    ) {
        /**
         * Changes only the printed form; equality and hashing stay the generated ones.
         */
        override fun toString(): String = "ImageData(name=$name, svgContent=$svgContent)"
    }
}
