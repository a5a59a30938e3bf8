/*
 * Converts a saved history point into an autocompletion suggestion and reports every problem as a
 * failed Result instead of throwing. invoke first requires both coordinates, then branches on the
 * point type to build the matching suggestion subtype. Stop areas and stop places also reject
 * origin ids for which toApixId returns a value and require a postal code and city. Their stored
 * lines are reloaded through the history line repository and regrouped by business mode before
 * being attached. The class holds no mutable state of its own.
 */
package fr.galrotec.library.autocomplete.data.usacases

import android.content.Context
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.autocomplete.usecases.PointToAutocompletionSuggestionUseCase
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.models.HistoryPoint.Type
import fr.galrotec.domain.geospatial.models.StopPointDetails
import fr.galrotec.domain.lines.models.HistoryLineModeLines
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.toBusinessMode
import fr.galrotec.domain.lines.repositories.HistoryLineRepository
import fr.galrotec.library.core.domain.BusinessMode
import fr.galrotec.library.core.extension.toApixId
import javax.inject.Inject

class PointToAutocompletionSuggestionUseCaseBffImpl @Inject constructor(
    private val context: Context,
    private val historyLineRepository: HistoryLineRepository
) : PointToAutocompletionSuggestionUseCase {
    override fun setStopPoints(stopPoints: List<StopPointDetails>) {}

    /**
     * Each `?: return` inside a constructor argument leaves the whole function with a failure, so
     * a suggestion is only built once every required field is non-null.
     */
    override suspend operator fun invoke(param: HistoryPoint): Result<AutocompletionSuggestion> {
        // The coordinates are checked before the type branch, so every type fails on them first.
        // For example, a BUS_STOP point with a null latitude returns "missing
        // coordinates.latitude", not the UnsupportedOperationException below.
        val latitude = param.coordinates.latitude
            ?: return Result.failure(IllegalArgumentException("missing coordinates.latitude"))
        val longitude = param.coordinates.longitude
            ?: return Result.failure(IllegalArgumentException("missing coordinates.longitude"))

        return when (param.type) {
            Type.STOP_AREA -> {
                // Any non-null result from toApixId makes this branch fail before any address
                // field is inspected.
                if (param.originId.toApixId() != null) {
                    return Result.failure(IllegalArgumentException("originId for stop area must not be apix"))
                }
                // Arguments are evaluated in order, so the suspending line lookup runs only after
                // the postal code and city checks pass. A null lines list gives an empty map
                // without calling the repository.
                Result.success(
                    AutocompletionSuggestion.StopArea(
                        originId = param.originId,
                        name = param.name.simple,
                        addressPostalCode = param.addressHistoryPoint.addressPostalCode
                            ?: return Result.failure(IllegalArgumentException("missing addressHistoryPoint.addressPostalCode")),
                        addressCity = param.addressHistoryPoint.addressCity
                            ?: return Result.failure(IllegalArgumentException("missing addressHistoryPoint.addressCity")),
                        latitude = latitude,
                        longitude = longitude,
                        lines = param.lines?.let { groupLinesByMode(fetchHistoryLines(it)) } ?: emptyMap()
                    )
                )
            }

            Type.STOP_PLACE -> {
                // This branch applies the same apix rejection and the same error text as the stop
                // area branch.
                if (param.originId.toApixId() != null) {
                    return Result.failure(IllegalArgumentException("originId for stop area must not be apix"))
                }
                Result.success(
                    AutocompletionSuggestion.StopPlace(
                        originId = param.originId,
                        name = param.name.simple,
                        addressPostalCode = param.addressHistoryPoint.addressPostalCode
                            ?: return Result.failure(IllegalArgumentException("missing addressHistoryPoint.addressPostalCode")),
                        addressCity = param.addressHistoryPoint.addressCity
                            ?: return Result.failure(IllegalArgumentException("missing addressHistoryPoint.addressCity")),
                        latitude = latitude,
                        longitude = longitude,
                        lines = param.lines?.let { groupLinesByMode(fetchHistoryLines(it)) } ?: emptyMap()
                    )
                )
            }

            // Points of interest need no address fields, and both category levels are copied from
            // the category history point as they are.
            Type.POI -> Result.success(
                AutocompletionSuggestion.Place(
                    originId = param.originId,
                    name = param.name.simple,
                    address = param.addressHistoryPoint.address, // Can be null
                    postalCode = param.addressHistoryPoint.addressPostalCode, // Can be null
                    city = param.addressHistoryPoint.addressCity, // Can be null
                    category = AutocompletionSuggestion.Place.Category(
                        code = param.categoryHistoryPoint.categoryId,
                        name = param.categoryHistoryPoint.category
                    ),
                    subCategory = AutocompletionSuggestion.Place.Category(
                        code = param.categoryHistoryPoint.subCategoryId,
                        name = param.categoryHistoryPoint.subCategory
                    ),
                    latitude = latitude,
                    longitude = longitude
                )
            )

            // An address suggestion needs a street name, taken from the address field, while the
            // postal code and city may stay null.
            Type.ADDRESS -> Result.success(
                AutocompletionSuggestion.Address(
                    originId = param.originId,
                    streetName = param.addressHistoryPoint.address
                        ?: return Result.failure(IllegalArgumentException("missing param.addressHistoryPoint.address")),
                    postalCode = param.addressHistoryPoint.addressPostalCode, // Can be null
                    city = param.addressHistoryPoint.addressCity, // Can be null
                    latitude = latitude,
                    longitude = longitude
                )
            )

            Type.BICYCLE_STATION -> Result.success(
                AutocompletionSuggestion.BicycleStation(
                    originId = param.originId,
                    name = param.name.simple,
                    latitude = latitude,
                    longitude = longitude
                )
            )

            Type.CAR_STATION -> Result.success(
                AutocompletionSuggestion.CarStation(
                    originId = param.originId,
                    name = param.name.simple,
                    latitude = latitude,
                    longitude = longitude
                )
            )

            // Event places drop any stored street address, carry no icon and start with an empty
            // category name list.
            Type.EVENT -> Result.success(
                AutocompletionSuggestion.EventPlace(
                    originId = param.originId,
                    name = param.name.simple,
                    address = null,
                    postalCode = param.addressHistoryPoint.addressPostalCode, // Can be null
                    city = param.addressHistoryPoint.addressCity, // Can be null
                    latitude = latitude,
                    longitude = longitude,
                    categoryIcon = null,
                    categoryName = emptyList()
                )
            )

            // These types have no suggestion form, and the failure message includes the point's
            // string form.
            Type.BUS_STOP,
            Type.NO_HISTORY,
            Type.UNKNOWN -> Result.failure(UnsupportedOperationException("Cannot convert point into autocompletion suggestion: $param"))
        }
    }

    /**
     * Makes one repository call per mode group, one after another, passing only the line ids and
     * keeping the group order. For example, groups [TRAM: a, b] and [BUS: c] lead to two calls,
     * getHistoryLines([a, b]) and then getHistoryLines([c]).
     */
    private suspend fun fetchHistoryLines(historyLineModeLines: List<HistoryLineModeLines>): List<HistoryLineModeLines> {
        val result = mutableListOf<HistoryLineModeLines>()
        historyLineModeLines.forEach {
            result.add(
                HistoryLineModeLines(
                    lineMode = it.lineMode,
                    lines = historyLineRepository.getHistoryLines(
                        it.lines.map { line -> line.lineId }
                    )
                )
            )
        }

        return result
    }

    private fun groupLinesByMode(historyLineModeLines: List<HistoryLineModeLines>): Map<BusinessMode, List<Line>> {
        val linesByMode = mutableMapOf<BusinessMode, List<Line>>()
        // The key is the business mode derived from each group's mode. If two groups map to the
        // same business mode, the later group replaces the earlier one instead of being merged.
        historyLineModeLines.forEach { (lineMode, lines) ->
            linesByMode[lineMode.toBusinessMode()] = lines.map {
                // Fields that history lines do not carry are filled with a blank network name, no
                // groups, a null colour and zero servicesAdapted. A null asset name or asset URL
                // becomes an empty string.
                Line(
                    lineId = it.lineId,
                    networkName = "",
                    lineCode = it.lineCode,
                    groups = emptyList(),
                    lineMode = lineMode,
                    assetName = it.assetName.orEmpty(),
                    assetUrl = it.assetUrl.orEmpty(),
                    backgroundColor = null,
                    servicesAdapted = 0
                )
            }
        }

        // An empty input list yields an empty map.
        return linesByMode
    }
}
