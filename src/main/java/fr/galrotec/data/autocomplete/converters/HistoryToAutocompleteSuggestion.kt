/*
 * Turns a history point into a history autocompletion suggestion. It picks one private converter
 * for each point type and wraps that converter's result with the history point's own id. Each
 * converter copies the origin id, the simple name and the address, category or coordinate fields
 * its suggestion kind uses, and sets the other fields to null or empty values. Stop area and stop
 * place points also get the caller's lines grouped by mode, and each line is converted through
 * toLine with its mode. Types with no converter give null, while a required field that is null
 * makes checkNotNull throw IllegalStateException, so callers must handle both outcomes.
 */
package fr.galrotec.data.autocomplete.converters

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.lines.models.HistoryLine
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.Labels

/**
 * historyLinePerMode is read only for STOP_AREA and STOP_PLACE points. Its keys pass through
 * unchanged, so a mode mapped to an empty list still appears with an empty list.
 */
fun HistoryPoint.toHistorySuggestion(
    historyLinePerMode: Map<BusinessMode, List<HistoryLine>>
): AutocompletionSuggestion.History? {
    val suggestion = when (type) {
        HistoryPoint.Type.POI -> toPlaceSuggestion()
        HistoryPoint.Type.POI_STATIC -> toStaticPoiSuggestion()
        HistoryPoint.Type.BRAND -> toBrandPoiSuggestion()
        HistoryPoint.Type.RUBRIC -> toRubricPoiSuggestion()
        HistoryPoint.Type.ADDRESS -> toAddressSuggestion()
        HistoryPoint.Type.EVENT -> toEventPlaceSuggestion()
        HistoryPoint.Type.STOP_AREA -> toStopAreaSuggestion(historyLinePerMode)
        HistoryPoint.Type.STOP_PLACE -> toStopPlaceSuggestion(historyLinePerMode)
        HistoryPoint.Type.BICYCLE_STATION -> toBicycleStationSuggestion()
        HistoryPoint.Type.CAR_STATION -> toCarStationSuggestion()
        // These types give no History entry at all, rather than an exception.
        HistoryPoint.Type.UNKNOWN, HistoryPoint.Type.NO_HISTORY, HistoryPoint.Type.BUS_STOP -> null
    }
    // The outer History id is the point's id, while the wrapped suggestion carries originId.
    return suggestion?.let {
        AutocompletionSuggestion.History(
            id = id,
            suggestion = it
        )
    }
}

private fun HistoryPoint.toPlaceSuggestion() =
    AutocompletionSuggestion.Place(
        id = originId,
        name = name.simple,
        address = addressHistoryPoint.address,
        addressPostalCode = addressHistoryPoint.addressPostalCode,
        addressCity = addressHistoryPoint.addressCity,
        category = AutocompletionSuggestion.Place.Category(
            id = categoryHistoryPoint.categoryId,
            label = categoryHistoryPoint.category,
        ),
        subCategory = AutocompletionSuggestion.Place.Category(
            id = categoryHistoryPoint.subCategoryId,
            label = categoryHistoryPoint.subCategory,
        ),
        latitude = checkNotNull(coordinates.latitude) { "missing coordinates.latitude" },
        longitude = checkNotNull(coordinates.longitude) { "missing coordinates.longitude" }
    )

private fun HistoryPoint.toStaticPoiSuggestion() =
    AutocompletionSuggestion.StaticPoi(
        id = originId,
        name = name.simple,
        address = addressHistoryPoint.address,
        addressPostalCode = addressHistoryPoint.addressPostalCode,
        addressCity = addressHistoryPoint.addressCity,
        categoryIconId = null,
        latitude = checkNotNull(coordinates.latitude) { "missing coordinates.latitude" },
        longitude = checkNotNull(coordinates.longitude) { "missing coordinates.longitude" }
    )

private fun HistoryPoint.toBrandPoiSuggestion() =
    AutocompletionSuggestion.BrandPoi(
        id = originId,
        name = name.simple,
        icon = null,
        distanceFromTarget = null,
    )

private fun HistoryPoint.toRubricPoiSuggestion() =
    AutocompletionSuggestion.RubricPoi(
        id = originId,
        name = name.simple,
        icon = null,
        distanceFromTarget = null,
    )

/**
 * A null address throws with checkNotNull's default message, while postal code and city may stay
 * null for this kind.
 */
private fun HistoryPoint.toAddressSuggestion() =
    AutocompletionSuggestion.Address(
        id = originId,
        address = checkNotNull(addressHistoryPoint.address),
        addressPostalCode = addressHistoryPoint.addressPostalCode,
        addressCity = addressHistoryPoint.addressCity,
        latitude = checkNotNull(coordinates.latitude) { "missing coordinates.latitude" },
        longitude = checkNotNull(coordinates.longitude) { "missing coordinates.longitude" }
    )

/**
 * The alternative name, event and activity assets are not read from the point. They are set to
 * null or an empty list.
 */
private fun HistoryPoint.toEventPlaceSuggestion() =
    AutocompletionSuggestion.EventPlace(
        id = originId,
        name = name.simple,
        otherName = null,
        addressPostalCode = addressHistoryPoint.addressPostalCode,
        addressCity = addressHistoryPoint.addressCity,
        latitude = checkNotNull(coordinates.latitude) { "missing coordinates.latitude" },
        longitude = checkNotNull(coordinates.longitude) { "missing coordinates.longitude" },
        event = null,
        activitiesAssets = emptyList(),
    )

/**
 * Unlike places and addresses, stops require a postal code and city. The same per-mode line map is
 * attached to every stop point.
 */
private fun HistoryPoint.toStopAreaSuggestion(
    historyLinePerMode: Map<BusinessMode, List<HistoryLine>>
) = AutocompletionSuggestion.StopArea(
    id = originId,
    name = name.simple,
    addressPostalCode = checkNotNull(addressHistoryPoint.addressPostalCode) { "missing addressHistoryPoint.addressPostalCode" },
    addressCity = checkNotNull(addressHistoryPoint.addressCity) { "missing addressHistoryPoint.addressCity" },
    latitude = checkNotNull(coordinates.latitude) { "missing coordinates.latitude" },
    longitude = checkNotNull(coordinates.longitude) { "missing coordinates.longitude" },
    lines = historyLinePerMode.mapValues { (mode, lines) ->
        lines.map { it.toLine(mode) }
    },
)

/**
 * Mirrors toStopAreaSuggestion field for field, but produces a StopPlace.
 */
private fun HistoryPoint.toStopPlaceSuggestion(
    historyLinePerMode: Map<BusinessMode, List<HistoryLine>>
) = AutocompletionSuggestion.StopPlace(
    id = originId,
    name = name.simple,
    addressPostalCode = checkNotNull(addressHistoryPoint.addressPostalCode) { "missing addressHistoryPoint.addressPostalCode" },
    addressCity = checkNotNull(addressHistoryPoint.addressCity) { "missing addressHistoryPoint.addressCity" },
    latitude = checkNotNull(coordinates.latitude) { "missing coordinates.latitude" },
    longitude = checkNotNull(coordinates.longitude) { "missing coordinates.longitude" },
    lines = historyLinePerMode.mapValues { (mode, lines) ->
        lines.map { it.toLine(mode) }
    },
)

/**
 * Stations carry only the id, name and coordinates, and no address is read.
 */
private fun HistoryPoint.toBicycleStationSuggestion() =
    AutocompletionSuggestion.BicycleStation(
        id = originId,
        name = name.simple,
        latitude = checkNotNull(coordinates.latitude) { "missing coordinates.latitude" },
        longitude = checkNotNull(coordinates.longitude) { "missing coordinates.longitude" },
    )

private fun HistoryPoint.toCarStationSuggestion() =
    AutocompletionSuggestion.CarStation(
        id = originId,
        name = name.simple,
        latitude = checkNotNull(coordinates.latitude) { "missing coordinates.latitude" },
        longitude = checkNotNull(coordinates.longitude) { "missing coordinates.longitude" },
    )

/**
 * Builds a Line from a history line and the mode key it was grouped under. The labels become two
 * empty strings, the directions an empty list and isReplacementLine false. A null assetName or
 * assetUrl becomes "", so an assetUrl of null gives an svgUrl of "".
 */
private fun HistoryLine.toLine(mode: BusinessMode) =
    Line(
        lineId = lineId,
        lineNameLabels = Labels("", ""),
        lineCode = lineCode,
        directions = emptyList(),
        mode = mode,
        iconName = assetName ?: "",
        svgUrl = assetUrl ?: "",
        backgroundColor = backgroundColor,
        fontColor = fontColor,
        isReplacementLine = false,
    )
