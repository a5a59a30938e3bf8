/*
 * Converts an autocompletion suggestion into a HistoryPoint, or into null for kinds that cannot be
 * stored. Each concrete kind fills only the fields it carries. Stops get coordinates, an address
 * and lines grouped by mode; stations get coordinates only; brands and rubrics get a name only;
 * places also get a category. Bookmark and History wrappers are resolved by recursing into the
 * suggestion they hold, and History then overwrites the result's id. Line data is reshaped by
 * toModeLines, which copies each Line into a HistoryLine.
 */
package fr.galrotec.data.autocomplete.converters

import fr.galrotec.domain.autocomplete.converters.AutocompletionSuggestionToHistoryPointConverter
import fr.galrotec.domain.autocomplete.models.AutoCompletionIcon
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.lines.models.HistoryLine
import fr.galrotec.domain.lines.models.HistoryLineModeLines
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.extension.blankToNull
import javax.inject.Inject

class AutocompletionSuggestionToHistoryPointConverterImpl @Inject constructor(
) : AutocompletionSuggestionToHistoryPointConverter {
    /**
     * Returns null for CurrentLocation and MyLocation, for a Bookmark with no value, and for a
     * History whose inner suggestion converts to null. Every other kind yields a point.
     */
    override fun convertOrNull(source: AutocompletionSuggestion): HistoryPoint? {
        // Fields not passed keep HistoryPoint's defaults. EventPlace and Address get no name,
        // BicycleStation and CarStation get no address, BrandPoi and RubricPoi get no coordinates,
        // and only Place gets a category. Street address is set only for Place, Address and
        // StaticPoi. City and street text go through blankToNull, while the postal code is copied
        // unchanged.
        return when (source) {
            is AutocompletionSuggestion.StopPlace -> HistoryPoint(
                originId = source.id,
                type = HistoryPoint.Type.STOP_PLACE,
                name = HistoryPoint.Name(simple = source.name),
                coordinates = HistoryPoint.Coordinates(
                    latitude = source.latitude,

                    longitude = source.longitude
                ),
                addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                    addressPostalCode = source.addressPostalCode,
                    addressCity = source.addressCity.blankToNull()
                ),
                lines = source.lines.entries.mapNotNull { it.toModeLines() }
            )

            is AutocompletionSuggestion.StopArea -> HistoryPoint(
                originId = source.id,
                type = HistoryPoint.Type.STOP_AREA,
                name = HistoryPoint.Name(simple = source.name),
                coordinates = HistoryPoint.Coordinates(
                    latitude = source.latitude,
                    longitude = source.longitude
                ),
                addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                    addressPostalCode = source.addressPostalCode,
                    addressCity = source.addressCity.blankToNull()
                ),
                lines = source.lines.entries.mapNotNull { it.toModeLines() }
            )

            is AutocompletionSuggestion.BicycleStation -> HistoryPoint(
                originId = source.id,
                name = HistoryPoint.Name(simple = source.name),
                type = HistoryPoint.Type.BICYCLE_STATION,
                coordinates = HistoryPoint.Coordinates(
                    latitude = source.latitude,
                    longitude = source.longitude
                ),
            )

            is AutocompletionSuggestion.CarStation -> HistoryPoint(
                originId = source.id,
                type = HistoryPoint.Type.CAR_STATION,
                name = HistoryPoint.Name(simple = source.name),
                coordinates = HistoryPoint.Coordinates(
                    latitude = source.latitude,
                    longitude = source.longitude
                )
            )

            is AutocompletionSuggestion.EventPlace -> HistoryPoint(
                originId = source.id,
                type = HistoryPoint.Type.EVENT,
                coordinates = HistoryPoint.Coordinates(
                    latitude = source.latitude,
                    longitude = source.longitude
                ),
                addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                    addressPostalCode = source.addressPostalCode,
                    addressCity = source.addressCity.blankToNull()
                ),
            )

            is AutocompletionSuggestion.Place -> HistoryPoint(
                originId = source.id,
                type = HistoryPoint.Type.POI,
                name = HistoryPoint.Name(simple = source.name),
                coordinates = HistoryPoint.Coordinates(
                    latitude = source.latitude,
                    longitude = source.longitude
                ),
                addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                    addressPostalCode = source.addressPostalCode,
                    address = source.address.blankToNull(),
                    addressCity = source.addressCity.blankToNull()
                ),
                categoryHistoryPoint = HistoryPoint.CategoryHistoryPoint(
                    categoryId = source.category.id,
                    category = source.category.label,
                    subCategoryId = source.subCategory.id,
                    subCategory = source.subCategory.label,
                )
            )

            is AutocompletionSuggestion.Address -> HistoryPoint(
                originId = source.id,
                type = HistoryPoint.Type.ADDRESS,
                coordinates = HistoryPoint.Coordinates(
                    latitude = source.latitude,
                    longitude = source.longitude
                ),
                addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                    addressPostalCode = source.addressPostalCode,
                    address = source.address.blankToNull(),
                    addressCity = source.addressCity.blankToNull()
                )
            )

            is AutocompletionSuggestion.StaticPoi -> HistoryPoint(
                originId = source.id,
                type = HistoryPoint.Type.POI_STATIC,
                name = HistoryPoint.Name(simple = source.name),
                coordinates = HistoryPoint.Coordinates(
                    latitude = source.latitude,
                    longitude = source.longitude
                ),
                addressHistoryPoint = HistoryPoint.AddressHistoryPoint(
                    addressPostalCode = source.addressPostalCode,
                    address = source.address.blankToNull(),
                    addressCity = source.addressCity.blankToNull()
                )
            )

            is AutocompletionSuggestion.BrandPoi -> HistoryPoint(
                originId = source.id,
                type = HistoryPoint.Type.BRAND,
                name = HistoryPoint.Name(simple = source.name),
            )

            is AutocompletionSuggestion.RubricPoi -> HistoryPoint(
                originId = source.id,
                type = HistoryPoint.Type.RUBRIC,
                name = HistoryPoint.Name(simple = source.name),
            )

            is AutocompletionSuggestion.Bookmark -> source.value?.let { convertOrNull(source = it) }

            is AutocompletionSuggestion.History -> {
                // Recursion handles any nesting. For example, a History of a Bookmark of a
                // StopPlace converts the stop first, then stamps the history id on it.
                val convertedHistoryPoint: HistoryPoint? = convertOrNull(source = source.suggestion)
                // copy keeps every converted field and replaces only id with the History entry's
                // id. originId still names the inner suggestion, so the point carries both
                // identities.
                convertedHistoryPoint?.copy(id = source.id)
            }

            is AutocompletionSuggestion.CurrentLocation,
            AutocompletionSuggestion.MyLocation -> null
        }
    }

    /**
     * Turns one mode-to-lines map entry into a HistoryLineModeLines. It never returns null, so the
     * mapNotNull callers keep every entry, including a mode whose line list is empty.
     */
    private fun Map.Entry<BusinessMode, List<Line>>.toModeLines(): HistoryLineModeLines? {
        return HistoryLineModeLines(
            lineMode = key,
            lines = value.map {
                // The icon maps iconName to assetName and svgUrl to url, and these are the only
                // icon fields HistoryLine receives.
                val icon = AutoCompletionIcon(
                    assetName = it.iconName,
                    url = it.svgUrl,
                    placeHolder = it.lineCode,
                    backgroundColor = it.backgroundColor,
                    fontColor = it.fontColor
                )
                // Colours are copied straight from the Line rather than from the icon, and both
                // hold the same values. lineCode serves both as the line's code and as the icon
                // placeholder.
                HistoryLine(
                    lineId = it.lineId,
                    lineCode = it.lineCode,
                    assetName = icon.assetName,
                    assetUrl = icon.url,
                    backgroundColor = it.backgroundColor,
                    fontColor = it.fontColor
                )
            }
        )
    }
}
