/*
 * Turns an autocompletion suggestion into a HistoryPoint record, with one branch per suggestion
 * subtype. Most branches build the point directly, copying the suggestion id into label along with
 * the coordinates. They set origin by kind: ON_YOUR_MAP for addresses and places, RATP for
 * bicycle, car, stop-area and stop-place entries, and BFF for event places. Bookmark and History
 * suggestions are wrappers that recurse into doConversion on the suggestion they hold, while
 * MyLocation cannot be converted and throws. Stop areas and stop places also carry their served
 * lines, grouped by mode.
 */
package fr.galrotec.library.autocomplete.data.converters

import fr.galrotec.domain.autocomplete.models.AutoCompletionStopAreaImage
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.lines.models.HistoryLine
import fr.galrotec.domain.lines.models.HistoryLineModeLines
import fr.galrotec.domain.lines.models.toLineMode
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.blankToNull
import javax.inject.Inject

/**
 * Keeps no state between calls, so each result depends only on the source passed in.
 */
class AutocompletionSuggestionToHistoryPointConverter @Inject constructor() :
    BaseConverter<AutocompletionSuggestion, HistoryPoint>() {

    override fun doConversion(source: AutocompletionSuggestion): HistoryPoint {
        // The when is used as an expression with no else branch, so the compiler requires every
        // AutocompletionSuggestion subtype to be handled here. Adding a subtype breaks the build
        // until a branch is written for it.
        return when (source) {
            is AutocompletionSuggestion.Address -> {
                // An address gets no Name, so the point is identified only by label and address
                // data. Address and city go through blankToNull, while the postal code is copied
                // unchanged.
                HistoryPoint(
                    origin = HistoryPoint.Origin.ON_YOUR_MAP,
                    label = source.id,
                    type = HistoryPoint.Type.ADDRESS,
                    coordinates = HistoryPoint.Coordinates(
                        latitude = source.latitude,
                        longitude = source.longitude
                    ),
                    addressData = HistoryPoint.AddressHistoryPoint(
                        address = source.address.blankToNull(),
                        zipCode = source.addressPostalCode,
                        city = source.addressCity.blankToNull()
                    )
                )
            }
            is AutocompletionSuggestion.BicycleStation -> {
                // Stations carry a name and coordinates but no address or category data, so those
                // HistoryPoint fields keep their defaults.
                HistoryPoint(
                    origin = HistoryPoint.Origin.RATP,
                    label = source.id,
                    name = HistoryPoint.Name(source.name),
                    type = HistoryPoint.Type.BICYCLE_STATION,
                    coordinates = HistoryPoint.Coordinates(
                        latitude = source.latitude,
                        longitude = source.longitude
                    )
                )
            }
            is AutocompletionSuggestion.Bookmark -> {
                // A bookmark only wraps another suggestion. A null value makes requireNotNull
                // throw IllegalArgumentException, with the source in the message, instead of
                // producing a partial point.
                doConversion(
                    requireNotNull(source.value) {
                        "Cannot convert bookmark suggestion referencing null value: $source"
                    }
                )
            }
            is AutocompletionSuggestion.Place -> {
                // Same address handling as the Address branch, plus the category and sub-category
                // ids and labels flattened into one CategoryHistoryPoint.
                HistoryPoint(
                    origin = HistoryPoint.Origin.ON_YOUR_MAP,
                    type = HistoryPoint.Type.POI,
                    label = source.id,
                    name = HistoryPoint.Name(source.name),
                    coordinates = HistoryPoint.Coordinates(
                        latitude = source.latitude,
                        longitude = source.longitude
                    ),
                    addressData = HistoryPoint.AddressHistoryPoint(
                        address = source.address.blankToNull(),
                        zipCode = source.addressPostalCode,
                        city = source.addressCity.blankToNull()
                    ),
                    categoryData = HistoryPoint.CategoryHistoryPoint(
                        id = source.category.id,
                        label = source.category.label,
                        subCategoryId = source.subCategory.id,
                        subCategoryLabel = source.subCategory.label
                    )
                )
            }
            is AutocompletionSuggestion.CarStation -> {
                HistoryPoint(
                    origin = HistoryPoint.Origin.RATP,
                    label = source.id,
                    type = HistoryPoint.Type.CAR_STATION,
                    name = HistoryPoint.Name(source.name),
                    coordinates = HistoryPoint.Coordinates(
                        latitude = source.latitude,
                        longitude = source.longitude
                    )
                )
            }
            is AutocompletionSuggestion.EventPlace -> {
                // Event places get origin BFF, no name and no street address: only the postal code
                // and the city are kept in the address data.
                HistoryPoint(
                    origin = HistoryPoint.Origin.BFF,
                    label = source.id,
                    type = HistoryPoint.Type.EVENT,
                    coordinates = HistoryPoint.Coordinates(
                        latitude = source.latitude,
                        longitude = source.longitude
                    ),
                    addressData = HistoryPoint.AddressHistoryPoint(
                        zipCode = source.addressPostalCode,
                        city = source.addressCity.blankToNull()
                    )
                )
            }
            is AutocompletionSuggestion.History -> {
                // The wrapped suggestion is converted first, and then copy replaces only uid with
                // the history entry's id, so label and every other field come from the inner
                // suggestion. For example, a History with id h1 wrapping an Address with id a1
                // gives label a1 and uid h1.
                doConversion(source.suggestion).copy(uid = source.id)
            }
            is AutocompletionSuggestion.MyLocation -> {
                // Converting MyLocation always fails, both directly and when it sits inside a
                // History or Bookmark wrapper, so callers must exclude it before converting.
                throw UnsupportedOperationException("Cannot convert autocompletion suggestion into point: $source")
            }
            is AutocompletionSuggestion.StopArea -> {
                // Each (mode, lines) entry of source.lines becomes one HistoryLineModeLines, in
                // the same order, and an empty lines collection yields an empty group list. Each
                // line's icon is built from its icon name, SVG URL and line code, and the icon's
                // asset name and URL fill localIconName and remoteIconUrl.
                HistoryPoint(
                    origin = HistoryPoint.Origin.RATP,
                    label = source.id,
                    type = HistoryPoint.Type.STOP_AREA,
                    name = HistoryPoint.Name(source.name),
                    coordinates = HistoryPoint.Coordinates(
                        latitude = source.latitude,
                        longitude = source.longitude
                    ),
                    addressData = HistoryPoint.AddressHistoryPoint(
                        zipCode = source.addressPostalCode,
                        city = source.addressCity.blankToNull()
                    ),
                    historyPointLineModeGroups = source.lines.map { (businessMode, lines) ->
                        HistoryLineModeLines(
                            lineMode = businessMode.toLineMode(),
                            lines = lines.map { line ->
                                val icon: AutoCompletionStopAreaImage.Icon? = AutoCompletionStopAreaImage.Icon(
                                    line.iconName,
                                    line.svgUrl,
                                    line.lineCode
                                )
                                // lineId and lineCode are copied as they are; only the two icon
                                // fields come from the Icon built just above.
                                HistoryLine(
                                    lineId = line.lineId,
                                    lineCode = line.lineCode,
                                    localIconName = icon?.assetName,
                                    remoteIconUrl = icon?.url
                                )
                            }
                        )
                    }
                )
            }
            is AutocompletionSuggestion.StopPlace -> {
                // Built exactly like the StopArea branch except for type STOP_PLACE, so any change
                // to line or icon mapping has to be made in both branches.
                HistoryPoint(
                    origin = HistoryPoint.Origin.RATP,
                    label = source.id,
                    type = HistoryPoint.Type.STOP_PLACE,
                    name = HistoryPoint.Name(source.name),
                    coordinates = HistoryPoint.Coordinates(
                        latitude = source.latitude,
                        longitude = source.longitude
                    ),
                    addressData = HistoryPoint.AddressHistoryPoint(
                        zipCode = source.addressPostalCode,
                        city = source.addressCity.blankToNull()
                    ),
                    historyPointLineModeGroups = source.lines.map { (businessMode, lines) ->
                        HistoryLineModeLines(
                            lineMode = businessMode.toLineMode(),
                            lines = lines.map { line ->
                                val icon: AutoCompletionStopAreaImage.Icon? = AutoCompletionStopAreaImage.Icon(
                                    line.iconName,
                                    line.svgUrl,
                                    line.lineCode
                                )

                                HistoryLine(
                                    lineId = line.lineId,
                                    lineCode = line.lineCode,
                                    localIconName = icon?.assetName,
                                    remoteIconUrl = icon?.url
                                )
                            }
                        )
                    }
                )
            }
        }
    }

}
